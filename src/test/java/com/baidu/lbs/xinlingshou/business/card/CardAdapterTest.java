package com.baidu.lbs.xinlingshou.business.card;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;
import androidx.fragment.app.FragmentActivity;

import java.util.Collections;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The order list turns each order into a card: a new order offers to accept it, an after-sale one its refund actions. */
@RunWith(RobolectricTestRunner.class)
public class CardAdapterTest {

    private static final String NEW_ORDER = "{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\","
            + "\"status\":\"1\",\"user_real_name\":\"Wang\",\"sex\":\"先生\",\"user_phone\":\"13912345678\","
            + "\"user_address\":\"Road 1\",\"shop_user_distance\":\"1.5\",\"delivery_party\":\"ele-crowd\","
            + "\"user_note\":\"no spice\",\"order_list_type\":{\"is_reserve\":0}},"
            + "\"prescriptionDrugsInfo\":{\"prescriptionOrder\":false},\"order_goods\":{\"goods_total\":\"3\"},"
            + "\"order_total\":{\"shop_price_final\":\"230.00\",\"customer_price\":\"250.00\"}}";

    private View card(Activity activity, String json) {
        return card(activity, "1", json);
    }

    private View card(Activity activity, String orderType, String json) {
        CardAdapter adapter = new CardAdapter(activity);
        adapter.setOrderType(orderType);
        adapter.setGroup(Collections.singletonList(new Gson().fromJson(json, OrderInfo.class)));
        View row = adapter.getView(0, null, new FrameLayout(activity));
        row.measure(0, 0);
        return row;
    }

    private static int left(View view, View root) {
        return view == root ? 0 : view.getLeft() + left((View) view.getParent(), root);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewOrderBecomesACardWithItsCustomerGoodsAndAcceptButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, NEW_ORDER);

        assertEquals("12", text(row, R.id.tv_serial_num));
        assertEquals("Wang", text(row, R.id.tv_name));
        assertEquals("(尾号5678)", text(row, R.id.tv_phone));
        assertEquals("Road 11.5", text(row, R.id.tv_address));
        assertEquals("3", text(row, R.id.tv_num));
        assertEquals("230.00", text(row, R.id.tv_income));
        assertEquals("查看商品", text(row, R.id.tv_show_goods));
        assertEquals("no spice", text(row, R.id.tv_remarks));
        assertEquals("接单", text(row, R.id.tv_right));
        // 250 is a large order: the badge shows.
        assertEquals(View.VISIBLE, row.findViewById(R.id.iv_large_amount_order).getVisibility());
    }

    @Test
    public void aSmallOrderHasNoLargeOrderBadge() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, NEW_ORDER.replace("\"250.00\"", "\"199.50\""));
        assertEquals(View.GONE, row.findViewById(R.id.iv_large_amount_order).getVisibility());
    }

    @Test
    public void acceptingWithoutAServerSaysTheOrderWasNotTaken() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, NEW_ORDER);
        row.findViewById(R.id.tv_right_content).performClick();
        try {
            MainLooper.await(() -> MainLooper.toasts().contains("#12接单失败"));
        } catch (InterruptedException e) {
            throw new RuntimeException(e);
        }
        assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains("#12接单失败"));
    }

    @Test
    public void callingTheRiderAgainWithoutAServerSaysTheCallFailed() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, "3", NEW_ORDER.replace("\"order_list_type\"",
                "\"orderOperationBtn\":{\"secondCallDeliveryButton\":true},\"order_list_type\""));
        assertEquals("再次呼叫", text(row, R.id.tv_left));
        row.findViewById(R.id.rv_left_content).performClick();
        MainLooper.await(() -> ShadowToast.showedToast("呼叫失败"));
        assertTrue(ShadowToast.showedToast("呼叫失败"));
    }

    @Test
    public void anAfterSaleCardOffersTheActionsOfItsRefundUntilOneIsUnderWay() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        String refund = NEW_ORDER.replace("\"order_goods\"", "\"refundOrderInfoList\":[{\"refundId\":\"r1\","
                + "\"refundOrderAction\":\"2\",\"refundOrderType\":1,\"operationProcessing\":0}],\"order_goods\"");
        View row = card(activity, "5", refund);
        assertEquals("协商处理", text(row, R.id.tv_left));
        assertEquals("同意退货", text(row, R.id.tv_right));
        assertEquals(true, row.findViewById(R.id.tv_right_content).isEnabled());

        View busy = card(activity, "5", refund.replace("\"operationProcessing\":0", "\"operationProcessing\":1"));
        assertEquals(false, busy.findViewById(R.id.tv_right_content).isEnabled());
        assertEquals(false, busy.findViewById(R.id.rv_left_content).isEnabled());
    }

    @Test
    public void anAfterSaleCardWithPicturesLaysItsPartsOutOneUnderAnother() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, "5", NEW_ORDER.replace("\"order_goods\"", "\"refundOrderInfoList\":[{"
                + "\"refundOrderAction\":\"2\",\"refundOrderType\":1,\"operationProcessing\":0,\"fastRefund\":1,\"additionReason\":\"破损\",\"userApplyPicsUrl\":[\"a\",\"b\"],"
                + "\"refundOrderTimeLineList\":[{\"title\":\"顾客申请退货\",\"timeLineTime\":\"0\"}]}],\"order_goods\""));
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 720, row.getMeasuredHeight());
        assertEquals("+1", text(row, R.id.iv_product_num));
        View agree = row.findViewById(R.id.tv_right_content);
        assertTrue(agree.getWidth() > 0 && left(agree, row) > 360 && left(agree, row) + agree.getWidth() <= 720);
    }

    @Test
    public void theGoodsSheetOfACardClosesWithItsCloseButton() {
        Activity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        View row = card(activity, NEW_ORDER.replace("\"order_goods\":{", "\"takeout_cost\":{},\"order_meal_fee\":{},"
                + "\"order_sub_total\":{},\"extract_commission\":{},\"orderDiscount\":{},\"order_goods\":{\"goods_list\":[],"));
        row.findViewById(R.id.ll_show_goods).performClick();
        ShadowLooper.idleMainLooper();
        Dialog sheet = ShadowDialog.getLatestDialog();
        View close = sheet.findViewById(R.id.tv_close_big);
        assertTrue(close.getWidth() > 0);
        close.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(sheet.isShowing());
    }

    @Test
    public void aCancelledOrderCardShowsItsReasonBesideTheAcknowledgeButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        View row = card(activity, "6", NEW_ORDER.replace("\"user_note\"", "\"cancel_reason\":\"顾客取消\",\"user_note\""));
        row.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY), 0);
        row.layout(0, 0, 720, row.getMeasuredHeight());
        assertEquals("顾客取消", text(row, R.id.tv_main_describe));
        View iKnow = row.findViewById(R.id.ll_right_solid);
        assertEquals("我知道了", text(iKnow, R.id.tv_solid_blue));
        assertTrue(iKnow.getWidth() > 0 && left(iKnow, row) > 360);
    }
}
