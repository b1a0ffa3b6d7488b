package com.baidu.lbs.xinlingshou.business.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.detail.component.DetailOrderCancelPopWindow;
import com.baidu.lbs.xinlingshou.business.detail.component.RemindOrderView;
import com.baidu.lbs.xinlingshou.business.detail.confirm.ReplyRemindOrderConfirmItem;
import com.baidu.lbs.xinlingshou.business.home.mine.location.map.CheckOrderMapActivity;
import com.baidu.lbs.xinlingshou.web.webview.WebImgPreviewActivity;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The order detail a card opens: loaded from the gateway by the order id the card hands on. */
@RunWith(RobolectricTestRunner.class)
public class OrderDetailActivityTest {

    static final String ORDER = "{\"order_basic\":{\"order_id\":\"9001\",\"order_index\":\"12\","
            + "\"status\":\"1\",\"user_real_name\":\"Wang\",\"sex\":\"先生\",\"user_phone\":\"13912345678\","
            + "\"user_address\":\"Road 1\",\"shop_user_distance\":\"1.5\",\"delivery_party\":\"ele-crowd\","
            + "\"user_note\":\"no spice\",\"order_list_type\":{\"is_reserve\":0},"
            + "\"eleme_order_id\":\"3000123\",\"create_time\":\"1700000000\",\"ele_zhongbao_info\":{\"is_show\":false},\"orderOperationBtn\":{}},"
            + "\"prescriptionDrugsInfo\":{\"prescriptionOrder\":false},\"order_goods\":{\"goods_total\":\"3\",\"goods_list\":[]},"
            + "\"order_sub_total\":{\"title\":\"商品小计\",\"price\":\"240.00\"},\"takeout_cost\":{\"title\":\"配送费\",\"price\":\"10.00\"},"
            + "\"zhongbao_service_cost\":{},\"order_total\":{\"number\":\"3\",\"title\":\"预计收入\",\"shop_price\":\"230.00\","
            + "\"shop_price_final\":\"230.00\",\"customer_title\":\"顾客实付\",\"customer_price\":\"250.00\"}}";

