package com.baidu.lbs.newretail.common_function.orderlist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.comwmlib.BaseGroupAdapter;
import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.common_view.order.order_simple_card.ViewSimpleCardDealOrder;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * Feeds order rows to a list, wrapping each OrderInfo in a freshly built deal-order card. The card
 * is given the adapter's order type and click listener. Both setters should be called before the
 * list first asks for rows, otherwise cards get a null type or listener.
 */
public class OrderSimpleCardAdapter extends BaseGroupAdapter<OrderInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String orderType;
    private View.OnClickListener mOnCardClickListener;

    /**
     * Caches the card container found in an inflated row, so reused rows skip findViewById.
     */
    class ViewHolder {
        LinearLayout container;

        ViewHolder() {
        }
    }

    public void setOnCardClickListener(View.OnClickListener clickListener) {
        this.mOnCardClickListener = clickListener;
    }

    public OrderSimpleCardAdapter(Context context) {
        super(context);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1922, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[]{new Integer(position), convertView, parent}, this, changeQuickRedirect, false, 1922, new Class[]{Integer.TYPE, View.class, ViewGroup.class}, View.class);
        }
        ViewHolder holder = null;
        // A row is inflated only when no recycled view is supplied, and its holder is stored in
        // the tag for reuse.
        if (convertView == null) {
            holder = new ViewHolder();
            convertView = View.inflate(this.mContext, 2130903382, null);
            holder.container = (LinearLayout) convertView.findViewById(2131689862);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        OrderInfo orderInfo = (OrderInfo) getItem(position);
        // Recycled rows still lose their old card. A new card is built for every getView call and
        // replaces it.
        holder.container.removeAllViews();
        ViewSimpleCardDealOrder card = new ViewSimpleCardDealOrder(this.mContext);
        // The order type is applied before the data is bound to the card.
        card.setOrderType(this.orderType);
        card.setData(orderInfo);
        holder.container.addView(card);
        // Every card shares the same listener, which receives the card view itself when it is
        // tapped.
        card.setOnClickListener(this.mOnCardClickListener);
        return convertView;
    }

    public void setOrderType(String orderType) {
        this.orderType = orderType;
    }
}
