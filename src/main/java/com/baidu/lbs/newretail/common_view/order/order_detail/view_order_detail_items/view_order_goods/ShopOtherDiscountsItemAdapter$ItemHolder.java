/*
 * Binds one detail line of a discount group: name and price text, their shared color, and a
 * divider that only the row titled 小计 shows. Data is read by position from the owning
 * ShopOtherDiscountsItemAdapter's list on each bind.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ShopOtherDiscountsItemAdapter$ItemHolder extends RecyclerView.ViewHolder
{
     public static ChangeQuickRedirect changeQuickRedirect;
     final ShopOtherDiscountsItemAdapter outerAdapter;
     View line;
     TextView tv_name;
     TextView tv_price;
     public ShopOtherDiscountsItemAdapter$ItemHolder(ShopOtherDiscountsItemAdapter outerAdapter, View itemView) {
        
        super(itemView);
        this.outerAdapter = outerAdapter;
        line = itemView.findViewById(R.id.line);
        tv_name = (TextView) itemView.findViewById(R.id.tv_name);
        tv_price = (TextView) itemView.findViewById(R.id.tv_price);
    }

    public void bindView(int pos) {
        if (PatchProxy.isSupport(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2526, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(pos)}, this, changeQuickRedirect, false, 2526, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // The color is stored without a leading '#', so "FF6600" becomes "#FF6600" for
        // Color.parseColor. An empty or null color falls back to #333333 for both texts.
        if (!TextUtils.isEmpty(outerAdapter.list.get(pos).getColor())){
            tv_name.setTextColor(Color.parseColor("#"+outerAdapter.list.get(pos).getColor()));
            tv_price.setTextColor(Color.parseColor("#"+outerAdapter.list.get(pos).getColor()));
        }else{
            tv_name.setTextColor(Color.parseColor("#333333"));
            tv_price.setTextColor(Color.parseColor("#333333"));
        }
        // Both branches set visibility because a recycled holder keeps whatever state the row it
        // showed last left on its divider.
        if (TextUtils.equals(outerAdapter.list.get(pos).getTitle(), "小计")){
            Util.showView(line);
        }else{
            Util.hideView(line);
        }
        tv_name.setText(outerAdapter.list.get(pos).getTitle());
        tv_price.setText(outerAdapter.list.get(pos).getPrice());
    }


}
