package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The coupon form the guest plan's "send coupons" button opens. */
@RunWith(RobolectricTestRunner.class)
public class GuestSeekerCouponCreateActivityTest {

    private AppServers servers;

    @Before
    public void answerTheDefaults() throws Exception {
        servers = new AppServers();
        servers.answer("marketing", "{\"errno\":0,\"data\":{\"coupon_name\":\"新客券\",\"coupon_amount_recom\":\"5\","
                + "\"coupon_send_recom\":\"100\",\"coupon_use_recom\":\"30\",\"is_support_conflict_coupon\":1,\"city_shop_list\":[]}}");
    }

    @After
    public void close() {
        servers.close();
    }

    private GuestSeekerCouponCreateActivity open() throws Exception {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GuestSeekerCouponCreateActivity.class);
        GuestSeekerCouponCreateActivity form = Robolectric.buildActivity(GuestSeekerCouponCreateActivity.class, intent).setup().visible().get();
        TextView amount = form.findViewById(R.id.my_coupon_type_price);
        MainLooper.await(() -> amount.isShown() && amount.getWidth() > 0);
        return form;
    }

    @Test
    public void theAmountRowShowsItsValueAndATapOpensTheAmountWheel() throws Exception {
        GuestSeekerCouponCreateActivity form = open();
        assertEquals("5元", ((TextView) form.findViewById(R.id.my_coupon_type_price)).getText().toString());
        View row = form.findViewById(R.id.guest_seeker_coupon_price);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0 && form.findViewById(R.id.publish_tv).isShown());
        row.performClick();
        PopupWindow wheel = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(wheel != null && wheel.isShowing());
    }

    @Test
    public void theShareRowOffersRowsAsTallAsCancelAndTakesTheTappedOne() throws Exception {
        GuestSeekerCouponCreateActivity form = open();
        form.findViewById(R.id.guest_seeker_coupon_factor_wrap).performClick();
        PopupWindow pop = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.listview);
        MainLooper.await(() -> list.getChildCount() == 2);
        assertTrue(list.getChildAt(1).getHeight() >= pop.getContentView().findViewById(R.id.cancel).getHeight());
        list.performItemClick(list.getChildAt(1), 1, 1);
        assertFalse(pop.isShowing());
        assertEquals("互斥", ((TextView) form.findViewById(R.id.guest_seeker_coupon_factor_setting)).getText().toString());
    }
}
