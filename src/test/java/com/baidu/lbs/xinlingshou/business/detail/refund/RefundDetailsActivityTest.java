package com.baidu.lbs.xinlingshou.business.detail.refund;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The refund detail page (declared, opened by nothing yet) with the extras it reads: the customer's application on top, the return address, the buttons at the bottom. */
@RunWith(RobolectricTestRunner.class)
public class RefundDetailsActivityTest {

    @Test
    public void theApplicationShowsItsStatusAndItsControlsAnswer() throws Exception {
        String refunds = "[{\"refundId\":\"r1\",\"reverseOrderId\":\"rv1\",\"refundStatus\":2,\"operationProcessing\":0,\"refundOrderType\":4,"
                + "\"refundOrderAction\":\"1\",\"reason\":\"商品缺货\",\"fastRefund\":1,\"fastRefundTitle\":\"极速退款\",\"fastRefundTypeDesc\":\"信用良好的顾客可极速退款\","
                + "\"actualRefundType\":1,\"whetherReturnGoods\":\"0\",\"selfRefundPrice\":\"12.00\","
                + "\"returnGoodsInfo\":{\"returnGoodsType\":\"0\",\"pickUpAddress\":\"上地十街10号\"},"
                + "\"refundOrderTimeLineList\":[{\"title\":\"顾客申请部分退款\",\"subTitle\":\"请在24小时内处理\"}]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class);
        intent.putExtra("refundOrderInfoList", refunds);
        intent.putExtra("OrderInfo", "{\"order_basic\":{\"order_id\":\"9001\"},\"orderCompensateCoupon\":{\"isSendCoupon\":false}}");
        try (AppServers gateway = new AppServers()) {
            RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            View apply = activity.findViewById(R.id.view_customer_apply);
            TextView title = apply.findViewById(R.id.tv_title);
            assertTrue(title.isShown() && title.getWidth() > 0);
            assertEquals("顾客申请部分退款", title.getText().toString());
            assertEquals("部分退款", ((TextView) apply.findViewById(R.id.tv_refund_type)).getText().toString());
            apply.findViewById(R.id.iv_fastRefundType).performClick();
            ShadowLooper.idleMainLooper();
            Dialog tip = ShadowDialog.getLatestDialog();
            assertEquals("信用良好的顾客可极速退款", ((TextView) tip.findViewById(R.id.tv_content)).getText().toString());
            assertEquals("极速退款", ((TextView) tip.findViewById(R.id.tv_title)).getText().toString());
            View gotIt = tip.findViewById(R.id.tv_get_it);
            assertTrue(gotIt.getWidth() > 0 && gotIt.getHeight() > 0);
            gotIt.performClick();
            assertTrue(!tip.isShowing());
            View coupon = apply.findViewById(R.id.ll_contact);
            assertTrue(coupon.isShown() && coupon.getHeight() > 0);
            coupon.performClick();
            String api = "mtop.ele.newretail.order.seller.app.getCompensateCouponList";
            MainLooper.await(() -> gateway.received.containsKey(api));
            assertTrue(gateway.received.get(api).contains("9001"));
            TextView address = activity.findViewById(R.id.tv_address);
            assertTrue(address.isShown() && address.getWidth() > 0);
            assertEquals("上地十街10号", address.getText().toString());
            activity.findViewById(R.id.bn_doing_confirm_content).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            String agree = "mtop.ele.newretail.order.seller.app.back.userPartRefundAgree";
            MainLooper.await(() -> gateway.received.containsKey(agree));
            assertTrue(gateway.received.get(agree).contains("9001"));
        }
    }
    @Test
    public void aClaimIsAppliedForWithTheReasonPicked() throws Exception {
        String refunds = "[{\"refundId\":\"r1\",\"reverseOrderId\":\"rv1\",\"refundStatus\":2,\"operationProcessing\":0,\"refundOrderType\":5,\"selfRefundPrice\":\"8.00\","
                + "\"refundOrderAction\":\"2\",\"refundOrderCompensationInfo\":{\"compensationStatusCode\":\"PENDING\",\"compensationDeadline\":\"3600\","
                + "\"compensationAmount\":\"8.00\",\"applyCompensateReasonMap\":{\"11\":\"商品破损\",\"12\":\"顾客恶意退货\"}}}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class);
        intent.putExtra("refundOrderInfoList", refunds);
        intent.putExtra("OrderInfo", "{\"order_basic\":{\"order_id\":\"9001\"}}");
        String apply = "mtop.ele.newretail.order.seller.app.compensate.batchApply";
        try (AppServers gateway = new AppServers()) {
            gateway.answer(apply, "{\"code\":\"0\",\"data\":{}}");
            RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().get();
            ShadowLooper.idleMainLooper();
            activity.findViewById(R.id.bn_apply_claim).performClick();
            ShadowLooper.idleMainLooper();
            Dialog claim = ShadowDialog.getLatestDialog();
            TextView reason = claim.findViewById(R.id.tv_claim_reason);
            View send = claim.findViewById(R.id.bn_apply_claim);
            assertTrue(reason.getWidth() > 0 && send.getWidth() > 0 && claim.findViewById(R.id.et_claim).getHeight() > 0);
            assertEquals("￥8.00", ((TextView) claim.findViewById(R.id.tv_claim_price)).getText().toString());
            assertEquals("商品破损", reason.getText().toString());
            reason.performClick();
            ShadowLooper.idleMainLooper();
            View reasons = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View confirm = reasons.findViewById(R.id.confirm_button);
            assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0);
            assertEquals("索赔原因", ((TextView) reasons.findViewById(R.id.title_view)).getText().toString());
            ViewGroup rows = reasons.findViewById(R.id.rv);
            rows.getChildAt(0).performClick();
            confirm.performClick();
            assertEquals("商品破损", reason.getText().toString());
            rows.getChildAt(1).performClick();
            confirm.performClick();
            assertEquals("顾客恶意退货", reason.getText().toString());
            ((EditText) claim.findViewById(R.id.et_claim)).setText("包装完好");
            assertEquals("4/100", ((TextView) claim.findViewById(R.id.tv_claim_reason_print_count)).getText().toString());
            send.performClick();
            MainLooper.await(() -> gateway.received.containsKey(apply));
            String sent = gateway.received.get(apply);
            assertTrue(sent, sent.contains("9001") && sent.contains("rv1") && sent.contains("12") && sent.contains("包装完好"));
        }
    }

    @Test
    public void twoRefundsShowAsTabsAndTheLogOpensToEveryEntry() throws Exception {
        String log = "[{\"title\":\"顾客申请退款\"},{\"title\":\"商家同意\"},{\"title\":\"退款成功\"}]";
        String refunds = "[{\"refundId\":\"r1\",\"refundStatus\":2,\"operationProcessing\":0,\"selfRefundPrice\":\"12.00\",\"refundOrderTimeLineList\":" + log + "},{\"refundId\":\"r2\",\"refundStatus\":6,\"operationProcessing\":0,\"selfRefundPrice\":\"2.00\"}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class);
        intent.putExtra("refundOrderInfoList", refunds);
        intent.putExtra("OrderInfo", "{\"order_basic\":{\"order_id\":\"9001\"}}");
        try (AppServers gateway = new AppServers()) {
            RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            ViewGroup tabs = activity.findViewById(R.id.rcy_refund);
            TextView second = tabs.getChildAt(1).findViewById(R.id.tv_type);
            assertTrue(second.getWidth() > 0 && tabs.getChildAt(1).findViewById(R.id.tv_num).getWidth() > 0);
            assertEquals("退款成功", second.getText().toString());
            ViewGroup page = (ViewGroup) activity.findViewById(R.id.view_refund_timeline_view);
            ViewGroup rows = page.findViewById(R.id.rcy_refund_timeline);
            assertEquals(2, rows.getChildCount());
            View expand = page.findViewById(R.id.rl_item_expend);
            assertTrue(expand.isShown() && expand.getHeight() > 0);
            expand.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(3, rows.getChildCount());
            assertEquals("收起日志", ((TextView) page.findViewById(R.id.tv_item_expend)).getText().toString());
        }
    }

    @Test
    public void aPictureOfTheApplicationOpensBigWithACloseButton() throws Exception {
        String refunds = "[{\"refundId\":\"r1\",\"refundStatus\":2,\"operationProcessing\":0,\"selfRefundPrice\":\"1.00\",\"userApplyPicsUrl\":[\"file:///a.jpg\",\"file:///b.jpg\"]}]";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RefundDetailsActivity.class);
        intent.putExtra("refundOrderInfoList", refunds);
        intent.putExtra("OrderInfo", "{\"order_basic\":{\"order_id\":\"9001\"}}");
        try (AppServers gateway = new AppServers()) {
            RefundDetailsActivity activity = Robolectric.buildActivity(RefundDetailsActivity.class, intent).setup().visible().get();
            ShadowLooper.idleMainLooper();
            ((ViewGroup) activity.findViewById(R.id.ll_dish_wrapper)).getChildAt(1).performClick();
            ShadowLooper.idleMainLooper();
            Dialog big = ShadowDialog.getLatestDialog();
            assertEquals("2/2", ((TextView) big.findViewById(R.id.indicator)).getText().toString());
            View close = big.findViewById(R.id.btn_back);
            assertTrue(close.getWidth() > 0 && big.findViewById(R.id.viewpager).getHeight() > 0);
            close.performClick();
            assertTrue(!big.isShowing());
        }
    }
}
