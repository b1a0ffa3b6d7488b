package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The reply templates of one evaluation level: listed, and a new one written and saved. */
@RunWith(RobolectricTestRunner.class)
public class TemplateSettingActivityTest {

    private static final String LIST = "mtop.ele.newretail.ebai.AutoReplyService.getAutoReplyTemplates";
    private static final String SAVE = "mtop.ele.newretail.ebai.AutoReplyService.saveOrUpdateAutoReplyT";

    private static <T extends View> T first(View view, Class<T> type, String text) {
        if (type.isInstance(view) && (text == null || text.equals(((TextView) view).getText().toString()))) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = first(((ViewGroup) view).getChildAt(i), type, text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void theGoodLevelsTemplatesAreListedAndANewOneIsSaved() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(LIST, "{\"total\":1,\"data\":[{\"id\":\"8\",\"content\":\"感谢您的好评\",\"isUsed\":\"1\"}]}")
                    .answer(SAVE, "{\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSettingActivity.class)
                    .putExtra(AutoReplyActivity.TYPE_REPLY, "好评").putExtra(AutoReplyActivity.SHOP_ID, "5");
            TemplateSettingActivity activity = Robolectric.buildActivity(TemplateSettingActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> first(root, TextView.class, "感谢您的好评") != null, 20);
            assertTrue(UserEvaluateActivityTest.texts(root, new ArrayList<>()).contains("好评模板设置"));
            assertTrue(gateway.received.get(LIST), gateway.received.get(LIST).contains("\"templateType\":\"1\""));

            activity.findViewById(R.id.tv_new).performClick();
            Dialog dialog = ShadowDialog.getLatestDialog();
            first(dialog.getWindow().getDecorView(), EditText.class, null).setText("欢迎下次光临");
            first(dialog.getWindow().getDecorView(), TextView.class, "确定").performClick();
            MainLooper.await(() -> "新建成功".equals(UserEvaluateActivityTest.toast()), 20);

            assertEquals("新建成功", UserEvaluateActivityTest.toast());
            String sent = gateway.received.get(SAVE);
            assertTrue(sent, sent.contains("欢迎下次光临") && sent.contains("\"templateType\":\"1\"")
                    && sent.contains("\"shopId\":\"5\"") && sent.contains("\"isUsed\":\"0\""));
        }
    }

    @Test
    public void aTemplatesDeleteIsAWordedButtonThatAsksFirst() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(LIST, "{\"total\":2,\"data\":[{\"id\":\"8\",\"content\":\"感谢您的好评\",\"isUsed\":\"1\"},"
                    + "{\"id\":\"9\",\"content\":\"欢迎再来\",\"isUsed\":\"0\"}]}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplateSettingActivity.class)
                    .putExtra(AutoReplyActivity.TYPE_REPLY, "好评").putExtra(AutoReplyActivity.SHOP_ID, "5");
            TemplateSettingActivity activity = Robolectric.buildActivity(TemplateSettingActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> first(root, TextView.class, "欢迎再来") != null, 20);

            View delete = root.findViewById(R.id.ll_delete);
            assertTrue(delete.getHeight() > 0 && first(delete, TextView.class, "删除") != null);
            delete.performClick();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
    }
}
