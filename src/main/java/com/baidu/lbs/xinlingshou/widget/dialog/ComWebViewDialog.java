/*
 * Shows a titled web page in a dialog with an OK button and an optional cancel button, set up
 * through chained setters. The setters only store values; refreshView pushes them into the views,
 * and it runs from onCreate and again from every show, so values set after the dialog exists
 * appear on the next show. Both buttons forward clicks to replaceable listener fields, and by
 * default each of those listeners just dismisses the dialog. Every method first asks
 * AndroidInstantRuntime whether a replacement is registered under its key; if so, it hands the
 * call to $ipChange and returns without running its own body.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;

public class ComWebViewDialog extends Dialog {

    /**
     * Null unless a replacement is installed; when AndroidInstantRuntime.support reports a match
     * for a method's key, that method's own body is skipped.
     */
    private static transient IpChange $ipChange;

    private TextView mTitleView, mOkView, mCancelView;
    private EbWebView mWebView;
    private View mLine;
    /**
     * When true, refreshView shows the divider and the cancel button; the default false hides
     * both, leaving only the OK button.
     */
    private boolean isClose = false;

    private String mStrTitle;
    private String mUrl;
    /**
     * Label for the OK button; refreshView falls back to a fixed default label when this is null
     * or empty.
     */
    private String mStrButtonDesc;
    private String mStrButtonUrl;

    public ComWebViewDialog(Context context) {
        super(context, 2131886897);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "2043603576")) {
            $ipChange.ipc$dispatch("2043603576", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_webview_com);
        // Only outside touches are blocked here, so the dialog closes through the button listeners
        // or explicit dismiss calls; back-key cancelling is left as Dialog's default.
        setCanceledOnTouchOutside(false);
        // Order matters: initView must fill the view fields before initEvent and refreshView
        // dereference them.
        initView();
        initEvent();
        refreshView();
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "-2141130110")) {
            $ipChange.ipc$dispatch("-2141130110", new Object[]{this});
            return;
        }
        mTitleView = findViewById(R.id.tv_title);
        mWebView = findViewById(R.id.web_content);
        mCancelView = findViewById(R.id.tv_cancel);
        mOkView = findViewById(R.id.tv_ok);
        mLine = findViewById(R.id.line);
    }

    private void initEvent() {
        if (AndroidInstantRuntime.support($ipChange, "1428034825")) {
            $ipChange.ipc$dispatch("1428034825", new Object[]{this});
            return;
        }
        // The handler reads mOnCancelClickListener at click time instead of capturing it, so a
        // listener passed to setCancelClickListener after onCreate still takes effect.
        mCancelView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "268079355")) {
                    $ipChange.ipc$dispatch("268079355", new Object[]{this, view});
                    return;
                }

                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(view);
                }
            }
        });
        mOkView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                if (AndroidInstantRuntime.support($ipChange, "-1742024486")) {
                    $ipChange.ipc$dispatch("-1742024486", new Object[]{this, view});
                    return;
                }

                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(view);
                }
            }
        });
    }

    @Override
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-35929254")) {
            $ipChange.ipc$dispatch("-35929254", new Object[]{this});
            return;
        }

        // A show while already visible is ignored. super.show() runs onCreate on first display,
        // which already refreshes, so the first show refreshes twice; on later shows this call
        // re-applies values from setters such as setWebViewUrl made since the last display.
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
        if (AndroidInstantRuntime.support($ipChange, "245042537")) {
            $ipChange.ipc$dispatch("245042537", new Object[]{this});
            return;
        }

        // Dismissing a dialog that isn't showing does nothing, and exceptions from the platform
        // dismiss are printed and swallowed.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default OK action is to dismiss; setOkClickListener replaces it rather than chaining, so a
     * custom listener must call dismiss itself if the dialog should close.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "542838969")) {
                $ipChange.ipc$dispatch("542838969", new Object[]{this, v});
                return;
            }

            dismiss();
        }
    };

    /**
     * Default cancel action, also just dismiss, with the same replace-not-chain rule through
     * setCancelClickListener.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        private static transient IpChange $ipChange;

        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "-1467264872")) {
                $ipChange.ipc$dispatch("-1467264872", new Object[]{this, v});
                return;
            }

            dismiss();
        }
    };

    public ComWebViewDialog setOkClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-204882892")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("-204882892", new Object[]{this, listener});
        }

        // A null argument is ignored, so the current listener stays, which is initially the
        // dismissing default.
        if (null != listener) {
            this.mOnOkClickListener = listener;
        }
        return this;
    }

    public ComWebViewDialog setCancelClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-1912662574")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("-1912662574", new Object[]{this, listener});
        }

        if (null != listener) {
            this.mOnCancelClickListener = listener;
        }
        return this;
    }

    public ComWebViewDialog setTitleText(String title) {
        if (AndroidInstantRuntime.support($ipChange, "-223131786")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("-223131786", new Object[]{this, title});
        }

        // Stored only; the title appears once refreshView runs, at onCreate or on the next show.
        this.mStrTitle = title;
        return this;
    }

    public ComWebViewDialog setWebViewUrl(String url){
        if (AndroidInstantRuntime.support($ipChange, "2092784687")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("2092784687", new Object[]{this, url});
        }

        this.mUrl = url;
        return this;
    }

    public ComWebViewDialog setButtonText(String buttonDesc){
        if (AndroidInstantRuntime.support($ipChange, "1818707288")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("1818707288", new Object[]{this, buttonDesc});
        }

        this.mStrButtonDesc = buttonDesc;
        return this;
    }

    public ComWebViewDialog setButtonUrl(String buttonUrl){
        if (AndroidInstantRuntime.support($ipChange, "-2063034706")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("-2063034706", new Object[]{this, buttonUrl});
        }

        this.mStrButtonUrl = buttonUrl;
        return this;
    }

    public ComWebViewDialog setClose(boolean flag){
        if (AndroidInstantRuntime.support($ipChange, "1065573409")) {
            return (ComWebViewDialog) $ipChange.ipc$dispatch("1065573409", new Object[]{this, flag});
        }

        this.isClose = flag;
        return this;
    }

    private void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "-764975853")) {
            $ipChange.ipc$dispatch("-764975853", new Object[]{this});
            return;
        }

        mTitleView.setText(mStrTitle);

        // The URL is loaded again on every refresh, even when it hasn't changed since the last
        // one.
        mWebView.loadUrl(mUrl);

        if (!isClose) {
            mLine.setVisibility(View.GONE);
            mCancelView.setVisibility(View.GONE);
        } else {
            mLine.setVisibility(View.VISIBLE);
            mCancelView.setVisibility(View.VISIBLE);
        }

        // TextUtils.isEmpty treats null and an empty string alike, so both get the default label.
        if (!TextUtils.isEmpty(mStrButtonDesc)) {
            mOkView.setText(mStrButtonDesc);
        } else {
            mOkView.setText("我知道了");
        }
    }
}
