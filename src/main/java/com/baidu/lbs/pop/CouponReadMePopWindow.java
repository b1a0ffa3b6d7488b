package com.baidu.lbs.pop;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

/**
 * The rules of a coupon of the given kind (1 direct, 2 spend-and-get, 3 new customer): one line
 * per entry over a dimmed screen; a tap anywhere closes them.
 */
public class CouponReadMePopWindow {
    private final View mAnchor;
    private final PopupWindow mPopupWindow;

    public CouponReadMePopWindow(Context context, View anchor, String[] lines, int activityType) {
        mAnchor = anchor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        LinearLayout card = new LinearLayout(context);
        card.setOrientation(LinearLayout.VERTICAL);
        card.setBackgroundColor(0xFFFFFFFF);
        card.setPadding(32, 32, 32, 32);
        if (lines != null) {
            for (String line : lines) {
                TextView text = new TextView(context);
                text.setText(line);
                card.addView(text);
            }
        }
        root.addView(card);
        root.setOnClickListener(v -> dismiss());
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        mPopupWindow.setFocusable(true);
    }

    public void show() {
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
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
