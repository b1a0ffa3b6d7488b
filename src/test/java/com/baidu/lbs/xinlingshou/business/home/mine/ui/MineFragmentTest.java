package com.baidu.lbs.xinlingshou.business.home.mine.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.business.common.login.AutoLoginActivity;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.common.sale.status.ShopStatusObservableManager;
import com.baidu.lbs.xinlingshou.business.home.mine.about.AboutActivity;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.taobao.tao.remotebusiness.MtopBusiness;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The "mine" tab: the account list, the about page it opens and the sign-out question. */
@RunWith(RobolectricTestRunner.class)
public class MineFragmentTest {
    private AppServers gateway;
    private ActivityController<FragmentActivity> controller;
    private FragmentActivity host;
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        controller = Robolectric.buildActivity(FragmentActivity.class).setup();
        host = controller.get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MineFragment()).commitNow();
        ShadowLooper.idleMainLooper();
        list = host.findViewById(R.id.rv);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(6000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 6000);
    }

    @After
    public void tearDown() {
        gateway.close();
        SettingsManager.getInstance().putInt("agree_privacy_content", 0);
        SettingsManager.getInstance().putBoolean("is_login", false);
        PassManager.getInstance().clearCache();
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

    private View row(String title) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i), new ArrayList<>()).contains(title)) {
                return list.getChildAt(i);
            }
        }
        throw new AssertionError(title + " not in " + texts(list, new ArrayList<>()));
    }

    @Test
    public void theListOffersAccountSecurityAndAboutWithTheVersion() {
        List<String> shown = texts(list, new ArrayList<>());
        assertTrue(shown.toString(), shown.contains(host.getString(R.string.account_security)));
        assertTrue(shown.toString(), shown.contains("V" + AppUtils.getVersionName()));

        row(host.getString(R.string.about_us)).findViewById(R.id.ll).performClick();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(AboutActivity.class.getName(), started.getComponent().getClassName());
    }

    @Test
    public void signingOutAsksFirstThenClearsTheSessionSoARelaunchShowsSignIn() throws Exception {
        SettingsManager.getInstance().putInt("agree_privacy_content", 1);
        SettingsManager.getInstance().putBoolean("is_login", true);
        SettingsManager.getInstance().putString("SP_ROLE", "1");
        PassManager.getInstance().setWMStoken("recrm", "tk");
        View logout = null;
        for (int i = 0; i < list.getChildCount() && logout == null; i++) {
            logout = list.getChildAt(i).findViewById(R.id.tv_logout);
            if (logout != null && list.getChildAt(i).findViewById(R.id.ll) != null) {
                logout = null;
            }
        }
        logout.performClick();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("退出后，无法接本店新订单，确认退出？"));

        find(dialog.getWindow().getDecorView(), "确认").performClick();
        MainLooper.await(() -> !LoginManager.getInstance().isLogin());
        assertTrue(gateway.received.get("/api/security/logout").contains("tk"));
        assertEquals("", PassManager.getInstance().getSToken("recrm"));
        while (shadowOf(host.getApplication()).getNextStartedActivity() != null) {
            // the sign-in page the log out opened
        }
        ActivityController<AutoLoginActivity> relaunch = Robolectric.buildActivity(AutoLoginActivity.class).setup();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(host.getApplication()).getNextStartedActivity();
        relaunch.destroy();
        assertEquals(RNActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LoginHome", next.getStringExtra("pageName"));
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = find(((ViewGroup) view).getChildAt(i), text);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void theShopStatusOpensItsChoicesEachIconBesideItsName() throws Exception {
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.common.getShopBusinessState", "{\"code\":\"0\",\"data\":{\"cBusinessState\":\"0\"}}");
        MainLooper.await(() -> ShopStatusObservableManager.getInstance().getShopStatus() != null);
        host.findViewById(R.id.view_shop_status).performClick();
        ShadowLooper.idleMainLooper();
        View choices = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.shop_status_item_stop);
        TextView icon = choices.findViewById(R.id.shop_status_icon);
        TextView title = choices.findViewById(R.id.shop_title);
        assertTrue(choices.getHeight() > 0 && title.getHeight() > 0);
        assertTrue(title.getLeft() > icon.getLeft() && title.getTop() < icon.getBottom());
    }

    @Test
    public void theShopStatusShowsTheHoursLineWhenTheOpenCheckLeavesOutAbleOpen() throws Exception {
        String checkOpen = "mtop.eleme.newretail.shop.admin.ebai.h5.store.checkOpen";
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.common.getShopBusinessState", "{\"code\":\"0\",\"data\":{\"cBusinessState\":\"0\"}}");
        gateway.answer(checkOpen, "{\"data\":{\"reasonList\":[]}}");
        MainLooper.await(() -> ShopStatusObservableManager.getInstance().getShopStatus() != null);
        host.findViewById(R.id.view_shop_status).performClick();
        View pop = shadowOf(host.getApplication()).getLatestPopupWindow().getContentView();
        MainLooper.await(() -> pop.findViewById(R.id.item_time).getVisibility() == View.VISIBLE);
        assertTrue(gateway.received.containsKey(checkOpen));
        assertEquals(View.VISIBLE, pop.findViewById(R.id.item_time).getVisibility());
        assertEquals(View.GONE, pop.findViewById(R.id.ll_online_apply).getVisibility());
    }

    @Test
    public void aStatusChangeFailingAfterTheTabIsGoneShowsNoDialogOnItsActivity() throws Exception {
        String modify = "mtop.ele.newretail.ebai.ShopWriteMtopService.modifyShopStatus";
        gateway.answer("mtop.eleme.newretail.shop.admin.ebai.common.getShopBusinessState", "{\"code\":\"0\",\"data\":{\"cBusinessState\":\"0\"}}");
        gateway.answer(modify, "{\"api\":\"" + modify + "\",\"ret\":[\"UNKNOWN_FAIL_CODE::失败\"],\"data\":{\"message\":\"暂不能休息\"}}");
        MainLooper.await(() -> ShopStatusObservableManager.getInstance().getShopStatus() != null);
        host.findViewById(R.id.view_shop_status).performClick();
        ShadowLooper.idleMainLooper();
        controller.pause().stop().destroy();

        ShopStatusObservableManager.getInstance().setShopStatus("3");
        MainLooper.await(() -> gateway.received.containsKey(modify) && MtopBusiness.idle());
        ShadowLooper.idleMainLooper();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog == null || !texts(dialog.getWindow().getDecorView(), new ArrayList<>()).contains("暂不能休息"));
    }
}
