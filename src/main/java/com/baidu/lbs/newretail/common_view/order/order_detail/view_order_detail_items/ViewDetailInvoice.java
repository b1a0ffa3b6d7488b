/*
 * Shows an order's invoice block. init clears the children, sets 15dp padding on the top and sides
 * and 20dp at the bottom, sets full-width wrap-content params, sets a gray top-line background
 * where the API allows it, and then inflates the rows. setData decides visibility from
 * need_invoice and fills the invoice title, the price and the taxer id. init must have run, as
 * both constructors ensure, before setData touches the TextViews.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.os.Build;
import android.support.constraint.ConstraintLayout;

import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils.ResUtil;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewDetailInvoice extends ConstraintLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView mTvInvoiceTitleTitle;
    TextView mTvInvoiceTitle;
    TextView mTvInvoiceCostTitle;
    TextView mTvInvoiceCost;
    TextView mTvUserIdTitle;
    TextView mTvUserId;
    private Context mContext;

    public ViewDetailInvoice(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewDetailInvoice(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2602, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2602, new Class[0], Void.TYPE);
            return;
        }
        removeAllViews();
        int paddingBottom = Utils.dip2px(mContext, 20);
        int paddingSide = Utils.dip2px(mContext, 15);
        setPadding(paddingSide, paddingSide, paddingSide, paddingBottom);
        setLayoutParams(new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT));
        // setBackground(Drawable) exists only from API 16, so older devices skip it and keep no
        // background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(ResUtil.getDrawable(R.drawable.background_gray_top_line));
        }
        // Inflating with this as root attaches the rows directly, so findViewById on this view
        // finds them.
        inflate(mContext, R.layout.view_detail_invoice, this);
        mTvInvoiceTitleTitle = (TextView) findViewById(R.id.tv_invoice_title_title);
        mTvInvoiceTitle = (TextView) findViewById(R.id.tv_invoice_title);
        mTvInvoiceCostTitle = (TextView) findViewById(R.id.tv_invoice_cost_title);
        mTvInvoiceCost = (TextView) findViewById(R.id.tv_invoice_cost);
        mTvUserIdTitle = (TextView) findViewById(R.id.tv_user_id_title);
        mTvUserId = (TextView) findViewById(R.id.tv_user_id);
    }

    public void setData(OrderInfo item) {
        if (PatchProxy.isSupport(new Object[]{item}, this, changeQuickRedirect, false, 2603, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{item}, this, changeQuickRedirect, false, 2603, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // A null item returns without touching visibility, so the view keeps whatever state it had
        // before.
        if (item == null)
            return;
        // need_invoice that is null, empty or "0" hides the block. Any other value fills and shows it.
        if (TextUtils.isEmpty(item.order_basic.need_invoice) || item.order_basic.need_invoice.equals("0")) {
            Util.hideView(this);
        } else {
            Util.showView(this);
            mTvInvoiceTitle.setText(Utils.safe(item.order_basic.invoice_title));
            // The price is prefixed with a yuan sign. For example, "12.50" is shown as "¥12.50".
            mTvInvoiceCost.setText("¥" + Utils.safe(item.order_basic.invoice_price));
            mTvUserId.setText(Utils.safe(item.order_basic.taxer_id));
        }
    }
}
