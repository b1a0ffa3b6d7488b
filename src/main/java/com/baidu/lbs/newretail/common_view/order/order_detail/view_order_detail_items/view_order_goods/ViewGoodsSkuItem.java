/*
 * Shows one goods row of an order detail from a Product. Both constructors inflate the row layout
 * into this LinearLayout and cache its child views once. setSkuInfo then writes the name, count
 * and price, and reveals the optional rows only when the product carries matching data: original
 * price, category, SKU id, custom id, shelf, cold-chain mark and property labels. It can be called
 * again on the same cached views, but it only switches optional rows to visible and never hides
 * them or clears their text.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.Product;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewGoodsSkuItem extends LinearLayout {
    /**
     * Checked at the top of each method: when PatchProxy reports a redirect for that method, the
     * call goes through accessDispatch and the method body does not run.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    ImageView mColdChainMark;
    TextView mTvGoodsName;
    TextView mTvGoodsCount;
    TextView mTvGoodsPrice;
    TextView mTvCustomizeId;
    TextView mTvGoodsSku;
    TextView mTvStorageRack;
    TextView mTvGoodsOriginPrice;
    ImageView mIvTips;
    LinearLayout ll_category;
    TextView tv_category_name;
    private LabelView mViewLabel;
    /**
     * Used by onCreate to inflate the layout and passed to LabelView.setData; both constructors
     * set it before calling onCreate because onCreate reads it.
     */
    private Context mContext;

    public ViewGoodsSkuItem(Context context) {
        super(context);
        mContext = context;
        onCreate();
    }

    public ViewGoodsSkuItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreate();
    }

    private void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2573, new Class[0], Void.TYPE);
            return;
        }
        // Passing this as the root attaches the inflated children to this row, so the findViewById
        // lookups below search the row itself.
        View view = inflate(mContext, R.layout.layout_items_order_detail_goods_sku, this);

        mColdChainMark = (ImageView) view.findViewById(R.id.iv_order_detail_goods_coldchain_mark);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_order_detail_goods_name);
        mTvGoodsCount = (TextView) view.findViewById(R.id.tv_order_detail_goods_count);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_order_detail_goods_price);
        mTvGoodsOriginPrice = (TextView) view.findViewById(R.id.tv_order_detail_goods_price_origin);
        mTvCustomizeId = (TextView) view.findViewById(R.id.tv_customize_id);
        mTvGoodsSku = (TextView) view.findViewById(R.id.tv_order_detail_goods_sku);
        mTvStorageRack = (TextView) view.findViewById(R.id.tv_order_detail_storage_rack);

        mIvTips = (ImageView) view.findViewById(R.id.iv_tips_order_detail_goods_price_origin);
        mViewLabel = (LabelView) view.findViewById(R.id.viewlabel_order_detail_goods);
        ll_category = (LinearLayout) view.findViewById(R.id.ll_category);
        tv_category_name = (TextView) view.findViewById(R.id.tv_category_name);
    }

    public void setSkuInfo(Product product, String category_name) {
        if (PatchProxy.isSupport(new Object[]{product, category_name}, this, changeQuickRedirect, false, 2574, new Class[]{Product.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product, category_name}, this, changeQuickRedirect, false, 2574, new Class[]{Product.class, String.class}, Void.TYPE);
        } else {
            // Screen path; it behaves like the three-argument form with forPrint false.
            setSkuInfo(product, category_name, false);
        }
    }

    public void setSkuInfo(Product product, String category_name, boolean forPrint) {
        if (PatchProxy.isSupport(new Object[]{product, category_name, new Byte(forPrint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2575, new Class[]{Product.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{product, category_name, new Byte(forPrint ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2575, new Class[]{Product.class, String.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        mTvGoodsName.setText(Utils.safe(product.name));
        mTvGoodsCount.setText(Utils.safe("×" + product.number));
        // For printing, an empty or null shop_price leaves the price blank rather than showing a
        // lone currency sign; the screen path always adds the prefix.
        if (forPrint) {
            if (TextUtils.isEmpty(product.shop_price)) {
                mTvGoodsPrice.setText("");
            } else {
                mTvGoodsPrice.setText(Utils.safe("￥" + product.shop_price));
            }
        } else {
            mTvGoodsPrice.setText(Utils.safe("￥" + product.shop_price));
        }

        // The original price is shown only when it differs as a string from shop_price; e.g. orig
        // "12.00" and shop "9.90" show a struck-through "￥12.00", and "9.9" against "9.90" also
        // counts as different.
        if (product.orig_price != null && !product.orig_price.equals(product.shop_price)) {
            mTvGoodsOriginPrice.setText("￥" + product.orig_price);
            // OR-ing in the strike flag keeps whatever paint flags the TextView already had.
            mTvGoodsOriginPrice.getPaint().setFlags(mTvGoodsOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvGoodsOriginPrice.setVisibility(VISIBLE);
        }

        /**
         * ext_info and property_label
         */
        if (product.ext != null) {

            /**
             * category
             */
            if (category_name != null) {
                // The category row depends on product.ext being non-null even though its text
                // comes from the parameter; a null category_name leaves the row as the layout
                // defined it.
                ll_category.setVisibility(View.VISIBLE);
                tv_category_name.setText(category_name);
            }

            // store_attr may be missing, so the SKU and shelf checks below each guard it
            // separately.
            Product.Ext.StoreAttr storeAttr = product.ext.store_attr;
            if (storeAttr != null && !TextUtils.isEmpty(storeAttr.sku_id)) {
                mTvGoodsSku.setText(Utils.safe("商品ID: " + storeAttr.sku_id));
                mTvGoodsSku.setVisibility(View.VISIBLE);
            }

            if (!TextUtils.isEmpty(product.ext.ext_code)) {
                mTvCustomizeId.setText("商品自定义ID: " + product.ext.ext_code);
                mTvCustomizeId.setVisibility(VISIBLE);
            }

            if (storeAttr != null && !TextUtils.isEmpty(storeAttr.shelf_position)) {
                mTvStorageRack.setText(Utils.safe("货架: " + storeAttr.shelf_position));
                mTvStorageRack.setVisibility(View.VISIBLE);
            }

            // The mark appears only for the exact string "1"; any other value, including "true",
            // leaves it as the layout set it.
            if (product.ext.cold_chain != null && "1".equals(product.ext.cold_chain)) {
                mColdChainMark.setVisibility(VISIBLE);
            }
            // The label row is filled only for a non-empty list; an empty or null list leaves
            // LabelView untouched.
            List<Product.Ext.LabelItem> labelItemList = product.ext.property_label;
            if (labelItemList != null && labelItemList.size() > 0) {
                String[] labels = new String[labelItemList.size()];
                for (int i = 0; i < labelItemList.size(); i++) {
                    // Null entries or null detail become "" so the array keeps one slot per list
                    // item; e.g. [a, null, c] gives [a.detail, "", c.detail].
                    if (labelItemList.get(i) != null && labelItemList.get(i).detail != null) {
                        labels[i] = labelItemList.get(i).detail;
                    } else {
                        labels[i] = "";
                    }
                }
                mViewLabel.setVisibility(VISIBLE);
                mViewLabel.setData(labels,
                        mContext, 12, 6, 1, 6, 2, 0, 12, 8, 0);
            }
        }


    }
}
