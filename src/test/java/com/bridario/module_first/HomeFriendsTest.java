/*
 * Covers the Home tab and the friend features, with users built directly in the backend. befriend
 * writes both sides of a friendship, signIn picks who is using the app, and vipUntil set to
 * Long.MAX_VALUE turns on VIP. home shows Home (through the Map tab when Home is already selected)
 * and waits for a new adapter with the expected row count; the signed-in user's own row always
 * comes first. Friend requests, acceptance, renaming, unfriending and the delete event are checked
 * both on screen and in the backend's friends and applies maps. The h1000dp qualifier makes the
 * window tall, so all rows lay out.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.backend.User;
import com.bridario.lib_common.activity.AddressBookActivity;
import com.bridario.lib_common.activity.FakeCallActivity;
import com.bridario.lib_common.activity.LoginActivity;
import com.bridario.lib_common.event.DeleteFriendEvent;
import com.bridario.lib_common.view.Myfab;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstAddressRemindSettingActivity;
import com.bridario.module_first.home.activity.FirstFriendSettingActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstNoticeActivity;
import com.bridario.module_first.home.activity.FirstOneKeySosActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;
import com.bridario.module_first.mine.activity.FirstBuyVipActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

/** The Home tab, adding a friend, friend requests and friend settings, with users made through the backend. */
@Config(qualifiers = "h1000dp")
public class HomeFriendsTest extends AppTestBase {
    /**
     * The three phone numbers that the tests register or sign in.
     */
    static final String A = "13800000001", B = "13800000002", C = "13800000003";

    static ActivityController<FirstMainActivity> main() {
        // The base class clears preferences before each test, so the location-permission flag is
        // stored again before every build.
        SPStaticUtils.put("locationPermission", "1");
        return Robolectric.buildActivity(FirstMainActivity.class).setup();
    }

    /** Shows Home (again, after the Map tab, when it shows already), which loads the friends, until the rows show. */
    static RecyclerView home(FirstMainActivity main, int rows) throws Exception {
        RecyclerView before = main.findViewById(R.id.rv_home);
        // The old adapter is kept, or null when Home has never shown, so the wait below can tell a
        // fresh load from the list already there.
        RecyclerView.Adapter<?> old = before == null ? null : before.getAdapter();
        // When Home is already selected, the test switches to the second tab first, so that the
        // next tap shows Home again and loads the friends.
        if (main.findViewById(R.id.rl_tab_first).isSelected()) click(main, R.id.rl_tab_second);
        click(main, R.id.rl_tab_first);
        RecyclerView rv = main.findViewById(R.id.rv_home);
        // All three must hold: a new adapter, the expected item count, and that many laid-out
        // children.
        until(() -> rv.getAdapter() != old && rv.getAdapter().getItemCount() == rows && rv.getChildCount() == rows);
        return rv;
    }

    /** Taps a row's ll_info after the tap debounce's interval. */
    static void openRow(RecyclerView rv, int position) {
        // Moving the main looper's clock on by a second gets past the app's tap debounce;
        // performClick is then called directly, with no idle after it.
        shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        row(rv, position).findViewById(R.id.ll_info).performClick();
    }

    static View row(RecyclerView rv, int position) {
        // Returns null for a position that is not laid out; callers wait in home first.
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        visibleTexts(view, out);
        return out;
    }

