/*
 * Builds a vertical panel of seven check boxes whose checked states callers read and write through
 * paired accessors, plus two info icons that open a shared popup. All seven boxes share one change
 * listener, so any state change fans out to every registered OnSelectChangedListener. This holds
 * whether the change comes from a user tap, a setter or setEnabled. setEnabled restyles the boxes,
 * rebinds the icon clicks and resets every selection. Any setter call made before it is therefore
 * overwritten.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.print;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.widget.pop.PopUPCWindow;
import com.valravel.ebai.util.DisplayUtils;

import java.util.ArrayList;
import java.util.List;

public class ViewTicketConfig extends LinearLayout {

    private Context context;

    /**
     * Bound from the inflated layout in initView, which both constructors call. Every accessor
     * below reads or writes one of these boxes directly.
     */
    CheckBox cbShelfNum;
    CheckBox cbCommodityCategory;
    CheckBox cbGoodsUpcAndSku;
    CheckBox cbGoodsSku;
    CheckBox cbGoodsUpc;
    CheckBox cbOrderUpc;
    CheckBox cbCustomId;

    private ImageView firstInfoImage;
    private ImageView secondInfoImage;
    /**
     * One popup instance serves both info icons, which pass index 0 or 1 to show.
     */
    private PopUPCWindow popupWindow;

    /**
     * Registered observers, kept free of null and duplicate entries by addListener and notified in
     * registration order.
     */
    private List<OnSelectChangedListener> listeners = new ArrayList<OnSelectChangedListener>();

    /**
     * A single instance attached to all seven boxes. CompoundButton only calls it when a box's
     * state actually changes, so each real change produces exactly one notification.
     */
    private CompoundButton.OnCheckedChangeListener checkedChangeListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            notifySelectChanged();
        }
    };

    public interface OnSelectChangedListener {
        void onSelectChanged();
    }

    public ViewTicketConfig(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    public ViewTicketConfig(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initView();
    }

    /**
     * Both constructors end here, so the popup, the inflated children and the listener wiring all
     * exist once construction returns.
     */
    private void initView() {
        setOrientation(LinearLayout.VERTICAL);

        // At this point the view has no parent yet, so getRootView() returns this layout itself.
        popupWindow = new PopUPCWindow(context, getRootView());

        // attachToRoot is true, so the layout's children become children of this view, which is
        // what the findViewById calls below search.
        LayoutInflater.from(context).inflate(R.layout.view_ticket_config, this, true);
        cbCommodityCategory = (CheckBox) findViewById(R.id.cb_commodity_category);
        cbShelfNum = (CheckBox) findViewById(R.id.cb_shelf_num);
        cbGoodsUpcAndSku = (CheckBox) findViewById(R.id.cb_goods_upc_sku);
        cbGoodsUpc = (CheckBox) findViewById(R.id.cb_goods_upc);
        cbGoodsSku = (CheckBox) findViewById(R.id.cb_goods_sku);
        cbOrderUpc = (CheckBox) findViewById(R.id.cb_order_upc);
        cbCustomId = (CheckBox) findViewById(R.id.cb_goods_custom_id);

        firstInfoImage = (ImageView) findViewById(R.id.img_info1);
        secondInfoImage = (ImageView) findViewById(R.id.img_info2);

        // Listeners are attached only after every lookup. Initial checked states coming from the
        // layout XML therefore raise no notifications.
        cbCommodityCategory.setOnCheckedChangeListener(checkedChangeListener);
        cbShelfNum.setOnCheckedChangeListener(checkedChangeListener);
        cbGoodsUpcAndSku.setOnCheckedChangeListener(checkedChangeListener);
        cbGoodsSku.setOnCheckedChangeListener(checkedChangeListener);
        cbGoodsUpc.setOnCheckedChangeListener(checkedChangeListener);
        cbOrderUpc.setOnCheckedChangeListener(checkedChangeListener);
        cbCustomId.setOnCheckedChangeListener(checkedChangeListener);
    }

    /**
     * Null and already-registered listeners (by equals) are ignored, so registering twice still
     * yields one callback per change.
     */
    public void addListener(OnSelectChangedListener listener) {
        if (listener != null && !listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    /**
     * Removing a listener that was never added is a no-op.
     */
    public void removeListener(OnSelectChangedListener listener) {
        if (listener != null) {
            listeners.remove(listener);
        }
    }

    public boolean isCommodityCategorySelected() {
        return cbCommodityCategory.isChecked();
    }

    /**
     * Goes through setChecked, so listeners are notified if the value differs from the current
     * state. The other setters below behave the same way.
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

    public boolean isCustomIdSelected() { return cbCustomId.isChecked();}

    public void setCustomIdSelected(boolean isSelected) { cbCustomId.setChecked(isSelected);}

    /**
     * Only hides the box; its checked state stays readable through isCustomIdSelected, and
     * setEnabled still changes it.
     */
    public void setCustomIdGone() {
        cbCustomId.setVisibility(GONE);
    }

    /**
     * Besides the framework enabled flag, this also enables or disables each box, recolors and
     * re-icons them, rebinds both info icons and finally resets the selections.
     */
    @Override
    public void setEnabled(final boolean enabled) {
        super.setEnabled(enabled);
        cbCommodityCategory.setEnabled(enabled);
        cbShelfNum.setEnabled(enabled);
        cbGoodsSku.setEnabled(enabled);
        cbGoodsUpcAndSku.setEnabled(enabled);
        cbGoodsUpc.setEnabled(enabled);
        cbOrderUpc.setEnabled(enabled);
        cbCustomId.setEnabled(enabled);
        // Each call replaces the previous click listeners. The captured enabled value means icons
        // clicked while disabled do nothing instead of opening the popup.
        firstInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    popupWindow.show(0);
                }
            }
        });
        secondInfoImage.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (enabled) {
                    popupWindow.show(1);
                }
            }
        });
        // The enabled branch uses the _n text color, the blue check drawable and the normal
        // question icon. The disabled branch uses the _m color, the gray drawable and the _op
        // icon.
        if (enabled) {
            cbCommodityCategory.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbShelfNum.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbGoodsSku.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbGoodsUpcAndSku.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbGoodsUpc.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbOrderUpc.setTextColor(context.getResources().getColor(R.color.font_color_main_n));
            cbCustomId.setTextColor(context.getResources().getColor(R.color.font_color_main_n));

            applyBlueStyle(cbCommodityCategory);
            applyBlueStyle(cbShelfNum);
            applyBlueStyle(cbGoodsSku);
            applyBlueStyle(cbGoodsUpcAndSku);
            applyBlueStyle(cbGoodsUpc);
            applyBlueStyle(cbOrderUpc);
            applyBlueStyle(cbCustomId);

            firstInfoImage.setImageResource(R.drawable.icon_printer_question);
            secondInfoImage.setImageResource(R.drawable.icon_printer_question);
        } else {
            cbCommodityCategory.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbShelfNum.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbGoodsSku.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbGoodsUpcAndSku.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbGoodsUpc.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbOrderUpc.setTextColor(context.getResources().getColor(R.color.font_color_main_m));
            cbCustomId.setTextColor(context.getResources().getColor(R.color.font_color_main_m));

            applyGrayStyle(cbCommodityCategory);
            applyGrayStyle(cbShelfNum);
            applyGrayStyle(cbGoodsSku);
            applyGrayStyle(cbGoodsUpcAndSku);
            applyGrayStyle(cbGoodsUpc);
            applyGrayStyle(cbOrderUpc);
            applyGrayStyle(cbCustomId);

            firstInfoImage.setImageResource(R.drawable.icon_printer_question_op);
            secondInfoImage.setImageResource(R.drawable.icon_printer_question_op);
        }

        // Resets the selections after restyling. setEnabled(true) leaves only the custom-id box
        // checked, and setEnabled(false) leaves all seven unchecked. For example, if three boxes
        // were checked before setEnabled(true), listeners hear up to four notifications: three
        // unchecks plus the custom-id check if it was off.
        cbCommodityCategory.setChecked(false);
        cbShelfNum.setChecked(false);
        cbGoodsSku.setChecked(false);
        cbGoodsUpcAndSku.setChecked(false);
        cbGoodsUpc.setChecked(false);
        cbOrderUpc.setChecked(false);
        cbCustomId.setChecked(enabled);
    }

    /**
     * Puts the gray check drawable on the left of the text, with 10 dp of padding converted to
     * pixels by DisplayUtils.dip2px.
     */
    private void applyGrayStyle(CheckBox checkBox) {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.com_checkbox_new_gray), null, null, null);
        checkBox.setCompoundDrawablePadding(DisplayUtils.dip2px(10.0F));
    }

    /**
     * Blue counterpart of applyGrayStyle, using the same left placement and padding, so switching
     * between the two styles does not shift the text.
     */
    private void applyBlueStyle(CheckBox checkBox) {
        checkBox.setCompoundDrawablesWithIntrinsicBounds(getResources().getDrawable(R.drawable.com_checkbox_new_blue), null, null, null);
        checkBox.setCompoundDrawablePadding(DisplayUtils.dip2px(10.0F));
    }

    /**
     * Called once per actual state change of any box. Listeners are not told which box changed, so
     * they must re-read the accessors they care about.
     */
    private void notifySelectChanged() {
        for (int i = 0; i < listeners.size(); i++) {
            OnSelectChangedListener listener = listeners.get(i);
            if (listener != null) {
                listener.onSelectChanged();
            }
        }
    }
}
