/*
 * Shows an order's claim state under a card. For order type "1031" it shows an apply button, and
 * that button's label counts down the remaining claim time. For "1032", "1033" and "1034" it fills
 * a status block from the first compensation feed entry. The countdown runs on the shared
 * MyCountDownTimer singleton. setData registers a listener with it, and attach and detach add or
 * remove that listener. Tapping the button requests compensation info. On success it opens
 * ClaimIndemnityActivity; otherwise it shows a dialog with the server's reason.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.content.Intent;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.ui.ClaimIndemnityActivity;
import com.baidu.lbs.xinlingshou.model.CompensationMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.ViewUtils;

import me.ele.pay.ui.util.DimenUtil;

public class ClaimStatusView extends RelativeLayout{
    private RelativeLayout rlStatus;
    private TextView tvTitle;
    private TextView tvPrice;
    private TextView tvReason;
    private TextView tvTime;
    private Button btClaim;
    private Context mContext;
    /**
     * Set by setData and read by the button's click handler, so a tap uses whatever order was
     * bound last.
     */
    OrderInfo orderInfo;

    public ClaimStatusView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ClaimStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ClaimStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    /**
     * Each constructor stores mContext before calling this, because inflate uses it. The layout is
     * inflated into this view itself, and the child views are cached for setData.
     */
    private void initView() {
        setBackground(getResources().getDrawable(R.drawable.shape_rect_solid_white_ffffff_half_bottom));
        inflate(mContext, R.layout.view_card_claim_status, this);
        rlStatus = (RelativeLayout) findViewById(R.id.rl_status);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvPrice = (TextView) findViewById(R.id.tv_price);
        tvReason = (TextView) findViewById(R.id.tv_reason);
        tvTime = (TextView) findViewById(R.id.tv_time);
        btClaim = (Button) findViewById(R.id.bt_doing_apply_claim);
        btClaim.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                UTUtil.sendControlEventInPage("Page_OrderRecordClaim_CanClaim", "ApplyClaim", "a2f0g.13073717");
                claimIndemnity(orderInfo);
            }
        });
    }

    /**
     * Two independent parts run in turn: the countdown button for type "1031", then the status
     * block when the feed has entries. Any other type skips the first part.
     */
    public void setData(OrderInfo mData, String orderType) {
        orderInfo = mData;
        //显示倒计时
        if ("1031".equals(orderType)) {
            ViewUtils.hideView(rlStatus);
            // compensationInfo, when present, decides alone through enableCompensable. Only
            // without it does order_basic.is_compensation_show == "1" decide. A null order gives
            // false.
            boolean showTime = true;
            if (orderInfo != null && orderInfo.compensationInfo != null) {
                showTime = orderInfo.compensationInfo.enableCompensable;
            } else {
                showTime = orderInfo != null && orderInfo.order_basic != null
                        && "1".equals(orderInfo.order_basic.is_compensation_show);
            }
            btClaim.setVisibility(showTime ? View.VISIBLE : View.GONE);
            // The countdown needs compensationInfo. When the button is shown only through
            // is_compensation_show, its label is not set here.
            if (showTime && orderInfo.compensationInfo != null) {
                final long totalTime = orderInfo.compensationInfo.timeRemaining;
                setTimeText(totalTime);
                // The start time is anchored once per view instance, so a later setData call on
                // the same view keeps counting from the first anchor.
                if (-1 == showCurrTime) {
                    showCurrTime = System.currentTimeMillis() / 1000L;
                }
                // The label comes from wall-clock seconds, not from a tick count. Example:
                // timeRemaining 600 and an anchor at 1000 s; a tick at 1030 s shows 600 - 30 = 570
                // s.
                listener = () -> setTimeText(totalTime - (System.currentTimeMillis() / 1000L - showCurrTime));
                MyCountDownTimer.getInstance().addListener(listener);
            }
        }

        // The status block is filled only when compensation_feed.feed_list has entries, and only
        // the first entry is read.
        if (mData != null && mData.order_basic != null && mData.order_basic.compensation_feed != null
                && !CollectionUtil.isEmpty(mData.order_basic.compensation_feed.feed_list)) {
            //对赔付索赔显示来做处理，根据订单类型展示状态
            OrderInfo.OrderBasic.CompensationFeed.FeedList firstCompen = mData.order_basic.compensation_feed.feed_list.get(0);//取第一条记录
            int compenStatus = -1;

            // Switching on a String requires orderType to be non-null here. A type outside the
            // three cases leaves compenStatus at -1, so no branch below runs and the views keep
            // their state.
            switch (orderType) {
                case "1032":
                    compenStatus = 0;
                    break;
                case "1033":
                    compenStatus = 1;
                    break;
                case "1034":
                    compenStatus = 2;
                    break;
            }
            // The three branches are identical. Each shows the block, hides the apply button and
            // copies title, price, content and time from the first entry.
            switch (compenStatus) {
                case 0:
                    ViewUtils.showView(rlStatus);
                    ViewUtils.hideView(btClaim);
                    tvTitle.setText(firstCompen.compensation_title);
                    if (TextUtils.isEmpty(firstCompen.compensation_price)) {
                        ViewUtils.hideView(tvPrice);
                    } else {
                        Spannable colorSpan = new SpannableStringBuilder(String.format("%s", firstCompen.compensation_price));
                        // An AbsoluteSizeSpan of 30 px covers only the first character: for
                        // "12.50" only the "1" is enlarged. The empty check above ensures index 1
                        // exists.
                        colorSpan.setSpan(new AbsoluteSizeSpan(30), 0, 1, 17);
                        tvPrice.setText(colorSpan);
                        ViewUtils.showView(tvPrice);
                    }
                    tvReason.setText(firstCompen.compensation_content);
                    tvTime.setText(firstCompen.compensation_time);
                    break;
                case 1:
                    ViewUtils.showView(rlStatus);
                    ViewUtils.hideView(btClaim);
                    tvTitle.setText(firstCompen.compensation_title);
                    if (TextUtils.isEmpty(firstCompen.compensation_price)) {
                        ViewUtils.hideView(tvPrice);
                    } else {
                        Spannable colorSpan1 = new SpannableStringBuilder(String.format("%s", firstCompen.compensation_price));
                        colorSpan1.setSpan(new AbsoluteSizeSpan(30), 0, 1, 17);
                        tvPrice.setText(colorSpan1);
                        ViewUtils.showView(tvPrice);
                    }
                    tvReason.setText(firstCompen.compensation_content);
                    tvTime.setText(firstCompen.compensation_time);
                    break;
                case 2:
                    ViewUtils.showView(rlStatus);
                    ViewUtils.hideView(btClaim);
                    tvTitle.setText(firstCompen.compensation_title);
                    if (TextUtils.isEmpty(firstCompen.compensation_price)) {
                        ViewUtils.hideView(tvPrice);
                    } else {
                        Spannable colorSpan2 = new SpannableStringBuilder(String.format("%s", firstCompen.compensation_price));
                        colorSpan2.setSpan(new AbsoluteSizeSpan(30), 0, 1, 17);
                        tvPrice.setText(colorSpan2);
                        ViewUtils.showView(tvPrice);
                    }
                    tvReason.setText(firstCompen.compensation_content);
                    tvTime.setText(firstCompen.compensation_time);
                    break;
            }
        }

    }

    /**
     * Epoch seconds at the first countdown bind; -1 means not yet anchored.
     */
    private long showCurrTime = -1;

    /**
     * The label is a fixed prefix plus Util.seconds2TimeStr(time). From index 4 to the end it is
     * 12 dp, converted to px, so the first four characters keep the button's own text size. time
     * is not clamped, so values below zero go to the formatter as they are.
     */
    private void setTimeText(long time) {
        String suffix = "申请索赔  剩余" + Util.seconds2TimeStr(time);
        SpannableStringBuilder spannableString = new SpannableStringBuilder(suffix);
        AbsoluteSizeSpan span = new AbsoluteSizeSpan(DimenUtil.dip2px(mContext, 12));
        spannableString.setSpan(span, 4, suffix.length(), Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        btClaim.setText(spannableString);
    }

    /**
     * Stays null until setData registers a countdown. It is replaced on each such call.
     */
    private MyCountDownTimer.OnCountDownListener listener;

    @Override
    protected void onDetachedFromWindow() {
        // Removing the listener on detach stops label updates for a view that is off screen.
        MyCountDownTimer.getInstance().removeListener(listener);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        // Re-adding on attach resumes updates. Because the label is computed from wall-clock time,
        // it jumps straight to the correct remaining time.
        MyCountDownTimer.getInstance().addListener(listener);
        super.onAttachedToWindow();
    }

    /**
     * Sends a request with the order's eleme_order_id. Code "0" starts ClaimIndemnityActivity with
     * the returned data and the order id as extras. Any other code shows a dialog that puts the
     * server's reasonMsg into the order_can_not_claim text, and its button only dismisses the
     * dialog.
     */
    public void claimIndemnity(OrderInfo mOrderInfo) {

        MtopService.getCompensationInfo(mOrderInfo.order_basic.eleme_order_id,
                new MtopDataCallback<CompensationMo>() {
                    @Override
                    public void onRequestComplete(String code, String reasonMsg, CompensationMo data) {
                        if ("0".equals(code)) {
                            Intent intent = new Intent();
                            intent.putExtra("key_claim_data", data);
                            intent.putExtra("key_order_id", mOrderInfo.order_basic.eleme_order_id);
                            intent.setClass(mContext, ClaimIndemnityActivity.class);
                            mContext.startActivity(intent);
                        } else {
                            DialogUtil.showTvNormal(mContext, ResUtil.getStringRes(R.string.claim_tishi), ResUtil.getStringRes(R.string.order_can_not_claim, reasonMsg),
                                    new DialogUtil.OnClickListener() {
                                        @Override
                                        public void onClick(NiceDialog dialog, Object... args) {
                                            dialog.dismiss();
                                        }
                                    });
                        }
                    }
                });
    }
}
