package com.baidu.lbs.newretail.tab_second;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.CalendarInfo;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import java.lang.reflect.Field;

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
}
