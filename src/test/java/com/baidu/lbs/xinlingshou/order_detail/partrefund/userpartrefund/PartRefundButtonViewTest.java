package com.baidu.lbs.xinlingshou.order_detail.partrefund.userpartrefund;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo;
import com.baidu.lbs.net.type.OrderInfo$PartRefundInfo$RefundDetail;
import com.baidu.lbs.xinlingshou.R;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The buttons under a customer's part refund: accepting asks first, naming the refund's amount. */
@RunWith(RobolectricTestRunner.class)
public class PartRefundButtonViewTest {

    @Test
    public void acceptAsksWithTheRefundAmount() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        OrderInfo order = new OrderInfo();
        OrderInfo$PartRefundInfo refund = new OrderInfo$PartRefundInfo(order);
        refund.refund_detail = new OrderInfo$PartRefundInfo$RefundDetail(refund);
        refund.refund_detail.refund_price = "5.00";
        order.part_refund_info = Collections.singletonList(refund);
        PartRefundButtonView view = new PartRefundButtonView(activity);
        view.setOrderInfo(order);
        view.setType(PartRefundButtonView.ButtonType.TYPE_MULTI);

        view.findViewById(R.id.btn_accept).performClick();

        TextView content = ShadowDialog.getLatestDialog().findViewById(com.baidu.lbs.uilib.R.id.content);
        assertEquals("同意后，￥5.00退款将退回给顾客，金额由您承担", content.getText().toString());
    }
}
