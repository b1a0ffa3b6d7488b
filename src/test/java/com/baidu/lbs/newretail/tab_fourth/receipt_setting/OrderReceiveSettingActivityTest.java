package com.baidu.lbs.newretail.tab_fourth.receipt_setting;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.baidu.lbs.comwmlib.net.BaseOkHttpClient;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.common_function.manager.ManagerAutoAcceptFront;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import java.lang.reflect.Field;
import java.util.ArrayList;

import okhttp3.OkHttpClient;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The earlier order-taking settings: the switch for taking orders by themselves. */
@RunWith(RobolectricTestRunner.class)
public class OrderReceiveSettingActivityTest {

    @Test
    public void aFailedSwitchOffBringsTheSwitchBack() throws Exception {
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
        try (AppServers servers = new AppServers()) {
            ManagerAutoAcceptFront.getInstance().setAutoAcceptFront(true);
            OrderReceiveSettingActivity screen = Robolectric.buildActivity(OrderReceiveSettingActivity.class).setup().visible().get();
            View autoAccept = screen.findViewById(R.id.iv_checkbox);
            autoAccept.performClick();
            ArrayList<View> ok = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
            ok.get(0).performClick();
            Field http = BaseOkHttpClient.class.getDeclaredField("mHttpClient");
            http.setAccessible(true);
            OkHttpClient client = (OkHttpClient) http.get(NetInterface.mOkHttpClient);
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/shop/updateshopv1") && client.dispatcher().runningCallsCount() == 0);
            ShadowLooper.idleMainLooper();
            assertEquals(View.GONE, screen.findViewById(R.id.cl_loading).getVisibility());
            assertEquals(View.VISIBLE, autoAccept.getVisibility());
        } finally {
            LoginManager.getInstance().setShopInfo(null);
        }
    }
}
