/*
 * Base for popups anchored at the bottom of the screen. A subclass supplies the content view, and
 * this class wraps it in a PopupWindow that is full width and as tall as its content. It lowers
 * the host Activity window's alpha while the popup shows and restores it when the popup closes.
 * The constructor calls init, which calls the subclass's createContentView before the subclass's
 * field initializers and constructor body run. Both show methods dismiss any visible popup first,
 * then lower the alpha and display; the dismiss listener sets the alpha back to 1.
 */
package com.baidu.lbs.widget.popwindow;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * PopupWindow封装基类
 */
public abstract class BasePopWindow {

    public static ChangeQuickRedirect changeQuickRedirect;

    protected Context mContext;
    protected PopupWindow mPopWindow;
    private View mAnchor;

    public PopupWindow getmPopWindow() {
        return mPopWindow;
    }

    /**
     * Private, so subclasses must go through the constructor that takes a context and an anchor.
     */
    private BasePopWindow() {

    }

    /**
     * context must be an Activity, because backGroundAlpha casts it. mContext and mAnchor are set
     * before init so that createContentView can use them.
     */
    public BasePopWindow(final Context context, final View anchor) {
        mContext = context;
        mAnchor = anchor;
        init();
    }

    /**
     * Runs from the base constructor. A subclass field assigned here must not have an initializer,
     * or that initializer would overwrite the value after super returns.
     */
    public abstract View createContentView();

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7118,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7118,
                    new Class[0], Void.TYPE);
        } else {
            View contentView = createContentView();

            mPopWindow = new PopupWindow(WindowManager.LayoutParams.MATCH_PARENT,
                    WindowManager.LayoutParams.WRAP_CONTENT);
            mPopWindow.setContentView(contentView);
            // Semi-transparent black behind the content. With focusable and outside-touchable set,
            // a touch outside closes the popup and so runs the dismiss listener.
            mPopWindow.setBackgroundDrawable(new ColorDrawable(0x7f000000));
            mPopWindow.setFocusable(true);
            mPopWindow.setOutsideTouchable(true);
            mPopWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7117,
                            new Class[0], Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7117,
                                new Class[0], Void.TYPE);
                    } else {
                        backGroundAlpha(mContext, 1f);
                    }
                }
            });
        }
    }

    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7119,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7119,
                    new Class[0], Void.TYPE);
        } else {
            // Guarded, so calling this while the popup is hidden does nothing and the dismiss
            // listener does not run.
            if (mPopWindow != null && mPopWindow.isShowing()) {
                mPopWindow.dismiss();
            }
        }
    }

    /**
     * 显示PopupWindow
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 7120,
                new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 7120,
                    new Class[0], Void.TYPE);
        } else {
            if (mPopWindow != null) {
                // The order matters: the dismiss listener resets the alpha to 1, so it has to run
                // before the alpha is lowered to 0.5, not after.
                dismiss();
                backGroundAlpha(mContext, 0.5f);
                // Shown with no offset at the bottom centre of the window that the anchor belongs
                // to.
                mPopWindow.showAtLocation(mAnchor, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
            }
        }
    }

    /**
     * 显示PopupWindow
     */
    public void show(final View anchor, int gravity, int x, int y) {
        if (PatchProxy.isSupport(new Object[]{anchor, gravity, x, y}, this, changeQuickRedirect, false, 7121,
                new Class[]{View.class, int.class, int.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{anchor, gravity, x, y}, this, changeQuickRedirect, false, 7121,
                    new Class[]{View.class, int.class, int.class, int.class}, Void.TYPE);
        } else {
            if (mPopWindow != null) {
                dismiss();
                backGroundAlpha(mContext, 0.5f);
                mPopWindow.showAtLocation(anchor, gravity, x, y);
            }
        }
    }

    public void backGroundAlpha(Context context, float bgAlpha) {
        if (PatchProxy.isSupport(new Object[]{context, bgAlpha}, this, changeQuickRedirect, false, 7122,
                new Class[]{Context.class, float.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, bgAlpha}, this, changeQuickRedirect, false, 7122,
                    new Class[]{Context.class, float.class}, Void.TYPE);
        } else {
            // lp.alpha fades the whole Activity window, so 0.5 makes it half transparent.
            // FLAG_DIM_BEHIND is added on every call, including the one that restores the alpha to
            // 1. A context that is not an Activity throws ClassCastException.
            WindowManager.LayoutParams lp = ((Activity) context).getWindow().getAttributes();
            lp.alpha = bgAlpha;
            ((Activity) context).getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);
            ((Activity) context).getWindow().setAttributes(lp);
        }
    }
}
