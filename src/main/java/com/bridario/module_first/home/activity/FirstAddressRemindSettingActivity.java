/*
 * Loads the watch list from "/v1/watch/getList" into mFriends and shows the friend at mPosition,
 * with that friend's in/out places in a list backed by mLocations. Every change goes through
 * showFriend, which rebuilds mLocations, the header and the empty view from mFriends and
 * mPosition. Picking another friend only changes mPosition and redraws from the cached list, with
 * no request. Adding a place posts the user's stored position for the selected friend's uid and
 * then reloads the whole list. Until the first response arrives mFriends is empty, so the picker
 * does nothing and adding refuses.
 */
package com.bridario.module_first.home.activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Address reminders of one friend (extra "posstion": index in the watch list): lists the places
 * and adds the user's current position as a new one. Tapping the friend switches to another.
 */
@Route(path = "/fourth/AddressRemindSettingActivity")
public class FirstAddressRemindSettingActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.tv_friend_phone)
    TextView mTvFriendPhone;
    @BindView(R2.id.tv_empty_content)
    TextView mTvEmptyContent;
    @BindView(R2.id.ll_add_address)
    LinearLayout mLlAddAddress;
    @BindView(R2.id.ll_empty)
    LinearLayout mLlEmpty;
    @BindView(R2.id.rv_address_remind)
    RecyclerView mRvAddressRemind;

    /**
     * Replaced as a whole by each load, not edited in place.
     */
    private List<PersonListInfo> mFriends = new ArrayList<>();
    /**
     * The adapter holds this same list, so it is changed only with clear and addAll; assigning a
     * new list would leave the adapter showing the old one.
     */
    private final List<PersonListInfo.InOutLocationsBean> mLocations = new ArrayList<>();
    private BaseQuickAdapter<PersonListInfo.InOutLocationsBean, BaseViewHolder> mAdapter;
    /**
     * An index into mFriends. It can be out of range, for example when the default 0 meets an
     * empty list, so every read goes through hasFriend().
     */
    private int mPosition;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_address_remind_setting);
        ButterKnife.bind(this);
        initTopbar("地址提醒");
        // Falls back to 0, the first friend, when the intent has no such extra.
        mPosition = getIntent().getIntExtra("posstion", 0);
        mRvAddressRemind.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BaseQuickAdapter<PersonListInfo.InOutLocationsBean, BaseViewHolder>(R.layout.item_first_address_remind, mLocations) {
            @Override
            protected void convert(BaseViewHolder helper, PersonListInfo.InOutLocationsBean item) {
                helper.setText(R.id.tv_remind_address, item.address);
                // An item with radius 500 reads "到达或离开 500 米范围内时提醒".
                helper.setText(R.id.tv_remind_radius, "到达或离开 " + item.radius + " 米范围内时提醒");
            }
        };
        mRvAddressRemind.setAdapter(mAdapter);
        loadFriends();
    }

    private void loadFriends() {
        NetRequestUtil.netSuccessRequest(this, null, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mFriends = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                // mPosition is kept across reloads, so the same index is shown again; if the list
                // shrank past it, the no-friend branch runs instead.
                showFriend();
            }
        });
    }

    private boolean hasFriend() {
        // With 3 friends the valid indexes are 0 to 2; mPosition 3 or -1 gives false.
        return mPosition >= 0 && mPosition < mFriends.size();
    }

    private void showFriend() {
        // Clearing first drops the previous friend's places before the new ones are added.
        mLocations.clear();
        if (hasFriend()) {
            PersonListInfo friend = mFriends.get(mPosition);
            // Shows "remark phone" when a remark name exists and the phone alone otherwise.
            mTvFriendPhone.setText(TextUtils.isEmpty(friend.getRemarkName()) ? friend.getPhone() : friend.getRemarkName() + " " + friend.getPhone());
            mTvEmptyContent.setText("还没有为TA设置地址提醒");
            // Null locations leave the list empty, so the empty view with the no-reminder text
            // appears.
            if (friend.getInOutLocations() != null) {
                mLocations.addAll(friend.getInOutLocations());
            }
        } else {
            mTvFriendPhone.setText("暂无好友");
            mTvEmptyContent.setText("添加好友后才能设置地址提醒");
        }
        // The empty view covers both cases, no friend and a friend with no places; the text set
        // above tells them apart.
        mLlEmpty.setVisibility(mLocations.isEmpty() ? View.VISIBLE : View.GONE);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    @OnClick({R2.id.tv_friend_phone, R2.id.ll_add_address})
    public void onClick(View view) {
        if (view.getId() == R.id.tv_friend_phone) {
            if (mFriends.isEmpty()) {
                return;
            }
            String[] names = new String[mFriends.size()];
            for (int i = 0; i < names.length; i++) {
                PersonListInfo friend = mFriends.get(i);
                // The picker shows the remark name alone when present, unlike the header, which
                // shows remark and phone.
                names[i] = TextUtils.isEmpty(friend.getRemarkName()) ? friend.getPhone() : friend.getRemarkName();
            }
            new AlertDialog.Builder(this).setTitle("选择好友").setItems(names, new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    // Dialog items were built in mFriends order, so the tapped index can serve
                    // directly as mPosition.
                    mPosition = which;
                    showFriend();
                }
            }).show();
        } else if (view.getId() == R.id.ll_add_address) {
            if (!hasFriend()) {
                ToastUtils.showLong("请先添加好友");
                return;
            }
            // Only checked once a friend exists; both coordinates must be non-empty.
            if (TextUtils.isEmpty(UserInfoManager.getLatitudeStr()) || TextUtils.isEmpty(UserInfoManager.getLongitudeStr())) {
                ToastUtils.showLong("暂无位置信息");
                return;
            }
            Map<String, String> params = new ArrayMap<>();
            params.put("uid", "" + mFriends.get(mPosition).getUid());
            params.put("address", UserInfoManager.getAddressInfo());
            // Sent as one "lat,lng" string, latitude first.
            params.put("geo", UserInfoManager.getLatitudeStr() + "," + UserInfoManager.getLongitudeStr());
            // Every reminder added here uses a fixed 500 m radius.
            params.put("radius", "500");
            NetRequestUtil.netSuccessRequest(this, params, "/v1/watch/setAddressRemind", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("已添加地址提醒");
                    // Reloads from the server instead of appending locally, so the list shows what
                    // the backend stored.
                    loadFriends();
                }
            });
        }
    }
}
