/*
 * Shows the confirmation message for refunding every item of an order inside this RelativeLayout.
 * Each constructor stores the context and then calls initView. initView inflates the alert layout
 * into this view, finds the content TextView and sets a message whose middle clause is tinted with
 * a theme color. initView first offers the call to Robust's PatchProxy, so an installed patch can
 * replace the whole setup.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_partly_refund;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * 全部商品退款对话框
 */
public class ViewPartRefundApplyDialog extends RelativeLayout{
    /**
     * Robust hot-patch hook read by PatchProxy.isSupport; when it returns false, the method bodies
     * below run as written.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    private TextView tvText;

    public ViewPartRefundApplyDialog(Context context) {
        super(context);
        mContext = context;
        initView();
    }

    public ViewPartRefundApplyDialog(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    public ViewPartRefundApplyDialog(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        mContext = context;
        initView();
    }

    private void initView() {
        // If a patch covers this method, the patched version runs instead and the inflation and
        // span setup below are skipped.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1903, new Class[0], Void.TYPE);
            return;
        }
        // Passing true attaches the inflated layout to this view, which lets findViewById on the
        // next line find tv_content.
        LayoutInflater.from(mContext).inflate(R.layout.view_part_refund_all_commodity_alert_dialog, this, true);
        tvText = (TextView) findViewById(R.id.tv_content);
        SpannableString spannableString = new SpannableString("您选择了全部商品退款，订单将被取消，取消原因为：商品已售完。是否确认取消订单？");
        // Characters 11 up to 30 are the clause from 订单将被取消 through 商品已售完。, so the opening 11
        // characters and the closing question keep the default color. EXCLUSIVE_INCLUSIVE would
        // also color text inserted at index 30.
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.newretail_baseui_o_4)),
                11, 30,
                Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        tvText.setText(spannableString);
    }
}
