/*
 * Shows an order's invoice details: the invoice title, the invoice amount prefixed with a ¥ sign,
 * and the taxpayer id. init inflates the layout once and caches the text views; setData either
 * fills the value fields or hides the whole view, depending on need_invoice.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewInvoiceInfo extends LinearLayout {
    public static ChangeQuickRedirect changeQuickRedirect;
    TextView mTvInvoiceCostTitle;
    TextView mTvInvoiceCost;
    TextView mTvInvoiceTitleTitle;
    TextView mTvInvoiceTitle;
    TextView mTvUserId;
    TextView mTvUserIdTitle;

    private Context mContext;

    public ViewInvoiceInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ViewInvoiceInfo(Context context, AttributeSet attrs) {
        super(context,attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2265, new Class[0], Void.TYPE);
        } else {
            // Clears any children first so repeated init calls do not stack a second copy of the
            // layout.
            removeAllViews();

            // Passing this as the parent attaches the layout's children straight to this view and
            // returns this, so the lookups below search this view itself.
            View view = View.inflate(mContext, R.layout.view_order_invoice_info, this);
            mTvInvoiceTitleTitle = (TextView) view.findViewById(R.id.tv_invoice_title_title);
            mTvInvoiceTitle = (TextView) view.findViewById(R.id.tv_invoice_title);
            mTvInvoiceCostTitle = (TextView) view.findViewById(R.id.tv_invoice_cost_title);
            mTvInvoiceCost = (TextView) view.findViewById(R.id.tv_invoice_cost);
            mTvUserIdTitle = (TextView) view.findViewById(R.id.tv_user_id_title);
            mTvUserId = (TextView) view.findViewById(R.id.tv_user_id);
        }
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2266, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2266, new Class[]{OrderInfo.class}, Void.TYPE);
        } else {
            if (orderInfo != null) {
                // A need_invoice that is null, empty or "0" hides the view; any other value shows it
                // again, so a view hidden by an earlier order comes back.
                if (TextUtils.isEmpty(orderInfo.order_basic.need_invoice) || orderInfo.order_basic.need_invoice.equals("0")) {
                    Util.hideView(ViewInvoiceInfo.this);
                } else {
                    Util.showView(ViewInvoiceInfo.this);
                    mTvInvoiceTitle.setText(Utils.safe(orderInfo.order_basic.invoice_title));
                    // An invoice_price of "12.50" shows as "¥12.50".
                    mTvInvoiceCost.setText("¥" + Utils.safe(orderInfo.order_basic.invoice_price));
                    mTvUserId.setText(Utils.safe(orderInfo.order_basic.taxer_id));
                }
            }
        }
    }
}
