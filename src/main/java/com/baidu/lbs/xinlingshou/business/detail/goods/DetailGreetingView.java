/*
 * A LinearLayout that inflates view_detail_greeting into itself and shows an order's gift phone,
 * gift greeting and user note, one row each. Both constructors run init, which binds the three
 * rows and three text views that setData later fills. setData hides the whole view when there is
 * no order or no basic info; otherwise it hides each row whose field is empty and fills the text
 * of the rest.
 */
package com.baidu.lbs.xinlingshou.business.detail.goods;

import android.content.Context;
import androidx.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.util.ViewUtils;

public class DetailGreetingView extends LinearLayout {

    private Context mContext;
    private LinearLayout ll_phone;
    private LinearLayout ll_greeting;
    private LinearLayout ll_note;
    private TextView tv_phone;
    private TextView tv_greeting;
    private TextView tv_remark;

    public DetailGreetingView(Context context) {
        super(context);
        mContext = context;
        init();
    }

    public DetailGreetingView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        // Passing this as the root attaches the layout's children to this view and returns this,
        // so the lookups below search this view's own children.
        View view = View.inflate(mContext, R.layout.view_detail_greeting, this);
        ll_phone = view.findViewById(R.id.ll_phone);
        ll_greeting = view.findViewById(R.id.ll_greeting);
        ll_note = view.findViewById(R.id.ll_note);
        tv_phone = view.findViewById(R.id.tv_phone);
        tv_greeting = view.findViewById(R.id.tv_greeting);
        tv_remark = view.findViewById(R.id.tv_remark);
    }

    public void setData(OrderInfo mOrderInfo) {
        // When the whole view is hidden here, the rows and texts are left untouched.
        if(mOrderInfo == null || mOrderInfo.order_basic == null) {
            ViewUtils.hideView(this);
            return;
        }
        // TextUtils.isEmpty treats null and "" alike, so either one hides the phone row; the
        // greeting and note checks below follow the same rule.
        if (TextUtils.isEmpty(mOrderInfo.order_basic.gift_phone)) {
            ViewUtils.hideView(ll_phone);
        } else {
            tv_phone.setText(DataUtils.safe(mOrderInfo.order_basic.gift_phone));
        }
        if (TextUtils.isEmpty(mOrderInfo.order_basic.gift_greeting)) {
            ViewUtils.hideView(ll_greeting);
        } else {
            tv_greeting.setText(DataUtils.safe(mOrderInfo.order_basic.gift_greeting));
        }

        if (TextUtils.isEmpty(mOrderInfo.order_basic.user_note)) {
            ViewUtils.hideView(ll_note);
        } else {
            tv_remark.setText(DataUtils.safe(mOrderInfo.order_basic.user_note));
        }
    }
}
