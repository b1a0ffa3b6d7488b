/*
 * Binds TradeHis items to the rows of the trade history list, with item storage inherited from
 * BaseGroupAdapter. getView reuses a recycled row and its ViewHolder tag when one is passed in.
 * Otherwise it inflates a new row and tags it with a new holder. It then fills the date, amount,
 * state times and status from the item at that position.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.TradeHis;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.statement.TradeTimeView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisAdapter extends BaseGroupAdapter<TradeHis> {
    public static ChangeQuickRedirect changeQuickRedirect;

    public TradeHisAdapter(final Context context) {
        super(context);
    }

    @Override
    public View getView(final int position, final View view, final ViewGroup viewGroup) {
        if (PatchProxy.isSupport(new Object[] { new Integer(position), view, viewGroup }, this,
                TradeHisAdapter.changeQuickRedirect, false, 9842, new Class[] {
                        Integer.TYPE, View.class,
                        ViewGroup.class },
                View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[] {
                            new Integer(position), view, viewGroup
                    }, this, TradeHisAdapter.changeQuickRedirect, false,
                    9842, new Class[] {
                            Integer.TYPE, View.class,
                            ViewGroup.class }, View.class);
        }
        final TradeHisAdapter$ViewHolder viewHolder;
        View rowView;
        // A null view means there is no recycled row; the holder is saved as the row's tag, so
        // later calls for this row take the else branch.
        if (view == null) {
            viewHolder = new TradeHisAdapter$ViewHolder(this);
            rowView = View.inflate(this.mContext, 2130903411, null);
            viewHolder.date = (TextView) rowView.findViewById(R.id.tradelist_orderid);
            viewHolder.status = (TextView) rowView.findViewById(R.id.tradelist_order_status);
            viewHolder.totalAmount = (TextView) rowView.findViewById(R.id.tradelist_count);
            viewHolder.tradeTime = (TradeTimeView) rowView.findViewById(R.id.trade_order_time);
            rowView.setTag(viewHolder);
        }
        else {
            // Recycled rows carry the holder that was tagged on them when they were inflated.
            viewHolder = (TradeHisAdapter$ViewHolder) view.getTag();
            rowView = view;
        }
        final TradeHis item = this.getItem(position);
        // A null item leaves the row showing whatever it held before.
        if (item != null) {
            String msTime2MDCn = "";
            try {
                // record_time is epoch seconds held as text: "1700000000" becomes 1700000000000 ms
                // before formatting. If the value is null or not numeric, parseLong throws and the
                // date stays empty.
                msTime2MDCn = Util.msTime2MDCn(1000L * Long.parseLong(item.record_time));
            }
            catch (Exception ex) {
                ex.printStackTrace();
            }
            viewHolder.date.setText(msTime2MDCn);
            viewHolder.totalAmount.setText(item.total_amount);
            viewHolder.tradeTime.setTradeTimes(item.state_time);
            viewHolder.status.setText(item.status_desc);
            // The status string picks one of four backgrounds. "3", "2" and "4" each have their
            // own, and any other value, including null, gets the last one; calling equals on the
            // literals means a null status cannot throw.
            if ("3".equals(item.status)) {
                viewHolder.status.setBackgroundResource(2130838386);
            }
            else if ("2".equals(item.status)) {
                viewHolder.status.setBackgroundResource(2130838385);
            }
            else if ("4".equals(item.status)) {
                viewHolder.status.setBackgroundResource(2130838384);
            }
            else {
                viewHolder.status.setBackgroundResource(2130838383);
            }
        }
        return rowView;
    }
}
