/*
 * Shows the signed-in user's own row followed by friend rows in a RecyclerView, plus a notice
 * badge, a two-item floating menu and a banner for pending friend requests. When the user is
 * logged in, onResume and onHiddenChanged start the loads. getUserBaseInfo fills mUserInfo and
 * updates the own row, then calls getList, which rebuilds the list and adapter, while
 * getFriendList only drives the banner. While state is still 0, onResume skips the base-info call,
 * so mUserInfo and the friend rows arrive only after a hide/show or after an action has set state
 * to 1. EventBus subscribers update the badge, the own row's location, reset on logout, and delete
 * the last opened friend.
 */
package com.bridario.module_first.home.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.AddFriendNoticeInfo;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.DeleteFriendEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.NoticeNumEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.lib_common.view.AddFriendNoticeView;
import com.bridario.lib_common.view.Myfab;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.home.activity.FirstAddressRemindSettingActivity;
import com.bridario.module_first.home.activity.FirstFriendSettingActivity;
import com.bridario.module_first.home.activity.FirstNoticeActivity;
import com.bridario.module_first.home.activity.FirstOneKeySosActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;
import com.bridario.module_first.home.adapter.FirstHomeAdapter;
import com.bridario.module_first.location.FirstLoginWidgetUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstHomeFragment extends BaseFragment implements Myfab.MenuListener{
    /**
     * Latest /v1/user/baseInfo answer; null until the first successful response, and its
     * getIsVip() decides whether friend tracking and address reminders open or show the upgrade
     * prompt.
     */
    private UserInfo mUserInfo;
    private View mView;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.iv_notice)
    ImageView mIvNotice;
    @BindView(R2.id.tv_notice_num)
    TextView mTvNoticeNum;
    @BindView(R2.id.rv_home)
    RecyclerView mRvHome;
    @BindView(R2.id.ll_add)
    LinearLayout mLlAdd;
    @BindView(R2.id.fab)
    Myfab mFab;
    private Unbinder unbinder;
    /**
     * Backing list handed to each adapter; index 0 is always mPerson (initData, getList and
     * LogoutEvent all add it first) and friends follow from index 1.
     */
    private List<PersonListInfo> mPersonListInfo;
    /**
     * Copied from each baseInfo answer and passed into every new FirstHomeAdapter, so adapters
     * built before the first answer get 0.
     */
    private int isVip = 0;
    /**
     * Set to 1 by the settings, notice and add actions so the next onResume also refetches base
     * info; this code never sets it back, so from then on every resume refetches.
     */
    private int state = 0;
    /**
     * The own-row object; baseInfo answers, location events and logout change it in place, and
     * each list rebuild reuses this same instance.
     */
    private PersonListInfo mPerson;
    private FirstHomeAdapter mFirstHomeAdapter;
    private int posstion;

    @BindView(R2.id.add_friend_notice_view)
    AddFriendNoticeView mAddFriendNoticeView;
    private int userId;
    
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // onDestroyView unregisters again, so no event arrives while no view is bound, and a
        // view created again for the same fragment registers anew.
        EventBus.getDefault().register(this);

        // ButterKnife binding must happen before initData, which uses mFab and mRvHome.
        mView = inflater.inflate(R.layout.fragment_first_home, container, false);
        unbinder = ButterKnife.bind(this, mView);
        initData();

        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        unbinder.unbind();
        EventBus.getDefault().unregister(this);

    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Runs when the fragment is shown again after being hidden, reloading base info (and
        // through it the list) plus the request banner.
        if (!hidden) {
            if (!FirstLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
            getFriendList();
        }

    }

    public static FirstHomeFragment newInstance() {
        return new FirstHomeFragment();
    }

    /**
     * Shows a list holding only the own row, built from values cached in UserInfoManager, before
     * any network answer exists.
     */
    public void initData() {

        mPersonListInfo = new ArrayList<>();

        mPerson = new PersonListInfo();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setUid(UserInfoManager.getUserId());
        mPerson.setRemarkName("我自己");

        mPersonListInfo.add(mPerson);
        initRvList(mPersonListInfo);

        // Two drawables, SOS then call; click() below handles menu positions 1 and 2 for these
        // actions.
        List<Integer> list = new ArrayList<>();
        list.add(R.drawable.img_first_one_key_sos);
        list.add(R.drawable.img_first_one_key_call);
        mFab.setIcon(list);
        mFab.setMenuListener(this);


    }


    @Override
    public void click(int position) {
        if (position==1){//一键sos
            if(FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;

            getBaseActivity().toActivity(FirstOneKeySosActivity.class);
        }else if (position==2){//一键假通话
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;

            ActivityUtil.startFakeCallActivity();
        }
    }

    /**
     * Rebuilds the list as the own entry plus the answer, so a reload that overlaps another does
     * not add the friends twice. An empty response leaves only the own entry.
     */
    private void getList() {
        ArrayMap<String, String> map = new ArrayMap<>();
        // Sent with an empty parameter map; the answer is parsed as a JSON array of
        // PersonListInfo.
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                List<PersonListInfo> mPersonList = DataAnalysisUtil.jsonToArrayList(response, PersonListInfo.class);
                // Keeps the same mPerson object at index 0.
                mPersonListInfo.clear();
                mPersonListInfo.add(mPerson);
                if (mPersonList.size() != 0) {
                    mPersonListInfo.addAll(mPersonList);
                }
                // A new adapter is built for each answer instead of notifying the old one, so
                // isVip as set by the preceding baseInfo answer takes effect.
                initRvList(mPersonListInfo);
            }


        });


    }

    /**
     * Each call replaces the layout manager, adapter and both listeners; the list passed in
     * becomes the adapter's data.
     */
    private void initRvList(List<PersonListInfo> mPersonListInfo) {


        mFirstHomeAdapter = new FirstHomeAdapter(isVip, getBaseActivity(), R.layout.item_first_home, mPersonListInfo);
        mRvHome.setLayoutManager(new LinearLayoutManager(getActivity(), RecyclerView.VERTICAL, false));
        mRvHome.setAdapter(mFirstHomeAdapter);

        mFirstHomeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {


            }


        });

        mFirstHomeAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

                // ll_info and tv_trick both open FirstTrackActivity with the same keys; the own
                // row skips the VIP check and sends an empty geodesc, while a friend row needs
                // isVip nonzero and sends its geoDesc.
                if (view.getId() == R.id.ll_info) {

                    // Drops the tap when singleClick() returns false.
                    if (!ViewClickUtil.singleClick()) return;

                    // Saved for deleteMyFriend, which acts on the last row opened here or by
                    // tv_trick.
                    posstion = position;
                    userId = mPersonListInfo.get(position).getUid();

                    // 如果点击当前用户自己
                    if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();

                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", "");

                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    } else {
                        // Reads mUserInfo directly, so it relies on a baseInfo answer having
                        // arrived before a friend row exists to be tapped.
                        if (mUserInfo.getIsVip() == 0) {
                            //充值会员 提示窗
                            ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                            return;
                        }


                        Bundle bundle = new Bundle();

                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", mPersonListInfo.get(position).getGeoDesc());

                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.tv_trick) {
                    //查看轨迹
                    posstion = position;
                    userId = mPersonListInfo.get(position).getUid();
                    if (UserInfoManager.getUserId() == mPersonListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", "");

                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    } else {
                        if (mUserInfo.getIsVip() == 0) {
                            //充值会员 提示窗
                            ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                            return;
                        }


                        Bundle bundle = new Bundle();

                        bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                        bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                        bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", mPersonListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", mPersonListInfo.get(position).getGeo());
                        bundle.putString("geodesc", mPersonListInfo.get(position).getGeoDesc());

                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    }
                } else if (view.getId() == R.id.tv_setting) {
                    //设置
                    state = 1;

                    Bundle bundle = new Bundle();
                    bundle.putInt("uid", mPersonListInfo.get(position).getUid());
                    bundle.putString("phonenum", mPersonListInfo.get(position).getPhone());
                    bundle.putString("remarkName", mPersonListInfo.get(position).getRemarkName());
                    bundle.putString("avatar", mPersonListInfo.get(position).getAvatar());
                    // Converts the row index to the friend's index in the server list, since row 0
                    // is the own entry: row 3 gives 2, and the own row gives -1.
                    bundle.putInt("posstion", position-1);

                    // In/out location list is passed as a fastjson string because the bundle
                    // carries only plain values here.
                    bundle.putString("mInOutLocationsBeanList", JSON.toJSONString(mPersonListInfo.get(position).getInOutLocations()));

                    getBaseActivity().toActivity(FirstFriendSettingActivity.class, bundle);


                } else if (view.getId() == R.id.tv_address_remind) {
                    // 地址提醒
                    // Ignored until a baseInfo response has filled mUserInfo.
                    if (mUserInfo == null) return;
                    if (mUserInfo.getIsVip() == 0) {
                        //充值会员 提示窗
                        ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                    } else {
                        Bundle bundle = new Bundle();
                        // Same row-to-friend index shift as for settings, e.g. row 1 gives 0.
                        bundle.putInt("posstion", ( position-1));
                        getBaseActivity().toActivity(FirstAddressRemindSettingActivity.class, bundle);
                    }
                }
            }
        });


    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users trigger no requests; the screen keeps whatever list it last showed.
        if (!FirstLoginWidgetUtil.isLogin()) {
            return;
        }
        if (state == 1) {
            getUserBaseInfo();
        }

        getFriendList();


    }

    @Override
    public void onPause() {
        super.onPause();
    }

    // 获取好友申请列表
    private void getFriendList() {
        NetRequestUtil.netSuccessRequest(getContext(), null, "/v1/watch/getSomeApplyData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                List<AddFriendNoticeInfo> dataList = DataAnalysisUtil.jsonToArrayList(response, AddFriendNoticeInfo.class);
                // Only the first applicant's phone is shown, and only while isViewShow() returns
                // true; an empty answer leaves the banner as it is.
                if (dataList.size() > 0 && mAddFriendNoticeView.isViewShow()) {
                    mAddFriendNoticeView.setVisibility(View.VISIBLE);
                    mAddFriendNoticeView.showView(dataList.get(0).phone);
                }
            }
        });
    }

    @OnClick({R2.id.iv_notice, R2.id.ll_add})
    public void onClick(View view) {

        // Both actions set state before the login check, so even a redirect to login makes the
        // next resume refetch base info.
        if (view.getId() == R.id.iv_notice) {
            state = 1;
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FirstNoticeActivity.class);

        } else if (view.getId() == R.id.ll_add) {
            state = 1;
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            ActivityUtil.startAddLoveTaActivity(getBaseActivity());

        }
    }

    //接收消息通知
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void NoticeNumEvent(NoticeNumEvent event) {
        // isClean hides the badge; otherwise the count is parsed as an integer, so "0" hides it
        // and e.g. "3" shows the text 3.
        if (event != null) {
            if (event.isClean()) {
                mTvNoticeNum.setVisibility(View.GONE);
                return;
            }
            mTvNoticeNum.setVisibility(View.VISIBLE);
            if (Integer.valueOf(event.getNoticeNum()) == 0) {
                mTvNoticeNum.setVisibility(View.GONE);
            } else {
                mTvNoticeNum.setText(event.getNoticeNum());
            }

        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        // Guarded, as onDestroyView has already unregistered whenever a view was created.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

    }

    /**
     * On success the deleted friend disappears once getUserBaseInfo's chained getList rebuilds the
     * list; getFriendList refreshes the banner.
     */
    private void delete(int uid,int position) {

        Map<String, String> map = new ArrayMap<>();
        map.put("uid",uid + "");
        NetRequestUtil.netSuccessRequest(getBaseActivity(), map, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                getUserBaseInfo();
                getFriendList();
            }
        });
    }


    /**
     * Ignores an answer that parses to null, keeping the previous mUserInfo and own row.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String response) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(response, UserInfo.class);
                if (userInfo == null) return;
                mUserInfo = userInfo;
                isVip = mUserInfo.getIsVip();
                // Stores the server id in UserInfoManager so the own-row uid comparison in the
                // click listener matches mPerson.
                UserInfoManager.setUserId(mUserInfo.getId());
                mPerson.setAvatar(mUserInfo.getAvatar());
                mPerson.setUid(mUserInfo.getId());
                mPerson.setRemarkName(mUserInfo.getName());
                // getList then puts the own entry and the friends in the list and rebuilds the
                // adapter.
                getList();

            }
        });

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent event) {
        if (event != null) {
            L.v("时间", "定位");
            mPerson.setGeoDesc(event.getLocationInfo());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event) {
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        initRvList(mPersonListInfo);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMyFriend(DeleteFriendEvent event) {
        // Uses the uid and row saved on the last info or track tap, not data from the event.
        delete(userId,posstion);
    }
}
