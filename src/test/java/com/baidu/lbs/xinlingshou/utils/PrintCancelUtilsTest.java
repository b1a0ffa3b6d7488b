package com.baidu.lbs.xinlingshou.utils;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.model.PrintCancelMo;
import com.taobao.tao.remotebusiness.MtopBusiness;

import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Cancel tickets of cancelled orders: an order is reported as printed only when its ticket can print. */
@RunWith(RobolectricTestRunner.class)
public class PrintCancelUtilsTest {

    @Test
    public void withoutAPrinterTheOrderStaysToPrintAndIsNotReported() throws Exception {
        try (AppServers gateway = new AppServers()) {
            String report = "mtop.ele.newretail.order.seller.app.back.printCancelOrder";
            gateway.answer("mtop.ele.newretail.order.seller.QueryAppService.getCancelPrint", "{\"data\":{\"order_list\":"
                    + "[{\"orderId\":\"3001\",\"title\":\"取消单\",\"hint\":\"请勿配送\",\"cancelReason\":\"顾客取消\",\"state\":\"0\"}]}}")
                    .answer(report, "{\"data\":{}}");

            PrintCancelMo.order_list stored = new PrintCancelMo.order_list();
            stored.setOrderId("3001");

            PrintCancelUtils.getCancelPrint();
            MainLooper.await(() -> EbaiDataBaseOpenHelper.deDuplicationPrintCancelDataBase(stored) && MtopBusiness.idle());
            shadowOf(Looper.getMainLooper()).idle();

            assertFalse(gateway.received.containsKey(report));
            assertTrue(EbaiDataBaseOpenHelper.findTop20PrintCancelDataBaseState().contains("3001"));
        }
    }
}
