package com.baidu.lbs.xinlingshou;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.taobao.windvane.extra.uc.WVUCWebView;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.widget.ListView;

import com.alibaba.dingtalk.accs.DtAccsManager;
import com.alibaba.wireless.aliprivacyext.AliPrivacy;
import com.baidu.lbs.manager.PlatformEnvironmentManager;
import com.baidu.lbs.newretail.tab_fourth.message_notice.view.ClassificationMessageActivity;
import com.baidu.lbs.services.bridge.BaseBridgeWebActivity;
import com.baidu.lbs.xinlingshou.agoo.receiver.AgooMsgReceiver;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopBusinessHoursActivity;
import com.baidu.lbs.xinlingshou.services.init.InitHomeResourceService;
import com.sun.net.httpserver.HttpServer;
import com.taobao.accs.client.GlobalClientInfo;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.keeplive.EBaiStrongService;
import com.valravel.ebai.push.AppPush;
import com.valravel.ebai.push.config.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

import me.ele.pay.PayCallback;
import me.ele.pay.PayEvent;
import me.ele.pay.PayEvents;
import me.ele.pay.model.PayError;
import me.ele.pay.model.PayMethod;
import me.ele.pay.model.PayThirdParty;
import me.ele.pay.thirdparty.WebPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowLooper;

/** Pages, services and receivers that the app starts, binds or routes to are declared and come up. */
@RunWith(RobolectricTestRunner.class)
public class AppComponentsTest {
    private final Application app = RuntimeEnvironment.getApplication();

    private Intent routed() throws InterruptedException {
        MainLooper.await(() -> shadowOf(app).peekNextStartedActivity() != null);
        return shadowOf(app).getNextStartedActivity();
    }

    private <T extends Activity> T open(Class<T> page, Intent started) {
        assertEquals(page.getName(), started.getComponent().getClassName());
        assertNotNull(app.getPackageManager().resolveActivity(started, 0));
        return Robolectric.buildActivity(page, started).setup().get();
    }

    @Test
    public void theBankCardPaymentOpensThePayPage() {
        Activity payPage = Robolectric.buildActivity(Activity.class).setup().get();
        PayEvents.setPayCallback(payPage, null);
        PayThirdParty bankCard = new PayThirdParty(PayMethod.CMB_PAY, "", "https://bank.example/pay?o=1");
        PayEvent.Type.PAY_THIRDPARTY.onEvent(null, new PayEvent(PayEvent.Type.PAY_THIRDPARTY, bankCard));
        WebPayActivity web = open(WebPayActivity.class, shadowOf(payPage).getNextStartedActivity());
        assertEquals("https://bank.example/pay?o=1", web.getIntent().getStringExtra("url"));
        assertTrue(web.getSupportActionBar().isShowing());
    }

    @Test
    public void aWeChatPaymentWithNoWeChatInstalledFails() {
        PayError[] failed = new PayError[1];
        PayEvents.setPayCallback(Robolectric.buildActivity(Activity.class).setup().get(), (PayCallback) java.lang.reflect.Proxy.newProxyInstance(
                PayCallback.class.getClassLoader(), new Class<?>[]{PayCallback.class}, (proxy, method, args) -> {
                    if (method.getName().equals("onFailed")) {
                        failed[0] = (PayError) args[0];
                    }
                    return null;
                }));
        PayThirdParty weChat = new PayThirdParty(PayMethod.WEIXIN_PAY, "", "prepayid=wx1");
        PayEvent.Type.PAY_THIRDPARTY.onEvent(null, new PayEvent(PayEvent.Type.PAY_THIRDPARTY, weChat));
        assertEquals("2006 未安装微信", failed[0].getErrCode() + " " + failed[0].getErrMsg());
    }

    @Test
    public void tappingAMessageOpensItsPage() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            byte[] answer = ("{\"errno\":0,\"errmsg\":\"\",\"data\":{\"total\":1,\"list\":[{\"mid\":\"42\","
                    + "\"title\":\"停电通知\",\"content\":\"明天停电\",\"is_read\":\"0\"}]}}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        server.start();
        PlatformEnvironmentManager env = PlatformEnvironmentManager.getInstance();
        String protocol = env.getCrmProtocol();
        String domain = env.getCrmDomain();
        env.setCrmProtocol("http://");
        env.setCrmDomain("127.0.0.1:" + server.getAddress().getPort());
        try {
            ERouter.getInstance().build("/mine/allmsglist").navigation();
            ClassificationMessageActivity list = open(ClassificationMessageActivity.class, routed());
            ListView rows = list.findViewById(R.id.listview).findViewById(android.R.id.list);
            MainLooper.await(() -> rows.getAdapter() != null && rows.getAdapter().getCount() > 0);
            assertTrue(shadowOf(rows).performItemClick(0));
            BaseBridgeWebActivity page = open(BaseBridgeWebActivity.class, shadowOf(list).getNextStartedActivity());
            assertTrue(page.getIntent().getStringExtra("key_url").endsWith("mid=42&from=android"));
        } finally {
            env.setCrmProtocol(protocol);
            env.setCrmDomain(domain);
            server.stop(0);
        }
    }

    @Test
    public void theSetOpenTimeLinkOpensTheHoursPage() throws Exception {
        ERouter.route(app, "shopkeeper://native?pageName=setOpenTime");
        open(ShopBusinessHoursActivity.class, routed());
    }

    @Test
    public void theKeepAliveServiceComesUpWhenHomeResourcesStart() {
        System.setProperty("robolectric.bindRealServices", "true");
        try {
            new InitHomeResourceService().startCoreService();
            ShadowLooper.idleMainLooper();
            Intent started = shadowOf(app).getNextStartedService();
            assertEquals(EBaiStrongService.class.getName(), started.getComponent().getClassName());
        } finally {
            System.clearProperty("robolectric.bindRealServices");
        }
    }

    @Test
    public void pushServicesRegisteredByNameAreDeclared() {
        AppPush.getInstance().init(Config.newBuilder().withAppKey("k").build());
        try {
            DtAccsManager.getInstance().init(app, "accs-impaas");
        } catch (UnsatisfiedLinkError noNativeBridge) {
            // the chat link's native bridge loads after the service is registered; the JVM has none
        }
        GlobalClientInfo services = GlobalClientInfo.getInstance(app);
        for (String id : new String[]{"orange", "accs-impaas"}) {
            Intent intent = new Intent().setClassName(app, services.getService(id));
            assertNotNull(id, app.getPackageManager().resolveService(intent, 0));
        }
    }

    @Test
    public void thePushMessageReceiverIsNotExported() {
        boolean found = false;
        for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
            if (wrapper.getBroadcastReceiver() instanceof AgooMsgReceiver) {
                found = true;
                assertEquals(Context.RECEIVER_NOT_EXPORTED, wrapper.flags & Context.RECEIVER_NOT_EXPORTED);
            }
        }
        assertTrue(found);
    }

    @Test
    public void thePrivacyPluginAnswersAPage() {
        AliPrivacy.init(app);
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        WVUCWebView page = new WVUCWebView(activity);
        WVPluginManager.call(page, "WVPrivacyManager", "requestAuthStatus", "{\"types\":[\"camera\"]}", "7");
        String answer = shadowOf(page).getLastEvaluatedJavascript();
        assertTrue(answer, answer.contains("onSuccess(\"7\"") && answer.contains("HY_SUCCESS"));
    }
}
