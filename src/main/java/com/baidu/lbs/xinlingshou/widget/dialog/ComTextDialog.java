/*
 * Shows a modal dialog with a title, scrollable HTML-formatted text, an OK button and an optional
 * cancel button with a divider. Chained setters only store values. refreshView copies them into
 * the views during onCreate and again after each show, so settings changed between shows appear on
 * the next one. Clicks reach replaceable listeners through wrappers, and the default listeners
 * dismiss the dialog. show and dismiss do nothing unless the visibility would change, and they
 * print exceptions instead of throwing.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ComTextDialog extends Dialog {
    private TextView mTitleView;
    private TextView mContentView;
    private TextView mCancelView;
    private TextView mOkView;
    private String mStrTitle;
    private String mStrContent;
    private String mStrButtonDesc;
    private String mStrButtonUrl;
    private View mLine;
    /**
     * The default of false hides the cancel button and its divider, leaving OK as the only action.
     */
    private boolean isClose = false;

    /**
     * Default action for both buttons is to dismiss. setOkClickListener and setCancelClickListener
     * replace these.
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

    public ComTextDialog(Context context) {
        super(context, 2131886897);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_text_com);
        // Touching outside the window does not close the dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        refreshView();
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mContentView = (TextView) findViewById(R.id.tv_content);
        mCancelView = (TextView) findViewById(R.id.tv_cancel);
        mOkView = (TextView) findViewById(R.id.tv_ok);
        mLine = findViewById(R.id.line);
        // Lets long content scroll inside the text view instead of being cut off.
        mContentView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    private void initEvent() {
        // The wrapper looks up the listener field at click time, so later replacements apply
        // without rebinding.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
            }
        });
        mOkView.setOnClickListener(new View.OnClickListener() {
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
        // The first show runs onCreate inside super.show, which already refreshes, so refreshView
        // runs twice on that call.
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
        // The guard makes repeated dismiss calls harmless, for example a custom listener
        // dismissing an already hidden dialog.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null listener is ignored, keeping the previous one. Returns this so calls can be chained.
     */
    public ComTextDialog setOkClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public ComTextDialog setCancelClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
        return this;
    }

    public ComTextDialog setTitleText(String strTilte) {
        mStrTitle = strTilte;
        return this;
    }

    public ComTextDialog setContentText(String strDesc) {
        mStrContent = strDesc;
        return this;
    }

    public ComTextDialog setButtonText(String strButton) {
        mStrButtonDesc = strButton;
        return this;
    }

    public ComTextDialog setButtonUrl(String strButton) {
        mStrButtonUrl = strButton;
        return this;
    }

    /**
     * Applied on the next refreshView. Calling it while the dialog is showing changes nothing
     * until it is shown again.
     */
    public ComTextDialog setClose(boolean isClose) {
        this.isClose = isClose;
        return this;
    }

    private void refreshView() {
        mTitleView.setText(mStrTitle);
        // The content string is interpreted as HTML, so markup such as bold tags renders as styled
        // text.
        mContentView.setText(Html.fromHtml(mStrContent));
        if (isClose == false) {
            mLine.setVisibility(View.GONE);
            mCancelView.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            mCancelView.setVisibility(View.VISIBLE);
        }
        // A null or empty label falls back to the fixed default text.
        if (!TextUtils.isEmpty(mStrButtonDesc)) {
            mOkView.setText(mStrButtonDesc);
        } else {
            mOkView.setText("我知道了");
        }
    }

}
