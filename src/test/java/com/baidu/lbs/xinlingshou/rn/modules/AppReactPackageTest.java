package com.baidu.lbs.xinlingshou.rn.modules;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVPluginManager;

import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;
import com.taobao.orange.OrangeConfig;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.printer.PrinterSettingManager;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.NativeModule;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableMap;

import android.app.Activity;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.baselib.BaseActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.HashMap;
import java.util.Map;

/** Native modules as React Native pages find them: by name, from the app's package. */
@RunWith(RobolectricTestRunner.class)
public class AppReactPackageTest {

    private static NativeModule module(String name) {
        return module(name, null);
    }

    /** A module whose host shows the given screen, as when a page calls it. */
    private static NativeModule module(String name, Activity shown) {
        ReactApplicationContext context = new ReactApplicationContext(RuntimeEnvironment.getApplication());
        context.onHostResume(shown);
        Map<String, NativeModule> byName = new HashMap<>();
        for (NativeModule module : new AppReactPackage().createNativeModules(context)) {
            byName.put(module.getName(), module);
        }
        return byName.get(name);
    }

    @Test
    public void aPageKeepsASettingAndReadsItBack() {
        SettingManager settings = (SettingManager) module("SettingManager");
        settings.putString(JavaOnlyMap.of("key", "rn_print_copies", "value", "2"), new Answer());

        Answer read = new Answer();
        settings.getString("rn_print_copies", read);

        assertEquals("2", read.resolved);
        assertNull(read.rejected);
    }

    @Test
    public void aGatewayRequestIsRejectedBeforeSendingWhenItsFieldsAreWrong() {
        Mtop mtop = (Mtop) module("Mtop");

        Answer noVersion = new Answer();
        mtop.request(JavaOnlyMap.of("api", "mtop.common.gettimestamp"), noVersion);
        Answer badPost = new Answer();
        mtop.request(JavaOnlyMap.of("api", "mtop.common.gettimestamp", "v", "1.0", "post", "2"), badPost);
        Answer numberParam = new Answer();
        mtop.request(JavaOnlyMap.of("api", "mtop.common.gettimestamp", "v", "1.0",
                "param", JavaOnlyMap.of("count", 3)), numberParam);

        assertEquals("v should not be null or empty when sending mtop request.", noVersion.rejected);
        assertTrue(badPost.rejected, badPost.rejected.startsWith("invalid post"));
        assertEquals("param must in <String, String> format!", numberParam.rejected);
    }

    @Test
    public void aMessageOfAPageReachesAnOpenWebPage() {
        WebPlugins.register();
        WVUCWebView webPage = new WVUCWebView(RuntimeEnvironment.getApplication());
        WVPluginManager.call(webPage, "WVNative", "getGlobalInfo", "{}", "1");
        Messaging messaging = (Messaging) module("Messaging");

        messaging.send("orderChanged", "o-1");
        shadowOf(Looper.getMainLooper()).idle();

        String script = shadowOf(webPage).getLastEvaluatedJavascript();
        assertTrue(script, script.contains("\"orderChanged\"") && script.contains("o-1"));
    }

    @Test
    public void aPageReadsTheReceiptSettingsAsMaps() {
        PrinterSettingManager.getInstance().setReceiptCount(1, 3);
        PrinterSettingManager.getInstance().setReceiptCount(0, 2);
        PrinterSettingManager.getInstance().setTextSize(0);
        PrinterSettingManager.getInstance().setReceiptSpace(2);
        PrintBridge print = (PrintBridge) module("Print");

        Answer customer = new Answer();
        print.getReceiptsSetting(JavaOnlyMap.of("receiptsType", "Customer"), customer);
        Answer all = new Answer();
        print.getReceiptsSetting(JavaOnlyMap.of("receiptsType", "All"), all);
        Answer noType = new Answer();
        print.getReceiptsSetting(new JavaOnlyMap(), noType);
        Answer common = new Answer();
        print.getReceiptCommonData(common);

        assertEquals(3, ((ReadableMap) customer.resolved).getMap("Customer").getInt("currentCount"));
        assertEquals(2, ((ReadableMap) all.resolved).getMap("Seller").getInt("currentCount"));
        assertTrue(((ReadableMap) all.resolved).hasKey("Picker"));
        assertNull(noType.resolved);
        assertEquals("big", ((ReadableMap) common.resolved).getString("tickTextSize"));
        assertEquals("small", ((ReadableMap) common.resolved).getString("tickSpace"));
    }

    @Test
    public void aPageReadsTheEnvironmentAsAMap() {
        Device device = (Device) module("DeviceManager");
        Answer produce = new Answer();
        device.getEnvironment(produce);
        SettingsManager.getInstance().putInt("myEnvironmentType", 3);
        Answer ppe = new Answer();
        device.getEnvironment(ppe);
        SettingsManager.getInstance().putInt("myEnvironmentType", 2);

        assertEquals("produce", ((ReadableMap) produce.resolved).getString("environment"));
        assertEquals("ppe", ((ReadableMap) ppe.resolved).getString("environment"));
    }

