/*
 * A LinearLayout for an order detail screen that shows up to six optional extras from an order: a
 * pickup code, the buyer's note, an out-of-stock contact option, a gift greeting, invoice details
 * and a gift phone with a call button. The constructors call init, which inflates the layout and
 * caches its child views. setData then shows or hides each section from an OrderInfo and returns
 * whether the view stays visible. setData also writes hasUserNote, hasOptionText and hasGiftPhone
 * back onto the order model, so code that reads those flags depends on setData having run first.
 * The static getInvoiceStr builds the text for the invoice section.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.baselib.GlobalEvent;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.ViewUtils;

public class DetailMultRemarksView extends LinearLayout {

    private Context mContext;
    private LinearLayout ll_phone, ll_greeting, ll_pickup, ll_note, ll_receipt;
    private TextView tv_phone, tv_greeting, tv_pickup, tv_remark, tv_receipt;
    private ImageView iv_phone;
    private TextView tv_phone_title, tv_greeting_title, tv_pickup_title, tv_remark_title, tv_receipt_title;
    private RelativeLayout rl_contact, rl_remarks;
    private TextView tv_contact, tv_remarks;

    public DetailMultRemarksView(Context context) {
        super(context);
        this.mContext = context;
        init();
    }

    public DetailMultRemarksView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.mContext = context;
        init();
    }

    private void init() {
        // Passing this as the parent attaches the inflated children to this view, so the lookups
        // below search this view's own children.
        View root = View.inflate(mContext, R.layout.view_detail_mult_remarks, this);
        ll_phone = root.findViewById(R.id.ll_phone);
        ll_greeting = root.findViewById(R.id.ll_greeting);
        ll_pickup = root.findViewById(R.id.ll_pickup);
        ll_note = root.findViewById(R.id.ll_note);
        ll_receipt = root.findViewById(R.id.ll_receipt);

        tv_phone = root.findViewById(R.id.tv_phone);
        iv_phone = root.findViewById(R.id.iv_phone);
        tv_greeting = root.findViewById(R.id.tv_greeting);
        tv_pickup = root.findViewById(R.id.tv_pickup);
        tv_remark = root.findViewById(R.id.tv_remark);
        tv_receipt = root.findViewById(R.id.tv_receipt);

        tv_phone_title = root.findViewById(R.id.tv_phone_title);
        tv_greeting_title = root.findViewById(R.id.tv_greeting_title);
        tv_pickup_title = root.findViewById(R.id.tv_pickup_title);
        tv_remark_title = root.findViewById(R.id.tv_remark_title);
        tv_receipt_title = root.findViewById(R.id.tv_receipt_title);

        rl_contact = root.findViewById(R.id.rl_contact);
        rl_remarks = root.findViewById(R.id.rl_remarks);
        tv_contact = root.findViewById(R.id.tv_contact);
        tv_remarks = root.findViewById(R.id.tv_remarks);
    }

    public boolean setData(OrderInfo orderInfo) {
        // The whole view is hidden and false is returned when the order or its basic info is null,
        // or when every section would be empty. A need_invoice of "0" counts as empty here, the
        // same as in the invoice check further down. If any one field is present, the view
        // continues and each section below decides its own visibility.
        if (orderInfo == null || orderInfo.order_basic == null ||
                (TextUtils.isEmpty(orderInfo.order_basic.user_note)
                        && (TextUtils.isEmpty(orderInfo.order_basic.gift_greeting))
                        && (TextUtils.isEmpty(orderInfo.order_basic.need_invoice) || orderInfo.order_basic.need_invoice.equals("0"))
                        && TextUtils.isEmpty(orderInfo.order_basic.gift_phone)
                        && (orderInfo.order_basic.orderThirdPLInfo == null || TextUtils.isEmpty(orderInfo.order_basic.orderThirdPLInfo.pickUpCode))
                        && (orderInfo.orderOutStockOption == null || TextUtils.isEmpty(orderInfo.orderOutStockOption.optionText)))) {
            ViewUtils.hideView(this);
            return false;
        }

        if (orderInfo.order_basic.orderThirdPLInfo != null && !TextUtils.isEmpty(orderInfo.order_basic.orderThirdPLInfo.pickUpCode)) {
            ViewUtils.showView(ll_pickup);
            // The suffix is appended to the code, so a pickUpCode of "A12" displays as
            // "A12（物流取件时使用）".
            tv_pickup.setText(DataUtils.safe(orderInfo.order_basic.orderThirdPLInfo.pickUpCode + "（物流取件时使用）"));
        } else {
            ViewUtils.hideView(ll_pickup);
        }

        if (TextUtils.isEmpty(orderInfo.order_basic.user_note)){
            ViewUtils.hideView(rl_remarks);
            // The flag is written in both branches, so a value left by an earlier call is
            // replaced.
            orderInfo.order_basic.hasUserNote = false;
        } else {
            ViewUtils.showView(rl_remarks);
            tv_remarks.setText(DataUtils.safe(orderInfo.order_basic.user_note));
            orderInfo.order_basic.hasUserNote = true;
        }

        // When orderOutStockOption is null the section is hidden but no flag is written, since
        // there is no object to hold one.
        if (orderInfo.orderOutStockOption != null) {
            if (TextUtils.isEmpty(orderInfo.orderOutStockOption.optionText)) {
                ViewUtils.hideView(rl_contact);
                orderInfo.orderOutStockOption.hasOptionText = false;
            } else {
                ViewUtils.showView(rl_contact);
                tv_contact.setText(orderInfo.orderOutStockOption.optionText);
                orderInfo.orderOutStockOption.hasOptionText = true;
            }
        } else {
            ViewUtils.hideView(rl_contact);
        }

        if (TextUtils.isEmpty(orderInfo.order_basic.gift_greeting)) {
            ViewUtils.hideView(ll_greeting);
        } else {
            ViewUtils.showView(ll_greeting);
            tv_greeting.setText(DataUtils.safe(orderInfo.order_basic.gift_greeting));
        }

        // Any non-empty value other than "0", such as "1", shows the section with the text from
        // getInvoiceStr.
        if (TextUtils.isEmpty(orderInfo.order_basic.need_invoice) || orderInfo.order_basic.need_invoice.equals("0")) {
            ViewUtils.hideView(ll_receipt);
        } else {
            ViewUtils.showView(ll_receipt);
            tv_receipt.setText(getInvoiceStr(orderInfo.order_basic));
        }

        if (TextUtils.isEmpty(orderInfo.order_basic.gift_phone)) {
            ViewUtils.hideView(ll_phone);
            orderInfo.order_basic.hasGiftPhone = false;
        } else {
            orderInfo.order_basic.hasGiftPhone = true;
            ViewUtils.showView(ll_phone);
            // gift_phone only decides visibility; the title comes from
            // show_order_or_reserve_liaison and the number shown is orderUserPhone.
            tv_phone_title.setText(orderInfo.order_basic.show_order_or_reserve_liaison);
            tv_phone.setText(DataUtils.safe(orderInfo.order_basic.orderUserPhone));
            // Each call sets a new listener that captures the current orderInfo. A tap sends the
            // call-up event for this order and then a click event for the order detail page.
            iv_phone.setOnClickListener(v -> {
                GlobalEvent.sendMsgCallUpDialogByOrderId(orderInfo.order_basic);
                UTUtil.sendControlEventInPage("Page_ActivityOrderDetail", "CallPhone", "a2f0g.13058176");
            });
        }
        return true;
    }

    /**
     * Each non-empty field adds one labelled line, so empty fields give an empty string, and
     * order_basic must not be null. For example, a title of "ABC", a type of "2" and an address of
     * "X" give "[抬头]ABC\n[发票类型]纸质发票\n[寄送地址]X", with no newline after the address.
     */
    public static String getInvoiceStr(OrderInfo.OrderBasic order_basic) {
        StringBuilder sb = new StringBuilder();
        if (!TextUtils.isEmpty(order_basic.invoice_title)) {
            sb.append("[抬头]");
            sb.append(order_basic.invoice_title);
            sb.append("\n");
        }
        if (!TextUtils.isEmpty(order_basic.taxer_id)) {
            sb.append("[税号]");
            sb.append(order_basic.taxer_id);
            sb.append("\n");
        }
        if (order_basic.invoiceType != null && !TextUtils.isEmpty(order_basic.invoiceType)) {
            sb.append("[发票类型]");
            if (order_basic.invoiceType.equals("2")) {
                sb.append("纸质发票");
            } else {
                sb.append("电子发票");
            }
            sb.append("\n");
        }
        if (order_basic.invoiceAdress != null && !TextUtils.isEmpty(order_basic.invoiceAdress)) {
            // "2".equals also handles a null invoiceType, so an address with no type gets the
            // email label.
            if ("2".equals(order_basic.invoiceType)) {
                sb.append("[寄送地址]");
            } else {
                sb.append("[接收电子邮箱]");
            }
            sb.append(order_basic.invoiceAdress);
        }
        return sb.toString();
    }
}
