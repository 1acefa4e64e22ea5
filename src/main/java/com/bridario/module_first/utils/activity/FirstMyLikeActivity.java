/*
 * Loads the user's watch list from the server and shows it in a vertical list, or shows a notice
 * panel when the server returns no entries. Tapping an entry posts a MyLikeClickEvent with that
 * person's uid and phone on the default EventBus, then closes the screen so a subscriber can
 * receive the choice. The adapter is built over mPersonListInfos, and the network callback fills
 * that same list before notifying the adapter.
 */
package com.bridario.module_first.utils.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.PersonListInfo;
import com.bridario.lib_common.event.MyLikeClickEvent;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.utils.adapter.FirstMyLikeAdapter;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class FirstMyLikeActivity extends BaseActivity {
    @BindView(R2.id.rv_my_like)
    RecyclerView mRvMyLike;
    @BindView(R2.id.ll_notice_bg)
    LinearLayout mLlNoticeBg;

    /**
     * Passed to the adapter by reference, so entries added here appear once notifyDataSetChanged
     * is called.
     */
    private List<PersonListInfo> mPersonListInfos = new ArrayList<>();
    private FirstMyLikeAdapter mMyLikeAdapter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_my_like);

        // Views must be bound before initData runs, because the callback reads mRvMyLike and
        // mLlNoticeBg.
        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        initTopbar("我关心的人");
        // The request is sent before initRvList creates the adapter. onSuccess calls a method on
        // mMyLikeAdapter, so the callback must arrive after initRvList below has run.
        getDataList();
        initRvList();
    }

    //获取数据
    private void getDataList() {
        // No request body is sent, and only the success path is handled here.
        NetRequestUtil.netSuccessRequest(this, null, "/v1/watch/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                List<PersonListInfo> infos = DataAnalysisUtil.jsonToArrayList(result, PersonListInfo.class);
                if (infos.size() == 0) {
                    mRvMyLike.setVisibility(View.GONE);
                    mLlNoticeBg.setVisibility(View.VISIBLE);
                } else {
                    mRvMyLike.setVisibility(View.VISIBLE);
                    mLlNoticeBg.setVisibility(View.GONE);
                    // Entries are appended without clearing first. getDataList runs once per
                    // onCreate, so the list is empty before this call.
                    mPersonListInfos.addAll(infos);
                    mMyLikeAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    private void initRvList() {
        mRvMyLike.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mMyLikeAdapter = new FirstMyLikeAdapter(this, R.layout.item_first_my_like, mPersonListInfos);
        mRvMyLike.setAdapter(mMyLikeAdapter);
        mMyLikeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Any exception in this block, such as a position outside the list, is swallowed
                // and the screen stays open.
                try {
                    PersonListInfo info = mPersonListInfos.get(position);
                    // The uid becomes a string by joining it with "", so a uid of 42 is sent as
                    // "42".
                    EventBus.getDefault().post(new MyLikeClickEvent(info.getUid() + "", info.getPhone()));
                    finish();
                } catch (Exception e) {
                }
            }
        });
    }
}
