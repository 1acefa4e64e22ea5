/*
 * A full-width dark TextView inside this frame carries the message. showView sets the text, shows
 * the banner and schedules mHide to hide it 3000 ms later.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A banner that shows a new message's text for SHOW_MS milliseconds.
 */
public class NewMsgToastView extends FrameLayout {
    private static final long SHOW_MS = 3000;
    private final TextView mTvMsg;
    /**
     * Kept as one instance so removeCallbacks can find and cancel the hide that is already
     * pending.
     */
    private final Runnable mHide = new Runnable() {
        @Override
        public void run() {
            setVisibility(GONE);
        }
    };

    public NewMsgToastView(Context context) {
        this(context, null);
    }

    public NewMsgToastView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTvMsg = new TextView(context);
        mTvMsg.setBackgroundColor(Color.parseColor("#E6333333"));
        mTvMsg.setTextColor(Color.WHITE);
        mTvMsg.setTextSize(14);
        mTvMsg.setGravity(Gravity.CENTER_VERTICAL);
        int pad = (int) (12 * getResources().getDisplayMetrics().density);
        mTvMsg.setPadding(pad, pad, pad, pad);
        addView(mTvMsg, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void showView(Context context, String content) {
        mTvMsg.setText(content);
        setVisibility(VISIBLE);
        // Cancelling first gives each new message the full time. With messages at 0 ms and 2000
        // ms, the banner hides at 5000 ms, not at 3000 ms.
        removeCallbacks(mHide);
        postDelayed(mHide, SHOW_MS);
    }
}
