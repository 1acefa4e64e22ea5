package com.bridario.module_first.mine.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;
import com.bridario.module_first.mine.adapter.BuyVipAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * VIP plan list in the dark style; a tapped plan becomes the chosen one. Paying is not available yet.
 */
@Route(path = "/first/BuyVipActivity")
public class BuyVipActivity extends BaseActivity {
    private final List<VIPAndDiamondInfo> mGoods = new ArrayList<>();
    private BuyVipAdapter mAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        initTopbar("开通会员");
        RecyclerView rv = findViewById(R.id.rv_goods_vip);
        rv.setLayoutManager(new LinearLayoutManager(this));
        mAdapter = new BuyVipAdapter(this, R.layout.item_buy_vip, mGoods);
        rv.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener((adapter, view, position) -> {
            for (int i = 0; i < mGoods.size(); i++) {
                mGoods.get(i).isDefault = i == position ? 1 : 0;
            }
            mAdapter.notifyDataSetChanged();
        });
        findViewById(R.id.tv_buy_vip).setOnClickListener(v -> ToastUtils.showLong("暂未开通支付"));
        NetRequestUtil.netSuccessRequest(this, null, "/v1/vip/getGoodsList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                mGoods.clear();
                mGoods.addAll(DataAnalysisUtil.jsonToArrayList(result, VIPAndDiamondInfo.class));
                mAdapter.notifyDataSetChanged();
            }
        });
    }
}
