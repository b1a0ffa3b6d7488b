package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;
import com.valravel.ebai.data.SharedPrefManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing which templates answer one evaluation level automatically. */
@RunWith(RobolectricTestRunner.class)
public class TemplateChooseActivityTest {

    private static final String LIST = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTemplates";
    private static final String USE = "mtop.ele.newretail.ebai.AutoReplyService.useAutoReplyTemplates";

    private static String templates(String second, String secondUsed) {
        return "{\"total\":2,\"data\":[{\"id\":\"8\",\"content\":\"感谢您的好评\",\"isUsed\":\"1\"},"
                + "{\"id\":\"9\",\"content\":\"" + second + "\",\"isUsed\":\"" + secondUsed + "\"}]}";
    }

    @Test
    public void aTemplateTickedIsPutToUseAndLeavingRemembersTheChoice() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(LIST, templates("欢迎再来", "0")).answer(USE, "{\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateChooseActivity.class)
                    .putExtra(AutoReplyActivity.TYPE_REPLY, "差评").putExtra(AutoReplyActivity.SHOP_ID, "5");
            TemplateChooseActivity activity = Robolectric.buildActivity(TemplateChooseActivity.class, intent).setup().get();
            RecyclerView list = activity.findViewById(R.id.rv);
            MainLooper.await(() -> list.getChildCount() == 2, 20);

            assertTrue(list.getChildAt(1).findViewById(R.id.ll_auto_reply).getHeight() > 0);
            list.getChildAt(1).findViewById(R.id.ll_auto_reply).performClick();
            gateway.answer(LIST, templates("欢迎下次再来", "1"));
            MainLooper.await(() -> UserEvaluateActivityTest.texts(list, new java.util.ArrayList<>()).contains("欢迎下次再来"), 20);
            assertTrue(list.getChildAt(1).findViewById(R.id.item_iv).isSelected());
            String sent = gateway.received.get(USE);
            assertTrue(sent, sent.contains("\"id\":\"9\"") && sent.contains("\"isUsed\":\"1\"") && sent.contains("\"shopId\":\"5\""));
            assertTrue(gateway.received.get(LIST), gateway.received.get(LIST).contains("\"templateType\":\"3\""));

            activity.findViewById(R.id.img_back).performClick();
            assertEquals("模板1、模板2", new SharedPrefManager(RuntimeEnvironment.getApplication()).getString("bad"));
            assertTrue(activity.isFinishing());
        }
    }
}
