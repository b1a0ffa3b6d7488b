package com.baidu.lbs.xinlingshou.onlineshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.graphics.Rect;
import android.view.ViewGroup;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier open-shop steps (opened when the earlier sign-in answers 1111): steps, open button and logout show. */
@RunWith(RobolectricTestRunner.class)
public class OnlineShopActivityTest {

    @Test
    public void stepsShowAndTheOpenButtonSendsTheRequest() throws Exception {
        PlatformEnvironmentManager env = PlatformEnvironmentManager.getInstance();
        String protocol = env.getCrmProtocol();
        String domain = env.getCrmDomain();
        try (AppServers servers = new AppServers()) {
            env.setCrmProtocol("http://");
            env.setCrmDomain(servers.url().substring("http://".length()));
            servers.answer("crm/getselfcheckinfeed", "{\"errno\":0,\"data\":{\"is_can_onlineshop\":\"1\",\"onlineshop_tips\":\"立即上线\",\"feed_list\":["
                    + "{\"status\":2,\"tips\":\"填写店铺信息\"},{\"status\":1,\"tips\":\"上传资质\"},{\"status\":0,\"tips\":\"等待审核\"},{\"status\":0,\"tips\":\"开店成功\"}]}}");
            OnlineShopActivity shop = Robolectric.buildActivity(OnlineShopActivity.class).setup().get();
            ViewGroup steps = shop.findViewById(R.id.online_feed_list_container);
            TextView open = shop.findViewById(R.id.online_open_shop);
            MainLooper.await(() -> steps.getChildCount() == 4 && open.isShown());
            org.robolectric.shadows.ShadowLooper.idleMainLooper();

            TextView last = steps.getChildAt(3).findViewById(R.id.online_feed_tips);
            assertEquals("开店成功", last.getText().toString());
            assertTrue(last.getGlobalVisibleRect(new Rect()));
            assertTrue(shop.findViewById(R.id.logout_tv).getGlobalVisibleRect(new Rect()));
            assertEquals("立即上线", open.getText().toString());
            open.performClick();
            MainLooper.await(() -> servers.received.containsKey("/crm/selfonlineshop"));
            assertTrue(servers.received.containsKey("/crm/selfonlineshop"));
        } finally {
            env.setCrmProtocol(protocol);
            env.setCrmDomain(domain);
        }
    }
}
