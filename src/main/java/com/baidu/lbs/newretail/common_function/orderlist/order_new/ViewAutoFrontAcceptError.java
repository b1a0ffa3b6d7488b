/*
 * Banner that reports how many orders failed automatic acceptance and links to the manual-accept
 * screen. init inflates the layout into this LinearLayout, caches the count and action TextViews,
 * and makes a tap on the action start ActivityAutoAcceptFrontError. setTvNum then writes the
 * message with the count coloured. Every constructor calls init, so setTvNum can be called as soon
 * as the view is built.
 */
package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import com.baidu.lbs.xinlingshou.R;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewAutoFrontAcceptError extends LinearLayout {

    public static ChangeQuickRedirect changeQuickRedirect;

    private Context context;

    private TextView tvNum;
    private TextView tvTodo;

    public ViewAutoFrontAcceptError(Context context) {
        super(context);
        init(context);
    }

    public ViewAutoFrontAcceptError(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public ViewAutoFrontAcceptError(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 1727, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 1727, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        this.context = context;
        // Passing this as the root attaches the layout's views directly under this LinearLayout.
        // The findViewById calls below depend on that, and each returns null if the layout lacks
        // the id.
        inflate(context, R.layout.view_auto_front_accept_error, this);
        tvNum = (TextView) findViewById(R.id.tv_num);
        tvTodo = (TextView) findViewById(R.id.tv_todo);

        tvTodo.setOnClickListener(new OnClickListener() {
            @Override public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 1726, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 1726, new Class[]{View.class}, Void.TYPE);
                    return;
                }
                // The listener captures the context passed to init, so the screen is started from
                // the context that built the view.
                context.startActivity(new Intent(context, ActivityAutoAcceptFrontError.class));
            }
        });
    }

    /**
     * 设置显示的数目
     */
    public void setTvNum(int num) {
        if (PatchProxy.isSupport(new Object[]{num}, this, changeQuickRedirect, false, 1728, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{num}, this, changeQuickRedirect, false, 1728, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // The count goes straight after the two-character prefix 您有, which is why the span below
        // starts at index 2.
        String message = "您有" + num + "个订单接单失败，请尽快手动接单";
        SpannableStringBuilder builder = new SpannableStringBuilder(message);
        // The span runs from index 2 for as many characters as num has when printed. For num = 12
        // it covers indices 2 to 4, which colours exactly "12"; for -3 it also covers two
        // characters, because the minus sign counts.
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
        // 高亮显示数目部分
        builder.setSpan(colorSpan, 2, 2 + String.valueOf(num).length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        tvNum.setText(builder);
    }
}
