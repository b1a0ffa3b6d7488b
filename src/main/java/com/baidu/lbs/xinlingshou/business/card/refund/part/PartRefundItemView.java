/*
 * Shows one product row of a partial-refund list and lets the user pick how many units to refund.
 * setData fills the name, total quantity, price, labels, no-reason-return tag and first gift from
 * a PartRefundToDisPlayMo, and sets up the NumberEditView stepper with this row's bounds. Stepper
 * changes go through onNumChange to the single listener set by register, which receives the count
 * read back by getProductNum. initView runs from every constructor, so the child views exist
 * before setData or setCanClick is called.
 */
package com.baidu.lbs.xinlingshou.business.card.refund.part;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.order.record.widget.LabelView;
import com.baidu.lbs.xinlingshou.model.GiftMo;
import com.baidu.lbs.xinlingshou.model.PartRefundToDisPlayMo;
import com.baidu.lbs.xinlingshou.widget.auto.edit.NumberEditView;
import com.valravel.ebai.baselib.model.PartRefundProduct;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.ViewUtils;

import java.util.List;

public class PartRefundItemView extends RelativeLayout {
    /**
     * Context kept from the constructor; used to inflate the layout and passed on to the label
     * view.
     */
    private Context mContext;

    public PartRefundItemView(Context context) {
        super(context);
        this.mContext = context;
        initView();
    }

    public PartRefundItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        initView();
    }

    public PartRefundItemView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.mContext = context;
        initView();
    }

    private TextView tvProduct;
    private TextView tvProductTotal;
    private TextView tvProductPrice;
    private NumberEditView itemNum;
    private LabelView view_label;
    private TextView tvAllRefund;
    private LinearLayout mLlGift;
    private TextView mTvGiftName, mTvGiftNum;
    //七天无忧退
    private TextView mNoReasonRefund;

    /**
     * Inflates the row layout with this view as parent and attaches it, then caches the child
     * views; every other method relies on these lookups.
     */
    private void initView() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.view_part_refund_product_new, this, true);
        tvProduct = (TextView) contentView.findViewById(R.id.tv_product);
        tvProductTotal = (TextView) contentView.findViewById(R.id.tv_product_total);
        tvProductPrice = (TextView) contentView.findViewById(R.id.tv_product_price);
        itemNum = (NumberEditView) contentView.findViewById(R.id.item_num);
        view_label = (LabelView) contentView.findViewById(R.id.label_container);
        tvAllRefund = (TextView) contentView.findViewById(R.id.tv_all_refund);
        mLlGift = (LinearLayout) contentView.findViewById(R.id.ll_gift);
        mTvGiftName = (TextView) contentView.findViewById(R.id.tv_gift_name);
        mTvGiftNum = (TextView) contentView.findViewById(R.id.tv_gift_num);
        mNoReasonRefund = (TextView) contentView.findViewById(R.id.tv_sevenday_label);
    }

    /**
     * Binds one product and can be called again to rebind the row, since each visibility branch
     * sets both the shown and the hidden state.
     */
    public void setData(PartRefundToDisPlayMo model) {
        tvProduct.setText(DataUtils.safe(model.getProduct_name()));
        tvProductTotal.setText("x" + model.getProduct_quantity_total());
        // The price gets a currency sign only when present; otherwise the text is cleared so a
        // rebound row shows no old price.
        if (!TextUtils.isEmpty(model.getDisplay_price())) {
            tvProductPrice.setText("\u00A5" + model.getDisplay_price());
        } else {
            tvProductPrice.setText("");
        }

        // The all-refund note appears only for weight flags 1 and 3; the same flag is handed to
        // the stepper below.
        if (model.getWeight_flag() == 1 || model.getWeight_flag() == 3) {
            tvAllRefund.setVisibility(VISIBLE);
        } else {
            tvAllRefund.setVisibility(GONE);
        }
        // The stepper range runs from 0 to the total bought, starting at the current refund count:
        // total 5 and quantity 2 start at 2 and allow 0 to 5.
        itemNum.setMin(0);
        itemNum.setMax(model.getProduct_quantity_total());
        itemNum.setValue(model.getProduct_quantity() + "");
        itemNum.setWeightFlag(model.getWeight_flag());
        // Stepper changes are routed through onNumChange so the outer listener receives the new
        // count.
        itemNum.register(new NumberEditView.OnNumChangeListener() {
            @Override
            public void onNumChangeItem() {
                PartRefundItemView.this.onNumChange();
            }
        });

        // A null label list hides the label view here; an empty list is hidden inside bindLabels.
        if (model.getProperty_lable() != null) {
            bindLabels(view_label, model.getProperty_lable());
        } else {
            view_label.setVisibility(GONE);
        }

        if (model.isNoReasonToReturn()) {
            ViewUtils.showView(mNoReasonRefund);
        } else {
            ViewUtils.hideView(mNoReasonRefund);
        }

        // Only the first gift is shown; a gift count of 0 leaves the count text blank rather than
        // showing x0.
        if (CollectionUtil.isEmpty(model.getGiftInfo())) {
            ViewUtils.hideView(mLlGift);
        } else {
            ViewUtils.showView(mLlGift);
            if (model.getGiftInfo().get(0) != null) {
                mTvGiftName.setText(model.getGiftInfo().get(0).name);
                if (model.getGiftInfo().get(0).number != 0) {
                    mTvGiftNum.setText("x" + model.getGiftInfo().get(0).number);
                } else {
                    mTvGiftNum.setText("");
                }
            }
        }
    }

    /**
     * Builds one string per label, in list order, and hands them to the label view; null entries
     * or null details become empty strings so the array keeps the list's length. Old children are
     * removed first so that rebinding does not stack labels.
     */
    private void bindLabels(final LabelView layout, List<PartRefundProduct.PropertyLabel> propertyLabel) {
        layout.removeAllViews();
        if (propertyLabel != null && propertyLabel.size() > 0) {
            String[] mLables = new String[propertyLabel.size()];
            for (int i = 0; i < propertyLabel.size(); i++) {
                if (propertyLabel.get(i) != null && propertyLabel.get(i).detail != null) {
                    mLables[i] = propertyLabel.get(i).detail;
                } else {
                    mLables[i] = "";
                }
            }
            layout.setVisibility(VISIBLE);
            layout.setData(mLables, mContext, 12, 6, 1, 6, 2, 0, 6, 0, 0);
        } else {
            layout.setVisibility(GONE);
        }
    }

    /**
     * Passes the enabled state to the stepper only; the rest of the row is left as it is.
     */
    public void setCanClick(boolean canClick) {
        itemNum.setCanClick(canClick);
    }

    /**
     * Reads the stepper's cached count, which is also what the listener receives on every change.
     */
    public int getProductNum() {
        return itemNum.getNumCache();
    }

    /**
     * Does nothing until a listener has been registered.
     */
    private void onNumChange() {
        if (listener != null) {
            listener.onNumChangeItem(getProductNum());
        }
    }

    private OnNumChangeListener listener;

    /**
     * Holds one listener; a later call replaces the earlier one.
     */
    public void register(OnNumChangeListener listener) {
        this.listener = listener;
    }

    public interface OnNumChangeListener {
        void onNumChangeItem(int num);
    }

}
