/*
 * Forwards taps on the trade history list to TradeHisActivity. The item for the tapped row is read
 * back from the adapter view by position. Only when that item is a TradeHis is it handed to
 * startTradeHisDetailActivity. The activity given at construction is kept so the callback can
 * reach it.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.view.View;
import android.widget.AdapterView;

import com.baidu.lbs.net.type.TradeHis;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisActivity$1 implements AdapterView.OnItemClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final TradeHisActivity activity;

    TradeHisActivity$1(final TradeHisActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> adapterView, final View view, final int position,
            final long id) {
        // When a replacement is registered for this method, PatchProxy runs it with the boxed
        // arguments and the body below is skipped.
        if (PatchProxy.isSupport(new Object[] { adapterView, view, new Integer(position), new Long(id) },
                this, changeQuickRedirect, false, 9822, new Class[] {
                        AdapterView.class, View.class,
                        Integer.TYPE, Long.TYPE },
                Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[] {
                            adapterView, view, new Integer(position),
                            new Long(id) }, this, changeQuickRedirect, false,
                    9822, new Class[] { AdapterView.class,
                            View.class, Integer.TYPE, Long.TYPE },
                    Void.TYPE);
            return;
        }
        final Object itemAtPosition = adapterView.getItemAtPosition(position);
        // The instanceof test also rejects null, so rows whose item is null or of another type do
        // nothing when tapped.
        if (itemAtPosition instanceof TradeHis) {
            this.activity.startTradeHisDetailActivity((TradeHis) itemAtPosition);
        }
    }
}
