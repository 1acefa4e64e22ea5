/*
 * A subclass calls showGoods once with its RecyclerView and an adapter backed by mGoods. showGoods
 * fetches the plans, and a tap on a plan marks that one alone as default. buy() then sends the
 * plan marked isDefault == 1 with the pay type to "/v1/vip/createOrder", hands the returned order
 * number to PayService, and finishes only when that returns PAID.
 */
package com.bridario.module_first.mine.activity;

import android.view.View;

import androidx.collection.ArrayMap;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.ToastUtils;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.VIPAndDiamondInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.pay.PayService;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * What both VIP purchase screens share: the plans from the backend with the tapped one chosen, and
 * buying the chosen plan (an order on the backend, then payment).
 */
public abstract class BaseBuyVipActivity extends BaseActivity {
    /**
     * The adapter passed to showGoods must wrap this list, because the tap handler and the network
     * callback both change it in place.
     */
    protected final List<VIPAndDiamondInfo> mGoods = new ArrayList<>();

    protected void showGoods(RecyclerView rv, final BaseQuickAdapter<VIPAndDiamondInfo, BaseViewHolder> adapter) {
        rv.setLayoutManager(new LinearLayoutManager(this));
        rv.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter a, View view, int position) {
                // Marks exactly one plan: with 3 plans, a tap on position 1 leaves isDefault 0, 1,
                // 0. Before any tap, the server's own flags stand.
                for (int i = 0; i < mGoods.size(); i++) {
                    mGoods.get(i).isDefault = i == position ? 1 : 0;
                }
                adapter.notifyDataSetChanged();
            }
        });
        NetRequestUtil.netSuccessRequest(this, null, "/v1/vip/getGoodsList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // New contents replace the old ones, so any earlier tap-made choice gives way to
                // the server's isDefault values.
                mGoods.clear();
                mGoods.addAll(DataAnalysisUtil.jsonToArrayList(result, VIPAndDiamondInfo.class));
                adapter.notifyDataSetChanged();
            }
        });
    }

    /** Orders the chosen plan and pays it with WeChat Pay (1) or Alipay (2). */
    protected void buy(final int payType) {
        Map<String, String> params = new ArrayMap<>();
        // put overwrites, so if several plans carry 1 the last one is sent; if none does, the
        // request goes without goodsId.
        for (VIPAndDiamondInfo goods : mGoods) {
            if (goods.getIsDefault() == 1) {
                params.put("goodsId", "" + goods.getId());
            }
        }
        // The pay type goes as text, "1" or "2".
        params.put("payType", "" + payType);
        NetRequestUtil.netSuccessRequest(this, params, "/v1/vip/createOrder", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String orderNo) {
                // The response string is taken as the order number and paid with the same pay
                // type. Any result other than PAID keeps the screen open with a toast.
                if (PayService.current.pay(orderNo, payType) == PayService.PAID) {
                    ToastUtils.showLong("开通成功");
                    finish();
                } else {
                    ToastUtils.showLong("支付未完成，会员未开通");
                }
            }
        });
    }
}
