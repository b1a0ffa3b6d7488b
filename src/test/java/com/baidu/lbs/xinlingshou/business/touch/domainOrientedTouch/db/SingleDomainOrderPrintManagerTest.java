package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.valravel.ebai.util.AppUtils;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SingleDomainOrderPrintManagerTest {

    @Test
    public void aPrintedOrderIsFoundByItsIdForThreeDays() {
        AppUtils.setApplicationContext(RuntimeEnvironment.getApplication());
        SingleDomainOrderPrintManager manager = SingleDomainOrderPrintManager.getInstance();
        long before = System.currentTimeMillis();
        manager.insertPrintOrder("order-1");

        List<SingleDomainOrderPrintRecord> records = manager.queryHistoryPrintOrderWithOrderId("order-1");
        assertEquals(1, records.size());
        assertEquals("order-1", records.get(0).getOrderId());
        long threeDays = 3L * 24 * 60 * 60 * 1000;
        assertTrue(records.get(0).getExpireAt() >= before + threeDays);
        assertTrue(manager.queryHistoryPrintOrderWithOrderId("order-2").isEmpty());
    }
}
