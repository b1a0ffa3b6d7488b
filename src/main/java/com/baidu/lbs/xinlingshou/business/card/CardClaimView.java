/*
 * Shows an order's refund (claim) entries in a list that does not scroll on its own. At first the
 * list holds one entry, and an expander row says how many more there are. setData reads the
 * order's refund list and its isShowed flag to choose between this collapsed view and the full
 * list. Tapping the expander sets that flag on the order object and shows every entry. Item clicks
 * from the adapter go to the listener passed to setOnClaimViewClick.
 */
package com.baidu.lbs.xinlingshou.business.card;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.CardClaimViewAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.callback.OnClaimViewClickInterface;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.RefundOrderInfo;

import java.util.List;

/**
 * 卡片索赔
 *
 */
public class CardClaimView extends LinearLayout {
    private Context mContext;
    private CardClaimViewAdapter cardClaimViewAdapter;
    private List<RefundOrderInfo> refundOrderInfoList;
    private RelativeLayout mExpend;
    private TextView mtvCanClaim;
    /**
     * 索赔按钮点击
     */
    private OnClaimViewClickInterface onClaimViewClick;

    public CardClaimView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public CardClaimView(Context context, AttributeSet
            attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    /**
     * Inflates the layout into this view and sets up the list once per instance. Nested scrolling
     * is off, so the list moves with the parent's scroll instead of scrolling by itself.
     */
    private void initView() {
        setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setBackgroundResource(R.drawable.shape_rect_solid_white_ffffff_half_bottom);
        inflate(mContext, R.layout.view_card_claim, this);
        RecyclerView rv_ccv = findViewById(R.id.rv_ccv);
        rv_ccv.setNestedScrollingEnabled(false);
        rv_ccv.setLayoutManager(new LinearLayoutManager(this.mContext));
        cardClaimViewAdapter = new CardClaimViewAdapter(mContext);
        // The field is read when a click happens, so the outer listener may be set before or after
        // construction. Clicks made while it is null are dropped.
        cardClaimViewAdapter.setOnClaimViewClick((orderId, afterSalesId, isPartOrder) -> {
            if (onClaimViewClick != null) {
                onClaimViewClick.onClick(orderId, afterSalesId, isPartOrder);
            }
        });
        rv_ccv.setAdapter(cardClaimViewAdapter);
        mExpend = findViewById(R.id.rl_expend);
        mtvCanClaim = findViewById(R.id.tv_can_claim);
    }

    /**
     * When the refund list is empty nothing here changes, so the view keeps what an earlier call
     * showed. The expander is hidden first and shown again only for a collapsed order with more
     * than one entry.
     */
    public void setData(final OrderInfo orderInfo) {
        if (!CollectionUtil.isEmpty(orderInfo.refundOrderInfoList)) {
            refundOrderInfoList = orderInfo.refundOrderInfoList;
            mExpend.setVisibility(GONE);
            //第一次，只展示第一条数据。
            if (!orderInfo.isShowed) {
                if (refundOrderInfoList.size() > 1) {
                    mExpend.setVisibility(VISIBLE);
                    // Counts the entries hidden by the collapse. With 3 entries the text reads
                    // 剩余2个可索赔, and the span from index 2 to 3 colours only the first digit of the
                    // count, here 2.
                    String canClaimTime = "剩余" + (refundOrderInfoList.size() - 1) + "个可索赔";
                    SpannableString spannableString = new SpannableString(canClaimTime);
                    spannableString.setSpan(new ForegroundColorSpan(mContext.getResources().getColor(R.color.blue_0088FF)), 2, 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                    mtvCanClaim.setText(spannableString);
                }
                cardClaimViewAdapter.setList(orderInfo.orderId, refundOrderInfoList.subList(0, 1));
            } else {
                cardClaimViewAdapter.setList(orderInfo.orderId, refundOrderInfoList);
            }
            mExpend.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The flag is stored on the order model, so later setData calls for the same
                    // order show the full list without the expander.
                    orderInfo.isShowed = true;
                    cardClaimViewAdapter.setList(orderInfo.orderId, refundOrderInfoList);
                    mExpend.setVisibility(GONE);
                    cardClaimViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void setOnClaimViewClick(OnClaimViewClickInterface onClaimViewClick) {
        this.onClaimViewClick = onClaimViewClick;
    }
}
