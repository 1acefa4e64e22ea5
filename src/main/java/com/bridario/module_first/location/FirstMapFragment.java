/*
 * Shows a horizontal strip of people above a child map: the user's own entry first, then the
 * watched friends from the server, then a blank placeholder entry. Whenever the fragment resumes
 * or is shown again while logged in, getUserBaseInfo refreshes the own entry and the membership
 * flag and then calls getList, which refills the list and builds a new adapter through initRvList.
 * Row taps open the track screen, for other people only when the user is a member, and the phone
 * field adds a person by number. EventBus events place location markers, reset the list on logout
 * or refresh, and delete the friend last tapped, all through the shared mPersonListInfo and
 * mPerson.
 */
package com.bridario.module_first.location;

import android.annotation.SuppressLint;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.MarkerOptions;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.event.DeleteFriendEvent;
import com.bridario.lib_common.event.LocationInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.RefreshEvent;
import com.bridario.lib_common.fragment.MapFragment;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.LocationUtils;
import com.bridario.lib_common.util.ViewClickUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstTrackActivity;
import com.bridario.module_first.home.adapter.FirstMapAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstMapFragment extends BaseFragment {
    @BindView(R2.id.rv_map)
    RecyclerView mRvMap;
    @BindView(R2.id.iv_search_icon)
    ImageView mIvSearchIcon;
    @BindView(R2.id.et_phone_num)
    EditText mEtPhoneNum;
    @BindView(R2.id.tv_add_ta)
    TextView mTvAddTa;

    /**
     * Replaced by a new adapter on every initRvList call.
     */
    private FirstMapAdapter mFirstMapAdapter;
    private Unbinder mUnbinder;
    private MapFragment mMapFragment;
    /**
     * The single own entry; every rebuild puts this same object at index 0, so location, logout
     * and baseInfo updates change it in place instead of creating a new entry.
     */
    private PersonListInfo mPerson = new PersonListInfo();
    /**
     * Shared list handed to each new adapter and read by its click listeners; it is created once
     * per view in addMapFragment and afterwards only cleared and refilled.
     */
    private List<PersonListInfo> mPersonListInfo;
    /**
     * Membership flag passed to the adapter constructor; it stays 0 until a baseInfo response sets
     * it, while the click paths read mUserInfo instead.
     */
    private int isVip = 0;

    /**
     * Null until the first successful baseInfo response.
     */
    private UserInfo mUserInfo;
    /**
     * Both start at 0 and are set only by row taps.
     */
    private int userId;
    private int mPosition;

    public static FirstMapFragment newInstance() {
        return new FirstMapFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registration happens with every view creation and onDestroyView unregisters again, so
        // no event arrives while no view is bound; the isRegistered check in onDestroy keeps
        // unregister to a subscriber that is actually registered.
        EventBus.getDefault().register(this);
        View view = inflater.inflate(R.layout.fragment_first_map, container, false);
        // Binding must come before addMapFragment, because initRvList configures mRvMap.
        mUnbinder = ButterKnife.bind(this, view);
        addMapFragment();
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    /**
     * Builds the starting list [self, blank] from values cached in UserInfoManager, so the strip
     * shows before any request completes, then looks up the map child fragment whose aMap
     * LocationInfoEvent draws on.
     */
    private void addMapFragment() {
        mPersonListInfo = new ArrayList<>();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setRemarkName("我自己");
        mPerson.setUid(UserInfoManager.getUserId());
        mPersonListInfo.add(mPerson);// 首个标记为自己位置
        // The empty entry at the end is the placeholder row; every rebuild path except the
        // tokenless branch of getList ends the list with one.
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);

        mMapFragment = (MapFragment)
                getChildFragmentManager().findFragmentById(R.id.first_map_fragment);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // onResume does not run when a hidden fragment is shown again, so showing it also triggers
        // the refresh; hiding does nothing.
        if (!hidden) {
            if(!FirstLoginWidgetUtil.isLogin()){
                return;
            }
            getUserBaseInfo();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logged-out users keep whatever list is showing and no request is made.
        if(!FirstLoginWidgetUtil.isLogin()){
            return;
        }
        getUserBaseInfo();
    }

    /**
     * First step of the refresh chain baseInfo, then getList, then initRvList. A response that
     * does not parse returns before any field changes.
     */
    private void getUserBaseInfo() {
        NetSuccessResultCallback callback = new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                UserInfo userInfo = DataAnalysisUtil.jsonToBean(result, UserInfo.class);
                if (userInfo == null) return;
                mUserInfo = userInfo;
                isVip = mUserInfo.getIsVip();
                // Stores the server id so the own-row uid comparison in the click listener matches
                // the uid set on mPerson just below.
                UserInfoManager.setUserId(mUserInfo.getId());
                if(mPerson != null){
                    mPerson.setAvatar(mUserInfo.getAvatar());
                    mPerson.setUid(mUserInfo.getId());
                    mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
                    mPerson.setRemarkName(mUserInfo.getName());

                    // Trims the list to [self] so getList can append friends and the placeholder.
                    mPersonListInfo.clear();
                    mPersonListInfo.add(mPerson);
                    getList();
                }
            }
        };
        // No parameters are sent for baseInfo.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", callback);
    }

    /**
     * With no token the list stays [self] with no placeholder row; otherwise the watch list
     * response rebuilds it. Example: two friends A and B give [self, A, B, blank], four rows.
     */
    private void getList() {
        if(TextUtils.isEmpty(UserInfoManager.getUserToken())){
            initRvList(mPersonListInfo);
        }else{
            ArrayMap<String, String> arrayMap = new ArrayMap<>();
            NetRequestUtil.netSuccessRequest(getBaseActivity(), arrayMap, "/v1/watch/getList", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    List<PersonListInfo> list = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                    // Friends go between the own entry and the trailing placeholder; an empty
                    // result leaves just [self, blank]. Starting again from [self] keeps a reload
                    // that overlaps another from adding the friends twice.
                    mPersonListInfo.clear();
                    mPersonListInfo.add(mPerson);
                    if(list.size()>0){
                        mPersonListInfo.addAll(list);
                    }
                    // 添加空布局显示"添加他为的按钮"
                    mPersonListInfo.add(new PersonListInfo());
                    initRvList(mPersonListInfo);
                }
            });
        }
    }

    /**
     * Creates a fresh adapter each time, so it gets the isVip value current at the call. The click
     * listener reads rows from the passed list, and every caller passes mPersonListInfo, so later
     * refills are seen by the listener.
     */
    private void initRvList(List<PersonListInfo> personListInfo) {
        mFirstMapAdapter = new FirstMapAdapter(isVip, getBaseActivity(), R.layout.item_first_map, personListInfo);
        mRvMap.setLayoutManager(new LinearLayoutManager(getBaseActivity(), RecyclerView.HORIZONTAL, false));
        mRvMap.setAdapter(mFirstMapAdapter);
        mFirstMapAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
        mFirstMapAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // ll_info and tv_trick run the same logic, except that only ll_info is throttled
                // by singleClick.
                int id = view.getId();
                if (id == R.id.ll_info) {
                    if (!ViewClickUtil.singleClick()) return;
                    // ll_info and tv_trick taps record the row. deleteMyFriend later uses userId
                    // and mPosition, so the friend that gets deleted is the one last opened.
                    mPosition = position;
                    userId = personListInfo.get(position).getUid();
                    // The own row is found by uid, not by position 0; it opens the track screen
                    // without a membership check and with an empty geodesc.
                    if (UserInfoManager.getUserId() == personListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", personListInfo.get(position).getUid());
                        bundle.putString("phonenum", personListInfo.get(position).getPhone());
                        bundle.putString("remarkName", personListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", personListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", personListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", personListInfo.get(position).getGeo());
                        bundle.putString("geodesc", "");
                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    } else {
                        // Membership is read from mUserInfo here, not from isVip; non-members get
                        // a rights message instead of the track screen, and a friend's geodesc is
                        // sent only on the member path.
                        if (mUserInfo.getIsVip() == 0) {//非会员
                            ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                        } else {//会员
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", personListInfo.get(position).getUid());
                            bundle.putString("phonenum", personListInfo.get(position).getPhone());
                            bundle.putString("remarkName", personListInfo.get(position).getRemarkName());
                            bundle.putString("avatar", personListInfo.get(position).getAvatar());
                            bundle.putString("onlineTime", personListInfo.get(position).getOnlineTime());
                            bundle.putString("geo", personListInfo.get(position).getGeo());
                            bundle.putString("geodesc", personListInfo.get(position).getGeoDesc());
                            getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                        }
                    }
                } else if (id == R.id.tv_trick) {
                    mPosition = position;
                    userId = personListInfo.get(position).getUid();
                    if (UserInfoManager.getUserId() == personListInfo.get(position).getUid()) {
                        Bundle bundle = new Bundle();
                        bundle.putInt("uid", personListInfo.get(position).getUid());
                        bundle.putString("phonenum", personListInfo.get(position).getPhone());
                        bundle.putString("remarkName", personListInfo.get(position).getRemarkName());
                        bundle.putString("avatar", personListInfo.get(position).getAvatar());
                        bundle.putString("onlineTime", personListInfo.get(position).getOnlineTime());
                        bundle.putString("geo", personListInfo.get(position).getGeo());
                        bundle.putString("geodesc", "");
                        getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                    } else {
                        if (mUserInfo.getIsVip() == 0) {//非会员
                            ActivityUtil.showChatRightMsgView(getBaseActivity(), "", 1);
                        } else {//会员
                            Bundle bundle = new Bundle();
                            bundle.putInt("uid", personListInfo.get(position).getUid());
                            bundle.putString("phonenum", personListInfo.get(position).getPhone());
                            bundle.putString("remarkName", personListInfo.get(position).getRemarkName());
                            bundle.putString("avatar", personListInfo.get(position).getAvatar());
                            bundle.putString("onlineTime", personListInfo.get(position).getOnlineTime());
                            bundle.putString("geo", personListInfo.get(position).getGeo());
                            bundle.putString("geodesc", personListInfo.get(position).getGeoDesc());
                            getBaseActivity().toActivity(FirstTrackActivity.class, bundle);
                        }
                    }
                } else if (id == R.id.ll_add) {
                    // When startLoginActivity returns true the add screen is not opened.
                    if(FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
                    ActivityUtil.startAddLoveTaActivity(getBaseActivity());
                }
            }
        });
    }

    @Override
    @SuppressLint("MissingPermission")
    public void onDestroyView() {
        super.onDestroyView();
        // Stops location updates and events together with the view. After unbind, the bound view
        // fields are null.
        LocationUtils.unregister();
        mUnbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Checks run in order: login, empty field, length, loaded user info, membership. Only the
     * length is tested, so any input of 11 or more characters passes; for example 7 characters
     * gives the correct-number toast.
     */
    @OnClick(R2.id.tv_add_ta)
    public void onClick(View view) {
        if (view.getId() == R.id.tv_add_ta) {
            if(FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            if (TextUtils.isEmpty(mEtPhoneNum.getText().toString())) {
                ToastUtils.showLong("请输入的手机号");
            } else {
                if (mEtPhoneNum.getText().toString().length() < 11) {
                    ToastUtils.showLong("请输入正确的手机号");
                } else {
                    // The membership check reads mUserInfo directly, not the cached isVip field;
                    // the tap is ignored until a baseInfo response has filled it.
                    if (mUserInfo == null) return;
                    if (mUserInfo.getIsVip() == 0) {
                        ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                        ActivityUtil.startBuyVipActivity();
                    } else {
                        Bundle bundle = new Bundle();
                        // The field text is passed unchanged as phoneNum.
                        bundle.putString("phoneNum", mEtPhoneNum.getText().toString());
                        getBaseActivity().toActivity(AddLoveTaActivity.class, bundle);
                    }
                }
            }
        }
    }

    /**
     * Runs on the main thread because it touches the map. It updates the own entry's address text
     * and adds one marker at the reported point; each event adds another marker, and this class
     * removes none. The text change does not by itself call initRvList.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LocationInfoEvent(LocationInfoEvent locationInfoEvent) {
        if (locationInfoEvent != null) {
            L.v("时间", "定位");
            mPerson.setGeoDesc(locationInfoEvent.getLocationInfo());
            MarkerOptions options = new MarkerOptions();//定义Maker坐标点
            options.position(locationInfoEvent.getLatLng());//Marker的点的位置。
            options.draggable(true);//设置Marker可拖动
            options.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.img_first_map_location)));
            options.setFlat(false);//设置marker不平贴地图
            // Anchor 0.5, 0.5 puts the icon's center on the coordinate.
            options.anchor(0.5f, 0.5f);
            mMapFragment.aMap.addMarker(options);
        }
    }

    /**
     * Resets to [self, blank] and clears only the avatar; the name, uid and address on mPerson
     * keep their last values.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent logoutEvent) {
        mPersonListInfo.clear();
        mPerson.setAvatar("");
        mPersonListInfo.add(mPerson);
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void deleteMyFriend(DeleteFriendEvent event) {
        // userId and mPosition come from the last ll_info or tv_trick tap; the event carries no id
        // of its own.
        delete(userId, mPosition);
    }

    /**
     * Sends the uid as a decimal string, so 42 becomes "42"; on success it reruns the whole
     * baseInfo and getList chain, so the strip is rebuilt from server data rather than by removing
     * the row locally.
     */
    private void delete(int uid, int position) {
        Map<String, String> params = new ArrayMap<>();
        params.put("uid", uid + "");//关注的uid
        NetRequestUtil.netSuccessRequest(getBaseActivity(), params, "/v1/watch/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                getUserBaseInfo();
            }
        });
    }

    /**
     * Marks "firstlocation" as "1" in shared preferences, then rebuilds [self, blank] from cached
     * UserInfoManager values exactly as addMapFragment does, without any request.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void RefreshEvent(RefreshEvent refreshEvent) {
        SPStaticUtils.put("firstlocation", "1");//第一次定位

        mPersonListInfo.clear();
        mPerson.setAvatar(UserInfoManager.getUserAvatar());
        mPerson.setGeo("");
        mPerson.setGeoDesc(UserInfoManager.getAddressInfo());
        mPerson.setOnlineTime("在线");
        mPerson.setPhone("");
        mPerson.setRemarkName("我自己");
        mPerson.setUid(UserInfoManager.getUserId());
        mPersonListInfo.add(mPerson);// 首个标记为自己位置
        mPersonListInfo.add(new PersonListInfo());
        initRvList(mPersonListInfo);
    }

}
