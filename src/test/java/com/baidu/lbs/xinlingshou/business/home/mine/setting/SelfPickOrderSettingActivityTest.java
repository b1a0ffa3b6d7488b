package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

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

/** Self pick-up settings ("/mine/selfpickordersetting"): the stored settings are shown and saved back. */
@RunWith(RobolectricTestRunner.class)
public class SelfPickOrderSettingActivityTest {
    private static final String READ = "mtop.eleme.newretail.shop.admin.ebai.takeout.getshoptakeoutinfo";
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.app.takeoutsetting.infosave";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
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

    private SelfPickOrderSettingActivity open(String timeList) throws Exception {
        gateway.answer(READ, "{\"code\":\"0\",\"data\":{\"shopTrade\":{\"selfFetch\":{\"value\":\"1\"},"
                + "\"selfPickMnyStart\":{\"value\":\"20\"},\"abortTime\":{\"value\":\"18:00\"},"
                + "\"selfPickBookingRangeStr\":{\"value\":{\"start\":\"0\",\"end\":\"2\"}},"
                + "\"selfPickTimeList\":{\"value\":" + timeList + "}}}}");
        SelfPickOrderSettingActivity activity = Robolectric.buildActivity(SelfPickOrderSettingActivity.class).setup().get();
        TextView cutoff = activity.findViewById(R.id.tv_limit_order_time_content);
        MainLooper.await(() -> "18:00".equals(cutoff.getText().toString()));
        return activity;
    }

    @Test
    public void theStoredSettingsAreShownAndSaved() throws Exception {
        SelfPickOrderSettingActivity activity = open("[{\"start\":\"09:00\",\"end\":\"21:00\"}]");
        assertEquals("20", ((TextView) activity.findViewById(R.id.et_start_price_title)).getText().toString());
        assertEquals("18:00", ((TextView) activity.findViewById(R.id.tv_limit_order_time_content)).getText().toString());

        gateway.answer(SAVE, "{\"code\":\"0\",\"message\":\"\"}");
        activity.findViewById(R.id.tv_save).performClick();
        MainLooper.await(() -> toasts().contains("保存成功"));
        assertTrue(toasts().toString(), toasts().contains("保存成功"));
        JSONObject sent = new JSONObject(gateway.received.get(SAVE));
        assertEquals("20", sent.getString("selfPickMnyStart"));
        assertEquals("0,2", sent.getString("selfPickBookingRangeStr"));
        assertEquals("18:00", sent.getString("abortTime"));
    }

    @Test
    public void aPriceCanBeTypedWhenTheServerSentNone() throws Exception {
        gateway.answer(READ, "{\"code\":\"0\",\"data\":{\"shopTrade\":{\"abortTime\":{\"value\":\"18:00\"}}}}");
        SelfPickOrderSettingActivity activity = Robolectric.buildActivity(SelfPickOrderSettingActivity.class).setup().get();
        TextView cutoff = activity.findViewById(R.id.tv_limit_order_time_content);
        MainLooper.await(() -> "18:00".equals(cutoff.getText().toString()));
        TextView price = activity.findViewById(R.id.et_start_price_title);
        price.setText("15");
        assertEquals("15", price.getText().toString());
    }

    @Test
    public void withoutPickUpTimesNothingIsSaved() throws Exception {
        SelfPickOrderSettingActivity activity = open("[]");
        activity.findViewById(R.id.tv_save).performClick();
        assertTrue(toasts().toString(), toasts().contains("请设置可自提时间段"));
        assertNull(gateway.received.get(SAVE));
    }

    @Test
    public void theAddTimesRowShowsAndAddsARange() throws Exception {
        SelfPickOrderSettingActivity activity = open("[{\"start\":\"09:00\",\"end\":\"21:00\"}]");
        android.view.View add = activity.findViewById(R.id.ll_add_can_self_pick_times);
        assertTrue(add.isShown() && add.getHeight() > 0);
        add.performClick();
        assertEquals(2, ((android.view.ViewGroup) activity.findViewById(R.id.ll_can_self_pick_times_container)).getChildCount());
    }
}
