package com.baidu.lbs.services.bridge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;
import android.support.v4.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.manager.CheatInfoManager;
import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityAccount;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.tab_second.FragmentOrderRecord;
import com.baidu.lbs.newretail.tab_third.activitys.hotsale.ActivityHotSale;
import com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.UserEvaluateAc;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.ActivityShopWindowPreview;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.ActivityToOpenShopWindow;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.configure.ActivityShopWindowConfigure;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.addproduct.ActivityShopWindowAddProduct;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.detail.ActivityShopWindowDetail;
import com.baidu.lbs.newretail.tab_third.activitys.shopwindow.search.ActivityShopWindowSearch;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.MarketingActivity;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.bargain_goods.ActivityBargainGoods;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.manjian.ActivityManJianCreate;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.view.ViewBargainCard;
import com.baidu.lbs.newretail.tab_third.activitys.marketing_tools.create_coupons.ActivityCouponCreate;
import com.baidu.lbs.newretail.tab_fourth.shop_account_security.ui.ActivitySecurityDevice;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopBusinessNew;
import com.baidu.lbs.newretail.tab_fourth.shop_business.ActivityShopOpenTime;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui.ActivityShopQualification;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.widget.TitleTopItemWrapView;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.widget.product.DishSortLoadingListView;
import com.baidu.lbs.widget.recyclerview.PullToRefreshRecyclerView;
import com.baidu.lbs.xinlingshou.HomeActivity;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.baidu.lbs.xinlingshou.pager.PagerView;
import com.baidu.lbs.xinlingshou.ordermanage_menu.SearchActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.CommodityListActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.commodity.CommodityManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.SearchDishActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_supplier.DishManageActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker.GuestSeekerActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CouponCreateNewActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.coupon.CreateCouponActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingactions.actions.specialeventnew.SpecialEventActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.marketingreport.MarketingAnalysisActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.shopnotice.ShopNoticeActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.thirdservice.ThirdserviceListActivity;
import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Screens that a page in the message list's web view opens through the earlier jump links. */
@RunWith(RobolectricTestRunner.class)
public class EarlierWebJumpScreensTest {
    private static final String LIMIT = "{\"lower_limit\":1,\"upper_limit\":30,\"suggest_price\":5,\"tip\":\"1-30\"}";
    private AppServers servers;

