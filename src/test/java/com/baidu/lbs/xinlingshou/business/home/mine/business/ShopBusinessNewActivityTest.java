package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The shop settings page ("/mine/shopsetting"): rows built from the shop detail the gateway sends. */
@RunWith(RobolectricTestRunner.class)
public class ShopBusinessNewActivityTest {
    private static final String DETAIL = "mtop.eleme.newretail.shop.admin.ebai.h5.store.queryShopSetDetail";
    private AppServers gateway;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static List<String> texts(View view, List<String> into) {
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

    private ShopBusinessNewActivity open() throws Exception {
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"wid\":\"1880042\",\"auditStatus\":1,"
                + "\"takeoutOpenTime\":{\"isglobal\":1,\"value\":\"09:00-21:00\"},"
                + "\"takeoutOpenTime2\":{\"curTakeoutOpenTimeDesc\":\"每天 09:00-21:00\"}}}");
        ShopBusinessNewActivity activity = Robolectric.buildActivity(ShopBusinessNewActivity.class).setup().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        return activity;
    }

    @Test
    public void theShopDetailIsListedWithItsIdAndTodaysHours() throws Exception {
        ShopBusinessNewActivity activity = open();
        assertTrue(gateway.received.get(DETAIL).contains("eleId"));
        List<String> shown = texts(activity.findViewById(R.id.rv), new ArrayList<>());
        assertTrue(shown.toString(), shown.contains("1880042"));
        assertTrue(shown.toString(), shown.contains("营业时间"));
        assertTrue(shown.toString(), shown.contains("每天 09:00-21:00"));
    }

    @Test
    public void tappingTheHoursRowOpensTheBusinessHoursPage() throws Exception {
        ShopBusinessNewActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv);
        View row = null;
        for (int i = 0; i < rv.getChildCount() && row == null; i++) {
            if (texts(rv.getChildAt(i), new ArrayList<>()).contains("营业时间")) {
                row = rv.getChildAt(i).findViewById(R.id.ll);
            }
        }
        row.performClick();
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(ShopBusinessHoursActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void tappingTheIdRowCopiesTheShopId() throws Exception {
        ShopBusinessNewActivity activity = open();
        RecyclerView rv = activity.findViewById(R.id.rv);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), new ArrayList<>()).contains("1880042")) {
                rv.getChildAt(i).findViewById(R.id.ll).performClick();
            }
        }
        android.content.ClipboardManager clipboard = (android.content.ClipboardManager)
                activity.getSystemService(android.content.Context.CLIPBOARD_SERVICE);
        assertEquals("1880042", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void theInvoiceRowOpensItsTwoChoicesAndNotSupportingAsksToConfirm() throws Exception {
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"wid\":\"1\",\"invoiceSettings\":{\"value\":\"2\"}}}");
        ShopBusinessNewActivity activity = Robolectric.buildActivity(ShopBusinessNewActivity.class).setup().visible().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), new ArrayList<>()).contains("发票设置")) {
                rv.getChildAt(i).findViewById(R.id.ll).performClick();
            }
        }
        android.app.Dialog sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog();
        View unsupported = sheet.findViewById(R.id.rl_invoice_unsupport);
        MainLooper.await(() -> unsupported.getWidth() > 0 && sheet.findViewById(R.id.iv_invoice_support).isShown());
        unsupported.performClick();
        MainLooper.await(() -> org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm) != null);
        View confirm = org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.bt_confirm);
        MainLooper.await(() -> confirm.getWidth() > 0);
    }

    @Test
    public void savingTheInvoiceTypeWithoutTappingARowSendsThePreselectedType() throws Exception {
        gateway.answer(DETAIL, "{\"code\":\"0\",\"data\":{\"wid\":\"1\",\"invoiceSettings\":{\"value\":\"3\"}}}")
                .answer("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout", "{}");
        ShopBusinessNewActivity activity = Robolectric.buildActivity(ShopBusinessNewActivity.class).setup().visible().get();
        RecyclerView rv = activity.findViewById(R.id.rv);
        MainLooper.await(() -> rv.getAdapter() != null && rv.getAdapter().getItemCount() > 3);
        rv.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        rv.layout(0, 0, 1080, 6000);
        for (int i = 0; i < rv.getChildCount(); i++) {
            if (texts(rv.getChildAt(i), new ArrayList<>()).contains("发票设置")) {
                rv.getChildAt(i).findViewById(R.id.ll).performClick();
            }
        }
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.rl_invoice_support).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById(R.id.ok_button).performClick();
        MainLooper.await(() -> gateway.received.containsKey("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout"));
        assertEquals("3", new org.json.JSONObject(gateway.received.get("mtop.eleme.newretail.shop.admin.ebai.h5.store.modifyShopTakeout"))
                .getString("invoiceSettings"));
    }
}
