/*
 * Shows a list of picked items in a focusable PopupWindow placed above an anchor view, with a mask
 * view that closes it. The window height is computed once, at construction, from the display
 * height minus the anchor's height. On screens without a notch, the status bar height is also
 * subtracted. When shown, the inner container is capped at about two thirds of the display height.
 * The caller's dismiss listener is attached to the popup and is also called from the mask when the
 * popup is not showing.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.addproduct;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.utils.NotchScreenUtils;
import com.valravel.ebai.niceuilib.bq_adapter.BaseQuickAdapter;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.DisplayUtils;

public class PickedCommodityDialog {
    private PopupWindow popupWindow;
    private Activity activity;
    private View anchorView;
    private View rootView;
    private RecyclerView recyclerView;
    private PopupWindow.OnDismissListener dismissListener;
    private View maskView;
    private LinearLayout container;


    public PickedCommodityDialog(Activity activity, final View anchorView, final PopupWindow.OnDismissListener dismissListener) {
        this.activity = activity;
        this.anchorView = anchorView;
        this.dismissListener = dismissListener;
        initView();
    }

    private void initView() {
        rootView = View.inflate(activity, R.layout.pop_shopwindow_finaldata, null);
        maskView = rootView.findViewById(R.id.v_bg);
        maskView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The popup's own dismiss listener reports a shown popup's dismissal, so the
                // listener is called here only when the popup is not showing.
                if (!popupWindow.isShowing()) {
                    dismissListener.onDismiss();
                }
                dismiss();
            }
        });

        TextView textView = rootView.findViewById(R.id.btn_delete);
        textView.setTypeface(Typeface.DEFAULT_BOLD);

        container = rootView.findViewById(2131362970);
        recyclerView = rootView.findViewById(R.id.item_recyclerview);

        // getHeight is 0 until the anchor has been laid out. For example, a display of 2000px with
        // a 120px anchor and a 60px status bar gives 1820px without a notch and 1880px with one.
        int anchorViewHeight = anchorView.getHeight();
        int height = DisplayUtils.getDisplayHeight() - anchorViewHeight;

        //非异形屏时再减去状态栏高度
        if (!NotchScreenUtils.hasNotchScreen(activity)) {
            height = height - DeviceUtils.getStatusBarHeight();
        }

        // The focusable flag lets the popup take touch and key focus. Together with
        // outside-touchable, a touch outside the popup dismisses it and fires the dismiss
        // listener.
        popupWindow = new PopupWindow(rootView,
                ViewGroup.LayoutParams.MATCH_PARENT, height, true);

        //设置 popup 点击外边可以取消
        popupWindow.setOutsideTouchable(true);
        popupWindow.setOnDismissListener(dismissListener);
    }

    public void show() {
        if (!popupWindow.isShowing()) {
            try {

                // The posted check runs after the container has been measured, which happens after
                // showAtAnchor below. For example, a 2000px display gives a 1332px cap: a measured
                // height of 900 keeps wrap-content, while 1500 is fixed at 1332.
                final int maxShowHeight = (int) (DisplayUtils.getDisplayHeight() * 0.666);
                container.post(new Runnable() {
                    @Override
                    public void run() {
                        if (container.getMeasuredHeight() < maxShowHeight) {
                            container.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        } else {
                            container.setLayoutParams(new LinearLayout.LayoutParams(
                                    ViewGroup.LayoutParams.MATCH_PARENT, maxShowHeight));
                        }
                    }
                });
            } catch (Exception e) {
                e.printStackTrace();
            }

            showAtAnchor();
        }
    }

    private void showAtAnchor() {
        int anchorViewHeight = anchorView.getHeight();

        // Bottom gravity with a y offset equal to the anchor's height puts the popup's bottom edge
        // that far above the screen's bottom, leaving the anchor uncovered.
        popupWindow.showAtLocation(anchorView, Gravity.BOTTOM, 0, anchorViewHeight);
    }

    /**
     * This does nothing unless the popup is currently showing.
     */
    public void dismiss() {
        if (popupWindow != null && popupWindow.isShowing()) {
            try {
                popupWindow.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void setAdapter(RecyclerView.LayoutManager layoutManager, BaseQuickAdapter baseQuickAdapter) {
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(baseQuickAdapter);
    }
}
