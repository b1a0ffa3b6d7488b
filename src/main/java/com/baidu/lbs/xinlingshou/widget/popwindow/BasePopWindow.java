/*
 * Base for popups whose content comes from createContentView. The constructor wraps that view in a
 * full-width, wrap-height, focusable PopupWindow that closes on an outside touch. show and
 * show(parent, …) first dismiss any visible instance and dim the host window to alpha 0.5; the
 * default dismiss listener restores alpha 1. The context must be an Activity, because
 * backGroundAlpha and isActivityEnable cast it.
 */
package com.baidu.lbs.xinlingshou.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.baidu.lbs.xinlingshou.R;

public abstract class BasePopWindow {
    protected Context mContext;
    protected View mAnchor;
    protected PopupWindow mPopWindow;

    /**
     * Blocked so that subclasses must pass a context and an anchor.
     */
    private BasePopWindow() {
    }

    public BasePopWindow(Context context, View anchor) {
        mContext = context;
        mAnchor = anchor;
        // createContentView runs inside the base constructor, before the subclass's field
        // initializers. It can rely only on mContext and mAnchor.
        init();
    }

    public PopupWindow getmPopWindow() {
        return mPopWindow;
    }

    private void init() {
        View view = createContentView();
        mPopWindow = new PopupWindow(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // 设置弹框的内容视图
        mPopWindow.setContentView(view);
        // 设置弹框的背景,点返回键的时候会返回
        mPopWindow.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        // 获取焦点
        mPopWindow.setFocusable(true);
        // 触摸区域外的时候, 出去
        mPopWindow.setOutsideTouchable(true);
        // PopupWindow keeps a single dismiss listener, so a call to setOnDismissListener replaces
        // this one, and the alpha is no longer restored unless the caller does it.
        mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backGroundAlpha(mContext, 1f);
            }
        });

    }

    /**
     * Replaces the transparent background with a colour resource.
     */
    public void setBackgroundTransparent() {
        if (mPopWindow != null) {
            mPopWindow.setBackgroundDrawable(new ColorDrawable(mContext.getResources().getColor(2131100582)));
        }
    }

    /**
     * A non-focusable popup stops taking key events such as back. PopupWindow applies the change
     * on its next show or update.
     */
    public void dispatchEvent() {
        if (mPopWindow != null) {
            mPopWindow.setFocusable(false);
        }
    }

    public void setOnDismissListener(PopupWindow.OnDismissListener onDismissListener) {
        if (mPopWindow != null) {
            mPopWindow.setOnDismissListener(onDismissListener);
        }
    }


    public void dismiss() {
        if (mPopWindow == null) {
            return;
        }
        if (mPopWindow.isShowing()) {
            mPopWindow.dismiss();
        }
    }

    /**
     * Dismissing first lets a visible popup be shown again with the animation style set just
     * before it.
     */
    public void show() {
        if (mPopWindow == null) {
            return;
        }
        dismiss();
        backGroundAlpha(mContext, 0.5f);
        // 设置弹出窗体动画效果
        mPopWindow.setAnimationStyle(R.style.BottomDialogAnimation);
        mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * Places the popup's top at the anchor's bottom edge on screen. For example, an anchor at y
     * 200 with height 48 puts it at y 248. Unlike the show methods, this one does not dim the
     * background.
     */
    public void showBelow() {
        if (mPopWindow == null) {
            return;
        }
        dismiss();
        int[] location = new int[2];
        mAnchor.getLocationOnScreen(location);
        mPopWindow.showAtLocation(mAnchor, Gravity.NO_GRAVITY, 0, location[1] + mAnchor.getHeight());
    }


    /**
     * 展示POP
     * see {@link PopupWindow#showAtLocation(View, int, int, int)}
     */
    public void show(View parent, int gravity, int x, int y) {
        if (mPopWindow == null) {
            return;
        }
        dismiss();
        backGroundAlpha(mContext, 0.5f);
        mPopWindow.showAtLocation(parent, gravity, x, y);
    }

    // 设置屏幕透明度 0.0透明 1.0不透明
    protected void backGroundAlpha(Context context, float bgAlpha) {
        // The cast throws if the context is not an Activity.
        WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
        lp.alpha = bgAlpha;
        ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
        ((Activity) context).getWindow().setAttributes(lp);
    }

    protected abstract View createContentView();

    public boolean isShowing() {
        if (mPopWindow == null) {
            return false;
        }
        return mPopWindow.isShowing();
    }

    /**
     * Reports whether the host Activity is still usable. The cast has the same Activity
     * requirement.
     */
    public boolean isActivityEnable() {
        return mContext != null && !((Activity) mContext).isDestroyed() && !((Activity) mContext).isFinishing();
    }
}
