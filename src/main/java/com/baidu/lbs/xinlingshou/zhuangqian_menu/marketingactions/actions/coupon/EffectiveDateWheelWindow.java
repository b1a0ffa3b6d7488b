package com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import kankan.wheel.widget.WheelView;

/**
 * Bottom pop-up with one wheel of whole numbers from max down to min, between a label and a unit
 * (e.g. "有效期" ... "天"). Cancel or a tap outside closes it; the ok listener reads the value with
 * getEffectiveDate.
 */
public class EffectiveDateWheelWindow {
    private final View mAnchor;
    private final PopupWindow mPopupWindow;
    private final TextView mTitleView;
    private final TextView mOkView;
    private final WheelView mWheelView;
    private final int mMax;
    private final int mMin;

    public EffectiveDateWheelWindow(Context context, View anchor, int max, int min, String label, String unit) {
        mAnchor = anchor;
        mMax = max;
        mMin = min;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(0xFFFFFFFF);

        LinearLayout bar = new LinearLayout(context);
        TextView cancel = new TextView(context);
        cancel.setText("取消");
        cancel.setPadding(32, 24, 32, 24);
        cancel.setOnClickListener(v -> dismiss());
        mTitleView = new TextView(context);
        mTitleView.setGravity(Gravity.CENTER);
        mOkView = new TextView(context);
        mOkView.setText("确定");
        mOkView.setPadding(32, 24, 32, 24);
        bar.addView(cancel);
        bar.addView(mTitleView, new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(mOkView);
        root.addView(bar);

        LinearLayout row = new LinearLayout(context);
        row.setGravity(Gravity.CENTER);
        TextView labelView = new TextView(context);
        labelView.setText(label);
        mWheelView = new WheelView(context);
        mWheelView.setViewAdapter(new EffectiveDateWheelAdapter(context, min, max, 1));
        TextView unitView = new TextView(context);
        unitView.setText(unit);
        row.addView(labelView);
        row.addView(mWheelView);
        row.addView(unitView);
        root.addView(row);

        mPopupWindow = new PopupWindow(root, LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x7F000000));
        mPopupWindow.setFocusable(true);
        mPopupWindow.setOutsideTouchable(true);
    }

    public void setTitle(String title) {
        mTitleView.setText(title);
    }

    public void setOnOkClickListener(View.OnClickListener listener) {
        mOkView.setOnClickListener(listener);
    }

    /** Turns the wheel to this value, kept within min and max. */
    public void setEffectiveDate(int value) {
        int v = Math.max(mMin, Math.min(mMax, value));
        mWheelView.setCurrentItem(mMax - v);
    }

    public int getEffectiveDate() {
        return mMax - mWheelView.getCurrentItem();
    }

    public void show() {
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.BOTTOM, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
