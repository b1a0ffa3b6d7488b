/*
 * Builds a full-width Dialog with an icon, a title, content text, an OK text button and a cancel
 * image, wired up once by init from the constructor. Clicks go to DialogInterface listeners that
 * by default close the dialog. Only the OK listener can be replaced, so the cancel image always
 * runs the dismissing default. show and dismiss check isShowing and print, then drop, any
 * exception.
 */
package com.valravel.ebai.widget.commonui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.DialogInterface.OnClickListener;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ComDrawableDialog {

    private Dialog mDialog = null;

    private ImageView mIconView;

    private TextView mTitleView;

    private TextView mContentView;

    private ImageView mCancelView;

    private TextView mOkView;

    /**
     * Nothing in this class reassigns this field, so tapping the cancel image always just
     * dismisses the dialog.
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

    public ComDrawableDialog(Context context) {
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

    public void dismiss() {
        if (mDialog.isShowing()) {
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

    /**
     * The icon view is handed out so callers can set its image; init sets none.
     */
    public ImageView getIconView() {
        return mIconView;
    }

    public void setTitleText(int textId) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(textId);
    }

    public void setTitleText(String text) {
        mTitleView.setVisibility(View.VISIBLE);
        mTitleView.setText(text);
    }

    public Dialog getDialog() {
        return mDialog;
    }

    /**
     * Null is ignored and the current listener is kept. A replacement must call dismiss itself if
     * the dialog should close.
     */
    public void setOkClickListener(OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
    }

    /**
     * The window fills the width and wraps its content height, and outside touches do not close
     * it. The cancel view is cast to ImageView, so the layout's cancel id must refer to an image
     * view.
     */
    private void init() {
        mDialog = new Dialog(mContext, R.style.dialog);
        mDialog.setContentView(R.layout.dialog_drawable_com);
        mDialog.getWindow().setLayout(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        mDialog.setCanceledOnTouchOutside(false);
        mTitleView = (TextView) mDialog.findViewById(R.id.title);
        mContentView = (TextView) mDialog.findViewById(R.id.content);
        mOkView = (TextView) mDialog.findViewById(R.id.ok);
        mCancelView = (ImageView) mDialog.findViewById(R.id.cancel);
        mIconView = (ImageView) mDialog.findViewById(R.id.icon);

        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(mDialog, 0);
                }
            }
        });

        // The field is read on each click, so a listener set later still applies. The dialog and 0
        // are passed as the arguments.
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
