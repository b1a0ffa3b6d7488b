/*
 * Shows one notification message in a modal dialog that is as wide as the screen minus 60dp. The
 * dialog has a title, an optional summary, a remote center image, up to two bottom buttons and an
 * optional bottom mark row. Callers chain setBean and the two listener setters, then call show.
 * The first show runs onCreate, which inflates the layout, finds the views and attaches clicks,
 * and then refreshView fills the views from the bean. A must-read message hides the close icon and
 * locks the left button for a five-second countdown. onWindowFocusChanged sizes the top and center
 * images from the same dialog width.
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
import com.baidu.lbs.xinlingshou.widget.image.RoundImageView;
import com.valravel.ebai.image.ImageLoader;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

public class NewReachAlienDialog extends Dialog {

    /**
     * Every method except the constructor checks this first: when AndroidInstantRuntime.support
     * reports the method's id, the call goes to ipc$dispatch and the rest of the body is skipped.
     */
    private static transient IpChange $ipChange;
    private Context mContext;
    private RelativeLayout reachRl;
    private ImageView alienImgView1;
    private TextView leftTextView;
    private TextView rightTexView;
    private ImageView bottomCloseImgView;
    private TextView titleTexView;
    private TextView summayTextView;
    private RoundImageView centerImage;
    private RelativeLayout markIcon;
    private TextView bottomLeftText;
    private TextView bottomRightText;

    /**
     * Read only by refreshView and the mark click, so it must be set through setBean before show;
     * changing it while the dialog is visible has no effect until the next show.
     */
    private LoopMo.MessageBean mBean;

    private boolean isClose = false;
    /**
     * Seconds shown in the must-read countdown label; refreshView resets it to 5 and each onTick
     * decrements it after printing it.
     */
    private int countDownFlag = 5;
    /**
     * Kept so that a later refreshView can cancel the previous countdown before it starts a new
     * one.
     */
    private CountDownTimer mCountDownTimer;

    public NewReachAlienDialog(Context context) {
        super(context, 2131886897);
        mContext = context;
    }

    /**
     * Dialog calls this during the first show, before show reaches refreshView, so the view fields
     * are set before refreshView uses them.
     */
    protected void onCreate(Bundle savedInstanceState) {
        if (AndroidInstantRuntime.support($ipChange, "1512602554")) {
            $ipChange.ipc$dispatch("1512602554", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_alien, null));
        initView();
        initListener();
        // Touches outside the window no longer cancel the dialog; the buttons and the close icon
        // close it through the listeners.
        this.setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Example: if dip2px(60) returns 180 on a 1080px screen, the window is 900px wide;
        // setHeight recomputes this same width for its image heights.
        params.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60);//宽度为屏幕宽度减去60dp
        getWindow().setAttributes(params);
    }

    private void initView() {

        if (AndroidInstantRuntime.support($ipChange, "1027634304")) {
            $ipChange.ipc$dispatch("1027634304", new Object[]{this});
            return;
        }
        // Each cast must match the view type declared in dialog_new_reach_alien, or it throws
        // ClassCastException.
        reachRl = (RelativeLayout) findViewById(R.id.ll_reachalien);
        leftTextView = (TextView) findViewById(R.id.tv_reachalien_bottom_left);
        rightTexView = (TextView) findViewById(R.id.tv_reachalien_bottom_right);

        markIcon = (RelativeLayout) findViewById(R.id.rl_reachalien_bottom_mark);
        bottomLeftText = (TextView) findViewById(R.id.tv_reachalien_bottom_mark_doubt);
        bottomRightText = (TextView) findViewById(R.id.tv_reachalien_bottom_mark_feedback);
        alienImgView1 = (ImageView) findViewById(R.id.iv_reachalien_alien1);
        titleTexView = (TextView) findViewById(R.id.tv_reachalien_top_title);
        summayTextView = (TextView) findViewById(R.id.tv_reachalien_top_digest);
        bottomCloseImgView = (ImageView) findViewById(R.id.iv_reachalien_bottom_close);
        centerImage = (RoundImageView) findViewById(R.id.iv_reachalien_center_image);

    }

    private void initListener() {
        if (AndroidInstantRuntime.support($ipChange, "734008337")) {
            $ipChange.ipc$dispatch("734008337", new Object[]{this});
            return;
        }
        // The left button and the close icon both go to the cancel listener, so by default either
        // one dismisses.
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "986916857")) {
                    $ipChange.ipc$dispatch("986916857", new Object[]{this, v});
                    return;
                }
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
        rightTexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-1023186984")) {
                    $ipChange.ipc$dispatch("-1023186984", new Object[]{this, v});
                    return;
                }
                // The listener runs first and the tracking event is sent afterwards. The page name
                // and the last argument depend on whether the logged-in account is a supplier.
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(v);
                }
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCheckClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCheckClick", "a2f0g.b88030625");
                }
            }
        });
        markIcon.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "1261676471")) {
                    $ipChange.ipc$dispatch("1261676471", new Object[]{this, v});
                    return;
                }

                // Marks the message with favorite status 1 on the server. The message id is held
                // as a string, so an id that is not a decimal long makes parseLong throw before
                // any request goes out.
                MtopService.setMessageFavoriteStatus(Long.parseLong(mBean.getMessageId()), 1, new MtopDataCallback<Void>() {
                    @Override
                    public void onRequestComplete(String code, String message, Void data) {
                        if (AndroidInstantRuntime.support($ipChange, "1281203427")) {
                            $ipChange.ipc$dispatch("1281203427", new Object[]{this, code, message, data});
                            return;
                        }
                        // The toast is shown when the request completes; code and message are not
                        // inspected here.
                        AlertMessage.showShort("已标记，可至平台消息筛选查看");
                    }
                });

                // Sent right after the request is started, without waiting for its result, and
                // split by account type as for the right button.
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCollectClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCollectClick", "a2f0g.b88030625");
                }
            }
        });
        bottomCloseImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (AndroidInstantRuntime.support($ipChange, "-748427370")) {
                    $ipChange.ipc$dispatch("-748427370", new Object[]{this, v});
                    return;
                }
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Runs on each show that actually opens the dialog. With no bean it returns without touching
     * any view, so the layout defaults stay.
     */
    private void refreshView() {
        if (AndroidInstantRuntime.support($ipChange, "809482837")) {
            $ipChange.ipc$dispatch("809482837", new Object[]{this});
            return;
        }
        if (mBean == null) {
            return;
        }
        //必读更新按钮，非必读取消
        if (mBean.getIsMustRead() == 1) {
            // Must-read (isMustRead == 1): the close icon is hidden, and the left button is greyed
            // and locked until the countdown ends.
            bottomCloseImgView.setVisibility(View.GONE);
            // Cancelling a timer left over from an earlier show keeps two countdowns from writing
            // to the same label.
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            countDownFlag = 5;
            leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
            // This has to come after initListener, because setOnClickListener makes the view
            // clickable again; onFinish turns clicks back on.
            leftTextView.setClickable(false);
            leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_32222222));

            // 5000 ms in total with 1000 ms ticks. The first onTick arrives at once and shows 5S,
            // and each later tick shows the count one lower, because each tick prints
            // countDownFlag and then decrements it.
            mCountDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    if (AndroidInstantRuntime.support($ipChange, "-886316452")) {
                        $ipChange.ipc$dispatch("-886316452", new Object[]{this, l});
                        return;
                    }
                    leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
                    countDownFlag--;
                }

                @Override
                public void onFinish() {
                    if (AndroidInstantRuntime.support($ipChange, "-985944398")) {
                        $ipChange.ipc$dispatch("-985944398", new Object[]{this});
                        return;
                    }
                    // The countdown suffix is dropped and the fixed label is set here, not
                    // buttonLeftDesc.
                    leftTextView.setText("我知道了");
                    leftTextView.setClickable(true);
                    leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_222222));
                }
            }.start();
        } else {
            // A message that is not must-read gets the close icon and no countdown.
            bottomCloseImgView.setVisibility(View.VISIBLE);
        }
        // An empty description hides the button; a non-empty one shows it again.
        if (TextUtils.isEmpty(mBean.getButtonLeftDesc())) {
            leftTextView.setVisibility(View.GONE);
        } else {
            // For a must-read message this text is written after the timer has started, and the
            // next onTick replaces it with the countdown label.
            leftTextView.setText(mBean.getButtonLeftDesc());
            leftTextView.setVisibility(View.VISIBLE);
        }

        if (TextUtils.isEmpty(mBean.getButtonRightDesc())) {
            rightTexView.setVisibility(View.GONE);
        } else {
            rightTexView.setText(mBean.getButtonRightDesc());
            rightTexView.setVisibility(View.VISIBLE);
        }

        titleTexView.setText(mBean.getTitle());

        // An empty summary leaves the TextView unchanged, keeping either the layout default or
        // text from an earlier show.
        if (!TextUtils.isEmpty(mBean.getSummary())) {
            summayTextView.setText(mBean.getSummary());
        }

        // shape_rect_f0f6fd_12 is passed to ImageLoader as the default drawable for the center
        // image.
        ImageLoader.loadImage(mContext, mBean.getContentImgUrl(), R.drawable.shape_rect_f0f6fd_12, centerImage);

        //Bottom Mark
        if (!TextUtils.isEmpty(mBean.getDownButtonDesc())) {
            // The row appears only when downButtonDesc is non-empty; the explain text goes on the
            // left and the desc on the right.
            markIcon.setVisibility(View.VISIBLE);
            bottomLeftText.setText(mBean.getDownButtonExplain());
            bottomRightText.setText(mBean.getDownButtonDesc());
        } else {
            markIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (AndroidInstantRuntime.support($ipChange, "-225103222")) {
            $ipChange.ipc$dispatch("-225103222", new Object[]{this, hasFocus});
            return;
        }
        // Focus returns whenever something that covered the window goes away, so setHeight can run
        // many times; it writes the same heights each time.
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    private void setHeight() {
        if (AndroidInstantRuntime.support($ipChange, "-1744599636")) {
            $ipChange.ipc$dispatch("-1744599636", new Object[]{this});
            return;
        }
        //按对话框宽度和图片宽高比设置图片高度
        RelativeLayout.LayoutParams imgparams = (RelativeLayout.LayoutParams) alienImgView1.getLayoutParams();
        // The view's parent must be a RelativeLayout, or the cast above throws. Example: for a
        // 900px dialog width, 900*112/315 = 320px; multiplying before dividing keeps integer
        // precision.
        imgparams.height = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60)) * 112 / 315;
        alienImgView1.setLayoutParams(imgparams);

        RelativeLayout.LayoutParams centerparams = (RelativeLayout.LayoutParams) centerImage.getLayoutParams();
        // For a 900px width, 900*125/283 = 397.5…, which integer division truncates to 397px.
        centerparams.height = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60)) * 125 / 283;
        centerImage.setLayoutParams(centerparams);
    }

    @Override
    public void show() {
        if (AndroidInstantRuntime.support($ipChange, "-1504185256")) {
            $ipChange.ipc$dispatch("-1504185256", new Object[]{this});
            return;
        }
        // An already visible dialog is left alone, so a second show neither rereads the bean nor
        // restarts the countdown. An exception from either step is printed and swallowed; if
        // super.show throws, refreshView does not run.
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
        if (AndroidInstantRuntime.support($ipChange, "-622570581")) {
            $ipChange.ipc$dispatch("-622570581", new Object[]{this});
            return;
        }
        // Guarded so that dismissing a hidden dialog does nothing; any exception from the base
        // dismiss is printed and swallowed.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Default ok action. setOkClickListener replaces it, so a custom listener must call dismiss
     * itself if the dialog should close.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "-473667756")) {
                $ipChange.ipc$dispatch("-473667756", new Object[]{this, v});
                return;
            }
            dismiss();
        }
    };

    /**
     * Default cancel action, used by both the left button and the close icon; it is replaced as a
     * whole by setCancelClickListener.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (AndroidInstantRuntime.support($ipChange, "1811195699")) {
                $ipChange.ipc$dispatch("1811195699", new Object[]{this, v});
                return;
            }
            dismiss();
        }
    };

    /**
     * Returns this so that the setters can be chained before show.
     */
    public NewReachAlienDialog setBean(LoopMo.MessageBean bean) {
        if (AndroidInstantRuntime.support($ipChange, "-963763740")) {
            return (NewReachAlienDialog) $ipChange.ipc$dispatch("-963763740", new Object[]{this, bean});
        }
        mBean = bean;
        return this;
    }

    public NewReachAlienDialog setOkClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "1889624296")) {
            return (NewReachAlienDialog) $ipChange.ipc$dispatch("1889624296", new Object[]{this, listener});
        }
        // A null listener is ignored, which keeps the current listener, the default dismiss at
        // first.
        if (null != listener) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public NewReachAlienDialog setCancelClickListener(View.OnClickListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "-1856140918")) {
            return (NewReachAlienDialog) $ipChange.ipc$dispatch("-1856140918", new Object[]{this, listener});
        }
        if (null != listener) {
            mOnCancelClickListener = listener;
        }
        return this;
    }
}
