/*
 * Message center screen with two ViewPager pages, friend messages first and system notices second.
 * Each page has a tab header, an underline and an unread badge. Badge numbers arrive as
 * FriendMessageNumEvent and SystemNoticeNumEvent. While noticeflag is "2" a badge shows the raw
 * count; otherwise it shows the latest id minus a stored last-seen counter. The top bar's
 * mark-read button sets the flag to "1", tells FirstMainActivity to hide its badge, refreshes both
 * fragments and hides both tab badges.
 */
package com.bridario.module_first.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.SPStaticUtils;
import com.qmuiteam.qmui.widget.QMUITopBarLayout;
import com.bridario.lib_common.adapter.TopTabPageAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.event.FriendMessageNumEvent;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.event.SystemNoticeNumEvent;
import com.bridario.lib_common.fragment.FriendMessageFragment;
import com.bridario.lib_common.fragment.SystemNoticeFragment;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 消息中心界面
 */
@Route(path = "/first/firstNoticeActivity")
public class FirstNoticeActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.topbar)
    QMUITopBarLayout mTopbar;

    @BindView(R2.id.mViewpage)
    ViewPager mViewpage;

    @BindView(R2.id.tab)
    TextView mTab;
    @BindView(R2.id.mll_tab)
    RelativeLayout mMllTab;
    @BindView(R2.id.tab_line)
    ImageView mTabLine;

    @BindView(R2.id.tab_1)
    TextView mTab1;
    @BindView(R2.id.mll_tab1)
    RelativeLayout mMllTab1;
    @BindView(R2.id.tab_1_line)
    ImageView mTab1Line;

    @BindView(R2.id.tv_tab_num)
    TextView mTvTabNum;
    @BindView(R2.id.tv_tab_1_num)
    TextView mTvTab1Num;

    /**
     * The two fragments are kept in fields so that the mark-read button can call setRefresh on
     * each of them.
     */
    private List<Fragment> fragmentList;
    private FriendMessageFragment mFriendMessageFragment;
    private SystemNoticeFragment mSystemNoticeFragment;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_notice);
        ButterKnife.bind(this);
        initData();
        // Registration comes after initData, so badge events posted before this line do not reach
        // this activity.
        EventBus.getDefault().register(this);
    }

    private void initData() {
        // 设置topbar标题
        initTopbar("消息中心");
        // 初始化fragment
        setFragment();
        mTopbar.addRightTextButton("标记已读", R.id.topbar_right_button).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Setting "1" switches both badge handlers to the id-difference mode. The
                // NoticeNumEvent with clean true makes FirstMainActivity hide its own badge.
                SPStaticUtils.put("noticeflag", "1");
                EventBus.getDefault().post(new NoticeNumEvent("", true));
                mFriendMessageFragment.setRefresh();
                mSystemNoticeFragment.setRefresh();
                mTvTabNum.setVisibility(View.GONE);
                mTvTab1Num.setVisibility(View.GONE);

            }
        });
        mViewpage.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageSelected(int position) {
                // Only the selected page's underline is visible. INVISIBLE keeps the other
                // underline's space in the layout, so the headers do not shift.
                if (position == 0) {
                    mTabLine.setVisibility(View.VISIBLE);
                    mTab1Line.setVisibility(View.INVISIBLE);
                } else if (position == 1) {
                    mTabLine.setVisibility(View.INVISIBLE);
                    mTab1Line.setVisibility(View.VISIBLE);
                }

            }
            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setFragment() {
        fragmentList = new ArrayList<>();
        mFriendMessageFragment = new FriendMessageFragment();
        mSystemNoticeFragment = new SystemNoticeFragment();
        fragmentList.add(mFriendMessageFragment);
        fragmentList.add(mSystemNoticeFragment);
        // List order sets page indexes, 0 for friend messages and 1 for system notices; onClick
        // and onPageSelected both rely on these numbers.
        TopTabPageAdapter adapter = new TopTabPageAdapter(getSupportFragmentManager(), this, fragmentList, null);
        mViewpage.setAdapter(adapter);
        mViewpage.setCurrentItem(0);
    }

    @Override
    @OnClick({R2.id.mll_tab, R2.id.mll_tab1})
    public void onClick(View view) {
        int id = view.getId();
        // Tapping a tab header only selects its page; the underline then follows through
        // onPageSelected.
        if (id == R.id.mll_tab) {
            mViewpage.setCurrentItem(0);
        } else if (id == R.id.mll_tab1) {
            mViewpage.setCurrentItem(1);
        }
    }

    //好友消息未读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void friendMessageNumEvent(FriendMessageNumEvent friendMessageNumEvent) {
        if (friendMessageNumEvent != null) {
            mTvTabNum.setVisibility(View.VISIBLE);
            // In difference mode, a last id of 15 with a stored friendLastNum of 12 shows 3, and
            // equal values hide the badge. In mode "2" the event's count is shown exactly as
            // given.
            if (SPStaticUtils.getString("noticeflag").equals("2")) {
                mTvTabNum.setText(friendMessageNumEvent.getFriendMessageNum());
            } else {
                int num = Integer.valueOf(friendMessageNumEvent.getFriendMessageLastId()) - SPStaticUtils.getInt("friendLastNum");
                if (num == 0) {
                    mTvTabNum.setVisibility(View.GONE);
                } else {
                    mTvTabNum.setText("" + num);
                }
            }
        }
    }

    //系统消息未读
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void systemNoticeNumEvent(SystemNoticeNumEvent systemNoticeNumEvent) {
        if (systemNoticeNumEvent != null) {
            mTvTab1Num.setVisibility(View.VISIBLE);
            if (SPStaticUtils.getString("noticeflag").equals("2")) {
                // Same rules as the friend badge, with systemLastNum as the stored last-seen
                // counter.
                mTvTab1Num.setText(systemNoticeNumEvent.getSystemNoticeNum());
            } else {
                int num = Integer.valueOf(systemNoticeNumEvent.getSystemNoticeLastId()) - SPStaticUtils.getInt("systemLastNum");
                if (num == 0) {
                    mTvTab1Num.setVisibility(View.GONE);
                } else {
                    mTvTab1Num.setText("" + num);
                }
            }
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }
}
