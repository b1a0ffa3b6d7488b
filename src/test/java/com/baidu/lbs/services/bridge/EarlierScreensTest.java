package com.baidu.lbs.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Rect;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.Attr;
import com.baidu.lbs.net.type.AttrValue;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.Specification;
import com.baidu.lbs.newretail.tab_fourth.order.ActivityOrderSettingList;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.bargain_goods.ActivityBargainGoods;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityAccount;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityDevice;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.BookingOrderActivity;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.BookingOrderSettingActivity;
import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.MerchantLevelActivity;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.AppEnv;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.login.ModifyPasswordActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dish_enter.DishEnterActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage.CategoryManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.EditAttrActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.enter.EditSpecificationActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.categorymanage.CreateCategoryActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.home.DishHomeActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.AccountStatementActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeHisActivity;
import appservers.AppServers;
import com.liulishuo.filedownloader.FileDownloader;
import com.liulishuo.filedownloader.model.FileDownloadStatus;
import com.liulishuo.filedownloader.services.FileDownloadService;
import com.sun.net.httpserver.HttpServer;
import com.valravel.ebai.galleryfinal.GalleryActivity;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.Executors;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowStatFs;
import org.robolectric.shadows.ShadowToast;

/** Earlier screens the earlier web bridge opens, whose layouts and texts stand at their earlier literal ids. */
@RunWith(RobolectricTestRunner.class)
public class EarlierScreensTest {
    private AppServers servers;

    @Before
    public void signIn() throws Exception {
        servers = new AppServers();
        ShopInfo shop = new ShopInfo();
        shop.shop_id = "s1";
        LoginManager.getInstance().setShopInfo(shop);
    }

    @After
    public void close() {
        LoginManager.getInstance().setShopInfo(null);
        servers.close();
    }

