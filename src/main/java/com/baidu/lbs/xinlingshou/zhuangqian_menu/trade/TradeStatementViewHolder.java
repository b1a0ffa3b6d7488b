/*
 * Holds the child views of one inflated statement row, so TradeStatementAdapter can rebind the row
 * through its tag without new lookups.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.widget.TextView;

import com.baidu.lbs.widget.statement.TradeDetailView;

public class TradeStatementViewHolder {
    final TradeStatementAdapter adapter;
    TextView date;
    TextView num;
    TextView status;
    TextView totalAmount;
    TradeDetailView tradeDetail;

    TradeStatementViewHolder(TradeStatementAdapter tradeStatementAdapter) {
        this.adapter = tradeStatementAdapter;
    }
}
