/*
 * Turns an OrderInfo into item rows and pushes them into a GoodListViewContract. bindData resets
 * the view and hides it when there are no products. Otherwise it sets the title from goods_total,
 * sorts the products by category when any product has one, and adds one GoodsSkuItemView per
 * non-null product. After the products come rows for the mai_gifts list and then the man_gifts
 * list. A category label is passed only with the first product of each category, tracked in a list
 * that lives for one bindData call. The fromDialog mode persists across calls.
 */
package com.baidu.lbs.xinlingshou.business.detail.component.goodlist;

import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.business.detail.goods.GoodsSkuItemView;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.Product;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class GoodListPresenter implements GoodListContract.GoodListPresenterContract {
    /**
     * Target of all callbacks; when null, bindData stores the data and returns without drawing
     * anything.
     */
    private GoodListContract.GoodListViewContract mViewContract;
    private OrderInfo mOrderInfo;
    /**
     * Key shared by the sort and by handleCategory for products without a category name, so they
     * group together and get one label.
     */
    private static String DEFAULT_CATEGORY = "\u5176\u4ed6";
    private int fromDialog;
    /**
     * When fromDialog equals this value, bindData hides the title; any other value, including the
     * default 0, leaves the title alone.
     */
    public static final int FROM_DIALOG_CHECK_GOODS= 1;

    public GoodListPresenter(GoodListContract.GoodListViewContract view) {
        mViewContract = view;
    }

    /**
     * Rebinds the presenter to another view; the next bindData draws into that view.
     */
    public void setView(GoodListContract.GoodListViewContract view) {
        mViewContract = view;
    }

    @Override public void setFromDialog(int mFrom) {
        fromDialog = mFrom;
    }

    @Override
    public void bindData(OrderInfo data, GoodsSkuItemView.OnWeightClick click) {
        mOrderInfo = data;
        if (mViewContract == null) {
            return;
        }
        // Runs before the empty-data check, so in this mode the title is hidden even when the list
        // then gets hidden.
        if(fromDialog== FROM_DIALOG_CHECK_GOODS){
            mViewContract.hideTitle();
        }

        // Clearing before the data checks means that rebinding with empty data leaves no rows from
        // the previous order.
        mViewContract.setTips("");
        mViewContract.removeAllGoods();

        // When the product list is empty or missing, the whole view is hidden and the gift rows
        // are skipped too.
        if (data == null || data.order_goods.goods_list == null || data.order_goods.goods_list.size() <= 0) {
            mViewContract.hide();
            return;
        }

        List<Product> goodItems = data.order_goods.goods_list;
        // The count comes from goods_total, not from the list size.
        mViewContract.setTitle(data.order_goods.goods_total + "\u4ef6\u5546\u54c1");
        // sort only when some product carries a category name
        boolean severalCategory = false;
        // An empty category_name counts as missing here, e.g. names ["", null, "A"] set the flag
        // only at the third product; all-empty or all-missing lists keep their given order.
        if (goodItems != null && goodItems.size() > 0) {
            for (Product product : goodItems) {
                if (!TextUtils.isEmpty(product != null && product.ext != null
                        && product.ext.store_attr != null
                        && product.ext.store_attr.category_name != null ? product.ext.store_attr.category_name : "")) {
                    severalCategory = true;
                    break;
                }
            }
        }
        if (severalCategory) {
            // Sorts data.order_goods.goods_list in place, so the OrderInfo itself keeps the new
            // order.
            sortByGoodsName(goodItems);
        }
        // Filled by handleCategory during this call only, so every bind starts with no categories
        // seen.
        List<String> mCategoies = new ArrayList<>();
        for (Product product : goodItems) {
            // Null products get no row and use no category label.
            if (product != null) {
                GoodsSkuItemView itemView = new GoodsSkuItemView(mViewContract.getContext());
                // calculate categories
                String category = handleCategory(mCategoies, product);

                // category is a label only for the first product seen in its category and null for
                // later ones.
                itemView.setSkuInfo(click, product, category, false, true);
                // Full-width rows with height sized to content.
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mViewContract.addGood(itemView);
            }
        }

        /**
         * gift part
         */
        if (data.mai_gifts != null && data.mai_gifts.list != null) {
            // Each gift becomes a new Product with a prefixed name, its amount as a string and an
            // empty Ext created through the inner-class syntax.
            for (int i = 0; i < data.mai_gifts.list.size(); i++) {
                OrderInfo.Gift gift = data.mai_gifts.list.get(i);
                GoodsSkuItemView itemView = new GoodsSkuItemView(mViewContract.getContext());
                Product presentProduct = new Product();
                presentProduct.name = "[\u4e70\u8d60]" + gift.name;
                presentProduct.number = gift.amount + "";
                presentProduct.ext = presentProduct.new Ext();

                // Only the first buy gift carries the gift label; the rest pass null.
                if ((i == 0)) {
                    itemView.setSkuInfo(presentProduct, "\u8d60\u54c1", true, false);
                } else {
                    itemView.setSkuInfo(presentProduct, null, true, false);
                }
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mViewContract.addGood(itemView);
            }
        }

        if (data.man_gifts != null && data.man_gifts.list != null) {
            for (int i = 0; i < data.man_gifts.list.size(); i++) {
                OrderInfo.Gift gift = data.man_gifts.list.get(i);
                GoodsSkuItemView itemView = new GoodsSkuItemView(mViewContract.getContext());
                Product presentProduct = new Product();
                presentProduct.name = "[\u6ee1\u8d60]" + gift.name;
                presentProduct.number = gift.amount + "";
                presentProduct.ext = presentProduct.new Ext();
                // The label goes on the first man gift only when no buy gifts exist, e.g. 2 buy
                // gifts and 1 man gift put it on buy gift 0 alone, while 0 buy gifts put it on man
                // gift 0.
                if (i == 0 && (data.mai_gifts == null || data.mai_gifts.list == null || data.mai_gifts.list.size() <= 0)) {
                    itemView.setSkuInfo(presentProduct, "\u8d60\u54c1", true, false);
                } else {
                    itemView.setSkuInfo(presentProduct, null, true, false);
                }
                itemView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
                mViewContract.addGood(itemView);
            }
        }
    }

    private void sortByGoodsName(List<Product> goodItems) {
        Collections.sort(goodItems, new Comparator<Product>() {
            @Override
            public int compare(Product o1, Product o2) {
                // A name that is present but empty is not replaced by DEFAULT_CATEGORY and stays
                // "", so under the reversed order it sorts after every non-empty name.
                String first = o1 != null && o1.ext != null
                        && o1.ext.store_attr != null
                        && o1.ext.store_attr.category_name != null ? o1.ext.store_attr.category_name : DEFAULT_CATEGORY;
                String second = o2 != null && o2.ext != null
                        && o2.ext.store_attr != null
                        && o2.ext.store_attr.category_name != null ? o2.ext.store_attr.category_name : DEFAULT_CATEGORY;
                // The reversed compareTo gives descending order by category, with null products
                // (bindData skips them) and products lacking a name sorted as DEFAULT_CATEGORY.
                // Collections.sort is stable, so equal keys keep their order.
                return first.compareTo(second) * -1;
            }
        });
    }

    @Nullable
    private String handleCategory(List<String> mCategoies, Product product) {
        String category;
        if (product.ext != null
                && product.ext.store_attr != null
                && product.ext.store_attr.category_name != null) {
            if (!mCategoies.contains(product.ext.store_attr.category_name)) {
                category = product.ext.store_attr.category_name;
                mCategoies.add(product.ext.store_attr.category_name);
            } else {
                category = null;
            }
        } else {
            if (!mCategoies.contains(DEFAULT_CATEGORY)) {
                category = DEFAULT_CATEGORY;
                mCategoies.add(category);
            } else {
                category = null;
            }
        }
        return category;
    }
}
