/*
 * Shows the profile tab: the user's name, phone, avatar and VIP state, a banner carousel, and a
 * set of entries that open other screens. When the fragment resumes while UserInfoManager reports
 * tab index 3, or when it is shown again, a logged-in user triggers two requests: base info, which
 * fills the views and is kept in mUserInfo, and banner data, which fills bannerList and the
 * carousel. EventBus events drive the edits. A nickname event updates the label and submits the
 * name. An image-path event uploads the file and then submits the avatar URL. A logout event
 * restores the placeholder look. Clicks are gated first by login and, for four icons, by the VIP
 * flag in mUserInfo.
 */
package com.bridario.module_first.mine.fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;
import androidx.core.content.ContextCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.alibaba.fastjson.JSON;
import com.blankj.utilcode.util.PermissionUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.netease.nimlib.sdk.NIMClient;
import com.netease.nimlib.sdk.auth.AuthService;
import com.qmuiteam.qmui.widget.QMUIRadiusImageView;
import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.MineTabBannerBean;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.callback.PostToUPaiYunCallback;
import com.bridario.lib_common.dialogFragment.ShareDialogFragment;
import com.bridario.lib_common.event.AvatarInfoEvent;
import com.bridario.lib_common.event.LogoutEvent;
import com.bridario.lib_common.event.SendImgPathEvent;
import com.bridario.lib_common.event.SetNickNameEvent;
import com.bridario.lib_common.netRequestUtil.ApiConfig;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.lib_common.util.GlideImageLoader;
import com.bridario.lib_common.util.ImageloaderUtil;
import com.bridario.lib_common.util.L;
import com.bridario.lib_common.util.MyDialogTool;
import com.bridario.lib_common.util.PostToUPaiYunUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.home.activity.AddLoveTaActivity;
import com.bridario.module_first.home.activity.FirstMainActivity;
import com.bridario.module_first.home.activity.FirstOneKeySosActivity;
import com.bridario.module_first.location.FirstLoginWidgetUtil;
import com.bridario.module_first.mine.activity.FirstLocationSettingActivity;
import com.bridario.module_first.mine.activity.FirstSettingActivity;
import com.youth.banner.Banner;
import com.youth.banner.listener.OnBannerListener;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class FirstMineFragment extends BaseFragment {
    private View mView;
    @BindView(R2.id.rl_buy_vip)
    RelativeLayout mRlBuyVip;
    @BindView(R2.id.rl_my_share)
    RelativeLayout mRlMyShare;
    @BindView(R2.id.rl_my_service)
    RelativeLayout mRlMyService;
    @BindView(R2.id.rl_use_note)
    RelativeLayout mRlUseNote;
    @BindView(R2.id.tv_buy_vip)
    TextView mTvBuyVip;
    @BindView(R2.id.rl_help_and_suggest)
    RelativeLayout mRlHelpAndSuggest;
    @BindView(R2.id.rl_free_vip)
    RelativeLayout mRlFreeVip;
    @BindView(R2.id.rl_my_setting)
    RelativeLayout mRlMySetting;
    @BindView(R2.id.rl_location_optimize)
    RelativeLayout mRlLocationOptimize;
    @BindView(R2.id.iv_sos)
    ImageView mIvSos;
    @BindView(R2.id.iv_trick)
    ImageView mIvTrick;
    @BindView(R2.id.iv_location)
    ImageView mIvLocation;
    @BindView(R2.id.iv_more)
    ImageView mIvMore;
    @BindView(R2.id.img_icon)
    QMUIRadiusImageView mImgIcon;
    @BindView(R2.id.tv_nick_name)
    TextView mTvNickName;
    @BindView(R2.id.tv_phone)
    TextView mTvPhone;
    @BindView(R2.id.tv_vip_expiration_time)
    TextView mTvVipExpirationTime;
    @BindView(R2.id.iv_vip)
    ImageView mIvVip;
    @BindView(R2.id.first_mine_banner)
    Banner mFirstMineBanner;
    @BindView(R2.id.ll_mine_vip_bg)
    LinearLayout mLlMineVipBg;
    /**
     * Last parsed base-info response. It is null until getUserBaseInfo succeeds, and a reply that
     * fails to parse sets it back to null. While logged in, onClick ignores every click as long as
     * it is null.
     */
    private UserInfo mUserInfo;
    /**
     * Replaced by each banner response. OnBannerClick indexes into it by carousel position, so it
     * must stay in the same order as the picUrl list that setBanner hands to the banner.
     */
    private List<MineTabBannerBean> bannerList = new ArrayList<>();

    /**
     * Returned by ButterKnife.bind in onCreateView and released in onDestroyView.
     */
    private Unbinder unbinder;
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Registered with the view and unregistered in onDestroyView, so no event arrives while
        // the views are unbound.
        EventBus.getDefault().register(this);
        mView = inflater.inflate(R.layout.fragment_first_mine, container, false);
        // Binding must happen before initData, because initData dereferences mFirstMineBanner.
        unbinder = ButterKnife.bind(this, mView);
        initData();
        return mView;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // After unbind the @BindView fields are null. The null checks in the event handlers and in
        // setDefaultUserData test for that state.
        unbinder.unbind();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // The isRegistered guard skips the unregister that onDestroyView has already done.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void SetNickNameEvent(SetNickNameEvent event){
        if (event.getNickName() == null) {
            return;
        }
        if (TextUtils.isEmpty(event.getNickName())) {
            return;
        }
        if (mTvNickName != null) {
            mTvNickName.setText(event.getNickName() + "  ");
        }
        changeUserInfo(event.getNickName(),"");
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LogoutEvent(LogoutEvent event){
        setDefaultUserData();
    }

    public static FirstMineFragment newInstance() {
        FirstMineFragment fragment = new FirstMineFragment();
        return fragment;
    }

    /**
     * Only wires the click listener. The banner's images come later from getBannerData, and the
     * listener reads bannerList at click time rather than a copy.
     */
    public void initData() {
        mFirstMineBanner.setOnBannerListener(new OnBannerListener() {
            @Override
            public void OnBannerClick(int position) {
                // openType 0 opens the link in-app, anything else in the external browser
                if (bannerList.get(position).openType == 0) {
                    // In-app route: opens the web view with the entry's title and link.
                    ActivityUtil.startWebViewActivity(bannerList.get(position).title,
                            bannerList.get(position).linkUrl);
                } else {
                    downloadByBrowser(bannerList.get(position).linkUrl);
                }
            }
        });
    }

    /**
     * Opens the URL through an ACTION_VIEW intent in the BROWSABLE category, so the system picks a
     * browser or another app that accepts the link.
     */
    private void downloadByBrowser(String url) {
        Intent intent = new Intent();
        intent.setAction(Intent.ACTION_VIEW);
        intent.addCategory(Intent.CATEGORY_BROWSABLE);
        intent.setData(Uri.parse(url));
        startActivity(intent);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refresh runs only when UserInfoManager reports tab index 3. A logged-out user sends no
        // request, and the views keep whatever they last showed.
        if (UserInfoManager.getCurTabIndex() == 3) {
            if (!FirstLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
            getBannerData();
        }
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            if (!FirstLoginWidgetUtil.isLogin()) {
                return;
            }
            getUserBaseInfo();
            getBannerData();
        }
    }

    /**
     * Restores the logged-out look: the non-VIP banner image, a hidden carousel, the placeholder
     * phone and nickname texts, the buy-VIP label and the default avatar.
     */
    private void setDefaultUserData() {
        mIvVip.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.img_first_mine_vip_banner));
        mFirstMineBanner.setVisibility(View.GONE);
        if (mTvPhone != null) {
            mTvPhone.setText("点击注册/登录");
        }
        if (mTvNickName != null) {
            mTvNickName.setText("点击设置自定义昵称 ");
        }

        if (mTvBuyVip != null) {
            mTvBuyVip.setText("开通VIP");
        }
        if (mImgIcon != null) {
            mImgIcon.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.img_avatar_default));
        }
    }

    /**
     * Posts to the base-info endpoint with no parameters. A parsed result replaces mUserInfo and
     * is pushed into the views by setUserData. A null parse returns before touching the views.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mUserInfo = DataAnalysisUtil.jsonToBean(result,UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }
                setUserData();
            }
        });
    }

    /**
     * Builds a map of only the non-empty fields and serializes it with fastjson. The JSON goes out
     * as the single form parameter newInfoJson. Example: ("Tom", "") gives {"name":"Tom"}, and
     * ("", url) gives {"avatar":url}. Two empty arguments send "{}".
     */
    private void changeUserInfo(String nickName, String avatar) {
        Map info = new ArrayMap();
        if (!TextUtils.isEmpty(nickName)) {
            info.put("name", nickName);
        }
        if (!TextUtils.isEmpty(avatar)) {
            info.put("avatar", avatar);
        }
        String json = JSON.toJSONString(info);
        Map<String, String> params = new ArrayMap<>();
        params.put("newInfoJson", json);
        NetRequestUtil.netSuccessRequest(getActivity(), params, "/v1/user/changeInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                ToastUtils.showLong("资料已提交，请等待审核通过~");
               // Only an avatar change refetches base info, so the new avatar URL is loaded from
               // the server reply. A name change was already written to the label by
               // SetNickNameEvent.
               if (!TextUtils.isEmpty(avatar)) {
                    getUserBaseInfo();
                }
            }
        });
    }

    private void getBannerData() {
        Map<String, String> params = new ArrayMap<>();
        // The scene value selects which banner set the endpoint returns.
        params.put("scene","myTabMiddle");
        NetRequestUtil.netSuccessRequest(getActivity(), params, "/v1/innerAd/getBannerData", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                bannerList.clear();
                // The parsed list replaces the old one, which is also why the click listener must
                // read the field at click time.
                bannerList = DataAnalysisUtil.jsonToArrayList(result, MineTabBannerBean.class);
                // An empty list hides the carousel. A non-empty list is loaded and shown.
                if (bannerList.size() == 0) {
                    mFirstMineBanner.setVisibility(View.GONE);
                } else {
                    setBanner();
                    mFirstMineBanner.setVisibility(View.VISIBLE);
                }
                // Checked last, so a true getIsFree hides the carousel even when banners arrived.
                if (UserInfoManager.getIsFree()) {
                    mFirstMineBanner.setVisibility(View.GONE);
                }
            }
        });
    }

    /**
     * Collects each banner's picUrl in list order, so carousel position i matches
     * bannerList.get(i) in OnBannerClick. The loader, images, style, auto-play and delay are all
     * set before start(), as the existing note requires.
     */
    private void setBanner() {
        List<String> list = new ArrayList<>();
        for (int i = 0; i < bannerList.size(); i++) {
            list.add(bannerList.get(i).picUrl);
        }
        mFirstMineBanner.setImageLoader(new GlideImageLoader());
        //设置图片集合
        mFirstMineBanner.setImages(list);
        mFirstMineBanner.setBannerStyle(0);
        mFirstMineBanner.startAutoPlay();
//设置轮播时间
        mFirstMineBanner.setDelayTime(3000);
//banner设置方法全部调用完毕时最后调用
        mFirstMineBanner.start();
    }


    /**
     * Needs a non-null mUserInfo and bound views. An empty name or phone falls back to the
     * placeholder texts used by setDefaultUserData.
     */
    private void setUserData() {
        mTvNickName.setText(TextUtils.isEmpty(mUserInfo.getName()) ? "点击设置自定义昵称  " : mUserInfo.getName() + "  ");
        mTvPhone.setText(TextUtils.isEmpty(mUserInfo.getPhone())?"点击注册/登录" : mUserInfo.getPhone());
        ImageloaderUtil.load(mImgIcon, mUserInfo.getAvatar());
        // The avatar is stored in UserInfoManager and broadcast along with the name and phone, so
        // other subscribers receive the same profile this fragment just displayed.
        UserInfoManager.setUserAvatar(mUserInfo.getAvatar());
        EventBus.getDefault().post(new AvatarInfoEvent(mUserInfo.getName(), mUserInfo.getPhone(), mUserInfo.getAvatar()));
        // Only isVip == 1 counts as a member. Any other value gets the buy label, the default
        // image and the visible mLlMineVipBg.
        mTvBuyVip.setText(mUserInfo.getIsVip() == 1 ? "立即续费" : "开通VIP");
        //如果用户是会员,会员续费显示另一张图
        if (mUserInfo.getIsVip() == 1) {
            mIvVip.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.img_first_mine_vip_banner1));
        } else {
            mIvVip.setImageDrawable(ContextCompat.getDrawable(getActivity(),R.drawable.img_first_mine_vip_banner));
        }
        if (mUserInfo.getIsVip() == 1) {
            mLlMineVipBg.setVisibility(View.GONE);
        } else {
            mLlMineVipBg.setVisibility(View.VISIBLE);
        }
        // Set for every user, VIP or not, with getVipLimitTime appended as returned.
        mTvVipExpirationTime.setText("到期时间：" + mUserInfo.getVipLimitTime());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveImgPathEvent(SendImgPathEvent event){
        postImgToUPaiYun(event);
    }

    /**
     * Request code passed to PictureSelector.forResult by both avatar-picker paths in onClick.
     */
    private static final int IMAGE_PICKER = 102;
    /**
     * The uploaded file's result becomes the avatar with an empty name, so only "avatar" is sent
     * to changeUserInfo. onFail shows the message, and the avatar shown stays as it was.
     */
    private void postImgToUPaiYun(final SendImgPathEvent event) {
        PostToUPaiYunUtil.postImgToUPaiYun(getActivity(), event.getPath(), new PostToUPaiYunCallback() {
            @Override
            public void onSuccess(String result) {
                // An empty name makes changeUserInfo send only the uploaded result as "avatar",
                // and its success handler then refetches base info.
                changeUserInfo("",result);
            }

            @Override
            public void onFail(String message) {
                ToastUtils.showLong(message);
            }
        });
    }
    @OnClick({R2.id.tv_phone, R2.id.img_icon, R2.id.tv_nick_name, R2.id.rl_buy_vip, R2.id.rl_my_share, R2.id.rl_my_service, R2.id.rl_use_note
    ,R2.id.rl_help_and_suggest, R2.id.rl_free_vip, R2.id.rl_my_setting, R2.id.rl_location_optimize, R2.id.iv_sos, R2.id.iv_trick, R2.id.iv_location, R2.id.iv_more})
    public void onClick(View view) {
        // A logged-in user with no loaded base info gets no response to any click. A logged-out
        // user passes through, so each branch can route to login.
        if (FirstLoginWidgetUtil.isLogin()) {
            if (mUserInfo == null) {
                return;
            }
        }
        int i = view.getId();
        if (i == R.id.img_icon) {
            // When startLoginActivity returns true, the branch stops here. The same check opens
            // most of the branches below.
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // The "camera" flag is stored as "1" after a grant. If it already holds "1", the
            // rationale dialog is skipped and permissions are requested directly.
            if (SPStaticUtils.getString("camera").equals("1")) {
                // On grant it requests STORAGE and CAMERA once more and opens the picker only from
                // that second grant. A denial at either step does nothing.
                PermissionUtils.permission("STORAGE","CAMERA").callback(new PermissionUtils.SimpleCallback() {
                    @Override
                    public void onGranted() {

                        //权限OK，进入下一步操作
                        PermissionUtils.permission("STORAGE","CAMERA").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                SPStaticUtils.put("camera", "1");
                                // Picker setup: images only, single selection, a fixed 1:1 crop
                                // with frame and grid, rotation and scaling allowed, no
                                // compression.
                                PictureSelector.create(getBaseActivity())
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .selectionMode(1)/* 是否单选 */
                                        .enableCrop(true)// 是否裁剪
                                        .compress(false)// 是否压缩
                                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                        .withAspectRatio(1, 1)//裁剪正方形
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .showCropFrame(true)//显示裁剪框
                                        .showCropGrid(true)//显示裁剪栅格
                                        .openClickSound(false)// 是否开启点击声音
                                        .previewEggs(true)// 预览图 压缩 一起做
                                        .rotateEnabled(true) // 裁剪是否可旋转图片
                                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                        .forResult(IMAGE_PICKER);
                            }

                            @Override
                            public void onDenied() {
                            }
                        }).request();
                    }

                    @Override
                    public void onDenied() {

                    }
                }).request();
            } else {
                // Rationale dialog built from a custom layout with a title, message, confirm label
                // and cancel label. Only confirm goes on to the permission request, and cancel
                // does nothing.
                MyDialogTool.showCustomLayoutDialog(getActivity(), R.layout.view_message_tip_dialog, "\u6743\u9650\u7533\u8bf7\u63d0\u793a",
                        "\u9009\u62e9\u66f4\u6362\u5934\u50cf\u529f\u80fd\u4f1a\u83b7\u53d6\u6444\u50cf\u5934\u6743\u9650\u548c\u672c\u5730\u5b58\u50a8\u6743\u9650\uff0c\u7528\u4e8e\u9009\u62e9\u672c\u5730\u56fe\u5e93\u4e2d\u7684\u56fe\u7247\u548c\u62cd\u7167\u3002\u662f\u5426\u5f00\u542f\u6743\u9650\uff1f",
                        "\u540c\u610f", "\u4e0d\u540c\u610f", new MyDialogTool.DialogCallBack() {
                    @Override
                    public void setOnConfrimListener() {
                        PermissionUtils.permission("STORAGE","CAMERA").callback(new PermissionUtils.SimpleCallback() {
                            @Override
                            public void onGranted() {
                                SPStaticUtils.put("camera", "1");
                                PictureSelector.create(getBaseActivity())
                                        .openGallery(PictureMimeType.ofImage())
                                        .theme(R.style.picture_default_style)
                                        .selectionMode(1)/* 是否单选 */
                                        .enableCrop(true)// 是否裁剪
                                        .compress(false)// 是否压缩
                                        .freeStyleCropEnabled(false)// 裁剪框是否可拖拽
                                        .withAspectRatio(1, 1)//裁剪正方形
                                        .circleDimmedLayer(false)// 是否圆形裁剪
                                        .showCropFrame(true)//显示裁剪框
                                        .showCropGrid(true)//显示裁剪栅格
                                        .openClickSound(false)// 是否开启点击声音
                                        .previewEggs(true)// 预览图 压缩 一起做
                                        .rotateEnabled(true) // 裁剪是否可旋转图片
                                        .scaleEnabled(true)// 裁剪是否可放大缩小图片
                                        .forResult(IMAGE_PICKER);

                            }

                            @Override
                            public void onDenied() {

                            }
                        }).request();
                    }

                    @Override
                    public void setOnCancelListener() {

                    }
                });
            }
        } else if (i == R.id.tv_phone) {
            // Phone and nickname clicks only route to login. A logged-in user gets no further
            // action here.
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
        } else if (i == R.id.tv_nick_name) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
        } else if (i == R.id.rl_buy_vip) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            ActivityUtil.startBuyVipActivity();

        } else if (i == R.id.rl_my_share) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Shown through the activity's platform FragmentManager with an empty tag.
            new ShareDialogFragment().show(getActivity().getFragmentManager(), "");

        } else if (i == R.id.rl_my_service) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            L.v("userNim:",UserInfoManager.getUserNimAccid());
            // Service page URL with two query parameters, the NIM account id and token,
            // concatenated as stored. Example: ServicePageUrl +
            // "?yunxinAccid=abc&yunxinToken=xyz".
            ActivityUtil.startWebViewActivity("在线客服",ApiConfig.ServicePageUrl + "?yunxinAccid=" + UserInfoManager.getUserNimAccid() + "&yunxinToken=" + UserInfoManager.getUserNimToken());

        } else if (i == R.id.rl_use_note) {
            // Opens without any login check.
            ActivityUtil.startWebViewActivity("使用教程",ApiConfig.GuidanceUrl);

        } else if (i == R.id.rl_help_and_suggest) {
            // Asks for confirmation without a login check. The negative button has a null listener
            // and only closes the dialog. The positive button calls deleteAccount.
            AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
            builder.setMessage("注销账号将删除此账号相关的所有数据，请谨慎操作！是否确认要注销？");
            builder.setNegativeButton("取消",null);
            builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    deleteAccount();
                }
            });
            builder.create().show();
        } else if (i == R.id.rl_free_vip) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Requests a trial with no parameters. On success it shows a toast and refetches base
            // info, so the VIP label, image and expiry update.
            NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/applyTryVip", new NetSuccessResultCallback() {
                @Override
                public void onSuccess(String result) {
                    ToastUtils.showLong("试用成功");
                    getUserBaseInfo();
                }
            });
        } else if (i == R.id.rl_my_setting) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FirstSettingActivity.class);
        } else if (i == R.id.rl_location_optimize) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            getBaseActivity().toActivity(FirstLocationSettingActivity.class);
        } else if (i == R.id.iv_sos) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            // Only isVip == 0 blocks the action: it shows a toast and opens the buy-VIP page.
            // iv_trick, iv_location and iv_more use the same gate.
            if (mUserInfo.getIsVip() == 0) {
                ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                ActivityUtil.startBuyVipActivity();
                return;
            }
            getBaseActivity().toActivity(FirstOneKeySosActivity.class);
        } else if (i == R.id.iv_trick) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            if (mUserInfo.getIsVip() == 0) {
                ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                ActivityUtil.startBuyVipActivity();
                return;
            }
            // iv_trick and iv_location both open AddLoveTaActivity.
            getBaseActivity().toActivity(AddLoveTaActivity.class);
        } else if (i == R.id.iv_location) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            if (mUserInfo.getIsVip() == 0) {
                ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                ActivityUtil.startBuyVipActivity();
                return;
            }
            getBaseActivity().toActivity(AddLoveTaActivity.class);
        } else if (i == R.id.iv_more) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) {
                return;
            }
            if (mUserInfo.getIsVip() == 0) {
                ToastUtils.showLong("您还不是会员，请开通vip解锁所有功能。");
                ActivityUtil.startBuyVipActivity();
                return;
            }
            // Switches the host through FirstMainActivity's static instance to fragment index 2.
            FirstMainActivity.instance.switchFragments(2);
        }
    }

    private void deleteAccount() {

        // Posts to the self-deletion endpoint. Nothing changes locally unless the request
        // succeeds.
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/deleteSelf", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Local data is cleared before LogoutEvent is posted, so subscribers handle the
                // logout after the stored user data has been removed.
                clearData();
                ToastUtils.showLong("注销成功");
                EventBus.getDefault().post(new LogoutEvent());
            }
        });
    }

    private void clearData() {
        // Logs out of the NIM session first, then wipes everything UserInfoManager holds.
        NIMClient.getService(AuthService.class).logout();
        UserInfoManager.removeAllData();
    }
}
