/*
 * A one-button variant: wraps a Dialog built from a layout holding a title, a content text and a
 * single OK control, with no cancel control. The constructor runs init(), which builds the Dialog
 * and binds the OK view to a listener field read on each tap; the default listener just calls
 * dismiss(). Callers fill the text through the exposed title and content views or the title
 * setters, then call show(). show() and dismiss() check isShowing first and print rather than
 * throw any exception, and guarded methods first let PatchProxy redirect the call if a replacement
 * exists.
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
public class ComTipDialog {

    public static ChangeQuickRedirect changeQuickRedirect;
    protected Context mContext;
    /**
     * Set once by init(); all methods assume it is non-null.
     */
    Dialog mDialog = null;
    /**
     * The only handler in this dialog; by default it dismisses, so an OK tap closes the dialog
     * unless a caller replaces it.
     */
    DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            // A PatchProxy replacement, when present, runs in place of the dismiss.
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 610, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 610, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                ComTipDialog.this.dismiss();
            }
        }
    };
    private TextView mContentView;
    private TextView mOkView;
    private TextView mTitleView;

    public ComTipDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Skips when already showing; exceptions from Dialog.show are printed and the dialog stays
     * hidden.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 573, new Class[0], Void.TYPE);
        } else if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Does nothing when hidden, so repeated calls are harmless; exceptions from Dialog.dismiss are
     * printed, not thrown.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 574, new Class[0], Void.TYPE);
        } else if (mDialog.isShowing()) {
            try {
                this.mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TextView getOkView() {
        return this.mOkView;
    }

    /**
     * Hands back the title view itself, so callers can style it or hide it again after a
     * setTitleText call.
     */
    public TextView getTitleView() {
        return this.mTitleView;
    }

    /**
     * Null keeps the current listener, so this setter cannot leave the OK button without a
     * handler.
     */
    public void setOkClickListener(DialogInterface.OnClickListener onOkClickListener) {
        if (onOkClickListener != null) {
            this.mOnOkClickListener = onOkClickListener;
        }
    }

    /**
     * The boolean is boxed as a Byte 1 or 0 for the dispatch array; a disabled OK view does not
     * deliver clicks.
     */
    public void setOkBtEnabled(boolean enable) {
        if (PatchProxy.isSupport(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 575, new Class[]{Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(enable ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 575, new Class[]{Boolean.TYPE}, Void.TYPE);
        } else {
            this.mOkView.setEnabled(enable);
        }
    }

    /**
     * Unhides the title before setting its text from a string resource.
     */
    public void setTitleText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 576, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 576, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(resId);
    }

    /**
     * String overload; null text still unhides the title, shown empty.
     */
    public void setTitleText(String text) {
        if (PatchProxy.isSupport(new Object[]{text}, this, changeQuickRedirect, false, 577, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{text}, this, changeQuickRedirect, false, 577, new Class[]{String.class}, Void.TYPE);
            return;
        }
        mTitleView.setVisibility(View.VISIBLE);
        this.mTitleView.setText(text);
    }

    public TextView getContentView() {
        return this.mContentView;
    }

    public Dialog getDialog() {
        return this.mDialog;
    }

    /**
     * Runs once from the constructor; a missing or wrongly typed title, content or ok view in
     * dialog_tip_com makes the lookups below fail.
     */
    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 578, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 578, new Class[0], Void.TYPE);
            return;
        }
        this.mDialog = new Dialog(this.mContext, R.style.dialog);
        this.mDialog.setContentView(R.layout.dialog_tip_com);
        // Full width and wrapped height; outside taps are then ignored, while back still cancels.
        this.mDialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        this.mDialog.setCanceledOnTouchOutside(false);
        this.mTitleView = ((TextView) this.mDialog.findViewById(R.id.title));
        this.mContentView = ((TextView) this.mDialog.findViewById(R.id.content));
        this.mOkView = ((TextView) this.mDialog.findViewById(R.id.ok));
        // Forwards each tap to the listener currently in the field, with the Dialog and which = 0.
        mOkView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 620, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 620, new Class[]{View.class}, Void.TYPE);
                } else if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
    }
}
