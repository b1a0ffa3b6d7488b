/*
 * Row view for one product in a part-refund list. It shows the product name, total quantity, price
 * and property labels, and has a quantity editor limited to the range from zero to the product's
 * total. setData fills the row and wires the editor so that each change goes through onNumChange
 * to the listener set by register. That listener gets the current count from getProductNum.
 * Changes made while no listener is registered are dropped.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.PartRefundProduct$PropertyLabel;
import com.baidu.lbs.net.type.PartRefundToDisPlay;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.widget.autoedit.NumberEditView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.List;

public class ViewPartRefundItem extends RelativeLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView tvProduct;
    private TextView tvProductTotal;
    private TextView tvProductPrice;
    private NumberEditView itemNum;
    private LabelView view_label;
    /**
     * A single listener slot: register replaces any earlier listener, and while it is null,
     * changes are ignored.
     */
    private ViewPartRefundItem$OnNumChangeListener listener;

    public ViewPartRefundItem(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewPartRefundItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewPartRefundItem(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initView();
    }

    private void initView() {

        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2647, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2647, new Class[0], Void.TYPE);
        }else{
            // The layout is attached to this row (attachToRoot is true), so the lookups below
            // search this view.
            LayoutInflater.from(mContext).inflate(R.layout.view_part_refund_item, this, true);
            tvProduct = (TextView) findViewById(R.id.tv_order_detail_foot_title);
            tvProductTotal = (TextView) findViewById(R.id.tv_total_num);
            tvProductPrice = (TextView) findViewById(R.id.item_price);
            itemNum = (NumberEditView) findViewById(R.id.item_num);
            view_label = (LabelView) findViewById(R.id.view_label_oldfeedback);
        }
    }

    public void setData(PartRefundToDisPlay data) {
        if(PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 2648, new Class[]{PartRefundToDisPlay.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 2648, new Class[]{PartRefundToDisPlay.class}, Void.TYPE);
        }else{
            tvProduct.setText(Utils.safe(data.getProduct_name()));
            // Shows the total as, for example, x3 for a total of 3.
            tvProductTotal.setText("x" + data.getProduct_quantity_total());
            // A non-empty price gets a fullwidth yen prefix, for example 12.50 becomes ￥12.50. An
            // empty or null price clears the text, so a reused row shows no old price.
            if (!TextUtils.isEmpty(data.getDisplay_price())) {
                tvProductPrice.setText("\uffe5" + data.getDisplay_price());
            } else {
                tvProductPrice.setText("");
            }
            // The editor ranges from 0 to the total quantity, for example 0 to 5 when the total is
            // 5, and starts at the product's current quantity.
            itemNum.setMin(0);
            itemNum.setMax(data.getProduct_quantity_total());
            // setValue takes a String, so the int is joined with an empty string.
            itemNum.setValue(data.getProduct_quantity() + "");
            // A new editor callback is registered on every setData call, and each one forwards
            // changes to onNumChange.
            itemNum.register(new NumberEditView.OnNumChangeListener() {
                @Override
                public void onNumChangeItem() {
                    if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0], Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2646, new Class[0], Void.TYPE);
                    }else{
                        onNumChange();
                    }
                }
            });
            // A null label list hides the label view here; bindLabels hides it too when the list
            // is empty.
            if (data.getProperty_lable() != null) {
                bindLabels(view_label, data.getProperty_lable());
            } else {
                view_label.setVisibility(GONE);
            }
        }
    }

    /**
     * Turns each label's detail into display text and keeps each label at its position in the
     * list. A null label or null detail becomes an empty string, so three labels with a null
     * middle entry give three texts with an empty middle one.
     */
    private void bindLabels(LabelView view_label, List<PartRefundProduct$PropertyLabel> property_lable) {

        if(PatchProxy.isSupport(new Object[]{view_label, property_lable}, this, changeQuickRedirect, false, 2649, new Class[]{LabelView.class, List.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{view_label, property_lable}, this, changeQuickRedirect, false, 2649, new Class[]{LabelView.class, List.class}, Void.TYPE);
        }else{
            // Clears children from any earlier binding before the new labels are set.
            view_label.removeAllViews();
            if (property_lable == null || property_lable.size() <= 0) {
                view_label.setVisibility(GONE);
                return;
            }
            String[] texts = new String[property_lable.size()];
            for (int i = 0; i < property_lable.size(); i++) {
                if (property_lable.get(i) == null || property_lable.get(i).detail == null) {
                    texts[i] = "";
                } else {
                    texts[i] = property_lable.get(i).detail;
                }
            }
            view_label.setVisibility(VISIBLE);
            view_label.setData(texts, mContext, 12, 6, 1, 6, 2, 0, 10, 8, 0);
        }
    }

    /**
     * Only the quantity editor's clickability changes; the text views are unaffected.
     */
    public void setCanClick(boolean canClick) {
        if(PatchProxy.isSupport(new Object[]{new Byte(canClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2650, new Class[]{boolean.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{new Byte(canClick ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 2650, new Class[]{boolean.class}, Void.TYPE);
        }else{
            itemNum.setCanClick(canClick);
        }
    }

    /**
     * Returns the editor's cached number, which is the value passed to the listener on each
     * change.
     */
    public int getProductNum() {
        return PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Integer.TYPE) ? ((Integer) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2651, new Class[0], Integer.TYPE)).intValue() : itemNum.getNumCache();
    }

    /**
     * Called from the editor callback; does nothing until a listener has been registered.
     */
    final void onNumChange() {
        if(PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0], Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2652, new Class[0], Void.TYPE);
        }else{
            if (listener != null) {
                listener.onNumChangeItem(getProductNum());
            }
        }
    }

    /**
     * Replaces any earlier listener; passing null stops notifications.
     */
    public void register(ViewPartRefundItem$OnNumChangeListener listener) {
        this.listener = listener;
    }

}
