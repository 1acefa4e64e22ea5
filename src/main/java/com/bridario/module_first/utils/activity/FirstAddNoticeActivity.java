/*
 * Screen for creating a daily reminder for a chosen person. The reminder type comes in from the
 * "title" intent extra. The user picks the person in FirstMyLikeActivity, and the choice arrives
 * back as a MyLikeClickEvent on the main thread. The user also picks an hour and minute in a time
 * picker and can toggle a rest-day flag. Submit checks that a person and a time were chosen, then
 * posts the fields to "/v1/remind/add" and closes the screen on success. The activity is
 * registered with EventBus for its whole life, from onCreate to onDestroy.
 */
package com.bridario.module_first.utils.activity;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.TimePickerView;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstAddNoticeActivity extends BaseActivity {
    @BindView(R2.id.tv_choose_user)
    TextView mTvChooseUser;
    @BindView(R2.id.tv_notice_name)
    TextView mTvNoticeName;
    @BindView(R2.id.tv_choose_time)
    TextView mTvChooseTime;
    @BindView(R2.id.img_notice_choose)
    ImageView mImgNoticeChoose;
    @BindView(R2.id.tv_submit)
    TextView mTvSubmit;

    /**
     * The reminder type name, sent as "typeName". It stays "" when the activity gets no extras.
     */
    private String mStrTitle = "";
    /**
     * Starts true, matching the "choose" drawable. Each tap on the toggle flips it, and it is sent
     * as "isValidForRestDay" "1" or "0".
     */
    private boolean isDayNotice = true;
    /**
     * Filled only by the event handler. Submit is blocked while it is empty, but the uid set
     * alongside it is not checked separately.
     */
    private String mStrChoosePhone = "";
    private String mStrChooseUid = "";
    /**
     * Hour and minute as "HH:mm". A pick of 7:05 pm is stored as "19:05", and it stays "" until
     * the picker is confirmed.
     */
    private String mStrChooseTime = "";

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration happens before the layout is bound, so an event could arrive while the view
        // fields are still null. The handler therefore checks its TextView before using it.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_first_add_notice);
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("添加提醒");
        // getString("title") returns null when extras exist but the key is missing, and in that
        // case mStrTitle becomes null rather than "".
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            mStrTitle = extras.getString("title");
        }

        mTvNoticeName.setText(mStrTitle);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered check keeps unregister from being called for an instance that is not
        // registered.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Delivered on the main thread, so it can update the TextView directly. A later event simply
     * overwrites the earlier phone and uid.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(MyLikeClickEvent event) {
        mStrChoosePhone = event.getPhone();
        mStrChooseUid = event.getUid();
        if (mTvChooseUser != null) {
            // The trailing spaces are only for display; the stored phone stays unpadded.
            mTvChooseUser.setText(mStrChoosePhone + "   ");
        }
    }

    @OnClick({R2.id.tv_choose_user, R2.id.tv_choose_time, R2.id.img_notice_choose, R2.id.tv_submit})
    public void onClick(View view) {
        int i = view.getId();
        // Ids are compared with R while the annotation uses R2. Both name the same resources in
        // this module.
        if (i == R.id.tv_choose_user) {
            toActivity(FirstMyLikeActivity.class);
        } else if (i == R.id.tv_choose_time) {
            // A new picker is built on each tap; only the confirm callback writes the chosen time.
            TimePickerView pv = new TimePickerBuilder(this, new OnTimeSelectListener() {
                @Override
                public void onTimeSelect(Date date, View v) {
                    // Only the time of day is kept, so the date part the picker returns is
                    // dropped.
                    SimpleDateFormat format = new SimpleDateFormat("HH:mm");
                    mStrChooseTime = format.format(date);
                    mTvChooseTime.setText(mStrChooseTime + "    ");
                }
            })
                    .setType(new boolean[]{false, false, false, true, true, false})
                    .setLabel("年", "月", "日", "时", "分", "秒")
                    .isCenterLabel(false)
                    .setTitleText("每天提醒时间")
                    .setTitleSize(17)
                    .setTitleColor(getResources().getColor(R.color.pickerview_title_text_color))
                    .setCancelText("取消")
                    .setCancelColor(getResources().getColor(R.color.pickerview_cancel_text_color))
                    .setSubmitText("确定")
                    .setSubmitColor(getResources().getColor(R.color.pickerview_submit_text_color))
                    .setContentTextSize(15)
                    .setTextColorCenter(getResources().getColor(R.color.pickerview_center_text_color))
                    .setLineSpacingMultiplier(1.8f)
                    .setDividerColor(getResources().getColor(R.color.pickerview_divider_color))
                    .build();
            pv.show();
        } else if (i == R.id.img_notice_choose) {
            isDayNotice = !isDayNotice;
            mImgNoticeChoose.setImageDrawable(ContextCompat.getDrawable(this, isDayNotice ? R.drawable.img_first_notice_choose : R.drawable.img_first_notice_cancel));
        } else if (i == R.id.tv_submit) {
            if (TextUtils.isEmpty(mStrChoosePhone)) {
                ToastUtils.showLong("请选择关心的人");
                return;
            }
            if (TextUtils.isEmpty(mStrChooseTime)) {
                ToastUtils.showLong("请选择提醒时间");
                return;
            }
            addNotice();
        }
    }

    private void addNotice() {
        // Every value is sent as a string; the flag is encoded as "1" or "0".
        Map<String, String> map = new ArrayMap<>();
        map.put("typeName", mStrTitle);
        map.put("toUid", mStrChooseUid);
        map.put("remindTime", mStrChooseTime);
        map.put("isValidForRestDay", isDayNotice ? "1" : "0");
        NetRequestUtil.netSuccessRequest(this, map, "/v1/remind/add", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String successResult) {
                ToastUtils.showLong("添加提醒成功~");
                finish();
            }
        });
    }
}
