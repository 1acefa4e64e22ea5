/*
 * Tool-grid fragment whose six entries each open a feature screen, but only for a logged-in user.
 * ButterKnife binds the views and click handler in onCreateView and unbinds them in onDestroyView,
 * so the fields are valid only between those calls. Every click goes through onClick, which first
 * runs the login check and then either stops or navigates through the host BaseActivity.
 * getUserBaseInfo fetches the user record into mUserInfo.
 */
package com.bridario.module_first.utils.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bridario.lib_common.UserInfoManager;
import com.bridario.lib_common.activity.FamilyMissActivity;
import com.bridario.lib_common.base.BaseFragment;
import com.bridario.lib_common.bean.UserInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.lib_common.util.ActivityUtil;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.home.activity.FirstOneKeySosActivity;
import com.bridario.module_first.location.FirstLoginWidgetUtil;
import com.bridario.module_first.utils.activity.FirstAlarmdActivity;
import com.bridario.module_first.utils.activity.FirstRemindActivity;
import com.bridario.module_first.utils.activity.FirstShareTrackActivity;

public class FirstUtilFragment extends BaseFragment {

    @BindView(R2.id.ll_the_alarm)
    LinearLayout mLlTheAlarm;
    @BindView(R2.id.img_voice_book)
    ImageView mImgVoiceBook;
    @BindView(R2.id.img_trick_sharep)
    ImageView mImgTrickSharep;
    @BindView(R2.id.img_sweet_remind)
    ImageView mImgSweetRemind;
    @BindView(R2.id.img_sos_help)
    ImageView mImgSosHelp;
    @BindView(R2.id.ll_family_security)
    LinearLayout mLlFamilySecurity;

    /**
     * Returned by ButterKnife.bind. It is needed to clear the view fields and listeners when the
     * view is destroyed.
     */
    private Unbinder unbinder;

    /**
     * Filled only by the getUserBaseInfo callback. It stays null until a response parses.
     */
    private UserInfo mUserInfo;


    public static FirstUtilFragment newInstance() {
        return new FirstUtilFragment();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_first_util, container, false);
        // Binds against the inflated view, because the fragment has no content view of its own
        // yet. This fills the @BindView fields and wires onClick.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Runs after super.onDestroyView. Calling it without a prior onCreateView bind would fail
        // on the null unbinder.
        unbinder.unbind();
    }

    /**
     * Posts to the base-info endpoint with no parameters. The callback runs only on success, and a
     * response that does not parse leaves mUserInfo null and returns early.
     */
    private void getUserBaseInfo() {
        NetRequestUtil.netSuccessRequest(getActivity(), null, "/v1/user/baseInfo", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String responseStr) {
                mUserInfo = DataAnalysisUtil.jsonToBean(responseStr, UserInfo.class);
                if (mUserInfo == null) {
                    return;
                }

            }
        });
    }

    @OnClick({R2.id.ll_the_alarm,
            R2.id.img_voice_book,
            R2.id.img_trick_sharep,
            R2.id.img_sweet_remind,
            R2.id.img_sos_help,
            R2.id.ll_family_security})
    public void onClick(View view) {
        // Branches on the clicked view's id. Each branch first asks
        // FirstLoginWidgetUtil.startLoginActivity and returns when it reports true, so no feature
        // screen opens in that case.
        int i = view.getId();
        if (i == R.id.ll_the_alarm) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FirstAlarmdActivity.class);

        } else if (i == R.id.img_voice_book) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            ActivityUtil.startFakeCallActivity();

        } else if (i == R.id.img_trick_sharep) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            // Opens the track screen for the current user: the uid and avatar come from
            // UserInfoManager, while the phone label and online time are fixed strings and the
            // remark name is empty.
            Bundle bundle = new Bundle();
            bundle.putInt("uid", UserInfoManager.getUserId());
            bundle.putString("phonenum", "我自己");
            bundle.putString("remarkName", "");
            bundle.putString("avatar", UserInfoManager.getUserAvatar());
            bundle.putString("onlineTime", "1分钟前");
            getBaseActivity().toActivity(FirstShareTrackActivity.class, bundle);

        } else if (i == R.id.img_sweet_remind) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FirstRemindActivity.class);

        } else if (i == R.id.img_sos_help) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FirstOneKeySosActivity.class);

        } else if (i == R.id.ll_family_security) {
            if (FirstLoginWidgetUtil.startLoginActivity(getActivity())) return;
            getBaseActivity().toActivity(FamilyMissActivity.class);

        }
    }
}
