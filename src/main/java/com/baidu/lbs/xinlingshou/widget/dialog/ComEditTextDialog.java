/*
 * Shows a modal dialog with a title, HTML-formatted text in an editable field, an OK button and an
 * optional cancel button with a divider. Chained setters only store the title, content, button
 * label and close flag. refreshView copies these into the views during onCreate and after each
 * show, so values changed between shows appear on the next one. Clicks go through wrappers to
 * listeners that default to dismissing and can be replaced. Fields and the initEvent and
 * refreshView hooks are protected so a subclass can extend them. show and dismiss act only on a
 * change of state and print exceptions rather than throwing.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

public class ComEditTextDialog extends Dialog {
    protected Context mContext;
    protected TextView mTitleView;
    protected EditText mEditContent;
    protected TextView mCancelView;
    protected TextView mOkView;
    protected String mStrTitle;
    protected String mStrContent;
    protected String mStrButtonDesc;
    protected String mStrButtonUrl;
    protected View mLine;
    /**
     * When false, which is the default, the cancel button and its divider are hidden on refresh.
     */
    private boolean isClose = false;

    /**
     * Default action for both buttons is to dismiss. The setters below replace these defaults.
     */
    protected View.OnClickListener mOnOkClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    protected View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public ComEditTextDialog(Context context) {

        super(context, 2131886897);
        mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.dialog_edit_text_com);
        // Touching outside the window does not close the dialog.
        this.setCanceledOnTouchOutside(false);
        initView();
        initEvent();
        refreshView();
    }

    private void initView() {
        mTitleView = (TextView) findViewById(R.id.tv_title);
        mEditContent = (EditText) findViewById(R.id.et_content);
        mCancelView = (TextView) findViewById(R.id.tv_cancel);
        mOkView = (TextView) findViewById(R.id.tv_ok);
        mLine = findViewById(R.id.line);
    }

    protected void initEvent() {
        // The wrapper reads the listener field at click time, so a listener set after onCreate is
        // still used.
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
        // On the first show, super.show triggers onCreate, which already refreshes, so refreshView
        // runs twice then.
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
        // The guard makes dismiss on a hidden dialog, including from the default listeners, a
        // no-op.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null listener is ignored and the current one kept. Returns this for chaining.
     */
    public ComEditTextDialog setOkClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public ComEditTextDialog setCancelClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
        return this;
    }

    public ComEditTextDialog setTitleText(String strTilte) {
        mStrTitle = strTilte;
        return this;
    }

    public ComEditTextDialog setContentText(String strDesc) {
        mStrContent = strDesc;
        return this;
    }

    public ComEditTextDialog setButtonText(String strButton) {
        mStrButtonDesc = strButton;
        return this;
    }

    public ComEditTextDialog setButtonUrl(String strButton) {
        mStrButtonUrl = strButton;
        return this;
    }

    /**
     * Takes effect on the next refreshView, which means during onCreate or after a show.
     */
    public ComEditTextDialog setClose(boolean isClose) {
        this.isClose = isClose;
        return this;
    }

    protected void refreshView() {
        mTitleView.setText(mStrTitle);
        // Content is parsed as HTML, so tags become styled text. Each refresh overwrites whatever
        // the user typed into the field.
        mEditContent.setText(Html.fromHtml(mStrContent));
        // With the flag false only the OK button remains. With true the cancel button and its
        // divider line reappear.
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
