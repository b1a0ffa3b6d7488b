/*
 * Shows the buyer's note from an order's basic info as one line of text, and hides the whole view
 * when there is no order or the note is null or empty.
 */
package com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.view_order_goods;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.R;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class ViewRemarkInfo extends LinearLayout {
    /**
     * Patch hook read by the PatchProxy checks; a matching patch replaces the method body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    private Context mContext;
    TextView mTvRemark;

    public ViewRemarkInfo(Context context) {
        super(context);
        mContext = context;
        init();
    }
    public ViewRemarkInfo(Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        init();
    }

    private void init() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 2241, new Class[0], Void.TYPE);
            return;
        }
        // Inflating with this as root attaches the remark layout as this view's children; the text
        // view is then looked up by id.
        View view = View.inflate(mContext, R.layout.item_view_remark_info, this);
        ButterKnife.bind(view);

        mTvRemark = (TextView) view.findViewById(R.id.tv_remark);
    }

    public void setData(OrderInfo orderInfo) {
        if (PatchProxy.isSupport(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2242, new Class[]{OrderInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{orderInfo}, this, changeQuickRedirect, false, 2242, new Class[]{OrderInfo.class}, Void.TYPE);
            return;
        }
        // When the view is hidden, the text set by an earlier call stays in mTvRemark but is not
        // visible.
        if (orderInfo != null && !TextUtils.isEmpty(orderInfo.order_basic.user_note)) {
            mTvRemark.setText(Utils.safe(orderInfo.order_basic.user_note));
            // Each call shows or hides the view, so reusing it for another order always sets
            // visibility afresh.
            Util.showView(this);
        } else {
            Util.hideView(this);
        }
    }
}