    Intent next(Class<?> expected) {
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(expected.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /**
     * The remark is the name b gets on a's Home; b's entry for a has an empty remark.
     */
    static void befriend(User a, User b, String remarkOfB) {
        a.friends.put(b.id, remarkOfB);
        b.friends.put(a.id, "");
    }

    AddLoveTaActivity addScreen(String phone) throws Exception {
        AddLoveTaActivity add = Robolectric.buildActivity(AddLoveTaActivity.class).setup().get();
        ((EditText) add.findViewById(R.id.et_phone_num)).setText(phone);
        return add;
    }

    static void addButton(AddLoveTaActivity add, String expected) throws Exception {
        TextView button = add.findViewById(R.id.tv_add);
        // Waits until the result row shows and the button's label matches the relation between the
        // two users.
        until(() -> add.findViewById(R.id.rl_phone_num).getVisibility() == View.VISIBLE && expected.equals(button.getText().toString()));
    }

    static View inDialog(String text) {
        // Searches only the latest dialog's views, so a text in an older dialog is not found.
        return findText(latestDialog().getWindow().getDecorView(), text);
    }

    @Test
    public void homeShowsFriendsBlurredUntilVipAndOpensTrackAndSettings() throws Exception {
        User a = signIn(A), b = backend.register(B), c = backend.register(C);
        // The point is stamped with the current time, so on a VIP's Home b's row shows its
        // coordinates and the non-VIP row shows the just-arrived status.
        b.track.add(new User.Point(31.2, 121.4, System.currentTimeMillis()));
        befriend(a, b, "妈妈");
        befriend(a, c, "");
        a.name = "小明";
        FirstMainActivity main = main().get();
        RecyclerView rv = home(main, 3);
        // Row 0 is the user's own: name, online, unknown place, view track.
        assertEquals("[小明, 在线, 未知, 查看轨迹]", texts(row(rv, 0)).toString());
        List<String> mother = texts(row(rv, 1));
        assertEquals("妈妈", mother.get(0));
        assertEquals("刚刚到达", mother.get(2));
        // Not VIP yet: b's location is under a mosaic, and a row tap only shows the open-VIP
        // dialog without starting a screen.
        assertEquals(View.VISIBLE, row(rv, 1).findViewById(R.id.iv_mosaic).getVisibility());
        assertEquals(C, texts(row(rv, 2)).get(0));
        assertEquals("离线", texts(row(rv, 2)).get(1));
        openRow(rv, 1);
        assertNotNull(inDialog("开通会员"));
        assertEquals(null, shadowOf(app).getNextStartedActivity());

        a.vipUntil = Long.MAX_VALUE;
        rv = home(main, 3);
        // Once VIP, b's row shows its last point as "31.2,121.4"; c has no points and shows
        // unknown.
        assertEquals("31.2,121.4", texts(row(rv, 1)).get(2));
        assertEquals("未知", texts(row(rv, 2)).get(2));
        assertEquals(View.GONE, row(rv, 1).findViewById(R.id.iv_mosaic).getVisibility());
        row(rv, 1).findViewById(R.id.tv_trick).performClick();
        Intent track = next(FirstTrackActivity.class);
        // The track intent carries b's id as "uid" and its location as "geodesc".
        assertEquals(b.id, track.getIntExtra("uid", 0));
        assertEquals("31.2,121.4", track.getStringExtra("geodesc"));
        openRow(rv, 0);
        // The user's own row opens the track screen with the user's own id.
        assertEquals(a.id, next(FirstTrackActivity.class).getIntExtra("uid", 0));
        row(rv, 2).findViewById(R.id.tv_setting).performClick();
        Intent setting = next(FirstFriendSettingActivity.class);
        // "posstion" is the index among friends only, so the third row, the second friend, gives
        // 1.
        assertEquals(1, setting.getIntExtra("posstion", -9));
        assertEquals(C, setting.getStringExtra("phonenum"));
        // c has no in/out locations, so the list extra is an empty JSON array.
        assertEquals("[]", setting.getStringExtra("mInOutLocationsBeanList"));
        row(rv, 2).findViewById(R.id.tv_address_remind).performClick();
        assertEquals(1, next(FirstAddressRemindSettingActivity.class).getIntExtra("posstion", -9));
    }

    @Test
    public void requestFromOneUserIsAcceptedByTheOtherInTheNoticeCenter() throws Exception {
        User a = backend.register(A), b = signIn(B);
        // B is the sender here and is VIP, so adding goes through without the buy-VIP detour.
        b.vipUntil = Long.MAX_VALUE;
        AddLoveTaActivity add = Robolectric.buildActivity(AddLoveTaActivity.class).setup().get();
        click(add, R.id.rl_book);
        org.robolectric.shadows.ShadowActivity.IntentForResult book = shadowOf(add).getNextStartedActivityForResult();
        assertEquals(AddressBookActivity.class.getName(), book.intent.getComponent().getClassName());
        // The address book is opened for a result with request code 29.
        assertEquals(29, book.requestCode);
        // The picked number has spaces, yet the request lands in a.applies, so the add screen
        // resolves it to A.
        shadowOf(add).receiveResult(book.intent, Activity.RESULT_OK,
                new Intent().putExtra("phoneNum", "138 0000 0001").putExtra("remarkName", "老婆"));
        addButton(add, "立即添加");
        click(add, R.id.tv_add);
        until(() -> latestDialog() != null && latestDialog().isShowing());
        inDialog("确认添加").performClick();
        until(() -> "已添加对方，等待对方审核通过".equals(latestToast()));
        // The backend keys the pending request by the sender's id and keeps the remark the sender
        // chose.
        assertEquals("老婆", a.applies.get(b.id));
        // A new add screen for A now shows that a request was already sent.
        addButton(addScreen(A), "已发送好友申请");

        signIn(A);
        FirstMainActivity main = main().get();
        click(main, R.id.rl_tab_first);
        View notice = main.findViewById(R.id.add_friend_notice_view);
        // The notice banner shows once A has a pending request; its first text starts with B's
        // number.
        until(() -> notice.getVisibility() == View.VISIBLE);
        assertTrue(texts(notice).get(0).startsWith(B));
        findText(notice, texts(notice).get(0)).performClick();
        next(FirstNoticeActivity.class);
        // The notice center is built directly, without the captured intent, and it loads the
        // requests itself.
        FirstNoticeActivity center = Robolectric.buildActivity(FirstNoticeActivity.class).setup().get();
        until(() -> findText(center.getWindow().getDecorView(), "同意") != null);
        assertNotNull(findText(center.getWindow().getDecorView(), B + " 请求添加您为好友"));
        findText(center.getWindow().getDecorView(), "同意").performClick();
        // The wait needs both the backend friendship and the accept button gone from the screen.
        until(() -> a.friends.containsKey(b.id) && findText(center.getWindow().getDecorView(), "同意") == null);
        // The sender's remark ends up on the sender's side of the friendship, and the request is
        // removed.
        assertEquals("老婆", b.friends.get(a.id));
        assertTrue(a.applies.isEmpty());

        signIn(B);
        AddLoveTaActivity again = addScreen(A);
        // Once they are friends, the add button reads as already friends and opens A's track.
        addButton(again, "已成为好友,查看轨迹");
        click(again, R.id.tv_add);
        assertEquals(a.id, next(FirstTrackActivity.class).getIntExtra("uid", 0));
    }

    @Test
    public void addRefusesBadInputAndSendsNonVipUsersToBuyVip() throws Exception {
        User a = signIn(A);
        backend.register(B);
        // An empty number and a seven-digit number are both rejected before any request is sent.
        AddLoveTaActivity add = addScreen("");
        click(add, R.id.tv_add_ta);
        assertEquals("请输入对方的手机号", latestToast());
        ((EditText) add.findViewById(R.id.et_phone_num)).setText("1380000");
        click(add, R.id.tv_add_ta);
        assertEquals("请输入正确的手机号", latestToast());

        // For a non-VIP user, an unregistered number and a registered one end the same way: a
        // toast and the purchase screen.
        for (String phone : new String[]{"13900000000", B}) {
            add = addScreen(phone);
            addButton(add, "立即添加");
            // Started activities and toasts from earlier passes are cleared, so each pass checks
            // only its own results.
            shadowOf(app).clearNextStartedActivities();
            org.robolectric.shadows.ShadowToast.reset();
            click(add, R.id.tv_add);
            until(() -> "您还不是会员，请开通vip解锁所有功能。".equals(latestToast()));
            next(FirstBuyVipActivity.class);
        }
        // No request reached B while the user was not VIP.
        assertTrue(backend.usersByPhone.get(B).applies.isEmpty());

        a.vipUntil = Long.MAX_VALUE;
        AddLoveTaActivity vip = addScreen("13900000000");
        // For a VIP, the hidden location line shows the unregistered number was looked up; tapping
        // add then offers the not-registered dialog with a WeChat invite.
        until(() -> vip.findViewById(R.id.tv_location_desc).getVisibility() == View.GONE);
        click(vip, R.id.tv_add);
        until(() -> latestDialog() != null && inDialog("对方尚未注册") != null);
        assertNotNull(inDialog("微信邀请"));
    }

    @Test
    public void noticeAddAndFabOpenTheirScreensBehindSignIn() throws Exception {
        // Nobody is signed in, so each entry point below must open LoginActivity.
        FirstMainActivity main = main().get();
        click(main, R.id.rl_tab_first);
        shadowOf(app).clearNextStartedActivities();
        // The fab's first child holds the action buttons: child 0 opens SOS and child 1 opens the
        // fake call.
        android.view.ViewGroup fab = (android.view.ViewGroup) ((Myfab) main.findViewById(R.id.fab)).getChildAt(0);
        for (int id : new int[]{R.id.iv_notice, R.id.ll_add}) {
            click(main, id);
            next(LoginActivity.class);
        }
        fab.getChildAt(0).performClick();
        next(LoginActivity.class);

        // After signing in, the same views on the same screen open their own screens, so the gate
        // reads the login at tap time.
        signIn(A);
        click(main, R.id.iv_notice);
        next(FirstNoticeActivity.class);
        click(main, R.id.ll_add);
        next(AddLoveTaActivity.class);
        fab.getChildAt(0).performClick();
        next(FirstOneKeySosActivity.class);
        fab.getChildAt(1).performClick();
        next(FakeCallActivity.class);
    }

    @Test
    public void friendSettingsRenameGateAndUnfriendThenHomeDropsTheFriend() throws Exception {
        User a = signIn(A), b = backend.register(B), c = backend.register(C);
        befriend(a, b, "");
        befriend(a, c, "");
        ActivityController<FirstMainActivity> controller = main();
        RecyclerView rv = home(controller.get(), 3);
        row(rv, 1).findViewById(R.id.tv_setting).performClick();
        Intent intent = next(FirstFriendSettingActivity.class);

        FirstFriendSettingActivity setting = Robolectric.buildActivity(FirstFriendSettingActivity.class, intent).setup().get();
        // The tap is repeated until a dialog appears, because the screen needs the user's state
        // first; a non-VIP gets the open-VIP dialog.
        until(() -> { click(setting, R.id.rl_setting1); return latestDialog() != null; });
        assertNotNull(inDialog("开通会员"));
        latestDialog().dismiss();

        a.vipUntil = Long.MAX_VALUE;
        // A second screen from the same intent loads the VIP state that was just set.
        FirstFriendSettingActivity vip = Robolectric.buildActivity(FirstFriendSettingActivity.class, intent).setup().get();
        until(() -> { click(vip, R.id.rl_setting1); return latestDialog() != null && latestDialog().isShowing()
                && latestDialog().findViewById(R.id.et_user_name) != null; });
        android.app.Dialog dialog = latestDialog();
        // An empty remark is rejected with a toast and the dialog stays up.
        dialog.findViewById(R.id.rl_sure).performClick();
        assertEquals("请输入备注名", latestToast());
        ((EditText) dialog.findViewById(R.id.et_user_name)).setText("爸爸");
        // The new remark updates the title, the backend and the rename row's label.
        dialog.findViewById(R.id.rl_sure).performClick();
        until(() -> "爸爸".equals(((TextView) vip.findViewById(R.id.tv_name)).getText().toString()));
        assertEquals("爸爸", a.friends.get(b.id));
        assertEquals("已设置", ((TextView) vip.findViewById(R.id.tv_setting1)).getText().toString());
        click(vip, R.id.rl_setting2);
        // B is the first friend, so the reminder screen gets position 0.
        assertEquals(0, next(FirstAddressRemindSettingActivity.class).getIntExtra("posstion", -9));

        click(vip, R.id.tv_delete_friend);
        inDialog("确认解除").performClick();
        until(vip::isFinishing);
        // Unfriending removes both sides of the friendship.
        assertFalse(a.friends.containsKey(b.id) || b.friends.containsKey(a.id));

        // This screen is built from a hand-made intent; here deletion is reached through the top
        // bar's right button and its dialog.
        FirstFriendSettingActivity sheet = Robolectric.buildActivity(FirstFriendSettingActivity.class,
                new Intent().putExtra("uid", c.id).putExtra("remarkName", "").putExtra("phonenum", C)).setup().get();
        click(sheet, R.id.topbar_right_button);
        latestDialog().findViewById(R.id.tv_delete_friend).performClick();
        inDialog("确认解除").performClick();
        until(sheet::isFinishing);
        assertFalse(a.friends.containsKey(c.id));

        RecyclerView.Adapter<?> old = rv.getAdapter();
        controller.pause().resume();
        // After resume, Home reloads with only the user's own row left.
        until(() -> rv.getAdapter() != old && rv.getAdapter().getItemCount() == 1);
    }

    @Test
    public void deleteFriendEventDeletesTheLastOpenedFriendAndReloadsOnce() throws Exception {
        User a = signIn(A), b = backend.register(B), c = backend.register(C);
        // VIP, so taps open the track screen instead of the VIP dialog.
        a.vipUntil = Long.MAX_VALUE;
        befriend(a, b, "");
        befriend(a, c, "");
        FirstMainActivity main = main().get();
        RecyclerView rv = home(main, 3);
        // b's row is opened and then c's track tapped, so c is the last opened friend and the one
        // the event deletes.
        openRow(rv, 1);
        row(rv, 2).findViewById(R.id.tv_trick).performClick();
        EventBus.getDefault().post(new DeleteFriendEvent());
        RecyclerView list = main.findViewById(R.id.rv_home);
        // Home reloads after the delete and shows the user's own row and b's.
        until(() -> list.getAdapter().getItemCount() == 2 && list.getChildCount() == 2);
        assertEquals(B, texts(row(list, 1)).get(0));
        assertTrue(a.friends.containsKey(b.id) && !a.friends.containsKey(c.id));

        RecyclerView.Adapter<?> old = list.getAdapter();
        synchronized (backend) { // two reloads ask before either is answered
            for (int i = 0; i < 2; i++) {
                click(main, R.id.rl_tab_second);
                click(main, R.id.rl_tab_first);
            }
        }
        // After the block both replies arrive; the settle lets any later reply land before the
        // count is checked, and the list must still have 2 items, not duplicated rows.
        until(() -> list.getAdapter() != old);
        settle();
        assertEquals(2, list.getAdapter().getItemCount());
    }
}
