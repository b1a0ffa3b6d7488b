/*
 * Shows a rich-text notification message as a popup whose layout, buttons, countdown and height
 * all depend on the bound message bean. setBean must come before the first show, because onCreate
 * picks the layout from the bean's pop sub-style and then looks up the shared view ids. show then
 * calls refreshView to fill the views and, for must-read messages, start a five-second countdown
 * on the left button. The window's size is fixed in onCreate, and each time the window gains
 * focus, setHeight sizes the inner container from measured heights.
 */
package com.baidu.lbs.xinlingshou.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.taobao.windvane.util.ScreenUtil;
import android.text.Html;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.home.mine.business.util.URLImageParser;
import com.baidu.lbs.xinlingshou.model.LoopMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DisplayUtils;

/**
 * RichText类型 到达率dialog
 */
public class NewReachTextDialog extends Dialog {
    private Context mContext;
    private LoopMo.MessageBean mBean;
    // 消息的subtype=3,文字描述类型的权益类，dialog也不一样
    private static final int TEXT_DIALOG_TYPE_QUANYI = 3;
    // 消息的subtype=4,文字描述类型的倒计时，dialog也不一样
    private static final int TEXT_DIALOG_TYPE_TIMER = 4;
    // 消息的subtype=2,文字描述提示类型，dialog也不一样
    private static final int TEXT_DIALOG_TYPE_TIPS = 2;

    private ImageView closeImgView;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private LinearLayout reachll;
    private ScrollView scrollView;
    private RelativeLayout bottomMark;
    private TextView leftTextView;
    private TextView rightTexView;
    private TextView titleView;
    private TextView contentView;
    /**
     * Seconds shown in the left button's countdown label; refreshView resets it to 5 before each
     * countdown starts.
     */
    private int countDownFlag = 5;
    /**
     * Holds the running countdown so a second refreshView can cancel it before starting a new one.
     */
    private CountDownTimer mCountDownTimer;
    /**
     * Default action for the right button is to close the dialog; setOkClickListener replaces it,
     * so a custom listener must dismiss the dialog itself if it should close.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };
    /**
     * Default action for the left button and the close icon; setCancelClickListener replaces it
     * the same way.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            dismiss();
        }
    };

    public NewReachTextDialog(Context context) {
        super(context, 2131886897);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // The local View below is separate from the TextView field of the same name, which
        // initView assigns later.
        super.onCreate(savedInstanceState);
        // 布局有多个，根据不同类型，进行选择
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_text, null);
        // Sub-styles 2, 3 and 4 each get their own layout; a null bean, a null sub-style or any
        // other value keeps the generic layout. onCreate runs on the first show, so the bean must
        // already be set by then.
        if (mBean != null && mBean.getPopSubStyle() != null && TEXT_DIALOG_TYPE_TIPS == mBean.getPopSubStyle()) {
            // 提示类型
            contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_text_type_one, null);
        } else if (mBean != null && mBean.getPopSubStyle() != null && TEXT_DIALOG_TYPE_QUANYI == mBean.getPopSubStyle()) {
            // 权益类
            contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_text_type_two, null);
        } else if (mBean != null && mBean.getPopSubStyle() != null && TEXT_DIALOG_TYPE_TIMER == mBean.getPopSubStyle()) {
            // 倒计时
            contentView = LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_text_type_three, null);
        }
        // initView and initListener look views up by id, so they only work after the content view
        // is set.
        setContentView(contentView);
        initView();
        initListener();
        // Touching outside does not close the dialog; only the buttons and the close icon do.
        setCanceledOnTouchOutside(false);
        WindowManager.LayoutParams mParams = this.getWindow().getAttributes();
        // The window is the screen width less 60dp of margin; setHeight later sets the inner
        // container to the same width.
        mParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0F);
        this.getWindow().setAttributes(mParams);
    }

    /**
     * Every layout variant must contain all of these ids; a missing id would leave a null field
     * and fail when it is first used here or in initListener.
     */
    private void initView() {
        reachll = (LinearLayout) findViewById(R.id.ll_rachtext);
        closeImgView = (ImageView) findViewById(R.id.iv_reachtext_top_close);
        leftTextView = (TextView) findViewById(R.id.tv_reachtext_bottom_left);
        rightTexView = (TextView) findViewById(R.id.tv_reachtext_bottom_right);
        bottomMark = (RelativeLayout) findViewById(R.id.rl_reachtext_bottom_mark);
        bottomLeftText = (TextView) findViewById(R.id.tv_reachtext_bottom_mark_doubt);
        bottomRightText = (TextView) findViewById(R.id.bottom_high_light_tv);
        titleView = (TextView) findViewById(R.id.tv_reachtext_top_title);
        contentView = (TextView) findViewById(R.id.tv_reachtext_content);
        // Lets the message text scroll by itself when it is taller than its view.
        contentView.setMovementMethod(ScrollingMovementMethod.getInstance());
        scrollView = (ScrollView) findViewById(R.id.sv_reachtext);
    }

