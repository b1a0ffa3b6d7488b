package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Order settings ("/mine/ordersetting"): what the shop's order settings show, and the pick-up call switch. */
@RunWith(RobolectricTestRunner.class)
public class OrderSettingListActivityTest {
    private static final String DETAIL = "mtop.eleme.newretail.shop.admin.ebai.ordersetdetail";
    private static final String SWITCH = "mtop.eleme.newretail.shop.admin.ebai.servicepromise.bindOne";
    private AppServers gateway;
    private OrderSettingListActivity activity;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"shopTakeoutSelfFetch\":{\"show\":\"1\"},"
                + "\"promiseServiceVOList\":[{\"serviceId\":\"77\",\"serviceName\":\"拣货后呼叫骑手\",\"serviceType\":\"30\","
                + "\"signFlag\":\"1\",\"status\":\"0\",\"remark\":\"拣货完成后自动呼叫\"}]}}");
        activity = Robolectric.buildActivity(OrderSettingListActivity.class).setup().get();
        TextView rule = activity.findViewById(R.id.tv_call_order_rule);
        MainLooper.await(() -> "拣货后呼叫骑手".equals(rule.getText().toString()));
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    @Test
    public void theSettingsShowTheCallServiceAndOpenSelfPickUp() throws Exception {
        assertEquals("已签约", ((TextView) activity.findViewById(R.id.tv_call_order_status)).getText().toString());
        assertEquals("拣货完成后自动呼叫", ((TextView) activity.findViewById(R.id.tv_call_after_pick_desc)).getText().toString());
        View selfPick = activity.findViewById(R.id.rl_self_pick_setting);
        assertEquals(View.VISIBLE, selfPick.getVisibility());

        selfPick.performClick();
        assertNotNull(MainLooper.started(SelfPickOrderSettingActivity.class));
    }

    @Test
    public void switchingTheCallAfterPickingSendsItAndTicksTheBox() throws Exception {
        gateway.answer(SWITCH, "{\"code\":\"0\",\"data\":\"ok\"}");
        CheckBox box = activity.findViewById(R.id.cb_call_after_pick);
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        MainLooper.await(box::isChecked);
        assertTrue(box.isChecked());
        JSONObject sent = new JSONObject(gateway.received.get(SWITCH));
        assertEquals("77", sent.getString("promiseId"));
        assertEquals("1", sent.getString("signAction"));
    }

    @Test
    public void switchingTheCallAfterPickingTwiceTurnsItOffAgain() throws Exception {
        gateway.answer(SWITCH, "{\"code\":\"0\",\"data\":\"ok\"}");
        CheckBox box = activity.findViewById(R.id.cb_call_after_pick);
        long now = SystemClock.uptimeMillis();
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        MainLooper.await(box::isChecked);
        box.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
        MainLooper.await(() -> !box.isChecked());
        assertFalse(box.isChecked());
        assertEquals("0", new JSONObject(gateway.received.get(SWITCH)).getString("signAction"));
    }

    @Test
    public void anOpenBookingSettingShowsItsRangeBesideItsName() throws Exception {
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"advanceOrder\":{\"advanceCanSet\":1,\"businessCanSet\":1,"
                + "\"nonBusinesshoursBooking\":\"1\",\"eleAdvanceOrderDay\":\"3\",\"eleMinAdvanceOrderDay\":\"1\"}}}");
        OrderSettingListActivity screen = Robolectric.buildActivity(OrderSettingListActivity.class).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView list = screen.findViewById(R.id.rv);
        // The row's range and reminder lines had no views inside them, so binding the row threw.
        MainLooper.await(() -> list.getChildCount() > 0 && list.getChildAt(0).getWidth() > 0);
        View range = list.getChildAt(0).findViewById(R.id.in1);
        TextView name = range.findViewById(R.id.tv_title);
        TextView value = range.findViewById(R.id.list_select_item_text);
        assertEquals("接受预订时间范围", name.getText().toString());
        assertTrue(value.isShown() && value.getWidth() > 0 && value.getLeft() >= name.getRight());
    }
}
