/*
 * Builds its layout in code: a notice text that takes all free width, and a close cross after it.
 * The two taps differ in what they record. A tap on the text hides the bar and routes through
 * ARouter to the notice screen, but keeps mViewShow true. Only the cross sets mViewShow to false.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * A bar announcing a friend request: tapping it opens the notice screen, the cross closes it for
 * good (isViewShow() then answers false).
 */
public class AddFriendNoticeView extends LinearLayout {
    private final TextView mTvNotice;
    /**
     * Starts true, and only the cross's listener clears it; nothing in this class sets it back to
     * true.
     */
    private boolean mViewShow = true;

    public AddFriendNoticeView(Context context) {
        this(context, null);
    }

    public AddFriendNoticeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setBackgroundColor(Color.parseColor("#FFFFF4E5"));
        int pad = dp(12);
        // Horizontal padding is 12 dp and vertical padding is half of it, 6 dp.
        setPadding(pad, pad / 2, pad, pad / 2);
        mTvNotice = new TextView(context);
        mTvNotice.setTextColor(Color.parseColor("#FFFF8A00"));
        mTvNotice.setTextSize(14);
        // A width of 0 with weight 1 lets the notice fill whatever space the cross leaves.
        addView(mTvNotice, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        TextView close = new TextView(context);
        close.setText("×");
        close.setTextSize(18);
        close.setPadding(pad, 0, 0, 0);
        addView(close);
        mTvNotice.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Hides the bar but leaves mViewShow true, so isViewShow() still answers true
                // after this tap.
                setVisibility(GONE);
                ARouter.getInstance().build("/first/firstNoticeActivity").navigation(getContext());
            }
        });
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mViewShow = false;
                setVisibility(GONE);
            }
        });
    }

    public boolean isViewShow() {
        return mViewShow;
    }

    /**
     * Only sets the text, for example the phone followed by the request sentence. It does not
     * change visibility, so a bar hidden by either tap stays hidden until the caller shows it.
     */
    public void showView(String phone) {
        mTvNotice.setText(phone + " 请求添加您为好友，点击查看");
    }

    private int dp(int value) {
        // Converts dp to pixels and truncates, for example 12 dp at density 2.0 gives 24 px.
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
