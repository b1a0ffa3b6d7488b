package com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.baidu.lbs.net.type.ShopInfo;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvEdLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.widget.XDialog;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import appservers.AppServers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** The earlier shop information screen (earlier shop settings' header), loaded through the earlier HTTP calls. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShopQualificationTest {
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

    private static String title(android.app.Activity screen, int row) {
        return ((TextView) screen.findViewById(row).findViewById(R.id.tv_title)).getText().toString();
    }

    @Test
    public void theRowsShowWithTitlesAndTheAuditLineOpensTheEditForm() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"id\":\"101\","
                + "\"audit_status\":\"4\",\"address\":\"中山路1号\",\"category_name\":\"超市\"},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        ItemTvTvLayout name = screen.findViewById(R.id.itt_shop_qualification_name);
        MainLooper.await(() -> name.getHeight() > 0, 100);
        assertEquals("店铺名称", title(screen, R.id.itt_shop_qualification_name));
        assertEquals("东门店", name.getTvContent().getText().toString());
        assertEquals("其他资质", title(screen, R.id.itt_shop_qualification_other));
        assertTrue(name.getTvContent().getCurrentTextColor() != 0 && name.getTvContent().getWidth() > 0);

        screen.findViewById(R.id.iav_shop_qualification).findViewById(R.id.audit_item_layout).performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().visible().get();
        ItemTvEdLayout editName = edit.findViewById(R.id.g_shop_qualification_ed_name);
        MainLooper.await(() -> editName.getHeight() > 0, 100);
        assertEquals("门店所在地区", title(edit, R.id.g_shop_qualification_tt_address_region));
        assertEquals("101", ((ItemTvTvLayout) edit.findViewById(R.id.g_shop_qualification_tt_id)).getTvContent().getText().toString());
        editName.findViewById(R.id.tv_content).performClick();
        TextView input = editName.findViewById(R.id.ed_content);
        input.setText("");
        edit.findViewById(R.id.g_shop_qualification_btn_save).performClick();
        MainLooper.await(() -> "请填写门店名称".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        input.setText("西门店");
        edit.onBackPressed();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals("您所编辑的内容还未提交审核，确认离开此页面吗", ((TextView) ask.findViewById(R.id.item_text)).getText().toString());
    }

    @Test
    public void theAwaitedAuditAsksTheIdentityNumberBeforeShowingThePerson() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"audit_status\":\"5\"},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        servers.answer("crm/mobile/shop/getauditdraftinfov1", "{\"errno\":\"0\",\"data\":[{\"audit_status\":\"1\",\"audit_type\":\"3\","
                + "\"modify_draft\":{\"legal_representative_name\":{\"value\":\"李四\",\"modified\":1},\"license_number\":{\"value\":\"110101\",\"modified\":1}}}]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        android.view.View line = screen.findViewById(R.id.iav_shop_qualification).findViewById(R.id.audit_item_layout);
        MainLooper.await(() -> line.hasOnClickListeners(), 100);
        line.performClick();
        ActivityShopQualificationAuditAwait await = Robolectric.buildActivity(ActivityShopQualificationAuditAwait.class,
                MainLooper.started(ActivityShopQualificationAuditAwait.class)).setup().visible().get();
        android.view.View check = await.findViewById(R.id.qualification_person_check);
        MainLooper.await(() -> check.isShown(), 100);
        check.performClick();
        MainLooper.await(() -> !await.getSupportFragmentManager().getFragments().isEmpty());
        android.view.View sheet = ((XDialog) await.getSupportFragmentManager().getFragments().get(0)).getView();
        TextView number = sheet.findViewById(R.array.check_person_input);
        number.setText("1");
        number.onEditorAction(6);
        assertEquals("您输入的证件号码有误", ((TextView) sheet.findViewById(R.array.check_person_error)).getText().toString());
        number.setText("110101");
        number.onEditorAction(6);
        ItemTvTvLayout name = await.findViewById(R.id.qualification_person_real_name);
        MainLooper.await(() -> name.isShown());
        assertEquals("李四", name.getTvContent().getText().toString());
    }

    @Test
    public void theEditFormRecreatedStillOpensTheCategoryPicker() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"audit_status\":\"4\"},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        servers.answer("crm/main/getcategory", "{\"errno\":\"0\",\"data\":[{\"id\":\"7\",\"name\":\"超市\"}]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        android.view.View line = screen.findViewById(R.id.iav_shop_qualification).findViewById(R.id.audit_item_layout);
        MainLooper.await(() -> line.hasOnClickListeners(), 100);
        line.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().visible().recreate().get();
        android.view.View category = edit.findViewById(R.id.g_shop_qualification_tt_category);
        MainLooper.await(() -> category.getHeight() > 0, 100);
        category.performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok) != null, 100);
        Dialog picker = ShadowDialog.getLatestDialog();
        MainLooper.await(() -> picker.findViewById(R.id.tv_ok).getWidth() > 0 && picker.findViewById(R.id.swv_one).getHeight() > 0);
        assertTrue(picker.isShowing() && picker.findViewById(R.id.tv_ok).getWidth() > 0 && picker.findViewById(R.id.swv_one).getHeight() > 0);
    }

    @Test
    public void theOtherQualificationFormShowsEachTitleBesideItsValue() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"audit_status\":\"4\"},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        android.view.View line = screen.findViewById(R.id.iav_shop_qualification).findViewById(R.id.audit_item_layout);
        MainLooper.await(() -> line.hasOnClickListeners(), 100);
        line.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().visible().get();
        android.view.View other = edit.findViewById(R.id.g_shop_qualification_tt_other);
        MainLooper.await(() -> other.getHeight() > 0 && other.hasOnClickListeners(), 100);
        other.performClick();
        ActivityOtherQualificationEdit form = Robolectric.buildActivity(ActivityOtherQualificationEdit.class,
                MainLooper.started(ActivityOtherQualificationEdit.class)).setup().visible().get();
        android.view.View rv = form.findViewById(R.id.rv);
        MainLooper.await(() -> rv.findViewById(R.id.item_tev_ll) != null && rv.findViewById(R.id.item_tev_ll).getHeight() > 0, 100);
        android.view.View row = rv.findViewById(R.id.item_tev_ll);
        TextView title = row.findViewById(R.id.item_tev_title);
        TextView content = row.findViewById(R.id.item_tev_content);
        assertEquals("请选择", content.getText().toString());
        assertTrue(title.getWidth() > 0 && content.getWidth() > 0 && title.getRight() <= content.getLeft());
    }

    @Test
    public void theCategoryQualificationRowOpensItsFormWithASaveButton() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"audit_status\":\"4\"},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        android.view.View line = screen.findViewById(R.id.iav_shop_qualification).findViewById(R.id.audit_item_layout);
        MainLooper.await(() -> line.hasOnClickListeners(), 100);
        line.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().visible().get();
        android.view.View biz = edit.findViewById(R.id.g_shop_qualification_tt_type);
        MainLooper.await(() -> biz.getHeight() > 0 && biz.hasOnClickListeners(), 100);
        biz.performClick();
        ActivityBizQualificationEdit form = Robolectric.buildActivity(ActivityBizQualificationEdit.class,
                MainLooper.started(ActivityBizQualificationEdit.class)).setup().visible().get();
        android.view.View save = form.findViewById(R.id.bn_save);
        MainLooper.await(() -> save.getHeight() > 0, 100);
        assertEquals("证件类型", title(form, R.id.layout_type));
        assertTrue(form.findViewById(R.id.layout_company_name).getHeight() > 0 && save.hasOnClickListeners());
    }

    @Test
    public void theShopArrangeRowOpensTheListOfRangesByTitle() throws Exception {
        servers.answer("crm/mobile/shop/getshopinfov1", "{\"errno\":0,\"data\":{\"shopBasic\":{\"name\":\"东门店\",\"audit_status\":\"4\","
                + "\"category_ids\":[{\"id\":\"1\",\"name\":\"水果\"},{\"id\":\"2\",\"name\":\"蔬菜\"}]},\"shopTrade\":{}}}");
        servers.answer("crm/aptitudetype", "{\"errno\":\"0\",\"data\":[{\"type\":3,\"name\":\"个人资质\"}]}");
        servers.answer("crm/getshopAptitudeInfo", "{\"errno\":\"0\",\"data\":[]}");
        ActivityShopQualification screen = Robolectric.buildActivity(ActivityShopQualification.class).setup().visible().get();
        android.view.View arrange = screen.findViewById(R.id.itt_shop_qualification_arrange);
        MainLooper.await(() -> arrange.getHeight() > 0 && arrange.hasOnClickListeners(), 100);
        arrange.performClick();
        ActivityShopArrange list = Robolectric.buildActivity(ActivityShopArrange.class,
                MainLooper.started(ActivityShopArrange.class)).setup().visible().get();
        androidx.recyclerview.widget.RecyclerView rv = list.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getChildCount() == 2, 100);
        TextView second = (TextView) ((android.view.ViewGroup) ((android.view.ViewGroup) rv.getChildAt(1)).getChildAt(0)).getChildAt(0);
        assertEquals("兼营1：蔬菜", second.getText().toString());
        assertTrue(second.getHeight() > 0);
    }

    @Test
    public void thePersonFormsTypeRowListsTheTypesAsTappableRows() throws Exception {
        com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity entity
                = new com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity();
        entity.setType(new com.baidu.lbs.net.type.QualificationType(3, "个人资质", java.util.Arrays.asList(
                new com.baidu.lbs.net.type.QualificationType(31, "身份证", null), new com.baidu.lbs.net.type.QualificationType(32, "护照", null))));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityPersonQualificationEdit.class);
        intent.putExtra("PersonQualificationEntity", entity);
        ActivityPersonQualificationEdit form = Robolectric.buildActivity(ActivityPersonQualificationEdit.class, intent).setup().visible().get();
        form.findViewById(R.id.layout_person_qualification_type).performClick();
        Dialog sheet = ShadowDialog.getLatestDialog();
        android.widget.LinearLayout rows = sheet.findViewById(R.id.layout_type_item_content);
        MainLooper.await(() -> rows.getChildAt(0).getHeight() > 0);
        assertEquals(3, rows.getChildCount());
        assertEquals("护照", ((TextView) rows.getChildAt(1).findViewById(R.id.item_text)).getText().toString());
        assertTrue(rows.getChildAt(2).getGlobalVisibleRect(new android.graphics.Rect()));
        rows.getChildAt(2).performClick();
        assertTrue(!sheet.isShowing());
    }

    @Test
    public void theOtherQualificationDeleteDialogsCancelKeepsTheQualification() throws Exception {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                .putExtra(ActivityOtherQualificationEdit.POSITION, -1)
                .putExtra("OtherQualificationEntity", new com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity());
        ActivityOtherQualificationEdit form = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().visible().get();
        form.findViewById(R.id.title_view).findViewById(R.id.img_search).performClick();
        java.util.ArrayList<android.view.View> cancel = new java.util.ArrayList<>();
        ShadowDialog.getLatestDialog().getWindow().getDecorView().findViewsWithText(cancel, "取消", android.view.View.FIND_VIEWS_WITH_TEXT);
        cancel.get(0).performClick();
        assertTrue(!form.isFinishing() && !ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void theBusinessFormKeepsItsPickedValidTimeWhenTheScreenIsRecreated() throws Exception {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityBizQualificationEdit.class)
                .putExtra("BizQualificationEntity", new com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.BizQualificationEntity());
        org.robolectric.android.controller.ActivityController<ActivityBizQualificationEdit> screen
                = Robolectric.buildActivity(ActivityBizQualificationEdit.class, intent).setup().visible();
        screen.get().findViewById(R.id.layout_valid_time).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        String picked = ((ItemTvTvLayout) screen.get().findViewById(R.id.layout_valid_time)).getTvContent().getText().toString();
        ActivityBizQualificationEdit form = screen.recreate().get();
        assertTrue(!picked.isEmpty());
        assertEquals(picked, ((ItemTvTvLayout) form.findViewById(R.id.layout_valid_time)).getTvContent().getText().toString());
    }

    @Test
    public void theOtherQualificationFormKeepsItsPickedValidTimeWhenTheScreenIsRecreated() throws Exception {
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityOtherQualificationEdit.class)
                .putExtra(ActivityOtherQualificationEdit.POSITION, -1)
                .putExtra("OtherQualificationEntity", new com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.OtherQualificationEntity());
        org.robolectric.android.controller.ActivityController<ActivityOtherQualificationEdit> screen
                = Robolectric.buildActivity(ActivityOtherQualificationEdit.class, intent).setup().visible();
        ActivityOtherQualificationEdit first = screen.get();
        MainLooper.await(() -> validTime(first) != null, 100);
        ((android.view.View) validTime(first).getParent()).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        MainLooper.await(() -> !"请选择".contentEquals(validTime(first).getText()), 100);
        String picked = validTime(first).getText().toString();
        ActivityOtherQualificationEdit form = screen.recreate().get();
        MainLooper.await(() -> validTime(form) != null, 100);
        assertEquals(picked, validTime(form).getText().toString());
    }

    @Test
    public void theIdentitySheetsBackLeavesAHiddenKeyboardHidden() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        XDialog.show(host.getSupportFragmentManager(), "身份证号", (dialog, args) -> false);
        MainLooper.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        ((XDialog) host.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.array.check_person_back).performClick();
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                host.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        assertTrue(!org.robolectric.Shadows.shadowOf(keyboard).isSoftInputVisible());
    }

    @Test
    public void thePersonFormKeepsItsChosenTypeWhenTheScreenIsRecreated() throws Exception {
        com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity entity
                = new com.baidu.lbs.newretail.tab_fourth.shop_qualification.repo.entity.PersonQualificationEntity();
        entity.setType(new com.baidu.lbs.net.type.QualificationType(3, "个人资质", java.util.Arrays.asList(
                new com.baidu.lbs.net.type.QualificationType(31, "身份证", null), new com.baidu.lbs.net.type.QualificationType(32, "护照", null))));
        android.content.Intent intent = new android.content.Intent(org.robolectric.RuntimeEnvironment.getApplication(), ActivityPersonQualificationEdit.class)
                .putExtra("PersonQualificationEntity", entity);
        org.robolectric.android.controller.ActivityController<ActivityPersonQualificationEdit> screen
                = Robolectric.buildActivity(ActivityPersonQualificationEdit.class, intent).setup().visible();
        screen.get().findViewById(R.id.layout_person_qualification_type).performClick();
        ((android.widget.LinearLayout) ShadowDialog.getLatestDialog().findViewById(R.id.layout_type_item_content)).getChildAt(1).performClick();
        assertEquals("护照", ((ItemTvTvLayout) screen.get().findViewById(R.id.layout_person_qualification_type)).getTvContent().getText().toString());
        ActivityPersonQualificationEdit form = screen.recreate().get();
        assertEquals("护照", ((ItemTvTvLayout) form.findViewById(R.id.layout_person_qualification_type)).getTvContent().getText().toString());
    }

    /** The other-qualification form's valid-time value, once the list has laid its row out. */
    private static TextView validTime(ActivityOtherQualificationEdit form) {
        androidx.recyclerview.widget.RecyclerView rv = form.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            TextView title = rv.getChildAt(i).findViewById(R.id.item_tev_title);
            if (title != null && "有效期限".contentEquals(title.getText())) {
                return rv.getChildAt(i).findViewById(R.id.item_tev_content);
            }
        }
        return null;
    }
}
