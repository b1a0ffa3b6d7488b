package com.baidu.lbs.xinlingshou.business.common.utils;

import static org.junit.Assert.assertEquals;

import com.google.gson.Gson;
import com.valravel.ebai.baselib.model.OrderInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The wording an order card shows, from an order as the server sends it. */
@RunWith(RobolectricTestRunner.class)
public class CardUtilTest {

    private static OrderInfo order(String basic) {
        return new Gson().fromJson("{\"order_basic\":{" + basic + "}}", OrderInfo.class);
    }

    @Test
    public void deliveryWordsFollowTheRiderThenTheDeliveryParty() {
        assertEquals("骑士:Li", CardUtil.getDeliveryWords(order("\"delivery_name\":\"Li\",\"delivery_party\":\"self\"")));
        assertEquals("本单由顾客自行取货", CardUtil.getDeliveryWords(order("\"delivery_party\":\"self\",\"business_type\":1")));
        assertEquals("商家自配送", CardUtil.getDeliveryWords(order("\"delivery_party\":\"self\"")));
        assertEquals("", CardUtil.getDeliveryWords(order("\"delivery_party\":\"unknown\"")));
    }

    @Test
    public void aCrowdOrderAlreadyOnItsWayOverridesTheButtonWording() {
        String crowd = "\"delivery_party\":\"ele-crowd\",\"orderOperationBtn\":{\"callDeliveryButton\":true}";
        assertEquals("本单可呼叫饿了么众包", CardUtil.getDeliveryWords(order(crowd + ",\"real_status\":\"1\"")));
        assertEquals("本单已呼叫饿了么众包", CardUtil.getDeliveryWords(order(crowd + ",\"real_status\":\"8\"")));
        // Status 10 counts only when the order had no delivery.
        assertEquals("本单可呼叫饿了么众包", CardUtil.getDeliveryWords(order(crowd + ",\"real_status\":\"10\"")));
        assertEquals("本单已呼叫饿了么众包", CardUtil.getDeliveryWords(order(crowd
                + ",\"real_status\":\"10\",\"ele_fengniao_info\":{\"no_delivery\":1}")));
    }

    @Test
    public void statusTextNamesOnlyDeliveringFinishedAndCancelledOrders() {
        assertEquals("配送中", CardUtil.getOrderStatusText(order("\"status\":\"5\",\"delivery_state_desc\":\"配送中\"")));
        assertEquals("已完成", CardUtil.getOrderStatusText(order("\"status\":\"9\"")));
        assertEquals("已取消", CardUtil.getOrderStatusText(order("\"status\":\"10\"")));
        assertEquals("", CardUtil.getOrderStatusText(order("\"status\":\"1\"")));
        assertEquals("", CardUtil.getOrderStatusText(null));
    }

    @Test
    public void theGoodsButtonAsksForPickingOnlyWhenTheServerOffersIt() {
        OrderInfo toPick = order("\"status\":\"5\",\"delivery_party\":\"ele-crowd\",\"orderOperationBtn\":{\"showPickButton\":true}");
        assertEquals("去拣货", CardUtil.getShowGoodsText(toPick.order_basic));
        assertEquals(true, CardUtil.getShowGoodsTextColor(toPick.order_basic));
        OrderInfo picked = order("\"status\":\"5\",\"delivery_party\":\"ele-crowd\"");
        assertEquals("已拣货", CardUtil.getShowGoodsText(picked.order_basic));
        OrderInfo fresh = order("\"status\":\"1\",\"delivery_party\":\"ele-crowd\",\"orderOperationBtn\":{\"showPickButton\":true}");
        assertEquals("查看商品", CardUtil.getShowGoodsText(fresh.order_basic));
        assertEquals(false, CardUtil.getShowGoodsTextColor(fresh.order_basic));
    }

    @Test
    public void aPhoneShowsItsLastFourDigitsOrTheWholeOddNumber() {
        assertEquals("(尾号5678)", CardUtil.getPhoneSuffix(order("\"user_phone\":\"13912345678\"").order_basic));
        assertEquals("(尾号0000)", CardUtil.getPhoneSuffix(order(
                "\"evoip_order\":1,\"user_phone\":\"13912345678\",\"user_phone_star\":\"139****0000\"").order_basic));
        assertEquals("(号码01088)", CardUtil.getPhoneSuffix(order("\"user_phone\":\"01088\"").order_basic));
        assertEquals("", CardUtil.getPhoneSuffix(order("").order_basic));
    }

    @Test
    public void timeAndDistanceKeepOnlyWhatTheCardShows() {
        assertEquals("12:30", CardUtil.getTime("2024-01-02 12:30"));
        assertEquals("12:30", CardUtil.getTime("12:30"));
        assertEquals("1.5", CardUtil.getDistance("1.5"));
        assertEquals("", CardUtil.getDistance("0"));
    }

    @Test
    public void theInvoiceListsEachPartGivenWithTheLabelOfItsType() {
        assertEquals("[抬头]ACME\n[发票类型]纸质发票\n[寄送地址]Road 1", CardUtil.getInvoiceStr(order(
                "\"invoice_title\":\"ACME\",\"invoiceType\":\"2\",\"invoiceAdress\":\"Road 1\"").order_basic));
        assertEquals("[税号]T1\n[发票类型]电子发票\n[接收电子邮箱]a@b.c", CardUtil.getInvoiceStr(order(
                "\"taxer_id\":\"T1\",\"invoiceType\":\"1\",\"invoiceAdress\":\"a@b.c\"").order_basic));
    }
}
