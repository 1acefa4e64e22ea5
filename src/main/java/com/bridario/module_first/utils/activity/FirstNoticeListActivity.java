/*
 * Shows the reminders of one category. The category comes from the "title" extra, which sets the
 * header text and is also sent as typeName in the list request. The server's list is copied into
 * mNoticeListInfos, which the adapter shares, and an empty result shows the notice panel and hides
 * the edit button. The edit button shows or hides every item's delete icon, using btnSelected as
 * the toggle. A delete tap sends the item's id to the server, and on success the list reloads and
 * the toggle resets. The add button opens FirstAddNoticeActivity with the same title and closes
 * this screen.
 */
package com.bridario.module_first.utils.activity;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.bridario.lib_common.base.BaseActivity;
import com.bridario.lib_common.bean.NoticeListInfo;
import com.bridario.lib_common.netRequestUtil.DataAnalysisUtil;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;
import com.bridario.module_first.R;
import com.bridario.module_first.R2;
import com.bridario.module_first.utils.adapter.FirstNoticeListAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FirstNoticeListActivity extends BaseActivity {
    @BindView(R2.id.rv_notice_list)
    RecyclerView mRvNoticeList;
    @BindView(R2.id.ll_notice_bg)
    LinearLayout mLlNoticeBg;
    @BindView(R2.id.tv_add_notice)
    TextView mTvAddNotice;
    @BindView(R2.id.img_return)
    ImageView mImgReturn;
    @BindView(R2.id.tv_title)
    TextView mTvTitle;
    @BindView(R2.id.tv_edit)
    TextView mTvEdit;

    /**
     * Stays "" only when the intent has no extras. If extras exist without a "title" key,
     * getString returns null and that null is used for the header and the request.
     */
    private String mStrTitle = "";
    private FirstNoticeListAdapter mNoticeListAdapter;
    /**
     * true means the next edit tap shows the delete icons; false means the icons are showing and
     * the next tap hides them.
     */
    private boolean btnSelected = true;

    private List<NoticeListInfo> mNoticeListInfos = new ArrayList<>();

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_first_notice_list);

        ButterKnife.bind(this);
        initData();
    }

    private void initData() {
        //获取传参
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            mStrTitle = bundle.getString("title");
        }

        mTvTitle.setText(mStrTitle);
        // The adapter is created before the request is sent, so onSuccess always finds
        // mNoticeListAdapter set.
        initRvList();
        getDataList();
    }

    //获取数据
    private void getDataList() {
        Map<String, String> bodyMap = new ArrayMap<>();
        bodyMap.put("typeName", mStrTitle);
        NetRequestUtil.netSuccessRequest(this, bodyMap, "/v1/remind/getList", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                List<NoticeListInfo> infos = DataAnalysisUtil.jsonToArrayList(result, NoticeListInfo.class);
                // An empty result hides the edit button along with the list, since there are no
                // items to delete.
                if (infos.size() == 0) {
                    mRvNoticeList.setVisibility(View.GONE);
                    mLlNoticeBg.setVisibility(View.VISIBLE);
                    mTvEdit.setVisibility(View.GONE);
                } else {
                    mRvNoticeList.setVisibility(View.VISIBLE);
                    mLlNoticeBg.setVisibility(View.GONE);
                    mTvEdit.setVisibility(View.VISIBLE);
                    // The list is cleared before the refill because getDataList also runs after
                    // each delete, and appending would repeat the old entries.
                    mNoticeListInfos.clear();
                    mNoticeListInfos.addAll(infos);
                    mNoticeListAdapter.notifyDataSetChanged();
                }
            }
        });
    }

    //删除提醒
    private void deleteNotice(String id) {
        Map<String, String> bodyMap = new ArrayMap<>();
        bodyMap.put("remindId", id);
        NetRequestUtil.netSuccessRequest(this, bodyMap, "/v1/remind/delete", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                // Reloads from the server and puts the toggle and its label back to their starting
                // state, so the next edit tap shows the delete icons again.
                getDataList();
                btnSelected = true;
                mTvEdit.setText("编辑");
            }
        });
    }

    private void initRvList() {
        mRvNoticeList.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        mNoticeListAdapter = new FirstNoticeListAdapter(this, R.layout.item_first_notice_list, mNoticeListInfos);
        mRvNoticeList.setAdapter(mNoticeListAdapter);
        mNoticeListAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the delete icon act; clicks on any other child view are ignored.
                // The id is turned into a string, so 7 is sent as "7", and any exception is
                // swallowed.
                if (view.getId() == R.id.img_delete) {
                    try {
                        NoticeListInfo info = mNoticeListInfos.get(position);
                        deleteNotice(info.getId() + "");
                    } catch (Exception e) {
                    }
                }
            }
        });
    }

    @OnClick({R2.id.tv_add_notice, R2.id.img_return, R2.id.tv_edit})
    public void onClick(View view) {
        //点击事件
        int id = view.getId();
        if (id == R.id.img_return) {
            finish();
        } else if (id == R.id.tv_edit) {
            // Example: the first tap, with btnSelected true, sets every item's delete flag and
            // changes the label. btnSelected then becomes false, so the second tap clears the
            // flags and restores the label.
            if (btnSelected) {
                //编辑
                mTvEdit.setText("取消");
                for (NoticeListInfo info : mNoticeListInfos) {
                    info.setShowDeleteIcon(true);
                }
                mNoticeListAdapter.notifyDataSetChanged();
            } else {
                //取消
                mTvEdit.setText("编辑");
                for (NoticeListInfo info : mNoticeListInfos) {
                    info.setShowDeleteIcon(false);
                }
                mNoticeListAdapter.notifyDataSetChanged();
            }
            btnSelected = !btnSelected;
        } else if (id == R.id.tv_add_notice) {
            //跳转添加界面
            Bundle bundle = new Bundle();
            bundle.putString("title", mStrTitle);
            // The same title is passed so the add screen gets the category. This screen then
            // finishes, so it is not left in the back stack behind the add screen.
            toActivity(FirstAddNoticeActivity.class, bundle);
            finish();
        }
    }
}
