/*
 * Shows one product of a bargain activity as a row: its name, a crossed-out sale price, the
 * activity price, the stock and a right-hand checkbox. initUI inflates the layout and caches the
 * views. setData copies the product's fields into those views, and the getters hand the views,
 * chiefly the checkbox, to the list that owns the row.
 */
package com.baidu.lbs.newretail.common_view.bargainitem;
import com.baidu.lbs.net.type.BargainDetailInfo$Upc;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.BargainDetailInfo;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 活动商品详情列表的 item
 */
public class ViewGoodsItem extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;

    private TextView mTvGoodItemName;
    private TextView mTvOriginalPrice;
    private TextView mTvBargainPrice;
    private TextView mTvInventory;
    /**
     * Exposed through getmCheckBoxRight so the parent list can set its visibility, checked state
     * and listener.
     */
    private CheckBox mCheckBoxRight;

    public ViewGoodsItem(Context context) {
        super(context);
        this.mContext = context;
        initUI();
    }

    public ViewGoodsItem(Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
        this.mContext = context;
        initUI();
    }

    private Context mContext;

    private void initUI() {

        if (PatchProxy.isSupport(new Object[]{}, this, changeQuickRedirect, false, 2331, new Class[]{}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{}, this, changeQuickRedirect, false, 2331, new Class[]{}, Void.TYPE);
        } else {
            // Clearing first keeps one inflated copy of the layout as the only child.
            removeAllViews();
            View view = inflate(mContext, R.layout.view_goods_item, this);
            mTvGoodItemName = view.findViewById(R.id.tv_goodItem_name);
            mTvOriginalPrice = view.findViewById(R.id.tv_original_price);
            mTvBargainPrice = view.findViewById(R.id.tv_bargain_price);
            mTvInventory = view.findViewById(R.id.tv_inventory);
            mCheckBoxRight = view.findViewById(R.id.checkbox_right);
        }
    }


    public void setData(BargainDetailInfo$Upc upc) {
        if (PatchProxy.isSupport(new Object[]{upc}, this, changeQuickRedirect, false, 2332, new Class[]{BargainDetailInfo$Upc.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{upc}, this, changeQuickRedirect, false, 2332, new Class[]{BargainDetailInfo$Upc.class}, Void.TYPE);
        } else {
            // Each field is written only when it is non-empty; an empty field leaves whatever text
            // the view already holds, such as the layout's default.
            if (!Utils.isEmpty(upc.getUpc_name())) {
                mTvGoodItemName.setText(upc.getUpc_name());
            }
            if (!Utils.isEmpty(upc.getSale_price())) {
                // A sale price of "12.5" shows as "¥12.5".
                mTvOriginalPrice.setText("¥" + upc.getSale_price());
                // Strike-through is added to the paint's flags.
                mTvOriginalPrice.getPaint().setFlags(mTvOriginalPrice.getPaint().getFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The activity price uses the same ¥ prefix but no strike-through.
            if (!Utils.isEmpty(upc.getRule_price())) {
                mTvBargainPrice.setText("¥" + upc.getRule_price());
            }
            if (!Utils.isEmpty(upc.getStock())) {
                // A stock of "30" shows as "30件".
                mTvInventory.setText(upc.getStock() + "件");
            }
        }
    }

    public TextView getmTvGoodItemName() {
        return mTvGoodItemName;
    }

    public TextView getmTvBargainPrice() {
        return mTvBargainPrice;
    }

    public TextView getmTvInventory() {
        return mTvInventory;
    }

    public CheckBox getmCheckBoxRight() {
        return mCheckBoxRight;
    }
}
