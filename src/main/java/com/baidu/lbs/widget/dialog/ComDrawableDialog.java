/*
 * Builds a full-width Android Dialog from a fixed style and layout, and exposes its content, OK
 * and icon views so callers can fill them before show(). The constructor runs init(), which
 * inflates the layout, finds the child views and wires the OK and cancel views to whatever the two
 * listener fields hold at click time. Both listener fields start as listeners that only call
 * dismiss(), so each button closes the dialog until the caller swaps in its own listener. When
 * PatchProxy.isSupport reports a redirect for a method, that method runs PatchProxy.accessDispatch
 * instead of its body.
 */
package com.baidu.lbs.widget.dialog;

import com.baidu.lbs.xinlingshou.R;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

// 与ComDialog相同，不过该Dialog带icon
public class ComDrawableDialog {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Created by init() during construction; show, dismiss and getDialog all dereference it.
     */
    Dialog mDialog = null;
    protected Context mContext;
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mOkView;
    private TextView mCancelView;
    private ImageView mIconView;

    /**
     * Field initializers run before the constructor body, so this default already exists when
     * init() wires the cancel view, and all it does is close the dialog.
     */
    DialogInterface.OnClickListener mOnCancelClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6730, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6730, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                dismiss();
            }
        }
    };
    /**
     * The OK default matches the cancel default: it only calls dismiss(), until setOkClickListener
     * replaces it.
     */
    DialogInterface.OnClickListener mOnOkClickListener = new DialogInterface.OnClickListener() {
        public static ChangeQuickRedirect changeQuickRedirect;

        @Override
        public void onClick(DialogInterface dialog, int which) {
            if (PatchProxy.isSupport(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6731, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{dialog, new Integer(which)}, this, changeQuickRedirect, false, 6731, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
            } else {
                dismiss();
            }
        }
    };

    public ComDrawableDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Shows only when not already on screen, so repeated calls never show it twice; anything
     * Dialog.show throws is printed and swallowed, and the caller never sees it.
     */
    public void show() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6732, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6732, new Class[0], Void.TYPE);
        } else if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Mirrors show(): on a hidden dialog it does nothing, and exceptions from Dialog.dismiss are
     * printed rather than rethrown.
     */
    public void dismiss() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6733, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6733, new Class[0], Void.TYPE);
        } else if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TextView getContentView() {
        return mContentView;
    }

    public TextView getOkView() {
        return mOkView;
    }

    public ImageView getIconView() {
        return mIconView;
    }

    /**
     * Both title setters make the view visible before setting the text, so the title shows
     * whatever visibility the layout gave it.
     */
    public void setTitleText(int resId) {
        if (PatchProxy.isSupport(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 6734, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(resId)}, this, changeQuickRedirect, false, 6734, new Class[]{Integer.TYPE}, Void.TYPE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(resId);
        }
    }

    public void setTitleText(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 6735, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 6735, new Class[]{String.class}, Void.TYPE);
        } else {
            mTitleView.setVisibility(View.VISIBLE);
            mTitleView.setText(title);
        }
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * A null argument is ignored and the current listener stays, which at first is the dismissing
     * default; a replacement is not wrapped, so it must dismiss the dialog itself if that is
     * wanted.
     */
    public void setOkClickListener(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
    }

    public void setCancelClickListener(DialogInterface.OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 6736, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 6736, new Class[0], Void.TYPE);
            return;
        }
        // The window is then stretched to full width, with its height fitted to the content.
        mDialog = new Dialog(mContext, 2131362247);
        mDialog.setContentView(2130903278);
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        // Taps outside the window do not close it; whether the back key cancels is left to the
        // Dialog's cancelable setting, which this class never changes.
        mDialog.setCanceledOnTouchOutside(false);

        mTitleView = (TextView) mDialog.findViewById(R.id.dialog_title);
        mContentView = (TextView) mDialog.findViewById(R.id.dialog_content);
        mOkView = (TextView) mDialog.findViewById(R.id.sure);
        mCancelView = (TextView) mDialog.findViewById(R.id.cancel);
        mIconView = (ImageView) mDialog.findViewById(R.id.dialog_icon);

        // The handler reads mOnCancelClickListener at click time, not when it is wired, so a
        // listener set later with setCancelClickListener still takes effect; the listener receives
        // mDialog and a which value of 0.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6728, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6728, new Class[]{View.class}, Void.TYPE);
                } else if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });

        // The OK view follows the same pattern: the current mOnOkClickListener is looked up on
        // each click and called with mDialog and 0.
        mOkView.setOnClickListener(new View.OnClickListener() {
            public static ChangeQuickRedirect changeQuickRedirect;

            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 6729, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 6729, new Class[]{View.class}, Void.TYPE);
                } else if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
    }
}