    private void initListener() {
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
        // Runs the OK action first and then sends a tracking event, with a page name chosen by
        // whether the logged-in user is a supplier.
        rightTexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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
        // Marks the message with status 1 through MtopService and shows a toast when the request
        // completes; the tracking event is sent at once, without waiting for the response.
        bottomMark.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The message id is a string and is parsed to a long here.
                MtopService.setMessageFavoriteStatus(Long.parseLong(mBean.getMessageId()), 1, new MtopDataCallback<Void>() {

                    @Override
                    public void onRequestComplete(String code, String message, Void data) {
                        AlertMessage.showShort("已标记，可至平台消息筛选查看");
                    }
                });
                if (LoginManager.getInstance().isSupplier()) {
                    UTUtil.sendControlEventInPage("Page_SupplierNotificationCenter", "DialogCollectClick", "a2f0g.b93862452");
                } else {
                    UTUtil.sendControlEventInPage("Page_ShopNotificationCenter", "DialogCollectClick", "a2f0g.b88030625");
                }
            }
        });
        closeImgView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
    }

    /**
     * Fills the views from the bean after the dialog is shown, and does nothing if no bean is set.
     */
    private void refreshView() {
        if (mBean == null) {
            return;
        }
        // An isMustRead value of 0 shows the close icon; any other value hides it and starts the
        // countdown that keeps the left button unclickable.
        if (mBean.getIsMustRead() == 0) {
            closeImgView.setVisibility(View.VISIBLE);
        } else {
            closeImgView.setVisibility(View.GONE);
            if (mCountDownTimer != null) {
                mCountDownTimer.cancel();
            }
            // Cancels any earlier timer and resets the count, so calling this again restarts a
            // full five-second wait.
            countDownFlag = 5;
            leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
            leftTextView.setClickable(false);
            leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_32222222));
            // CountDownTimer calls onTick right after start and then about once per second, so the
            // label steps down from 5. onFinish makes the button clickable again and restores its
            // normal colour.
            mCountDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long millisUntilFinished) {
                    leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
                    countDownFlag--;
                }

                @Override
                public void onFinish() {
                    leftTextView.setText("我知道了");
                    leftTextView.setClickable(true);
                    leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_222222));
                }
            }.start();
        }
        // A non-empty left description replaces the label text at once, but a running countdown
        // writes its own label again on the next tick.
        if (TextUtils.isEmpty(mBean.getButtonLeftDesc())) {
            leftTextView.setVisibility(View.GONE);
        } else {
            leftTextView.setText(mBean.getButtonLeftDesc());
            leftTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mBean.getButtonRightDesc())) {
            rightTexView.setVisibility(View.GONE);
        } else {
            rightTexView.setText(mBean.getButtonRightDesc());
            rightTexView.setVisibility(View.VISIBLE);
        }
        titleView.setText(mBean.getTitle());
        //richText展示
        contentView.setText(Html.fromHtml(mBean.getContent(), new URLImageParser(mContext, contentView), null));
        // The mark row appears only when the button description is non-empty; its explanation text
        // goes in the left view.
        if (!TextUtils.isEmpty(mBean.getDownButtonDesc())) {
            //文案收藏按钮
            bottomMark.setVisibility(View.VISIBLE);
            bottomLeftText.setText(mBean.getDownButtonExplain());
            bottomRightText.setText(mBean.getDownButtonDesc());
        } else {
            bottomMark.setVisibility(View.GONE);
        }
    }

    /**
     * Height is computed here instead of in onCreate because measured heights are only ready after
     * layout; it runs again each time the window regains focus.
     */
    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        if (!hasFocus) {
            return;
        }
        setHeight();

    }

    /**
     * Clamps the inner container's height to a range. The minimum is 20% of the display height,
     * and the maximum is the smaller of 72% of the display height and 578dp.
     */
    private void setHeight() {
        int minHeight = (int)(DisplayUtils.getDisplayHeight() * 0.2);
        int maxHeight;
        // For example, on a 2000px display the minimum is 400 and the 72% cap is 1440; the 578dp
        // value wins only if it converts to fewer than 1440 pixels.
        if ((int)(DisplayUtils.getDisplayHeight() * 0.72) < DisplayUtils.dip2px(578.0F)) {
            maxHeight = (int)(DisplayUtils.getDisplayHeight() * 0.72);
        } else {
            maxHeight = DisplayUtils.dip2px(578.0F);
        }
        int measuredHeight = reachll.getMeasuredHeight();
        int scrollViewheight;
        // A scroll view that is not yet measured reports 0, so 60dp is used as its height instead.
        if (scrollView.getMeasuredHeight() != 0) {
            scrollViewheight = scrollView.getMeasuredHeight();
        } else {
            scrollViewheight = DisplayUtils.dip2px(60.0F);
        }
        // If the computed height is below the minimum, the minimum is kept.
        int height = minHeight;
        if (mBean != null && mBean.getPopSubStyle() != null
                && (TEXT_DIALOG_TYPE_TIPS == mBean.getPopSubStyle()
                || TEXT_DIALOG_TYPE_QUANYI == mBean.getPopSubStyle()
                || TEXT_DIALOG_TYPE_TIMER == mBean.getPopSubStyle())) {
            // 各类型布局中除滚动区域外的固定高度
            if (TEXT_DIALOG_TYPE_TIPS == mBean.getPopSubStyle()) {
                // For the known sub-styles, the height is the scroll area plus the fixed part of
                // that layout. For example, a 300px scroll area plus 169dp, if that converts to
                // 507px, gives 807. That lies between 400 and 1440, so 807 is used.
                scrollViewheight += DisplayUtils.dip2px(169.0F);
            } else if (TEXT_DIALOG_TYPE_QUANYI == mBean.getPopSubStyle()) {
                scrollViewheight += DisplayUtils.dip2px(209.0F);
            } else if (TEXT_DIALOG_TYPE_TIMER == mBean.getPopSubStyle()) {
                scrollViewheight += DisplayUtils.dip2px(309.0F);
            }
            if (scrollViewheight >= minHeight) {
                if (scrollViewheight <= maxHeight) {
                    height = scrollViewheight;
                } else {
                    height = maxHeight;
                }
            }
        } else if (measuredHeight >= minHeight) {
            // Other sub-styles use the container's own measured height, clamped the same way.
            if (measuredHeight <= maxHeight) {
                height = measuredHeight;
            } else {
                height = maxHeight;
            }
        }
        // Container width is set to the same screen width minus 60dp used for the window in
        // onCreate.
        ViewGroup.LayoutParams mParams = reachll.getLayoutParams();
        mParams.height = height;
        mParams.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60.0F);
        reachll.setLayoutParams(mParams);

    }

    /**
     * Showing an already visible dialog does nothing. refreshView runs after super.show because
     * the views exist only once onCreate has run, and any exception from either call is printed
     * rather than thrown.
     */
    @Override
    public void show() {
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
        // Dismissing a dialog that is not showing does nothing, and any exception from dismissing
        // is printed rather than thrown.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Returns this so calls can be chained. The bean is read at creation and on each show, so
     * changing it while the dialog is visible has no effect until it is shown again.
     */
    public NewReachTextDialog setBean(LoopMo.MessageBean bean) {
        this.mBean = bean;
        return this;
    }

    /**
     * A null listener is ignored, so the current action stays in place.
     */
    public NewReachTextDialog setOkClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnOkClickListener = listener;
        }
        return this;
    }

    public NewReachTextDialog setCancelClickListener(View.OnClickListener listener) {
        if (listener != null) {
            mOnCancelClickListener = listener;
        }
        return this;
    }
}
