// Stand-in for Android-PickerView's TimePickerView: a dialog with one NumberPicker per enabled field (year, month,
// day, hour, minute, second) kept inside the range date; confirming reports the chosen time.
package com.bigkoo.pickerview.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.bigkoo.pickerview.builder.TimePickerBuilder;

import java.util.Calendar;
import java.util.Locale;

public class TimePickerView {
    private static final int[] FIELDS = {Calendar.YEAR, Calendar.MONTH, Calendar.DAY_OF_MONTH,
            Calendar.HOUR_OF_DAY, Calendar.MINUTE, Calendar.SECOND};
    private final TimePickerBuilder mB;
    private final NumberPicker[] mPickers = new NumberPicker[6];
    private final Calendar mStart, mEnd, mCal;

    public TimePickerView(TimePickerBuilder builder) {
        mB = builder;
        mStart = bound(builder.startDate, 1900, 0, 1, 0, 0, 0);
        mEnd = bound(builder.endDate, 2100, 11, 31, 23, 59, 59);
        mCal = builder.date != null ? (Calendar) builder.date.clone() : Calendar.getInstance();
        mCal.set(Calendar.MILLISECOND, 0);
    }

    private static Calendar bound(Calendar c, int y, int mo, int d, int h, int mi, int s) {
        Calendar r = c != null ? (Calendar) c.clone() : Calendar.getInstance();
        if (c == null) r.set(y, mo, d, h, mi, s);
        r.set(Calendar.MILLISECOND, 0);
        return r;
    }

    public void show() {
        Context ctx = mB.context;
        int pad = dp(12);
        LinearLayout row = new LinearLayout(ctx);
        row.setGravity(Gravity.CENTER);
        row.setPadding(pad, pad, pad, pad);
        for (int i = 0; i < 6; i++) {
            NumberPicker p = new NumberPicker(ctx);
            mPickers[i] = p;
            if (!mB.type[i]) continue;
            final String label = mB.labels[i] == null ? "" : mB.labels[i];
            final int offset = i == 1 ? 1 : 0;
            final String format = i == 0 ? "%d" : "%02d";
            p.setFormatter(v -> String.format(Locale.US, format, v + offset) + (mB.centerLabel ? "" : label));
            p.setWrapSelectorWheel(false);
            p.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
            int spacing = (int) (sp(mB.contentTextSize) * (mB.lineSpacing - 1));
            p.setPadding(0, spacing, 0, spacing);
            // Below API level 29 this stub ignores the content text size and the centre text
            // colour, because NumberPicker only gained those setters in API 29; the library
            // applies both on every API level it supports.
            if (Build.VERSION.SDK_INT >= 29) {
                p.setTextSize(sp(mB.contentTextSize));
                if (mB.centerTextColor != null) p.setTextColor(mB.centerTextColor);
            }
            p.setOnValueChangedListener((picker, oldValue, newValue) -> refresh(true));
            row.addView(p, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
            if (mB.centerLabel) {
                TextView text = new TextView(ctx);
                text.setText(label);
                row.addView(text);
            }
        }
        refresh(false);

        TextView title = new TextView(ctx);
        title.setText(mB.title);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, mB.titleSize);
        if (mB.titleColor != null) title.setTextColor(mB.titleColor);
        title.setGravity(Gravity.CENTER);
        title.setPadding(pad, pad, pad, pad);
        LinearLayout content = new LinearLayout(ctx);
        content.setOrientation(LinearLayout.VERTICAL);
        View divider = new View(ctx);
        if (mB.dividerColor != null) divider.setBackgroundColor(mB.dividerColor);
        content.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
        content.addView(row);

        // This stub shows the picker as a centred AlertDialog of NumberPicker columns. The
        // library, by default, instead slides its own wheel views up from the bottom of the
        // activity.
        AlertDialog dialog = new AlertDialog.Builder(ctx)
                .setCustomTitle(title)
                .setView(content)
                .setNegativeButton(mB.cancelText, null)
                .setPositiveButton(mB.submitText, (d, which) -> {
                    refresh(true);
                    if (mB.listener != null) mB.listener.onTimeSelect(mCal.getTime(), null);
                })
                .create();
        dialog.show();
        if (mB.submitColor != null) dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mB.submitColor);
        if (mB.cancelColor != null) dialog.getButton(DialogInterface.BUTTON_NEGATIVE).setTextColor(mB.cancelColor);
    }

    private void refresh(boolean read) {
        if (read) {
            int day = mB.type[2] ? mPickers[2].getValue() : mCal.get(Calendar.DAY_OF_MONTH);
            mCal.set(Calendar.DAY_OF_MONTH, 1);
            for (int i = 0; i < 6; i++) {
                if (i != 2 && mB.type[i]) mCal.set(FIELDS[i], mPickers[i].getValue());
            }
            mCal.set(Calendar.DAY_OF_MONTH, Math.min(day, mCal.getActualMaximum(Calendar.DAY_OF_MONTH)));
        }
        if (mCal.before(mStart)) mCal.setTimeInMillis(mStart.getTimeInMillis());
        if (mCal.after(mEnd)) mCal.setTimeInMillis(mEnd.getTimeInMillis());
        boolean atStart = true, atEnd = true;
        for (int i = 0; i < 6; i++) {
            int field = FIELDS[i], value = mCal.get(field);
            NumberPicker p = mPickers[i];
            p.setMinValue(atStart ? mStart.get(field) : mCal.getActualMinimum(field));
            p.setMaxValue(atEnd ? mEnd.get(field) : mCal.getActualMaximum(field));
            p.setValue(value);
            atStart &= value == mStart.get(field);
            atEnd &= value == mEnd.get(field);
        }
    }

    private float sp(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, value, mB.context.getResources().getDisplayMetrics());
    }

    private int dp(int value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, mB.context.getResources().getDisplayMetrics());
    }
}
