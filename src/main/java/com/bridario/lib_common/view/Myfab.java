/*
 * Stacks a menu column, hidden at first, above a round main button; both are built in code by
 * button(). setIcon fills the column with round white icons. Taps on the main button and on the
 * icons both go through setMenuOpen, which sets the column's visibility and the main button's
 * rotation together so the two never disagree. The listener is read when a tap happens, so it can
 * be set before or after setIcon.
 */
package com.bridario.lib_common.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.List;

/**
 * A floating menu button: a tap on the main button shows or hides the icons above it; a tap on
 * icon n (1-based, in setIcon order) hides them and calls MenuListener.click(n).
 */
public class Myfab extends LinearLayout {
    private final LinearLayout mMenu;
    private final ImageView mMainButton;
    private MenuListener mMenuListener;

    public interface MenuListener {
        void click(int position);
    }

    public Myfab(Context context) {
        this(context, null);
    }

    public Myfab(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL);
        mMenu = new LinearLayout(context);
        mMenu.setOrientation(VERTICAL);
        // The menu starts closed, so the first tap on the main button opens it.
        mMenu.setVisibility(GONE);
        addView(mMenu);
        mMainButton = button(android.R.drawable.ic_input_add, Color.parseColor("#FF2D7CF6"));
        mMainButton.setColorFilter(Color.WHITE);
        addView(mMainButton);
        mMainButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Toggles from the current visibility, so open and close alternate on repeated
                // taps.
                setMenuOpen(mMenu.getVisibility() != VISIBLE);
            }
        });
    }

    public void setIcon(List<Integer> icons) {
        // Clears earlier icons so a second call replaces the menu instead of appending to it.
        mMenu.removeAllViews();
        for (int i = 0; i < icons.size(); i++) {
            ImageView icon = button(icons.get(i), Color.WHITE);
            // Each icon captures its own 1-based index: for icons [a, b, c], tapping b calls
            // click(2).
            final int position = i + 1;
            icon.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    setMenuOpen(false);
                    // The menu closes even with no listener set; with a null listener, an icon tap
                    // only closes the menu.
                    if (mMenuListener != null) mMenuListener.click(position);
                }
            });
            mMenu.addView(icon);
        }
    }

    public void setMenuListener(MenuListener menuListener) {
        mMenuListener = menuListener;
    }

    private void setMenuOpen(boolean open) {
        mMenu.setVisibility(open ? VISIBLE : GONE);
        // Open turns the main button 45 degrees, and closed turns it back to 0.
        mMainButton.setRotation(open ? 45 : 0);
    }

    /**
     * Makes a 52 dp square icon with 10 dp padding, an 8 dp top margin and an oval background in
     * the given color. At density 3.0 that is 156 px, 30 px and 24 px.
     */
    private ImageView button(int resId, int color) {
        float density = getResources().getDisplayMetrics().density;
        ImageView view = new ImageView(getContext());
        view.setImageResource(resId);
        int pad = (int) (10 * density);
        view.setPadding(pad, pad, pad, pad);
        GradientDrawable circle = new GradientDrawable();
        circle.setShape(GradientDrawable.OVAL);
        circle.setColor(color);
        view.setBackground(circle);
        int size = (int) (52 * density);
        LayoutParams params = new LayoutParams(size, size);
        params.topMargin = (int) (8 * density);
        view.setLayoutParams(params);
        return view;
    }
}
