package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Business hours: the page shows what the gateway holds and hands it to the daily editor, which saves. */
@RunWith(RobolectricTestRunner.class)
public class ShopBusinessHoursActivityTest {
    private static final String READ = "mtop.eleme.newretail.shop.admin.ebai.h5.store.getTakeoutOpenTime";
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout";
    private static final String NORMAL = "[{\\\"mode\\\":\\\"1\\\",\\\"businessHour\\\":{\\\"type\\\":\\\"1\\\","
            + "\\\"weeks\\\":[1,2,3,4,5],\\\"ranges\\\":[{\\\"startHour\\\":\\\"9\\\",\\\"startMinute\\\":\\\"0\\\","
            + "\\\"endHour\\\":\\\"18\\\",\\\"endMinute\\\":\\\"0\\\"}]}}]";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    /** The texts of the toasts shown; the app's toasts carry their text in their own view. */
    private static java.util.List<String> toasts() {
        java.util.List<String> texts = new java.util.ArrayList<>();
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    @Test
    public void theHoursAreShownAndTheDailyEditorGetsThem() throws Exception {
        gateway.answer(READ, "{\"code\":\"0\",\"data\":{\"isglobal\":\"0\","
                + "\"normalBusinessTimeDesc\":\"周一至周五 09:00-18:00\",\"normalBusinessTimeList\":\"" + NORMAL + "\"}}");
        ShopBusinessHoursActivity activity = Robolectric.buildActivity(ShopBusinessHoursActivity.class).setup().get();
        TextView desc = activity.findViewById(R.id.tv_shoptime_curdesc);
        MainLooper.await(() -> "周一至周五 09:00-18:00".equals(desc.getText().toString()));
        assertEquals("周一至周五 09:00-18:00", desc.getText().toString());
        assertEquals("去修改", ((TextView) activity.findViewById(R.id.tv_shoptime_daistate)).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_lock_content).getVisibility());

        activity.findViewById(R.id.rv_shoptime_daicontent).performClick();
        Intent editor = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopBusinessHoursDailyActivity.class.getName(), editor.getComponent().getClassName());
        assertTrue(editor.getStringExtra("businessHourMo").contains("周一至周五 09:00-18:00"));
    }

    @Test
    public void hoursSharedWithOtherShopsAreLocked() throws Exception {
        gateway.answer(READ, "{\"code\":\"0\",\"data\":{\"isglobal\":\"1\",\"normalBusinessTimeDesc\":\"x\"}}");
        ShopBusinessHoursActivity activity = Robolectric.buildActivity(ShopBusinessHoursActivity.class).setup().get();
        View lock = activity.findViewById(R.id.rv_lock_content);
        MainLooper.await(() -> lock.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, lock.getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.rv_shoptime_daicontent).getVisibility());
    }

    private ShopBusinessHoursDailyActivity daily(String list) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopBusinessHoursDailyActivity.class);
        intent.putExtra("businessHourMo", "{\"isglobal\":\"0\",\"normalBusinessTimeList\":\"" + list + "\"}");
        return Robolectric.buildActivity(ShopBusinessHoursDailyActivity.class, intent).setup().get();
    }

    @Test
    public void theDailyEditorSavesTheWholeList() throws Exception {
        gateway.answer(SAVE, "{}");
        ShopBusinessHoursDailyActivity activity = daily(NORMAL);
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        assertTrue(toasts().contains("保存成功"));
        String sent = new org.json.JSONObject(gateway.received.get(SAVE)).getString("normalBusinessTimeList");
        assertTrue(sent, sent.contains("\"weeks\":[1,2,3,4,5]") && sent.contains("\"endHour\":\"18\""));
    }

    @Test
    public void aTimeSetThroughThePickerIsSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        ShopBusinessHoursDailyActivity activity = daily(NORMAL.replace("\\\"type\\\":\\\"1\\\"", "\\\"type\\\":\\\"2\\\""));
        ShadowLooper.idleMainLooper();
        RecyclerView slots = ((RecyclerView) activity.findViewById(R.id.rv_businessday)).getChildAt(0).findViewById(R.id.rv_shoptimeslot);
        TextView time = slots.getChildAt(0).findViewById(R.id.tv_shoptimeslot_right);
        assertEquals("9:00-18:00", time.getText().toString());
        assertTrue(time.getHeight() > 0);
        time.performClick();
        ShadowLooper.idleMainLooper();
        View picker = ShadowDialog.getLatestDialog().getWindow().getDecorView();
        drag(picker.findViewById(R.id.swv_one).findViewById(R.id.wv_one), -1);
        drag(picker.findViewById(R.id.swv_three).findViewById(R.id.wv_one), 1);
        picker.findViewById(R.id.header_confirm).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("10:00-17:00", ((TextView) slots.getChildAt(0).findViewById(R.id.tv_shoptimeslot_right)).getText().toString());

        activity.findViewById(R.id.btn_timedaily_save).performClick();
        MainLooper.await(activity::isFinishing);
        String sent = new org.json.JSONObject(gateway.received.get(SAVE)).getString("normalBusinessTimeList");
        assertTrue(sent, sent.contains("\"startHour\":\"10\"") && sent.contains("\"endHour\":\"17\""));
    }

    /** Drags a wheel by one row: -1 up to the next value, 1 down to the one before. */
    private static void drag(View wheel, int rows) {
        float from = wheel.getHeight() / 2f;
        float to = from + rows * (((android.view.ViewGroup) wheel).getChildAt(0).getHeight() * 1.25f);
        long now = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 10, from, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 10, MotionEvent.ACTION_MOVE, 10, (from + to) / 2, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 20, MotionEvent.ACTION_MOVE, 10, to, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(now, now + 30, MotionEvent.ACTION_UP, 10, to, 0));
    }

    @Test
    public void overlappingRangesAreNotSaved() {
        ShopBusinessHoursDailyActivity activity = dailyWith(range(9, 18), range(12, 20));
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        assertTrue(toasts().contains("营业时段不能存在重叠"));
        assertTrue(gateway.received.isEmpty());
    }

    private static String range(int startHour, int endHour) {
        return "{\\\"startHour\\\":\\\"" + startHour + "\\\",\\\"startMinute\\\":\\\"0\\\",\\\"endHour\\\":\\\""
                + endHour + "\\\",\\\"endMinute\\\":\\\"0\\\"}";
    }

    private ShopBusinessHoursDailyActivity dailyWith(String range, String range2) {
        return daily("[{\\\"mode\\\":\\\"1\\\",\\\"businessHour\\\":{\\\"type\\\":\\\"1\\\","
                + "\\\"weeks\\\":[1],\\\"ranges\\\":[" + range + "," + range2 + "]}}]");
    }

    @Test
    public void anEarlyMorningRangeInsideAnOvernightOneIsNotSaved() {
        ShopBusinessHoursDailyActivity activity = dailyWith(range(22, 6), range(1, 3));
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        assertTrue(toasts().contains("营业时段不能存在重叠"));
        assertTrue(gateway.received.isEmpty());
    }

    @Test
    public void rangesThatOnlyMeetAtMidnightAreSaved() throws Exception {
        gateway.answer(SAVE, "{}");
        ShopBusinessHoursDailyActivity activity = dailyWith(range(0, 6), range(18, 0));
        activity.findViewById(R.id.btn_timedaily_save).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
    }
}
