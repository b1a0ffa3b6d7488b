package com.baidu.lbs.xinlingshou.bird;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The errand-runner sheet an order's call button opens: its products, price and call button. */
@RunWith(RobolectricTestRunner.class)
public class SelectBirdRunTypeDialogTest {

    @Test
    public void theSheetShowsTheChosenProductAndCallsTheRunner() throws Exception {
        try (AppServers gateway = new AppServers()) {
            String call = "mtop.ele.newretail.order.seller.app.delivery.callDelivery";
            gateway.answer("mtop.ele.newretail.order.seller.app.delivery.preCall", "{\"data\":{\"signed\":1,"
                    + "\"products\":[{\"selected\":1,\"basicProductId\":3,\"basicProductName\":\"跑腿专送\","
                    + "\"finalAmount\":1250,\"finalAmountString\":\"12.5\",\"totalAmount\":\"12.5\",\"couponId\":\"0\","
                    + "\"tindexId\":\"t1\",\"predictDeliveryTime\":\"30\",\"basicProductCornerText\":\"快\"}],"
                    + "\"paymentMethods\":[{\"selected\":true,\"paymentMethodId\":2,\"paymentMethodName\":\"在线支付\"}]}}")
                    .answer(call, "{\"data\":{}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BirdRunErrandManager.getInstance().callHPBirdRunErrand(activity, "1001");
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View sheet = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            MainLooper.await(() -> sheet.findViewById(R.id.tv_bird_type_title) != null);

            assertEquals("跑腿专送", ((TextView) sheet.findViewById(R.id.tv_bird_type_title)).getText().toString());
            assertEquals("¥12.5", ((TextView) sheet.findViewById(R.id.tv_bird_run_price)).getText().toString());
            View done = sheet.findViewById(R.id.ll_call_bird_run_type_done);
            assertTrue(done.getWidth() > 0 && done.getHeight() > 0);
            done.performClick();
            MainLooper.await(() -> gateway.received.containsKey(call));
            assertTrue(gateway.received.get(call).contains("1001"));
        }
    }

    @Test
    public void aProductWithoutACouponStillCallsTheRunner() throws Exception {
        try (AppServers gateway = new AppServers()) {
            String call = "mtop.ele.newretail.order.seller.app.delivery.callDelivery";
            gateway.answer("mtop.ele.newretail.order.seller.app.delivery.preCall", "{\"data\":{\"signed\":1,"
                    + "\"products\":[{\"selected\":1,\"basicProductId\":3,\"basicProductName\":\"跑腿专送\",\"finalAmountString\":\"12.5\"}],"
                    + "\"paymentMethods\":[{\"selected\":true,\"paymentMethodId\":2,\"paymentMethodName\":\"在线支付\"}]}}")
                    .answer(call, "{\"data\":{}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BirdRunErrandManager.getInstance().callHPBirdRunErrand(activity, "1002");
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            View done = ShadowDialog.getLatestDialog().findViewById(R.id.ll_call_bird_run_type_done);
            MainLooper.await(() -> done.getHeight() > 0);
            done.performClick();
            MainLooper.await(() -> gateway.received.containsKey(call));
            assertTrue(gateway.received.get(call).contains("1002"));
        }
    }

    @Test
    public void anUnboundShopIsAskedToBindAndCanCloseThePrompt() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.delivery.preCall", "{\"data\":{\"signed\":0}}")
                    .answer("mtop.ele.newretail.ebai.AccountReadMtop.getPrincipalUserInfo", "{\"data\":{\"principalUserPhone\":\"13800000000\"}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BirdRunErrandManager.getInstance().callHPBirdRunErrand(activity, "1001");
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog prompt = ShadowDialog.getLatestDialog();
            View close = prompt.findViewById(R.id.iv_dialog_ud_close);
            assertEquals("请绑定蜂鸟账号", ((TextView) prompt.findViewById(R.id.tv_dialog_ud_title)).getText().toString());
            assertTrue(close.getWidth() > 0 && close.getHeight() > 0);
            close.performClick();
            MainLooper.await(() -> !prompt.isShowing());
        }
    }

    @Test
    public void thePayTypeSheetCancelsOrChangesThePaymentAndTheFeeDetailPairsNamesWithAmounts() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.delivery.preCall", "{\"data\":{\"signed\":1,"
                    + "\"products\":[{\"selected\":1,\"basicProductName\":\"跑腿专送\",\"finalAmountString\":\"12.5\","
                    + "\"predictDeliveryTime\":\"30\",\"subDeliveryFees\":[{\"subDeliveryFeeName\":\"基础价\",\"subDeliveryFeeAmount\":\"10\"}]}],"
                    + "\"paymentMethods\":[{\"selected\":true,\"paymentMethodName\":\"在线支付\"},{\"paymentMethodName\":\"余额支付\"}]}}");
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            BirdRunErrandManager.getInstance().callHPBirdRunErrand(activity, "1001");
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView payment = sheet.findViewById(R.id.tv_bird_run_type_selected);
            MainLooper.await(() -> payment.getHeight() > 0);

            payment.performClick();
            Dialog payTypes = ShadowDialog.getLatestDialog();
            View cancel = payTypes.findViewById(R.id.ll_bird_pay_cancel);
            MainLooper.await(() -> cancel.getHeight() > 0);
            cancel.performClick();
            MainLooper.await(() -> !payTypes.isShowing());
            payment.performClick();
            android.widget.ListView rows = ShadowDialog.getLatestDialog().findViewById(R.id.lvsv_bird_pay_type_list);
            MainLooper.await(() -> rows.getChildCount() == 2);
            assertTrue(rows.getChildAt(1).getHeight() >= cancel.getHeight());
            rows.performItemClick(rows.getChildAt(1), 1, 1);
            assertEquals("余额支付", payment.getText().toString());

            sheet.findViewById(R.id.ll_bird_run_price_area).performClick();
            Dialog detail = ShadowDialog.getLatestDialog();
            MainLooper.await(() -> detail.findViewById(R.id.tv_bird_price_title) != null && detail.findViewById(R.id.tv_bird_price_title).getWidth() > 0);
            View fee = detail.findViewById(R.id.tv_bird_price_title);
            View amount = ((View) fee.getParent()).findViewById(R.id.tv_bird_price_value);
            assertEquals(fee.getTop(), amount.getTop());
            assertTrue(amount.getLeft() >= fee.getRight());
        }
    }
}
