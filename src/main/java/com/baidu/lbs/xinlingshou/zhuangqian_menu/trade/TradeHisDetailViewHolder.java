/*
 * Holds the child views of one inflated trade history row, so TradeHisDetailAdapter can rebind the
 * row through its tag without new lookups.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.widget.TextView;

import com.baidu.lbs.widget.statement.TradeDetailView;

public class TradeHisDetailViewHolder {
    final TradeHisDetailAdapter adapter;
    TextView date;
    TextView num;
    TextView status;
    TextView totalAmount;
    TradeDetailView tradeDetail;

    TradeHisDetailViewHolder(TradeHisDetailAdapter tradeHisDetailAdapter) {
        this.adapter = tradeHisDetailAdapter;
    }
}
