/*
 * Tests the reminder screens: the type menu, the list of one type's reminders with edit and
 * delete, the list of people the user cares about, and the add form. friends signs in one user and
 * registers a friend saved with a remark. remind stores reminders through the backend for a chosen
 * owner, always aimed at that friend. open launches a screen with a "title" extra, which the list
 * and form screens use as the reminder type. The form test goes from the form to the person picker
 * and back, then reads the saved reminder's fields from the backend.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.backend.User;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.module_first.utils.activity.*;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.*;

/** Reminders: the type menu, the list per type, the form and choosing the person. */
public class RemindTest extends AppTestBase {

    /**
     * Both fields are set only by friends(); remind reads friend, so tests call friends() before
     * it.
     */
    private User me, friend;

    private void friends() {
        me = signIn("13800000001");
        friend = backend.register("13800000002");
        // The map key is the friend's id and the value is the remark; an empty remark shows as the
        // bare phone in the people list.
        me.friends.put(friend.id, "妈妈");
    }

    private void remind(User owner, String type, String time) {
        Map<String, String> p = new HashMap<>();
        p.put("typeName", type);
        // Concatenating with "" turns the numeric id into the string form the backend map holds.
        p.put("toUid", friend.id + "");
        p.put("remindTime", time);
        backend.addRemind(owner, p);
    }

    /**
     * A null title still puts the extra, with a null value; the menu and people screens are opened
     * this way.
     */
    private <T extends android.app.Activity> T open(Class<T> cls, String title) {
        return Robolectric.buildActivity(cls, new Intent(app, cls).putExtra("title", title)).setup().get();
    }

    /**
     * getChildAt counts laid-out child views, so row indexes follow list order only while every
     * row is on screen.
     */
    private static String rowText(RecyclerView list, int row, int id) {
        return ((TextView) list.getChildAt(row).findViewById(id)).getText().toString();
    }

