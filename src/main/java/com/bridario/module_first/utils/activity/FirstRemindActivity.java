/*
 * Shows a menu of six reminder categories. Each tile opens FirstNoticeListActivity with a fixed
 * title string, which that screen uses as its header and as the typeName sent to the server. The
 * return view closes this screen. Nothing is loaded here, so the screen only routes clicks.
 */
package com.bridario.module_first.utils.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bridario.lib_common.base.BaseActivity;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;

/**
 * onClick is called by the listeners set up in FirstRemindActivity_ViewBinding, not by registering
 * this activity as a listener.
 */
public class FirstRemindActivity extends BaseActivity implements View.OnClickListener {
    @BindView(R2.id.ll_date)
    LinearLayout mLlDate;
    @BindView(R2.id.ll_medicine)
    LinearLayout mLlMedicine;
    @BindView(R2.id.ll_work)
    LinearLayout mLlWork;
    @BindView(R2.id.ll_vegetables)
    LinearLayout mLlVegetables;
    @BindView(R2.id.ll_body)
    LinearLayout mLlBody;
    @BindView(R2.id.ll_fruits)
    LinearLayout mLlFruits;
    @BindView(R2.id.tv_return)
    TextView mTvReturn;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_remind);

        // Binds the seven views and their click listeners before any click can arrive.
        ButterKnife.bind(this);
        initData();
    }

    /**
     * Left empty because this screen has no data to load.
     */
    private void initData() {

    }

    @Override
    @OnClick({R2.id.ll_date, R2.id.ll_medicine, R2.id.ll_work, R2.id.ll_vegetables,
            R2.id.ll_body, R2.id.ll_fruits, R2.id.tv_return})
    public void onClick(View view) {
        int id = view.getId();
        // The category branches differ only in the title they pass, and that text becomes the
        // filter for the next screen's request.
        if (id == R.id.ll_date) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "约会提醒");
            // Category branches do not call finish, so going back returns to this menu.
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.ll_medicine) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "吃药提醒");
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.ll_work) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "下班提醒");
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.ll_vegetables) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "多吃蔬菜");
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.ll_body) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "锻炼身体");
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.ll_fruits) {
            //跳转界面
            Bundle bundle = new Bundle();
            bundle.putString("title", "多吃水果");
            toActivity(FirstNoticeListActivity.class, bundle);
        } else if (id == R.id.tv_return) {
            // Only the return view closes the menu.
            finish();
        }
    }
}
