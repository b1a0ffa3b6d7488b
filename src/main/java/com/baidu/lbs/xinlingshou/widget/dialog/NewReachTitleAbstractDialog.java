/*
 * Shows a notification message from a LoopMo.MessageBean as a modal dialog with a title, a
 * summary, up to two buttons, a close icon and an optional mark row. Callers set the bean and any
 * listeners through the chaining setters, then call show(). The first show builds the window
 * through onCreate, which inflates the layout, looks up the views and wires the clicks. show then
 * fills the views from the bean with refreshView. Must-read messages hide the close icon and lock
 * the left button behind a five-second countdown, and once the window gains focus, setHeight fits
 * its height to the measured content between a floor and a cap.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.taobao.windvane.util.ScreenUtil;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

public class NewReachTitleAbstractDialog extends Dialog {
    /**
     * When AndroidInstantRuntime reports support for a method's key, each method here forwards its
     * arguments through this field and skips its own body; otherwise the body below runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;
    private boolean isClose = false;
    private RelativeLayout reachRl;
    private ImageView closeImgView;
    private TextView leftTextView;// 我知道了
    private TextView rightTexView;
    private RelativeLayout markIcon;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private TextView titleView; //标题
    private TextView contentView;
    /**
     * Seconds shown in the left button during the must-read countdown; refreshView resets it to 5
     * before each countdown, and onTick lowers it by one after each label update.
     */
    private int countDownFlag = 5; // 设置5秒
    /**
     * Kept so that a countdown still running from an earlier refreshView can be cancelled before a
     * new one starts.
     */
    private CountDownTimer countDownTimer;
    /**
     * Message rendered by refreshView; while it is null the views keep their inflated content. The
     * mark click parses this bean's message id as a long for its request.
     */
    private LoopMo.MessageBean mBean;
    private Context mContext;
    /**
     * Default action of the right button is to dismiss. setOkClickListener replaces it only with a
     * non-null listener, so a custom listener must dismiss by itself if the dialog should close.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onClick(View view) {
            if (AndroidInstantRuntime.support($ipChange, "-949671903")) {
                $ipChange.ipc$dispatch("-949671903", new Object[]{this, view});
            } else {
                NewReachTitleAbstractDialog.this.dismiss();
            }
        }
    };
    /**
     * Default action shared by the left button and the close icon is to dismiss;
     * setCancelClickListener keeps it when given null.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        private static transient /* synthetic */ IpChange $ipChange;

        public void onClick(View view) {
            if (AndroidInstantRuntime.support($ipChange, "1335191552")) {
                $ipChange.ipc$dispatch("1335191552", new Object[]{this, view});
            } else {
                NewReachTitleAbstractDialog.this.dismiss();
            }
        }
    };

    /**
     * The style comes from the fixed resource id passed to Dialog; the context is kept so onCreate
     * can inflate the layout.
     */
    public NewReachTitleAbstractDialog(Context context) {
        super(context, 2131886897);
        this.mContext = context;
    }

    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "943058253")) {
            $ipChange.ipc$dispatch("943058253", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            // The layout is inflated with a null parent, so the root's XML layout params are not
            // applied; the window width is set below instead.
            this.setContentView(LayoutInflater.from(this.mContext).inflate(R.layout.dialog_new_reach_title_abstract, null));
            this.initView();
            this.initListener();
            // Touches outside the window do not close the dialog; setCancelable is left unchanged,
            // so the back key still can.
            this.setCanceledOnTouchOutside(false);
            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            // The width is the screen width less 60dp; setHeight applies the same width again when
            // it sets the height.
            layoutParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0F);
            this.getWindow().setAttributes(layoutParams);
        }
    }

    private void initView() {
        if (AndroidInstantRuntime.support($ipChange, "-1834099251")) {
            $ipChange.ipc$dispatch("-1834099251", new Object[]{this});
        } else {
            this.reachRl = (RelativeLayout) this.findViewById(R.id.rl_rachttitleabs);
            this.closeImgView = (ImageView) this.findViewById(R.id.iv_rachttitleabs_top_close);
            this.leftTextView = (TextView) this.findViewById(R.id.tv_rachttitleabs_bottom_left);
            this.rightTexView = (TextView) this.findViewById(R.id.tv_rachttitleabs_bottom_right);
            this.markIcon = (RelativeLayout) this.findViewById(R.id.rl_rachttitleabs_bottom_mark);
            this.bottomLeftText = (TextView) this.findViewById(R.id.tv_rachttitleabs_bottom_mark_doubt);
            this.bottomRightText = (TextView) this.findViewById(R.id.tv_rachttitleabs_bottom_mark_feedback);
            this.titleView = (TextView) this.findViewById(R.id.tv_rachttitleabs_top_title);
            this.contentView = (TextView) this.findViewById(R.id.tv_rachttitleabs_content);
        }
    }

    private void initListener() {
        if (AndroidInstantRuntime.support($ipChange, "-829550882")) {
            $ipChange.ipc$dispatch("-829550882", new Object[]{this});
        } else {
            // The left button and the close icon both call the cancel listener. The field is read
            // at click time, so a listener set after onCreate still applies.
            this.leftTextView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "510912710")) {
                        $ipChange.ipc$dispatch("510912710", new Object[]{this, view});
                    } else if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onClick(view);
                    }

                }
            });
            this.rightTexView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-1499191131")) {
                        $ipChange.ipc$dispatch("-1499191131", new Object[]{this, view});
                    } else {
                        // The ok action runs first, then a click event is sent to the supplier or
                        // the shop notification-center page, depending on the logged-in account
                        // type.
                        if (mOnOkClickListener != null) {
                            mOnOkClickListener.onClick(view);
                        }

                        if (LoginManager.getInstance().isSupplier()) {
                            UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCheckClick", "a2f0g.b93862452");
                        } else {
                            UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCheckClick", "a2f0g.b88030625");
                        }

                    }
                }
            });
            this.markIcon.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "785672324")) {
                        $ipChange.ipc$dispatch("785672324", new Object[]{this, view});
                    } else {
                        // Sends favorite status 1 for the bean's message id, which is parsed from
                        // its string form to a long for the request.
                        MtopService.setMessageFavoriteStatus(Long.parseLong(mBean.getMessageId()), 1, new MtopDataCallback<Void>() {
                            private static transient /* synthetic */ IpChange $ipChange;

                            // The toast appears on every completion, whatever errno reports, and
                            // the dialog stays open.
                            public void onRequestComplete(String errno, String errmsg, Void data) {
                                if (AndroidInstantRuntime.support($ipChange, "-72268490")) {
                                    $ipChange.ipc$dispatch("-72268490", new Object[]{this, errno, errmsg, data});
                                } else {
                                    AlertMessage.showShort("已标记，可至平台消息筛选查看");
                                }
                            }
                        });
                        // The collect-click event is sent right after the request is issued,
                        // without waiting for its result.
                        if (LoginManager.getInstance().isSupplier()) {
                            UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCollectClick", "a2f0g.b93862452");
                        } else {
                            UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCollectClick", "a2f0g.b88030625");
                        }

                    }
                }
            });
            this.closeImgView.setOnClickListener(new View.OnClickListener() {
                private static transient /* synthetic */ IpChange $ipChange;

                public void onClick(View view) {
                    if (AndroidInstantRuntime.support($ipChange, "-1224431517")) {
                        $ipChange.ipc$dispatch("-1224431517", new Object[]{this, view});
                    } else if (mOnCancelClickListener != null) {
                        mOnCancelClickListener.onClick(view);
                    }

                }
            });
        }
    }

    /**
     * Copies the bean into the views each time show opens the dialog; with no bean it returns and
     * leaves the views as they are.
     */
    private void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "2005971432")) {
            $ipChange.ipc$dispatch("2005971432", new Object[]{this});
        } else {
            if (this.mBean == null) {
                return;
            }

            // Must-read (flag 1) hides the close icon and disables the left button until the
            // countdown ends; any other value shows the close icon and leaves the left button
            // clickable.
            if (this.mBean.getIsMustRead() == 1) {
                this.closeImgView.setVisibility(View.GONE);
                this.countDownFlag = 5;
                this.leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
                // initListener has already run in onCreate, and setOnClickListener makes a view
                // clickable; this call comes afterwards, so it holds until onFinish restores
                // clickability.
                this.leftTextView.setClickable(false);
                this.leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_32222222));
                // A timer left over from an earlier show would keep rewriting the label, so it is
                // cancelled first.
                if (this.countDownTimer != null) {
                    this.countDownTimer.cancel();
                }
                // Runs five seconds with one-second ticks. The first tick fires at start and shows
                // 5, each later tick shows one less as countDownFlag drops, and onFinish restores
                // the plain label, makes the button clickable and restores its colour.
                this.countDownTimer = (new CountDownTimer(5000L, 1000L) {
                    private static transient /* synthetic */ IpChange $ipChange;

                    public void onTick(long millisUntilFinished) {
                        if (!AndroidInstantRuntime.support($ipChange, "594256559")) {
                            leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
                            countDownFlag--;
                        } else {
                            $ipChange.ipc$dispatch("594256559", new Object[]{this, millisUntilFinished});
                        }
                    }

                    public void onFinish() {
                        if (AndroidInstantRuntime.support($ipChange, "1962145983")) {
                            $ipChange.ipc$dispatch("1962145983", new Object[]{this});
                        } else {
                            leftTextView.setText("我知道了");
                            leftTextView.setClickable(true);
                            leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_222222));
                        }
                    }
                }).start();
            } else {
                this.closeImgView.setVisibility(View.VISIBLE);
            }

            // An empty left label hides the button. Otherwise the bean's label is set, and during
            // a must-read countdown the next tick replaces it with the countdown text.
            if (TextUtils.isEmpty(this.mBean.getButtonLeftDesc())) {
                this.leftTextView.setVisibility(View.GONE);
            } else {
                this.leftTextView.setVisibility(View.VISIBLE);
                this.leftTextView.setText(this.mBean.getButtonLeftDesc());
            }

            if (TextUtils.isEmpty(this.mBean.getButtonRightDesc())) {
                this.rightTexView.setVisibility(View.GONE);
            } else {
                this.rightTexView.setVisibility(View.VISIBLE);
                this.rightTexView.setText(this.mBean.getButtonRightDesc());
            }

            this.titleView.setText(this.mBean.getTitle());
            // An empty summary keeps whatever contentView already shows, from the layout or from
            // an earlier show.
            if (!TextUtils.isEmpty(this.mBean.getSummary())) {
                this.contentView.setText(this.mBean.getSummary());
            }

            // The mark row is shown only when the down-button description is non-empty; its
            // explain text goes on the left and the description on the right.
            if (!TextUtils.isEmpty(this.mBean.getDownButtonDesc())) {
                this.markIcon.setVisibility(View.VISIBLE);
                this.bottomLeftText.setText(this.mBean.getDownButtonExplain());
                this.bottomRightText.setText(this.mBean.getDownButtonDesc());
            } else {
                this.markIcon.setVisibility(View.GONE);
            }

        }
    }

    /**
     * Only gaining focus triggers a resize; by then the content has been laid out, so reachRl has
     * a measured height.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        if (AndroidInstantRuntime.support($ipChange, "2108690013")) {
            $ipChange.ipc$dispatch("2108690013", new Object[]{this, hasFocus});
        } else {
            if (!hasFocus) {
                return;
            }

            this.setHeight();
        }
    }

    /**
     * Fits the window height to the measured content. Heights below the 210dp floor are raised to
     * it, and larger ones are used up to the cap. Example with a 2000px display where 210dp is
     * 630px and 578dp is 1734px: the cap is min(1440, 1734) = 1440, so a measured 500 gives 630,
     * 900 gives 900, and 2000 gives 1440.
     */
    private void setHeight() {
        if (AndroidInstantRuntime.support($ipChange, "-264026625")) {
            $ipChange.ipc$dispatch("-264026625", new Object[]{this});
        } else {
            int defaultHeight = DisplayUtils.dip2px(210.0F);
            int maxHeight;
            // The cap is the smaller of 72% of the display height and 578dp.
            if ((int) ((double) DisplayUtils.getDisplayHeight() * 0.72D) < DisplayUtils.dip2px(578.0F)) {
                maxHeight = (int) ((double) DisplayUtils.getDisplayHeight() * 0.72D);
            } else {
                maxHeight = DisplayUtils.dip2px(578.0F);
            }

            int layoutHeight = this.reachRl.getMeasuredHeight();
            if (layoutHeight >= defaultHeight) {
                defaultHeight = layoutHeight > maxHeight ? maxHeight : layoutHeight;
            }

            WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
            layoutParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0F);
            layoutParams.height = defaultHeight;
            this.getWindow().setAttributes(layoutParams);
        }
    }

    /**
     * Opens only when not already showing. The first super.show() runs onCreate, so the views
     * exist before refreshView fills them; any exception from either call is printed and
     * swallowed.
     */
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-262140891")) {
            $ipChange.ipc$dispatch("-262140891", new Object[]{this});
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
        if (AndroidInstantRuntime.support($ipChange, "-22147906")) {
            $ipChange.ipc$dispatch("-22147906", new Object[]{this});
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
     * Stores the bean for the next show. An already visible dialog is not redrawn, because only
     * show calls refreshView.
     */
    public NewReachTitleAbstractDialog setBean(LoopMo.MessageBean bean) {
        if (AndroidInstantRuntime.support($ipChange, "1504201412")) {
            return (NewReachTitleAbstractDialog) $ipChange.ipc$dispatch("1504201412", new Object[]{this, bean});
        } else {
            this.mBean = bean;
            return this;
        }
    }

    /**
     * A null argument is ignored and the current listener is kept; returns this for chaining, as
     * setCancelClickListener below does too.
     */
    public NewReachTitleAbstractDialog setOkClickListener(View.OnClickListener mOnOkClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "1539411976")) {
            return (NewReachTitleAbstractDialog) $ipChange.ipc$dispatch("1539411976", new Object[]{this, mOnOkClickListener});
        } else {
            if (mOnOkClickListener != null) {
                this.mOnOkClickListener = mOnOkClickListener;
            }

            return this;
        }
    }

    public NewReachTitleAbstractDialog setCancelClickListener(View.OnClickListener mOnCancelClickListener) {
        if (AndroidInstantRuntime.support($ipChange, "-881158870")) {
            return (NewReachTitleAbstractDialog) $ipChange.ipc$dispatch("-881158870", new Object[]{this, mOnCancelClickListener});
        } else {
            if (mOnCancelClickListener != null) {
                this.mOnCancelClickListener = mOnCancelClickListener;
            }

            return this;
        }
    }
}
