/*
 * Builds the same kind of wrapped Dialog as the plain two-button version, but from a layout that
 * adds an icon ImageView and uses an ImageView as the cancel control. The constructor runs init(),
 * which creates the Dialog, finds the views and wires both controls to listener fields read at tap
 * time. Only the OK listener has a setter in this class; the cancel control runs the default that
 * calls dismiss(), unless PatchProxy redirects it. show() and dismiss() check isShowing first and
 * swallow exceptions, so repeated calls do nothing.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 带Drawable通用对话框
 *
 */
public class ComDrawableDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    /**
     * Created once in init(); every other method dereferences it without a null check.
     */
    Dialog mDialog = null;
    /**
     * Cancel default: dismiss. This class has no setter for it, so tapping the cancel image closes
     * the dialog.
     */
    DialogInterface.OnClickListener mOnCancelClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 597, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 597, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                ComDrawableDialog.this.dismiss();
            }
        }
    };
    /**
     * OK default, also just a dismiss; replaced through setOkClickListener.
     */
    DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // If PatchProxy has a replacement for this handler, it runs instead and the dismiss is
            // skipped.
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 568, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 568, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                ComDrawableDialog.this.dismiss();
            }
        }
    };
    /**
     * The cancel control is an ImageView here, so init() must find an ImageView under R.id.cancel
     * or the cast fails.
     */
    private ImageView mCancelView;
    private TextView mContentView;
    /**
     * Icon slot found under R.id.icon and handed out by getIconView so callers can set the image.
     */
    private ImageView mIconView;
    private TextView mOkView;
    private TextView mTitleView;

    public ComDrawableDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Shows only when hidden; exceptions from Dialog.show are printed, not rethrown, so a failed
     * show leaves the dialog hidden.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 612, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 612, new Class[0], Void.TYPE);
        } else if (!mDialog.isShowing()) {
            try {
                this.mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A no-op when not showing, so a second call after the default listener has already dismissed
     * does nothing.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 613, new Class[0], Void.TYPE);
        } else if (mDialog.isShowing()) {
            try {
                this.mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    public TextView getContentView() {
        return this.mContentView;
    }

    public TextView getOkView() {
        return this.mOkView;
    }

    public ImageView getIconView() {
        return this.mIconView;
    }

    /**
     * Makes the title visible before setting the string resource, so it shows even if the layout
     * hid it.
     */
    public void setTitleText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 614, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 614, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(resId);
    }

    /**
     * Same for a String; null displays as empty but still unhides the title.
     */
    public void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 615, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 615, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(text);
    }

    public Dialog getDialog() {
        return this.mDialog;
    }

    /**
     * Null is ignored, keeping the dismissing default.
     */
    public void setOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.mOnOkClickListener = onOkClickListener;
        }
    }

    /**
     * Called once from the constructor; the view fields it fills are set nowhere else.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 616, new Class[0], Void.TYPE);
            return;
        }
        this.mDialog = new Dialog(this.mContext, R.style.dialog);
        this.mDialog.setContentView(R.layout.dialog_drawable_com);
        // Full-width window with height wrapped to the content; the next line then turns off
        // outside taps, while back can still cancel.
        this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mTitleView = ((TextView) this.mDialog.findViewById(R.id.title));
        this.mContentView = ((TextView) this.mDialog.findViewById(R.id.content));
        this.mOkView = ((TextView) this.mDialog.findViewById(R.id.ok));
        this.mCancelView = ((ImageView) this.mDialog.findViewById(R.id.cancel));
        this.mIconView = ((ImageView) this.mDialog.findViewById(R.id.icon));
        // Forwards each tap to the current cancel listener with the Dialog and which = 0.
        this.mCancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 608, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 608, new Class[]{View.class}, Void.TYPE);
                } else if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });
        // OK forwards the same way, also with which = 0.
        mOkView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 571, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 571, new Class[]{View.class}, Void.TYPE);
                } else if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
    }
}
