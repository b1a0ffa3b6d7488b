package com.baidu.lbs.xinlingshou.business.home.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.app.NotificationManager;
import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.media.AudioManager;
import android.os.IBinder;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.pager.PagerView;
import com.baidu.lbs.xinlingshou.business.common.print.printer.MyBluetoothService;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.SoundFrequencySettingActivity;
import com.baidu.lbs.xinlingshou.model.ShopInfo;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.baidu.lbs.xinlingshou.services.bridge.JumpByUrlManager;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.keeplive.EBaiStrongService;
import com.valravel.ebai.keeplive.KeepLiveService;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The home screen a signed-in merchant lands on: its tabs, the tab a notification asks for, the
 * remind bar, the sound and volume checks and the alert dialogs.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private AppServers gateway;
    private ActivityController<HomeActivity> controller;

    @Before
    public void setUp() throws Exception {
        // The home screen re-posts a frame callback every frame; frames then come only as the clock moves.
        ShadowChoreographer.setPaused(true);
        gateway = new AppServers();
        gateway.answer("mtop.ele.newretail.ebai.AccountReadMtopService.checkLogin",
                "{\"data\":{\"shopId\":\"s1\",\"eleId\":\"e1\",\"shopName\":\"Fresh\",\"role\":\"1\"}}");
        SettingsManager.getInstance().putInt("agree_privacy_content", 1);
        SettingsManager.getInstance().putBoolean("is_login", true);
        PassManager.getInstance().setWMUss("uss-1");
        bindable(EBaiStrongService.class);
        bindable(KeepLiveService.class);
        bindable(MyBluetoothService.class);
    }

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        SettingsManager.getInstance().putBoolean("is_login", false);
        SettingsManager.getInstance().putLong("alive_dingshiqi", 0L);
        LoginManager.getInstance().setShopInfo(null);
        PassManager.getInstance().clearCache();
        gateway.close();
        ShadowChoreographer.setPaused(false);
    }

    private static List<String> texts(View view, List<String> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return into;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    /** The app's kept-alive services answer a bind with their own binder, as on a device. */
    private static void bindable(Class<? extends Service> service) {
        Application app = RuntimeEnvironment.getApplication();
        Intent intent = new Intent(app, service);
        IBinder binder = Robolectric.buildService(service, intent).create().get().onBind(intent);
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, service), binder);
    }

    /**
     * Created and resumed as the launcher starts it, but not laid out, so the tab pages (React
     * Native and Weex containers) are not created.
     */
    private HomeActivity open(Intent intent) {
        controller = Robolectric.buildActivity(HomeActivity.class, intent).create().start().postCreate(null).resume();
        ShadowLooper.idleMainLooper();
        return controller.get();
    }

    @Test
    public void homeShowsItsTabs() {
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        List<String> shown = texts(activity.findViewById(R.id.pager_title), new ArrayList<>());
        assertEquals("[订单, 消息, 任务, 经营, 我的]", shown.toString());
    }

    @Test
    public void aNotificationAskingForATabOpensThatTab() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class);
        intent.putExtra("key_page_no", 4);
        HomeActivity activity = open(intent);
        assertEquals(4, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());
    }

    @Test
    public void switchedOffNotificationsAreReportedSoonAfterHomeOpensAndLaterWaitsADay() {
        shadowOf(RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class))
                .setNotificationsEnabled(false);
        open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        ShadowLooper.idleMainLooper(400, TimeUnit.MILLISECONDS);

        Dialog dialog = ShadowDialog.getLatestDialog();
        View decor = dialog.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST));
        decor.layout(0, 0, 480, decor.getMeasuredHeight());
        List<String> shown = texts(decor, new ArrayList<>());
        assertTrue(shown.get(0), shown.get(0).startsWith("检测到您有"));
        assertTrue(shown.toString(), shown.contains("1·未开启通知，可能错过订单"));

        dialog.findViewById(R.id.tv_later_set).performClick();
        assertFalse(dialog.isShowing());
        assertTrue(SettingsManager.getInstance().getLong("alive_dingshiqi") > 0);
    }

    @Test
    public void aQuietNotificationStreamIsRaisedToTheMusicLevelOnResume() {
        AudioManager audio = RuntimeEnvironment.getApplication().getSystemService(AudioManager.class);
        shadowOf(audio).setStreamMaxVolume(12);
        audio.setStreamVolume(AudioManager.STREAM_MUSIC, 9, 0);
        audio.setStreamVolume(AudioManager.STREAM_NOTIFICATION, 2, 0);
        open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        assertEquals(9, audio.getStreamVolume(AudioManager.STREAM_NOTIFICATION));
    }

    private static View viewWithText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = viewWithText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The tab pages share their layouts, so the one on show is looked for. */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void tappingATabShowsItsPage() {
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View tab = viewWithText(activity.findViewById(R.id.pager_title), "消息");
        while (!tab.hasOnClickListeners()) {
            tab = (View) tab.getParent();
        }
        tab.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());
    }

    @Test
    public void theLaidOutHomeShowsTheOrderHeaderAndOpensEachTab() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        assertTrue(viewWithText(activity.getWindow().getDecorView(), "新订单").getHeight() > 0);
        assertFalse(activity.findViewById(R.id.rv_order_deal).isShown());
        activity.findViewById(R.id.iv_deal_order_dialog).performClick();
        assertTrue(activity.findViewById(R.id.rv_order_deal).isShown());
        for (String name : new String[] {"消息", "任务", "经营", "我的"}) {
            View tab = viewWithText(activity.findViewById(R.id.pager_title), name);
            assertTrue(name, tab.getHeight() > 0);
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            tab.performClick();
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(4, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());
    }

    @Test
    public void aTaskDotShowsOverTheTaskTabsIcon() throws Exception {
        gateway.answer("mtop.ele.newretail.groot.merchant.app.menu.queryCenterTag",
                "{\"data\":{\"isShowTag\":true,\"tagType\":\"1\"}}");
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        View tab = (View) viewWithText(controller.get().findViewById(R.id.pager_title), "任务").getParent();
        View dot = tab.findViewById(R.id.v_tab_dot);
        MainLooper.await(dot::isShown, 100);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        int[] at = new int[2];
        int[] icon = new int[2];
        dot.getLocationInWindow(at);
        tab.findViewById(R.id.iv_tab_icon).getLocationInWindow(icon);
        assertTrue(dot.getHeight() > 0 && at[1] < icon[1] + tab.findViewById(R.id.iv_tab_icon).getHeight());
    }

    /** A finger on the middle of the view, through the window as a user's tap goes; returns once the tap is over. */
    private static void tap(HomeActivity activity, View view) throws InterruptedException {
        int[] at = new int[2];
        view.getLocationInWindow(at);
        float x = at[0] + view.getWidth() / 2f;
        float y = at[1] + view.getHeight() / 2f;
        for (int action : new int[] {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP}) {
            activity.getWindow().getDecorView().dispatchTouchEvent(MotionEvent.obtain(0, 0, action, x, y, 0));
        }
        MainLooper.await(() -> !view.isPressed(), 100);
    }

    @Test
    public void theOrderHeaderShowsItsEntriesAndOpensTheRecordAndTheSearch() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        View record = viewWithText(activity.getWindow().getDecorView(), "订单记录");
        View search = activity.findViewById(R.id.title_top_search);
        tap(activity, record);
        assertTrue(record.isSelected());
        tap(activity, search);
        Intent next = MainLooper.started(RNActivity.class);
        assertEquals("OrderList", next.getStringExtra("pageName"));
        assertEquals("Search", next.getBundleExtra("args").getString("orderListType"));
    }

    @Test
    public void theOrderSettingsMenuShowsItsEntries() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        controller.get().findViewById(R.id.title_top_setting).performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        View menu = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        for (int id : new int[] {R.id.menu_scan_code, R.id.menu_sound_setting, R.id.menu_printer_setting}) {
            assertTrue(menu.findViewById(id).isShown() && menu.findViewById(id).getWidth() > 0 && menu.findViewById(id).getHeight() > 0);
        }
    }

    @Test
    public void theRefundSubTabShowsItsOwnTabsAndSwitchesBetweenThem() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        tap(activity, viewWithText(activity.getWindow().getDecorView(), "退款/取消"));
        // The tab row's entries were bare containers at 0 px; each now shows its name and count.
        MainLooper.await(() -> {
            View name = viewWithText(activity.getWindow().getDecorView(), "仲裁单");
            return name != null && name.isShown() && ((View) name.getParent()).getWidth() > 0;
        }, 100);
        View arbitrate = (View) viewWithText(activity.getWindow().getDecorView(), "仲裁单").getParent();
        arbitrate.performClick();
        assertTrue(arbitrate.isSelected());
        assertFalse(((View) arbitrate.getParent()).findViewById(R.id.ll_refund).isSelected());
    }

    @Test
    public void theRecordDatePickerShowsItsQuickRange() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        tap(activity, viewWithText(activity.getWindow().getDecorView(), "订单记录"));
        View[] days = new View[1];
        MainLooper.await(() -> (days[0] = shown(activity.getWindow().getDecorView(), R.id.tv_recent_day)) != null, 100);
        days[0].performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        android.widget.PopupWindow popup = org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View picker = popup.getContentView();
        // The quick range had no name and sat at 0 px; confirming it threw on its blank day.
        View seven = picker.findViewById(R.id.seven_day);
        assertTrue(seven.isShown() && seven.getWidth() > 0);
        // A month's day grid wrapped its digits into narrow stacked cells; it now spans the picker.
        ViewGroup months = picker.findViewById(R.id.month_gridView);
        assertEquals(months.getWidth(), months.getChildAt(0).getWidth());
        seven.performClick();
        picker.findViewById(R.id.btn_take_sure).performClick();
        assertFalse(popup.isShowing());
    }

    @Test
    public void tappingTheBookingTabTwiceQuicklyShowsItsPageOnce() {
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        View book = activity.findViewById(R.id.ll_book);
        book.performClick();
        book.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        ViewGroup pages = activity.findViewById(R.id.fl_container_order);
        List<View> shown = new ArrayList<>();
        for (int i = 0; i < pages.getChildCount(); i++) {
            if (pages.getChildAt(i).getVisibility() == View.VISIBLE) {
                shown.add(pages.getChildAt(i));
            }
        }
        assertEquals(2, pages.getChildCount());
        assertEquals(1, shown.size());
        assertTrue(book.isSelected());
    }

    private static void badges(View view, List<String> into) {
        if (view.getId() == R.id.tv_unread_cnt && view.isShown() && ((TextView) view).getText().length() > 0) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                badges(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    @Test
    public void theOrderSubTabsShowTheCountsTheGatewayAnswers() throws Exception {
        gateway.answer("mtop.ele.newretail.order.seller.app.queryNormalOrderCount", "{\"data\":{\"orderCount\":2,"
                + "\"inProcessCount\":5,\"waitDeliveryOrderCount\":0,\"pendingRefundCount\":0,\"cancelCount\":0,"
                + "\"exceptionOrderCount\":0,\"remindCount\":0,\"arbitrateOrderCount\":0,\"compensationOrderCount\":0,"
                + "\"pickOrderCount\":0,\"appealOrderCount\":0}}");
        controller = Robolectric.buildActivity(HomeActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)).setup();
        List<String> shown = new ArrayList<>();
        // The laid-out window holds back posted answers until its next frame, so the clock moves.
        MainLooper.await(() -> {
            shown.clear();
            badges(controller.get().getWindow().getDecorView(), shown);
            return !shown.isEmpty();
        }, 100);
        assertEquals("[2, 5]", shown.toString());
    }

    @Test
    public void losingAutoAcceptToAnotherDeviceIsShown() {
        open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent("com.valravel.ebai.autoConfirmKickOff"));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("我知道了"));
    }

    @Test
    public void theRemindBarLeadsWithTheSoundRiskAndCountsThePrinterToo() throws Exception {
        gateway.answer("mtop.ele.newretail.ebai.YellowPromptMtopService.getYellowPrompt", "{\"data\":{\"msgList\":[]}}");
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View bar = activity.findViewById(R.id.home_pager_view).findViewById(R.id.rb_bar);
        MainLooper.await(() -> bar.getVisibility() == View.VISIBLE);
        List<String> shown = texts(bar, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("提示音不响"));
        assertTrue(shown.toString(), shown.contains("展开 (2)"));
    }

    @Test
    public void ordersTakenOnAnotherDeviceAreCountedAndTheirToneCanBeChanged() {
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        RuntimeEnvironment.getApplication().sendBroadcast(
                new Intent("com.valravel.ebai.orderOtherDialog").putExtra("com.valravel.ebai.orderOtherDialog", 3));
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        List<String> shown = texts(dialog.getWindow().getDecorView(), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("3 个订单被其他设备接单"));

        viewWithText(dialog.getWindow().getDecorView(), "更改提示音").performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(SoundFrequencySettingActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("其他设备接单", next.getStringExtra("prompt_detail_title"));
    }

    @Test
    public void aSupplierHasNoTaskTab() {
        ShopInfo supplier = new ShopInfo();
        supplier.isSupplier = true;
        supplier.supplierId = "sup1";
        LoginManager.getInstance().setShopInfo(supplier);
        gateway.answer("mtop.ele.newretail.ebai.AccountReadMtopService.checkLogin",
                "{\"data\":{\"supplierId\":\"sup1\",\"isSupplier\":true,\"role\":\"1\"}}");
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        List<String> shown = texts(activity.findViewById(R.id.pager_title), new ArrayList<>());
        assertEquals("[订单, 消息, 经营, 我的]", shown.toString());
    }

    @Test
    public void backLeavesOnlyWhenPressedTwice() {
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertFalse(activity.isFinishing());
        activity.onKeyDown(KeyEvent.KEYCODE_BACK, back);
        assertTrue(activity.isFinishing());
    }

    /** With a daily plan on, the home shows its finger and plan icon over the tab bar (it threw before). */
    @Test
    public void aDailyPlanPointsAtTheGrowthTab() throws Exception {
        gateway.answer("mtop.ele.newretail.groot.merchant.plan.showdevelopenter",
                "{\"data\":{\"hadPlanAndTrade\":true,\"planUrl\":\"https://plan.example/p\",\"planImgTagUrl\":\"\"}}");
        HomeActivity activity = open(new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class));
        View finger = activity.findViewById(R.id.iv_first_operate_finger);
        MainLooper.await(() -> finger.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.iv_first_operate_tab).getVisibility());
    }

    /**
     * A route while the home runs goes to that home: the test plays the system's part, handing
     * each routed intent to the running single-task home as a device does.
     */
    @Test
    public void aRouteWhileTheHomeRunsSwitchesItsTab() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertEquals(ActivityInfo.LAUNCH_SINGLE_TASK,
                app.getPackageManager().getActivityInfo(new ComponentName(app, HomeActivity.class), 0).launchMode);
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();

        JumpByUrlManager.jumpByUrl(app, "shopkeeper://native?pageName=IM");
        controller.newIntent(MainLooper.started(HomeActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(1, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());

        JumpByUrlManager.jumpByUrl(app, "shopkeeper://native?pageName=orderRecord");
        controller.newIntent(MainLooper.started(HomeActivity.class));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());
        assertTrue(activity.findViewById(R.id.ll_history).isSelected());
    }

    /** A relogin link while the home runs, handed to it as a device does, rebuilds its tabs on a new order page. */
    @Test
    public void aReloginWhileTheHomeRunsShowsANewOrderPage() {
        Application app = RuntimeEnvironment.getApplication();
        controller = Robolectric.buildActivity(HomeActivity.class, new Intent(app, HomeActivity.class)).setup();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        HomeActivity activity = controller.get();
        Fragment before = activity.getCurrentDisplayFragment();
        View mine = viewWithText(activity.findViewById(R.id.pager_title), "我的");
        while (!mine.hasOnClickListeners()) {
            mine = (View) mine.getParent();
        }
        mine.performClick();
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);

        controller.newIntent(new Intent(app, HomeActivity.class).setAction("action_scheme_refresh_login"));
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(0, ((PagerView) activity.findViewById(R.id.home_pager_view)).getCurPage());
        Fragment shown = activity.getCurrentDisplayFragment();
        assertTrue(shown != before && shown.getView() != null && shown.getView().isShown());
    }
}
