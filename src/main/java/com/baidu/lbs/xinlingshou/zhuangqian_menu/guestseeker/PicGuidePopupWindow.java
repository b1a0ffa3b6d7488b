package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;

import java.util.List;

/**
 * The picture guide over a dimmed screen: its pages swipe in a pager, the indicator follows them
 * (its button on the last page closes the guide), and so does a page's button.
 */
public class PicGuidePopupWindow {
    private final View mAnchor;
    private final PopupWindow mPopupWindow;
    private final PicGuideAdapter mAdapter;
    private final PicGuideIndicator mIndicator;

    public PicGuidePopupWindow(Context context, View anchor) {
        mAnchor = anchor;
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER);
        ViewPager pager = new ViewPager(context);
        mAdapter = new PicGuideAdapter(context);
        mAdapter.setPicGuideBtnDismissListener(v -> dismiss());
        pager.setAdapter(mAdapter);
        mIndicator = new PicGuideIndicator(context);
        mIndicator.setOnBtnClickListener(v -> dismiss());
        pager.addOnPageChangeListener(mIndicator);
        root.addView(pager, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1));
        root.addView(mIndicator);
        mPopupWindow = new PopupWindow(root, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        mPopupWindow.setBackgroundDrawable(new ColorDrawable(0x99000000));
        mPopupWindow.setFocusable(true);
    }

    public void setData(List<PicGuideModel> pics) {
        mAdapter.setData(pics);
        mIndicator.setCount(pics == null ? 0 : pics.size());
    }

    public void show() {
        try {
            mPopupWindow.showAtLocation(mAnchor, Gravity.CENTER, 0, 0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean isShowing() {
        return mPopupWindow.isShowing();
    }

    public void dismiss() {
        try {
            mPopupWindow.dismiss();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
