/*
 * A modal dialog that shows one message bean as a title, summary, image and up to two buttons,
 * plus an optional bottom strip for marking the message. Callers build it with setBean and the
 * optional listener setters, then call show; show runs super.show first, which inflates and binds
 * the views in onCreate, and only then fills them from the bean in refreshView. For a must-read
 * bean the close icon is hidden and the left button stays unclickable for a five-second countdown.
 * Both buttons and the close icon go through two swappable listeners that dismiss the dialog by
 * default.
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

public class NewReachImageTitAbsDialog extends Dialog {

    private Context mContext;
    /**
     *是否需要关闭按钮
     */
    private boolean isClose = false;

    /**
     * Seconds left in the must-read countdown; refreshView resets it to 5 and each onTick shows it
     * and then decrements it.
     */
    private int countDownFlag = 5;

    /**
     * Kept so a second refreshView can cancel the earlier countdown before starting a new one.
     */
    private CountDownTimer countDownTimer;

    /**
     * Default action for the right button: it only dismisses. setOkClickListener replaces it, and
     * the replacement must then dismiss on its own if that is wanted.
     */
    private View.OnClickListener mOnOkClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NewReachImageTitAbsDialog.this.dismiss();
        }
    };

    /**
     * Default action shared by the left button and the close icon; setCancelClickListener replaces
     * it.
     */
    private View.OnClickListener mOnCancelClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            NewReachImageTitAbsDialog.this.dismiss();
        }
    };

    public NewReachImageTitAbsDialog(Context context) {
        super(context, 2131886897);
        this.mContext = context;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutInflater.from(mContext).inflate(R.layout.dialog_new_reach_image_title_abstract,null));
        initView();
        initListener();
        // Taps outside do not close the dialog, so it closes only through its own buttons, the
        // close icon or the back key.
        setCanceledOnTouchOutside(false);

        // The dialog is 60dp narrower than the screen; setHeight uses the same width to size the
        // image.
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60);
        getWindow().setAttributes(params);
    }
    private LinearLayout reachll;
    private ImageView closeImgView;
    private RelativeLayout markIcon;
    private RoundImageView centerImageView;
    private TextView leftTextView;
    private TextView rightTexView;
    private TextView bottomLeftText;
    private TextView bottomRightText;
    private TextView titleView;
    private TextView contentView;

    /**
     * Must run after setContentView in onCreate; before that, findViewById finds none of these
     * views.
     */
    private void initView(){
        reachll = (LinearLayout) findViewById(R.id.ll_rachimatitabs);
        closeImgView = (ImageView) findViewById(R.id.iv_rachimatitabs_top_close);
        leftTextView = (TextView) findViewById(R.id.tv_rachimatitabs_bottom_left);
        rightTexView = (TextView) findViewById(R.id.tv_rachimatitabs_bottom_right);
        markIcon = (RelativeLayout) findViewById(R.id.rl_rachimatitabs_bottom_mark);
        bottomLeftText = (TextView) findViewById(R.id.tv_rachimatitabs_bottom_mark_doubt);
        bottomRightText = (TextView) findViewById(R.id.tv_rachimatitabs_bottom_mark_feedback);
        centerImageView = (RoundImageView) findViewById(R.id.iv_rachimatitabs_image);
        titleView = (TextView) findViewById(R.id.tv_rachimatitabs_top_title);
        contentView = (TextView) findViewById(R.id.tv_rachimatitabs_content);
    }

    /**
     * The left button and close icon both forward to the cancel listener. The null checks never
     * fail in practice, because the setters ignore null.
     */
    private void initListener(){
        leftTextView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnCancelClickListener != null) {
                    mOnCancelClickListener.onClick(v);
                }
            }
        });
        rightTexView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOkClickListener != null) {
                    mOnOkClickListener.onClick(v);
                }
                // After the button action, an analytics event is sent to a supplier page or a shop
                // page, depending on the login type.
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
                // Needs setBean to have supplied a bean whose message id is a decimal number
                // string, or parseLong throws. The toast appears only when the request completes,
                // and the dialog stays open.
                MtopService.setMessageFavoriteStatus(Long.parseLong(mBean.getMessageId()), 1, new MtopDataCallback<Void>(){
                    @Override
                    public void onRequestComplete(String resultCode, String resultMessage, Void data) {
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

    private LoopMo.MessageBean mBean;
    /**
     * Does nothing if no bean is set. Otherwise it fills each view from the bean, and calling it
     * again replaces the previous contents.
     */
    private void refreshView() {
        if (mBean == null){
            return;
        }

        // A must-read message hides the close icon, so the timed left button is the only way out
        // on screen.
        if (mBean.getIsMustRead() == 1){
            closeImgView.setVisibility(View.GONE);
            if (countDownTimer != null) {
                countDownTimer.cancel();
            }
            countDownFlag = 5;
            leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
            // Called after setOnClickListener made the view clickable, so it really blocks taps
            // until onFinish.
            leftTextView.setClickable(false);
            leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_32222222));
            // Runs for 5000 ms and ticks every 1000 ms. Each tick writes the current count and
            // then lowers it, so the label counts down from 5 (5, 4, 3…) until onFinish restores
            // the plain label and clickability.
            countDownTimer = new CountDownTimer(5000, 1000) {
                @Override
                public void onTick(long l) {
                    leftTextView.setText(String.format("我知道了(%dS)", countDownFlag));
                    countDownFlag--;
                }

                @Override
                public void onFinish() {
                    leftTextView.setText("我知道了");
                    leftTextView.setClickable(true);
                    leftTextView.setTextColor(getContext().getResources().getColor(R.color.COLOR_222222));
                }
            };
            countDownTimer.start();

        } else {
            closeImgView.setVisibility(View.VISIBLE);
        }
        // An empty left or right label hides that button entirely, whatever the countdown is
        // doing.
        if (TextUtils.isEmpty(mBean.getButtonLeftDesc())){
            leftTextView.setVisibility(View.GONE);
        } else {
            leftTextView.setText(mBean.getButtonLeftDesc());
            leftTextView.setVisibility(View.VISIBLE);
        }
        if (TextUtils.isEmpty(mBean.getButtonRightDesc())){
            rightTexView.setVisibility(View.GONE);
        } else {
            rightTexView.setText(mBean.getButtonRightDesc());
            rightTexView.setVisibility(View.VISIBLE);
        }
        titleView.setText(mBean.getTitle());
        // An empty summary leaves the content view's existing text in place rather than clearing
        // it.
        if (!TextUtils.isEmpty(mBean.getSummary())){
            contentView.setText(mBean.getSummary());
        }
        // The rounded placeholder drawable shows until the image URL loads.
        ImageLoader.loadImage(mContext, mBean.getContentImgUrl(), R.drawable.shape_rect_f0f6fd_12, centerImageView);
        // The bottom mark strip is shown only when the bean has a description for it.
        if (!TextUtils.isEmpty(mBean.getDownButtonDesc())){
            markIcon.setVisibility(View.VISIBLE);
            bottomLeftText.setText(mBean.getDownButtonExplain());
            bottomRightText.setText(mBean.getDownButtonDesc());
        } else  {
            markIcon.setVisibility(View.GONE);
        }
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        // Only gaining focus resizes the image; losing focus leaves the layout alone.
        if (!hasFocus) {
            return;
        }
        setHeight();
    }

    /**
     * 图片设置默认比例，宽高 3：2
     */
    private void setHeight() {
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) centerImageView.getLayoutParams();
        // 210/315 is 2/3, which gives the 3:2 ratio. For example, a 1080px screen at density 3
        // gives (1080 − 180) × 210 / 315 = 600px high.
        params.height = (ScreenUtil.getScreenWidth() - DisplayUtils.dip2px(60)) * 210 / 315;
        centerImageView.setLayoutParams(params);
    }

    @Override
    public void show() {
        // Guarded, so a second show while visible neither refreshes nor throws. super.show runs
        // first so onCreate has built the views that refreshView fills.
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
        // Only a visible dialog is dismissed; any exception from the window is printed instead of
        // thrown.
        if (isShowing()) {
            try {
                super.dismiss();
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Only stores the bean; it reaches the views on the next show.
     */
    public NewReachImageTitAbsDialog setBean(LoopMo.MessageBean bean){
        this.mBean = bean;
        return this;
    }

    /**
     * 设置确定按钮点击回调
     *
     * @param clickListener 点击回调
     * @return 对话框本身
     */
    public NewReachImageTitAbsDialog setOkClickListener(View.OnClickListener clickListener) {
        // Passing null keeps the current listener, so the default dismiss action can be replaced
        // but never removed.
        if (clickListener != null) {
            mOnOkClickListener = clickListener;
        }
        return this;
    }

    /**
     * 设置取消按钮点击回调
     *
     * @param clickListener 点击回调
     * @return 对话框本身
     */
    public NewReachImageTitAbsDialog setCancelClickListener(View.OnClickListener clickListener) {
        // Same null rule as the OK setter. The replacement serves both the left button and the
        // close icon.
        if (clickListener != null) {
            mOnCancelClickListener = clickListener;
        }
        return this;
    }
}
