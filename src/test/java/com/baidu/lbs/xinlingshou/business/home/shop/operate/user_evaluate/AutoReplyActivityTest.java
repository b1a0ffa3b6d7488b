package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.robolectric.Shadows.shadowOf;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import java.util.ArrayList;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Automatic replies to evaluations: shown as the server holds them, switched off by the merchant. */
@RunWith(RobolectricTestRunner.class)
public class AutoReplyActivityTest {

    private static final String SWITCH = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplySwitch";
    private static final String ALL = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTAll";
    private static final String CHANGE = "mtop.ele.newretail.ebai.AutoReplyService.changeAutoReplySwitch";

    @Test
    public void theServersSettingIsShownAndSwitchingOffIsSent() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(SWITCH, "{\"data\":{\"isOpen\":1}}")
                    .answer(ALL, "{\"data\":{\"isOpen\":1,\"goodAutoReplyTemplates\":["
                            + "{\"id\":\"1\",\"isUsed\":\"0\",\"content\":\"谢谢\"},{\"id\":\"2\",\"isUsed\":\"1\",\"content\":\"欢迎再来\"}],"
                            + "\"mediumAutoReplyTemplates\":[],\"badAutoReplyTemplates\":[]}}")
                    .answer(CHANGE, "{\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoReplyActivity.class)
                    .putExtra(AutoReplyActivity.SHOP_ID, "5");
            AutoReplyActivity activity = Robolectric.buildActivity(AutoReplyActivity.class, intent).setup().get();
            CheckBox box = activity.findViewById(R.id.cb_auto_reply);
            TextView good = activity.findViewById(R.id.tv_good_reply);
            MainLooper.await(() -> box.isChecked() && "模板2".contentEquals(good.getText()), 20);

            assertTrue(box.isChecked());
            assertEquals("模板2", good.getText().toString());
            assertTrue(gateway.received.get(SWITCH), gateway.received.get(SWITCH).contains("\"shopId\":\"5\""));

            box.performClick();
            MainLooper.await(() -> gateway.received.containsKey(CHANGE), 20);
            // The success toast waits for the server's answer.
            MainLooper.await(() -> "关闭自动回复成功".equals(UserEvaluateActivityTest.toast()), 20);
            assertFalse(box.isChecked());
            assertEquals("关闭自动回复成功", UserEvaluateActivityTest.toast());
            String sent = gateway.received.get(CHANGE);
            assertTrue(sent, sent.contains("\"isOpen\":\"0\"") && sent.contains("\"shopId\":\"5\""));
        }
    }

    @Test
    public void aSwitchTheServerRefusesGoesBack() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(SWITCH, "{\"data\":{\"isOpen\":1}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoReplyActivity.class)
                    .putExtra(AutoReplyActivity.SHOP_ID, "5");
            AutoReplyActivity activity = Robolectric.buildActivity(AutoReplyActivity.class, intent).setup().get();
            CheckBox box = activity.findViewById(R.id.cb_auto_reply);
            MainLooper.await(box::isChecked, 20);

            box.performClick();
            assertFalse(box.isChecked());
            MainLooper.await(box::isChecked, 20);
            assertTrue(box.isChecked());
        }
    }

    @Test
    public void theTemplateManagementRowIsTitledAndOpensTheGoodTemplates() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AutoReplyActivity.class)
                    .putExtra(AutoReplyActivity.SHOP_ID, "5");
            AutoReplyActivity activity = Robolectric.buildActivity(AutoReplyActivity.class, intent).setup().get();
            View row = activity.findViewById(R.id.rl_good_reply);
            assertTrue(row.getHeight() > 0 && UserEvaluateActivityTest.texts(row, new ArrayList<>()).contains("好评模板管理"));

            row.performClick();
            Intent started = shadowOf(activity).getNextStartedActivity();
            assertEquals(TemplateSettingActivity.class.getName(), started.getComponent().getClassName());
            assertEquals("好评", started.getStringExtra(AutoReplyActivity.TYPE_REPLY));
        }
    }
}
