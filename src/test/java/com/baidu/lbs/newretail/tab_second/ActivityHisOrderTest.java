package com.baidu.lbs.newretail.tab_second;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.xinlingshou.widget.TitleTabView;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.comwmlib.net.BaseOkHttpClient;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import appservers.AppServers;

import java.lang.reflect.Field;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ActivityHisOrderTest {

    @Test
    public void aScreenRestoredAfterItsProcessWasKilledStillTitlesItsDay() throws Exception {
        CalendarInfo day = new CalendarInfo();
        day.year = 2024;
        day.month = 3;
        day.day = 7;
        ActivityHisOrder.showHistoryOrder(RuntimeEnvironment.getApplication(), day);
        Intent started = MainLooper.started(ActivityHisOrder.class);
        // A new process: the static handoff and the shop detail loaded in memory are gone.
        Field handoff = ActivityHisOrder.class.getDeclaredField("mCalendarInfo");
        handoff.setAccessible(true);
        handoff.set(null, null);
        ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        ActivityHisOrder screen = Robolectric.buildActivity(ActivityHisOrder.class, started).setup().get();
        assertEquals("3.7日订单", ((TextView) screen.findViewById(R.id.img_title)).getText().toString());
    }

    @Test
    public void theNextPageAsksTheServerForPageTwo() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        String path = "/crm/mobile/order/getoldorderlistv1";
        Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
        http.setAccessible(true);
        OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
        try (AppServers servers = new AppServers()) {
            servers.answer(path.substring(1), "{\"errno\":0,\"data\":{\"order_count\":2,\"total_price\":\"9\",\"order_list\":[{\"order_basic\":{\"order_id\":\"o1\"}}]}}");
            CalendarInfo day = new CalendarInfo();
            day.year = 2024;
            day.month = 3;
            day.day = 7;
            ActivityHisOrder.showHistoryOrder(RuntimeEnvironment.getApplication(), day);
            ActivityHisOrder screen = Robolectric.buildActivity(ActivityHisOrder.class, MainLooper.started(ActivityHisOrder.class)).setup().get();
            MainLooper.await(() -> servers.received.containsKey(path) && client.dispatcher().runningCallsCount() == 0);
            screen.mPresenter.loadNextPage();
            MainLooper.await(() -> servers.received.get(path).contains("page=2") && client.dispatcher().runningCallsCount() == 0);
            assertTrue(servers.received.get(path), servers.received.get(path).contains("page=2"));
        } finally {
            LoginManager.getInstance().setShopInfo(null);
        }
    }

    @Test
    public void theStarTabAsksForTheStarShopsOrders() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.historyOrderSection = new ShopInfoTrade.HisOrderSection(detail.shopTrade);
        detail.shopTrade.historyOrderSection.create_type = 4;
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        String path = "/crm/mobile/order/getoldorderlistv1";
        Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
        http.setAccessible(true);
        OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
        try (AppServers servers = new AppServers()) {
            servers.answer(path.substring(1), "{\"errno\":0,\"data\":{\"order_count\":0,\"total_price\":\"0\",\"order_list\":[]}}");
            CalendarInfo day = new CalendarInfo();
            day.year = 2024;
            day.month = 3;
            day.day = 7;
            ActivityHisOrder.showHistoryOrder(RuntimeEnvironment.getApplication(), day);
            ActivityHisOrder screen = Robolectric.buildActivity(ActivityHisOrder.class, MainLooper.started(ActivityHisOrder.class)).setup().get();
            MainLooper.await(() -> servers.received.containsKey(path) && client.dispatcher().runningCallsCount() == 0);
            servers.received.clear();
            // The second shop tab, 饿了么星选.
            ((TitleTabView) screen.findViewById(R.id.tabview)).getChildAt(1).performClick();
            MainLooper.await(() -> servers.received.containsKey(path) && client.dispatcher().runningCallsCount() == 0);
            assertTrue(servers.received.get(path), servers.received.get(path).contains("shop_from=1&"));
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
            LoginManager.getInstance().setShopInfo(null);
        }
    }
}
