package com.baidu.lbs.xinlingshou.web.plugin;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.data.SharedPrefManager;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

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
    public void aPageOutsideTheWebContainerCannotSetATitle() {
        WVPluginManager.call(page, "WebAppInterface", "setCustomPageTitle", "{\"title\":\"活动报名\"}", "6");

        assertTrue(answer(), answer().contains("onFailure(\"6\""));
    }
}
