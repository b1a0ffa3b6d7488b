/*
 * Shows a full-window dialog that loads a web page into an EbWebView, with an ok button and an
 * optional cancel button. Callers set the URL, the ok label, the cancel visibility and the
 * listeners through chaining setters, then call show. onCreate sets up the window and views and
 * wires the buttons, then refreshView loads the URL and starts a five-second timer. Until that
 * timer ends, the ok button stays disabled and its label carries a seconds suffix. Both buttons
 * dismiss by default unless the caller supplies a listener.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;

public class ProtocolDialog extends Dialog {
    private static transient /* synthetic */ IpChange $ipChange;
    private EbWebView mWebView;
    private TextView mCancelView;
    private TextView mOkView;
    /**
     * The ok label. The timer reads it on every tick and at the end, so it should be set before
     * show.
     */
    private String mStrButtonDesc;
    private String mUrl;
    /**
     * When true, refreshView shows the cancel button; when false, the default, it hides it.
     */
    private boolean isClose = false;
    /**
     * Five seconds with one-second ticks. On the first tick millisUntilFinished is just under
     * 5000, so integer division shows a label such as "Agree(4s)", and later ticks count down from
     * there. onFinish re-enables the button and restores the plain label.
     */
    CountDownTimer timer = new CountDownTimer(5000L, 1000L) {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onTick(long millisUntilFinished) {
            if (AndroidInstantRuntime.support($ipChange, "1622372888")) {
                $ipChange.ipc$dispatch("1622372888", new Object[]{this, millisUntilFinished});
            } else {
                // Disabled on every tick, so the button cannot be used while time remains.
                ProtocolDialog.this.mOkView.setEnabled(false);
                ProtocolDialog.this.mOkView.setText(ProtocolDialog.this.mStrButtonDesc + "(" + millisUntilFinished / 1000L + "s)");
            }
        }

        public void onFinish() {
            if (AndroidInstantRuntime.support($ipChange, "-525986186")) {
                $ipChange.ipc$dispatch("-525986186", new Object[]{this});
            } else {
                ProtocolDialog.this.mOkView.setEnabled(true);
                ProtocolDialog.this.mOkView.setText(ProtocolDialog.this.mStrButtonDesc);
            }
        }
    };
    /**
     * Default ok action is to dismiss; setOkClickListener replaces it only with a non-null
     * listener.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onClick(View view) {
            if (AndroidInstantRuntime.support($ipChange, "-1133124072")) {
                $ipChange.ipc$dispatch("-1133124072", new Object[]{this, view});
            } else {
                ProtocolDialog.this.dismiss();
            }
        }
    };
    /**
     * Default cancel action is to dismiss; setCancelClickListener replaces it only with a non-null
     * listener.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onClick(View view) {
            if (AndroidInstantRuntime.support($ipChange, "1151739383")) {
                $ipChange.ipc$dispatch("1151739383", new Object[]{this, view});
            } else {
                ProtocolDialog.this.dismiss();
            }
        }
    };

    /**
     * Uses a fixed style resource id; unlike the other dialog, no context is stored.
     */
    public ProtocolDialog(Context context) {
        super(context, 2131886897);
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "-1686395656")) {
            $ipChange.ipc$dispatch("-1686395656", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            this.setContentView(R.layout.dialog_protocal);
            this.setCanceledOnTouchOutside(false);
            // The dialog fills the window.
            this.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT);
            // Views are looked up before initEvent and refreshView, which both use them.
            this.initView();
            this.initEvent();
            // refreshView runs here while the window is created, and show calls it again after
            // super.show().
            this.refreshView();
        }
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "-1404221438")) {
            $ipChange.ipc$dispatch("-1404221438", new Object[]{this});
        } else {
            this.mWebView = (EbWebView) this.findViewById(R.id.web_content);
            this.mCancelView = (TextView) this.findViewById(R.id.tv_cancel);
            this.mOkView = (TextView) this.findViewById(R.id.tv_ok);
        }
    }

    private void initEvent() {
        if (AndroidInstantRuntime.support($ipChange, "-1497600119")) {
            $ipChange.ipc$dispatch("-1497600119", new Object[]{this});
        } else {
            // Both listener fields are read at click time, so setters called after onCreate still
            // take effect.
            this.mCancelView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "602220155")) {
                        $ipChange.ipc$dispatch("602220155", new Object[]{this, view});
                    } else if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onClick(view);
                    }

                }
            });
            this.mOkView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-1407883686")) {
                        $ipChange.ipc$dispatch("-1407883686", new Object[]{this, view});
                    } else if (mOnOkClickListener != null) {
                        mOnOkClickListener.onClick(view);
                    }

                }
            });
        }
    }

    /**
     * Opens only when not already showing; the first super.show() runs onCreate before
     * refreshView, and any exception is printed and swallowed.
     */
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "1817106650")) {
            $ipChange.ipc$dispatch("1817106650", new Object[]{this});
        } else {
            if (!this.isShowing()) {
                try {
                    super.show();
                    this.refreshView();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * Closes only while showing, and prints and swallows any exception from the platform dismiss.
     */
    public void dismiss() {
        if (AndroidInstantRuntime.support($ipChange, "823003113")) {
            $ipChange.ipc$dispatch("823003113", new Object[]{this});
        } else {
            if (this.isShowing()) {
                try {
                    super.dismiss();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

        }
    }

    /**
     * A null argument keeps the current listener; returns this for chaining.
     */
    public ProtocolDialog setOkClickListener(View.OnClickListener mOnOkClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-1635108684")) {
            return (ProtocolDialog) $ipChange.ipc$dispatch("-1635108684", new Object[]{this, mOnOkClickListener});
        } else {
            if (mOnOkClickListener != null) {
                this.mOnOkClickListener = mOnOkClickListener;
            }

            return this;
        }
    }

    /**
     * A null argument keeps the current listener; returns this for chaining.
     */
    public ProtocolDialog setCancelClickListener(View.OnClickListener mOnCancelClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-1809931822")) {
            return (ProtocolDialog) $ipChange.ipc$dispatch("-1809931822", new Object[]{this, mOnCancelClickListener});
        } else {
            if (mOnCancelClickListener != null) {
                this.mOnCancelClickListener = mOnCancelClickListener;
            }

            return this;
        }
    }

    public ProtocolDialog setButtonText(String mStrButtonDesc) {
        if (AndroidInstantRuntime.support($ipChange, "1498995416")) {
            return (ProtocolDialog) $ipChange.ipc$dispatch("1498995416", new Object[]{this, mStrButtonDesc});
        } else {
            this.mStrButtonDesc = mStrButtonDesc;
            return this;
        }
    }

    /**
     * Stores the URL that refreshView passes to loadUrl, so it should be set before show.
     */
    public ProtocolDialog setWebViewUrl(String mUrl) {
        if (AndroidInstantRuntime.support($ipChange, "757381999")) {
            return (ProtocolDialog) $ipChange.ipc$dispatch("757381999", new Object[]{this, mUrl});
        } else {
            this.mUrl = mUrl;
            return this;
        }
    }

    /**
     * Controls whether refreshView shows the cancel button; it takes effect on the next
     * refreshView.
     */
    public ProtocolDialog setClose(boolean isClose) {
        if (AndroidInstantRuntime.support($ipChange, "2136944609")) {
            return (ProtocolDialog) $ipChange.ipc$dispatch("2136944609", new Object[]{this, isClose});
        } else {
            this.isClose = isClose;
            return this;
        }
    }

    /**
     * Loads the stored URL, starts the ok-button timer and applies the cancel visibility from
     * isClose.
     */
    private void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "903421843")) {
            $ipChange.ipc$dispatch("903421843", new Object[]{this});
        } else {
            this.mWebView.loadUrl(mUrl);
            this.timer.start();
            if (!isClose) {
                mCancelView.setVisibility(View.GONE);
            } else {
                mCancelView.setVisibility(View.VISIBLE);
                mCancelView.setVisibility(View.VISIBLE);
            }

        }
    }
}
