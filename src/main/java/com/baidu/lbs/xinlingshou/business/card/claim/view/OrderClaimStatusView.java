/*
 * Shows a vertical list of claim status options from an inflated layout, with a separate
 * background area. setData marks the option whose name matches the given name as selected, then
 * hands the whole list to the adapter. A tap on an item is forwarded as a position to the item
 * listener, and a tap on the background goes to the content callback. Both listeners are optional
 * and read at tap time, so they can be set before or after setData.
 */
package com.baidu.lbs.xinlingshou.business.card.claim.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.card.claim.adapter.CardClaimStatusAdapter;
import com.baidu.lbs.xinlingshou.business.card.claim.model.ClaimStatusMo;

import java.util.List;

public class OrderClaimStatusView extends LinearLayout {
    private Context context;
    private View bg_content;
    private RecyclerView recyclerView;
    private CardClaimStatusAdapter mAdapter;

    private OnItemClickListener onItemClickListener;
    private OnClaimContentInterface onClaimCntent;

    public OrderClaimStatusView(Context context) {
        super(context);
        init(context);
    }

    public OrderClaimStatusView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    /**
     * The layout must be inflated before the child views are looked up, and the adapter must exist
     * before initListener registers its click handler.
     */
    private void init(Context context) {
        this.context = context;
        View view = inflate(context, R.layout.view_order_claim_status, this);
        bg_content = view.findViewById(R.id.bg_content);
        recyclerView = view.findViewById(R.id.rv);
        //设置布局管理器
        LinearLayoutManager layoutManager = new LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        //设置adapter
        mAdapter = new CardClaimStatusAdapter(context);
        recyclerView.setAdapter(mAdapter);
        initListener();
    }

    /**
     * Clears every selection flag, then selects each option whose name equals itemName, so any
     * earlier selection is dropped. An option with a null name throws NullPointerException. A null
     * or empty list skips the marking but is still passed to the adapter.
     */
    public void setData(String itemName, List<ClaimStatusMo.CompensationStatusDTO> beans) {
        if (beans != null && beans.size() > 0) {
            for (int i = 0; i < beans.size(); i++) {
                ClaimStatusMo.CompensationStatusDTO bean = beans.get(i);
                bean.setIsSelect(false);
                if (bean.getName().equals(itemName)) {
                    bean.setIsSelect(true);
                }
            }
        }
        mAdapter.setData(beans);
    }

    /**
     * Both handlers check their listener field at tap time, so a tap with no listener set is
     * ignored.
     */
    private void initListener() {
        bg_content.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onClaimCntent != null) {
                    onClaimCntent.onClaimCntent();
                }
            }
        });

        mAdapter.setOnItemClickListener(new CardClaimStatusAdapter.onItemClickListener() {
            @Override
            public void OnClick(int position) {
                if (onItemClickListener != null) {
                    onItemClickListener.OnClick(position);
                }
            }
        });
    }

    public void setOnClaimContentInterface(OnClaimContentInterface onClaimContentInterface) {
        this.onClaimCntent = onClaimContentInterface;
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    /**
     * Receives the adapter position of the tapped status option.
     */
    public interface OnItemClickListener {
        void OnClick(int position);
    }

    /**
     * Called when the background area is tapped.
     */
    public interface OnClaimContentInterface {
        void onClaimCntent();
    }
}