    @Test
    public void aPageReadsARemoteSettingAsAMapAndAMissingKeyIsRejected() {
        OrangeConfig.getInstance().updateConfigs("rn_page", java.util.Collections.singletonMap("limit", "5"));
        RNOrange orange = (RNOrange) module("Orange");
        Answer set = new Answer();
        orange.getConfigByGroupName(JavaOnlyMap.of("groupName", "rn_page", "key", "limit"), set);
        Answer unset = new Answer();
        orange.getConfigByGroupName(JavaOnlyMap.of("groupName", "rn_page", "key", "other"), unset);
        Answer noKey = new Answer();
        orange.getConfigByGroupName(JavaOnlyMap.of("groupName", "rn_page"), noKey);

        assertEquals("5", ((ReadableMap) set.resolved).getString("config"));
        assertTrue(((ReadableMap) unset.resolved).isNull("config"));
        assertEquals("参数异常 groupName:rn_page, key:null", noKey.rejected);
    }

    @Test
    public void aPageGetsTheGatewaysAnswerAsAMapAndAnUnknownApiAsARejection() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("mtop.shop.count", "{\"count\":3}");
            Mtop mtop = (Mtop) module("Mtop");
            Answer known = new Answer();
            mtop.request(JavaOnlyMap.of("api", "mtop.shop.count", "v", "1.0", "param", JavaOnlyMap.of("shop", "s1")), known);
            Answer unknown = new Answer();
            mtop.request(JavaOnlyMap.of("api", "mtop.none", "v", "1.0"), unknown);
            MainLooper.await(() -> known.resolved != null && unknown.rejected != null);

            assertEquals(3, ((ReadableMap) known.resolved).getMap("data").getInt("count"));
            assertEquals("mtop request to mtop.none failed, check error.userInfo for details.", unknown.rejected);
            assertEquals("{\"shop\":\"s1\"}", servers.received.get("mtop.shop.count"));
        }
    }

    @Test
    public void aPageGetsAPlainRequestsAnswerAsAMap() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("api/shop", "{\"errno\":0,\"data\":{\"name\":\"Fresh\"}}");
            Answer answer = new Answer();
            ((CommonRequestInterface) module("CommonRequestInterface")).request(
                    JavaOnlyMap.of("api", servers.url() + "/api/shop?", "post", "1"), answer);
            MainLooper.await(() -> answer.resolved != null);

            assertEquals("Fresh", ((ReadableMap) answer.resolved).getMap("data").getMap("data").getString("name"));
        }
    }

    @Test
    public void theSignInPageGetsTheSignInAnswerAsAMap() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("api/security/login", "{\"result\":true,\"errorCode\":\"0\",\"data\":{\"wmuss\":\"w1\"}}");
            Answer answer = new Answer();
            ((NetLoginInterface) module("NetLoginInterface")).request(JavaOnlyMap.of("api", "/api/security/login",
                    "post", "1", "param", JavaOnlyMap.of("username", "fresh")), answer);
            MainLooper.await(() -> answer.resolved != null);

            assertEquals("w1", ((ReadableMap) answer.resolved).getMap("response").getMap("data").getString("wmuss"));
            assertTrue(servers.received.get("/api/security/login").contains("\"username\":\"fresh\""));
        }
    }

    @Test
    public void aPickedSelfPickUpTimeComesBackAsAMap() {
        Activity shown = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Answer answer = new Answer();
        ((ActionSheet) module("ActionSheet", shown)).showSelfPickLimitedTime(JavaOnlyMap.of("curTime", "10:30"), answer);
        shadowOf(Looper.getMainLooper()).idle();
        ShadowDialog.getLatestDialog().findViewById(R.id.header_confirm).performClick();

        assertEquals("10", ((ReadableMap) answer.resolved).getString("hourTime"));
        assertEquals("30", ((ReadableMap) answer.resolved).getString("minuteTime"));
    }

    @Test
    public void aPickedDateRangeComesBackAsAMap() {
        Activity shown = Robolectric.buildActivity(BaseActivity.class).setup().get();
        Answer answer = new Answer();
        ((OrderBridge) module("Order", shown)).showCalendarView(JavaOnlyMap.of("calendarFastValue", "30day"), answer);
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.btn_take_sure).performClick();

        assertEquals("30day", ((ReadableMap) answer.resolved).getString("calendarFastValue"));
    }

    /** What a page's promise received. */
    private static class Answer implements Promise {
        Object resolved;
        String rejected;

        @Override
        public void resolve(Object value) {
            resolved = value;
        }

        @Override
        public void reject(String code, String message) {
            rejected = message;
        }

        @Override
        public void reject(String code, Throwable throwable) {
            rejected = String.valueOf(throwable);
        }

        @Override
        public void reject(String code, String message, Throwable throwable) {
            rejected = message;
        }

        @Override
        public void reject(Throwable throwable) {
            rejected = String.valueOf(throwable);
        }

        @Override
        public void reject(Throwable throwable, WritableMap userInfo) {
            rejected = String.valueOf(throwable);
        }

        @Override
        public void reject(String code, WritableMap userInfo) {
            rejected = code;
        }

        @Override
        public void reject(String code, Throwable throwable, WritableMap userInfo) {
            rejected = String.valueOf(throwable);
        }

        @Override
        public void reject(String code, String message, WritableMap userInfo) {
            rejected = message;
        }

        @Override
        public void reject(String code, String message, Throwable throwable, WritableMap userInfo) {
            rejected = message;
        }

        @Override
        public void reject(String message) {
            rejected = message;
        }
    }
}
