/*
 * Opens the statement detail screen when a row of the statement list is tapped. It passes the
 * tapped item to TradeStatementActivity.startTradeStatementDetailActivity.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.net.type.TradeStatement;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeStatementItemClickListener implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeStatementActivity activity;

    TradeStatementItemClickListener(TradeStatementActivity tradeStatementActivity) {
        this.activity = tradeStatementActivity;
    }

    @Override // android.widget.AdapterView.OnItemClickListener
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (PatchProxy.isSupport(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9852, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapterView, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9852, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
        } else {
            Object itemAtPosition = adapterView.getItemAtPosition(position);
            // The instanceof test skips any row whose item is not a TradeStatement, null included,
            // so only statement rows can open the detail screen.
            if (itemAtPosition instanceof TradeStatement) {
                this.activity.startTradeStatementDetailActivity((TradeStatement) itemAtPosition);
            }
        }
    }
}
