/*
 * Builds one claim record card per OrderInfo for a list view. Each row's container is cleared and
 * refilled with a title view and a CardClaimRecordView. The order detail jump is attached to the
 * title view, not to the container. It goes to the RN page when "orderDetailAppGray" is 1 and to
 * OrderDetailActivity otherwise. Clicks inside the record view are passed on to the listener from
 * setOnClaimViewClick.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.CardClaimRecordView;
import com.baidu.lbs.xinlingshou.business.card.CardDetailTitleView;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class CardClaimRecordAdapter extends BaseGroupAdapter<OrderInfo> {

    private OnClaimViewClickInterface onClaimViewClick;
    private View.OnClickListener mOnCardClickListener;

    public void setOnCardClickListener(View.OnClickListener onCardClickListener) {
        this.mOnCardClickListener = onCardClickListener;
    }

    private class ViewHolder{
        LinearLayout container;
    }

    public CardClaimRecordAdapter(Context context) {
        super(context);
    }

    private CountDownTimer timer = null;

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();

            convertView = View.inflate(mContext, R.layout.item_order_claim_card, null);

            holder.container = convertView.findViewById(R.id.container);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final OrderInfo orderInfo = getItem(position);

        // Removes the previous order's child views from a recycled row before adding new ones, so
        // cards do not pile up. Child views are built new on each bind.
        holder.container.removeAllViews();

        CardDetailTitleView cardClaimTitleView = new CardDetailTitleView(mContext);

        cardClaimTitleView.setClaimData(orderInfo);
        // Only the title area opens the order detail here; the container gets no click listener.
        cardClaimTitleView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // Read on each tap; a missing key counts as 0, which opens OrderDetailActivity.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(mContext, orderInfo.orderId);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderDetailActivity.class);
                    intent.putExtra("key_order_id", orderInfo.orderId);
                    // Needed for startActivity to work when mContext is not an Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });
        holder.container.addView(cardClaimTitleView);

        CardClaimRecordView cardClaimRecordView = new CardClaimRecordView(mContext);
        cardClaimRecordView.setData(orderInfo);
        cardClaimRecordView.setOnClaimViewClick(new OnClaimViewClickInterface() {
            @Override
            public void onClick(String first, String second, String third) {
                // The listener field is read at click time, so it can be set or replaced after
                // rows are bound.
                if(onClaimViewClick != null){
                    onClaimViewClick.onClick(first,second,third);
                }
            }
        });
        holder.container.addView(cardClaimRecordView);

        return convertView;
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }
}
