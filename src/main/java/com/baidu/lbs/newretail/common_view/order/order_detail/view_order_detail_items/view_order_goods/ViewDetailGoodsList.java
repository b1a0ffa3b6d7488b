/*
 * Renders an order's goods as a vertical list of ViewGoodsSkuItem rows inside mSkuItemContainer,
 * then appends gift rows after them. setData sorts the goods by category name. handleCategory,
 * which shares a per-call list of categories already seen, gives a title only to the first row of
 * each category, so each category gets one header. The mai_gifts rows follow, then the man_gifts
 * rows, each built from a new Product, and only the first gift row overall carries the "赠品"
 * header. When there are no goods, the whole view is hidden and no gift rows are added.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;
import com.baidu.lbs.net.type.OrderInfo$Gift;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Objects;

public class ViewDetailGoodsList extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * This is the fallback category for products that lack ext, store_attr or category_name. Both
     * the sort comparator and handleCategory use it, so fallback products sort together under one
     * header.
     */
    static String DEFAULT_CATEGORY = "其他";
    LinearLayout mSkuItemContainer;
    private Context mContext;

    public ViewDetailGoodsList(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public ViewDetailGoodsList(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2567, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2567, new Class[0], Void.TYPE);
            return;
        }
        View root = View.inflate(this.mContext, 2130903627, this);
        this.mSkuItemContainer = (LinearLayout) root.findViewById(2131691530);
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2568, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2568, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // Clearing first makes a repeated setData replace the rows instead of appending to them.
        this.mSkuItemContainer.removeAllViews();
        // An empty goods list hides the view even when gifts exist, because the method returns
        // before reaching the gift loops.
        if (orderInfo == null || orderInfo.order_goods == null || orderInfo.order_goods.goods_list == null || orderInfo.order_goods.goods_list.size() <= 0) {
            Util.hideView(this);
            return;
        }
        List<Product> skuList = orderInfo.order_goods.goods_list;
        // Sorting happens in place on orderInfo's own goods_list, so the caller sees the new order
        // too.
        sortByGoodsName(skuList);
        // The list is created fresh on each call, so the headers are worked out again every time.
        // Example: categories "B", "A", missing and "A" sort to A, A, B, "其他", because "其他"
        // compares above ASCII letters. The rows then get the titles "A", null, "B" and "其他".
        List<String> categories = new ArrayList<>();
        for (Product sku : skuList) {
            if (sku != null) {
                String category = handleCategory(categories, sku);
                ViewGoodsSkuItem item = new ViewGoodsSkuItem(this.mContext);
                item.setSkuInfo(sku, category);
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.mSkuItemContainer.addView(item);
            }
        }
        if (orderInfo.mai_gifts != null && orderInfo.mai_gifts.list != null) {
            for (int i = 0; i < orderInfo.mai_gifts.list.size(); i++) {
                // Gift entries are used without a null check, so each entry must be non-null.
                // gift.amount becomes the quantity string, so an amount of 2 gives "2".
                OrderInfo$Gift gift = orderInfo.mai_gifts.list.get(i);
                ViewGoodsSkuItem item = new ViewGoodsSkuItem(this.mContext);
                Product product = new Product();
                product.name = "[买赠]" + gift.name;
                product.number = gift.amount + "";
                // ext gets an empty Ext, created on the new Product as its outer instance, instead
                // of being left null.
                product.ext = Objects.requireNonNull(product).new Ext();
                // Only the first mai_gifts row carries the "赠品" header.
                if (i == 0) {
                    item.setSkuInfo(product, "赠品", true);
                } else {
                    item.setSkuInfo(product, null, true);
                }
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.mSkuItemContainer.addView(item);
            }
        }
        if (orderInfo.man_gifts != null && orderInfo.man_gifts.list != null) {
            // Example: with an empty mai_gifts list and two man gifts, only man gift 0 gets the
            // header. With one mai gift and two man gifts, neither man row gets it.
            for (int i2 = 0; i2 < orderInfo.man_gifts.list.size(); i2++) {
                OrderInfo$Gift gift = orderInfo.man_gifts.list.get(i2);
                ViewGoodsSkuItem item = new ViewGoodsSkuItem(this.mContext);
                Product product = new Product();
                product.name = "[满赠]" + gift.name;
                product.number = gift.amount + "";
                product.ext = Objects.requireNonNull(product).new Ext();
                // The gift header is shown only once, on the first gift overall.
                if (i2 != 0 || (orderInfo.mai_gifts != null && orderInfo.mai_gifts.list != null && orderInfo.mai_gifts.list.size() > 0)) {
                    item.setSkuInfo(product, null, true);
                } else {
                    item.setSkuInfo(product, "赠品", true);
                }
                item.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                this.mSkuItemContainer.addView(item);
            }
        }
    }

    /**
     * The sort reorders the given list itself rather than a copy.
     */
    private void sortByGoodsName(List<Product> skuList) {
        if (PatchProxy.isSupport(new Object[]{skuList}, this, changeQuickRedirect, false, 2569, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{skuList}, this, changeQuickRedirect, false, 2569, new Class[]{List.class}, Void.TYPE);
        } else {
            Collections.sort(skuList, new Comparator<Product>() {
                public static ChangeQuickRedirect changeQuickRedirect;

                @Override
                public int compare(Product o1, Product o2) {
                    if (PatchProxy.isSupport(new Object[]{o1, o2}, this, changeQuickRedirect, false, 2566, new Class[]{Product.class, Product.class}, Integer.TYPE)) {
                        return ((Integer) PatchProxy.accessDispatch(new Object[]{o1, o2}, this, changeQuickRedirect, false, 2566, new Class[]{Product.class, Product.class}, Integer.TYPE)).intValue();
                    }
                    // Compares by category name, not goods name, using String.compareTo. A null
                    // product (setData skips it) or a missing ext, store_attr or category_name
                    // counts as DEFAULT_CATEGORY, the same fallback handleCategory uses, so the
                    // sorted groups match the headers.
                    // Collections.sort is stable, so items keep their original order within a
                    // category.
                    return (o1 != null && o1.ext != null && o1.ext.store_attr != null && o1.ext.store_attr.category_name != null ? o1.ext.store_attr.category_name : ViewDetailGoodsList.DEFAULT_CATEGORY).compareTo(o2 == null || o2.ext == null || o2.ext.store_attr == null || o2.ext.store_attr.category_name == null ? ViewDetailGoodsList.DEFAULT_CATEGORY : o2.ext.store_attr.category_name);
                }
            });
        }
    }

    // Returns the category title for the first product of each category, null for the rest.
    private String handleCategory(List<String> categories, Product sku) {
        if (PatchProxy.isSupport(new Object[]{categories, sku}, this, changeQuickRedirect, false, 2570, new Class[]{List.class, Product.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{categories, sku}, this, changeQuickRedirect, false, 2570, new Class[]{List.class, Product.class}, String.class);
        }
        // sku must be non-null, and setData skips null entries before calling here. categories
        // acts as a set of names already seen, so a title is returned only the first time a name
        // appears. Because the goods are sorted first, the repeat rows follow directly under their
        // header.
        if (sku.ext == null || sku.ext.store_attr == null || sku.ext.store_attr.category_name == null) {
            if (categories.contains(DEFAULT_CATEGORY)) {
                return null;
            }
            categories.add(DEFAULT_CATEGORY);
            return DEFAULT_CATEGORY;
        } else if (categories.contains(sku.ext.store_attr.category_name)) {
            return null;
        } else {
            categories.add(sku.ext.store_attr.category_name);
            return sku.ext.store_attr.category_name;
        }
    }
}
