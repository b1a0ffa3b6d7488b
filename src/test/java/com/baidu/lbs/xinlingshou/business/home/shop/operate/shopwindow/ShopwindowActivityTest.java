package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The shop's recommended-goods windows: counted per tab, listed as cards, deleted after a confirm. */
@RunWith(RobolectricTestRunner.class)
public class ShopwindowActivityTest {

    private static final String COUNTS = "mtop.ele.newretail.ebai.ShopWindowMtop.queryCount";
    private static final String LIST = "mtop.ele.newretail.ebai.ShopWindowMtop.queryShopWindows";
    private static final String OPERATE = "mtop.ele.newretail.ebai.ShopWindowMtop.operateShopWindow";

    private static final String ONE_WINDOW = "{\"total\":1,\"data\":[{\"windowId\":71,\"windowName\":\"夏日推荐\","
            + "\"state\":\"2\",\"isSupplier\":2,\"showStartTime\":0,\"showEndTime\":24,"
            + "\"showStartDateStr\":\"2026-07-01\",\"showEndDateStr\":\"2026-07-31\",\"showWeekStr\":\"每天\"}]}";

    public static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.getVisibility() == View.VISIBLE) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    public static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static String tabTitle(ShopwindowActivity activity, int i) {
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        return ((TextView) tabs.getTabAt(i).getCustomView().findViewById(R.id.tv)).getText().toString();
    }

    private static ShopwindowActivity open() throws Exception {
        ActivityController<ShopwindowActivity> controller = Robolectric.buildActivity(ShopwindowActivity.class).setup();
        ShopwindowActivity activity = controller.get();
        MainLooper.await(() -> tabTitle(activity, 0).contains("(")
                && texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("夏日推荐"), 20);
        return activity;
    }

    @Test
    public void theTabsCountTheWindowsAndTheShownTabListsThem() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(COUNTS, "{\"data\":{\"showCount\":1,\"historyCount\":120}}").answer(LIST, ONE_WINDOW);
            ShopwindowActivity activity = open();

            assertEquals("展示中/待展示(1)", tabTitle(activity, 0));
            assertEquals("已过期(99+)", tabTitle(activity, 1));
            List<String> shown = texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("展示中"));
            assertTrue(shown.toString(), shown.contains("2026-07-01至2026-07-31"));
            assertTrue(shown.toString(), shown.contains("每天(全天展示)"));
            assertTrue(gateway.received.get(LIST), gateway.received.get(LIST).contains("[1,2]"));
        }
    }

    @Test
    public void aConfirmedDeleteAsksTheServerToDropThatWindow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(COUNTS, "{\"data\":{\"showCount\":1,\"historyCount\":0}}").answer(LIST, ONE_WINDOW)
                    .answer(OPERATE, "{\"data\":{}}");
            ShopwindowActivity activity = open();

            View del = null;
            for (View v : activity.getWindow().getDecorView().getTouchables()) {
                if (v.getId() == R.id.tv_del) {
                    del = v;
                }
            }
            del.performClick();
            ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
            MainLooper.await(() -> "删除成功".equals(toast()), 20);

            assertEquals("删除成功", toast());
            String sent = gateway.received.get(OPERATE);
            assertTrue(sent, sent.contains("\"windowId\":\"71\"") && sent.contains("del"));
        }
    }

    @Test
    public void aCardsTextsSitInItsTappableRowWhichOpensTheWindow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(COUNTS, "{\"data\":{\"showCount\":1,\"historyCount\":0}}").answer(LIST, ONE_WINDOW);
            ShopwindowActivity activity = open();
            View row = null;
            for (View v : activity.getWindow().getDecorView().getTouchables()) {
                if (v.getId() == R.id.rl_item) {
                    row = v;
                }
            }
            assertTrue(row.getHeight() > 0);
            assertEquals("夏日推荐", ((TextView) row.findViewById(R.id.tv_window_name)).getText().toString());
            row.performClick();
            assertEquals(EditShopwindowActivity.class.getName(),
                    shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        }
    }
}
