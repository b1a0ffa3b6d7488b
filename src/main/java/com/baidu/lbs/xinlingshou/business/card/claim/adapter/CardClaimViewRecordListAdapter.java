/*
 * Lists the compensation claim records of one order, one row per CompensationRecordInfo. setList
 * stores the order id and records and triggers a full redraw. Each bind fills in the amount, a
 * status icon, the status text and the refund type text. A row tap goes to the optional
 * OnClaimViewClickInterface with the shared order id and the record's reverse order and refund
 * ids. The adapter keeps no timers or other per-row state.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class CardClaimViewRecordListAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private Context context;
    private List<OrderInfo.CompensationRecordInfo> list;
    /**
     * Order id passed as the first argument of every row's click callback.
     */
    private String orderId;
    private OnClaimViewClickInterface onClaimViewClick;

    public CardClaimViewRecordListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Both fields change together and every row is redrawn, since no finer change notice is sent.
     */
    public void setList(String orderId, List<OrderInfo.CompensationRecordInfo> list) {
        this.list = list;
        this.orderId = orderId;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return new ItemHolder(LayoutInflater.from(context).inflate(R.layout.item_view_card_claim_record_list, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        ((ItemHolder) holder).bindView(position);
    }

    @Override
    public int getItemCount() {
        // A list that was never set, or was set to null, counts as zero rows.
        return list == null ? 0 : list.size();
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }

    private class ItemHolder extends RecyclerView.ViewHolder {
        TextView mTvClaimPrice;
        View mViewDottedLin;
        TextView mTvRefundClaimRight;
        TextView tx_claim_sign;
        ImageView iv_claim_state;

        public ItemHolder(View itemView) {
            super(itemView);
            iv_claim_state = itemView.findViewById(R.id.iv_claim_state);
            mTvClaimPrice = itemView.findViewById(R.id.tv_claim_price);
            mViewDottedLin = itemView.findViewById(R.id.view_dotted_line_up);
            mTvRefundClaimRight = itemView.findViewById(R.id.tv_refund_claim_right);
            tx_claim_sign = itemView.findViewById(R.id.tx_claim_sign);
        }

        protected void bindView(int position) {
            // Captured by the row's click listener, so a tap reports the record last bound to this
            // holder.
            final OrderInfo.CompensationRecordInfo refundOrderInfo = list.get(position);

            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onClaimViewClick != null) {
                        // Forwards getAlscReverseOrderId as the reverse order id, and nothing
                        // happens until a callback is set.
                        onClaimViewClick.onClick(orderId, refundOrderInfo.getAlscReverseOrderId(), refundOrderInfo.getRefundId());
                    }
                }
            });
            // The first row hides the dotted line above it; every later row shows it.
            if (position == 0) {
                mViewDottedLin.setVisibility(View.GONE);
            } else {
                mViewDottedLin.setVisibility(View.VISIBLE);
            }

            // An empty field clears the view, so a reused holder keeps nothing from an earlier
            // record.
            if (!TextUtils.isEmpty(refundOrderInfo.getCompensationAmount())) {
                mTvClaimPrice.setText(refundOrderInfo.getCompensationAmount());
            } else {
                mTvClaimPrice.setText("");
            }
            // Cleared first so that an empty or unknown status leaves no icon behind from an
            // earlier record.
            iv_claim_state.setImageDrawable(null);
            // The emptiness check also keeps a null status out of the string switch, which would
            // throw a NullPointerException.
            if (!TextUtils.isEmpty(refundOrderInfo.getCompensationStatus())) {
                // The status string maps to a code, and the code picks the icon. APPEAL_PROCESS
                // and SETTLE_PENDING share icon_conduct, PENDING uses icon_conduct_ing,
                // SETTLE_SUCCESS uses icon_success and CLAIM_FAILURE uses icon_fail. An unknown
                // status stays at -1 and shows no icon.
                int resultState = -1;
                switch (refundOrderInfo.getCompensationStatus()) {
                    //失败
                    case "CLAIM_FAILURE":
                        resultState = 4;
                        break;
                    //申诉中
                    case "APPEAL_PROCESS":
                        resultState = 0;
                        break;
                    case "SETTLE_PENDING":
                        resultState = 1;
                        break;
                    case "PENDING":
                        resultState = 2;
                        break;
                    //已结算
                    case "SETTLE_SUCCESS":
                        resultState = 3;
                        break;
                }
                switch (resultState) {
                    case 1:
                    case 0:
                        iv_claim_state.setImageResource(R.drawable.icon_conduct);
                        break;
                    case 2:
                        iv_claim_state.setImageResource(R.drawable.icon_conduct_ing);
                        break;
                    case 3:
                        iv_claim_state.setImageResource(R.drawable.icon_success);
                        break;
                    case 4:
                        iv_claim_state.setImageResource(R.drawable.icon_fail);
                        break;
                }
            }
            // Like the amount, both texts fall back to an empty string so a reused row shows
            // nothing stale.
            if (!TextUtils.isEmpty(refundOrderInfo.getCompensationStatusDesc())) {
                mTvRefundClaimRight.setText(refundOrderInfo.getCompensationStatusDesc());
            } else {
                mTvRefundClaimRight.setText("");
            }
            if (!TextUtils.isEmpty(refundOrderInfo.getRefundOrderTypeDesc())) {
                tx_claim_sign.setText(refundOrderInfo.getRefundOrderTypeDesc());
            } else {
                tx_claim_sign.setText("");
            }
        }
    }
}
