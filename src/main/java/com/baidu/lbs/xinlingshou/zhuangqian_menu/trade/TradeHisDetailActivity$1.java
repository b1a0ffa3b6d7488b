/*
 * Forwards taps on the record detail list to TradeHisDetailActivity, which opens the statement
 * screen for the tapped TradeHisDetail. It keeps the activity given at construction and looks up
 * the item by position from the adapter view.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.net.type.TradeHisDetail;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisDetailActivity$1 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeHisDetailActivity activity;

    TradeHisDetailActivity$1(TradeHisDetailActivity tradeHisDetailActivity) {
        this.activity = tradeHisDetailActivity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Object item;
        // A registered replacement for this method runs instead of the body when PatchProxy
        // reports one.
        if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9843, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9843, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            return;
        }
        item = parent.getItemAtPosition(position);
        // Items of any other type, and null, pass through without any action.
        if (item instanceof TradeHisDetail) {
            this.activity.startTradeStatementDetailActivity((TradeHisDetail) item);
        }
    }
}
