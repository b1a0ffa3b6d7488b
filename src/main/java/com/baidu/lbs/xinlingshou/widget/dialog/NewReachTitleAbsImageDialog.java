/*
 * Shows a message popup filled from a LoopMo.MessageBean: title, summary, a center image sized
 * from the screen width, two bottom buttons and an optional mark row. Callers chain setBean and
 * the listener setters, then call show(). On the first show, Dialog runs onCreate to inflate and
 * bind the views before refreshView copies the bean into them. A must-read bean hides the close
 * icon and locks the left button behind a five-second CountDownTimer, which dismiss() cancels and
 * finishes. Each method first asks AndroidInstantRuntime whether $ipChange handles its key; if so,
 * it forwards its arguments to ipc$dispatch and skips its own body.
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
import android.widget.LinearLayout;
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
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

public class NewReachTitleAbsImageDialog extends Dialog {
    private static transient IpChange $ipChange;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private RoundImageView centerImage;
    private ImageView closeImgView;
    private TextView contentView;
    /**
     * Seconds shown in the left button label during a must-read countdown; refreshView resets it
     * to 5 and each timer tick lowers it by one.
     */
    private int countDownFlag;
    /**
     * Set when refreshView starts a must-read countdown and cleared only by dismiss(), which uses
     * it to decide whether there is a timer to stop.
     */
    private CountDownTimer countDownTimer;
    private boolean isClose;
    private TextView leftTextView;
    private TextView rightTexView;
    private RelativeLayout markIcon;
    private LinearLayout reachll;
    /**
     * Source of all displayed content, read when show() refreshes the views and again when the
     * mark row is clicked.
     */
    private LoopMo.MessageBean mBean;
    private Context mContext;
    private View.OnClickListener mOnCancelClickListener;
    private View.OnClickListener mOnOkClickListener;
    private TextView titleView;

    public NewReachTitleAbsImageDialog(Context context) {
        // The second argument is the theme resource id passed to Dialog.
        super(context, 2131886897);
        
        this.isClose = false;
        this.countDownFlag = 5;
        // The default OK action only dismisses. A listener given to setOkClickListener replaces it
        // entirely, so a replacement must call dismiss itself if the dialog should close.
        this.mOnOkClickListener = new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-1490560422");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("-1490560422", new Object[]{this, view});
                    return;
                }
                NewReachTitleAbsImageDialog.this.dismiss();
            }
        };
        // The default cancel action, shared by the left button and the close icon, only dismisses;
        // setCancelClickListener replaces it the same way.
        this.mOnCancelClickListener = new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"794303033");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("794303033", new Object[]{this, view});
                    return;
                }
                NewReachTitleAbsImageDialog.this.dismiss();
            }
        };
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle bundle) {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"648515572");
        if (bl) {
            ipChange.ipc$dispatch("648515572", new Object[]{this, bundle});
            return;
        }
        super.onCreate(bundle);
        // The layout is inflated with the stored context and no parent, so the window attributes
        // below set the real width.
        this.setContentView(LayoutInflater.from(this.mContext).inflate(R.layout.dialog_new_reach_title_abs_image, null));
        this.initView();
        this.initListener();
        // Touches outside the window do not cancel the dialog.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams layoutParams = this.getWindow().getAttributes();
        // The width is the screen width less 60dp. For example, a 1080px screen at density 3 gives
        // 1080 - 180 = 900px; setHeight uses the same width for the image ratio.
        layoutParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0f);
        this.getWindow().setAttributes(layoutParams);
    }

    private void initView() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"1801135750");
        if (bl) {
            ipChange.ipc$dispatch("1801135750", new Object[]{this});
            return;
        }
        // These lookups need the content view set in onCreate first. initListener and refreshView
        // both dereference these fields, so they must run after this method.
        this.reachll = (LinearLayout)this.findViewById(R.id.ll_reachtitabsimage);
        this.closeImgView = (ImageView)this.findViewById(R.id.iv_reachtitabsimage_top_close);
        this.leftTextView = (TextView)this.findViewById(R.id.tv_reachtitabsimage_bottom_left);
        this.rightTexView = (TextView)this.findViewById(R.id.tv_reachtitabsimage_bottom_right);
        this.markIcon = (RelativeLayout)this.findViewById(R.id.rl_reachtitabsimage_bottom_mark);
        this.bottomLeftText = (TextView)this.findViewById(R.id.tv_reachtitabsimage_bottom_mark_doubt);
        this.bottomRightText = (TextView)this.findViewById(R.id.tv_reachtitabsimage_bottom_mark_feedback);
        this.titleView = (TextView)this.findViewById(R.id.tv_reachtitabsimage_top_title);
        this.contentView = (TextView)this.findViewById(R.id.tv_reachtitabsimage_content);
        this.centerImage = (RoundImageView)this.findViewById(R.id.iv_reachtitabsimage_center_image);
    }

    private void initListener() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-1987685609");
        if (bl) {
            ipChange.ipc$dispatch("-1987685609", new Object[]{this});
            return;
        }
        // The left button forwards to the current cancel listener.
        this.leftTextView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-29975809");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("-29975809", new Object[]{this, view});
                    return;
                }
                if (NewReachTitleAbsImageDialog.this.mOnCancelClickListener != null) {
                    NewReachTitleAbsImageDialog.this.mOnCancelClickListener.onClick(view);
                }
            }
        });
        // The right button runs the OK listener first, then sends a tracking event.
        this.rightTexView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-2040079650");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("-2040079650", new Object[]{this, view});
                    return;
                }
                if (NewReachTitleAbsImageDialog.this.mOnOkClickListener != null) {
                    NewReachTitleAbsImageDialog.this.mOnOkClickListener.onClick(view);
                }
                // The tracking page name depends on whether the logged-in account is a supplier;
                // the event name is the same in both branches.
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCheckClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCheckClick", "a2f0g.b88030625");
                }
            }
        });
        // The mark row asks the server to set the message's favorite status to 1.
        this.markIcon.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"244783805");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("244783805", new Object[]{this, view});
                    return;
                }
                // The message id is parsed as a long here. A null bean, or an id that is not a
                // decimal number, throws inside this click handler.
                MtopService.setMessageFavoriteStatus(Long.parseLong(NewReachTitleAbsImageDialog.this.mBean.getMessageId()), 1, new MtopDataCallback<Void>() {
                    private static transient IpChange $ipChange;

                    @Override
                    public void onRequestComplete(String methodName, String resultCode, Void result) {
                        IpChange ipChange = $ipChange;
                        boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"994466717");
                        if (useLatest) {
                            Object object = ipChange.ipc$dispatch("994466717", new Object[]{this, methodName, resultCode, result});
                            return;
                        }
                        // The toast is shown only from onRequestComplete; no other callback
                        // outcome is handled here.
                        AlertMessage.showShort("\u5df2\u6807\u8bb0\uff0c\u53ef\u81f3\u5e73\u53f0\u6d88\u606f\u7b5b\u9009\u67e5\u770b");
                    }
                });
                // The tracking event is sent as soon as the request is issued, without waiting for
                // its result.
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCollectClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCollectClick", "a2f0g.b88030625");
                }
            }
        });
        // The close icon shares the cancel listener with the left button, so both close paths
        // behave the same.
        this.closeImgView.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View view) {
                IpChange ipChange = $ipChange;
                boolean useLatest = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-1765320036");
                if (useLatest) {
                    Object object = ipChange.ipc$dispatch("-1765320036", new Object[]{this, view});
                    return;
                }
                if (NewReachTitleAbsImageDialog.this.mOnCancelClickListener != null) {
                    NewReachTitleAbsImageDialog.this.mOnCancelClickListener.onClick(view);
                }
            }
        });
    }

    /**
     * Copies the bean into the views. show() calls it after super.show() on every show, so a later
     * show reflects the bean set at that time.
     */
    private void refreshView() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"1691517583");
        if (bl) {
            ipChange.ipc$dispatch("1691517583", new Object[]{this});
            return;
        }
        // With no bean, the inflated layout stays as it is and no countdown starts.
        if (this.mBean == null) {
            return;
        }
        // getIsMustRead() is unboxed, so a null value throws here. A value of 1 hides the close
        // icon and starts the countdown. Any other value shows the icon.
        if (this.mBean.getIsMustRead().intValue() == 1) {
            this.closeImgView.setVisibility(View.GONE);
            // Resetting to 5 makes every must-read show restart the countdown from the full value.
            this.countDownFlag = 5;
            this.leftTextView.setText(String.format("\u6211\u77e5\u9053\u4e86(%dS)", new Object[]{this.countDownFlag}));
            // Until onFinish runs, the left button is not clickable, so its cancel listener cannot
            // fire; greyed text marks the locked state.
            this.leftTextView.setClickable(false);
            this.leftTextView.setTextColor(this.getContext().getResources().getColor(R.color.COLOR_32222222));
            // Runs for 5000ms with a 1000ms interval. Its callbacks update leftTextView and
            // countDownFlag.
            this.countDownTimer = new CountDownTimer(5000L, 1000L){
                private static transient IpChange $ipChange;

                public void onTick(long millisUntilFinished) {
                    IpChange ipChange = $ipChange;
                    boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"1617391894");
                    if (bl) {
                        Object object = ipChange.ipc$dispatch("1617391894", new Object[]{this, millisUntilFinished});
                        return;
                    }
                    // The label shows the count before the decrement. Starting from 5, the first
                    // tick writes 5 and leaves 4 for the next tick.
                    NewReachTitleAbsImageDialog.this.leftTextView.setText(String.format("\u6211\u77e5\u9053\u4e86(%dS)", new Object[]{NewReachTitleAbsImageDialog.this.countDownFlag}));
                    --NewReachTitleAbsImageDialog.this.countDownFlag;
                }

                public void onFinish() {
                    IpChange ipChange = $ipChange;
                    boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-680397000");
                    if (bl) {
                        Object object = ipChange.ipc$dispatch("-680397000", new Object[]{this});
                        return;
                    }
                    // Restores the plain label, clickability and dark text colour. dismiss() also
                    // calls this directly when it cuts the timer short.
                    NewReachTitleAbsImageDialog.this.leftTextView.setText("\u6211\u77e5\u9053\u4e86");
                    NewReachTitleAbsImageDialog.this.leftTextView.setClickable(true);
                    NewReachTitleAbsImageDialog.this.leftTextView.setTextColor(NewReachTitleAbsImageDialog.this.getContext().getResources().getColor(R.color.COLOR_222222));
                }
            }.start();
        } else {
            this.closeImgView.setVisibility(View.VISIBLE);
        }
        // When the bean has a left label, it replaces the countdown text set above until the next
        // tick writes the count again. An empty label hides the button, even during a countdown.
        if (TextUtils.isEmpty(this.mBean.getButtonLeftDesc())) {
            this.leftTextView.setVisibility(View.GONE);
        } else {
            this.leftTextView.setText(this.mBean.getButtonLeftDesc());
            this.leftTextView.setVisibility(View.VISIBLE);
        }
        // An empty right label hides the OK button; otherwise the bean's text is shown.
        if (TextUtils.isEmpty(this.mBean.getButtonRightDesc())) {
            this.rightTexView.setVisibility(View.GONE);
        } else {
            this.rightTexView.setText(this.mBean.getButtonRightDesc());
            this.rightTexView.setVisibility(View.VISIBLE);
        }
        // The title is set unconditionally. The summary is set only when non-empty, so an empty
        // summary leaves contentView with whatever text it already held.
        this.titleView.setText(this.mBean.getTitle());
        if (!TextUtils.isEmpty(this.mBean.getSummary())) {
            this.contentView.setText(this.mBean.getSummary());
        }
        // The image is loaded from the bean's URL, with the rounded-rectangle drawable as the
        // placeholder.
        ImageLoader.loadImage(this.mContext, this.mBean.getContentImgUrl(), R.drawable.shape_rect_f0f6fd_12, this.centerImage);
        // The mark row appears only when the bean has a down-button description, and only then are
        // its two texts filled.
        if (!TextUtils.isEmpty(this.mBean.getDownButtonDesc())) {
            this.markIcon.setVisibility(View.VISIBLE);
            this.bottomLeftText.setText(this.mBean.getDownButtonExplain());
            this.bottomRightText.setText(this.mBean.getDownButtonDesc());
        } else {
            this.markIcon.setVisibility(View.GONE);
        }
    }

    /**
     * setHeight needs the image's layout params, so it runs on every focus gain instead of once in
     * onCreate.
     */
    public void onWindowFocusChanged(boolean hasFocus) {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-2145486268");
        if (bl) {
            ipChange.ipc$dispatch("-2145486268", new Object[]{this, hasFocus});
            return;
        }
        if (!hasFocus) {
            return;
        }
        this.setHeight();
    }

    private void setHeight() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"759108710");
        if (bl) {
            ipChange.ipc$dispatch("759108710", new Object[]{this});
            return;
        }
        // The cast requires the center image's parent to be a LinearLayout; any other parent
        // throws a ClassCastException here.
        LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams)this.centerImage.getLayoutParams();
        // Keeps a 283:226 width-to-height ratio on the dialog width. Multiplying before dividing
        // keeps integer precision: a 900px width gives 900 * 226 / 283 = 718px.
        lp.height = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0f)) * 226 / 283;
        this.centerImage.setLayoutParams(lp);
    }

    public void show() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"251173214");
        if (bl) {
            ipChange.ipc$dispatch("251173214", new Object[]{this});
            return;
        }
        // The guard skips both the second show and the refresh, so a bean changed while the dialog
        // is visible is not displayed until it is shown again.
        if (!this.isShowing()) {
            try {
                super.show();
                // super.show() runs onCreate on the first show, which binds the views this refresh
                // writes to. Calling refreshView earlier would dereference unset fields.
                this.refreshView();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void dismiss() {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"2034780389");
        if (bl) {
            ipChange.ipc$dispatch("2034780389", new Object[]{this});
            return;
        }
        // A countdown cut short still hands the left button back, for a later show of a message
        // that is not must-read.
        if (this.countDownTimer != null) {
            // Cancelling alone would leave the left button locked and greyed. Calling onFinish
            // afterwards restores it, and nulling the field stops a second dismiss from repeating
            // this.
            this.countDownTimer.cancel();
            this.countDownTimer.onFinish();
            this.countDownTimer = null;
        }
        // super.dismiss runs only while showing, and any exception it throws is printed instead of
        // propagated.
        if (this.isShowing()) {
            try {
                super.dismiss();
            }
            catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the bean and returns this for chaining; nothing is drawn until the next show().
     */
    public NewReachTitleAbsImageDialog setBean(LoopMo.MessageBean bean) {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-548338652");
        if (bl) {
            return (NewReachTitleAbsImageDialog)ipChange.ipc$dispatch("-548338652", new Object[]{this, bean});
        }
        this.mBean = bean;
        return this;
    }

    public NewReachTitleAbsImageDialog setOkClickListener(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-394169688");
        if (bl) {
            return (NewReachTitleAbsImageDialog)ipChange.ipc$dispatch("-394169688", new Object[]{this, onClickListener});
        }
        // A null argument is ignored, so the field stays set and keeps the previous action, which
        // by default dismisses.
        if (onClickListener != null) {
            this.mOnOkClickListener = onClickListener;
        }
        return this;
    }

    public NewReachTitleAbsImageDialog setCancelClickListener(View.OnClickListener onClickListener) {
        IpChange ipChange = $ipChange;
        boolean bl = AndroidInstantRuntime.support((IpChange)ipChange, (String)"-1073746870");
        if (bl) {
            return (NewReachTitleAbsImageDialog)ipChange.ipc$dispatch("-1073746870", new Object[]{this, onClickListener});
        }
        // A null argument is ignored here too, so the left button and close icon always have an
        // action.
        if (onClickListener != null) {
            this.mOnCancelClickListener = onClickListener;
        }
        return this;
    }
}
