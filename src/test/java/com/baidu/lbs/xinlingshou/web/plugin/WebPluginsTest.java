package com.baidu.lbs.xinlingshou.web.plugin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Build;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVPluginManager;

import android.view.View;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.services.bridge.ChoosePhotoUtilActivity;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.webview.EbWebView;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;
import com.valravel.ebai.scan.ToolsCaptureActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.util.ReflectionHelpers;

/** A web page calls the app's bridge plug-ins by name and gets its answer back by its call's token. */
@RunWith(RobolectricTestRunner.class)
public class WebPluginsTest {
    private WVUCWebView page;

    @Before
    public void setUp() {
        WebPlugins.register();
        page = new WVUCWebView(RuntimeEnvironment.getApplication());
    }

    private String answer() {
        return shadowOf(page).getLastEvaluatedJavascript();
    }

    @Test
    public void aPageReadsTheAppsEnvironment() {
        SharedPrefManager.getInstance().putString("isolate", "feature1");
        SettingsManager.getInstance().putInt("myEnvironmentType", 1);

        WVPluginManager.call(page, "Ebai", "getEnvironment", "{}", "5");

        assertTrue(answer(), answer().contains("onSuccess(\"5\""));
        assertTrue(answer(), answer().contains("daily"));
        assertTrue(answer(), answer().contains("mc-sys-aenv=feature1"));
    }

    @Test
    public void aPagesEmptyMessageOrCardListIsAnsweredWithAFailure() {
        WVPluginManager.call(page, "WVNative", "sendMessage", "", "10");
        assertTrue(answer(), answer().contains("onFailure(\"10\""));

        WVPluginManager.call(page, "Ebai", "selectCommodityCard", "{}", "11");
        assertTrue(answer(), answer().contains("onFailure(\"11\""));
    }

    @Test
    public void belowAndroid13APageHearsTheAppsMessagesButNotAnotherAppsOnes() throws Exception {
        int sdk = Build.VERSION.SDK_INT;
        ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", 32);
        try {
            WVPluginManager.call(page, "WVNative", "getGlobalInfo", "{}", "1");
            PackageInfo other = new PackageInfo();
            other.packageName = "org.example.other";
            shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(other);
            Intent message = new Intent("ReactNative.Messaging.Send").putExtra("topic", "orderChanged");
            RuntimeEnvironment.getApplication().createPackageContext("org.example.other", 0)
                    .sendBroadcast(new Intent(message).putExtra("message", "o-1"));
            ShadowLooper.idleMainLooper();
            assertTrue(answer(), !answer().contains("o-1"));

            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(message).putExtra("message", "o-2"));
            ShadowLooper.idleMainLooper();
            assertTrue(answer(), answer().contains("o-2"));
        } finally {
            ReflectionHelpers.setStaticField(Build.VERSION.class, "SDK_INT", sdk);
        }
    }

    @Test
    public void aPagesNumericIdentifierIsKeptAsText() {
        EbWebView web = new EbWebView(RuntimeEnvironment.getApplication());
        WVPluginManager.call(web, "WebAppInterface", "setPageIdentifier", "{\"code\":123}", "12");
        assertEquals("123", web.getPageCode());
    }

    @Test
    public void aPageOutsideTheWebContainerCannotSetATitle() {
        WVPluginManager.call(page, "WebAppInterface", "setCustomPageTitle", "{\"title\":\"活动报名\"}", "6");

        assertTrue(answer(), answer().contains("onFailure(\"6\""));
    }

    @Test
    public void aPagesTakePhotoAsksForTheCameraAndStorageThenItsChoicesWork() throws Exception {
        try (AppServers servers = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebContainerActivity.class)
                    .putExtra("key_url", servers.url() + "/page.html");
            page = Robolectric.buildActivity(NewWebContainerActivity.class, intent).setup().get().findViewById(R.id.web_view);

            WVPluginManager.call(page, "Ebai", "takePhoto", "{}", "8");
            ChoosePhotoUtilActivity choose = Robolectric.buildActivity(ChoosePhotoUtilActivity.class,
                    MainLooper.started(ChoosePhotoUtilActivity.class)).setup().get();
            String[] asked = shadowOf(choose).getLastRequestedPermission().requestedPermissions;
            assertEquals("[android.permission.CAMERA, android.permission.WRITE_EXTERNAL_STORAGE, android.permission.READ_EXTERNAL_STORAGE]",
                    java.util.Arrays.toString(asked));
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked);
            choose.onRequestPermissionsResult(1, asked, new int[3]);

            choose.findViewById(R.id.choose_photo_util_close).performClick();
            assertTrue(choose.isFinishing());
        }
    }

    @Test
    public void aPageInTheWebContainerGetsTwoTitleButtonsApartAndHearsATap() throws Exception {
        try (AppServers servers = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebContainerActivity.class)
                    .putExtra("key_url", servers.url() + "/page.html").putExtra("key_title", "活动");
            NewWebContainerActivity web = Robolectric.buildActivity(NewWebContainerActivity.class, intent).setup().get();
            page = web.findViewById(R.id.web_view);

            WVPluginManager.call(page, "WebAppInterface", "setNaviBarRightItem",
                    "{\"actionList\":\"[{\\\"title\\\":\\\"帮助\\\",\\\"id\\\":\\\"help\\\"},"
                            + "{\\\"title\\\":\\\"记录\\\",\\\"id\\\":\\\"log\\\"}]\"}", "7");
            ShadowLooper.idleMainLooper(100, java.util.concurrent.TimeUnit.MILLISECONDS);

            TextView help = web.findViewById(R.id.tv_icon_one);
            TextView log = web.findViewById(R.id.tv_icon_two);
            assertEquals("记录", log.getText().toString());
            assertTrue(log.getLeft() + log.getTotalPaddingLeft() - help.getRight() >= 12);
            assertTrue(((View) log.getParent()).getWidth() > log.getRight());
            help.performClick();
            assertTrue(answer(), answer().contains("MCNaviBar.rightItem.clicked") && answer().contains("help"));
        }
    }

    @Test
    public void aPagesScanOpensTheScannerAndGetsTheCodeBack() throws Exception {
        try (AppServers servers = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebContainerActivity.class)
                    .putExtra("key_url", servers.url() + "/page.html");
            NewWebContainerActivity web = Robolectric.buildActivity(NewWebContainerActivity.class, intent).setup().get();
            page = web.findViewById(R.id.web_view);
            shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(android.Manifest.permission.CAMERA);

            WVPluginManager.call(page, "Ebai", "scanCode", "{}", "9");
            Intent started = MainLooper.started(ToolsCaptureActivity.class);
            ToolsCaptureActivity scan = Robolectric.buildActivity(ToolsCaptureActivity.class, started).setup().get();
            assertEquals("扫一扫", ((TextView) scan.findViewById(R.id.title)).getText().toString());
            assertTrue(scan.findViewById(R.id.btn_album).getWidth() > 0 && scan.findViewById(R.id.iv_close).getWidth() > 0);
            scan.setScanReslut("6901234567890");
            shadowOf(web).receiveResult(started, shadowOf(scan).getResultCode(), shadowOf(scan).getResultIntent());

            assertTrue(answer(), answer().contains("onSuccess(\"9\"") && answer().contains("6901234567890"));
        }
    }
}
