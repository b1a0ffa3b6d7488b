/*
 * Shows a modal dialog with one image loaded by Glide, a close icon and a detail button. Callers
 * configure it through chained setters that only store values. refreshView applies the stored URL
 * when the dialog is created and again after every show, so a URL set between shows appears on the
 * next one. Both views pass clicks through wrappers to replaceable listeners that default to
 * dismissing. show and dismiss act only when the visibility would change, and they print any
 * exception instead of throwing it.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.bumptech.glide.Glide;

public class ComDrawableDialog extends Dialog {
    protected Context mContext;
    private ImageView mIconView;
    private ImageView mCancelView;
    private TextView mButtonView;
    private String mStrImgUrl;

    /**
     * Default action for the detail button is to close the dialog. setOkClickListener replaces it.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ComDrawableDialog(Context context) {
        super(context, 2131886897);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(2131558622);
        // Touching outside the window does not close the dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        refreshView();
    }

    private void initView() {
        mCancelView = (ImageView) findViewById(R.id.iv_cancel);
        mIconView = (ImageView) findViewById(R.id.iv_img);
        mButtonView = (TextView) findViewById(R.id.tv_detail);
    }

    /**
     * Needs mIconView, which is bound only in initView, so this must not run before onCreate.
     */
    private void refreshView() {
            Glide.with(mContext)
                    .load(mStrImgUrl)
                    .asBitmap()
                    .into(mIconView);
    }

    private void initEvent() {
        // The wrapper reads the listener field at click time, so a listener set after creation
        // still takes effect.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
            }
        });
        mButtonView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void show() {
        // On the first show, super.show triggers onCreate, which already calls refreshView, so the
        // image is requested twice then.
        if (!isShowing()) {
            try {
                super.show();
                refreshView();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void dismiss() {
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns null until onCreate has bound the views.
     */
    public ImageView getIconView() {
        return mIconView;
    }

    /**
     * A null listener is ignored and the previous one is kept. Returns this for chaining.
     */
    public ComDrawableDialog setOkClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public ComDrawableDialog setCancelClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
        return this;
    }

    /**
     * Only stores the URL. It is loaded on the next refreshView.
     */
    public ComDrawableDialog setImageView(String strImgUrl) {
        mStrImgUrl = strImgUrl;
        return this;
    }

}
