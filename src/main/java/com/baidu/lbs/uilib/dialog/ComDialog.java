/*
 * Wraps an Android Dialog built from a fixed layout with title, content, OK and cancel text views,
 * and routes taps on the two buttons to replaceable DialogInterface listeners. The constructor
 * builds everything once through init(), so every view field is set before any public method can
 * run. Each button's View listener reads its listener field at tap time, so a listener set after
 * construction takes effect on the next tap; the default listeners just call dismiss(). Most
 * methods first ask PatchProxy whether a replacement is installed and, if so, hand the call to it
 * and skip their own body.
 */
package com.baidu.lbs.uilib.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.uilib.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 通用对话框
 *
 */
public class ComDialog {

    /**
     * Static and shared by all instances; PatchProxy consults it in each guarded method to decide
     * whether to redirect the call.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    /**
     * Built in init() during construction, so it is non-null for the life of the object; show,
     * dismiss and the button handlers all call into it without null checks.
     */
    Dialog mDialog = null;
    /**
     * Default cancel action only dismisses; once setCancelClickListener replaces it, closing the
     * dialog becomes the new listener's job.
     */
    DialogInterface.OnClickListener mOnCancelClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // When PatchProxy reports a replacement for this call, accessDispatch runs it with the
            // same arguments and the dismiss below is skipped.
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 570, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 570, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                ComDialog.this.dismiss();
            }
        }
    };
    /**
     * Default OK action is the same plain dismiss, so a caller that needs OK to do work must
     * install its own listener and dismiss from it if wanted.
     */
    DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 596, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 596, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                ComDialog.this.dismiss();
            }
        }
    };
    /**
     * Looked up from the layout in init(); each lookup yields a usable view only if the layout has
     * that id on a TextView.
     */
    private TextView mCancelView;
    private TextView mContentView;
    private TextView mOkView;
    private TextView mTitleView;

    /**
     * Field initializers run before this body, so the default listeners exist before init() wires
     * the buttons to them.
     */
    public ComDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Shows only when not already showing, so repeated calls do nothing; any exception from
     * Dialog.show, such as a failure to attach the window, is printed and swallowed, leaving the
     * dialog hidden.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 598, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 598, new Class[0], Void.TYPE);
        } else if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirror of show(): a no-op when hidden, so calling it both from a default listener and from
     * caller code is harmless; exceptions from Dialog.dismiss are printed instead of thrown.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 599, new Class[0], Void.TYPE);
        } else if (mDialog.isShowing()) {
            try {
                this.mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Returns the live view, so callers can change its text or style directly.
     */
    public TextView getCancelView() {
        return this.mCancelView;
    }

    public TextView getOkView() {
        return this.mOkView;
    }

    /**
     * A null argument is ignored and the current listener kept, so null cannot remove the handler;
     * the cancel button then still dismisses by default.
     */
    public void setCancelClickListener(DialogInterface.OnClickListener onCancelClickListener) {
        if (onCancelClickListener != null) {
            this.mOnCancelClickListener = onCancelClickListener;
        }
    }

    /**
     * Same null rule as the cancel setter: null keeps the existing listener, which by default
     * dismisses.
     */
    public void setOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.mOnOkClickListener = onOkClickListener;
        }
    }

    public void setCancelBtEnabled(boolean enable) {
        // The boolean is packed as a Byte 1 or 0 for the dispatch argument array, while the
        // declared parameter type stays boolean.
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 600, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 600, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            // A disabled view does not deliver clicks, so the cancel listener is not called while
            // this is off.
            this.mCancelView.setEnabled(enable);
        }
    }

    public void setOkBtEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 601, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 601, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.mOkView.setEnabled(enable);
        }
    }

    /**
     * Forces the title visible before setting text, overriding whatever visibility the layout gave
     * it; the int must be a string resource id.
     */
    public void setTitleText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 602, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 602, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(resId);
    }

    /**
     * String form of the same; a null text still unhides the title and shows it empty.
     */
    public void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 603, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 603, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(text);
    }

    public TextView getContentView() {
        return this.mContentView;
    }

    /**
     * Exposes the underlying Dialog, letting callers set cancel or dismiss listeners the wrapper
     * does not offer.
     */
    public Dialog getDialog() {
        return this.mDialog;
    }

    /**
     * Runs once from the constructor; every field it fills is relied on by the other methods.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 604, new Class[0], Void.TYPE);
            return;
        }
        // R.style.dialog themes the window; the wrapper keeps this one Dialog for its whole
        // lifetime.
        this.mDialog = new Dialog(this.mContext, R.style.dialog);
        this.mDialog.setContentView(R.layout.dialog_com);
        // Full-width window whose height wraps the content.
        this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Taps outside are ignored; the back key can still cancel because cancelable is left at
        // its default.
        this.mDialog.setCanceledOnTouchOutside(false);
        // The casts assume TextViews; a missing id leaves a null field, and the setOnClickListener
        // calls below would then throw a NullPointerException.
        this.mTitleView = ((TextView) this.mDialog.findViewById(R.id.title));
        this.mContentView = ((TextView) this.mDialog.findViewById(R.id.content));
        this.mOkView = ((TextView) this.mDialog.findViewById(R.id.ok));
        this.mCancelView = ((TextView) this.mDialog.findViewById(R.id.cancel));
        // A tap on cancel forwards to whatever mOnCancelClickListener holds at that moment,
        // passing the Dialog and which = 0 rather than a DialogInterface BUTTON constant.
        this.mCancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 572, new Class[]{View.class}, Void.TYPE);
                } else if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });
        // Same forwarding for OK, also with which = 0, so one listener shared by both buttons
        // cannot tell them apart by which.
        mOkView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 609, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 609, new Class[]{View.class}, Void.TYPE);
                } else if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
    }
}
