package com.baidu.lbs.xinlingshou.business.common.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.agoo.receiver.NotificationClickReceiver;
import com.baidu.lbs.xinlingshou.business.home.main.HomeActivity;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.rn.pages.login.controller.PassManager;
import com.valravel.ebai.data.SettingsManager;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher: the privacy consent on first start, then sign-in or the home screen. */
@RunWith(RobolectricTestRunner.class)
public class AutoLoginActivityTest {
    private static final String CHECK_LOGIN = "mtop.ele.newretail.ebai.AccountReadMtopService.checkLogin";

    private ActivityController<AutoLoginActivity> launcher;

    @After
    public void tearDown() {
        launcher.destroy();
        SettingsManager.getInstance().putInt("agree_privacy_content", 0);
        SettingsManager.getInstance().putBoolean("is_login", false);
        LoginManager.getInstance().setShopInfo(null);
        PassManager.getInstance().clearCache();
    }

    private AutoLoginActivity start(Intent intent) {
        launcher = Robolectric.buildActivity(AutoLoginActivity.class, intent).setup();
        ShadowLooper.idleMainLooper();
        return launcher.get();
    }

    private static Intent nextStarted() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static void agreed(boolean signedIn) {
        SettingsManager.getInstance().putInt("agree_privacy_content", 1);
        SettingsManager.getInstance().putBoolean("is_login", signedIn);
        SettingsManager.getInstance().putString("SP_ROLE", "1");
    }

    @Test
    public void agreeingToThePrivacyTermsGoesOnToTheKeptSession() {
        agreed(true);
        SettingsManager.getInstance().putInt("agree_privacy_content", 0);
        AutoLoginActivity activity = start(null);
        assertEquals(null, nextStarted());
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.tv_agree).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(1, SettingsManager.getInstance().getInt("agree_privacy_content", 0));
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void decliningTwiceAndLeavingClosesTheApp() {
        AutoLoginActivity activity = start(null);
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_disagree).performClick();
        ShadowLooper.idleMainLooper();
        android.view.View exit = ShadowDialog.getLatestDialog().findViewById(R.id.tv_exit);
        assertTrue(exit.getWidth() > 0 && exit.getHeight() > 0);
        exit.performClick();

        assertTrue(activity.isFinishing());
        assertEquals(0, SettingsManager.getInstance().getInt("agree_privacy_content", 0));
    }

    @Test
    public void aKeptSessionOpensTheHomeScreen() {
        agreed(true);
        AutoLoginActivity activity = start(null);
        assertEquals(HomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aLinkFromTheBrowserReachesTheLauncherAndIsHandedToTheHomeScreen() {
        agreed(true);
        // a tap on a new-order push without a link opens the receiver's fallback link
        new NotificationClickReceiver().onReceive(RuntimeEnvironment.getApplication(), new Intent(NotificationClickReceiver.CLICKED_ACTION)
                .putExtra("im_msg_data", "{\"exts\":{\"pushType\":1,\"orderType\":\"1\"}}"));
        Intent pushed = nextStarted();
        String url = "shopkeeper://native?pageName=orderDetail&orderId=1";
        for (Intent link : new Intent[] {new Intent(Intent.ACTION_VIEW, Uri.parse(url)).addCategory(Intent.CATEGORY_BROWSABLE), pushed}) {
            ResolveInfo handler = RuntimeEnvironment.getApplication().getPackageManager().resolveActivity(link, PackageManager.MATCH_DEFAULT_ONLY);
            assertEquals(AutoLoginActivity.class.getName(), handler.activityInfo.name);
            if (launcher != null) {
                launcher.destroy();
            }
            start(new Intent(link).setClassName(handler.activityInfo.packageName, handler.activityInfo.name));
            Intent home = nextStarted();
            assertEquals("action_scheme_from_browser", home.getAction());
            assertEquals(link.getDataString(), home.getStringExtra("key_scheme_from_browser"));
        }
    }

    @Test
    public void aRefreshLoginLinkChecksTheNewTokensThenOpensHome() throws Exception {
        agreed(false);
        try (AppServers gateway = new AppServers()) {
            gateway.answer(CHECK_LOGIN,
                    "{\"data\":{\"shopId\":\"s9\",\"eleId\":\"e9\",\"shopName\":\"Fresh\",\"role\":\"1\",\"userId\":\"u9\"}}");
            start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("shopkeeper://native?pageName=refreshLogin&WMSTOKEN=tk&WMUSS=uss")));
            Intent home = MainLooper.started(HomeActivity.class);
            assertEquals("action_scheme_refresh_login", home.getAction());
            assertEquals("s9", LoginManager.getInstance().getShopId());
        }
    }

    @Test
    public void aRefreshLoginLinkWhileSignedInLogsTheOldSessionOutThenChecksTheNewTokens() throws Exception {
        agreed(true);
        PassManager.getInstance().setWMStoken("recrm", "old-tk");
        try (AppServers gateway = new AppServers()) {
            gateway.answer(CHECK_LOGIN, "{\"data\":{\"shopId\":\"s8\",\"eleId\":\"e8\",\"role\":\"1\"}}");
            start(new Intent(Intent.ACTION_VIEW,
                    Uri.parse("shopkeeper://native?pageName=refreshLogin&WMSTOKEN=tk&WMUSS=uss")));
            Intent home = MainLooper.started(HomeActivity.class);
            assertEquals("action_scheme_refresh_login", home.getAction());
            assertTrue(gateway.received.get("/api/security/logout").contains("old-tk"));
            assertEquals("tk", PassManager.getInstance().getSToken("recrm"));
            assertEquals("uss", PassManager.getInstance().getWMUss());
            assertEquals("s8", LoginManager.getInstance().getShopId());
        }
    }
}
