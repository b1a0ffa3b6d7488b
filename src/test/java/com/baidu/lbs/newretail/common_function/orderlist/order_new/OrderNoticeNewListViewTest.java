package com.baidu.lbs.newretail.common_function.orderlist.order_new;

import static org.junit.Assert.assertEquals;

import android.app.Activity;

import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier new-order list's notices follow the rows that the list's answer brings. */
@RunWith(RobolectricTestRunner.class)
public class OrderNoticeNewListViewTest {
    @Test
    public void aFirstPageWithAnOrderLoadsTheImportantMessagesBelowIt() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/order/neworderlistv1", "{\"errno\":0,\"data\":{\"order_count\":1,\"order_list\":[{\"order_basic\":{\"order_id\":\"o1\","
                + "\"order_index\":\"7\",\"order_list_type\":{}},\"order_total\":{}}]}}");
        servers.answer("crm/mobile/main/getshopnotice", "{\"errno\":0,\"data\":{\"list\":[{\"mid\":\"m1\",\"title\":\"Licence renewal\"}]}}");
        try {
            Activity host = Robolectric.buildActivity(Activity.class).setup().get();
            OrderNoticeNewListView list = new OrderNoticeNewListView(host);
            host.setContentView(list);
            list.refreshData();
            MainLooper.await(() -> list.mFootView.getChildCount() > 0);
            assertEquals(1, list.getAdapter().getCount());
            assertEquals(1, list.mFootView.getChildCount());
        } finally {
            servers.close();
        }
    }
}
