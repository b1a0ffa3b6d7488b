package com.baidu.lbs.xinlingshou.business.common.online.shop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The online-shop checklist after sign-in: its logout word shows and signs out to the login page. */
@RunWith(RobolectricTestRunner.class)
public class OnlineShopActivityTest {

    @Test
    public void logoutShowsItsWordAndOpensTheLoginPage() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/getselfcheckinfeed", "{\"errno\":0,\"data\":{\"is_can_onlineshop\":\"0\",\"feed_list\":[]}}");
            OnlineShopActivity shop = Robolectric.buildActivity(OnlineShopActivity.class).setup().get();
            MainLooper.await(() -> servers.received.containsKey("/crm/getselfcheckinfeed"));
            TextView logout = shop.findViewById(R.id.online_shop_logout);

            assertEquals("退出登录", logout.getText().toString());
            assertTrue(logout.getWidth() > 0 && logout.getHeight() > 0);
            logout.performClick();
            assertNotNull(MainLooper.started(RNActivity.class));
        }
    }

    @Test
    public void everyChecklistStepIsListedOnScreen() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("crm/getselfcheckinfeed", "{\"errno\":0,\"data\":{\"is_can_onlineshop\":\"0\",\"feed_list\":["
                    + "{\"status\":2,\"tips\":\"填写店铺信息\"},{\"status\":1,\"tips\":\"上传资质\"},{\"status\":0,\"tips\":\"等待审核\"}]}}");
            OnlineShopActivity shop = Robolectric.buildActivity(OnlineShopActivity.class).setup().get();
            android.view.ViewGroup steps = shop.findViewById(R.id.feed_container);
            MainLooper.await(() -> steps.getChildCount() == 3);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            TextView last = steps.getChildAt(2).findViewById(R.id.feed_text);
            assertEquals("等待审核", last.getText().toString());
            assertTrue(last.getGlobalVisibleRect(new android.graphics.Rect()));
            // A first step with status 2 also fetches the shop's data: that call ends here, not in the next test.
            java.lang.reflect.Field http = com.valravel.ebai.net.BaseOkHttpClient.class.getDeclaredField("mHttpClient");
            http.setAccessible(true);
            okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) http.get(com.baidu.lbs.xinlingshou.net.http.NetInterface.mOkHttpClient);
            MainLooper.await(() -> servers.received.containsKey("/crm/getselfcheckinshopinfo") && client.dispatcher().runningCallsCount() == 0);
        }
    }
}
