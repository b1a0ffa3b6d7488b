package com.baidu.lbs.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CreateCouponActivity;
import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Screens that a page in the message list's web view opens through the earlier jump links. */
@RunWith(RobolectricTestRunner.class)
public class EarlierWebJumpScreensTest {
    private static final String LIMIT = "{\"lower_limit\":1,\"upper_limit\":30,\"suggest_price\":5,\"tip\":\"1-30\"}";
    private AppServers servers;
    private String protocol;
    private String domain;

    @Before
    public void signInAndAnswer() throws Exception {
        servers = new AppServers();
        protocol = PlatformEnvironmentManager.getInstance().getCrmProtocol();
        domain = PlatformEnvironmentManager.getInstance().getCrmDomain();
        PlatformEnvironmentManager.getInstance().setCrmProtocol("http://");
        PlatformEnvironmentManager.getInstance().setCrmDomain(servers.url().substring("http://".length()));
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
    }

    @After
    public void close() {
        LoginManager.getInstance().setShopInfo(null);
        PlatformEnvironmentManager.getInstance().setCrmProtocol(protocol);
        PlatformEnvironmentManager.getInstance().setCrmDomain(domain);
        servers.close();
    }

    /** The page's link, as the message web page's client hands it to the jump manager. */
    private <T extends Activity> T jump(String link, Class<T> screen) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().get();
        // The manager keeps the application it was first loaded with; each test has its own.
        java.lang.reflect.Field context = JumpByUrlManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        JumpByUrlManager.jumpByUrl(link, web.mWebView);
        Intent started = MainLooper.started(screen);
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    @Test
    public void theCouponFormShowsTheSuggestedAmountAndSwitchesTheValidityMode() throws Exception {
        servers.answer("marketing/mobile/createcouponsuggest", "{\"errno\":0,\"data\":{\"activity_name\":\"Spring\","
                + "\"coupon_type_name\":\"Coupon\",\"limit_tip_list\":{\"day_limit\":30,\"receive_day_limit\":20,"
                + "\"amount_limit\":" + LIMIT + ",\"use_rule\":" + LIMIT + ",\"coupon_start_time\":" + LIMIT
                + ",\"coupon_end_time\":" + LIMIT + ",\"sum_stock_limit\":" + LIMIT + ",\"day_stock_limit\":" + LIMIT + "}}}");
        CreateCouponActivity form = jump("shopkeeper://native?pageName=createZhiLingCoupon", CreateCouponActivity.class);
        TextView amount = form.findViewById(R.array.coupon_create_header_amount);
        MainLooper.await(() -> amount.getText().length() > 0);
        assertEquals("5", amount.getText().toString());
        assertEquals("activity_type=1", servers.received.get("/marketing/mobile/createcouponsuggest"));

        ((RadioButton) form.findViewById(R.array.coupon_valid_after_activity)).performClick();
        assertEquals(form.getResources().getColor(R.color.black_1),
                ((TextView) form.findViewById(R.id.my_marketing_coupon_create_period2)).getCurrentTextColor());
        ((RadioButton) form.findViewById(R.array.coupon_valid_since_receiving)).performClick();
        assertEquals(form.getResources().getColor(R.color.gray_2),
                ((TextView) form.findViewById(R.id.my_marketing_coupon_create_period2)).getCurrentTextColor());
    }
}
