package com.baidu.lbs.newretail.common_view.order.order_detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.type.ShopInfo;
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
        PlatformEnvironmentManager env = PlatformEnvironmentManager.getInstance();
        String protocol = env.getCrmProtocol(), domain = env.getCrmDomain();
        env.setCrmProtocol("http://");
        env.setCrmDomain(servers.url().substring("http://".length()));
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
            env.setCrmProtocol(protocol);
            env.setCrmDomain(domain);
            servers.close();
        }
    }
}
