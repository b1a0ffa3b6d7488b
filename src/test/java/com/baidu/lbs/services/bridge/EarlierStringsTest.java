package com.baidu.lbs.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityAccount;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityDevice;
import com.baidu.lbs.widget.netstateview.BasicNetView;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Earlier-version strings whose literal ids fall on this build's drawable type read their texts. */
@RunWith(RobolectricTestRunner.class)
public class EarlierStringsTest {
    private AppServers servers;

    @Before
    public void signIn() throws Exception {
        servers = new AppServers();
        PlatformEnvironmentManager.getInstance().setCrmProtocol("http://");
        PlatformEnvironmentManager.getInstance().setCrmDomain(servers.url().substring("http://".length()));
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
    }

    @After
    public void close() {
        LoginManager.getInstance().setShopInfo(null);
        servers.close();
    }

    @Test
    public void theEarlierHomesNewOrderNoticeIsTitledWithTheAppName() throws Exception {
        servers.answer("order/notice", "{\"errno\":0,\"data\":{\"shop_auto_order_num\":2}}");
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().get();
        java.lang.reflect.Field context = JumpByUrlManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=orderManagement&orderType=1", web.mWebView);
        Robolectric.buildActivity(HomeActivity.class, MainLooper.started(HomeActivity.class)).setup().visible();
        NotificationManager notices = (NotificationManager) web.getSystemService(Context.NOTIFICATION_SERVICE);
        try {
            MainLooper.await(() -> !shadowOf(notices).getAllNotifications().isEmpty());
            Notification notice = shadowOf(notices).getAllNotifications().get(0);
            assertEquals("零售商家版", shadowOf(notice).getContentTitle().toString());
            assertEquals("您有2个新订单", shadowOf(notice).getContentText().toString());
        } finally {
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierDeviceListSaysWhenNoDeviceIsSignedIn() throws Exception {
        servers.answer("crm/getdevicelist", "{\"errno\":0,\"data\":{\"device_count\":0,\"device\":[]}}");
        Intent account = new Intent(RuntimeEnvironment.getApplication(), ActivitySecurityAccount.class);
        account.putExtra("phone_num", "13812345678");
        ActivitySecurityAccount screen = Robolectric.buildActivity(ActivitySecurityAccount.class, account).setup().visible().get();
        screen.findViewById(R.id.login_device_layout).performClick();
        ActivitySecurityDevice devices = Robolectric.buildActivity(ActivitySecurityDevice.class,
                MainLooper.started(ActivitySecurityDevice.class)).setup().visible().get();
        BasicNetView empty = devices.findViewById(R.id.net_view);
        MainLooper.await(() -> empty.isShown());
        assertEquals("暂无数据", empty.getTextView().getText().toString());
    }
}