    private static OrderDetailActivity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderDetailActivity.class);
        intent.putExtra("key_order_id", "9001");
        intent.putExtra("key_order_type", "1");
        return Robolectric.buildActivity(OrderDetailActivity.class, intent).setup().get();
    }

    private static final String INFO = "mtop.ele.newretail.order.seller.QueryAppService.getOrderInfo";

    private static OrderDetailActivity shown(AppServers gateway, String order) throws Exception {
        gateway.answer(INFO, "{\"code\":\"0\",\"data\":" + order + "}");
        OrderDetailActivity activity = open();
        TextView serial = activity.findViewById(R.id.tv_serial_num);
        MainLooper.await(() -> "12".contentEquals(serial.getText()));
        return activity;
    }

    @Test
    public void acceptingANewOrderSendsItAndSaysItWasTaken() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.front.conFirmOrder", "{\"code\":\"0\",\"data\":{}}");
            OrderDetailActivity activity = shown(gateway, ORDER);
            activity.findViewById(R.id.bn_confirming_order).performClick();
            MainLooper.await(() -> MainLooper.toasts().contains("#12已接单，请及时备货"));
            assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains("#12已接单，请及时备货"));
            assertTrue(gateway.received.get("mtop.ele.newretail.order.seller.app.front.conFirmOrder").contains("9001"));
        }
    }

    @Test
    public void aCancelRequestBeforeAnyDeliveryPartyShowsItsLatestStep() throws Exception {
        String asked = ORDER.replace("\"delivery_party\":\"ele-crowd\",", "\"apply_cancel_status\":1,"
                + "\"order_time_line\":[{\"title\":\"顾客申请取消订单\",\"time\":\"10:02\"},{\"title\":\"商家已接单\",\"time\":\"10:00\"}],");
        try (AppServers gateway = new AppServers()) {
            View delivery = shown(gateway, asked).findViewById(R.id.view_detail_delivery);
            assertEquals("顾客申请取消订单", ((TextView) delivery.findViewById(R.id.tv_delivery_status)).getText().toString());
        }
    }

    @Test
    public void anOrderWithoutItsTotalsStillShowsTheGoodsSubtotal() throws Exception {
        String untotalled = ORDER.substring(0, ORDER.indexOf(",\"order_total\"")) + "}";
        try (AppServers gateway = new AppServers()) {
            View subtotal = shown(gateway, untotalled).findViewById(R.id.view_detail_order_goods).findViewById(R.id.view_total);
            assertEquals("商品小计", ((TextView) subtotal.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("¥240.00", ((TextView) subtotal.findViewById(R.id.tv_price)).getText().toString());
        }
    }

    @Test
    public void theCustomersMapIconShowsAndOpensTheMap() throws Exception {
        try (AppServers gateway = new AppServers()) {
            View user = shown(gateway, ORDER).findViewById(R.id.view_detail_user);
            View map = user.findViewById(R.id.iv_map);
            assertTrue(map.isShown() && map.getWidth() > 0 && map.getHeight() > 0);
            assertTrue(user.findViewById(R.id.iv_phone).getWidth() > 0);
            map.performClick();
            assertEquals("9001", MainLooper.started(CheckOrderMapActivity.class).getStringExtra(CheckOrderMapActivity.KEY_ORDER_ID));
        }
    }

    @Test
    public void aCombinedGoodsLineListsItsParts() throws Exception {
        String combined = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[{\"name\":\"Gift box\",\"number\":\"2\",\"ext\":{},"
                + "\"combineGoodsItemList\":[{\"name\":\"Tea\",\"quantity\":\"1\",\"bar_code\":\"690123\"}]}]");
        try (AppServers gateway = new AppServers()) {
            ViewGroup parts = shown(gateway, combined).findViewById(R.id.rv_call_phone);
            MainLooper.await(() -> parts.getChildCount() == 1);
            View part = parts.getChildAt(0);
            assertEquals("Tea", ((TextView) part.findViewById(R.id.combination_goods_title)).getText().toString());
            assertEquals("商品条形码：690123", ((TextView) part.findViewById(R.id.combination_goods_barcode)).getText().toString());
            assertEquals("1×2", ((TextView) part.findViewById(R.id.combination_goods_num)).getText().toString());
        }
    }

    @Test
    public void aGoodsPictureOpensItsPreviewWhereEachCodeSitsBesideItsLabel() throws Exception {
        String coded = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[{\"name\":\"Tea\",\"number\":\"1\",\"url\":\"\","
                + "\"ext\":{\"ext_code\":\"A1001\",\"store_attr\":{\"bar_code\":\"690123\"}}}]");
        try (AppServers gateway = new AppServers()) {
            ViewGroup goods = shown(gateway, coded).findViewById(R.id.ll_goods_sku_item_container);
            goods.getChildAt(0).findViewById(R.id.iv_goods_pic).performClick();
            WebImgPreviewActivity preview = Robolectric.buildActivity(WebImgPreviewActivity.class,
                    MainLooper.started(WebImgPreviewActivity.class)).setup().visible().get();
            int[] codes = {R.id.tv_ext_code, R.id.tv_bar_code};
            String[] labels = {"商家编码：", "条形码："};
            for (int i = 0; i < codes.length; i++) {
                TextView code = preview.findViewById(codes[i]);
                TextView label = (TextView) ((ViewGroup) code.getParent()).getChildAt(0);
                assertEquals(labels[i], label.getText().toString());
                assertTrue(code.isShown() && label.getRight() <= code.getLeft() && label.getTop() == code.getTop());
            }
            assertEquals("690123", ((TextView) preview.findViewById(R.id.tv_bar_code)).getText().toString());
        }
    }

    @Test
    public void theGoodsLinesStackUnderTheCount() throws Exception {
        String two = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[{\"name\":\"Tea\",\"number\":\"1\",\"ext\":{}},{\"name\":\"Apple\",\"number\":\"2\",\"ext\":{}}]");
        try (AppServers gateway = new AppServers()) {
            ViewGroup goods = shown(gateway, two).findViewById(R.id.ll_goods_sku_item_container);
            assertEquals(2, goods.getChildCount());
            assertTrue(goods.getChildAt(1).getTop() >= goods.getChildAt(0).getBottom() && goods.getChildAt(1).getWidth() == goods.getWidth());
            assertTrue(((View) goods.getParent()).findViewById(R.id.tv_products_list_title).getWidth() > 0);
        }
    }

    @Test
    public void theShopDiscountTipListsEachActivityWithItsCopyableId() throws Exception {
        String discounted = ORDER.replace("\"prescriptionDrugsInfo\"", "\"orderDiscount\":{\"discount\":\"商家优惠明细\","
                + "\"shopDiscountTotal\":{\"title\":\"商家优惠\",\"price\":\"-¥5\"},\"discountInfoList\":[{\"title\":\"满减\","
                + "\"list\":[{\"activityId\":\"a77\",\"activityName\":\"满30减5\",\"itemName\":\"Tea\",\"discountDetailList\":[{\"title\":\"商家补贴\",\"price\":\"5\"}]}]}]},\"prescriptionDrugsInfo\"");
        try (AppServers gateway = new AppServers()) {
            shown(gateway, discounted).findViewById(R.id.view_other_discount).findViewById(R.id.iv_icon_tips).performClick();
            ShadowLooper.idleMainLooper();
            Dialog sheet = ShadowDialog.getLatestDialog();
            TextView id = sheet.findViewById(R.id.tv_activity_id);
            assertEquals("活动ID：a77", id.getText().toString());
            assertTrue(id.isShown() && sheet.findViewById(R.id.tv_activity_copy).getWidth() > 0);
            sheet.findViewById(R.id.tv_activity_copy).performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("a77", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void feeLinesShowOnlyWithTheirAmounts() throws Exception {
        int[] rows = {R.id.view_other_discount, R.id.view_add_value_service_price, R.id.view_add_value_pay_price,
                R.id.view_add_value_callrider_price, R.id.view_add_value_calltip_price};
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, ORDER);
            for (int row : rows) {
                assertFalse(activity.findViewById(row).isShown());
            }
        }
        String settled = ORDER.replace("\"prescriptionDrugsInfo\"", "\"orderSettle\":{\"callRiderDeliveryAmt\":\"3\"},"
                + "\"orderDiscount\":{\"shopDiscountTotal\":{\"title\":\"商家优惠\",\"price\":\"-¥5\"}},\"prescriptionDrugsInfo\"");
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, settled);
            for (int row : new int[] {R.id.view_add_value_callrider_price, R.id.view_other_discount}) {
                assertTrue(activity.findViewById(row).isShown() && activity.findViewById(row).getHeight() > 0);
            }
            assertEquals("呼单配送费", ((TextView) activity.findViewById(R.id.view_add_value_callrider_price).findViewById(R.id.tv_name)).getText().toString());
            assertEquals("商家优惠", ((TextView) activity.findViewById(R.id.view_other_discount).findViewById(R.id.tv_name)).getText().toString());
        }
    }

    @Test
    public void theOrderNumberIsCopiedWithItsLabelledButton() throws Exception {
        try (AppServers gateway = new AppServers()) {
            TextView copy = shown(gateway, ORDER).findViewById(R.id.tv_ele_order_code_copy);
            assertTrue(copy.isShown() && copy.getWidth() > 0);
            assertEquals("复制", copy.getText().toString());
            copy.performClick();
            ClipboardManager clipboard = (ClipboardManager) RuntimeEnvironment.getApplication().getSystemService(Context.CLIPBOARD_SERVICE);
            assertEquals("3000123", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        }
    }

    @Test
    public void agreeingToAFullRefundIsConfirmedFirstThenSent() throws Exception {
        String refunding = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"order_goods\"",
                "\"refundOrderInfoList\":[{\"refundId\":\"r1\",\"refundOrderAction\":\"1\",\"refundOrderType\":1,\"operationProcessing\":0}],\"order_goods\"");
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.back.agreeCancelOrder", "{\"code\":\"0\",\"data\":{}}");
            OrderDetailActivity activity = shown(gateway, refunding);
            assertEquals("同意并退款", ((TextView) activity.findViewById(R.id.bn_doing_confirm_refund)).getText().toString());
            activity.findViewById(R.id.bn_doing_confirm_content).performClick();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertFalse(gateway.received.containsKey("mtop.ele.newretail.order.seller.app.back.agreeCancelOrder"));
            dialog.findViewById(R.id.ok_button).performClick();
            MainLooper.await(() -> MainLooper.toasts().contains("同意退款成功"));
            assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains("同意退款成功"));
            assertTrue(gateway.received.get("mtop.ele.newretail.order.seller.app.back.agreeCancelOrder").contains("9001"));
        }
    }

    @Test
    public void agreeingToARefundWithoutATypeAsksNothingAndKeepsThePage() throws Exception {
        String refunding = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"order_goods\"",
                "\"refundOrderInfoList\":[{\"refundId\":\"r1\",\"refundOrderAction\":\"1\",\"operationProcessing\":0}],\"order_goods\"");
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, refunding);
            Dialog before = ShadowDialog.getLatestDialog();
            activity.findViewById(R.id.bn_doing_confirm_content).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowDialog.getLatestDialog() == before);
            assertFalse(activity.isFinishing());
        }
    }

    private static void find(View view, Class<?> type, List<View> into) {
        if (type.isInstance(view)) {
            into.add(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                find(((ViewGroup) view).getChildAt(i), type, into);
            }
        }
    }

    @Test
    public void cancellingAsksTwiceThenSendsTheChosenReason() throws Exception {
        String doing = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\",\"show_cancel_button\":true");
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.RefuseAndCancelCodeService.query", "{\"code\":\"0\",\"data\":"
                    + "{\"statusAndTextDTOList\":[{\"status\":\"1001\",\"text\":\"Out of stock\"},{\"status\":\"1002\",\"text\":\"Shop closed\"}]}}");
            gateway.answer("mtop.ele.newretail.order.seller.app.refund.cancelOrder", "{\"code\":\"0\",\"data\":{}}");
            OrderDetailActivity activity = shown(gateway, doing);
            activity.findViewById(R.id.bn_doing_cancel_order).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
            Field field = OrderDetailActivity.class.getDeclaredField("orderCancelPopWindow");
            field.setAccessible(true);
            MainLooper.await(() -> {
                try {
                    return field.get(activity) != null;
                } catch (IllegalAccessException e) {
                    throw new AssertionError(e);
                }
            });
            View reasons = ((DetailOrderCancelPopWindow) field.get(activity)).getmPopWindow().getContentView();
            reasons.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(3000, View.MeasureSpec.EXACTLY));
            reasons.layout(0, 0, 1000, 3000);
            List<View> items = new ArrayList<>();
            find(reasons, ReplyRemindOrderConfirmItem.class, items);
            assertEquals(2, items.size());
            items.get(1).performClick();
            reasons.findViewById(R.id.tv_confirm).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(gateway.received.containsKey("mtop.ele.newretail.order.seller.app.refund.cancelOrder"));
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
            MainLooper.await(() -> MainLooper.toasts().contains("取消订单成功"));
            assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains("取消订单成功"));
            String sent = gateway.received.get("mtop.ele.newretail.order.seller.app.refund.cancelOrder");
            assertTrue(sent, sent.contains("9001") && sent.contains("1002"));
        }
    }

    /** The centre colour of the mark drawn left of a reason's words. */
    private static int mark(View item) {
        android.graphics.drawable.Drawable drawable = ((TextView) item.findViewById(R.id.tv_text)).getCompoundDrawables()[0];
        android.graphics.Bitmap bitmap = android.graphics.Bitmap.createBitmap(drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight(), android.graphics.Bitmap.Config.ARGB_8888);
        drawable.draw(new android.graphics.Canvas(bitmap));
        return bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
    }

    @Test
    @org.robolectric.annotation.GraphicsMode(org.robolectric.annotation.GraphicsMode.Mode.NATIVE)
    public void theCancelReasonPickedIsMarkedApartFromTheOthers() throws Exception {
        String doing = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\",\"show_cancel_button\":true");
        try (AppServers gateway = new AppServers()) {
            gateway.answer(REASONS, "{\"code\":\"0\",\"data\":{\"statusAndTextDTOList\":[{\"status\":\"1001\",\"text\":\"商品缺货\"},{\"status\":\"1002\",\"text\":\"店铺打烊\"}]}}");
            OrderDetailActivity activity = shown(gateway, doing);
            activity.findViewById(R.id.bn_doing_cancel_order).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
            View reasons = popup(activity, "orderCancelPopWindow");
            List<View> items = new ArrayList<>();
            find(reasons, ReplyRemindOrderConfirmItem.class, items);
            assertEquals(mark(items.get(0)), mark(items.get(1)));
            items.get(1).performClick();
            items.clear();
            find(popup(activity, "orderCancelPopWindow"), ReplyRemindOrderConfirmItem.class, items);
            assertTrue(mark(items.get(0)) != mark(items.get(1)));
        }
    }

    /** The content of the activity's popup held in field, laid out on a 1080×1920 screen once it exists. */
    private static View popup(Object owner, String field) throws Exception {
        Field held = owner.getClass().getDeclaredField(field);
        held.setAccessible(true);
        MainLooper.await(() -> {
            try {
                return held.get(owner) != null;
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });
        View content = ((com.baidu.lbs.xinlingshou.widget.popwindow.BasePopWindow) held.get(owner)).getmPopWindow().getContentView();
        content.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        content.layout(0, 0, 1080, content.getMeasuredHeight());
        return content;
    }

    private static int y(View view) {
        return view.getParent() instanceof View ? view.getTop() + y((View) view.getParent()) : 0;
    }

    @Test
    public void cancellingForMissingGoodsSendsTheGoodsPickedUnderTheReasons() throws Exception {
        String doing = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\",\"show_cancel_button\":true").replace("\"goods_list\":[]",
                "\"goods_list\":[{\"name\":\"Tea\",\"weight_can_update\":true,\"total_weight\":\"500\",\"ext\":{\"store_attr\":{\"item_id\":\"77\",\"icsku_id\":\"88\"}}}]");
        String cancel = "mtop.ele.newretail.order.seller.app.refund.cancelOrder";
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.RefuseAndCancelCodeService.query", "{\"code\":\"0\",\"data\":"
                    + "{\"statusAndTextDTOList\":[{\"status\":\"1001\",\"text\":\"商品缺货\",\"setStockZero\":true},{\"status\":\"1002\",\"text\":\"店铺打烊\"}]}}");
            gateway.answer(cancel, "{\"code\":\"0\",\"data\":{}}");
            OrderDetailActivity activity = shown(gateway, doing);
            activity.findViewById(R.id.bn_doing_cancel_order).performClick();
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.cancel_button).performClick();
            View reasons = popup(activity, "orderCancelPopWindow");
            TextView title = reasons.findViewById(R.id.tv_title);
            View list = reasons.findViewById(R.id.rv);
            TextView confirm = reasons.findViewById(R.id.tv_confirm);
            assertEquals("拒绝原因", title.getText().toString());
            assertTrue(title.getWidth() > 0 && y(title) + title.getHeight() <= y(list) && list.getHeight() > 0 && y(list) + list.getHeight() <= y(confirm));
            assertTrue(confirm.getWidth() > 0 && confirm.getHeight() > 0 && !confirm.isEnabled());
            confirm.performClick();
            List<View> items = new ArrayList<>();
            find(reasons, ReplyRemindOrderConfirmItem.class, items);
            items.get(0).performClick();
            assertEquals("下一步", confirm.getText().toString());
            confirm.performClick();
            View goods = popup(activity, "orderCancelSelectItemsPopWindow");
            View send = goods.findViewById(R.id.tv_confirm);
            assertTrue(send.getWidth() > 0 && send.getHeight() > 0 && !send.isEnabled());
            View picked = goods.findViewById(R.id.rv);
            assertTrue(picked.getHeight() > 0 && y(picked) + picked.getHeight() <= y(send));
            goods.findViewById(R.id.iv_select_all).performClick();
            assertEquals("已选1项", ((TextView) goods.findViewById(R.id.tv_selected_count)).getText().toString());
            assertTrue(send.isEnabled());
            send.performClick();
            MainLooper.await(() -> gateway.received.containsKey(cancel));
            String sent = gateway.received.get(cancel);
            assertTrue(sent, sent.contains("1001") && sent.contains("77"));
        }
    }

    private static final String REASONS = "mtop.ele.newretail.order.seller.RefuseAndCancelCodeService.query";

    /** Opens the reasons popup held in field after tapping tap, checks its title, list and greyed confirm, then picks the second reason and confirms. */
    private static View pickSecondReason(Object owner, View tap, String field, String title) throws Exception {
        tap.performClick();
        View reasons = popup(owner, field);
        View list = reasons.findViewById(R.id.rv);
        TextView confirm = reasons.findViewById(R.id.tv_confirm);
        assertEquals(title, ((TextView) reasons.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(list.getHeight() > 0 && y(list) + list.getHeight() <= y(confirm) && confirm.getWidth() > 0 && !confirm.isEnabled());
        assertEquals("确定", confirm.getText().toString());
        confirm.performClick();
        List<View> items = new ArrayList<>();
        find(reasons, ReplyRemindOrderConfirmItem.class, items);
        items.get(1).performClick();
        confirm.performClick();
        return reasons;
    }

    @Test
    public void aRemindIsAnsweredWithTheReplyPicked() throws Exception {
        String reminded = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"prescriptionDrugsInfo\"",
                "\"orderRemind\":{\"remindSummary\":{\"title\":\"顾客催单了\",\"reply\":false}},\"prescriptionDrugsInfo\"");
        String reply = "mtop.ele.newretail.order.seller.app.front.remindReply";
        try (AppServers gateway = new AppServers()) {
            gateway.answer(REASONS, "{\"code\":\"0\",\"data\":{\"guideText\":\"选择一条回复顾客\",\"statusAndTextDTOList\":"
                    + "[{\"status\":\"1\",\"text\":\"正在备货\"},{\"status\":\"2\",\"text\":\"骑手已在路上\"}]}}");
            gateway.answer(reply, "{\"code\":\"0\",\"data\":{}}");
            RemindOrderView remind = shown(gateway, reminded).findViewById(R.id.view_order_remind);
            assertTrue(remind.findViewById(R.id.ll_order_remind_container).getHeight() > 0);
            View reasons = pickSecondReason(remind, remind.findViewById(R.id.tv_remind_reply), "orderRemindReplyPopWindow", "快速回复催单");
            assertTrue(reasons.findViewById(R.id.tv_guid_text).isShown());
            MainLooper.await(() -> MainLooper.toasts().contains("回复催单成功"));
            String sent = gateway.received.get(reply);
            assertTrue(sent, sent.contains("9001") && sent.contains("骑手已在路上"));
        }
    }

    @Test
    public void aRefundAfterDeliveryIsRefusedWithTheReasonPicked() throws Exception {
        String refunding = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"order_goods\"",
                "\"refundOrderInfoList\":[{\"refundId\":\"r1\",\"refundOrderAction\":\"3\",\"refundOrderType\":5,\"operationProcessing\":0}],\"order_goods\"");
        String refuse = "mtop.ele.newretail.order.seller.app.back.refuseCancelOrder";
        try (AppServers gateway = new AppServers()) {
            gateway.answer(REASONS, "{\"code\":\"0\",\"data\":{\"statusAndTextDTOList\":"
                    + "[{\"status\":\"31\",\"text\":\"商品已送达\"},{\"status\":\"32\",\"text\":\"顾客已签收\"}]}}");
            gateway.answer(refuse, "{\"code\":\"0\",\"data\":{}}");
            OrderDetailActivity activity = shown(gateway, refunding);
            pickSecondReason(activity, activity.findViewById(R.id.rv_doing_reject_refund_content), "orderRefundPopWindow", "拒绝原因");
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
            MainLooper.await(() -> gateway.received.containsKey(refuse));
            String sent = gateway.received.get(refuse);
            assertTrue(sent, sent.contains("9001") && sent.contains("32") && sent.contains("顾客已签收"));
        }
    }

    @Test
    public void theOtherRefusalReasonOpensAPromptedInput() throws Exception {
        String refunding = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"order_goods\"",
                "\"refundOrderInfoList\":[{\"refundId\":\"r1\",\"refundOrderAction\":\"3\",\"refundOrderType\":5,\"operationProcessing\":0}],\"order_goods\"");
        try (AppServers gateway = new AppServers()) {
            gateway.answer(REASONS, "{\"code\":\"0\",\"data\":{\"statusAndTextDTOList\":[{\"status\":\"7001\",\"text\":\"其他\"}]}}");
            OrderDetailActivity activity = shown(gateway, refunding);
            activity.findViewById(R.id.rv_doing_reject_refund_content).performClick();
            List<View> items = new ArrayList<>();
            find(popup(activity, "orderRefundPopWindow"), ReplyRemindOrderConfirmItem.class, items);
            items.get(0).performClick();
            TextView input = popup(activity, "orderRefundPopWindow").findViewById(R.id.et_content);
            assertTrue(input.isShown() && input.getWidth() > 0);
            assertEquals("请输入内容", input.getHint().toString());
        }
    }

    @Test
    public void theRefundedGoodsSheetShowsItsTotalAndExplainsTheAmount() throws Exception {
        String refunded = ORDER.replace("\"status\":\"1\"", "\"status\":\"5\"").replace("\"order_goods\"",
                "\"refundOrderInfoList\":[{\"refundId\":\"r1\",\"refundOrderAction\":\"3\",\"refundOrderType\":5,\"operationProcessing\":0,"
                + "\"refundNum\":\"2\",\"refundPrice\":\"12.50\",\"selfRefundPrice\":\"¥10.00\",\"refundOrderProductInfoList\":"
                + "[{\"name\":\"Tea\",\"number\":\"2\"}],\"returnGoodsInfo\":{\"returnGoodsType\":\"0\"}}],\"order_goods\"");
        try (AppServers gateway = new AppServers()) {
            shown(gateway, refunded).findViewById(R.id.ll_refund_goods).performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null);
            TextView total = ShadowDialog.getLatestDialog().findViewById(R.id.tv_total);
            View explain = ShadowDialog.getLatestDialog().findViewById(R.id.tv_refund_price_des);
            MainLooper.await(() -> explain.getWidth() > 0);
            assertTrue(total.isShown() && total.getWidth() > 0 && explain.isShown());
            assertEquals("12.50", total.getText().toString());
            explain.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("退款金额与件数", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void anOrderTheServerRefusesLeavesNoSpinner() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(INFO, "{\"ret\":[\"UNKNOWN_FAIL_CODE::fail\"],\"data\":{}}");
            OrderDetailActivity activity = open();
            Field held = com.valravel.ebai.widget.list.view.LoadingScrollViewPull.class.getDeclaredField("mLoadingView");
            held.setAccessible(true);
            View loading = (View) held.get(activity.findViewById(R.id.loading_scroll_view));
            MainLooper.await(() -> gateway.received.containsKey(INFO) && loading.getVisibility() != View.VISIBLE);
            assertTrue(gateway.received.containsKey(INFO));
            assertFalse(loading.getVisibility() == View.VISIBLE);
        }
    }

    @Test
    public void theOrderACardOpensIsLoadedAndShown() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.QueryAppService.getOrderInfo", "{\"code\":\"0\",\"data\":" + ORDER + "}");
            OrderDetailActivity activity = open();
            TextView serial = activity.findViewById(R.id.tv_serial_num);
            MainLooper.await(() -> "12".contentEquals(serial.getText()));
            assertEquals("12", serial.getText().toString());
            assertTrue(gateway.received.get("mtop.ele.newretail.order.seller.QueryAppService.getOrderInfo").contains("9001"));
            View user = activity.findViewById(R.id.view_detail_user);
            assertEquals("Wang", ((TextView) user.findViewById(R.id.tv_name)).getText().toString());
            assertEquals("3000123", ((TextView) activity.findViewById(R.id.tv_ele_order_code)).getText().toString());
            assertEquals("预计收入", ((TextView) activity.findViewById(R.id.tv_real_income_title)).getText().toString());
            View screen = activity.findViewById(android.R.id.content);
            View title = activity.findViewById(R.id.title_top);
            android.widget.ScrollView scroll = ((com.baidu.lbs.xinlingshou.widget.ComLoadingScrollViewPull)
                    activity.findViewById(R.id.loading_scroll_view)).getScrollView().getRefreshableView();
            View buttons = activity.findViewById(R.id.order_detail_option_view);
            assertTrue(title.getHeight() > 0 && title.getHeight() < screen.getHeight() / 4);
            assertTrue(scroll.getHeight() > 0 && scroll.findViewById(R.id.view_detail_order_basic_info) != null);
            assertTrue(buttons.getHeight() > 0 && buttons.getBottom() <= screen.getHeight());
        }
    }

    @Test
    public void aRedEnvelopeIsPickedInItsDialogAndSent() throws Exception {
        String coupon = ORDER.replace("\"prescriptionDrugsInfo\"",
                "\"orderCompensateCoupon\":{\"isSendCoupon\":false},\"prescriptionDrugsInfo\"");
        String send = "mtop.ele.newretail.order.seller.app.sendCoupon";
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.order.seller.app.getCompensateCouponList", "{\"code\":\"0\",\"data\":{\"couponInfoList\":["
                    + "{\"activityId\":\"a1\",\"couponName\":\"回馈红包\",\"amount\":\"5\",\"limitAmount\":\"20\",\"avaliableDays\":\"7\"}]}}");
            gateway.answer(send, "{\"code\":\"0\",\"data\":\"ok\"}");
            shown(gateway, coupon).findViewById(R.id.view_detail_user).findViewById(R.id.iv_red_envelopes).performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null);
            ShadowLooper.idleMainLooper();
            View dialog = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            View confirm = dialog.findViewById(R.id.bt_confirm);
            assertTrue(confirm.isShown() && confirm.getWidth() > 0);
            confirm.performClick();
            View row = ((ViewGroup) dialog.findViewById(R.id.rv_red_envelopes)).getChildAt(0);
            assertEquals("满20可用", ((TextView) row.findViewById(R.id.tv_full_minus)).getText().toString());
            row.performClick();
            assertFalse(gateway.received.containsKey(send));
            confirm.performClick();
            MainLooper.await(() -> gateway.received.containsKey(send));
            assertTrue(gateway.received.get(send).contains("a1"));
        }
    }

    @Test
    public void theRedEnvelopeDialogOpenedAgainListsTheCouponsFetchedThen() throws Exception {
        String coupon = ORDER.replace("\"prescriptionDrugsInfo\"",
                "\"orderCompensateCoupon\":{\"isSendCoupon\":false},\"prescriptionDrugsInfo\"");
        String list = "mtop.ele.newretail.order.seller.app.getCompensateCouponList";
        String gifts = "{\"code\":\"0\",\"data\":{\"couponInfoList\":[{\"activityId\":\"a1\",\"couponName\":\"回馈红包\","
                + "\"amount\":\"5\",\"limitAmount\":\"20\",\"avaliableDays\":\"7\"}]}}";
        try (AppServers gateway = new AppServers()) {
            gateway.answer(list, gifts);
            View icon = shown(gateway, coupon).findViewById(R.id.view_detail_user).findViewById(R.id.iv_red_envelopes);
            icon.performClick();
            MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
            Dialog first = ShadowDialog.getLatestDialog();
            first.findViewById(R.id.iv_red_close).performClick();
            ShadowLooper.idleMainLooper();
            assertFalse(first.isShowing());

            gateway.answer(list, gifts.replace("\"20\"", "\"50\""));
            icon.performClick();
            java.util.function.Supplier<String> limit = () -> {
                ViewGroup rows = ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewById(R.id.rv_red_envelopes);
                View row = rows == null ? null : rows.getChildAt(0);
                return row == null ? "" : ((TextView) row.findViewById(R.id.tv_full_minus)).getText().toString();
            };
            MainLooper.await(() -> ShadowDialog.getLatestDialog().isShowing() && !limit.get().isEmpty()
                    && !limit.get().equals("满20可用"));
            assertEquals("满50可用", limit.get());
        }
    }

    @Test
    public void theCustomersPaymentTipListsItsPartsAndCloses() throws Exception {
        try (AppServers gateway = new AppServers()) {
            shown(gateway, ORDER).findViewById(R.id.iv_customer_pay_tips).performClick();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            TextView total = dialog.findViewById(R.id.tv_total_price);
            assertTrue(total.isShown() && total.getWidth() > 0 && total.getHeight() > 0);
            assertEquals("¥250.00", total.getText().toString());
            View close = dialog.findViewById(R.id.tv_close_big);
            assertTrue(close.getWidth() < total.getWidth());
            close.performClick();
            assertFalse(dialog.isShowing());
        }
    }

    @Test
    public void aGoodsListWithAnEmptyEntryStillShowsItsOtherGoods() throws Exception {
        String gap = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[null,{\"name\":\"Tea\",\"number\":\"1\",\"ext\":{\"store_attr\":{\"category_name\":\"Drinks\"}}}]");
        try (AppServers gateway = new AppServers()) {
            ViewGroup goods = shown(gateway, gap).findViewById(R.id.ll_goods_sku_item_container);
            assertEquals(1, goods.getChildCount());
            assertTrue(goods.getChildAt(0).isShown());
        }
    }

    @Test
    public void aWeightTapForGoodsNotInTheListStillOpensThePriceDialog() throws Exception {
        String listed = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[{\"name\":\"Tea\",\"number\":\"1\",\"ext\":{\"store_attr\":{\"sku_id\":\"s1\"}}}]");
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, listed);
            com.valravel.ebai.baselib.model.Product other = new com.valravel.ebai.baselib.model.Product();
            other.name = "Apple";
            other.ext = other.new Ext();
            other.ext.store_attr = other.ext.new StoreAttr();
            other.ext.store_attr.sku_id = "s2";
            com.valravel.ebai.baselib.GlobalEvent.scrollItemToPosition(other);
            ShadowLooper.idleMainLooper();
            Field field = OrderDetailActivity.class.getDeclaredField("dialog");
            field.setAccessible(true);
            assertTrue(field.get(activity) != null);
            assertEquals("Apple", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_title)).getText().toString());
        }
    }

    @Test
    public void aWeightTapAfterAnEmptyGoodsEntryFindsItsOwnRow() throws Exception {
        String gap = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[null,{\"name\":\"Tea\",\"number\":\"1\",\"weight_can_update\":true,"
                + "\"total_weight\":\"500\",\"ext\":{\"store_attr\":{\"sku_id\":\"s1\"}}}]");
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, gap);
            Field field = OrderDetailActivity.class.getDeclaredField("mOrderDetailView");
            field.setAccessible(true);
            ViewGroup goods = activity.findViewById(R.id.ll_goods_sku_item_container);
            int[] row = new int[2];
            goods.getChildAt(0).getLocationOnScreen(row);
            assertTrue(row[1] > 0);
            assertEquals(row[1], ((OrderDetailView) field.get(activity)).getCurrentClickItemTop("s1"));
        }
    }

    @Test
    public void aWeightTapAfterGoodsWithoutASkuFindsItsOwnRow() throws Exception {
        String plain = ORDER.replace("\"goods_list\":[]", "\"goods_list\":[{\"name\":\"Apple\",\"number\":\"1\",\"ext\":{}},{\"name\":\"Tea\",\"number\":\"1\","
                + "\"weight_can_update\":true,\"total_weight\":\"500\",\"ext\":{\"store_attr\":{\"sku_id\":\"s1\"}}}]");
        try (AppServers gateway = new AppServers()) {
            OrderDetailActivity activity = shown(gateway, plain);
            Field field = OrderDetailActivity.class.getDeclaredField("mOrderDetailView");
            field.setAccessible(true);
            ViewGroup goods = activity.findViewById(R.id.ll_goods_sku_item_container);
            int[] row = new int[2];
            goods.getChildAt(1).getLocationOnScreen(row);
            assertEquals(row[1], ((OrderDetailView) field.get(activity)).getCurrentClickItemTop("s1"));
        }
    }
}
