/*
 * Builds an invoice panel in code, setting its padding, full-width layout params and white
 * background, and inflates the invoice layout into it. setData fills in the invoice title, the
 * amount prefixed with "¥" and the taxpayer id, all read from the order's basic info. setData
 * hides the panel when no invoice is needed and never shows it again itself.
 */
package com.baidu.lbs.xinlingshou.business.detail.component;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.DisplayUtils;
import com.valravel.ebai.util.ViewUtils;

public class ReceiptView extends ConstraintLayout {

    private Context mContext;
    TextView mTvInvoiceTitleTitle;
    TextView mTvInvoiceTitle;
    TextView mTvInvoiceCostTitle;
    TextView mTvInvoiceCost;
    TextView mTvUserIdTitle;
    TextView mTvUserId;

    public ReceiptView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public ReceiptView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Clears any children so the invoice layout is the only content inflated into this
        // container.
        removeAllViews();
        // 15dp padding on the left, top and right, and 20dp at the bottom.
        int bottom = DisplayUtils.dip2px(20);
        int margin = DisplayUtils.dip2px(15);
        this.setPadding(margin, margin, margin, bottom);
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT);

        this.setLayoutParams(layoutParams);
        // View.setBackground exists only from API 16, so older devices get no white background.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            this.setBackground(ResUtil.getDrawable(R.drawable.shape_rect_solid_white_ffffff));
        }
        inflate(mContext, R.layout.view_order_detail_receipt, this);
        mTvInvoiceTitleTitle = findViewById(R.id.tv_invoice_title_title);
        mTvInvoiceTitle = findViewById(R.id.tv_invoice_title);
        mTvInvoiceCostTitle = findViewById(R.id.tv_invoice_cost_title);
        mTvInvoiceCost = findViewById(R.id.tv_invoice_cost);
        mTvUserIdTitle = findViewById(R.id.tv_user_id_title);
        mTvUserId = findViewById(R.id.tv_user_id);
    }

    public void setData(OrderInfo orderInfo) {
        // A null order leaves the panel as it is, neither filled nor hidden.
        if (orderInfo == null) {
            return;
        }
        // An invoice is shown only when need_invoice is a non-empty value other than "0". For
        // example, "1" fills the fields, while "0", an empty string or null hides the panel. Each
        // field value passes through DataUtils.safe before display.
        if (!TextUtils.isEmpty(orderInfo.order_basic.need_invoice) && !orderInfo.order_basic.need_invoice.equals("0")) {
            mTvInvoiceTitle.setText(DataUtils.safe(orderInfo.order_basic.invoice_title));
            mTvInvoiceCost.setText("¥" + DataUtils.safe(orderInfo.order_basic.invoice_price));
            mTvUserId.setText(DataUtils.safe(orderInfo.order_basic.taxer_id));
        } else {
            ViewUtils.hideView(this);
        }
    }
}
