/*
 * Follows one address reminder from start to finish: a VIP user with one mutual friend goes from
 * Home to the friend's settings and on to the reminder screen, adds the stored address, then
 * returns to Home and sees the friend marked as set. Friendship, VIP expiry and the stored
 * location are written into the backend's User objects and into UserInfoManager before any screen
 * starts, so the screens get them from their first requests. openFriendSettings handles both
 * visits to the settings screen.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.module_first.home.activity.FirstAddressRemindSettingActivity;
import com.bridario.module_first.home.activity.FirstFriendSettingActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Address reminders on a friend, reached from the Home tab's friend settings. */
public class AddressRemindTest extends AppTestBase {

    @Test
    public void addedAddressIsListedAndMarksTheFriendSet() throws Exception {
        User me = signIn("13800000001");
        User friend = backend.register("13800000002");
        // The friendship is written on both sides, so the backend lists each user as the other's
        // friend.
        me.friends.put(friend.id, "");
        friend.friends.put(me.id, "");
        // 86400000 ms is 24 hours, so the user stays VIP for a day from now.
        me.vipUntil = System.currentTimeMillis() + 86400000L;
        // The reminder screen's add button uses these stored values; later the backend's entry
        // must hold the geo "31.2304,121.4737" built from them.
        UserInfoManager.setLatitudeStr("31.2304");
        UserInfoManager.setLongitudeStr("121.4737");
        UserInfoManager.setAddressInfo("上海市黄浦区人民大道");
        SPStaticUtils.put("locationPermission", "1");
        ActivityController<FirstMainActivity> main = Robolectric.buildActivity(FirstMainActivity.class).setup();
        main.get().findViewById(R.id.rl_tab_first).performClick();
        until(() -> main.get().findViewById(R.id.rv_home) != null);
        RecyclerView home = main.get().findViewById(R.id.rv_home);

        View settings = openFriendSettings(home);
        // Before any reminder exists, the reminder row shows the not-set label.
        assertEquals("未设置", ((TextView) settings.findViewById(R.id.tv_setting2)).getText().toString());
        // The row answers once the screen has the user's VIP state.
        Intent[] started = new Intent[1];
        // The tap is repeated on each pass until it starts an activity. A one-element array hands
        // the started intent out of the lambda, because a lambda can only capture effectively
        // final locals.
        until(() -> {
            settings.findViewById(R.id.rl_setting2).performClick();
            return (started[0] = shadowOf(app).getNextStartedActivity()) != null;
        });
        View remind = Robolectric.buildActivity(FirstAddressRemindSettingActivity.class, started[0]).setup().get()
                .findViewById(android.R.id.content);
        until(() -> findText(remind, "13800000002") != null);
        // With the friend's phone shown but no addresses yet, the empty placeholder is visible.
        assertEquals(View.VISIBLE, remind.findViewById(R.id.ll_empty).getVisibility());
        remind.findViewById(R.id.ll_add_address).performClick();
        until(() -> findText(remind, "上海市黄浦区人民大道") != null);
        assertEquals(View.GONE, remind.findViewById(R.id.ll_empty).getVisibility());
        // The backend keeps places per friend id; the first entry's geo is "latitude,longitude".
        assertEquals("31.2304,121.4737", me.places.get(friend.id).get(0).get("geo"));

        // Back on Home, which reloads the list after the settings screen.
        Object shown = home.getAdapter();
        // Home sets a new adapter when it reloads, so an adapter different from the saved one
        // shows that the reload happened.
        main.pause().resume();
        until(() -> home.getAdapter() != shown);
        // Opening the settings again after the reload shows the row as set.
        assertEquals("已设置", ((TextView) openFriendSettings(home).findViewById(R.id.tv_setting2)).getText().toString());
    }

    /** Taps the friend row's settings and opens the screen it starts. */
    private View openFriendSettings(RecyclerView home) throws Exception {
        // There are two rows, the signed-in user's own and the one friend's, so the friend sits at
        // index 1.
        until(() -> home.getChildCount() == 2);
        home.getChildAt(1).findViewById(R.id.tv_setting).performClick();
        // Started from an adapter row, the activity is recorded on the application, not on the
        // main activity.
        Intent started = shadowOf(app).getNextStartedActivity();
        return Robolectric.buildActivity(FirstFriendSettingActivity.class, started)
                .setup().get().findViewById(android.R.id.content);
    }
}
