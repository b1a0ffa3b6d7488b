package com.baidu.lbs.newretail.common_view.order.order_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo;
import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewDetailInvoice;
import com.baidu.lbs.newretail.common_view.order.order_detail.view_order_detail_items.ViewInvoiceInfo;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier order detail, as the order search opens it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityOrderDetailTest {
    @Test
    public void theDetailOpensWithTheSerialNumberTheCustomerAndTheIncome() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            servers.answer("crm/mobile/order/orderinfov1", "{\"errno\":0,\"data\":{\"order_basic\":{\"order_id\":\"o1\",\"order_index\":\"12\",\"status\":\"1\","
                    + "\"order_list_type\":{},\"user_real_name\":\"张三\",\"user_phone\":\"13800000000\",\"user_address\":\"中山路1号\",\"create_time\":\"1700000000\"},"
                    + "\"order_goods\":{\"goods_list\":[{\"name\":\"苹果\",\"number\":\"2\"}]},\"goods_discount\":{},"
                    + "\"order_total\":{\"title\":\"商家实收\",\"shop_price\":\"10\"}}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class);
            open.putExtra("key_order_id", "o1");
            ActivityOrderDetail detail = Robolectric.buildActivity(ActivityOrderDetail.class, open).setup().visible().get();
            TextView serial = detail.findViewById(R.id.tv_serial_num);
            MainLooper.await(() -> "12".equals(serial.getText().toString()));
            assertEquals("张三", ((TextView) detail.findViewById(R.id.tv_name)).getText().toString());
            assertTrue(detail.findViewById(R.id.iv_icon_phone).getHeight() > 0);
            assertEquals("￥10", ((TextView) detail.findViewById(R.id.real_incoming_price)).getText().toString());
            assertTrue(detail.findViewById(R.id.real_incoming_title).getWidth() > 0);
            TextView accept = detail.findViewById(R.id.bn_confirming_accept_order);
            assertTrue(accept.isShown() && accept.getWidth() > 0);
            assertEquals("接单", accept.getText().toString());
            TextView name = detail.findViewById(R.id.tv_order_detail_goods_name);
            assertEquals("苹果", name.getText().toString());
            assertEquals(name.getTop(), detail.findViewById(R.id.tv_order_detail_goods_count).getTop());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void aCancelledOrderShowsItsReasonLogsDeliveryInvoiceAndPartRefund() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            String refund = "{\"refund_total_num\":\"1\",\"refund_products_simple\":\"苹果×1\",\"refund_price\":\"5\",\"refund_total_price\":\"6\","
                    + "\"total_refund_price_after_dish_discount\":\"5\",\"refund_discount_price\":\"1\",\"refund_products\":[{\"name\":\"苹果\",\"number\":\"1\",\"price_after_dish_discount\":\"5\"}]}";
            servers.answer("crm/mobile/order/orderinfov1", "{\"errno\":0,\"data\":{\"order_basic\":{\"order_id\":\"o1\",\"order_index\":\"12\",\"status\":\"10\",\"order_from\":2,"
                    + "\"order_list_type\":{},\"user_real_name\":\"张三\",\"create_time\":\"1700000000\",\"cancel_reason\":\"顾客不想要了\","
                    + "\"delivery_party\":\"baidulogistics\",\"real_status\":\"8\",\"delivery_name\":\"李骑手\",\"delivery_staff_phone\":\"13900000000\","
                    + "\"need_invoice\":\"1\",\"invoice_title\":\"某某公司\",\"invoice_price\":\"30\",\"taxer_id\":\"91110000\",\"apply_cancel_status\":1,"
                    + "\"apply_cancel_feed\":{\"feed_list\":[{\"cancel_title\":\"顾客申请取消\",\"cancel_time\":\"10:00\",\"refund_price\":\"5\",\"part_refund_info\":{\"refund_detail\":" + refund + "}}]},"
                    + "\"compensation_feed\":{\"feed_list\":[{\"compensation_title\":\"申请索赔\",\"compensation_time\":\"11:00\",\"compensation_price\":\"8\",\"is_show_price\":1}]}},"
                    + "\"order_goods\":{\"goods_list\":[{\"name\":\"苹果\",\"number\":\"2\",\"shop_price\":\"3\"}]},\"goods_discount\":{},\"order_total\":{\"shop_price\":\"10\"},"
                    + "\"part_refund_info\":[{\"request_side\":1,\"create_time\":\"10:30\",\"refund_detail\":" + refund + "}]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class);
            open.putExtra("key_order_id", "o1");
            ActivityOrderDetail detail = Robolectric.buildActivity(ActivityOrderDetail.class, open).setup().visible().get();
            TextView reason = detail.findViewById(R.id.tv_reason);
            MainLooper.await(() -> "顾客不想要了".equals(reason.getText().toString()));
            for (int id : new int[]{R.id.tv_reason, R.id.tv_rider_name, R.id.tv_rider_tel, R.id.tv_invoice_title, R.id.tv_reduce_fee, R.id.tv_part_refund}) {
                View view = detail.findViewById(id);
                assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
            }
            View rider = detail.findViewById(R.id.tv_rider_name), tel = detail.findViewById(R.id.tv_rider_tel);
            assertEquals(rider.getTop() + rider.getBottom(), tel.getTop() + tel.getBottom());
            detail.findViewById(R.id.ll_show_or_close).performClick();
            MainLooper.await(() -> detail.findViewById(R.id.ll_dish_wrapper).isShown());
            assertEquals("-￥1.0", ((TextView) detail.findViewById(R.id.tv_discount)).getText().toString());
            detail.findViewById(R.id.tv_part_refund).performClick();
            View sheet = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            assertEquals("￥5", ((TextView) sheet.findViewById(R.array.order_refund_goods_total)).getText().toString());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void theClaimButtonOpensTheClaimWhosePickedReasonIsMarked() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            servers.answer("crm/mobile/order/orderinfov1", "{\"errno\":0,\"data\":{\"order_basic\":{\"order_id\":\"o1\",\"eleme_order_id\":\"e1\",\"order_index\":\"12\",\"status\":\"9\","
                    + "\"order_from\":2,\"delivery_party\":\"baidulogistics\",\"apply_cancel_status\":1,"
                    + "\"apply_cancel_feed\":{\"feed_list\":[{\"cancel_title\":\"顾客申请取消\",\"cancel_time\":\"10:00\"}]},\"order_list_type\":{},\"user_real_name\":\"张三\",\"create_time\":\"1700000000\"},"
                    + "\"order_goods\":{\"goods_list\":[]},\"goods_discount\":{},\"order_total\":{\"shop_price\":\"10\"}}}");
            servers.answer("crm/mobile/order/getordercompensationinfov1", "{\"errno\":0,\"data\":{\"price\":\"8\",\"compensationReason\":"
                    + "[{\"compensationkey\":\"1\",\"compensationDesc\":\"骑手丢餐\"},{\"compensationkey\":\"2\",\"compensationDesc\":\"餐品损坏\"}]}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class);
            open.putExtra("key_order_id", "o1");
            ActivityOrderDetail detail = Robolectric.buildActivity(ActivityOrderDetail.class, open).setup().visible().get();
            View claim = detail.findViewById(R.id.tv_feed_claim_indemnity);
            MainLooper.await(() -> claim.isShown());
            claim.performClick();
            android.app.Activity form = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_second.ActivityClaimIndemnity.class,
                    MainLooper.started(com.baidu.lbs.newretail.tab_second.ActivityClaimIndemnity.class)).setup().visible().get();
            android.widget.RadioGroup reasons = form.findViewById(R.id.itemRejectContainer);
            android.widget.RadioButton lost = (android.widget.RadioButton) reasons.getChildAt(0), broken = (android.widget.RadioButton) reasons.getChildAt(2);
            assertEquals("骑手丢餐", lost.getText().toString());
            lost.performClick();
            assertTrue(lost.isChecked());
            assertTrue(lost.getCompoundDrawables()[0].getCurrent().getConstantState() != broken.getCompoundDrawables()[0].getCurrent().getConstantState());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void theInvoiceBlockHiddenForAnOrderWithoutInvoiceShowsForOneThatAsksForIt() {
        android.app.Activity host = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ViewInvoiceInfo invoice = new ViewInvoiceInfo(host);
        ViewDetailInvoice detailInvoice = new ViewDetailInvoice(host);
        OrderInfo order = new OrderInfo();
        order.order_basic = new OrderInfo$OrderBasic(order);
        invoice.setData(order);
        detailInvoice.setData(order);
        order.order_basic.need_invoice = "1";
        order.order_basic.invoice_title = "Acme Ltd";
        invoice.setData(order);
        detailInvoice.setData(order);
        assertEquals(View.VISIBLE, invoice.getVisibility());
        assertEquals(View.VISIBLE, detailInvoice.getVisibility());
    }

    @Test
    public void aGoodsListWithAnEmptyEntryStillShowsItsOtherGoods() throws Exception {
        AppServers servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            servers.answer("crm/mobile/order/orderinfov1", "{\"errno\":0,\"data\":{\"order_basic\":{\"order_id\":\"o1\",\"order_index\":\"12\",\"status\":\"1\","
                    + "\"order_list_type\":{},\"user_real_name\":\"张三\",\"create_time\":\"1700000000\"},"
                    + "\"order_goods\":{\"goods_list\":[null,{\"name\":\"苹果\",\"number\":\"2\"}]},\"goods_discount\":{},\"order_total\":{\"shop_price\":\"10\"}}}");
            Intent open = new Intent(RuntimeEnvironment.getApplication(), ActivityOrderDetail.class);
            open.putExtra("key_order_id", "o1");
            ActivityOrderDetail detail = Robolectric.buildActivity(ActivityOrderDetail.class, open).setup().visible().get();
            TextView serial = detail.findViewById(R.id.tv_serial_num);
            MainLooper.await(() -> "12".equals(serial.getText().toString()));
            TextView name = detail.findViewById(R.id.tv_order_detail_goods_name);
            assertTrue(name != null && name.isShown());
            assertEquals("苹果", name.getText().toString());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }
}
