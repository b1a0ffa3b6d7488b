/*
 * Turns TradeHisDetail records from BaseGroupAdapter's data into list rows. getView reuses a
 * recycled row by reading the TradeHisDetailViewHolder kept in its tag. Without a recycled row it
 * inflates adapter_trade_his_detail and caches the child views in a new holder. Each bound row
 * shows a date from state_time, an order count placed in the place_order string, the total amount,
 * the statement_detail breakdown, and a status label whose background is picked by the status
 * code.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.TradeHisDetail;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.statement.TradeDetailView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeHisDetailAdapter extends BaseGroupAdapter<TradeHisDetail> {
    /**
     * Robust hot-patch hook. While it is null, the PatchProxy check at the top of getView falls
     * through to the normal body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TradeHisDetailAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        String dateText;
        // When a patch claims this method, the patched view is returned and nothing below runs.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9851, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9851, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        TradeHisDetailViewHolder tradeHisDetailViewHolder;
        // A null view means there is no recycled row. The holder is made once per inflated row and
        // kept in its tag, so later binds of that row skip the findViewById lookups.
        if (view == null) {
            tradeHisDetailViewHolder = new TradeHisDetailViewHolder(this);
            view = View.inflate(this.mContext, R.layout.adapter_trade_his_detail, null);
            tradeHisDetailViewHolder.date = (TextView) view.findViewById(R.id.trade_his_date);
            tradeHisDetailViewHolder.status = (TextView) view.findViewById(R.id.trade_his_status);
            tradeHisDetailViewHolder.num = (TextView) view.findViewById(R.id.trade_his_num);
            tradeHisDetailViewHolder.totalAmount = (TextView) view.findViewById(R.id.trade_his_total);
            tradeHisDetailViewHolder.tradeDetail = (TradeDetailView) view.findViewById(R.id.trade_his_item);
            view.setTag(tradeHisDetailViewHolder);
        } else {
            tradeHisDetailViewHolder = (TradeHisDetailViewHolder) view.getTag();
        }
        TradeHisDetail tradeHisDetail = getItem(position);
        if (tradeHisDetail != null) {
            try {
                // state_time is read as epoch seconds and scaled to milliseconds for the
                // formatter, so "120" becomes 120000. A null or non-numeric value throws here and
                // leaves the date blank.
                dateText = Util.msTime2MDCn(Long.parseLong(tradeHisDetail.state_time) * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                dateText = "";
            }
            tradeHisDetailViewHolder.date.setText(dateText);
            // If formatting throws, the exception is logged and the row shows the unformatted
            // place_order template instead of a count.
            String orderCountText = this.mContext.getResources().getString(R.string.place_order);
            try {
                orderCountText = String.format(orderCountText, tradeHisDetail.order_count);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            tradeHisDetailViewHolder.num.setText(orderCountText);
            tradeHisDetailViewHolder.totalAmount.setText(tradeHisDetail.total_amount);
            tradeHisDetailViewHolder.tradeDetail.setTradeDetails(tradeHisDetail.statement_detail);
            tradeHisDetailViewHolder.status.setText(tradeHisDetail.status_desc);
            // Codes are compared as strings, so null or any code other than "3", "2" or "4" gets
            // the gray background. A background is set on every bind, so a recycled row never
            // keeps the colour of the item it showed before.
            if ("3".equals(tradeHisDetail.status)) {
                tradeHisDetailViewHolder.status.setBackgroundResource(R.drawable.bg_green_fff);
            } else if ("2".equals(tradeHisDetail.status)) {
                tradeHisDetailViewHolder.status.setBackgroundResource(R.drawable.bg_yellow_000);
            } else if ("4".equals(tradeHisDetail.status)) {
                tradeHisDetailViewHolder.status.setBackgroundResource(R.drawable.bg_red_fff);
            } else {
                tradeHisDetailViewHolder.status.setBackgroundResource(R.drawable.bg_gray_000);
            }
        }
        return view;
    }
}
