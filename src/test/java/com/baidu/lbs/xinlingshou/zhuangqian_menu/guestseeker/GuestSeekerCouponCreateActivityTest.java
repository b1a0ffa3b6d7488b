package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon form the guest plan's "send coupons" button opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestSeekerCouponCreateActivityTest {

    @Test
    public void theAmountRowShowsItsValueAndATapOpensTheAmountWheel() throws Exception {
        PlatformEnvironmentManager env = PlatformEnvironmentManager.getInstance();
        String protocol = env.getCrmProtocol();
        String domain = env.getCrmDomain();
        try (AppServers servers = new AppServers()) {
            env.setCrmProtocol("http://");
            env.setCrmDomain(servers.url().substring("http://".length()));
            servers.answer("marketing", "{\"errno\":0,\"data\":{\"coupon_name\":\"新客券\",\"coupon_amount_recom\":\"5\","
                    + "\"coupon_send_recom\":\"100\",\"coupon_use_recom\":\"30\",\"is_support_conflict_coupon\":1,\"city_shop_list\":[]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuestSeekerCouponCreateActivity.class);
            GuestSeekerCouponCreateActivity form = Robolectric.buildActivity(GuestSeekerCouponCreateActivity.class, intent).setup().visible().get();
            TextView amount = form.findViewById(R.id.my_coupon_type_price);
            MainLooper.await(() -> amount.isShown() && amount.getWidth() > 0);
            assertEquals("5元", amount.getText().toString());
            View row = form.findViewById(R.id.guest_seeker_coupon_price);
            assertTrue(row.getWidth() > 0 && row.getHeight() > 0 && form.findViewById(R.id.publish_tv).isShown());
            row.performClick();
            PopupWindow wheel = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
            assertTrue(wheel != null && wheel.isShowing());
        } finally {
            env.setCrmProtocol(protocol);
            env.setCrmDomain(domain);
        }
    }
}
