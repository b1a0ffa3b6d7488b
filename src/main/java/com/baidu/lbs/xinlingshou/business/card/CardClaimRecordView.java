/*
 * Card section that lists an order's compensation records in a vertical RecyclerView with nested
 * scrolling turned off. initView inflates the layout, sets up the list and its adapter, and
 * forwards the adapter's item clicks to the listener set through setOnClaimViewClick. setData uses
 * the order's isShowed flag to choose between showing only the first record and showing all of
 * them.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.CardClaimViewRecordListAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.valravel.ebai.baselib.model.OrderInfo;

import java.util.List;

public class CardClaimRecordView extends LinearLayout {

    private Context mContext;
    private TextView mtvCanClaim;
    private List<OrderInfo.CompensationRecordInfo> refundOrderInfoList;
    private CardClaimViewRecordListAdapter cardClaimViewAdapter;
    private OnClaimViewClickInterface onClaimViewClick;

    public CardClaimRecordView(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public CardClaimRecordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {
        LayoutParams flp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        setLayoutParams(flp);
        setBackgroundResource(R.drawable.shape_rect_solid_white_ffffff_half_bottom);
        View.inflate(mContext, R.layout.view_card_claim_record, this);

        RecyclerView rvRefundOrder = findViewById(R.id.rv_ccv);
        // With nested scrolling disabled, the list takes no part in nested scrolling with an
        // enclosing scroll container.
        rvRefundOrder.setNestedScrollingEnabled(false);
        rvRefundOrder.setLayoutManager(new LinearLayoutManager(mContext));
        cardClaimViewAdapter = new CardClaimViewRecordListAdapter(mContext);
        // The listener field is read at click time, so setOnClaimViewClick can be called before or
        // after this; clicks made while no listener is set are dropped.
        cardClaimViewAdapter.setOnClaimViewClick(((parentPosition, childPosition, childCount) -> {
            if (onClaimViewClick != null) {
                onClaimViewClick.onClick(parentPosition, childPosition, childCount);
            }
        }));
        rvRefundOrder.setAdapter(cardClaimViewAdapter);
        mtvCanClaim = findViewById(R.id.tv_can_claim);
    }

    /**
     * data must be non-null. An empty record list changes nothing, so the adapter keeps whatever
     * it showed before.
     */
    public void setData(OrderInfo data) {
        if (!CollectionUtil.isEmpty(data.compensationRecordInfoList)) {
            refundOrderInfoList = data.compensationRecordInfoList;
            if (!data.isShowed) {
                // subList(0, 1) cannot go out of range because the list was checked to be
                // non-empty; it is a view of the first record only, so three records show as one
                // until isShowed is true.
                cardClaimViewAdapter.setList(data.orderId, refundOrderInfoList.subList(0, 1));
            } else {
                cardClaimViewAdapter.setList(data.orderId, refundOrderInfoList);
            }
        }
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }
}
