package com.baidu.lbs.newretail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.baidu.lbs.net.type.OrderInfo$OrderBasic;
import com.baidu.lbs.net.type.OrderInfo$StoreInfo;
import com.baidu.lbs.xinlingshou.OrderMapActivity;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.ActivityUserEvaluate;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import com.baidu.lbs.newretail.common_function.orderlist.order_new.ActivityAutoAcceptFrontError;
import com.baidu.lbs.newretail.common_function.orderlist.order_new.ViewAutoFrontAcceptError;
import com.baidu.lbs.newretail.demo.DemoActivity;
import com.baidu.lbs.newretail.tab_first.NewOrderFragment;
import android.support.v4.app.FragmentActivity;
import com.baidu.lbs.newretail.demo.DemoRecyclerviewActivity;
import com.baidu.lbs.xinlingshou.R;
import com.ralbevo.jinyuaniwm.lqlibrary.pulltorefresh.NicePullToRefreshRecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** Earlier-version screens brought into the build open as their own code opens them. */
@RunWith(RobolectricTestRunner.class)
public class BroughtInScreensTest {

    @Test
    public void theDemoListOpensFromTheDemoScreensList() {
        DemoActivity demos = Robolectric.buildActivity(DemoActivity.class).setup().get();
        ListView names = (ListView) ((android.view.ViewGroup) demos.findViewById(android.R.id.content)).getChildAt(0);
        assertTrue(shadowOf(names).performItemClick(3));
        Intent started = shadowOf(demos).getNextStartedActivity();
        assertEquals(DemoRecyclerviewActivity.class.getName(), started.getComponent().getClassName());
        DemoRecyclerviewActivity page = Robolectric.buildActivity(DemoRecyclerviewActivity.class, started).setup().get();
        NicePullToRefreshRecyclerView rows = page.findViewById(R.id.container_rv);
        RecyclerView recycler = rows.getRefreshableView().getRecyclerView();
        assertEquals(12, recycler.getAdapter().getItemCount());
    }

    @Test
    public void theOrderMapShowsTheCustomerPanelForTheOrderItIsGiven() {
        OrderInfo$OrderBasic order = new OrderInfo$OrderBasic(new com.baidu.lbs.net.type.OrderInfo());
        order.order_index = "17";
        order.distance = "1.2km";
        order.user_address = "Garden Road 8";
        order.user_address_lat = "39.91";
        order.user_address_lng = "116.41";
        order.shop_info = new OrderInfo$StoreInfo();
        order.shop_info.shop_address = "Market Street 1";
        order.shop_info.location_shop = "116.40,39.90";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderMapActivity.startOrderMapActivity(caller, true, false, order);
        Intent started = shadowOf(caller).getNextStartedActivity();
        OrderMapActivity map = Robolectric.buildActivity(OrderMapActivity.class, started).setup().visible().get();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, map.findViewById(R.id.btn_out_card_view).getVisibility());
        assertEquals(View.GONE, map.findViewById(R.id.order_map_baidu_deliver_main_layout).getVisibility());
        assertEquals("#17", ((TextView) map.findViewById(R.id.btn_out_order_num_view)).getText().toString());
        assertEquals("Garden Road 8", ((TextView) map.findViewById(R.id.order_map_baidu_deliver_user_address)).getText().toString());
    }

    @Test
    public void theOrderMapsNavigateButtonStartsLocating() throws Exception {
        OrderInfo$OrderBasic order = new OrderInfo$OrderBasic(new com.baidu.lbs.net.type.OrderInfo());
        order.user_address = "Garden Road 8";
        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        OrderMapActivity.startOrderMapActivity(caller, true, false, order);
        OrderMapActivity map = Robolectric.buildActivity(OrderMapActivity.class, shadowOf(caller).getNextStartedActivity()).setup().visible().get();
        ShadowLooper.idleMainLooper();
        map.findViewById(R.id.btn_out_baidu_map_navigation_view).performClick();
        java.lang.reflect.Field client = OrderMapActivity.class.getDeclaredField("mLocationClient");
        client.setAccessible(true);
        assertTrue(((com.baidu.location.LocationClient) client.get(map)).isStarted());
    }

    @Test
    public void theEarlierEvaluationScreenShowsTheCommentsItLoads() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"average_score\":\"4.5\",\"total\":1,\"real_total\":\"1\","
                + "\"comment_list\":[{\"comment_id\":\"c1\",\"user_name\":\"Wang\",\"shop_id\":\"s1\",\"order_commentList\":"
                + "[{\"comment_id\":\"oc1\",\"content\":\"Fresh fruit\",\"star_level\":5,\"create_time\":\"2026-12-01\",\"can_reply\":1}]}]}}");
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try {
            ActivityUserEvaluate page = Robolectric.buildActivity(ActivityUserEvaluate.class).setup().visible().get();
            TextView[] content = new TextView[1];
            MainLooper.await(() -> (content[0] = page.findViewById(R.id.tv_user_comment)) != null && content[0].isShown());
            assertEquals("Fresh fruit", content[0].getText().toString());
            assertEquals("Wang", ((TextView) page.findViewById(R.id.tv_user_tel)).getText().toString());
            assertEquals("4.5", ((TextView) page.findViewById(R.id.tv_shop_score)).getText().toString());
            assertEquals("shop_id=s1&page_num=1&nonempty=1&reply_status=-1&level=-1", servers.received.get("/crm/getelecommentlist"));
        } finally {
            LoginManager.getInstance().setShopInfo(null);
            servers.close();
        }
    }

    @Test
    public void theEarlierNewOrderTabShowsItsTabsAndTheEmptyNewOrderList() throws Exception {
        AppServers servers = new AppServers();
        servers.answer("crm/mobile/order/neworderlistv1", "{\"errno\":0,\"data\":{\"order_count\":0,\"order_list\":[]}}");
        try {
            FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().visible().get();
            NewOrderFragment tab = new NewOrderFragment();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).commitNow();
            View empty = tab.getView().findViewById(R.id.new_order_view);
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/order/neworderlistv1") && shown(empty, "NoticeEmptyView"));
            assertTrue(shown(empty, "NoticeEmptyView"));
            assertEquals(View.INVISIBLE, tab.getView().findViewById(R.id.order_notice_view).getVisibility());
            assertTrue(tab.getView().findViewById(R.id.title_tab_view).isShown());
        } finally {
            servers.close();
        }
    }

    @Test
    public void theFailedAutoAcceptBannersPromptOpensManualAccepting() {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        ViewAutoFrontAcceptError banner = new ViewAutoFrontAcceptError(host);
        banner.findViewById(R.id.tv_todo).performClick();
        assertEquals(ActivityAutoAcceptFrontError.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
    }

    private static boolean shown(View view, String type) {
        if (view.getClass().getSimpleName().equals(type)) {
            return view.isShown();
        }
        boolean found = false;
        for (int i = 0; view instanceof android.view.ViewGroup && i < ((android.view.ViewGroup) view).getChildCount(); i++) {
            found |= shown(((android.view.ViewGroup) view).getChildAt(i), type);
        }
        return found;
    }
}
