/*
 * Lists an order's goods as stacked ViewGoodsItem rows inside an inflated container. After the
 * goods come one title-only row for each mai_gifts entry, then one for each man_gifts entry. Each
 * setData call rebuilds the container from scratch. The whole view is hidden when the order is
 * null or its goods list is null or empty.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewGoodsList extends LinearLayout {
    /**
     * Patch hook read by each PatchProxy check here; a matching patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    LinearLayout mLlGoodsItemContainer;
    public ViewGoodsList(Context context) {
        super(context);
        mContext = context;
        init();
    }
    public ViewGoodsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2239, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2239, new Class[0], Void.TYPE);
            return;
        }
        // Clearing before inflating keeps the layout attached only once.
        removeAllViews();
        View view = View.inflate(mContext, R.layout.item_view_goods_list, this);
        mLlGoodsItemContainer = (LinearLayout) view.findViewById(R.id.ll_goods_item_container);
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2240, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2240, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Clearing first makes each setData call replace the rows instead of appending to them.
        mLlGoodsItemContainer.removeAllViews();
        // The gift lists are read only inside this branch, so an order that has gifts but no goods
        // shows nothing.
        if (orderInfo != null && orderInfo.order_goods.goods_list != null && orderInfo.order_goods.goods_list.size() > 0) {
            setVisibility(View.VISIBLE);
            List<Product> goodsList = orderInfo.order_goods.goods_list;
            for (int i = 0; i < goodsList.size(); i++) {
                ViewGoodsItem itemView = new ViewGoodsItem(mContext);
                itemView.setData(goodsList.get(i));
                // Goods rows get full width and wrap height; gift rows are added without explicit
                // params and use the container's defaults.
                itemView.setLayoutParams(new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                mLlGoodsItemContainer.addView(itemView);
            }
            if (orderInfo.mai_gifts != null && orderInfo.mai_gifts.list != null) {
                for (int i = 0; i < orderInfo.mai_gifts.list.size(); i++) {
                    ViewGoodsItem itemView = new ViewGoodsItem(mContext);
                    // Only the gift's name is passed, so the row shows it as a title; a null name
                    // hides that single row.
                    itemView.setData(orderInfo.mai_gifts.list.get(i).name);
                    mLlGoodsItemContainer.addView(itemView);
                }
            }

            if (orderInfo.man_gifts != null && orderInfo.man_gifts.list != null) {
                for (int i = 0; i < orderInfo.man_gifts.list.size(); i++) {
                    ViewGoodsItem itemView = new ViewGoodsItem(mContext);
                    itemView.setData(orderInfo.man_gifts.list.get(i).name);
                    mLlGoodsItemContainer.addView(itemView);
                }
            }
        } else {
            setVisibility(View.GONE);
        }
    }

}
