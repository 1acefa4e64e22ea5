/*
 * Each response replaces mList rather than editing it, and the adapter reads mList by position.
 * mMarkRead carries one setRefresh call over to the next response only. Every request goes through
 * NetRequestUtil with the host activity, so the fragment must be attached. The reload after agree
 * also reposts the counts.
 */
package com.bridario.lib_common.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.blankj.utilcode.util.SPStaticUtils;
import com.bridario.lib_common.R;
import com.bridario.lib_common.netRequestUtil.NetRequestUtil;
import com.bridario.lib_common.netRequestUtil.NetSuccessResultCallback;

import java.util.HashMap;
import java.util.Map;

/**
 * A notice tab: loads items {id, content, time} from {@link #getPath()}, lists them (an item with
 * canAgree offers to accept the friend request of applyUid) and posts the
 * count and the highest id. {@link #setRefresh()} marks everything read (stores that id under
 * {@link #getLastNumKey()}) and reloads.
 */
public abstract class NoticeListFragment extends Fragment {
    /**
     * Starts empty, so the adapter reports 0 items before the first response.
     */
    private JSONArray mList = new JSONArray();
    private RecyclerView.Adapter<RecyclerView.ViewHolder> mAdapter;
    private TextView mTvEmpty;
    /**
     * Set by setRefresh and cleared by the next response, so only that one load stores the read
     * marker.
     */
    private boolean mMarkRead;

    protected abstract String getPath();

    protected abstract String getLastNumKey();

    protected abstract void postNum(String num, String lastId);

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.common_fragment_notice_list, container, false);
        mTvEmpty = view.findViewById(R.id.tv_notice_empty);
        RecyclerView rv = view.findViewById(R.id.rv_notice);
        rv.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @NonNull
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                // ViewHolder is abstract, hence the empty anonymous subclass around the inflated
                // row.
                return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext())
                        .inflate(R.layout.common_item_notice, parent, false)) {
                };
            }

            @Override
            public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
                final JSONObject item = mList.getJSONObject(position);
                ((TextView) holder.itemView.findViewById(R.id.tv_notice_content)).setText(item.getString("content"));
                ((TextView) holder.itemView.findViewById(R.id.tv_notice_time)).setText(item.getString("time"));
                View agree = holder.itemView.findViewById(R.id.tv_notice_agree);
                // getBooleanValue gives false when canAgree is absent, so the button is hidden by
                // default. The listener is still set, but a GONE view takes no taps.
                agree.setVisibility(item.getBooleanValue("canAgree") ? View.VISIBLE : View.GONE);
                agree.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        agree(item.getString("applyUid"));
                    }
                });
            }

            @Override
            public int getItemCount() {
                return mList.size();
            }
        };
        rv.setAdapter(mAdapter);
        load();
        return view;
    }

    /**
     * Needs the view created, because the response handler writes mTvEmpty and mAdapter, which are
     * set in onCreateView.
     */
    public void setRefresh() {
        mMarkRead = true;
        load();
    }

    private void agree(String uid) {
        Map<String, String> params = new HashMap<>();
        params.put("uid", uid);
        NetRequestUtil.netSuccessRequest(requireActivity(), params, "/v1/watch/agree", new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                load();
            }
        });
    }

    private void load() {
        // Sends no params. requireActivity throws if the fragment is not attached when the load
        // starts.
        NetRequestUtil.netSuccessRequest(requireActivity(), null, getPath(), new NetSuccessResultCallback() {
            @Override
            public void onSuccess(String result) {
                JSONArray list = JSON.parseArray(result);
                // A null parse result becomes an empty array, so the count is 0 and lastId stays
                // 0.
                mList = list == null ? new JSONArray() : list;
                int lastId = 0;
                // lastId is the largest id, not the last one: ids 12, 15 and 9 give 15. A missing
                // id counts as 0, and an empty list gives 0.
                for (int i = 0; i < mList.size(); i++) {
                    lastId = Math.max(lastId, mList.getJSONObject(i).getIntValue("id"));
                }
                if (mMarkRead) {
                    // Cleared first, so later loads, such as the one after agree, leave the stored
                    // marker alone.
                    mMarkRead = false;
                    SPStaticUtils.put(getLastNumKey(), lastId);
                }
                mTvEmpty.setVisibility(mList.isEmpty() ? View.VISIBLE : View.GONE);
                mAdapter.notifyDataSetChanged();
                // Counts go out as strings: three items with ids up to 15 post "3" and "15".
                postNum("" + mList.size(), "" + lastId);
            }
        });
    }
}
