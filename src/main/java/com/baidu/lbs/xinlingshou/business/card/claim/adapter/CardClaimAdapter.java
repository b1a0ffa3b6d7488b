/*
 * Builds one claimable-order card per OrderInfo for a list view. Each row's container is emptied
 * and refilled with a title view, a user info view and a CardClaimView. Tapping the container
 * opens the order detail, through JumpByUrlManager or OrderDetailActivity depending on the
 * "orderDetailAppGray" setting read at tap time. Clicks inside the claim view are passed on with
 * their three strings to the listener set through setOnClaimViewClick.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.CountDownTimer;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.CardClaimView;
import com.baidu.lbs.xinlingshou.business.card.CardDetailTitleView;
import com.baidu.lbs.xinlingshou.business.card.CardDetailUserInfoView;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.detail.OrderDetailActivity;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.widget.baseui.adapter.BaseGroupAdapter;

public class CardClaimAdapter extends BaseGroupAdapter<OrderInfo> {

    private int count;
    private OnClaimViewClickInterface onClaimViewClick;

    /**
     * Holds the container found once per inflated row, so recycled rows skip findViewById.
     */
    private class ViewHolder{
        LinearLayout container;
    }

    public CardClaimAdapter(Context context) {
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

        // A recycled row still holds the child views of its previous order, so they are removed
        // first; otherwise cards would pile up in one row. The child views are built new on every
        // bind, so recycling saves only the inflate.
        holder.container.removeAllViews();

        CardDetailTitleView cardDetailTitleView = new CardDetailTitleView(mContext);

        cardDetailTitleView.setClaimData(orderInfo);
        holder.container.addView(cardDetailTitleView);

        CardDetailUserInfoView cardDetailUserInfoView = new CardDetailUserInfoView(mContext);
        // The user info view receives only the simpleOrderInfo part of the order.
        cardDetailUserInfoView.setData(orderInfo.simpleOrderInfo);
        holder.container.addView(cardDetailUserInfoView);

        holder.container.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // The setting is read on every tap, so a change takes effect without rebinding. A
                // value of 1 opens the RN detail page; any other value opens OrderDetailActivity,
                // including the default 0 used when the key is missing.
                if (1 == SettingsManager.getInstance().getInt("orderDetailAppGray", 0)) {
                    JumpByUrlManager.toRNDetailActivity(mContext, orderInfo.orderId);
                } else {
                    Intent intent = new Intent();
                    intent.setClass(mContext, OrderDetailActivity.class);
                    intent.putExtra("key_order_id", orderInfo.orderId);
                    // FLAG_ACTIVITY_NEW_TASK lets startActivity work even when mContext is not an
                    // Activity.
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    mContext.startActivity(intent);
                }
            }
        });

        CardClaimView orderClaimView = new CardClaimView(mContext);
        orderClaimView.setData(orderInfo);
        orderClaimView.setOnClaimViewClick(new OnClaimViewClickInterface() {
            @Override
            public void onClick(String first, String second, String third) {
                // The field is read when the click happens, not at bind time, so a listener set
                // after binding still receives clicks.
                if(onClaimViewClick != null){
                    onClaimViewClick.onClick(first,second,third);
                }
            }
        });
        holder.container.addView(orderClaimView);

        return convertView;
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }
}
