/*
 * Renders one order line as a row: name, ×count, ￥price, an optional struck-through original
 * price, and optional SKU, shelf, category and label lines taken from the product's ext data. Each
 * constructor inflates the layout into this view and caches its children, and one of the setData
 * overloads then fills them. The Product overload derives all text from a product. The
 * single-string overload turns the row into a title-only line; ViewGoodsList uses it for gift
 * names. The three- and four-string overloads display the text they are given as is.
 * setTipClickListener reveals the tip icon only when it receives a listener.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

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
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewGoodsItem extends LinearLayout {
    /**
     * Patch hook consulted by every PatchProxy check below; when set with a matching patch, that
     * patch runs instead of the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    ImageView mColdChainMark;
    TextView mTvGoodsName;
    TextView mTvGoodsCount;
    TextView mTvGoodsPrice;
    TextView mTvGoodsOriginPrice;
    TextView mTvGoodsSku;
    TextView mTvStorageRack;
    TextView mTvClass;
    ImageView mIvTips;
    TextView mTvTitle;
    private LabelView mViewLabel;

    public ViewGoodsItem(Context context) {
        super(context);
        mContext = context;
        onCreate();
    }
    public ViewGoodsItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        onCreate();
    }

    private void onCreate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2233, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2233, new Class[0], Void.TYPE);
            return;
        }
        // Removes any children first; inflating with this as root then adds the item layout
        // directly as children of this LinearLayout.
        removeAllViews();
        View view = View.inflate(mContext, R.layout.item_view_goods_item, this);
        mColdChainMark = (ImageView) view.findViewById(R.id.cold_chain_mark);
        mTvGoodsName = (TextView) view.findViewById(R.id.tv_goods_name);
        mTvGoodsCount = (TextView) view.findViewById(R.id.tv_goods_count);
        mTvGoodsPrice = (TextView) view.findViewById(R.id.tv_goods_price);
        mTvGoodsOriginPrice = (TextView) view.findViewById(R.id.tv_goods_origin_price);
        mTvGoodsSku = (TextView) view.findViewById(R.id.tv_goods_sku);
        mTvStorageRack = (TextView) view.findViewById(R.id.tv_storage_rack);
        mTvClass = (TextView) view.findViewById(R.id.tv_class);
        mIvTips = (ImageView) view.findViewById(R.id.iv_tips);
        mTvTitle = (TextView) view.findViewById(R.id.tv_title);
        mViewLabel = (LabelView) view.findViewById(R.id.label);

    }

    public void setData(Product data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2234, new Class[]{Product.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2234, new Class[]{Product.class}, Void.TYPE);
            return;
        }
        // A null product hides the whole row through Util.hideView and touches no child view.
        if (data == null ) {
            Util.hideView(this);
        } else {
            if (data.ext != null && data.ext.cold_chain != null) {
                // Only the exact string "1" shows the cold-chain mark; any other value, or a
                // missing ext, leaves the mark as the layout defines it.
                if ("1".equals(data.ext.cold_chain)) {
                    mColdChainMark.setVisibility(View.VISIBLE);
                    mTvGoodsName.setText(data.name);
                } else {
                    mTvGoodsName.setText(Utils.safe(data.name));
                }
            } else {
                mTvGoodsName.setText(Utils.safe(data.name));
            }

            // The count and price strings are built before Utils.safe sees them; for example,
            // number 2 and shop_price 12.5 show as "×2" and "￥12.5".
            mTvGoodsCount.setText(Utils.safe("×" + data.number));
            mTvGoodsPrice.setText(Utils.safe("￥" + data.shop_price));
            if (data.orig_price != null) {
                // The original price is hidden when it equals shop_price and shown otherwise; a
                // null orig_price leaves the view's visibility unchanged.
                if (data.orig_price.equals(data.shop_price)) {
                    mTvGoodsOriginPrice.setVisibility(View.GONE);
                }
                else {
                    mTvGoodsOriginPrice.setText("￥" + data.orig_price);
                    // ORs the strike-through bit into the existing paint flags, so flags already
                    // set on the paint stay set.
                    mTvGoodsOriginPrice.getPaint().setFlags(mTvGoodsOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
                    mTvGoodsOriginPrice.setVisibility(View.VISIBLE);
                }
            }

            //商品sku
            if (data.ext != null && data.ext.store_attr != null && !TextUtils.isEmpty(data.ext.store_attr.sku_id)) {
                // The SKU, shelf and category lines each appear only when their store_attr field
                // is non-empty, with a fixed prefix; for example, sku_id "A12" shows as "SKU:
                // A12". This method never hides these lines again.
                mTvGoodsSku.setText(Utils.safe("SKU: " + data.ext.store_attr.sku_id));
                mTvGoodsSku.setVisibility(View.VISIBLE);
            }
            //货架号
            if (data.ext != null && data.ext.store_attr != null && !TextUtils.isEmpty(data.ext.store_attr.shelf_position)) {
                mTvStorageRack.setText(Utils.safe("货架: " + data.ext.store_attr.shelf_position));
                mTvStorageRack.setVisibility(View.VISIBLE);
            }
            //分类
            if (data.ext != null && data.ext.store_attr != null && !TextUtils.isEmpty(data.ext.store_attr.category_name)) {
                mTvClass.setText(Utils.safe("分类: " + data.ext.store_attr.category_name));
                mTvClass.setVisibility(View.VISIBLE);
            }

            // 商品标签
            if (data.ext != null && data.ext.property_label != null && data.ext.property_label.size() > 0) {
                // Builds one label string per property_label entry and uses "" for a null entry or
                // a null detail, so the array keeps the list's length and order; for example,
                // [{detail:"New"}, null] gives ["New", ""].
                List<Product.Ext.LabelItem> goodsLabels = data.ext.property_label;
                String[] mLabels = new String[goodsLabels.size()];
                for(int index = 0; index < goodsLabels.size(); index++) {
                    if(data.ext.property_label.get(index) != null && data.ext.property_label.get(index).detail != null){
                        mLabels[index] = data.ext.property_label.get(index).detail;
                    }else{
                        mLabels[index] = "";
                    }
                }
                // The label view is shown only when the list has at least one entry; otherwise it
                // keeps its layout visibility.
                mViewLabel.setVisibility(View.VISIBLE);
                mViewLabel.setData(mLabels, mContext, 12, 5, 0, 5, 0, 0, 5, 5, 0);
            }
        }
    }

    public void setData(String title) {
        if (PatchProxy.isSupport(new Object[]{title}, this, changeQuickRedirect, false, 2237, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{title}, this, changeQuickRedirect, false, 2237, new Class[]{String.class}, Void.TYPE);
        } else if (title == null) {
            setVisibility(View.GONE);
        } else {
            // Hides the name, count and price and shows only mTvTitle, so the row becomes a single
            // line of text.
            mTvGoodsCount.setVisibility(View.GONE);
            mTvGoodsPrice.setVisibility(View.GONE);
            mTvGoodsName.setVisibility(View.GONE);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(title);
        }
    }

    public void setData(String name, String count, String  price) {
        if (PatchProxy.isSupport(new Object[]{name, count, price}, this, changeQuickRedirect, false, 2235, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, count, price}, this, changeQuickRedirect, false, 2235, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else if (name == null || price == null || count == null) {
            setVisibility(View.GONE);
        } else {
            mTvGoodsName.setText(Utils.safe(name));
            mTvGoodsCount.setText(Utils.safe(count));
            mTvGoodsPrice.setText(Utils.safe(price));
        }
    }

    public void setData(String name, String count, String  price, String originPrice) {
        if (PatchProxy.isSupport(new Object[]{name, count, price, originPrice}, this, changeQuickRedirect, false, 2236, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{name, count, price, originPrice}, this, changeQuickRedirect, false, 2236, new Class[]{String.class, String.class, String.class, String.class}, Void.TYPE);
        } else if (name == null || count == null || price == null || originPrice == null) {
            setVisibility(View.GONE);
        } else {
            mTvGoodsName.setText(Utils.safe(name));
            mTvGoodsCount.setText(Utils.safe(count));
            mTvGoodsPrice.setText(Utils.safe(price));
            mTvGoodsOriginPrice.setText(Utils.safe(originPrice));
            mTvGoodsOriginPrice.getPaint().setFlags(mTvGoodsOriginPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            mTvGoodsOriginPrice.setVisibility(View.VISIBLE);
        }
    }



    public void setTipClickListener(View.OnClickListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 2238, new Class[]{View.OnClickListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 2238, new Class[]{View.OnClickListener.class}, Void.TYPE);
        } else if (listener != null) {
            mIvTips.setVisibility(View.VISIBLE);
            mIvTips.setOnClickListener(listener);
        }
    }
}