    /** The page's link, as the message web page's client hands it to the earlier jump manager. */
    private static <T extends Activity> T jump(String link, Class<T> screen) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().get();
        java.lang.reflect.Field context = JumpByUrlManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        JumpByUrlManager.jumpByUrl(link, web.mWebView);
        return Robolectric.buildActivity(screen, MainLooper.started(screen)).setup().visible().get();
    }

    private static View shown(Activity screen, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        MainLooper.await(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        return found.get(0);
    }

    @Test
    public void theMerchantLevelShowsTheGradeAndOpensItsRules() throws Exception {
        servers.answer("crm/mobile/shop/gradev1", "{\"errno\":0,\"data\":{\"grade_info\":{\"title\":\"三星商家\",\"level\":\"3\",\"score\":\"88\",\"recent_90_score_rate\":\"87.6\"},"
                + "\"order\":{\"invalid_count\":\"2\",\"invalid_rate\":\"1%\"},\"links\":{\"grade_rule_url\":\"/rule\"}}}");
        MerchantLevelActivity level = jump("shopkeeper://native?pageName=shopGrade", MerchantLevelActivity.class);
        shown(level, "三星商家");
        shown(level, "LV3");
        assertEquals("近90天好评率：88%", ((TextView) level.findViewById(R.id.level_grade_comment)).getText().toString());
        assertEquals("近期无效订单2单，无效订单率1%", ((TextView) level.findViewById(R.id.level_tips_order)).getText().toString());
        shown(level, "等级规则").performClick();
        Intent rules = MainLooper.started(BaseBridgeWebActivity.class);
        assertEquals("等级规则", rules.getStringExtra("key_title"));
        assertTrue(rules.getStringExtra("key_url").endsWith("/rule"));
    }

    @Test
    public void theDishCategoriesDeleteAnEmptyCategory() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"id\":\"s1\",\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"0\"}]}}");
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":[]}}");
        servers.answer("crm/mobile/dish/deletedishcategoryv1", "{\"errno\":0,\"data\":null}");
        DishHomeActivity dishes = jump("shopkeeper://native?pageName=dishManagement", DishHomeActivity.class);
        shown(dishes, "分类管理").performClick();
        CategoryManageActivity categories = Robolectric.buildActivity(CategoryManageActivity.class,
                MainLooper.started(CategoryManageActivity.class)).setup().visible().get();
        shown(categories, "0个菜品");
        shown(categories, "删除").performClick();
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.ok).performClick();
        MainLooper.await(() -> ShadowToast.showedToast("删除成功"));
        assertTrue(servers.received.get("/crm/mobile/dish/deletedishcategoryv1").contains("c1"));
    }

    @Test
    public void theDishCategoriesAddANamedCategoryFromAOneLineField() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"0\"}]}}");
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":[]}}");
        servers.answer("crm/mobile/dish/adddishcategoryv1", "{\"errno\":0,\"data\":null}");
        DishHomeActivity dishes = jump("shopkeeper://native?pageName=dishManagement", DishHomeActivity.class);
        shown(dishes, "分类管理").performClick();
        CategoryManageActivity categories = Robolectric.buildActivity(CategoryManageActivity.class,
                MainLooper.started(CategoryManageActivity.class)).setup().visible().get();
        shown(categories, "新建分类").performClick();
        Activity create = Robolectric.buildActivity(CreateCategoryActivity.class,
                MainLooper.started(CreateCategoryActivity.class)).setup().visible().get();
        EditText name = null;
        for (View touchable : create.getWindow().getDecorView().getTouchables()) {
            name = touchable instanceof EditText ? (EditText) touchable : name;
        }
        assertEquals("请输入分类名称", name.getHint().toString());
        assertTrue(name.getHeight() < name.getRootView().getHeight() / 4);
        name.setText("Soup");
        View save = shown(create, "保存");
        while (!save.hasOnClickListeners()) {
            save = (View) save.getParent();
        }
        save.performClick();
        MainLooper.await(() -> create.isFinishing());
        assertTrue(servers.received.get("/crm/mobile/dish/adddishcategoryv1").contains("Soup"));
    }

    @Test
    public void theEarlierPasswordRowOpensThePasswordScreenWithItsOwnForm() throws Exception {
        Intent account = new Intent(RuntimeEnvironment.getApplication(), ActivitySecurityAccount.class);
        ActivitySecurityAccount screen = Robolectric.buildActivity(ActivitySecurityAccount.class, account).setup().visible().get();
        screen.findViewById(R.id.login_password_layout).performClick();
        ModifyPasswordActivity password = Robolectric.buildActivity(ModifyPasswordActivity.class,
                MainLooper.started(ModifyPasswordActivity.class)).setup().visible().get();
        assertTrue(password.findViewById(R.id.modify_password_loginview).getHeight() > 0);
        assertNull(password.findViewById(R.id.modify_pwd_view));
    }

    @Test
    public void theEarlierBoundPhoneShowsMaskedAndItsChangeButtonAsksForTheCode() throws Exception {
        servers.answer("crm/sendvcode", "{\"errno\":0,\"data\":null}");
        Intent account = new Intent(RuntimeEnvironment.getApplication(), ActivitySecurityAccount.class);
        account.putExtra("phone_num", "13812345678");
        Robolectric.buildActivity(ActivitySecurityAccount.class, account).setup().visible().get().findViewById(R.id.binding_phone).performClick();
        Activity bind = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.BindPhoneActivity.class,
                MainLooper.started(com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.BindPhoneActivity.class)).setup().visible().get();
        shown(bind, "138****5678");
        shown(bind, "修改手机号").performClick();
        View code = bind.findViewById(R.id.verificationCodeLayout);
        MainLooper.await(() -> code.isShown() && code.getHeight() > 0);
    }

    @Test
    public void theEarlierDeviceListTakesADeviceOffline() throws Exception {
        servers.answer("crm/getdevicelist", "{\"errno\":0,\"data\":{\"device_count\":2,\"device\":[{\"device_info\":\"iPhone\",\"device_type\":\"mobile\",\"is_self\":1,"
                + "\"login_time\":\"2024-05-01 10:00\"},{\"device_log_id\":\"l2\",\"cuid\":\"u2\",\"device_info\":\"PC\",\"device_type\":\"pc\",\"device_status\":\"1\",\"login_zone\":\"北京\"}]}}");
        servers.answer("crm/devicedropout", "{\"errno\":0,\"data\":null}");
        Intent account = new Intent(RuntimeEnvironment.getApplication(), ActivitySecurityAccount.class);
        account.putExtra("phone_num", "13812345678");
        ActivitySecurityAccount screen = Robolectric.buildActivity(ActivitySecurityAccount.class, account).setup().visible().get();
        screen.findViewById(R.id.login_device_layout).performClick();
        ActivitySecurityDevice devices = Robolectric.buildActivity(ActivitySecurityDevice.class,
                MainLooper.started(ActivitySecurityDevice.class)).setup().visible().get();
        shown(devices, "已登录2台设备");
        shown(devices, "当前设备");
        shown(devices, "登录地点：北京");
        shown(devices, "下线").performClick();
        ArrayList<View> ok = new ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(ok, "确定", View.FIND_VIEWS_WITH_TEXT);
        ok.get(0).performClick();
        MainLooper.await(() -> ShadowToast.showedToast("设备已下线"));
        assertTrue(servers.received.get("/crm/devicedropout").contains("l2"));
    }

    @Test
    public void theTradeHistoryListsTheDayPickedInItsCalendar() throws Exception {
        servers.answer("crm/mobile/settlement/getstaterecordlistv1", "{\"errno\":0,\"data\":{\"total\":1,\"list\":[{\"record_id\":\"r1\","
                + "\"record_time\":\"1714550400\",\"total_amount\":\"12.5\",\"status\":\"3\",\"status_desc\":\"已打款\"}]}}");
        AccountStatementActivity account = jump("shopkeeper://native?pageName=accountStatement", AccountStatementActivity.class);
        account.findViewById(R.id.tv_tradehis).performClick();
        TradeHisActivity trades = Robolectric.buildActivity(TradeHisActivity.class, MainLooper.started(TradeHisActivity.class)).setup().visible().get();
        shown(trades, "已打款");
        servers.received.clear();
        trades.onRightClick();
        ShadowLooper.idleMainLooper();
        ArrayList<View> days = new ArrayList<>();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewsWithText(days, "1", View.FIND_VIEWS_WITH_TEXT);
        for (View day : days) {
            if (((TextView) day).getText().toString().equals("1") && day.getGlobalVisibleRect(new Rect())) {
                day.performClick();
                break;
            }
        }
        MainLooper.await(() -> servers.received.containsKey("/crm/mobile/settlement/getstaterecordlistv1"));
        Calendar first = Calendar.getInstance();
        first.set(first.get(Calendar.YEAR), first.get(Calendar.MONTH), 1, 0, 0, 0);
        assertTrue(servers.received.get("/crm/mobile/settlement/getstaterecordlistv1").contains("begin_time=" + first.getTimeInMillis() / 1000));
    }

    @Test
    public void aTradeHistoryRowOpensItsStatementsWithDateAndStatusOnOneLine() throws Exception {
        servers.answer("crm/mobile/settlement/getstaterecordlistv1", "{\"errno\":0,\"data\":{\"total\":1,\"list\":[{\"record_id\":\"r1\","
                + "\"record_time\":\"1714550400\",\"total_amount\":\"12.5\",\"status\":\"3\",\"status_desc\":\"已打款\"}]}}");
        servers.answer("crm/mobile/settlement/getstaterecordv1", "{\"errno\":0,\"data\":{\"total\":1,\"list\":[{\"statement_id\":\"s1\","
                + "\"state_time\":\"1714550400\",\"order_count\":\"3\",\"total_amount\":\"12.5\",\"statement_detail\":[\"配送费 1.0\"],"
                + "\"status\":\"2\",\"status_desc\":\"待打款\"}]}}");
        AccountStatementActivity account = jump("shopkeeper://native?pageName=accountStatement", AccountStatementActivity.class);
        account.findViewById(R.id.tv_tradehis).performClick();
        TradeHisActivity trades = Robolectric.buildActivity(TradeHisActivity.class, MainLooper.started(TradeHisActivity.class)).setup().visible().get();
        View row = shown(trades, "已打款");
        while (!(row.getParent() instanceof android.widget.ListView)) {
            row = (View) row.getParent();
        }
        android.widget.ListView list = (android.widget.ListView) row.getParent();
        list.performItemClick(row, list.getPositionForView(row), 0);
        Activity detail = Robolectric.buildActivity(com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeHisDetailActivity.class,
                MainLooper.started(com.baidu.lbs.xinlingshou.zhuangqian_menu.trade.TradeHisDetailActivity.class)).setup().visible().get();
        View status = shown(detail, "待打款");
        int[] at = new int[2];
        int[] dateAt = new int[2];
        status.getLocationInWindow(at);
        detail.findViewById(R.id.trade_his_date).getLocationInWindow(dateAt);
        assertTrue(status.getWidth() > 0 && at[1] < dateAt[1] + detail.findViewById(R.id.trade_his_date).getHeight());
        shown(detail, "12.5");
    }

    @Test
    public void theEarlierShopHoursLinkSaysTheHoursCantBeSetHere() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().get();
        JumpByUrlManager.jumpByUrl("shopkeeper://native?pageName=setOpenTime", web.mWebView);
        assertEquals("营业时间暂不可修改", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theEarlierOrderTakingSettingsOpenFromTheOrderSettingsAndTheirSwitchAsks() throws Exception {
        Activity settings = Robolectric.buildActivity(ActivityOrderSettingList.class).setup().visible().get();
        settings.findViewById(R.id.linear_order_receive).performClick();
        Activity screen = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity.class,
                MainLooper.started(com.baidu.lbs.newretail.tab_fourth.receipt_setting.OrderReceiveSettingActivity.class)).setup().visible().get();
        shown(screen, "语音电话提醒号码");
        View autoAccept = screen.findViewById(R.id.iv_checkbox);
        MainLooper.await(() -> autoAccept.getWidth() > 0);
        autoAccept.performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theEarlierOrderSettingsPhoneRowClearsWithItsDeleteIcon() throws Exception {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopTrade\":{\"ivr_phone\":\"13800000000\"}}", ShopInfoDetail.class));
        Activity screen = Robolectric.buildActivity(ActivityOrderSettingList.class).setup().visible().get();
        EditText phone = screen.findViewById(R.id.et_phone);
        View delete = screen.findViewById(R.id.iv_delete_tel);
        shown(screen, "语音电话提醒号码");
        phone.performClick();
        MainLooper.await(() -> delete.getHeight() > 0 && phone.getWidth() > 0);
        delete.performClick();
        assertEquals("", phone.getText().toString());
        ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
    }

    @Test
    public void theEarlierOrderSettingsBookingRowTurnsBookingOff() throws Exception {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopBasic\":{\"ele_online_status\":\"1\"},\"shopTrade\":"
                + "{\"shop_book_info\":{\"ele\":{\"business_can_set\":\"1\",\"non_businesshours_booking\":\"1\",\"advance_order_day\":\"2\"}}}}", ShopInfoDetail.class));
        servers.answer("crm/mobile/shop/updateshopv1", "{\"errno\":\"0\",\"data\":null}");
        Robolectric.buildActivity(ActivityOrderSettingList.class).setup().visible().get().findViewById(R.id.linear_booking_order).performClick();
        BookingOrderSettingActivity setting = Robolectric.buildActivity(BookingOrderSettingActivity.class,
                MainLooper.started(BookingOrderSettingActivity.class)).setup().visible().get();
        shown(setting, "预订单设置");
        shown(setting, "当天-第3天");
        shown(setting, "是否支持预订单");
        setting.findViewById(R.id.tv_state).performClick();
        MainLooper.await(() -> ShadowToast.showedToast("数据修改成功"));
        assertTrue(servers.received.get("/crm/mobile/shop/updateshopv1").contains("non_businesshours_booking=0"));
        ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
    }

    @Test
    public void theEarlierBookingSearchBarSearchesAndClears() throws Exception {
        servers.answer("crm/mobile/order/orderlistv1", "{\"errno\":\"0\",\"data\":{\"order_list\":[]}}");
        BookingOrderActivity booking = Robolectric.buildActivity(BookingOrderActivity.class).setup().visible().get();
        ((com.baidu.lbs.xinlingshou.widget.basetitle.TitleView) booking.findViewById(R.id.title_view)).getmRightView().performClick();
        Activity search = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity.class,
                MainLooper.started(com.baidu.lbs.newretail.tab_second.bookingorder.ui.SearchActivity.class)).setup().visible().get();
        EditText input = search.findViewById(R.id.ordernotice_search_ed);
        View delete = search.findViewById(R.id.ordernotice_search_del_im);
        input.setText("138");
        input.onEditorAction(3);
        MainLooper.await(() -> servers.received.containsKey("/crm/mobile/order/orderlistv1") && delete.getHeight() > 0 && input.getWidth() > 0);
        assertTrue(servers.received.get("/crm/mobile/order/orderlistv1").contains("keyword=138"));
        delete.performClick();
        assertEquals("", input.getText().toString());
        search.findViewById(R.id.ordernotice_search_cancel_tv).performClick();
        assertTrue(search.isFinishing());
    }

    @Test
    public void theEarlierBookedOrdersListShowsAnOrderThatCameWithoutItsTotals() throws Exception {
        servers.answer("crm/mobile/order/orderlistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":1,\"reserve_count\":{},\"order_list\":[{\"order_basic\":"
                + "{\"order_id\":\"o1\",\"order_index\":\"7\",\"user_real_name\":\"王女士\",\"user_address\":\"东门1号\"},\"order_goods\":{\"goods_total\":2}}]}}");
        BookingOrderActivity booking = Robolectric.buildActivity(BookingOrderActivity.class).setup().visible().get();
        shown(booking, "王女士");
        shown(booking, "共2件商品");
    }

    @Test
    public void theEarlierOrderRecordsBookingButtonListsTheBookedOrders() throws Exception {
        servers.answer("crm/mobile/order/orderlistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":1,\"total_price\":\"12.5\",\"reserve_count\":{},\"order_list\":[{\"order_basic\":"
                + "{\"order_id\":\"o1\",\"order_index\":\"7\",\"user_real_name\":\"王女士\",\"user_address\":\"东门1号\",\"show_shop_pack\":\"1\"},"
                + "\"order_goods\":{\"goods_total\":2},\"order_total\":{\"shop_price_final\":\"12.5\"}}]}}");
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            home.findViewById(R.array.order_record_title).findViewById(R.id.title_top_left).performClick();
            BookingOrderActivity booking = Robolectric.buildActivity(BookingOrderActivity.class,
                    MainLooper.started(BookingOrderActivity.class)).setup().visible().get();
            shown(booking, "王女士");
            shown(booking, "共2件商品");
            shown(booking, "¥12.5");
            shown(booking, "已打包");
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierNewOrderTabShowsEachOrdersCardWithItsCustomerAndIncome() throws Exception {
        servers.answer("crm/mobile/order/neworderlistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":1,\"order_list\":[{\"order_basic\":{\"order_id\":\"o1\",\"order_index\":\"7\","
                + "\"user_real_name\":\"王女士\",\"user_phone\":\"13800000000\",\"user_address\":\"东门1号\",\"order_list_type\":{\"is_reserve\":1},\"send_time\":\"12:30送达\"},"
                + "\"order_total\":{\"shop_price_final\":\"12.5\"}}]}}");
        servers.answer("order/notice", "{\"errno\":0,\"data\":{\"order_count\":1}}");
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            View tab = shown(home, "处理订单");
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            tab.performClick();
            View name = shown(home, "王女士");
            View income = shown(home, "￥12.5");
            shown(home, "12:30送达");
            View phone = ((View) name.getParent()).findViewById(R.id.iv_phone);
            assertTrue(phone.isShown() && phone.getWidth() > 0 && phone.getLeft() > name.getRight());
            int[] at = new int[2];
            int[] below = new int[2];
            name.getLocationInWindow(at);
            income.getLocationInWindow(below);
            assertTrue(below[1] >= at[1] + name.getHeight());
            // The tab's count was white on nothing, so it never showed.
            TextView dot = ((View) shown(home, "新订单").getParent()).findViewById(R.id.item_dot_num);
            MainLooper.await(() -> "1".equals(dot.getText().toString()));
            float text = Color.luminance(dot.getCurrentTextColor()) + 0.05f;
            float fill = Color.luminance(((ColorDrawable) dot.getBackground()).getColor()) + 0.05f;
            assertTrue(dot.isShown() && Math.max(text, fill) / Math.min(text, fill) >= 3);
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierRefundTabsRefundButtonListsTheRefunds() throws Exception {
        servers.answer("crm/mobile/order/getusercancellistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":0,\"order_list\":[]}}");
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            for (String text : new String[]{"处理订单", "退款/取消", "退款单"}) {
                View tab = shown(home, text);
                while (!tab.hasOnClickListeners()) {
                    tab = (View) tab.getParent();
                }
                servers.received.clear();
                tab.performClick();
            }
            MainLooper.await(() -> servers.received.containsKey("/crm/mobile/order/getusercancellistv1"));
            assertTrue(servers.received.containsKey("/crm/mobile/order/getusercancellistv1"));
            // The chosen tab's white title sat on a pale green tab and could not be read.
            TextView title = (TextView) shown(home, "退款单");
            View back = title;
            while (back.getBackground() == null) {
                back = (View) back.getParent();
            }
            float text = Color.luminance(title.getCurrentTextColor()) + 0.05f;
            float fill = Color.luminance(((GradientDrawable) back.getBackground().getCurrent()).getColor().getDefaultColor()) + 0.05f;
            assertTrue(Math.max(text, fill) / Math.min(text, fill) >= 3);
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierRemindCardsReplyOpensTheRepliesWithEachMarkBesideItsText() throws Exception {
        servers.answer("crm/mobile/order/getremindorderlistv1", "{\"errno\":\"0\",\"data\":{\"order_count\":1,\"order_list\":[{\"order_basic\":{\"order_id\":\"o1\","
                + "\"order_index\":\"7\",\"user_real_name\":\"王女士\",\"order_list_type\":{}},\"order_total\":{\"shop_price_final\":\"12.5\"}}]}}");
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            for (String text : new String[]{"处理订单", "催单", "回复催单"}) {
                View tab = shown(home, text);
                while (!tab.hasOnClickListeners()) {
                    tab = (View) tab.getParent();
                }
                tab.performClick();
            }
            Activity reply = Robolectric.buildActivity(com.baidu.lbs.newretail.common_view.order.order_reply.OrderReplyActivity.class,
                    MainLooper.started(com.baidu.lbs.newretail.common_view.order.order_reply.OrderReplyActivity.class)).setup().visible().get();
            View text = shown(reply, "正在备货，马上出发");
            View mark = ((View) text.getParent()).findViewById(R.id.iv_circle);
            assertTrue(mark.getWidth() > 0 && mark.getRight() <= text.getLeft() && mark.getTop() < text.getBottom());
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierClosedShopsListShowsEachShopsStateBesideItsName() throws Exception {
        servers.answer("crm/mobile/supplier/suppliershopstatusv1", "{\"errno\":0,\"data\":{\"total\":1,\"shop_list\":[{\"wid\":\"1\",\"name\":\"东门店\",\"proxy_business_state\":\"2\"}]}}");
        Activity home = Robolectric.buildActivity(Activity.class).setup().get();
        com.baidu.lbs.newretail.tab_first.SupplierShopStatusActivity.startSupplierShopStatusActivity(home, 1, 3, 1);
        Activity shops = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_first.SupplierShopStatusActivity.class,
                MainLooper.started(com.baidu.lbs.newretail.tab_first.SupplierShopStatusActivity.class)).setup().visible().get();
        View name = shown(shops, "东门店");
        View state = shown(shops, "休息中");
        shown(shops, "接受预订");
        assertEquals(name.getParent(), state.getParent());
        assertTrue(state.getLeft() > name.getLeft());
    }

    @Test
    public void theEarlierHomesStoreTabShowsTheDaysFiguresAndItsToolsOpen() throws Exception {
        servers.answer("crm/mobile/shop/getmenulistv1", "{\"errno\":0,\"data\":{\"menuMd5\":\"m1\",\"orderTransaction\":"
                + "{\"today\":{\"orderNum\":\"12\",\"income\":\"1234.56\"}},\"myMenuList\":[{\"category\":\"常用工具\","
                + "\"menu_list\":[{\"menu_id\":\"1\",\"name\":\"商品管理\",\"skip_url\":\"shopkeeper://native?pageName=dishManagement\"}]}]}}");
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new ShopInfoDetail());
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            View tab = shown(home, "赚钱法宝");
            while (!tab.hasOnClickListeners()) {
                tab = (View) tab.getParent();
            }
            tab.performClick();
            View tool = shown(home, "商品管理");
            assertEquals("1234", ((TextView) home.findViewById(R.id.today_pure_income_pre)).getText().toString());
            assertTrue(home.findViewById(R.id.today_pure_income_pre).getHeight() > 0);
            assertTrue(home.findViewById(R.id.dynamic_container).getHeight() > 0);
            home.findViewById(R.id.transaction_help).performClick();
            ArrayList<View> help = new ArrayList<>();
            ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(help, "今日的有效订单数", View.FIND_VIEWS_WITH_TEXT);
            assertEquals(1, help.size());
            while (!tool.hasOnClickListeners()) {
                tool = (View) tool.getParent();
            }
            tool.performClick();
            MainLooper.started(DishHomeActivity.class);
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theDishFormOpensFromTheDishListWithItsDaysAndTakesADescription() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"0\"}]}}");
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":[]}}");
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopTrade\":{\"takeoutBoxPrice\":{\"value\":\"2\"}}}", ShopInfoDetail.class));
        try {
            DishHomeActivity dishes = jump("shopkeeper://native?pageName=dishManagement", DishHomeActivity.class);
            shown(dishes, "Hot");
            shown(dishes, "新建商品").performClick();
            DishEnterActivity form = Robolectric.buildActivity(DishEnterActivity.class,
                    MainLooper.started(DishEnterActivity.class)).setup().visible().get();
            shown(form, "保存并继续新建");
            shown(form, "Hot");
            assertTrue(form.findViewById(R.id.et_dish_name).getWidth() > 0);
            assertEquals("餐盒单价2元，可在营业设置中修改", ((TextView) form.findViewById(R.id.tv_food_box_desc)).getHint().toString());
            assertTrue(((android.widget.RadioButton) shown(form, "全天")).isChecked());
            assertTrue(!form.findViewById(R.id.product_dish_sale_week_choice).isShown());
            shown(form, "自定义时段").performClick();
            shown(form, "周一 周二 周三 周四 周五 周六 周日");
            form.findViewById(R.id.et_dish_description).performClick();
            View desc = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ((EditText) desc.findViewById(R.id.et_dish_desc)).setText("现做");
            desc.findViewById(R.id.btn_save).performClick();
            assertEquals("现做", ((TextView) form.findViewById(R.id.et_dish_description)).getText().toString());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void aNewDishWithItsPictureNameAndPriceIsSavedFromTheForm() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"0\"}]}}");
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":[]}}");
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopTrade\":{\"takeoutBoxPrice\":{},\"dishPrivileges\":{}}}", ShopInfoDetail.class));
        File photo = new File(RuntimeEnvironment.getApplication().getCacheDir(), "dish.png");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(60, 60, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // The upload (/crm?qt=upload) and the save (/crm/mobile/dish/...) are answered from one data folder.
        servers.answer("crm?qt=upload", "{\"errno\":0,\"url\":\"" + servers.url() + "/dish.png\",\"newurl\":\"dish.png\"}");
        servers.answer("crm/mobile/dish/addsingledishpostv1", "{\"errno\":0,\"data\":{}}");
        try {
            DishHomeActivity dishes = jump("shopkeeper://native?pageName=dishManagement", DishHomeActivity.class);
            shown(dishes, "Hot");
            shown(dishes, "新建商品").performClick();
            DishEnterActivity form = Robolectric.buildActivity(DishEnterActivity.class,
                    MainLooper.started(DishEnterActivity.class)).setup().visible().get();
            shown(form, "保存并返回");
            form.findViewById(R.id.rl_enter_dish_pic).performClick();
            View pick = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
            ArrayList<View> album = new ArrayList<>();
            pick.findViewsWithText(album, "从相册选择", View.FIND_VIEWS_WITH_TEXT);
            album.get(0).performClick();
            MainLooper.started(GalleryActivity.class);
            PhotoInfo picked = new PhotoInfo();
            picked.setPhotoPath(photo.getPath());
            GalleryFinal.getCallback().onHanlderSuccess(GalleryFinal.getRequestCode(), Collections.singletonList(picked));
            MainLooper.await(() -> !form.findViewById(R.id.btn_add_pic).isShown());
            assertTrue(servers.received.get("/crm").contains("dish.png"));

            ((EditText) form.findViewById(R.id.et_dish_name)).setText("酸辣粉");
            ((EditText) form.findViewById(R.id.et_dish_price)).setText("12");
            form.findViewById(R.id.btn_save_and_back).performClick();
            MainLooper.await(form::isFinishing);
            assertTrue(form.isFinishing());
            String sent = java.net.URLDecoder.decode(servers.received.get("/crm/mobile/dish/addsingledishpostv1"), "UTF-8");
            assertTrue(sent, sent.contains("\"name\":\"酸辣粉\"") && sent.contains("\"price\":\"12\"") && sent.contains("\"newurl\":\"dish.png\""));
            assertEquals("保存成功", ShadowToast.getTextOfLatestToast());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void aDishsEditOpensTheFormTitledAsAnEditWithTheDishFilledIn() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"1\"}]}}");
        servers.answer("crm/mobile/dish/getsinglecategoryv1", "{\"errno\":0,\"data\":{\"menu_list\":[{\"dish_id\":\"d1\",\"dish_category_id\":\"c1\",\"name\":\"Tea\",\"current_price\":\"3\"}]}}");
        servers.answer("crm/mobile/dish/getsingledishv1", "{\"errno\":0,\"data\":{\"name\":\"Tea\",\"price\":\"3\",\"dish_category_ids\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\"}]}}");
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopTrade\":{\"takeoutBoxPrice\":{},\"dishPrivileges\":{}}}", ShopInfoDetail.class));
        try {
            DishHomeActivity dishes = jump("shopkeeper://native?pageName=dishManagement", DishHomeActivity.class);
            shown(dishes, "Tea");
            shown(dishes, "编辑").performClick();
            DishEnterActivity form = Robolectric.buildActivity(DishEnterActivity.class,
                    MainLooper.started(DishEnterActivity.class)).setup().visible().get();
            MainLooper.await(() -> "Tea".equals(((TextView) form.findViewById(R.id.et_dish_name)).getText().toString()));
            shown(form, "编辑菜品");
            assertTrue(servers.received.get("/crm/mobile/dish/getsingledishv1").contains("d1"));
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void aSpecificationAndAnAttributeSavedInTheirEditorsShowInTheDishForm() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"dish_category_id\":\"c1\",\"name\":\"Hot\",\"menu_count\":\"0\"}]}}");
        ShopInfoDetailManager.getInstance().setShopInfoDetail(new com.google.gson.Gson().fromJson("{\"shopTrade\":{\"takeoutBoxPrice\":{},\"dishPrivileges\":{}}}", ShopInfoDetail.class));
        try {
            DishEnterActivity form = Robolectric.buildActivity(DishEnterActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                    DishEnterActivity.class).putExtra("key_category_id", "c1")).setup().visible().get();
            shown(form, "保存并返回");
            Specification spec = new Specification();
            spec.name = "guige";
            spec.name_value = "大份";
            spec.current_price = "12.00";
            ((android.view.ViewGroup) form.findViewById(R.id.ll_dish_spec_container)).getChildAt(1).performClick();
            shadowOf(form).receiveResult(MainLooper.started(EditSpecificationActivity.class), Activity.RESULT_OK,
                    new Intent().putExtra("key_spec", spec).putExtra("key_position", -1));
            shown(form, "12.00");
            assertTrue(!form.findViewById(R.id.rl_dish_price).isShown());
            Attr attr = new Attr();
            attr.name = "辣度";
            attr.value = new ArrayList<>(Collections.singletonList(new AttrValue()));
            ((android.view.ViewGroup) form.findViewById(R.id.ll_dish_attr_container)).getChildAt(1).performClick();
            shadowOf(form).receiveResult(MainLooper.started(EditAttrActivity.class), Activity.RESULT_OK,
                    new Intent().putExtra("key_attr", attr).putExtra("key_position", -1));
            shown(form, "辣度");
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void aBargainsEndEarlySendsItsPathStartingWithTwoSlashesAndIsAnswered() throws Exception {
        servers.answer("marketing/getupcactdetail", "{\"errno\":0,\"data\":{\"activity_state\":\"1\",\"base_rule\":{},\"upc_list\":[]}}");
        servers.answer("marketing/offlineupcact", "{\"errno\":0,\"data\":null}");
        Intent bargain = new Intent(RuntimeEnvironment.getApplication(), ActivityBargainGoods.class)
                .putExtra("id", "77").putExtra("activity_name", "特价可乐");
        Activity detail = Robolectric.buildActivity(ActivityBargainGoods.class, bargain).setup().visible().get();
        MainLooper.await(() -> detail.findViewById(R.id.lin_top).isShown());
        detail.findViewById(R.id.tv_click_end_ahead).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.ok).performClick();
        MainLooper.await(() -> detail.isFinishing());
        assertEquals("操作成功", ShadowToast.getTextOfLatestToast());
        assertTrue(servers.received.get("//marketing/offlineupcact").contains("activity_id=77"));
    }

    @Test
    public void theEarlierHomesUpdateOfferDownloadsWithProgressCancelsAndOffersTheInstall() throws Exception {
        byte[] apk = new byte[2048000];
        CountDownLatch secondHalf = new CountDownLatch(1), firstPieceSeen = new CountDownLatch(1);
        HttpServer cdn = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        cdn.setExecutor(Executors.newCachedThreadPool());
        cdn.createContext("/app.apk", exchange -> {
            String[] range = exchange.getRequestHeaders().getFirst("Range").substring(6).split("-", -1);
            int from = Integer.parseInt(range[0]), to = range[1].isEmpty() ? apk.length - 1 : Integer.parseInt(range[1]);
            exchange.getResponseHeaders().add("Content-Range", "bytes " + from + "-" + to + "/" + apk.length);
            exchange.sendResponseHeaders(206, to - from + 1);
            try (OutputStream body = exchange.getResponseBody()) {
                // The downloader reports progress at most once per instant of the test clock: the start
                // sends a first piece and holds the rest until that piece's report has come in.
                int held = from == 0 ? Math.min(32768, to + 1) : 0;
                body.write(apk, from, held);
                body.flush();
                if (from > 0) secondHalf.await();
                else if (held <= to) firstPieceSeen.await();
                body.write(apk, from + held, to - from + 1 - held);
            } catch (InterruptedException e) {
                throw new IOException(e);
            }
        });
        cdn.start();
        Application application = RuntimeEnvironment.getApplication();
        // The update manager is one per process and keeps the application of the test that first used it.
        java.lang.reflect.Field managerContext = com.baidu.lbs.services.update.AppCheckManager.class.getDeclaredField("context");
        managerContext.setAccessible(true);
        managerContext.set(com.baidu.lbs.services.update.AppCheckManager.getInstance(), application);
        Intent bind = new Intent(application, FileDownloadService.SeparateProcessService.class);
        shadowOf(application).setComponentNameAndServiceForBindService(new ComponentName(application, FileDownloadService.SeparateProcessService.class),
                Robolectric.buildService(FileDownloadService.SeparateProcessService.class, bind).create().get().onBind(bind));
        ShadowStatFs.registerStats(AppEnv.getUpdateFileDir(), 1000, 1000, 1000);
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            com.baidu.lbs.net.type.CheckNewVersionApp app = new com.baidu.lbs.net.type.CheckNewVersionApp();
            app.upgrade_version_code = "6.35.0";
            app.force_update = "0";
            app.filesize = "2048000";
            app.url = "http://127.0.0.1:" + cdn.getAddress().getPort() + "/app.apk";
            com.baidu.lbs.xinlingshou.app.GlobalEvent.sendMsgUpdateAppVersion(app);
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.array.app_check_dialog_ok).performClick();
            ShadowLooper.idleMainLooper();
            Dialog download = ShadowDialog.getLatestDialog();
            ProgressBar progress = download.findViewById(R.id.app_download_dialog_progress);
            File apkFile = new File(AppEnv.getUpdateFileDir(), "ebxls.apk");
            MainLooper.await(() -> FileDownloader.getImpl().getStatus(app.url, apkFile.getPath()) == FileDownloadStatus.progress);
            ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
            firstPieceSeen.countDown();
            MainLooper.await(() -> progress.getProgress() > 0, 500);
            String shown = ((TextView) download.findViewById(R.id.app_download_dialog_content)).getText().toString();
            assertTrue(shown, shown.matches("正在下载 0\\.(0[1-9]|[1-9]\\d)M/1\\.95M"));
            TextView cancel = download.findViewById(R.array.app_check_dialog_cancel);
            assertEquals("取消下载", cancel.getText().toString());
            cancel.performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(!download.isShowing());

            com.baidu.lbs.xinlingshou.app.GlobalEvent.sendMsgUpdateAppVersion(app);
            ShadowLooper.idleMainLooper();
            ShadowDialog.getLatestDialog().findViewById(R.array.app_check_dialog_ok).performClick();
            ShadowLooper.idleMainLooper();
            secondHalf.countDown();
            TextView install = ShadowDialog.getLatestDialog().findViewById(R.array.app_check_dialog_ok);
            MainLooper.await(() -> "立即安装".equals(install.getText().toString()), 500);
            assertEquals(apk.length, apkFile.length());
            install.performClick();
            Intent view = shadowOf(application).getNextStartedActivity();
            assertEquals(Uri.fromFile(apkFile), view.getData());
            assertEquals("application/vnd.android.package-archive", view.getType());
        } finally {
            firstPieceSeen.countDown();
            secondHalf.countDown();
            cdn.stop(0);
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierHomesOtherDeviceNoticeShowsTheCountAndItsCloseIconCloses() throws Exception {
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            Intent notice = new Intent("com.baidu.lbs.xinlingshou.orderOtherdialog");
            notice.putExtra("num", 3);
            home.sendBroadcast(notice);
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("3 个订单被其他设备接单", ((TextView) dialog.findViewById(R.id.tv_tips)).getText().toString());
            View close = dialog.findViewById(R.id.iv_clean_num);
            assertTrue(close.isShown() && close.getWidth() > 0);
            close.performClick();
            assertTrue(!dialog.isShowing());
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierHomeSaysWhyItAsksToRaiseALowVolume() throws Exception {
        android.media.AudioManager audio = (android.media.AudioManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.AUDIO_SERVICE);
        audio.setStreamVolume(android.media.AudioManager.STREAM_MUSIC, 1, 0);
        jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        try {
            // The home checks the volume a moment after it shows; the dialog held only its two buttons.
            java.util.ArrayList<View> why = new java.util.ArrayList<>();
            MainLooper.await(() -> {
                for (Dialog shown : ShadowDialog.getShownDialogs()) {
                    shown.getWindow().getDecorView().findViewsWithText(why, "手机音量过低，可能错过新订单提醒", View.FIND_VIEWS_WITH_TEXT);
                }
                return !why.isEmpty();
            }, 100);
            assertTrue(why.size() == 1 && why.get(0).isShown() && why.get(0).getHeight() > 0);
        } finally {
            MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void anEarlierPagesTwoTitleActionsOpenFromItsMoreIcon() throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().visible().get();
        org.json.JSONObject bar = new org.json.JSONObject();
        bar.put("actionList", "[{\"title\":\"反馈\",\"id\":\"a\"},{\"title\":\"分享\",\"id\":\"b\"}]");
        web.mWebView.setTitleBarParam(bar);
        ShadowLooper.idleMainLooper();
        View more = web.findViewById(R.id.iv_second_icon);
        assertTrue(more.isShown() && more.getWidth() > 0);
        more.performClick();
        ArrayList<View> actions = new ArrayList<>();
        View menu = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        menu.findViewsWithText(actions, "反馈", View.FIND_VIEWS_WITH_TEXT);
        menu.findViewsWithText(actions, "分享", View.FIND_VIEWS_WITH_TEXT);
        assertEquals(2, actions.size());
    }
}
