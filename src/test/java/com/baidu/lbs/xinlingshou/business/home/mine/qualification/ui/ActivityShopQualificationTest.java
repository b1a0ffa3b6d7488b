package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.text.Spanned;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvTvLayout;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.XDialog;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import androidx.recyclerview.widget.RecyclerView;

/** Shop information and qualifications ("/mine/shopqualshow"): built from three gateway answers in turn. */
@RunWith(RobolectricTestRunner.class)
public class ActivityShopQualificationTest {
    private static final String BASIC = "mtop.eleme.newretail.shop.admin.ebai.shop.queryShopBasicDetail";
    private static final String TYPES = "mtop.eleme.newretail.shop.admin.ebai.aptitude.getShopAptitudeType";
    private static final String INFO = "mtop.eleme.newretail.shop.admin.ebai.aptitude.queryShopAptitudeInfo";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static String text(android.app.Activity activity, int id) {
        return ((ItemTvTvLayout) activity.findViewById(id)).getTvContent().getText().toString();
    }

    private void answerAll() {
        gateway.answer(BASIC, "{\"code\":\"0\",\"data\":{\"name\":\"东门店\",\"id\":\"101\",\"auditStatus\":\"1\","
                + "\"address\":\"中山路1号\",\"categoryName\":\"超市\",\"businessFormName\":\"便利店\"}}");
        gateway.answer(TYPES, "{\"total\":1,\"data\":[{\"type\":3,\"name\":\"法人资质\"}]}");
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"5\",\"aptitudeType2\":\"501\","
                + "\"aptitudePhoto\":[{\"elePhotoUrl\":\"file:///fore.jpg\",\"elePhotoResizeUrl\":\"file:///fore.jpg\"}]}]}");
    }

    @Test
    public void theShopDetailsAreShownOnceAllThreeAnswersArrive() throws Exception {
        answerAll();
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View content = activity.findViewById(R.id.content_view);
        MainLooper.await(() -> "东门店".equals(text(activity, R.id.shop_name)));
        assertEquals("东门店", text(activity, R.id.shop_name));
        assertEquals("101", text(activity, R.id.shop_id));
        assertEquals("超市", text(activity, R.id.shop_catagory));
        assertEquals("中山路1号", text(activity, R.id.shop_address));
        assertEquals(View.VISIBLE, content.getVisibility());
        // auditStatus 1 (to complete): the state line ends in the link the audit view marks by its text.
        Spanned audit = (Spanned) ((TextView) activity.findViewById(R.id.audit_state).findViewById(R.id.tv)).getText();
        int link = audit.getSpanStart(audit.getSpans(0, audit.length(), UnderlineSpan.class)[0]);
        assertEquals("点击修改>", audit.subSequence(link, audit.length()).toString());
    }

    @Test
    public void theAuditLineAndRowsShowWithASize() throws Exception {
        answerAll();
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View audit = activity.findViewById(R.id.audit_state).findViewById(R.id.tv);
        MainLooper.await(() -> audit.getHeight() > 0, 100);
        for (int id : new int[] {R.id.audit_state, R.id.shop_name, R.id.shop_address, R.id.shop_photo, R.id.other_qualification}) {
            assertTrue(activity.findViewById(id).getHeight() > 0);
        }
        TextView name = ((ItemTvTvLayout) activity.findViewById(R.id.shop_name)).getTvContent();
        assertTrue(name.getWidth() > 0 && name.getCurrentTextColor() != 0);
    }

    @Test
    public void withoutTheShopDetailTheEmptyViewShows() throws Exception {
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View empty = activity.findViewById(R.id.net_empty_view);
        MainLooper.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }
    @Test
    public void tappingTheAuditLineOpensTheEditFormLaidOutWithTheShopNameTipAndLinksSideBySide() throws Exception {
        answerAll();
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().get();
        TextView tip = edit.findViewById(R.id.shop_name).findViewById(R.id.tv_tip);
        MainLooper.await(() -> tip.getHeight() > 0, 100);
        assertTrue(edit.findViewById(R.id.bn_submit).getHeight() > 0 && edit.findViewById(R.id.other_qualification).getHeight() > 0);
        assertEquals("修改后需审核", tip.getText().toString());
        assertEquals("门店所在地区", ((TextView) edit.findViewById(R.id.shop_address_region).findViewById(R.id.tv_title)).getText().toString());
        View problems = edit.findViewById(R.id.tv_common_problem);
        View rules = edit.findViewById(R.id.tv_rule_description);
        assertTrue(problems.getHeight() > 0 && problems.getTop() == rules.getTop() && problems.getRight() <= rules.getLeft());
    }

    @Test
    public void theEditFormRecreatedStillShowsTheShop() throws Exception {
        answerAll();
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().recreate().get();
        MainLooper.await(() -> "101".equals(text(edit, R.id.shop_id)));
        assertEquals("101", text(edit, R.id.shop_id));
    }

    @Test
    public void theAwaitedShopArrangeOpensItsList() throws Exception {
        answerAll();
        gateway.answer(BASIC, "{\"code\":\"0\",\"data\":{\"name\":\"东门店\",\"id\":\"101\",\"auditStatus\":\"5\"}}");
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getAuditAndReject", "{\"data\":[{\"auditType\":\"16\","
                + "\"auditStatus\":\"0\",\"modifyDraft\":{\"categoryName\":\"超市\",\"categoryIdsDesc\":\"水果,蔬菜\"}}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationAuditAwait await = Robolectric.buildActivity(ActivityShopQualificationAuditAwait.class,
                MainLooper.started(ActivityShopQualificationAuditAwait.class)).setup().get();
        View arrange = await.findViewById(R.id.shop_arrange);
        MainLooper.await(() -> arrange.getHeight() > 0, 100);
        arrange.performClick();
        ActivityShopArrange list = Robolectric.buildActivity(ActivityShopArrange.class,
                MainLooper.started(ActivityShopArrange.class)).setup().get();
        RecyclerView rv = list.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getChildCount() == 2, 100);
        TextView title = rv.getChildAt(1).findViewById(R.id.tv_title);
        assertTrue(title.getText().toString().contains("蔬菜") && title.getHeight() > 0);
    }

    @Test
    public void theAwaitedCategoryIsDrawnInAColourThatShows() throws Exception {
        answerAll();
        gateway.answer(BASIC, "{\"code\":\"0\",\"data\":{\"name\":\"东门店\",\"id\":\"101\",\"auditStatus\":\"5\"}}");
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.aptitude.getAuditAndReject", "{\"data\":[{\"auditType\":\"16\","
                + "\"auditStatus\":\"0\",\"modifyDraft\":{\"categoryName\":\"超市\"}}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationAuditAwait await = Robolectric.buildActivity(ActivityShopQualificationAuditAwait.class,
                MainLooper.started(ActivityShopQualificationAuditAwait.class)).setup().get();
        MainLooper.await(() -> "超市".equals(text(await, R.id.shop_catagory)), 100);
        TextView category = ((ItemTvTvLayout) await.findViewById(R.id.shop_catagory)).getTvContent();
        assertEquals("超市", category.getText().toString());
        assertTrue(android.graphics.Color.alpha(category.getCurrentTextColor()) > 0);
    }

    @Test
    public void theMapRowHandsOnTwoNumbersWhereTheLocaleWritesADecimalComma() throws Exception {
        answerAll();
        gateway.answer(BASIC, "{\"code\":\"0\",\"data\":{\"name\":\"东门店\",\"id\":\"101\",\"auditStatus\":\"1\","
                + "\"longitude\":\"116.4\",\"latitude\":\"39.9\"}}");
        java.util.Locale locale = java.util.Locale.getDefault();
        java.util.Locale.setDefault(java.util.Locale.GERMANY);
        try {
            ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
            MainLooper.await(() -> "东门店".equals(text(activity, R.id.shop_name)));
            activity.findViewById(R.id.shop_local).performClick();
            android.content.Intent map = MainLooper.started(com.baidu.lbs.xinlingshou.business.home.mine.location.ShopLocationActivity.class);
            assertEquals("116.400000,39.900000", map.getStringExtra("location"));
        } finally {
            java.util.Locale.setDefault(locale);
        }
    }

    @Test
    public void theUploadedPersonQualificationOpensOnlyWithItsNumber() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"3\",\"aptitudeType2\":\"301\",\"licenseNumber\":\"110101\"}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.person_qualification);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        MainLooper.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        View sheet = ((XDialog) activity.getSupportFragmentManager().getFragments().get(0)).getView();
        TextView number = sheet.findViewById(R.id.ed_content);
        TextView error = sheet.findViewById(R.id.tv_error);
        number.setText("1");
        number.onEditorAction(6);
        MainLooper.await(() -> error.getWidth() > 0);
        assertTrue(error.getWidth() > 0 && "您输入的证件号码有误".equals(error.getText().toString()));
        number.setText("110101");
        number.onEditorAction(6);
        ActivityPersonQualification person = Robolectric.buildActivity(ActivityPersonQualification.class,
                MainLooper.started(ActivityPersonQualification.class)).setup().get();
        assertEquals("110101", text(person, R.id.type_number));
    }
    @Test
    public void aPersonPhotoTappedOpensItsBigPictureWithACloseButton() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"3\",\"aptitudeType2\":\"301\",\"licenseNumber\":\"110101\",\"aptitudePhoto\":[{\"elePhotoUrl\":\"file:///fore.jpg\",\"elePhotoResizeUrl\":\"file:///fore.jpg\"},{\"elePhotoUrl\":\"file:///fore.jpg\",\"elePhotoResizeUrl\":\"file:///fore.jpg\"},{\"elePhotoUrl\":\"file:///fore.jpg\",\"elePhotoResizeUrl\":\"file:///fore.jpg\"}]}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.person_qualification);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        MainLooper.await(() -> !activity.getSupportFragmentManager().getFragments().isEmpty());
        TextView number = ((XDialog) activity.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.ed_content);
        number.setText("110101");
        number.onEditorAction(6);
        ActivityPersonQualification person = Robolectric.buildActivity(ActivityPersonQualification.class,
                MainLooper.started(ActivityPersonQualification.class)).setup().get();
        View photo = person.findViewById(R.id.fore_photo).findViewById(R.id.item_image_tosee);
        MainLooper.await(() -> photo != null && photo.getHeight() > 0, 100);
        android.app.Dialog form = ShadowDialog.getLatestDialog();
        photo.performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != form && ShadowDialog.getLatestDialog().findViewById(R.id.btn_back).getHeight() > 0, 100);
        android.app.Dialog big = ShadowDialog.getLatestDialog();
        assertTrue(big.findViewById(R.id.image_for_big).getHeight() > 0);
        big.findViewById(R.id.btn_back).performClick();
        MainLooper.await(() -> !big.isShowing());
        assertTrue(!big.isShowing());
    }
    @Test
    public void theAddEntryOfAnEditedPersonPhotoOpensTheCameraAndAlbumChoices() throws Exception {
        android.view.ViewGroup choices = openPhotoChoices();
        assertEquals("拍照", ((TextView) choices.getChildAt(0)).getText().toString());
        assertTrue(choices.getChildAt(0).getHeight() > 0 && choices.getChildAt(2).getWidth() > 0);
    }

    /** A device album of one picture, as the media store lists it. */
    public static class Album extends android.content.ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public android.database.Cursor query(android.net.Uri uri, String[] columns, String where, String[] args, String order) {
            android.database.MatrixCursor cursor = new android.database.MatrixCursor(columns);
            cursor.addRow(new Object[]{"7", "/tmp/shop.jpg", "相机"});
            return cursor;
        }
        @Override public String getType(android.net.Uri uri) { return null; }
        @Override public android.net.Uri insert(android.net.Uri uri, android.content.ContentValues values) { return null; }
        @Override public int delete(android.net.Uri uri, String where, String[] args) { return 0; }
        @Override public int update(android.net.Uri uri, android.content.ContentValues values, String where, String[] args) { return 0; }
    }

    @Test
    public void anAlbumChosenFromThePhotoChoicesShowsItsPicturesAndCountsATapOnConfirm() throws Exception {
        Robolectric.setupContentProvider(Album.class, "media");
        openPhotoChoices().getChildAt(2).performClick();
        Robolectric.buildActivity(com.valravel.ebai.niceuilib.photo.take_photo.ActivityBufferPhoto.class,
                MainLooper.started(com.valravel.ebai.niceuilib.photo.take_photo.ActivityBufferPhoto.class)).setup();
        android.app.Activity albums = Robolectric.buildActivity(com.valravel.ebai.niceuilib.photo.take_photo.ActivityPhotoClassify.class,
                MainLooper.started(com.valravel.ebai.niceuilib.photo.take_photo.ActivityPhotoClassify.class)).setup().get();
        RecyclerView list = albums.findViewById(R.id.recycler_view);
        MainLooper.await(() -> list.getChildCount() > 0 && list.getChildAt(0).getHeight() > 0, 100);
        list.getChildAt(0).performClick();
        android.app.Activity thumbnails = Robolectric.buildActivity(com.valravel.ebai.niceuilib.photo.take_photo.ActivityPhotoThumbnail.class,
                MainLooper.started(com.valravel.ebai.niceuilib.photo.take_photo.ActivityPhotoThumbnail.class)).setup().get();
        RecyclerView grid = thumbnails.findViewById(R.id.shopadd_image_upload_gridview);
        MainLooper.await(() -> grid.getChildCount() == 1 && grid.getChildAt(0).getHeight() > 0, 100);
        assertTrue(thumbnails.findViewById(R.id.btn_back).getWidth() > 0 && thumbnails.findViewById(R.id.btn_cancel).getWidth() > 0);
        grid.getChildAt(0).performClick();
        assertEquals("确定(1/1)", ((TextView) thumbnails.findViewById(R.id.btn_confirm)).getText().toString());
    }

    private android.view.ViewGroup openPhotoChoices() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"3\",\"aptitudeType2\":\"301\",\"licenseNumber\":\"110101\"}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().get();
        View person = edit.findViewById(R.id.person_qualification);
        MainLooper.await(() -> person.getHeight() > 0, 100);
        person.performClick();
        MainLooper.await(() -> !edit.getSupportFragmentManager().getFragments().isEmpty());
        TextView number = ((XDialog) edit.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.ed_content);
        number.setText("110101");
        number.onEditorAction(6);
        ActivityPersonQualificationEdit form = Robolectric.buildActivity(ActivityPersonQualificationEdit.class,
                MainLooper.started(ActivityPersonQualificationEdit.class)).setup().get();
        View fore = form.findViewById(R.id.fore_photo);
        MainLooper.await(() -> fore.findViewById(R.id.item_image_tosee) != null && fore.findViewById(R.id.item_image_tosee).getHeight() > 0, 100);
        View add = fore.findViewById(R.id.item_image_tosee);
        add.performClick();
        MainLooper.await(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.container).getHeight() > 0, 100);
        return ShadowDialog.getLatestDialog().findViewById(R.id.container);
    }

    @Test
    public void anOtherQualificationOpensWithItsPhotos() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"13\",\"aptitudeType2\":\"1308\",\"companyName\":\"东门商贸\","
                + "\"aptitudePhoto\":[{\"elePhotoUrl\":\"file:///a.jpg\"},{\"elePhotoUrl\":\"file:///b.jpg\"}]}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.other_qualification);
        MainLooper.await(row::hasOnClickListeners);
        row.performClick();
        ActivityOtherQualification other = Robolectric.buildActivity(ActivityOtherQualification.class,
                MainLooper.started(ActivityOtherQualification.class)).setup().get();
        RecyclerView list = other.findViewById(R.id.rv);
        // The rows come in with the answer; the photo row is the last one, bound once scrolled to.
        MainLooper.await(() -> {
            list.scrollToPosition(list.getAdapter().getItemCount() - 1);
            return other.findViewById(R.id.image_recyclerview) != null
                    && ((RecyclerView) other.findViewById(R.id.image_recyclerview)).getChildCount() > 0;
        }, 100);
        assertEquals(2, ((RecyclerView) other.findViewById(R.id.image_recyclerview)).getChildCount());
    }

    @Test
    public void theMainQualificationsExampleShowsOnlyTheBusinessLicenceSample() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"1\",\"aptitudeType2\":\"101\",\"companyName\":\"东门商贸\"}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        MainLooper.await(() -> "东门店".equals(text(activity, R.id.shop_name)));
        activity.findViewById(R.id.main_qualification).performClick();
        ActivityMainQualification main = Robolectric.buildActivity(ActivityMainQualification.class,
                MainLooper.started(ActivityMainQualification.class)).setup().get();
        View example = main.findViewById(R.id.tv_example);
        MainLooper.await(() -> example.getHeight() > 0, 100);
        example.performClick();
        AuthenticationExampleActivity sample = Robolectric.buildActivity(AuthenticationExampleActivity.class,
                MainLooper.started(AuthenticationExampleActivity.class)).setup().get();
        android.view.ViewGroup business = sample.findViewById(R.id.ll_business);
        MainLooper.await(() -> business.getHeight() > 0, 100);
        assertEquals(View.GONE, sample.findViewById(R.id.ll_person_example).getVisibility());
        assertTrue(((TextView) business.getChildAt(0)).getText().toString().startsWith("营业执照示例") && business.getChildAt(1).getHeight() > 0);
    }

    @Test
    public void theMainQualificationFormsExampleLinkIsAPaddedTapTargetThatOpensTheSample() throws Exception {
        answerAll();
        gateway.answer(INFO, "{\"total\":1,\"data\":[{\"aptitudeType1\":\"1\",\"aptitudeType2\":\"101\",\"companyName\":\"东门商贸\"}]}");
        ActivityShopQualification activity = Robolectric.buildActivity(ActivityShopQualification.class).setup().get();
        View row = activity.findViewById(R.id.audit_state).findViewById(R.id.ll);
        MainLooper.await(() -> row.getHeight() > 0, 100);
        row.performClick();
        ActivityShopQualificationEdit edit = Robolectric.buildActivity(ActivityShopQualificationEdit.class,
                MainLooper.started(ActivityShopQualificationEdit.class)).setup().get();
        View main = edit.findViewById(R.id.main_qualification);
        MainLooper.await(main::hasOnClickListeners, 100);
        main.performClick();
        ActivityMainQualificationEdit form = Robolectric.buildActivity(ActivityMainQualificationEdit.class,
                MainLooper.started(ActivityMainQualificationEdit.class)).setup().get();
        TextView example = form.findViewById(R.id.tv_example);
        MainLooper.await(() -> example.getHeight() > 0, 100);
        assertTrue(example.getHeight() >= 40 * example.getResources().getDisplayMetrics().density && example.getLeft() + example.getTotalPaddingLeft() > 0);
        example.performClick();
        assertTrue(MainLooper.started(AuthenticationExampleActivity.class) != null);
    }

    @Test
    public void theIdentitySheetsBackLeavesAHiddenKeyboardHidden() throws Exception {
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().visible().get();
        XDialog.show(host.getSupportFragmentManager(), "身份证号", (dialog, args) -> false);
        MainLooper.await(() -> !host.getSupportFragmentManager().getFragments().isEmpty());
        ((XDialog) host.getSupportFragmentManager().getFragments().get(0)).getView().findViewById(R.id.iv_back).performClick();
        android.view.inputmethod.InputMethodManager keyboard = (android.view.inputmethod.InputMethodManager)
                host.getSystemService(android.content.Context.INPUT_METHOD_SERVICE);
        assertTrue(!org.robolectric.Shadows.shadowOf(keyboard).isSoftInputVisible());
    }
}
