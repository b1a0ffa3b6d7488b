/*
 * Shows the reject and accept buttons for one refund order. The constructor inflates the layout,
 * wires two click targets and hides everything. setData then stores the presenter, hides
 * everything again and redraws from the order info. setDoing first applies the in-progress state,
 * which shows a loading GIF on one side and dims and disables both targets. It then picks the
 * button labels and which buttons show from the action code. A click sends an analytics event and
 * forwards to the presenter, and clicks are ignored until setData has supplied one.
 */
package com.baidu.lbs.xinlingshou.business.detail.refund;

import android.content.Context;
import android.taobao.windvane.util.ScreenUtil;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.bumptech.glide.Glide;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.util.DisplayUtils;

public class RefundDetailBtnView extends LinearLayout implements View.OnClickListener {

    private Context mContext;
    /**
     * Null until setData runs; while null, onClick returns without sending analytics or forwarding
     * the click.
     */
    private OrderRefundDetailPresenter mPresenter;
    //按钮内容展示和状态转换布局
    private LinearLayout mDoingLayout;
    //拒绝退款按钮布局
    private RelativeLayout mDoingRejectRefundContent;
    /**
     * The click listener for accepting sits on this wrapper, not on mDoingConfirmRefundContent, so
     * its id is the one onClick matches.
     */
    private LinearLayout bn_doing_confirm_content;
    //同意退款按钮布局
    private RelativeLayout mDoingConfirmRefundContent;
    //拒绝退款加载转圈图片
    private ImageView mdoingRejectImage;
    //同意退款加载转圈图片
    private ImageView mdoingConfirmImage;
    private TextView mBnDoingRejectRefund;
    private TextView mBnDoingConfirmRefund;
    /**
     * A duration line under the accept button, shown only for action codes "2" and "5".
     */
    private TextView bn_doing_confirm_refund_duration;
    int screenWidth = 0;
    int quarterWidth = 0;

    public RefundDetailBtnView(Context context) {
        this(context, null);
    }

    public RefundDetailBtnView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        screenWidth = ScreenUtil.getScreenWidth();
        // Screen width minus 40dp, split four ways: on a 1080px screen at 3x density, 40dp is
        // 120px, so (1080 - 120) / 4 = 240.
        quarterWidth = (screenWidth - DisplayUtils.dip2px(40)) / 4;

        // 移除所有视图
        removeAllViews();
        // 加载布局
        View view = LayoutInflater.from(mContext).inflate(R.layout.view_card_and_refund_detaiil_btn, this);

        mDoingLayout = view.findViewById(R.id.ll_doing);

        mDoingRejectRefundContent = view.findViewById(R.id.rv_doing_reject_refund_content);
        mDoingConfirmRefundContent = view.findViewById(R.id.rv_doing_confirm_refund_content);
        mdoingRejectImage = view.findViewById(R.id.iv_doing_reject_refund_picture);
        mdoingConfirmImage = view.findViewById(R.id.iv_doing_confirm_refund_picture);
        mBnDoingRejectRefund = view.findViewById(R.id.bn_doing_reject_refund);
        mBnDoingConfirmRefund = view.findViewById(R.id.bn_doing_confirm_refund);
        bn_doing_confirm_content = view.findViewById(R.id.bn_doing_confirm_content);
        bn_doing_confirm_refund_duration = view.findViewById(R.id.bn_doing_confirm_refund_duration);

        // Only the reject wrapper and the accept wrapper get listeners, and they match the two
        // cases in onClick.
        mDoingRejectRefundContent.setOnClickListener(this);
        bn_doing_confirm_content.setOnClickListener(this);

