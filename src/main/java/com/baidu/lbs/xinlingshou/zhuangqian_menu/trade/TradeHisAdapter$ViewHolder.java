/*
 * Caches the four views of one trade history row, so TradeHisAdapter.getView looks them up once
 * for each inflated row and not on every bind.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.widget.TextView;

import com.baidu.lbs.widget.statement.TradeTimeView;

public class TradeHisAdapter$ViewHolder {
    final TradeHisAdapter adapter;
    TextView date;
    TextView status;
    TextView totalAmount;
    TradeTimeView tradeTime;

    TradeHisAdapter$ViewHolder(final TradeHisAdapter adapter) {
        this.adapter = adapter;
    }
}
