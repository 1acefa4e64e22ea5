/*
 * Tests the VIP purchase screens. ActivityUtil.startBuyVipActivity opens FirstBuyVipActivity or,
 * with AppCodeConstant.secondUI on, BuyVipActivity; openBuyVip checks which one started and waits
 * for its three plan rows. Payment goes through the static PayService.current: the default one
 * leaves an order unpaid, and one test swaps in a subclass that marks the order paid on the
 * backend and returns PAID. reset restores both statics after each test. The h1200dp qualifier
 * makes the window tall, so every plan row is laid out as a RecyclerView child that the tests can
 * count.
 */
package com.bridario.module_first;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bridario.backend.User;
import com.bridario.lib_common.activity.WebViewActivity;
import com.bridario.lib_common.constant.AppCodeConstant;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_first.mine.activity.BuyVipActivity;
import com.bridario.module_first.mine.activity.FirstBuyVipActivity;
import com.bridario.pay.PayService;

import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;

/** The VIP purchase screens: plans, the agreements, orders and payment. */
@Config(qualifiers = "h1200dp")
public class BuyVipTest extends AppTestBase {

    @After
    public void reset() {
        // A fresh default PayService replaces any override a test installed.
        PayService.current = new PayService();
        AppCodeConstant.secondUI = false;
    }

    /** Opens the purchase screen as the app does and waits for the three plans. */
    private <T extends Activity> T openBuyVip(Class<T> screen) throws Exception {
        ActivityUtil.startBuyVipActivity();
        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        T activity = Robolectric.buildActivity(screen, started).setup().get();
        RecyclerView plans = activity.findViewById(R.id.rv_goods_vip);
        // getChildCount counts only laid-out rows; the wait ends once all three plans are on
        // screen.
        until(() -> plans.getChildCount() == 3);
        return activity;
    }

    /**
     * The selected plan is marked by the text color of its tv_vip_name, so the tests check
     * selection by reading that color.
     */
    private static int nameColor(Activity activity, int row) {
        RecyclerView plans = activity.findViewById(R.id.rv_goods_vip);
        return ((TextView) plans.getChildAt(row).findViewById(R.id.tv_vip_name)).getCurrentTextColor();
    }

    @Test
    public void plansListedWithDefaultSelectedTapSelectsAndAgreementsOpen() throws Exception {
        signIn("13800000001");
        FirstBuyVipActivity activity = openBuyVip(FirstBuyVipActivity.class);
        RecyclerView plans = activity.findViewById(R.id.rv_goods_vip);
        // One plan is the 3-month one at ￥68. Spread over 90 days that is 0.755…, shown rounded as
        // "0.76元/天".
        assertTrue(findText(plans, "3个月") != null && findText(plans, "￥68") != null && findText(plans, "0.76元/天") != null);
        int selected = activity.getColor(R.color.white);
        // The plan in the second row is selected by default.
        assertEquals(selected, nameColor(activity, 1));
        assertFalse(selected == nameColor(activity, 0));
        plans.getChildAt(0).performClick();
        // A tap moves the selection to the first row; the wait makes sure both rows were redrawn.
        until(() -> nameColor(activity, 0) == selected && nameColor(activity, 1) != selected);
        click(activity, R.id.tv_pay_agreement);
        Intent page = shadowOf(app).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(ApiConfig.VipAgreementUrl, page.getStringExtra("url"));
        // Both agreement URLs point at the local backend, so a plain GET of the page must return
        // the agreement's title.
        assertTrue(get(page.getStringExtra("url")).contains("会员服务协议"));
        click(activity, R.id.tv_user_agreement);
        assertEquals(ApiConfig.UserAgreementUrl, shadowOf(app).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void unpaidOrderLeavesUserNonVip() throws Exception {
        User me = signIn("13800000001");
        FirstBuyVipActivity activity = openBuyVip(FirstBuyVipActivity.class);
        click(activity, R.id.tv_buy_vip);
        // Without the agreement ticked, buying only shows a toast asking the user to agree first.
        assertEquals("请先阅读并同意会员服务协议", latestToast());
        click(activity, R.id.tv_allow_choose);
        // The agreement is ticked and the ll_zfb_pay method chosen before buying again.
        click(activity, R.id.ll_zfb_pay);
        click(activity, R.id.tv_buy_vip);
        // The default PayService does not pay, so the toast reports payment not completed, the
        // user stays non-VIP and the screen stays open.
        until(() -> "支付未完成，会员未开通".equals(latestToast()));
        assertFalse(me.isVip());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void paidOrderMakesUserVipForThePlanDays() throws Exception {
        User me = signIn("13800000001");
        String[] paid = new String[2];
        // The override records the order number and the pay type it was given, then marks that
        // order paid on the backend.
        PayService.current = new PayService() {
            @Override
            public int pay(String orderNo, int payType) {
                backend.orderPaid(orderNo);
                paid[0] = orderNo;
                paid[1] = "" + payType;
                return PAID;
            }
        };
        FirstBuyVipActivity activity = openBuyVip(FirstBuyVipActivity.class);
        // Only the agreement is ticked, so the default pay method is used; it reaches PayService
        // as type 1.
        click(activity, R.id.tv_allow_choose);
        long before = System.currentTimeMillis();
        click(activity, R.id.tv_buy_vip);
        until(() -> "开通成功".equals(latestToast()));
        assertTrue(activity.isFinishing());
        assertEquals("1", paid[1]);
        // The default plan lasts 90 days: the expiry must fall within a minute after the time of
        // the tap plus 90 × 86400000 ms.
        long expected = before + 90 * 86400000L;
        assertTrue(me.vipUntil >= expected && me.vipUntil < expected + 60000);
        FirstBuyVipActivity again = openBuyVip(FirstBuyVipActivity.class);
        TextView expiry = again.findViewById(R.id.tv_vip_expiration_time);
        // The reopened screen shows the new expiry date after its label.
        until(() -> expiry.getText().toString().startsWith("到期时间：20"));
    }

    @Test
    public void secondUiOpensItsOwnScreenWhichAlsoEndsUnpaid() throws Exception {
        User me = signIn("13800000001");
        AppCodeConstant.secondUI = true;
        BuyVipActivity activity = openBuyVip(BuyVipActivity.class);
        // This screen marks the selected plan with c_FFD58C instead of white, still on the second
        // row by default.
        int selected = activity.getColor(R.color.c_FFD58C);
        assertEquals(selected, nameColor(activity, 1));
        click(activity, R.id.tv_buy_vip);
        until(() -> "支付未完成，会员未开通".equals(latestToast()));
        assertFalse(me.isVip());
    }
}