    @Before
    public void signInAndAnswer() throws Exception {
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

    /** The page's link, as the message web page's client hands it to the jump manager. */
    private <T extends Activity> T jump(String link, Class<T> screen) throws Exception {
        Intent page = new Intent(RuntimeEnvironment.getApplication(), BaseBridgeWebActivity.class);
        page.putExtra("key_url", "about:blank");
        BaseBridgeWebActivity web = Robolectric.buildActivity(BaseBridgeWebActivity.class, page).setup().get();
        // The manager keeps the application it was first loaded with; each test has its own.
        java.lang.reflect.Field context = JumpByUrlManager.class.getDeclaredField("mContext");
        context.setAccessible(true);
        context.set(null, RuntimeEnvironment.getApplication());
        JumpByUrlManager.jumpByUrl(link, web.mWebView);
        Intent started = MainLooper.started(screen);
        return Robolectric.buildActivity(screen, started).setup().visible().get();
    }

    private void answerCouponSuggest() throws Exception {
        servers.answer("marketing/mobile/createcouponsuggest", "{\"errno\":0,\"data\":{\"activity_name\":\"Spring\","
                + "\"coupon_type_name\":\"Coupon\",\"limit_tip_list\":{\"day_limit\":30,\"receive_day_limit\":20,"
                + "\"amount_limit\":" + LIMIT + ",\"use_rule\":" + LIMIT + ",\"coupon_start_time\":" + LIMIT
                + ",\"coupon_end_time\":" + LIMIT + ",\"sum_stock_limit\":" + LIMIT + ",\"day_stock_limit\":" + LIMIT + "}}}");
    }

    @Test
    public void theGoodsAnalysisLinkListsTheHotGoodsAndSortsByTheTappedArrow() throws Exception {
        servers.answer("marketing/displayhotsalegoods", "{\"errno\":0,\"data\":{\"start_time\":\"2024-01-01\",\"hot_goods\":["
                + "{\"rank\":\"1\",\"name\":\"Apple\",\"price\":\"9.9\",\"sale_num\":\"12\",\"sale_money\":\"118.8\"}]}}");
        ActivityHotSale hot = jump("shopkeeper://native?pageName=commodityAnalysis", ActivityHotSale.class);
        MainLooper.await(() -> hot.findViewById(R.id.item_jjsl) != null);
        TextView shown = hot.findViewById(R.id.item_jjsl);
        assertEquals("12", shown.getText().toString());
        assertTrue(shown.getWidth() > 0);

        View rise = hot.findViewById(R.id.item_rise);
        assertTrue(rise.getWidth() > 0);
        rise.performClick();
        MainLooper.await(() -> servers.received.get("/marketing/displayhotsalegoods").contains("sale_num=1"));
    }

    @Test
    public void theMarketingToolsLinkListsTheToolsAndARowsButtonOpensItsForm() throws Exception {
        servers.answer("marketing/getmarketinglabellist", "{\"errno\":0,\"data\":{\"shop_marketing\":[{\"name\":\"Coupon\","
                + "\"button_name\":\"Create\",\"button_is_show\":\"1\",\"skip_url\":\"shopkeeper://native?pageName=createShopCoupon\"}]}}");
        MarketingActivity tools = jump("shopkeeper://native?pageName=marketingCreateList", MarketingActivity.class);
        MainLooper.await(() -> tools.findViewById(R.id.button) != null);
        TextView create = tools.findViewById(R.id.button);
        assertEquals("Create", create.getText().toString());
        assertTrue(create.getWidth() > 0);
        create.performClick();
        assertNotNull(MainLooper.started(ActivityCouponCreate.class));
    }

    @Test
    public void theMarketingToolsLinkListsAPlatformToolWithFourActionsOnItsThreeRowCard() throws Exception {
        servers.answer("marketing/getmarketinglabellist", "{\"errno\":0,\"data\":{\"waimai_marketing\":{\"name\":\"Platform\",\"list\":["
                + "{\"name\":\"A1\"},{\"name\":\"A2\"},{\"name\":\"A3\"},{\"name\":\"A4\"}]}}}");
        MarketingActivity tools = jump("shopkeeper://native?pageName=marketingCreateList", MarketingActivity.class);
        MainLooper.await(() -> tools.findViewById(R.id.marketing_activity_name2) != null);
        assertEquals("A3", ((TextView) tools.findViewById(R.id.marketing_activity_name2)).getText().toString());
    }

    @Test
    public void theShopCouponLinkOpensTheFormWhoseThresholdTabsHideAndShowTheThresholdLine() throws Exception {
        ActivityCouponCreate form = jump("shopkeeper://native?pageName=createShopCoupon", ActivityCouponCreate.class);
        ViewGroup tabs = form.findViewById(R.id.tab_threshold);
        tabs.getChildAt(0).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.ll_threshold).getVisibility());
        tabs.getChildAt(1).performClick();
        MainLooper.await(() -> form.findViewById(R.id.view_threshold).getHeight() > 0);
        assertTrue(form.findViewById(R.id.btnRight).getWidth() > 0);
    }

    @Test
    public void theShopWindowLinkOpensTheOpenWindowsPreviewWhoseEditButtonOpensItsSettings() throws Exception {
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.extend_info = new ShopInfoTrade.ExtendInfo(detail.shopTrade);
        detail.shopTrade.extend_info.display_window_open = "1";
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        try {
            ActivityShopWindowPreview preview = jump("shopkeeper://native?pageName=brustingCase", ActivityShopWindowPreview.class);
            View edit = preview.findViewById(R.id.toedit);
            assertTrue(edit.getWidth() > 0);
            edit.performClick();
            assertNotNull(MainLooper.started(ActivityShopWindowConfigure.class));
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void theShopWindowLinkOpensTheOpenButtonWhichOpensTheWindowAndItsSettings() throws Exception {
        servers.answer("crm/mobile/shop/openandcloseshopwindowv1", "{\"errno\":0,\"data\":null}");
        ActivityToOpenShopWindow open = jump("shopkeeper://native?pageName=brustingCase", ActivityToOpenShopWindow.class);
        View button = open.findViewById(R.id.toopen);
        assertTrue("开启爆款橱窗".contentEquals(((TextView) button).getText()) && button.getHeight() > 0);
        button.performClick();
        assertNotNull(MainLooper.started(ActivityShopWindowConfigure.class));
        assertTrue(servers.received.get("/crm/mobile/shop/openandcloseshopwindowv1").contains("display_window_open=1"));
    }

    /** The window's settings, as its preview's edit button opens them, whose add tile opens the goods picker. */
    private ActivityShopWindowAddProduct openGoodsPicker(String goods) throws Exception {
        servers.answer("crm/mobile/shop/getcurrshopwindowv1", "{\"errno\":0,\"data\":{\"window_type\":\"1\",\"sku_list\":" + goods + "}}");
        servers.answer("crm/mobile/shop/displayaishopwindowv1", "{\"errno\":0,\"data\":{\"shop_ai_window_type\":\"0\"}}");
        servers.answer("crm/mobile/shop/getcategorybywidv1", "{\"errno\":0,\"data\":{\"cat_list\":[{\"cat_name\":\"Fruit\",\"cat_id\":\"7\"}]}}");
        servers.answer("crm/mobile/shop/getcommoditybycatidv1", "{\"errno\":0,\"data\":{\"sku_list\":" + goods + "}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.extend_info = new ShopInfoTrade.ExtendInfo(detail.shopTrade);
        detail.shopTrade.extend_info.display_window_open = "1";
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        ActivityShopWindowPreview preview = jump("shopkeeper://native?pageName=brustingCase", ActivityShopWindowPreview.class);
        MainLooper.await(() -> servers.received.containsKey("/crm/mobile/shop/getcurrshopwindowv1"));
        preview.findViewById(R.id.toedit).performClick();
        ActivityShopWindowConfigure settings = Robolectric.buildActivity(ActivityShopWindowConfigure.class,
                MainLooper.started(ActivityShopWindowConfigure.class)).setup().visible().get();
        MainLooper.await(() -> settings.findViewById(R.id.layout_add) != null && settings.findViewById(R.id.layout_add).getHeight() > 0);
        settings.findViewById(R.id.layout_add).performClick();
        return Robolectric.buildActivity(ActivityShopWindowAddProduct.class,
                MainLooper.started(ActivityShopWindowAddProduct.class)).setup().visible().get();
    }

    @Test
    public void theShopWindowSettingsAddTileOpensTheGoodsPickerListingTheFirstCategorysGoods() throws Exception {
        String goods = "[{\"sku_id\":\"1\",\"upc_name\":\"Apple\",\"left_num\":\"5\",\"sale_price\":\"9.9\",\"photos\":[]}]";
        try {
            ActivityShopWindowAddProduct add = openGoodsPicker(goods);
            MainLooper.await(() -> add.findViewById(R.id.text_view3) != null);
            TextView price = add.findViewById(R.id.text_view3);
            assertEquals("\uffe59.9", price.getText().toString());
            assertTrue(price.getWidth() > 0);

            servers.answer("crm/mobile/shop/getcommoditybyupcnamev1", "{\"errno\":0,\"data\":{\"sku_list\":" + goods + "}}");
            add.findViewById(R.id.item_search).performClick();
            ActivityShopWindowSearch search = Robolectric.buildActivity(ActivityShopWindowSearch.class,
                    MainLooper.started(ActivityShopWindowSearch.class)).setup().visible().get();
            ((TextView) search.findViewById(R.id.item_search)).setText("App");
            MainLooper.await(() -> search.findViewById(R.id.item_stock) != null);
            assertTrue(servers.received.get("/crm/mobile/shop/getcommoditybyupcnamev1").contains("upc_name=App"));
            assertEquals("\u5e93\u5b58\uff1a 5", ((TextView) search.findViewById(R.id.item_stock)).getText().toString());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void theGoodsPickersChosenCountListsTheChosenGoodsWhoseDeleteDropsOneAndTheShadeCloses() throws Exception {
        String goods = "[{\"sku_id\":\"1\",\"upc_name\":\"Apple\",\"left_num\":\"5\",\"sale_price\":\"9.9\",\"photos\":[]},"
                + "{\"sku_id\":\"2\",\"upc_name\":\"Pear\",\"left_num\":\"3\",\"sale_price\":\"4.5\",\"photos\":[]}]";
        try {
            ActivityShopWindowAddProduct add = openGoodsPicker(goods);
            add.findViewById(R.id.item_tips_size).performClick();
            add.findViewById(R.id.item_tips_size).performClick();
            Dialog chosen = ShadowDialog.getLatestDialog();
            MainLooper.await(() -> chosen.isShowing() && chosen.findViewById(R.id.text_view2) != null);
            assertEquals("Apple", ((TextView) chosen.findViewById(R.id.text_view)).getText().toString());
            assertEquals("\u5e93\u5b58\uff1a5", ((TextView) chosen.findViewById(R.id.text_view2)).getText().toString());
            assertTrue(chosen.findViewById(R.id.btn_delete).getWidth() > 0);

            chosen.findViewById(R.id.btn_delete).performClick();
            MainLooper.await(() -> ((TextView) chosen.findViewById(R.id.text_view)).getText().toString().equals("Pear"));
            assertTrue(((TextView) add.findViewById(R.id.item_tips_size)).getText().toString().contains("1"));
            chosen.findViewById(R.id.pop_container).performClick();
            assertTrue(!chosen.isShowing());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void theShopWindowPreviewsGoodsRowOpensTheDetailListingTheWindowsGoods() throws Exception {
        servers.answer("crm/mobile/shop/getcurrshopwindowv1", "{\"errno\":0,\"data\":{\"window_type\":\"1\",\"window_name\":\"Best\","
                + "\"sku_list\":[{\"sku_id\":\"1\",\"upc_name\":\"Apple\",\"left_num\":\"5\",\"sale_price\":\"9.9\"}]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.extend_info = new ShopInfoTrade.ExtendInfo(detail.shopTrade);
        detail.shopTrade.extend_info.display_window_open = "1";
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        try {
            ActivityShopWindowPreview preview = jump("shopkeeper://native?pageName=brustingCase", ActivityShopWindowPreview.class);
            MainLooper.await(() -> ((ViewGroup) preview.findViewById(R.id.item_container)).getChildCount() > 0);
            preview.findViewById(R.id.expose).performClick();
            ActivityShopWindowDetail shown = Robolectric.buildActivity(ActivityShopWindowDetail.class,
                    MainLooper.started(ActivityShopWindowDetail.class)).setup().visible().get();
            MainLooper.await(() -> shown.findViewById(R.id.item_store) != null);
            TextView stock = shown.findViewById(R.id.item_store);
            assertEquals("\u5e93\u5b585", stock.getText().toString());
            assertTrue(stock.getWidth() > 0);
            assertEquals("Best", ((TextView) shown.findViewById(R.id.item_title)).getText().toString());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void theCreatedMarketingListShowsTheOfferAndCouponCardsAndTheOfferOpensItsGoods() throws Exception {
        String dates = "\"activityState\":\"1\",\"createType\":\"1\",\"startTime\":\"2024-01-01\",\"endTime\":\"2024-02-01\",\"reaminDays\":\"3\"";
        servers.answer("marketing/getmarketinglist", "{\"errno\":0,\"data\":{\"total\":2,\"marketing_list\":["
                + "{\"activityId\":\"9\",\"activityName\":\"Offer\",\"activityType\":\"1\",\"createUserName\":\"Boss\"," + dates + "},"
                + "{\"activityId\":\"10\",\"activityName\":\"Coupon\",\"activityType\":\"3\",\"couponStock\":\"100\"," + dates + "}]}}");
        servers.answer("marketing/getupcactdetail", "{\"errno\":0,\"data\":{\"activity_state\":\"1\"}}");
        MarketingActivity list = jump("shopkeeper://native?pageName=marketingCreatedList", MarketingActivity.class);
        MainLooper.await(() -> list.findViewById(R.id.tv_coupon_card_title) != null);
        TextView coupon = list.findViewById(R.id.tv_coupon_card_title);
        assertEquals("Coupon", coupon.getText().toString());
        assertTrue(coupon.getWidth() > 0);
        TextView offer = list.findViewById(R.id.tv_left_desc);
        assertTrue(offer.getWidth() > 0);
        ((ViewBargainCard) offer.getParent().getParent().getParent()).performClick();
        ActivityBargainGoods goods = Robolectric.buildActivity(ActivityBargainGoods.class,
                MainLooper.started(ActivityBargainGoods.class)).setup().visible().get();
        MainLooper.await(() -> goods.findViewById(R.id.lin_top).getHeight() > 0);
        assertTrue(goods.findViewById(R.id.tv_click_end_ahead).getHeight() > 0);
    }

    @Test
    public void theSpendAndSaveLinkOpensTheFormWhoseAddLineAddsATier() throws Exception {
        ActivityManJianCreate form = jump("shopkeeper://native?pageName=createManJian", ActivityManJianCreate.class);
        ViewGroup tiers = form.findViewById(R.id.manjian_add_manjian_container);
        assertEquals(1, tiers.getChildCount());
        assertTrue(form.findViewById(R.id.et_price_user).getWidth() > 0);
        TextView start = form.findViewById(R.id.start_time_tv);
        TextView startTitle = (TextView) ((ViewGroup) start.getParent()).getChildAt(0);
        assertEquals("开始时间 请选择", startTitle.getText() + " " + start.getText());
        assertEquals(startTitle.getTop(), start.getTop());
        form.findViewById(R.id.manjian_add_price_text).performClick();
        assertEquals(2, tiers.getChildCount());
    }

    @Test
    public void theSpendAndSaveFormsPlatformLabelShowsItsRule() throws Exception {
        ActivityManJianCreate form = jump("shopkeeper://native?pageName=createManJian", ActivityManJianCreate.class);
        View label = shown(form, "生效平台");
        assertTrue(label.getHeight() > 0);
        label.performClick();
        java.util.ArrayList<View> rule = new java.util.ArrayList<>();
        org.robolectric.Shadows.shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewsWithText(rule, "全店满减仅在所选生效平台可见，单次活动仅支持选择1个平台生效", View.FIND_VIEWS_WITH_TEXT);
        assertTrue(rule.get(0).isShown());
    }

    @Test
    public void theCouponFormShowsTheSuggestedAmountAndSwitchesTheValidityMode() throws Exception {
        answerCouponSuggest();
        CreateCouponActivity form = jump("shopkeeper://native?pageName=createZhiLingCoupon", CreateCouponActivity.class);
        TextView amount = form.findViewById(R.array.coupon_create_header_amount);
        MainLooper.await(() -> amount.getText().length() > 0);
        assertEquals("5", amount.getText().toString());
        assertEquals("activity_type=1", servers.received.get("/marketing/mobile/createcouponsuggest"));

        ((RadioButton) form.findViewById(R.array.coupon_valid_after_activity)).performClick();
        assertEquals(form.getResources().getColor(R.color.black_1),
                ((TextView) form.findViewById(R.id.my_marketing_coupon_create_period2)).getCurrentTextColor());
        ((RadioButton) form.findViewById(R.array.coupon_valid_since_receiving)).performClick();
        assertEquals(form.getResources().getColor(R.color.gray_2),
                ((TextView) form.findViewById(R.id.my_marketing_coupon_create_period2)).getCurrentTextColor());
    }

    @Test
    public void theCouponFormsValuesSitBesideTheirLabels() throws Exception {
        answerCouponSuggest();
        CreateCouponActivity form = jump("shopkeeper://native?pageName=createZhiLingCoupon", CreateCouponActivity.class);
        TextView amount = form.findViewById(R.id.my_marketing_coupon_create_amount);
        MainLooper.await(() -> amount.getText().length() > 0);
        int[] ids = {R.id.et_comment, R.id.my_marketing_coupon_create_end_time, R.id.my_marketing_coupon_create_amount,
                R.id.my_marketing_coupon_create_can_use_number, R.id.my_marketing_coupon_create_how_get};
        String[] labels = {"活动名称", "结束时间", "券面额(元)", "门槛金额(元)", "领取方式"};
        assertEachValueBesideItsLabel(form, ids, labels);
        assertEquals("领取之日起", ((TextView) form.findViewById(R.array.coupon_valid_since_receiving)).getText().toString());
        assertEquals("1-30", ((TextView) form.findViewById(R.id.my_marketing_coupon_create_count_number_hint)).getText().toString());
        TextView howGet = form.findViewById(R.id.my_marketing_coupon_create_how_get);
        howGet.performClick();
        ListView rules = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow()
                .getContentView().findViewById(R.id.listview);
        rules.performItemClick(null, 1, 1);
        assertEquals("仅领券中心", howGet.getText().toString());
    }

    @Test
    public void theCouponFormsChoicesAndCreateButtonCanBeTapped() throws Exception {
        answerCouponSuggest();
        CreateCouponActivity form = jump("shopkeeper://native?pageName=createZhiLingCoupon", CreateCouponActivity.class);
        TextView count = form.findViewById(R.id.my_marketing_coupon_create_count_number);
        MainLooper.await(() -> count.getText().length() > 0);
        assertFalse(form.findViewById(R.id.my_marketing_coupon_create_gift_choice).isShown());
        RadioButton day = form.findViewById(R.id.my_marketing_coupon_create_count_day);
        assertTrue(day.getHeight() > 0);
        day.performClick();
        assertEquals(day.getId(), ((RadioGroup) form.findViewById(R.id.my_marketing_coupon_create_count_choice))
                .getCheckedRadioButtonId());
        View save = form.findViewById(R.id.my_marketing_coupon_create_save);
        assertTrue(save.getWidth() > 0 && save.getHeight() > 0);
        save.performClick();
        assertEquals("请选择领取方式", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theSpecialOfferListsTheGoodsEnteredInItsGoodsStep() throws Exception {
        servers.answer("marketing/mobile/getcreatedishactinfo", "{\"errno\":0,\"data\":{\"is_set_rule\":0,"
                + "\"order_limit_num\":{\"min\":1,\"max\":5},\"day_limit_num\":{\"min\":1,\"max\":9},\"dish_limit_num\":{\"min\":1,\"max\":3}}}");
        SpecialEventActivity offer = jump("shopkeeper://native?pageName=createSpecialevent", SpecialEventActivity.class);
        addGoodD1AtFiveTenADay(offer);
        ViewGroup goods = offer.findViewById(R.id.commodity_ly);
        MainLooper.await(() -> goods.isShown() && goods.getChildCount() == 1);
        View row = goods.getChildAt(0);
        assertEquals("¥5", ((TextView) row.findViewById(R.id.price_tv)).getText().toString());
        assertEquals("10件/天", ((TextView) row.findViewById(R.id.stock_tv)).getText().toString());
    }

    /** Adds the good d1 to the offer through its add step: special price 5, 10 a day. */
    private static void addGoodD1AtFiveTenADay(SpecialEventActivity offer) throws Exception {
        TextView add = offer.findViewById(R.id.add_tv);
        MainLooper.await(() -> add.hasOnClickListeners());
        add.performClick();
        ViewGroup step = (ViewGroup) offer.getFragmentManager().findFragmentByTag(SpecialEventActivity.SELECT_FRAGMENT_TAG).getView();
        MainLooper.await(() -> step.isShown());
        ((TextView) step.getChildAt(1)).setText("d1");
        ((TextView) step.getChildAt(3)).setText("5");
        ((TextView) step.getChildAt(5)).setText("10");
        step.getChildAt(6).performClick();
    }

    @Test
    public void aSpecialOfferWithTheShopsSavedRuleAndThePresetAllDayIsCreated() throws Exception {
        servers.answer("marketing/mobile/getcreatedishactinfo", "{\"errno\":0,\"data\":{\"is_set_rule\":1,"
                + "\"dish_base_rule\":{\"takeout_price_type\":1,\"is_conflict\":0,\"order_limit_num\":2,\"day_limit_num\":3},"
                + "\"order_limit_num\":{\"min\":1,\"max\":5},\"day_limit_num\":{\"min\":1,\"max\":9},\"dish_limit_num\":{\"min\":1,\"max\":3}}}");
        servers.answer("marketing/mobile/createdishactivity", "{\"errno\":0,\"data\":{\"activity_state\":1}}");
        SpecialEventActivity offer = jump("shopkeeper://native?pageName=createSpecialevent", SpecialEventActivity.class);
        TextView rule = offer.findViewById(R.id.all_rule_tv);
        MainLooper.await(() -> rule.isShown() && rule.getText().length() > 0);
        assertEquals("按优惠价计费、与其他优惠同享、用户每天可订3单、每单特价商品可购买2件", rule.getText().toString());
        RadioGroup times = (RadioGroup) ((ViewGroup) offer.findViewById(R.id.line_time)).getChildAt(1);
        assertTrue(((RadioButton) times.getChildAt(0)).isChecked());
        assertEquals("全天", ((RadioButton) times.getChildAt(0)).getText().toString());
        assertFalse(offer.findViewById(R.id.time_ly).isShown());
        addGoodD1AtFiveTenADay(offer);
        MainLooper.await(() -> ((ViewGroup) offer.findViewById(R.id.commodity_ly)).getChildCount() == 1);
        offer.findViewById(R.id.coupon_check).performClick();
        offer.findViewById(R.id.coupon_send).performClick();
        MainLooper.await(offer::isFinishing);
        assertEquals("创建成功", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        String sent = java.net.URLDecoder.decode(servers.received.get("/marketing/mobile/createdishactivity"), "UTF-8");
        assertTrue(sent, sent.contains("\"is_all_open_time\":1") && sent.contains("\"takeout_price_type\":1") && sent.contains("\"is_conflict\":0"));
    }

    @Test
    public void theSpecialOffersLimitTipFoldsWithItsRulesAndTheAgreementOpens() throws Exception {
        servers.answer("marketing/mobile/getcreatedishactinfo", "{\"errno\":0,\"data\":{\"is_set_rule\":0,"
                + "\"order_limit_num\":{\"min\":1,\"max\":5},\"day_limit_num\":{\"min\":1,\"max\":9},\"dish_limit_num\":{\"min\":1,\"max\":3}}}");
        SpecialEventActivity offer = jump("shopkeeper://native?pageName=createSpecialevent", SpecialEventActivity.class);
        View tip = offer.findViewById(R.id.limit_tip_iv);
        MainLooper.await(() -> tip.isShown() && tip.getWidth() > 0);
        tip.performClick();
        assertEquals("每单最多可购买1件特价菜，超过部分将以原价计费", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
        offer.findViewById(R.id.switch_arrow).performClick();
        assertFalse(tip.isShown());
        View agreement = offer.findViewById(R.id.coupon_proctral);
        assertTrue(agreement.getWidth() > 0);
        agreement.performClick();
        assertNotNull(MainLooper.started(BaseBridgeWebActivity.class));
    }

    @Test
    public void theSpecialOffersCountsShowTheirLeastAndPlusStepsIt() throws Exception {
        servers.answer("marketing/mobile/getcreatedishactinfo", "{\"errno\":0,\"data\":{\"is_set_rule\":0,"
                + "\"order_limit_num\":{\"min\":1,\"max\":5},\"day_limit_num\":{\"min\":1,\"max\":9},\"dish_limit_num\":{\"min\":1,\"max\":3}}}");
        SpecialEventActivity offer = jump("shopkeeper://native?pageName=createSpecialevent", SpecialEventActivity.class);
        View day = offer.findViewById(R.id.edit_day_num);
        TextView count = day.findViewById(R.id.edit);
        MainLooper.await(() -> count.isShown() && "1".contentEquals(count.getText()));
        assertTrue(count.isShown());
        day.findViewById(R.id.add_btn).performClick();
        assertEquals("2", count.getText().toString());
        assertTrue(day.findViewById(R.id.delete_btn).isShown());
    }

    @Test
    public void theSpecialOffersCountsSitBesideTheirLabelsAndTheCustomTimeShowsItsHours() throws Exception {
        servers.answer("marketing/mobile/getcreatedishactinfo", "{\"errno\":0,\"data\":{\"is_set_rule\":0,"
                + "\"order_limit_num\":{\"min\":1,\"max\":5},\"day_limit_num\":{\"min\":1,\"max\":9},\"dish_limit_num\":{\"min\":1,\"max\":3}}}");
        SpecialEventActivity offer = jump("shopkeeper://native?pageName=createSpecialevent", SpecialEventActivity.class);
        View day = offer.findViewById(R.id.edit_day_num);
        MainLooper.await(() -> day.isShown() && day.getWidth() > 0);
        assertEquals("每天可订(单)", ((TextView) ((ViewGroup) day.getParent()).getChildAt(0)).getText().toString());
        View order = offer.findViewById(R.id.edit_order_num);
        assertEquals("每单可购(件)", ((TextView) ((ViewGroup) order.getParent()).getChildAt(0)).getText().toString());
        View hours = offer.findViewById(R.id.time_ly);
        assertFalse(hours.isShown());
        RadioGroup times = (RadioGroup) ((ViewGroup) offer.findViewById(R.id.line_time)).getChildAt(1);
        times.getChildAt(1).performClick();
        MainLooper.await(() -> hours.isShown() && hours.getHeight() > 0);
        times.getChildAt(0).performClick();
        assertFalse(hours.isShown());
    }

    /** A suggestion whose limits carry no end-time block. */
    private void answerCouponSuggestWithoutEndTime() {
        servers.answer("marketing/mobile/createcouponsuggest", "{\"errno\":0,\"data\":{\"activity_name\":\"Spring\","
                + "\"coupon_type_name\":\"Coupon\",\"limit_tip_list\":{\"amount_limit\":" + LIMIT + "}}}");
    }

    @Test
    public void theCouponFormIsBuiltFromASuggestionWithoutAnEndTimeLimit() throws Exception {
        answerCouponSuggestWithoutEndTime();
        CreateCouponActivity form = jump("shopkeeper://native?pageName=createZhiLingCoupon", CreateCouponActivity.class);
        TextView amount = form.findViewById(R.array.coupon_create_header_amount);
        MainLooper.await(() -> amount.getText().length() > 0);
        assertEquals("5", amount.getText().toString());
    }

    @Test
    public void theIntelligentCouponFormIsBuiltFromASuggestionWithoutAnEndTimeLimit() throws Exception {
        answerCouponSuggestWithoutEndTime();
        CouponCreateNewActivity form = jump("shopkeeper://native?pageName=createIntelligentCoupon", CouponCreateNewActivity.class);
        TextView price = form.findViewById(R.id.couponCreate_priceEt);
        MainLooper.await(() -> price.getText().length() > 0);
        assertEquals("结束发券(共1天)", ((TextView) form.findViewById(R.id.couponCreate_endTimeTitle)).getText().toString());
    }

    @Test
    public void theIntelligentCouponFormShowsTheSuggestedLimitAndHidesItWhenUnchecked() throws Exception {
        answerCouponSuggest();
        CouponCreateNewActivity form = jump("shopkeeper://native?pageName=createIntelligentCoupon", CouponCreateNewActivity.class);
        TextView limit = form.findViewById(R.id.couponCreate_limitPriceEt);
        MainLooper.await(() -> limit.getText().length() > 0);
        assertEquals("5", limit.getText().toString());
        assertEquals("activity_type=4", servers.received.get("/marketing/mobile/createcouponsuggest"));
        assertEquals(View.GONE, form.findViewById(R.array.dot_loading_dots).getVisibility());

        ((CheckBox) form.findViewById(R.id.couponCreate_limitPriceCb)).performClick();
        assertEquals(View.GONE, form.findViewById(R.id.couponCreate_limitLayout).getVisibility());
        assertEquals(View.VISIBLE, form.findViewById(R.id.couponCreate_noUseTv).getVisibility());
    }

    @Test
    public void theIntelligentCouponFormsCustomerRowOffersRowsAsTallAsCancelAndTakesTheTappedOne() throws Exception {
        answerCouponSuggest();
        CouponCreateNewActivity form = jump("shopkeeper://native?pageName=createIntelligentCoupon", CouponCreateNewActivity.class);
        ViewGroup guest = form.findViewById(R.id.couponCreate_guestLv);
        guest.performClick();
        android.widget.PopupWindow pop = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        ListView list = pop.getContentView().findViewById(R.id.listview);
        MainLooper.await(() -> list.getChildCount() == 3);
        for (int i = 0; i < 3; i++) {
            assertTrue(list.getChildAt(i).getHeight() >= pop.getContentView().findViewById(R.id.cancel).getHeight());
        }
        list.performItemClick(list.getChildAt(2), 2, 2);
        assertFalse(pop.isShowing());
        assertEquals("老顾客", ((TextView) guest.getChildAt(1)).getText().toString());
    }

    @Test
    public void theIntelligentCouponFormsValuesSitBesideTheirLabelsAndItsPublishButtonChecksThem() throws Exception {
        answerCouponSuggest();
        CouponCreateNewActivity form = jump("shopkeeper://native?pageName=createIntelligentCoupon", CouponCreateNewActivity.class);
        TextView price = form.findViewById(R.id.couponCreate_priceEt);
        MainLooper.await(() -> price.getText().length() > 0);
        int[] ids = {R.id.couponCreate_startTimeTv, R.id.couponCreate_priceEt, R.id.couponCreate_stockEt};
        String[] labels = {"开始发券", "券面额(元)", "发券数量"};
        assertEachValueBesideItsLabel(form, ids, labels);
        price.setText("");
        TextView publish = form.findViewById(R.id.couponCreate_sendBtn);
        assertEquals("发布", publish.getText().toString());
        assertTrue(publish.getWidth() > 0 && publish.getHeight() > 0);
        publish.performClick();
        assertEquals("请输入优惠券面额", org.robolectric.shadows.ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void theOrderLinkOpensTheEarlierHomeWhoseOrderRecordSearches() throws Exception {
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        // The home collects the device's anti-cheat facts, which every later request then carries.
        MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
        try {
            TitleTopView title = home.findViewById(R.array.order_record_title);
            assertTrue(title.getTitle().getText().toString().matches("\\d+\\.\\d+"));
            title.findViewById(R.id.title_top_right).performClick();
            assertNotNull(MainLooper.started(SearchActivity.class));
        } finally {
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    /** Waits until the app's HTTP calls under way have handed on their answers. */
    private static void awaitCalls() throws Exception {
        java.lang.reflect.Field http = com.baidu.lbs.comwmlib.net.BaseOkHttpClient.class.getDeclaredField("mHttpClient");
        http.setAccessible(true);
        okhttp3.OkHttpClient client = (okhttp3.OkHttpClient) http.get(com.baidu.lbs.net.http.NetInterface.mOkHttpClient);
        MainLooper.await(() -> client.dispatcher().runningCallsCount() == 0);
    }

    /** The first view of the earlier home that shows the text. */
    private static View shown(Activity screen, String text) {
        java.util.ArrayList<View> found = new java.util.ArrayList<>();
        screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
        assertEquals(text, ((TextView) found.get(0)).getText().toString());
        return found.get(0);
    }

    @Test
    public void theEarlierHomeNamesItsOrderRecordTabsAndShopRows() throws Exception {
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
        try {
            TitleTopView title = home.findViewById(R.array.order_record_title);
            assertEquals("预订单", ((TextView) title.findViewById(R.id.title_top_left_tv)).getText().toString());
            shown(home, "进行中");
            shown(home, "已取消");
            shown(home, "常见问题");
        } finally {
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theEarlierHomeSecurityRowOpensTheAccountScreenWithItsRows() throws Exception {
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=2", HomeActivity.class);
        MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
        try {
            ((View) shown(home, "账户与安全").getParent().getParent()).performClick();
            Intent started = MainLooper.started(ActivitySecurityAccount.class);
            started.putExtra("phone_num", "13812345678");
            ActivitySecurityAccount screen = Robolectric.buildActivity(ActivitySecurityAccount.class, started).setup().visible().get();
            assertEquals("登录密码", ((TextView) screen.findViewById(R.id.login_password_layout).findViewById(R.id.tv_title)).getText().toString());
            ItemTvTvLayout phone = screen.findViewById(R.id.binding_phone);
            assertEquals("138****5678", phone.getTvContent().getText().toString());
            assertTrue(phone.getHeight() > 0);
            screen.findViewById(R.id.login_device_layout).performClick();
            assertNotNull(MainLooper.started(ActivitySecurityDevice.class));
        } finally {
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }

    @Test
    public void theShopSettingsOpeningHoursRowOpensTheHoursWhoseAddButtonAddsAPeriod() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"id\":\"101\",\"delivery_party\":\"self\"},"
                + "\"shopTrade\":{\"takeoutOpenTime\":{\"isglobal\":\"0\",\"value\":\"09:00-21:00\"},\"takeoutDispatchTime\":{\"value\":\"10:00-20:00\"}}}}");
        ActivityShopBusinessNew screen = jump("shopkeeper://native?pageName=shopInfo", ActivityShopBusinessNew.class);
        MainLooper.await(() -> screen.findViewById(R.array.shop_business_name) != null);
        View row = shown(screen, "营业时间");
        while (!row.isClickable()) {
            row = (View) row.getParent();
        }
        row.performClick();
        ActivityShopOpenTime hours = Robolectric.buildActivity(ActivityShopOpenTime.class, MainLooper.started(ActivityShopOpenTime.class)).setup().visible().get();
        assertTrue(shown(hours, "09:00").isShown() && shown(hours, "10:00").isShown());
        ListView periods = hours.findViewById(R.id.list_order_view);
        int count = periods.getAdapter().getCount();
        hours.findViewById(R.id.btn_add_time).performClick();
        assertEquals(count + 1, periods.getAdapter().getCount());
    }

    @Test
    public void theShopSettingsPhoneRowOpensThePhonesWithTheShopsNumber() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"id\":\"101\"},"
                + "\"shopTrade\":{\"takeoutAlternatePhone\":{\"value\":[\"13800000001\"]}}}}");
        try {
            ActivityShopBusinessNew screen = jump("shopkeeper://native?pageName=shopInfo", ActivityShopBusinessNew.class);
            MainLooper.await(() -> screen.findViewById(R.array.shop_business_name) != null);
            View row = shown(screen, "客服电话");
            while (!row.isClickable()) {
                row = (View) row.getParent();
            }
            row.performClick();
            com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity phones = Robolectric.buildActivity(
                    com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity.class,
                    MainLooper.started(com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity.class)).setup().visible().get();
            assertTrue(shown(phones, "13800000001").isShown());
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    @Test
    public void theShopInfoLinkOpensTheShopSettingsWhoseHeaderOpensTheQualification() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"id\":\"101\"},"
                + "\"shopTrade\":{\"takeoutInvoice\":{\"isglobal\":\"0\",\"value\":\"0\"}}}}");
        ActivityShopBusinessNew screen = jump("shopkeeper://native?pageName=shopInfo", ActivityShopBusinessNew.class);
        MainLooper.await(() -> screen.findViewById(R.array.shop_business_name) != null);
        assertEquals("东门店", ((TextView) screen.findViewById(R.array.shop_business_name)).getText().toString());
        shown(screen, "店铺设置");
        screen.findViewById(R.array.shop_business_switch).performClick();
        MainLooper.await(() -> screen.findViewById(R.array.shop_business_switch).isSelected());
        screen.findViewById(R.array.mine_row).performClick();
        assertNotNull(MainLooper.started(ActivityShopQualification.class));
    }

    @Test
    public void theCommodityLinkListsTheCategoriesAndOpensTheTappedSubCategory() throws Exception {
        servers.answer("commodity/na/getfrontcategoryv1", "{\"errno\":0,\"data\":{\"category\":["
                + "{\"category_id\":\"1\",\"category_name\":\"Fruit\",\"detail\":[{\"category_id\":\"11\",\"category_name\":\"Apple\"}]},"
                + "{\"category_id\":\"2\",\"category_name\":\"Drinks\"}]}}");
        CommodityManageActivity screen = jump("shopkeeper://native?pageName=commodityManagement", CommodityManageActivity.class);
        View lists = screen.findViewById(R.id.yy_multi_list_view);
        MainLooper.await(() -> lists.isShown());
        assertEquals(2, ((ListView) screen.findViewById(R.id.yy_category_one_lv)).getCount());
        assertEquals("Fruit", ((TextView) screen.findViewById(R.id.yy_category_two_tv)).getText().toString());
        ListView sub = screen.findViewById(R.id.yy_category_two_lv);
        MainLooper.await(() -> sub.getChildCount() == 2);
        TextView apple = sub.getChildAt(1).findViewById(R.id.yy_category_one_item_tv);
        assertEquals("Apple", apple.getText().toString());
        apple.performClick();
        assertEquals("11", MainLooper.started(CommodityListActivity.class).getStringExtra("key_category_id"));
        ListView top = screen.findViewById(R.id.yy_category_one_lv);
        top.performItemClick(top.getChildAt(1), 1, 1);
        MainLooper.await(() -> ((TextView) screen.findViewById(R.id.yy_category_two_tv)).getText().toString().equals("Drinks"));
    }

    @Test
    public void aSubCategorysGoodsShowSelectAllAndBatchShelvingInEditMode() throws Exception {
        servers.answer("commodity/na/getfrontcategoryv1", "{\"errno\":0,\"data\":{\"category\":["
                + "{\"category_id\":\"1\",\"category_name\":\"Fruit\",\"detail\":[{\"category_id\":\"11\",\"category_name\":\"Apple\"}]}]}}")
                .answer("commodity/na/getskulistbyfrontcategoryv1", "{\"errno\":0,\"data\":{\"total\":1,\"sku_list\":["
                + "{\"sku_id\":\"501\",\"upc_name\":\"红富士\",\"sale_price\":\"9\",\"left_num\":\"5\",\"enabled\":\"1\"}]}}");
        CommodityManageActivity manage = jump("shopkeeper://native?pageName=commodityManagement", CommodityManageActivity.class);
        ListView sub = manage.findViewById(R.id.yy_category_two_lv);
        MainLooper.await(() -> sub.getChildCount() == 2);
        sub.getChildAt(1).findViewById(R.id.yy_category_one_item_tv).performClick();
        CommodityListActivity goods = Robolectric.buildActivity(CommodityListActivity.class,
                MainLooper.started(CommodityListActivity.class)).setup().visible().get();
        MainLooper.await(() -> servers.received.containsKey("/commodity/na/getskulistbyfrontcategoryv1")
                && ((TitleTopView) goods.findViewById(R.id.titletop)).getRightView().isEnabled());
        ((TitleTopView) goods.findViewById(R.id.titletop)).getRightView().performClick();
        View selectAll = goods.findViewById(R.id.select_all);
        View shelf = goods.findViewById(R.id.shelf);
        MainLooper.await(() -> selectAll.isShown() && selectAll.getWidth() > 0 && shelf.getWidth() > 0
                && goods.findViewById(R.id.loading_listview).getHeight() > 0);
        selectAll.performClick();
        assertTrue(((android.widget.ToggleButton) selectAll).isChecked());
        assertEquals("批量下架", ((TextView) shelf).getText().toString());
    }

    @Test
    public void theSupplierDishLinkListsTheCategoriesWithTheBlurredPictureHint() throws Exception {
        LoginManager.getInstance().getShopInfo().is_supplier = true;
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"low_definition_img_num\":2,"
                + "\"category_list\":[{\"name\":\"Hot\",\"menu_count\":\"3\"},{\"name\":\"Cold\",\"menu_count\":\"1\"}]}}");
        DishManageActivity screen = jump("shopkeeper://native?pageName=dishManagement", DishManageActivity.class);
        TextView hint = screen.findViewById(R.id.tv_low_hint);
        MainLooper.await(() -> hint.isShown());
        assertEquals("您有2个菜品的图片不清晰，请及时更换", hint.getText().toString());
        ListView rows = ((DishSortLoadingListView) screen.findViewById(R.id.list)).getSortListView();
        assertEquals(2, rows.getCount() - rows.getHeaderViewsCount());
        TextView name = (TextView) shown(screen, "Hot");
        assertTrue(shown(screen, "3个菜品").getLeft() > name.getLeft() + name.getPaint().measureText("Hot") + 10);
        screen.findViewById(R.id.dish_category_search).performClick();
        assertNotNull(MainLooper.started(SearchDishActivity.class));
    }

    @Test
    public void theDishSearchBarSitsAboveTheFoundDishesAndARowsStopAsksToConfirm() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":0,\"data\":{\"category_list\":[{\"name\":\"Hot\"}]}}");
        DishManageActivity manage = jump("shopkeeper://native?pageName=dishManagement", DishManageActivity.class);
        MainLooper.await(() -> manage.findViewById(R.id.dish_category_search).isShown());
        manage.findViewById(R.id.dish_category_search).performClick();
        SearchDishActivity search = Robolectric.buildActivity(SearchDishActivity.class,
                MainLooper.started(SearchDishActivity.class)).setup().visible().get();
        servers.answer("crm/mobile/dish/searchdishv1", "{\"errno\":0,\"data\":{\"menu_list\":["
                + "{\"name\":\"宫保鸡丁\",\"month_sales\":\"12\",\"left_num\":\"30\",\"current_price\":\"18\",\"dish_status\":\"1\"}]}}");
        TextView key = search.findViewById(R.id.search_et);
        key.setText("鸡");
        key.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        View results = search.findViewById(R.id.result_recyclerview);
        RecyclerView list = ((PullToRefreshRecyclerView) results).getPullableRecyclerView().getRecyclerView();
        MainLooper.await(() -> list.getChildCount() == 1 && list.getChildAt(0).getHeight() > 0);
        assertTrue(servers.received.get("/crm/mobile/dish/searchdishv1").contains("search_key=%E9%B8%A1"));
        assertEquals("宫保鸡丁", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        assertEquals(list.getWidth(), list.getChildAt(0).getWidth());
        int[] bar = new int[2], found = new int[2];
        key.getLocationOnScreen(bar);
        results.getLocationOnScreen(found);
        assertTrue(key.getWidth() > 0 && bar[1] < found[1]);
        TextView stop = list.getChildAt(0).findViewById(R.id.dish_stop);
        assertTrue(stop.getWidth() > 0 && stop.getHeight() > 0);
        stop.performClick();
        assertTrue(org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theDishCategoriesKeepTheShopSignedInWhenTheyFailForAnotherReason() throws Exception {
        servers.answer("crm/mobile/dish/getalldishcategorywithnumv1", "{\"errno\":1,\"errmsg\":\"busy\"}");
        DishManageActivity manage = jump("shopkeeper://native?pageName=dishManagement", DishManageActivity.class);
        MainLooper.await(() -> manage.findViewById(R.id.btn_reload).isShown());
        awaitCalls();
        assertEquals("s1", LoginManager.getInstance().getShopId());
    }

    @Test
    public void theServiceMallLinkListsTheMenusAndATapOpensItsPage() throws Exception {
        servers.answer("crm/mobile/shop/thirdservicev1", "{\"errno\":0,\"data\":{\"menu_list\":["
                + "{\"menu_id\":\"1\",\"name\":\"Notice\",\"skip_url\":\"shopkeeper://native?pageName=sendNotice\"}]}}");
        ThirdserviceListActivity mall = jump("shopkeeper://native?pageName=thirdService", ThirdserviceListActivity.class);
        MainLooper.await(() -> mall.findViewById(R.id.menu_tv) != null && mall.findViewById(R.id.menu_tv).isShown());
        assertEquals("Notice", ((TextView) mall.findViewById(R.id.menu_tv)).getText().toString());
        View menu = mall.findViewById(R.id.menu_item);
        assertTrue(menu.getWidth() > 0 && menu.getHeight() > 0);
        menu.performClick();
        MainLooper.started(ShopNoticeActivity.class);
    }

    @Test
    public void theGuestPlanLinkOpensAndOffersARetryWhenItsFiguresFailToLoad() throws Exception {
        GuestSeekerActivity plan = jump("shopkeeper://native?pageName=guestSeekPlan", GuestSeekerActivity.class);
        View retry = plan.findViewById(R.id.coupon_default_page_retry);
        MainLooper.await(() -> retry.isShown() && retry.getHeight() > 0);
        assertTrue(retry.isShown() && retry.getWidth() > 0 && retry.getHeight() > 0);
        assertEquals(View.GONE, plan.findViewById(R.id.view_wrapper).getVisibility());
    }

    @Test
    public void theGuestReportTabShownAgainKeepsOneReportLayoutWithItsCards() throws Exception {
        servers.answer("marketing?qt=guestseekplan", "{\"errno\":0,\"data\":{}}");
        servers.answer("marketing?qt=guestseekreport", "{\"errno\":0,\"data\":{\"shop_type\":1,\"detail_info_one\":{\"report_list\":[{},{}]}}}");
        GuestSeekerActivity plan = jump("shopkeeper://native?pageName=guestSeekReport", GuestSeekerActivity.class);
        ViewGroup wrapper = plan.findViewById(R.id.view_wrapper);
        MainLooper.await(() -> wrapper.getChildCount() == 1);
        shown(plan, "招揽顾客").performClick();
        shown(plan, "揽客报告").performClick();
        ViewGroup report = (ViewGroup) wrapper.getChildAt(0);
        MainLooper.await(() -> report.findViewById(R.id.viewPager).getHeight() > 0);
        assertEquals(1, report.getChildCount());
        assertEquals(2, ((android.support.v4.view.ViewPager) report.findViewById(R.id.viewPager)).getAdapter().getCount());
        awaitCalls();
    }

    @Test
    public void theMarketingReportLinkOpensAndOffersARetryWhenItFailsToLoad() throws Exception {
        MarketingAnalysisActivity report = jump("shopkeeper://native?pageName=marketingAnalysis", MarketingAnalysisActivity.class);
        TextView retry = report.findViewById(R.id.tv_state_view_empty);
        MainLooper.await(() -> retry.isShown() && retry.getHeight() > 0);
        assertEquals("重新加载", retry.getText().toString());
        assertTrue(retry.getWidth() > 0 && retry.getHeight() > 0);
        retry.performClick();
        assertEquals(View.GONE, retry.getVisibility());
    }

    @Test
    public void theMarketingReportKeepsTheShopSignedInWhenItFailsForAnotherReason() throws Exception {
        servers.answer("marketing", "{\"errno\":1,\"errmsg\":\"busy\"}");
        MarketingAnalysisActivity report = jump("shopkeeper://native?pageName=marketingAnalysis", MarketingAnalysisActivity.class);
        TextView retry = report.findViewById(R.id.tv_state_view_empty);
        MainLooper.await(() -> retry.isShown() && retry.getHeight() > 0);
        awaitCalls();
        assertEquals("s1", LoginManager.getInstance().getShopId());
    }

    @Test
    public void theMarketingReportsAdviceCardShowsItsButtonBesideTheTextAndATapOpensItsLink() throws Exception {
        String week = "{\"tab_content\":\"近7天\",\"mktanalysis_reco\":{\"title\":\"推荐\",\"list\":[{\"title\":\"满减\","
                + "\"desc\":\"提升客单价\",\"button\":{\"content\":\"去创建\",\"url\":\"shopkeeper://native?pageName=thirdService\"},"
                + "\"compare\":[{\"content\":\"同行 12%\",\"content_hl\":\"12%\"}]}]}}";
        servers.answer("marketing", "{\"errno\":0,\"data\":{\"marketing_report\":[" + week + "," + week + "]}}");
        MarketingAnalysisActivity report = jump("shopkeeper://native?pageName=marketingAnalysis", MarketingAnalysisActivity.class);
        MainLooper.await(() -> report.findViewById(R.id.marketing_recommond_button) != null
                && report.findViewById(R.id.marketing_recommond_button).isShown());
        TextView create = report.findViewById(R.id.marketing_recommond_button);
        assertEquals("去创建", create.getText().toString());
        assertTrue(create.getWidth() > 0 && create.getHeight() > 0
                && create.getParent() == report.findViewById(R.id.marketing_recommond_title).getParent().getParent());
        create.performClick();
        MainLooper.started(ThirdserviceListActivity.class);
    }

    @Test
    public void theShopBusinessInfoLinkShowsItsRowsAndOpensTheOpeningHours() throws Exception {
        com.baidu.lbs.xinlingshou.onlineshop.OnlineShopBusnessActivity info = jump("shopkeeper://native?pageName=autoShopInfo",
                com.baidu.lbs.xinlingshou.onlineshop.OnlineShopBusnessActivity.class);
        // Both rows were bare views at 0 px that could not be tapped.
        View hours = info.findViewById(R.id.ope_time);
        MainLooper.await(() -> hours.isShown() && hours.getHeight() > 0);
        assertTrue(info.findViewById(R.id.shop_business_phone_container).getHeight() > 0);
        hours.performClick();
        MainLooper.started(com.baidu.lbs.xinlingshou.business.home.mine.business.ShopOpenTimeActivity.class);
    }

    @Test
    public void theEvaluationsLinkListsTheScoresAndAnEvaluationWhoseReplyIsSent() throws Exception {
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"serviceRating\":\"4.5\",\"qualityRating\":\"4.6\","
                + "\"packageRating\":\"4.7\",\"riderRating\":\"4.8\",\"total\":1,\"comment_list\":[{\"comment_id\":\"c1\","
                + "\"user_name\":\"Wang\",\"shop_id\":\"s1\",\"order_commentList\":[{\"comment_id\":\"c1\",\"content\":\"Very good\","
                + "\"star_level\":4,\"create_time\":\"2024-01-02\",\"can_reply\":1}]}]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        // The screen, its star header and its rows inflated numbered layouts that were not kept.
        UserEvaluateAc evaluations = openEvaluations(detail);
        MainLooper.await(() -> evaluations.findViewById(R.id.btn_reply_order_comment) != null);
        assertEquals("4.5", ((TextView) evaluations.findViewById(R.id.tv_evaluate_score)).getText().toString());
        TextView name = evaluations.findViewById(R.id.tv_user_tel);
        TextView time = evaluations.findViewById(R.id.tv_comment_time);
        assertEquals("Wang", name.getText().toString());
        assertTrue(name.getRight() <= time.getLeft());
        View reply = evaluations.findViewById(R.id.btn_reply_order_comment);
        assertTrue(reply.isShown() && reply.getWidth() > 0);
        reply.performClick();
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ((TextView) dialog.findViewById(R.id.et_reply_eval)).setText("Thanks");
        View ok = dialog.findViewById(R.id.ok);
        MainLooper.await(() -> ok.isShown() && ok.getWidth() > 0);
        ok.performClick();
        MainLooper.await(() -> String.valueOf(servers.received.get("/crm")).contains("Thanks"));
    }

    @Test
    public void theEvaluationsStarTabHighlightsTheTappedFilter() throws Exception {
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":0,\"comment_list\":[]}}");
        servers.answer("crm/getcommentlist", "{\"errno\":0,\"data\":{\"average_score\":\"4.2\",\"comment_total\":\"1\",\"total\":\"1\","
                + "\"comment_list\":[{\"comment_id\":\"b1\",\"user_phone\":\"138****0000\",\"score\":\"4\",\"content\":\"Fresh\","
                + "\"create_time\":\"2024-01-03\",\"permission\":{\"is_replyed\":\"0\",\"can_coupon\":\"0\"}}]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        detail.shopTrade.service_package.baiduSign = "1";
        UserEvaluateAc evaluations = openEvaluations(detail);
        // The second title, 饿了么星选; its filter buttons were styled by colours and backgrounds that were not kept.
        ((ViewGroup) ((ViewGroup) evaluations.findViewById(2131690049)).getChildAt(0)).getChildAt(1).performClick();
        MainLooper.await(() -> evaluations.findViewById(R.id.btn_bad_evaluate) != null && evaluations.findViewById(R.id.btn_bad_evaluate).isShown()
                && "全部(1)".equals(((TextView) evaluations.findViewById(R.id.btn_all_evaluate)).getText().toString()));
        TextView bad = evaluations.findViewById(R.id.btn_bad_evaluate);
        assertEquals(1, ((TextView) evaluations.findViewById(R.id.btn_all_evaluate)).getLineCount());
        bad.performClick();
        MainLooper.await(() -> !bad.isClickable());
        assertTrue(String.valueOf(servers.received).contains("type=4"));
        assertEquals(0xFFFFFFFF, bad.getCurrentTextColor());
    }

    @Test
    public void theEvaluationsSendCouponDialogShowsTheLimitsOnCardsAndSendsTheTappedOne() throws Exception {
        openSendCouponDialog("[\"3\",\"8\"]");
        View dialog = org.robolectric.shadows.ShadowDialog.getLatestDialog().getWindow().getDecorView();
        ViewGroup second = dialog.findViewById(R.id.coupon_second);
        MainLooper.await(() -> second.getHeight() > 0);
        second.performClick();
        // The card's background (its look when chosen) was an empty box beside the price, 0 px high.
        View card = second.findViewById(R.id.rl_coupon_bg);
        TextView price = second.findViewById(R.id.tv_price);
        assertEquals("8", price.getText().toString());
        assertTrue(card.getHeight() > price.getHeight() && price.getParent() == card);
        dialog.findViewById(R.id.ok).performClick();
        MainLooper.await(() -> String.valueOf(servers.received.get("/crm")).contains("coupon_amount=8"));
    }

    @Test
    public void theEvaluationsSendCouponDialogWithNoLimitsClosesOnOkWithoutRaisingTheKeyboardAndSendsNothing() throws Exception {
        UserEvaluateAc evaluations = openSendCouponDialog("[]");
        Dialog dialog = ShadowDialog.getLatestDialog();
        // OK read the first limit of an empty list and crashed the screen.
        dialog.getWindow().getDecorView().findViewById(R.id.ok).performClick();
        assertFalse(dialog.isShowing());
        assertFalse(String.valueOf(servers.received.get("/crm")).contains("coupon_amount"));
        // Closing toggled the keyboard, so a dialog without a field left it open on the list.
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                evaluations.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        assertFalse(shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void theEvaluationsAppealHistoryListsAnAppealWhoseOrderInfoOpensAndWhoseDetailButtonOpensTheDetail() throws Exception {
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":0,\"comment_list\":[]}}");
        servers.answer("crm/appeallist", "{\"errno\":0,\"data\":{\"appeal_ing_total\":\"1\",\"appeal_pass_total\":\"0\","
                + "\"appeal_return_total\":\"0\",\"total\":1,\"appeal_list\":[{\"comment_id\":7,\"user_name\":\"Li\",\"shop_id\":\"s1\","
                + "\"tags\":[[\"Fast\"]],\"order_commentList\":[{\"comment_id\":7,\"content\":\"Too slow\",\"star_level\":2}]}]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        detail.shopTrade.service_package.baiduSign = "1";
        UserEvaluateAc evaluations = openEvaluations(detail);
        ViewGroup titles = (ViewGroup) ((ViewGroup) evaluations.findViewById(2131690049)).getChildAt(0);
        titles.getChildAt(2).performClick();
        // The row was squeezed to its widest fixed part, its parts stacked in a column.
        MainLooper.await(() -> evaluations.findViewById(R.id.tv_order_info) != null && evaluations.findViewById(R.id.tv_order_info).getWidth() > 0);
        TextView name = evaluations.findViewById(R.id.tv_user_tel);
        assertEquals("Li", name.getText().toString());
        assertTrue(name.getRight() <= evaluations.findViewById(R.id.tv_comment_time).getLeft());
        TextView tags = evaluations.findViewById(R.id.tv_tag_content);
        assertTrue(!tags.isShown());
        evaluations.findViewById(R.id.tv_order_info).performClick();
        assertTrue(tags.isShown() && "Fast".equals(tags.getText().toString()));
        TextView detailButton = evaluations.findViewById(R.id.btn_reply_order_comment);
        assertEquals("申诉详情", detailButton.getText().toString());
        detailButton.performClick();
        Intent started = MainLooper.started(com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.AppealDetailActivity.class);
        servers.answer("crm/appeallistdetail", "{\"errno\":0,\"data\":{\"appeal_reason\":\"Never ordered\",\"feed_list\":"
                + "[{\"appeal_title\":\"申诉已通过\",\"appeal_content\":\"Removed\"},{\"appeal_title\":\"提交申诉\",\"appeal_content\":\"Sent\"}]}}");
        // The detail threw on open: its layout held plain views where the code takes the feed and texts.
        Activity appeal = Robolectric.buildActivity(com.baidu.lbs.newretail.tab_third.activitys.user_evaluate.AppealDetailActivity.class, started).setup().visible().get();
        TextView reason = appeal.findViewById(R.id.appeal_detail_reason);
        MainLooper.await(() -> "Never ordered".equals(reason.getText().toString()) && reason.isShown());
        assertTrue(String.valueOf(servers.received.get("/crm/appeallistdetail")).endsWith("comment_id=7"));
        assertEquals(2, ((ViewGroup) appeal.findViewById(R.id.ll_feed)).getChildCount());
    }

    @Test
    public void theEvaluationsEmptyAppealHistorySaysSoWithoutAButton() throws Exception {
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":0,\"comment_list\":[]}}");
        servers.answer("crm/appeallist", "{\"errno\":0,\"data\":{\"appeal_ing_total\":\"0\",\"appeal_pass_total\":\"0\","
                + "\"appeal_return_total\":\"0\",\"total\":0,\"appeal_list\":[]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        detail.shopTrade.service_package.baiduSign = "1";
        UserEvaluateAc evaluations = openEvaluations(detail);
        ((ViewGroup) ((ViewGroup) evaluations.findViewById(2131690049)).getChildAt(0)).getChildAt(2).performClick();
        MainLooper.await(() -> evaluations.findViewById(R.id.dish_net_error_tv) != null && evaluations.findViewById(R.id.dish_net_error_tv).isShown());
        // The empty view showed a blank grey button: the layout left the other view class's button visible.
        assertEquals("暂无记录", ((TextView) evaluations.findViewById(R.id.dish_net_error_tv)).getText().toString());
        assertFalse(evaluations.findViewById(R.id.bn).isShown() || evaluations.findViewById(R.id.dish_net_error_bn).isShown());
    }

    /** Opens the evaluations with one comment whose coupon offers the given limits (a JSON array) and taps its 送券. */
    private UserEvaluateAc openSendCouponDialog(String couponLimits) throws Exception {
        servers.answer("crm/getelecommentlist", "{\"errno\":0,\"data\":{\"total\":1,\"comment_list\":[{\"comment_id\":\"c1\",\"can_coupon\":1,"
                + "\"user_name\":\"Wang\",\"order_id\":\"o1\",\"order_commentList\":[{\"comment_id\":\"c1\",\"content\":\"Late\",\"star_level\":2,"
                + "\"coupon_info\":{\"coupon_limit\":" + couponLimits + "}}]}]}}");
        ShopInfoDetail detail = new ShopInfoDetail();
        detail.shopTrade = new ShopInfoTrade();
        detail.shopTrade.service_package = new com.baidu.lbs.newretail.tab_fourth.shop_business.ShopInfoTradeServerPackage();
        detail.shopTrade.service_package.eleSign = "1";
        UserEvaluateAc evaluations = openEvaluations(detail);
        MainLooper.await(() -> evaluations.findViewById(R.id.btn_send_coupon) != null && evaluations.findViewById(R.id.btn_send_coupon).isShown());
        evaluations.findViewById(R.id.btn_send_coupon).performClick();
        return evaluations;
    }

    private UserEvaluateAc openEvaluations(ShopInfoDetail detail) throws Exception {
        ShopInfoDetailManager.getInstance().setShopInfoDetail(detail);
        try {
            return jump("shopkeeper://native?pageName=userComment", UserEvaluateAc.class);
        } finally {
            ShopInfoDetailManager.getInstance().setShopInfoDetail(null);
        }
    }

    /** Each value view has a size and its row's first child, left of it, reads its label. */
    private static void assertEachValueBesideItsLabel(Activity form, int[] ids, String[] labels) {
        for (int i = 0; i < ids.length; i++) {
            View value = form.findViewById(ids[i]);
            TextView label = (TextView) ((ViewGroup) value.getParent()).getChildAt(0);
            assertEquals(labels[i], label.getText().toString());
            assertTrue(label.getRight() <= value.getLeft() && value.getWidth() > 0);
        }
    }

    @Test
    public void theOrderLinkWithAnOrderTypeOpensTheOrderRecordOnThatTab() throws Exception {
        HomeActivity home = jump("shopkeeper://native?pageName=orderManagement&orderType=3", HomeActivity.class);
        MainLooper.await(() -> CheatInfoManager.getInstance().getCheatInfo() != null);
        try {
            assertEquals(1, ((PagerView) home.findViewById(R.id.pager_home)).getCurPage());
            TitleTopItemWrapView tabs = null;
            for (Fragment page : home.getSupportFragmentManager().getFragments()) {
                if (page instanceof FragmentOrderRecord) {
                    tabs = page.getView().findViewById(R.id.id_tabs_order);
                }
            }
            // orderType 3 is the record's third tab.
            assertEquals(2, tabs.getCurPage());
        } finally {
            CheatInfoManager.getInstance().getCheatInfo().clear();
        }
    }
}
