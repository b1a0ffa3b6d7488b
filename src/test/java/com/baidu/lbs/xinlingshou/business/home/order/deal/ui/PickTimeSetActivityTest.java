package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The picking-time settings the order settings open: loaded from the shop's settings, switched and saved. */
@RunWith(RobolectricTestRunner.class)
public class PickTimeSetActivityTest {

    private static final String DETAIL = "mtop.eleme.newretail.shop.admin.ebai.ordersetdetail";
    private static final String SAVE = "mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopPromise";

    private static String toast() {
        return ShadowToast.getLatestToast() == null ? null
                : ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }

    private static PickTimeSetActivity open(AppServers gateway, String slices) throws Exception {
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"pickTime\":{\"time\":20,\"predictedShipmentTime\":25,"
                + "\"shipmentPlatformComputing\":0,\"timeRange\":{\"min\":10,\"max\":60},\"sliceShipmentTime\":" + slices + "}}}");
        gateway.answer(SAVE, "{}");
        PickTimeSetActivity activity = Robolectric.buildActivity(PickTimeSetActivity.class).setup().get();
        TextView predicted = activity.findViewById(R.id.tv_pick_time_set);
        MainLooper.await(() -> predicted.length() > 0);
        return activity;
    }

    @Test
    public void switchingToThePlatformsTimesSavesThatAndCloses() throws Exception {
        try (AppServers gateway = new AppServers()) {
            PickTimeSetActivity activity = open(gateway, "[{\"start\":\"08:00\",\"end\":\"12:00\",\"time\":30}]");
            assertEquals("25", ((TextView) activity.findViewById(R.id.tv_pick_time_set)).getText().toString());
            assertTrue(((RadioButton) activity.findViewById(R.id.rb_pick_time_set_autonomy)).isChecked());
            assertEquals(View.VISIBLE, activity.findViewById(R.id.rv_pick_time).getVisibility());

            activity.findViewById(R.id.rb_pick_time_set_platform).performClick();
            assertEquals(View.GONE, activity.findViewById(R.id.rv_pick_time).getVisibility());
            activity.findViewById(R.id.tv_save).performClick();
            MainLooper.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            assertTrue(gateway.received.get(SAVE), gateway.received.get(SAVE).contains("\"shipmentPlatformComputing\":\"1\""));
        }
    }

    @Test
    public void ownTimesAreSavedAsTheirSlots() throws Exception {
        try (AppServers gateway = new AppServers()) {
            PickTimeSetActivity activity = open(gateway, "[{\"start\":\"08:00\",\"end\":\"12:00\",\"time\":30}]");
            activity.findViewById(R.id.tv_save).performClick();
            MainLooper.await(activity::isFinishing);
            assertEquals("保存成功", toast());
            String sent = gateway.received.get(SAVE);
            assertTrue(sent, sent.contains("08:00-12:00-30") && sent.contains("\"shipmentPlatformComputing\":\"0\""));
        }
    }

    @Test
    public void anEmptySlotIsNotSaved() throws Exception {
        try (AppServers gateway = new AppServers()) {
            PickTimeSetActivity activity = open(gateway, "[]");
            activity.findViewById(R.id.tv_save).performClick();
            ShadowLooper.idleMainLooper();
            assertEquals("时间段1不能为空", toast());
            assertFalse(gateway.received.containsKey(SAVE));
            assertFalse(activity.isFinishing());
        }
    }

    private static void lay(PickTimeSetActivity activity) {
        View screen = activity.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2400, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 2400);
    }

    @Test
    public void aTimeAddedByTheAddButtonIsRemovedByItsDeleteIcon() throws Exception {
        try (AppServers gateway = new AppServers()) {
            PickTimeSetActivity activity = open(gateway, "[{\"start\":\"08:00\",\"end\":\"12:00\",\"time\":30}]");
            lay(activity);
            androidx.recyclerview.widget.RecyclerView list = activity.findViewById(R.id.rv_pick_time);
            int rows = list.getAdapter().getItemCount();
            View add = list.findViewById(R.id.ll_add);
            assertTrue(add.getWidth() > 0 && add.getHeight() > 0);
            add.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(rows + 1, list.getAdapter().getItemCount());
            lay(activity);
            View delete = list.getChildAt(1).findViewById(R.id.iv_cancel);
            assertTrue(delete.getWidth() > 0);
            delete.performClick();
            ShadowLooper.idleMainLooper();
            assertEquals(rows, list.getAdapter().getItemCount());
        }
    }
}
