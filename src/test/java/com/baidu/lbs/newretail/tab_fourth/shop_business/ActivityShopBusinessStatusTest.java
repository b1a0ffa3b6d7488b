package com.baidu.lbs.newretail.tab_fourth.shop_business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The earlier shop status screen (only the earlier shop business screen, which nothing opens, starts it). */
@RunWith(RobolectricTestRunner.class)
public class ActivityShopBusinessStatusTest {

    @Test
    public void theCurrentStatusIsCheckedAndARowAsksForItsStatus() throws Exception {
        AppServers servers = new AppServers();
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopBasic = new ShopInfoBasic();
        detail.shopBasic.serv_status = "1";
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityShopBusinessStatus.class)
                    .putExtra("shop_status", "1");
            ActivityShopBusinessStatus page = Robolectric.buildActivity(ActivityShopBusinessStatus.class, intent)
                    .setup().visible().get();
            View normal = page.findViewById(R.id.status_nomal_item);
            View pause = page.findViewById(R.id.status_pause_item);
            assertEquals("营业中", ((TextView) normal.findViewById(R.id.status_tv)).getText().toString());
            assertTrue(normal.findViewById(R.id.select_check).getWidth() > 0);
            assertEquals("临时休息", ((TextView) pause.findViewById(R.id.status_tv)).getText().toString());
            assertFalse(pause.findViewById(R.id.select_check).isShown());
            assertTrue(pause.getHeight() > 0);
            pause.performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/shop/modifyshopstatusv1"));
            assertTrue(servers.received.get("/crm/mobile/shop/modifyshopstatusv1"),
                    servers.received.get("/crm/mobile/shop/modifyshopstatusv1").contains("status=3"));
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
            servers.close();
        }
    }
}