        // Starts hidden so nothing shows before setData supplies an action code.
        setViewGone();
    }

    /**
     * Hides the bar and both button containers; setDoing shows only what the action code needs.
     * The loading images and the duration line are not reset here.
     */
    private void setViewGone() {
        mDoingLayout.setVisibility(View.GONE);
        mDoingRejectRefundContent.setVisibility(View.GONE);
        bn_doing_confirm_content.setVisibility(View.GONE);
        mDoingConfirmRefundContent.setVisibility(View.GONE);
    }

    @Override
    public void onClick(View v) {
        if (mPresenter == null) {
            return;
        }

        // Each case sends its analytics event first, then delegates the decision to the presenter.
        switch (v.getId()) {
            case R.id.rv_doing_reject_refund_content:
                //拒绝退款
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundRefuse",
                        "a2f0g.13058176");
                mPresenter.onRejectRefundClick();
                break;
            case R.id.bn_doing_confirm_content:
                //同意退款
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "RefoundAgree",
                        "a2f0g.13058176");
                mPresenter.onAcceptRefundClick();
                break;
            default:
                break;
        }
    }

    /**
     * Hides everything before redrawing, so a button shown for an earlier action code does not
     * linger: the reject button shown for "1" disappears when the code becomes "4".
     */
    public void setData(RefundOrderInfo orderInfo, OrderRefundDetailPresenter presenter) {
        mPresenter = presenter;

        setViewGone();
        setDoing(orderInfo);
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    private void setDoing(RefundOrderInfo orderInfo) {
        // 设置加载转圈状态
        if (orderInfo != null) {
            // Processing value 1 puts the spinner on the accept side and 2 puts it on the reject
            // side. Any other value hides both spinners, restores full opacity and re-enables both
            // targets.
            if (orderInfo.getOperationProcessing().intValue() == 1) {
                mdoingConfirmImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoingConfirmImage);
                mdoingRejectImage.setVisibility(View.GONE);
                // Dimmed to 0.6 and disabled so neither button can be pressed again while an
                // operation is pending.
                mDoingRejectRefundContent.setAlpha(0.6f);
                bn_doing_confirm_content.setAlpha(0.6f);
                mDoingRejectRefundContent.setEnabled(false);
                bn_doing_confirm_content.setEnabled(false);
            } else if (orderInfo.getOperationProcessing().intValue() == 2) {
                mdoingRejectImage.setVisibility(View.VISIBLE);
                Glide.with(mContext).load(R.drawable.reloadwhiteloading).asGif().into(mdoingRejectImage);
                mdoingConfirmImage.setVisibility(View.GONE);
                mDoingRejectRefundContent.setAlpha(0.6f);
                bn_doing_confirm_content.setAlpha(0.6f);
                mDoingRejectRefundContent.setEnabled(false);
                bn_doing_confirm_content.setEnabled(false);
            } else {
                mdoingConfirmImage.setVisibility(View.GONE);
                mdoingRejectImage.setVisibility(View.GONE);
                mDoingRejectRefundContent.setAlpha(1f);
                bn_doing_confirm_content.setAlpha(1f);
                mDoingRejectRefundContent.setEnabled(true);
                bn_doing_confirm_content.setEnabled(true);
            }
        }

        // With no action code the bar stays hidden by setViewGone, though the processing state
        // above has already been applied.
        if (orderInfo == null || orderInfo.getRefundOrderAction() == null) {
            return;
        }
        String refundOrderAction = orderInfo.getRefundOrderAction();
        // The bar and the accept button are shown for any non-null code. A code outside "1" to "6"
        // keeps whatever labels the buttons last had.
        mDoingLayout.setVisibility(View.VISIBLE);
        bn_doing_confirm_content.setVisibility(View.VISIBLE);
        mDoingConfirmRefundContent.setVisibility(View.VISIBLE);

        // Codes "1" to "3" show both buttons. Codes "4" to "6" show only the accept button,
        // because the reject container stays hidden from setViewGone.
        if (refundOrderAction.equals("1")) {//拒绝退款，同意退款
            mDoingRejectRefundContent.setVisibility(View.VISIBLE);
            mBnDoingRejectRefund.setText("拒绝退款");
            mBnDoingConfirmRefund.setText("同意并退款");
            bn_doing_confirm_refund_duration.setVisibility(View.GONE);
        } else if (refundOrderAction.equals("2")) {//同意退货，拒绝退货
            mDoingRejectRefundContent.setVisibility(View.VISIBLE);
            mBnDoingRejectRefund.setText("拒绝退货申请");
            mBnDoingConfirmRefund.setText("同意退货");
            bn_doing_confirm_refund_duration.setVisibility(View.VISIBLE);
        } else if (refundOrderAction.equals("3")) {//拒绝退款，收到货并退款
            mDoingRejectRefundContent.setVisibility(View.VISIBLE);
            mBnDoingRejectRefund.setText("拒绝退款");
            mBnDoingConfirmRefund.setText("收到货并退款");
            bn_doing_confirm_refund_duration.setVisibility(View.GONE);
        } else if (refundOrderAction.equals("4")) {//同意并退款
            mBnDoingConfirmRefund.setText("同意并退款");
            bn_doing_confirm_refund_duration.setVisibility(View.GONE);
        } else if (refundOrderAction.equals("5")) {//同意退货
            mBnDoingConfirmRefund.setText("同意退货");
            bn_doing_confirm_refund_duration.setVisibility(View.VISIBLE);
        } else if (refundOrderAction.equals("6")) {//收到货并退款
            mBnDoingConfirmRefund.setText("收到货并退款");
            bn_doing_confirm_refund_duration.setVisibility(View.GONE);
        }
    }
}
