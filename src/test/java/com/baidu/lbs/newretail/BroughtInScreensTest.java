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

import com.baidu.lbs.newretail.demo.DemoActivity;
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
}
