package com.baidu.lbs.xinlingshou.business.common.other;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.taobao.windvane.jsbridge.WVPluginManager;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.AppStartTest;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.web.NewWebContainerActivity;
import com.baidu.lbs.xinlingshou.web.plugin.WebPlugins;

import java.io.File;
import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;

/** The cashier a page opens with Ebai's requestOtherWay, its calls answered from the data folder. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ELEPayActivityTest {

    @Test
    public void theCashierListsTheMethodsItsDataGivesAndAnAlipayPickStaysUnpaid() throws Exception {
        try (AppServers servers = new AppServers()) {
            servers.answer("v2/querymergecashier", "{\"resultCode\":\"000000\",\"orderName\":\"推广充值\",\"totalAmount\":12500000,"
                    + "\"timeoutMilliseconds\":900000,\"payCodeInfoList\":[{\"payCode\":\"WEIXIN_PAY\",\"payCodeTitle\":\"微信支付\"},"
                    + "{\"payCode\":\"ALI_PAY\",\"payCodeTitle\":\"支付宝\"}]}");
            servers.answer("v3/mergepay", "{\"resultCode\":\"000000\",\"mergePayResult\":{\"payStatus\":\"I\","
                    + "\"payInfos\":[{\"payCode\":\"ALI_PAY\"}]},\"ext\":{\"payData\":{\"ALI_PAY\":\"biz_content=o1\"}}}");
            WebPlugins.register();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), NewWebContainerActivity.class)
                    .putExtra("key_url", servers.url() + "/page.html");
            ActivityController<NewWebContainerActivity> web = Robolectric.buildActivity(NewWebContainerActivity.class, intent).setup();
            WVPluginManager.call(web.get().findViewById(R.id.web_view), "Ebai", "requestOtherWay",
                    "{\"xShard\":\"s1\",\"partnerId\":\"p1\",\"merchantOrderId\":\"o1\",\"userId\":\"u1\",\"merchantId\":\"m1\"}", "4");
            ActivityController<ELEPayActivity> opened = Robolectric.buildActivity(ELEPayActivity.class,
                    MainLooper.started(ELEPayActivity.class)).setup().visible();
            Activity cashier = opened.get();
            try {
                View alipay = shown(cashier, "支付宝");
                shown(cashier, "微信支付");
                assertEquals("推广充值", ((TextView) cashier.findViewById(R.id.pay_order_name)).getText().toString());
                assertEquals("¥12.50", ((TextView) cashier.findViewById(R.id.pay_amount)).getText().toString());
                AppStartTest.save(cashier.getWindow().getDecorView(), new File("target/cashier.png"));

                while (!alipay.isClickable()) {
                    alipay = (View) alipay.getParent();
                }
                alipay.performClick();
                Button confirm = cashier.findViewById(R.id.pay_confirm);
                String ready = confirm.getText().toString();
                confirm.performClick();
                MainLooper.await(() -> servers.received.containsKey("/v3/mergepay") && confirm.isEnabled()
                        && ready.equals(confirm.getText().toString()));
                assertTrue(servers.received.get("/v3/mergepay").contains("ALI_PAY"));
                assertTrue(servers.received.get("/v2/querymergecashier").contains("o1"));
                assertFalse(cashier.isFinishing());
                assertEquals(Activity.RESULT_CANCELED, shadowOf(cashier).getResultCode());
            } finally {
                opened.destroy();
                web.destroy();
            }
        }
    }

    private static View shown(Activity screen, String text) throws Exception {
        ArrayList<View> found = new ArrayList<>();
        MainLooper.await(() -> {
            screen.getWindow().getDecorView().findViewsWithText(found, text, View.FIND_VIEWS_WITH_TEXT);
            return !found.isEmpty() && found.get(0).isShown();
        });
        assertTrue(text, !found.isEmpty() && found.get(0).isShown());
        return found.get(0);
    }
}
