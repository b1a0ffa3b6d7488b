/*
 * Turns TradeStatement records from BaseGroupAdapter's data into rows of the statement list that
 * TradeStatementActivity shows. getView inflates adapter_trade_statement when it has no recycled
 * row and stores a TradeStatementViewHolder in the row's tag. A recycled row is rebound straight
 * from the holder in its tag. Each row shows the statement's date, its order count in the
 * place_order string, the total amount, the statement_detail breakdown, and a status label
 * coloured by the status code.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.trade;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.TradeStatement;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.statement.TradeDetailView;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class TradeStatementAdapter extends BaseGroupAdapter<TradeStatement> {
    /**
     * Robust hot-patch hook. With no patch installed, the PatchProxy check in getView falls
     * through to the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TradeStatementAdapter(Context context) {
        super(context);
    }

    @Override // com.baidu.lbs.comwmlib.BaseGroupAdapter, android.widget.Adapter
    public View getView(int position, View view, ViewGroup viewGroup) {
        String dateText;
        // A patch that claims getView supplies the row itself, and the normal binding is skipped.
        if (PatchProxy.isSupport(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9871, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), view, viewGroup}, this, changeQuickRedirect, false, 9871, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        TradeStatementViewHolder tradeStatementViewHolder;
        // Rows are inflated only when the list has none to recycle. The holder then lives in the
        // row's tag for every later bind.
        if (view == null) {
            tradeStatementViewHolder = new TradeStatementViewHolder(this);
            view = View.inflate(this.mContext, R.layout.adapter_trade_statement, null);
            tradeStatementViewHolder.date = (TextView) view.findViewById(R.id.trade_statement_date);
            tradeStatementViewHolder.status = (TextView) view.findViewById(R.id.trade_statement_status);
            tradeStatementViewHolder.num = (TextView) view.findViewById(R.id.trade_statement_num);
            tradeStatementViewHolder.totalAmount = (TextView) view.findViewById(R.id.trade_statement_total);
            tradeStatementViewHolder.tradeDetail = (TradeDetailView) view.findViewById(R.id.trade_statement_item);
            view.setTag(tradeStatementViewHolder);
        } else {
            tradeStatementViewHolder = (TradeStatementViewHolder) view.getTag();
        }
        TradeStatement tradeStatement = getItem(position);
        if (tradeStatement != null) {
            try {
                // state_time holds epoch seconds, so "45" becomes 45000 ms before formatting.
                // Parse failures, including null, are logged and give an empty date.
                dateText = Util.msTime2MDCn(Long.parseLong(tradeStatement.state_time) * 1000);
            } catch (Exception e) {
                e.printStackTrace();
                dateText = "";
            }
            tradeStatementViewHolder.date.setText(dateText);
            // The count is boxed and placed into the place_order template. If the template does
            // not accept it, the exception is logged and the raw template text is shown.
            String orderCountText = this.mContext.getResources().getString(R.string.place_order);
            try {
                orderCountText = String.format(orderCountText, Integer.valueOf(tradeStatement.order_count));
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            tradeStatementViewHolder.num.setText(orderCountText);
            tradeStatementViewHolder.totalAmount.setText(tradeStatement.total_amount);
            tradeStatementViewHolder.tradeDetail.setTradeDetails(tradeStatement.statement_detail);
            tradeStatementViewHolder.status.setText(tradeStatement.status_desc);
            // Only the string codes "3", "2" and "4" get their own colours, and everything else,
            // null included, is gray. Setting a background on every bind clears the colour a
            // recycled row had.
            if ("3".equals(tradeStatement.status)) {
                tradeStatementViewHolder.status.setBackgroundResource(R.drawable.bg_green_fff);
            } else if ("2".equals(tradeStatement.status)) {
                tradeStatementViewHolder.status.setBackgroundResource(R.drawable.bg_yellow_000);
            } else if ("4".equals(tradeStatement.status)) {
                tradeStatementViewHolder.status.setBackgroundResource(R.drawable.bg_red_fff);
            } else {
                tradeStatementViewHolder.status.setBackgroundResource(R.drawable.bg_gray_000);
            }
        }
        return view;
    }
}
