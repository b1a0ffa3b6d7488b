package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Special business hours: switched off and saved, or switched on and asked for a reason first. */
@RunWith(RobolectricTestRunner.class)
public class ShopBusinessHoursSpecialActivityTest {
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout";
    private AppServers gateway;
    private ShopBusinessHoursSpecialActivity activity;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBusinessHoursSpecialActivity.class)
                .putExtra("businessHourMo", "{\"isglobal\":\"0\",\"specialBusinessTimeStatus\":\"0\"}");
        activity = Robolectric.buildActivity(ShopBusinessHoursSpecialActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void specialHoursSwitchedOffAreSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("0", new JSONObject(gateway.received.get(SAVE)).getString("specialBusinessTimeStatus"));
    }

    @Test
    public void specialHoursSwitchedOnNeedAReason() {
        ((CheckBox) activity.findViewById(R.id.cb_auto_accept)).setChecked(true);
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        assertTrue(toasts().contains("请输入启用原因"));
        assertNull(gateway.received.get(SAVE));
    }

    @Test
    public void switchedOnTheEntryShowsItsDateRowsWithTheirTexts() {
        ((CheckBox) activity.findViewById(R.id.cb_auto_accept)).setChecked(true);
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        android.view.View start = activity.findViewById(R.id.rv_timestartcontent_right);
        TextView date = activity.findViewById(R.id.tv_timestartcontent_right_time);
        assertTrue(start.getHeight() > 0 && start.hasOnClickListeners());
        assertEquals(start, date.getParent());
        assertEquals("选择生效时间", date.getText().toString());
    }

    @Test
    public void anEntryWithoutHoursIsShownAndTakesTheTypeTapped() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBusinessHoursSpecialActivity.class)
                .putExtra("businessHourMo", "{\"specialBusinessTimeStatus\":\"1\",\"specialBusinessTimeList\":"
                        + "\"[{\\\"reason\\\":\\\"装修\\\",\\\"businessHour\\\":null}]\"}");
        activity = Robolectric.buildActivity(ShopBusinessHoursSpecialActivity.class, intent).setup().get();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        TextView allDay = activity.findViewById(R.id.tv_shoptimedaily_timeslot_all);
        allDay.performClick();
        org.robolectric.shadows.ShadowLooper.idleMainLooper();
        assertTrue(activity.<TextView>findViewById(R.id.tv_shoptimedaily_timeslot_all).isSelected());
    }

    @Test
    public void anEntryWithoutHoursIsSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBusinessHoursSpecialActivity.class)
                .putExtra("businessHourMo", "{\"specialBusinessTimeStatus\":\"1\",\"specialBusinessTimeList\":"
                        + "\"[{\\\"reason\\\":\\\"装修\\\",\\\"businessHour\\\":null,\\\"dateRange\\\":{"
                        + "\\\"startYear\\\":\\\"2030\\\",\\\"startMonth\\\":\\\"1\\\",\\\"startDay\\\":\\\"1\\\","
                        + "\\\"endYear\\\":\\\"2030\\\",\\\"endMonth\\\":\\\"1\\\",\\\"endDay\\\":\\\"2\\\"}}]\"}");
        activity = Robolectric.buildActivity(ShopBusinessHoursSpecialActivity.class, intent).setup().get();
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertEquals("1", new JSONObject(gateway.received.get(SAVE)).getString("specialBusinessTimeStatus"));
    }
}