    @Test
    public void menuRowsOpenTheListOfTheirType() {
        FirstRemindActivity menu = open(FirstRemindActivity.class, null);
        int[] rows = {R.id.ll_date, R.id.ll_medicine, R.id.ll_work, R.id.ll_vegetables, R.id.ll_body, R.id.ll_fruits};
        String[] types = {"约会提醒", "吃药提醒", "下班提醒", "多吃蔬菜", "锻炼身体", "多吃水果"};
        // The rows and types arrays are paired by index, six each. getNextStartedActivity removes
        // each intent it returns, so every pass reads only the intent started by its own click.
        for (int i = 0; i < rows.length; i++) {
            click(menu.findViewById(rows[i]));
            Intent next = shadowOf(app).getNextStartedActivity();
            assertEquals(FirstNoticeListActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(types[i], next.getStringExtra("title"));
        }
        click(menu.findViewById(R.id.tv_return));
        assertTrue(menu.isFinishing());
    }

    @Test
    public void listShowsTheTypesRemindersEditsAndDeletes() throws Exception {
        friends();
        remind(me, "吃药提醒", "08:30");
        remind(me, "吃药提醒", "20:00");
        remind(me, "约会提醒", "19:00");
        // The other user's reminder has the same type and the same friend, so the count of 2 below
        // proves the list is filtered by owner as well as by type.
        User other = signIn("13800000003");
        other.friends.put(friend.id, "");
        remind(other, "吃药提醒", "09:00");
        signIn("13800000001");
        FirstNoticeListActivity list = open(FirstNoticeListActivity.class, "吃药提醒");
        RecyclerView rv = list.findViewById(R.id.rv_notice_list);
        // Only the two 吃药提醒 entries of the signed-in user appear, in time order: 08:30 first, then
        // 20:00.
        until(() -> rv.getChildCount() == 2);
        assertEquals("13800000002", rowText(rv, 0, R.id.tv_phone));
        assertEquals("20:00", rowText(rv, 1, R.id.tv_time));
        TextView edit = list.findViewById(R.id.tv_edit);
        assertEquals(View.GONE, rv.getChildAt(0).findViewById(R.id.img_delete).getVisibility());
        // Edit mode shows the delete icons and relabels the button 取消. Deleting the 08:30 row
        // leaves one row and restores the 编辑 label.
        click(edit);
        until(() -> rv.getChildAt(0).findViewById(R.id.img_delete).getVisibility() == View.VISIBLE);
        assertEquals("取消", edit.getText().toString());
        click(rv.getChildAt(0).findViewById(R.id.img_delete));
        until(() -> rv.getChildCount() == 1);
        assertEquals("20:00", rowText(rv, 0, R.id.tv_time));
        assertEquals("编辑", edit.getText().toString());

        // A type with no reminders shows the empty background, hides the edit button, and its add
        // button opens the form with the same title while finishing the list.
        FirstNoticeListActivity empty = open(FirstNoticeListActivity.class, "多吃水果");
        until(() -> empty.findViewById(R.id.ll_notice_bg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.tv_edit).getVisibility());
        click(empty.findViewById(R.id.tv_add_notice));
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstAddNoticeActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("多吃水果", next.getStringExtra("title"));
        assertTrue(empty.isFinishing());
    }

    @Test
    public void myLikeListsPhoneWithRemarkOrEmptyBackground() throws Exception {
        friends();
        me.friends.put(backend.register("13800000004").id, "");
        FirstMyLikeActivity list = open(FirstMyLikeActivity.class, null);
        RecyclerView rv = list.findViewById(R.id.rv_my_like);
        until(() -> rv.getChildCount() == 2);
        // A non-empty remark is shown in parentheses after the phone, so a remark of 妈妈 gives
        // 13800000002(妈妈).
        assertEquals("13800000002(妈妈)", rowText(rv, 0, R.id.tv_name));
        assertEquals("13800000004", rowText(rv, 1, R.id.tv_name));

        // A user with no friends gets the empty background, and the list itself is hidden.
        signIn("13800000009");
        FirstMyLikeActivity empty = open(FirstMyLikeActivity.class, null);
        until(() -> empty.findViewById(R.id.ll_notice_bg).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, empty.findViewById(R.id.rv_my_like).getVisibility());
    }

    @Test
    public void formChoosesPersonAndTimeThenAdds() throws Exception {
        friends();
        FirstAddNoticeActivity form = open(FirstAddNoticeActivity.class, "吃药提醒");
        assertEquals("吃药提醒", ((TextView) form.findViewById(R.id.tv_notice_name)).getText().toString());
        click(form.findViewById(R.id.tv_choose_user));
        Intent pick = shadowOf(app).getNextStartedActivity();
        assertEquals(FirstMyLikeActivity.class.getName(), pick.getComponent().getClassName());
        // The picker is built from the intent the form started, so it runs with the same extras
        // the form sent.
        FirstMyLikeActivity myLike = Robolectric.buildActivity(FirstMyLikeActivity.class, pick).setup().get();
        RecyclerView rv = myLike.findViewById(R.id.rv_my_like);
        until(() -> rv.getChildCount() == 1);
        // Tapping the only row finishes the picker, and the form shows that friend's phone after
        // trimming.
        click(rv.getChildAt(0));
        assertTrue(myLike.isFinishing());
        TextView user = form.findViewById(R.id.tv_choose_user);
        until(() -> user.getText().toString().trim().equals("13800000002"));

        click(form.findViewById(R.id.tv_choose_time));
        Dialog dialog = latestDialog();
        assertNotNull(findText(dialog.getWindow().getDecorView(), "每天提醒时间"));
        List<NumberPicker> wheels = new ArrayList<>();
        pickers(dialog.getWindow().getDecorView(), wheels);
        assertEquals(2, wheels.size());
        // The first picker found holds the hour and the second the minute, so 20 and 5 give the
        // label 20:05.
        wheels.get(0).setValue(20);
        wheels.get(1).setValue(5);
        click(((AlertDialog) dialog).getButton(AlertDialog.BUTTON_POSITIVE));
        until(() -> "20:05".equals(((TextView) form.findViewById(R.id.tv_choose_time)).getText().toString().trim()));

        click(form.findViewById(R.id.img_notice_choose));
        click(form.findViewById(R.id.tv_submit));
        until(form::isFinishing);
        assertEquals("添加提醒成功~", latestToast());
        Map<String, Object> added = backend.reminds.get(1);
        assertEquals("吃药提醒 " + friend.id + " 20:05 0", added.get("typeName") + " " + added.get("toUid") + " "
                + added.get("remindTime") + " " + added.get("isValidForRestDay"));
    }

    /**
     * Walks the view tree depth first and appends pickers in layout order, which is why index 0 is
     * the first picker in the dialog's layout.
     */
    private static void pickers(View view, List<NumberPicker> out) {
        if (view instanceof NumberPicker) {
            out.add((NumberPicker) view);
        } else if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                pickers(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }

    @Test
    public void formRefusesMissingPersonOrTime() throws Exception {
        friends();
        FirstAddNoticeActivity form = open(FirstAddNoticeActivity.class, "吃药提醒");
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请选择关心的人", latestToast());
        // Posting the event sets the person directly, as tapping a row in the people list would,
        // so the second submit fails only on the missing time.
        EventBus.getDefault().post(new MyLikeClickEvent(friend.id + "", friend.phone));
        click(form.findViewById(R.id.tv_submit));
        assertEquals("请选择提醒时间", latestToast());
        // The condition is already true, so this call checks nothing itself. The form must still
        // be open after the second rejected submit.
        until(() -> true);
        assertFalse(form.isFinishing());
    }
}
