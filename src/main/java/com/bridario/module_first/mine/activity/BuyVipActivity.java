package com.bridario.module_first.mine.activity;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bridario.module_first.R;
import com.bridario.module_first.mine.adapter.BuyVipAdapter;

/**
 * VIP purchase screen of the second UI, in the dark style: the plans, and buying the chosen one
 * with WeChat Pay.
 */
@Route(path = "/first/BuyVipActivity")
public class BuyVipActivity extends BaseBuyVipActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_buy_vip);
        initTopbar("开通会员");
        showGoods(findViewById(R.id.rv_goods_vip), new BuyVipAdapter(this, R.layout.item_buy_vip, mGoods));
        findViewById(R.id.tv_buy_vip).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                buy(1);
            }
        });
    }
}
