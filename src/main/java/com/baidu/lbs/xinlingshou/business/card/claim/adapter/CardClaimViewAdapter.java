/*
 * Shows the claimable refund orders of one order as a list and keeps each row's claim countdown
 * live. setList stores the order id shared by every row and the refund list, then redraws. Each
 * ItemHolder fills its row from one RefundOrderInfo and sends row and button taps on with that
 * order id. While a row is attached to a window, the MyCountDownTimer singleton calls its
 * listener, which recomputes the remaining time from the row's deadline and the seconds since this
 * adapter was built.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.card.claim.dialog.ApplyClaimDialog;
import com.baidu.lbs.xinlingshou.utils.MyCountDownTimer;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.valravel.ebai.baselib.model.RefundOrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;

import java.util.List;
import java.util.Map;

public class CardClaimViewAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Used for inflating rows, loading the clock drawable, the price font and the apply dialog.
     */
    private Context context;
    private List<RefundOrderInfo> list;
    /**
     * Order id passed to every row's click callback and to the apply dialog; it changes only
     * through setList.
     */
    private String orderId;
    /**
     * Fixed when the adapter is built, so every row, on bind and on each tick, counts from the
     * same origin.
     */
    private final long startTime = SystemClock.elapsedRealtime();
    private OnClaimViewClickInterface onClaimViewClick;

    public CardClaimViewAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both values are replaced together before notifyDataSetChanged, so rows never mix a new list
     * with the old order id.
     */
    public void setList(String orderId, List<RefundOrderInfo> list) {
        this.list = list;
        this.orderId = orderId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_view_card_claim, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, shows as an empty list rather than
        // throwing.
        return list == null ? 0 : list.size();
    }

    /**
     * Integer division drops partial seconds: 2,500 ms since creation gives 2.
     */
    private long elapsedSeconds() {
        return (SystemClock.elapsedRealtime() - startTime) / 1000;
    }

    /**
     * The view is always made visible, but the icon and the "no claims after %s" text are set only
     * when time is positive. At zero or below, the view keeps whatever text and drawable it
     * already had.
     */
    private void setTimeText(TextView view, long time) {
        view.setVisibility(View.VISIBLE);
        String seconds2Time = Util.seconds2Time(Math.abs(time)).trim();
        if (time > 0) {
            Drawable drawable = context.getResources().getDrawable(R.drawable.icon_return_good_time);
            //必须设置图片大小，否则不显示
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            view.setCompoundDrawables(drawable, null, null, null);
            view.setCompoundDrawablePadding(DisplayUtils.dip2px(3f));
            view.setText(String.format("%1$s后将不可索赔", seconds2Time));
        }
    }

    /**
     * The first character gets size_int dp and the rest size_decimals dp, because AbsoluteSizeSpan
     * is built with dip set to true. With the caller's 10 and 16, "￥12.50" draws "￥" at 10dp and
     * "12.50" at 16dp. price needs at least one character, since the first span covers index 0 to
     * 1.
     */
    private void setPrice(TextView view, String price, int size_int, int size_decimals) {
        SpannableString spannableString = new SpannableString(price);
        AbsoluteSizeSpan sizeSpan_int = new AbsoluteSizeSpan(size_int, true);
        AbsoluteSizeSpan sizeSpan_decimals = new AbsoluteSizeSpan(size_decimals, true);
        spannableString.setSpan(sizeSpan_int, 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(sizeSpan_decimals, 1, spannableString.length(), Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        view.setText(spannableString);
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTvStatus;
        TextView mTvApplyClaim;
        TextView mTvClaimPrice;
        ImageView mSemicircle;
        View mViewDottedLin;
        TextView mTvRefundClaimRight;
        TextView mTvClaimTime;
        /**
         * Deadline in seconds, measured on the adapter's elapsed-seconds scale; null means the row
         * has no countdown and ticks do nothing.
         */
        Long claimDeadline;
        MyCountDownTimer.OnCountDownListener countDownListener;

        public ItemHolder(View itemView) {
            super(itemView);
            mTvStatus = itemView.findViewById(R.id.tv_status);
            mTvApplyClaim = itemView.findViewById(R.id.tv_apply_claim);
            mTvClaimPrice = itemView.findViewById(R.id.tv_claim_price);
            mSemicircle = itemView.findViewById(R.id.view_dotted_and_semicircle);
            mViewDottedLin = itemView.findViewById(R.id.view_dotted_line_up);
            mTvRefundClaimRight = itemView.findViewById(R.id.tv_refund_claim_right);
            mTvClaimTime = itemView.findViewById(R.id.tv_claim_time);
            // The holder ticks with the MyCountDownTimer singleton only while its row is attached
            // to a window, so rows that leave the screen drop their listener.
            countDownListener = new MyCountDownTimer.OnCountDownListener() {
                @Override
                public void onCountDown() {
                    if (claimDeadline != null) {
                        setTimeText(mTvClaimTime, claimDeadline - elapsedSeconds());
                    }
                }
            };
            itemView.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
                @Override
                public void onViewAttachedToWindow(View v) {
                    MyCountDownTimer.getInstance().addListener(countDownListener);
                }

                @Override
                public void onViewDetachedFromWindow(View v) {
                    MyCountDownTimer.getInstance().removeListener(countDownListener);
                }
            });
        }

        protected void bindView(int position) {
            // The listeners below capture this record, so a recycled holder's taps always act on
            // the row it was last bound to.
            final RefundOrderInfo refundOrderInfo = list.get(position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClaimViewClick != null) {
                        onClaimViewClick.onClick(orderId, refundOrderInfo.getReverseOrderId(), refundOrderInfo.getRefundId());
                    }
                }
            });
            // The first row shows the dotted line and hides the semicircle; every later row does
            // the reverse.
            if (position == 0) {
                mSemicircle.setVisibility(View.GONE);
                mViewDottedLin.setVisibility(View.VISIBLE);
            } else {
                mSemicircle.setVisibility(View.VISIBLE);
                mViewDottedLin.setVisibility(View.GONE);
            }

            RefundOrderInfo.RefundOrderCompensationInfo refundOrderCompensationInfo = refundOrderInfo.getRefundOrderCompensationInfo();
            // Cleared before reading the new record so that a recycled holder does not go on
            // ticking with the previous row's deadline.
            claimDeadline = null;
            if (refundOrderCompensationInfo != null) {
                if (!TextUtils.isEmpty(refundOrderCompensationInfo.getCompensationAmount())) {
                    setPrice(mTvClaimPrice, String.format("￥%s", DataUtils.safe(refundOrderCompensationInfo.getCompensationAmount())), 10, 16);
                    Util.setTextTypeface(context, mTvClaimPrice, "fonts/AlibabaSans102-Bd.otf");
                }
                if (refundOrderCompensationInfo.getCompensationDeadline() != null) {
                    long finalClaimTime = Long.valueOf(refundOrderCompensationInfo.getCompensationDeadline());
                    // The shown remainder is the deadline minus the whole seconds elapsed since
                    // the adapter was created.
                    claimDeadline = finalClaimTime;
                    // A deadline of 3600 bound 100 seconds after creation passes 3500 to
                    // setTimeText.
                    setTimeText(mTvClaimTime, finalClaimTime - elapsedSeconds());
                }
                mTvApplyClaim.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The amount and reason map are read when the button is tapped, not when
                        // the row is bound.
                        String finalCliamAmount = refundOrderCompensationInfo.getCompensationAmount();
                        Map<String, String> applyCompensateReasonMap = refundOrderCompensationInfo.getApplyCompensateReasonMap();
                        new ApplyClaimDialog().showRefundDetail(context, orderId, refundOrderInfo.getReverseOrderId(), finalCliamAmount, applyCompensateReasonMap);
                    }
                });
            } else {
                // Removes a listener left from an earlier binding, so the button does nothing on
                // rows without compensation info.
                mTvApplyClaim.setOnClickListener(null);
            }

            // actualRefundType 0 labels the row as a full return or full refund and 1 as a partial
            // one. getWhetherReturnGoods "1" means goods are returned and "0" means a refund only.
            // Any other combination leaves the label as it was.
            if (refundOrderInfo.actualRefundType == 0) {
                if ("1".equals(refundOrderInfo.getWhetherReturnGoods())) {
                    mTvRefundClaimRight.setText("全部退货");
                    mTvRefundClaimRight.setVisibility(View.VISIBLE);
                } else if ("0".equals(refundOrderInfo.getWhetherReturnGoods())) {
                    mTvRefundClaimRight.setText("全部退款");
                    mTvRefundClaimRight.setVisibility(View.VISIBLE);
                }
            } else if (refundOrderInfo.actualRefundType == 1) {
                if ("1".equals(refundOrderInfo.getWhetherReturnGoods())) {
                    mTvRefundClaimRight.setText("部分退货");
                    mTvRefundClaimRight.setVisibility(View.VISIBLE);
                } else if ("0".equals(refundOrderInfo.getWhetherReturnGoods())) {
                    mTvRefundClaimRight.setText("部分退款");
                    mTvRefundClaimRight.setVisibility(View.VISIBLE);
                }
            }
        }
    }
}
