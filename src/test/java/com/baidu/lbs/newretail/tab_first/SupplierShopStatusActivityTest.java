package com.baidu.lbs.newretail.tab_first;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.lbs.comwmlib.net.BaseOkHttpClient;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.widget.PullToRefreshLayout;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import java.io.File;
import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The earlier list of the supplier's shops that are not open, page by page. */
@RunWith(RobolectricTestRunner.class)
public class SupplierShopStatusActivityTest {

    private static final String PATH = "crm/mobile/supplier/suppliershopstatusv1";

    @Test
    public void aFailedLoadMoreAsksForTheSamePageAgain() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try (AppServers servers = new AppServers()) {
            StringBuilder page = new StringBuilder("{\"errno\":0,\"data\":{\"total\":20,\"shop_list\":[");
            for (int i = 0; i < 10; i++) {
                page.append(i > 0 ? "," : "").append("{\"wid\":\"").append(i).append("\",\"name\":\"店").append(i).append("\",\"proxy_business_state\":\"1\"}");
            }
            String answer = page.append("]}}").toString();
            servers.answer(PATH, answer);
            Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
            http.setAccessible(true);
            OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
            SupplierShopStatusActivity screen = Robolectric.buildActivity(SupplierShopStatusActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), SupplierShopStatusActivity.class)).setup().visible().get();
            PullToRefreshRecyclerView list = screen.findViewById(R.id.list_book_status);
            Field listener = PullToRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            PullToRefreshLayout.OnRefreshListener pull = (PullToRefreshLayout.OnRefreshListener) listener.get(list);
            MainLooper.await(() -> list.getAdapter().getItemCount() > 10);
            // The next page fails, then comes back: the retry asks for page 2 again.
            new File(servers.data, PATH).delete();
            servers.received.clear();
            pull.onLoadMore(list);
            MainLooper.await(() -> servers.received.containsKey("/" + PATH) && client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
            // The client keeps answers for two seconds; a retry made later than that reaches the server.
            client.cache().evictAll();
            servers.answer(PATH, answer);
            servers.received.clear();
            pull.onLoadMore(list);
            MainLooper.await(() -> servers.received.containsKey("/" + PATH) && client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
            assertTrue(servers.received.get("/" + PATH), servers.received.get("/" + PATH).contains("pageNum=2"));
        } finally {
            LoginManager.getInstance().setShopInfo(null);
        }
    }
}
