/*
 * Single-button variant: a full-width Dialog with a title, content text and an OK button, created
 * by init from the constructor. The OK click is forwarded to a replaceable listener that by
 * default closes the dialog. show and dismiss act only when the showing state calls for it, and
 * they print, then drop, any exception.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ComTipDialog {

    private Dialog mDialog = null;

    private TextView mTitleView;

    private TextView mContentView;


    private TextView mOkView;


    /**
     * Default OK action. Once setOkClickListener installs a non-null listener, closing the dialog
     * becomes that listener's job.
     */
    private OnClickListener mOnOkClickListener = new OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
        }
    };
    protected Context mContext;

    public ComTipDialog(Context context) {
        mContext = context;
        init();
    }

    public void show() {
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Skipped when the dialog is not showing, so calling it twice is harmless.
     */
    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TextView getOkView() {
        return mOkView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setOkClickListener(OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
    }

    /**
     * A disabled view ignores taps, so the OK listener is not called while the button is disabled.
     */
    public void setOkBtEnabled(boolean enabled) {
        mOkView.setEnabled(enabled);
    }

    public void setTitleText(int textId) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(textId);
    }

    public void setTitleText(String text) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(text);
    }

    public TextView getContentView() {
        return mContentView;
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * The window fills the width and wraps its content height, and touching outside it does not
     * close it.
     */
    private void init() {
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_tip_com);
        mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        mTitleView = (TextView) mDialog.findViewById(R.id.title);
        mContentView = (TextView) mDialog.findViewById(R.id.content);
        mOkView = (TextView) mDialog.findViewById(R.id.ok);

        // The listener field is read at click time, so a listener set after construction still
        // applies. The dialog and 0 are passed as the arguments.
        mOkView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(mDialog, 0);
                }
            }
        });
    }

}
