package com.baidu.lbs.newretail.tab_fourth.shop_business;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.widget.ListView;
import android.widget.TextView;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.xinlingshou.R;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The earlier delivery settings (opened from the earlier shop settings): its time ranges are rows that can be removed. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBaiduSendTest {

    @After
    public void clear() {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
    }

    @Test
    public void theDeliveryTimeRangesShowAndOneIsRemovedByItsDeleteIcon() {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopBasic\":{},"
                + "\"shopTrade\":{\"takeoutDispatchTime\":{\"isglobal\":\"0\",\"value\":\"08:00-12:00,14:00-20:00\"}}}", ShopInfoDetail.class));
        ActivityBaiduSend screen = Robolectric.buildActivity(ActivityBaiduSend.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView times = screen.findViewById(R.id.listview_send_time);
        assertEquals(2, times.getChildCount());
        assertEquals("14:00", ((TextView) times.getChildAt(1).findViewById(R.id.order_img_start)).getText().toString());
        times.getChildAt(0).findViewById(R.id.order_img_delete).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertEquals(1, times.getAdapter().getCount());
    }

    @Test
    public void aTimeRangeWithoutItsEndIsLeftOutAndTheScreenOpens() {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopBasic\":{},"
                + "\"shopTrade\":{\"takeoutDispatchTime\":{\"isglobal\":\"0\",\"value\":\"08:00-12:00,14:00\"}}}", ShopInfoDetail.class));
        ActivityBaiduSend screen = Robolectric.buildActivity(ActivityBaiduSend.class).setup().visible().get();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView times = screen.findViewById(R.id.listview_send_time);
        assertEquals(1, times.getAdapter().getCount());
    }
}
