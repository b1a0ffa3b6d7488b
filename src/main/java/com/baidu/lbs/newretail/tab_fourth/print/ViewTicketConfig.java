/*
 * Shows seven check boxes for ticket print options, inflated from a layout, and exposes a getter
 * and setter pair for each box. Every check change, whether made by the user or by a setter,
 * passes through one shared listener that calls the registered OnSelectChangedListener callbacks.
 * setEnabled restyles all boxes blue or gray, rewires the two info icons to open a popup on a
 * given page, and then resets the selections, which notifies listeners for each box whose state
 * changes. Both constructors call init, which assigns every box field before any other member can
 * use it.
 */
package com.baidu.lbs.newretail.tab_fourth.print;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbs.newretail.common_view.pop.PopUPCWindow;
import com.ralbevo.jinyuaniwm.lqlibrary.util.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTicketConfig extends LinearLayout {
    private Context mContext;

    /**
     * Registered callbacks are kept in insertion order and called in that order; addListener keeps
     * out null and repeated entries.
     */
    private List<OnSelectChangedListener> mListeners = new ArrayList<>();

    public ViewTicketConfig(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewTicketConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    /**
     * Package-private fields, all assigned once in init from the inflated layout.
     */
    CheckBox cbCommodityCategory;
    CheckBox cbShelfNum;
    CheckBox cbGoodsSku;
    CheckBox cbGoodsUpcAndSku;
    CheckBox cbGoodsUpc;
    CheckBox cbOrderUpc;
    CheckBox cbCustomId;

    private ImageView imgInfo1;
    private ImageView imgInfo2;

    /**
     * The same listener instance is attached to all seven boxes and ignores which box changed and
     * its new state, so callbacks must read the getters to learn the current selection.
     */
    private CompoundButton.OnCheckedChangeListener mOnCheckedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            notifySelectChanged();
        }
    };

    /**
     * Built in init with the root view as it stands during construction; the info icons show it
     * only while the panel is enabled.
     */
    PopUPCWindow popUPCWindow;

    private void init() {
        this.setOrientation(VERTICAL);
        popUPCWindow = new PopUPCWindow(mContext, this.getRootView());
        // attachToRoot is true, so the layout's children are added directly to this LinearLayout,
        // which the findViewById lookups below rely on.
        LayoutInflater.from(mContext).inflate(R.layout.view_ticket_config_earlier, this, true);

        cbCommodityCategory = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_commodity_category);

        cbShelfNum = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_shelf_num);

        cbGoodsUpcAndSku = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_goods_upc_sku);
        cbGoodsUpc = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_goods_upc);
        cbGoodsSku = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_goods_sku);

        cbOrderUpc = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_order_upc);

        cbCustomId = (CheckBox) findViewById(R.id.tab_fourth_ticket_type_has_custom_id);

        imgInfo1 = (ImageView) findViewById(R.id.tab_fourth_ticket_type_has_upc_info1);
        imgInfo2 = (ImageView) findViewById(R.id.tab_fourth_ticket_type_has_upc_info2);

        // Listeners are attached only after all lookups, so the checked states set by the layout
        // during inflation raise no notifications.
        cbCommodityCategory.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbShelfNum.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbGoodsUpcAndSku.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbGoodsSku.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbGoodsUpc.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbOrderUpc.setOnCheckedChangeListener(mOnCheckedChangeListener);
        cbCustomId.setOnCheckedChangeListener(mOnCheckedChangeListener);
    }

    public void addListener(OnSelectChangedListener listener) {
        // contains compares with equals, so adding the same listener twice registers it once.
        if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }
    }

    /**
     * Removes the first matching entry; removing a listener that was never added does nothing.
     */
    public void removeListener(OnSelectChangedListener listener) {
        if (listener != null) {
            mListeners.remove(listener);
        }
    }

    public boolean isCommodityCategorySelected() {
        return cbCommodityCategory.isChecked();
    }
    /**
     * Like every setter here, this goes through setChecked, so a real state change notifies all
     * listeners; restoring a saved configuration of n changed boxes raises n notifications.
     */
    public void setCommodityCategorySelected(boolean isSelected) {
        cbCommodityCategory.setChecked(isSelected);
    }

    public boolean isShelfNumSelected() {
        return cbShelfNum.isChecked();
    }
    public void setShelfNumSelected(boolean isSelected) {
        cbShelfNum.setChecked(isSelected);
    }

    public boolean isGoodsSkuSelected() {
        return cbGoodsSku.isChecked();
    }
    public void setGoodsSkuSelected(boolean isSelected) {
        cbGoodsSku.setChecked(isSelected);
    }

    public boolean isGoodsUpcAndSkuSelected() {
        return cbGoodsUpcAndSku.isChecked();
    }
    public void setGoodsUpcAndSkuSelected(boolean isSelected) {
        cbGoodsUpcAndSku.setChecked(isSelected);
    }

    public boolean isGoodsUpcSelected() {
        return cbGoodsUpc.isChecked();
    }
    public void setGoodsUpcSelected(boolean isSelected) {
        cbGoodsUpc.setChecked(isSelected);
    }

    public boolean isOrderUpcSelected() {
        return cbOrderUpc.isChecked();
    }
    public void setOrderUpcSelected(boolean isSelected) {
        cbOrderUpc.setChecked(isSelected);
    }

    public boolean isCustomIdSelected() {
        return cbCustomId.isChecked();
    }
    public void setCustomIdSelected(boolean isSelected) {
        cbCustomId.setChecked(isSelected);
    }

    /**
     * GONE hides the box and frees its layout space, but its checked state can still be read, and
     * setEnabled still checks or unchecks it.
     */
    public void setCustomIdGone() {
        cbCustomId.setVisibility(GONE);
    }

    /**
     * Overrides the view's enable state to cascade to all boxes, swap styling and reset
     * selections; the order below matters because the reset comes last and its notifications see
     * the final styling.
     */
    @Override
    public void setEnabled(boolean enabled) {
        super.setEnabled(enabled);
        cbCommodityCategory.setEnabled(enabled);
        cbShelfNum.setEnabled(enabled);
        cbGoodsSku.setEnabled(enabled);
        cbGoodsUpcAndSku.setEnabled(enabled);
        cbGoodsUpc.setEnabled(enabled);
        cbOrderUpc.setEnabled(enabled);
        cbCustomId.setEnabled(enabled);

        // Each call replaces both click listeners, and each listener captures the enabled value of
        // that call, so only the latest call decides whether a tap opens the popup (page 0 for the
        // first icon, 1 for the second).
        imgInfo1.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    popUPCWindow.show(0);
                }
            }
        });
        imgInfo2.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    popUPCWindow.show(1);
                }
            }
        });

        // Text color, check drawable and info icon all switch together, so the panel looks active
        // or inactive as one unit.
        if (enabled) {
            cbCommodityCategory.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbShelfNum.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbGoodsSku.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbGoodsUpcAndSku.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbGoodsUpc.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbOrderUpc.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));
            cbCustomId.setTextColor(mContext.getResources().getColor(R.color.text_option_display_blue));

            addBlueBg(cbCommodityCategory);
            addBlueBg(cbShelfNum);
            addBlueBg(cbGoodsSku);
            addBlueBg(cbGoodsUpcAndSku);
            addBlueBg(cbGoodsUpc);
            addBlueBg(cbOrderUpc);
            addBlueBg(cbCustomId);

            imgInfo1.setImageResource(R.drawable.icon_info);
            imgInfo2.setImageResource(R.drawable.icon_info);
        } else {
            cbCommodityCategory.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbShelfNum.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbGoodsSku.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbGoodsUpcAndSku.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbGoodsUpc.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbOrderUpc.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));
            cbCustomId.setTextColor(mContext.getResources().getColor(R.color.text_option_display_gray));

            addGyayBg(cbCommodityCategory);
            addGyayBg(cbShelfNum);
            addGyayBg(cbGoodsSku);
            addGyayBg(cbGoodsUpcAndSku);
            addGyayBg(cbGoodsUpc);
            addGyayBg(cbOrderUpc);
            addGyayBg(cbCustomId);

            imgInfo1.setImageResource(R.drawable.icon_info_gray);
            imgInfo2.setImageResource(R.drawable.icon_info_gray);
        }

        // Clears six boxes and sets the custom-id box to match enabled. Example: setEnabled(true)
        // with only shelf number checked clears shelf number (one notification) and checks custom
        // id (a second notification), giving two callbacks in all.
        cbCommodityCategory.setChecked(false);
        cbShelfNum.setChecked(false);
        cbGoodsSku.setChecked(false);
        cbGoodsUpcAndSku.setChecked(false);
        cbGoodsUpc.setChecked(false);
        cbOrderUpc.setChecked(false);
        cbCustomId.setChecked(enabled);
    }

    /**
     * Loads a fresh drawable for each box and places it on the left, replacing any earlier one,
     * with 10 dp of padding converted to pixels for the device density.
     */
    private void addGyayBg(CheckBox c) {
        Drawable drawable = getResources().getDrawable(R.drawable.checkbox_bg_gray);
        c.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        c.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 10));
    }

    /**
     * Same as the gray version but with the blue drawable; the local name says right, yet the
     * drawable goes in the left slot.
     */
    private void addBlueBg(CheckBox c) {
        Drawable drawableRight = getResources().getDrawable(R.drawable.checkbox_bg_blue);
        c.setCompoundDrawablesWithIntrinsicBounds(drawableRight, null, null, null);
        c.setCompoundDrawablePadding(DensityUtils.dp2px(mContext, 10));
    }

    /**
     * Re-reads the list size on each pass and skips null entries.
     */
    final void notifySelectChanged() {
        for (int index = 0; index < mListeners.size(); index++) {
            OnSelectChangedListener listener = mListeners.get(index);
            if (listener != null) {
                listener.onSelectChanged();
            }
        }
    }

    /**
     * The callback carries no arguments, so implementers query the panel's getters for the new
     * selection.
     */
    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

}
