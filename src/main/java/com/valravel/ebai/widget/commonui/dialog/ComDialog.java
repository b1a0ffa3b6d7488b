/*
 * Wraps a full-width Dialog that has a title, content text, and OK and cancel buttons, all built
 * once by init from the constructor. Each button click is forwarded to a replaceable
 * DialogInterface listener, and both default listeners just close the dialog. show and dismiss
 * check isShowing first and swallow exceptions, so callers never see a failed show or dismiss.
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

public class ComDialog {

    private Dialog mDialog = null;

    private TextView mTitleView;

    private TextView mContentView;

    private TextView sdfds;

    private TextView mCancelView;

    private TextView mOkView;

    /**
     * Default cancel action. Once setCancelClickListener installs a replacement, closing the
     * dialog becomes that listener's job.
     */
    private OnClickListener mOnCancelClickListener = new OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
        }
    };
    private OnClickListener mOnOkClickListener = new OnClickListener() {

        @Override
        public void onClick(DialogInterface dialog, int which) {
            dismiss();
        }
    };
    protected Context mContext;

    public ComDialog(Context context) {
        mContext = context;
        init();
    }

    /**
     * Runs only when the dialog is not already showing, so repeated calls are harmless. Any
     * exception from the platform is printed and then dropped.
     */
    public void show() {
        if (!mDialog.isShowing()) {
            try {
                mDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        if (mDialog.isShowing()) {
            try {
                mDialog.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public TextView getCancelView() {
        return mCancelView;
    }

    public TextView getOkView() {
        return mOkView;
    }

    /**
     * A null argument is ignored, so the current listener stays in place; at first that is the
     * dismissing default.
     */
    public void setCancelClickListener(OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
    }

    public void setOkClickListener(OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
    }

    public void setCancelBtEnabled(boolean enabled) {
        mCancelView.setEnabled(enabled);
    }

    public void setOkBtEnabled(boolean enabled) {
        mOkView.setEnabled(enabled);
    }

    /**
     * Forces the title visible, whatever visibility the layout gave it, before setting the text.
     */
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
     * The window fills the screen width and wraps its content height. Touching outside it does not
     * close it.
     */
    private void init() {
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_com);
        mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        mTitleView = (TextView) mDialog.findViewById(R.id.title);
        mContentView = (TextView) mDialog.findViewById(R.id.content);
        mOkView = (TextView) mDialog.findViewById(R.id.ok);
        mCancelView = (TextView) mDialog.findViewById(R.id.cancel);

        // The listener field is read at click time, so a listener set after init still takes
        // effect. Both buttons pass the dialog itself and a which value of 0.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });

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
