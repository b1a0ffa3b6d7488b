package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The chat settings: shown from the shop's settings, each switch saved when tapped, texts edited. */
@RunWith(RobolectricTestRunner.class)
public class IMSettingActivityTest {

    private static final String SETTING = "{\"imStatus\":{\"afterImStatus\":\"1\",\"preSaleImStatus\":\"0\"},"
            + "\"closeAutoReply\":{\"visible\":\"true\",\"switchStatus\":\"false\",\"description\":\"本店已打烊\"},"
            + "\"busyAutoReply\":{\"visible\":\"true\",\"description\":\"稍等片刻\"}}";

    static void tap(View view) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_UP, 1, 1, 0));
    }

    @Test
    public void theShopsSettingsAreShownAndTheClosedShopReplyIsSwitchedOn() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putString("SP_ELE_ID", "9003");
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":" + SETTING + "}")
                    .answer("mtop.ele.newretail.merchant.notice.im.saveShopImSetting", "{}");
            IMSettingActivity activity = Robolectric.buildActivity(IMSettingActivity.class).setup().get();
            CheckBox chat = activity.findViewById(R.id.cb_im_switch);
            MainLooper.await(chat::isChecked);

            assertTrue(chat.isChecked());
            assertEquals("本店已打烊", ((TextView) activity.findViewById(R.id.tv_cb_im_close_shop_msg_switch_des)).getText().toString());
            assertEquals("稍等片刻", ((TextView) activity.findViewById(R.id.tv_cb_im_busy_auto_reply_des)).getText().toString());
            CheckBox closed = activity.findViewById(R.id.cb_im_close_shop_msg_switch);
            assertFalse(closed.isChecked());

            tap(closed);
            MainLooper.await(closed::isChecked);

            assertTrue(closed.isChecked());
            String sent = gateway.received.get("mtop.ele.newretail.merchant.notice.im.saveShopImSetting");
            assertTrue(sent, sent.contains("\"closeAutoReplyEnabled\":\"1\""));
            assertTrue(sent, sent.contains("\"eleId\":\"9003\""));
        }
    }

    @Test
    public void chatIsSwitchedOffAfterTheMerchantConfirms() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":" + SETTING + "}")
                    .answer("mtop.ele.newretail.merchant.notice.im.setimstatus", "{\"data\":{}}");
            IMSettingActivity activity = Robolectric.buildActivity(IMSettingActivity.class).setup().get();
            CheckBox chat = activity.findViewById(R.id.cb_im_switch);
            MainLooper.await(chat::isChecked);

            tap(chat);
            ShadowLooper.idleMainLooper();
            Dialog confirm = ShadowDialog.getLatestDialog();
            TextView ok = confirm.getWindow().getDecorView().findViewById(R.id.ok_button);
            assertEquals("确认关闭", ok.getText().toString());
            ok.performClick();
            String status = "mtop.ele.newretail.merchant.notice.im.setimstatus";
            MainLooper.await(() -> gateway.received.containsKey(status));

            String sent = gateway.received.get(status);
            assertTrue(sent, sent.contains("\"status\":\"-1\""));
            assertTrue(sent, sent.contains("\"imType\":\"0\""));
        }
    }

    @Test
    public void theGreetingIsEditedAndSavedButABlankOneIsRefused() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putString("SP_ELE_ID", "9004");
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":{\"shopGreeting\":"
                    + "{\"visible\":\"true\",\"switchStatus\":\"true\",\"description\":\"欢迎光临\"}}}")
                    .answer("mtop.ele.newretail.merchant.notice.im.saveShopImSetting", "{}");
            IMSettingActivity activity = Robolectric.buildActivity(IMSettingActivity.class).setup().get();
            TextView greeting = activity.findViewById(R.id.tv_cb_im_shop_greeting_switch_des);
            MainLooper.await(() -> "欢迎光临".contentEquals(greeting.getText()));

            activity.findViewById(R.id.tv_cb_im_shop_greeting_edit).performClick();
            ShadowLooper.idleMainLooper();
            Dialog editor = ShadowDialog.getLatestDialog();
            EditText text = editor.getWindow().getDecorView().findViewById(R.id.et_auto_reply_edit);
            TextView save = editor.getWindow().getDecorView().findViewById(R.id.ok_button);
            text.setText("  ");
            save.performClick();
            assertEquals("门店欢迎语不能为空", ShadowToast.getTextOfLatestToast());
            assertTrue(editor.isShowing());

            text.setText("欢迎光临本店，满50包邮");
            save.performClick();
            String saved = "mtop.ele.newretail.merchant.notice.im.saveShopImSetting";
            MainLooper.await(() -> gateway.received.containsKey(saved));

            String sent = gateway.received.get(saved);
            assertTrue(sent, sent.contains("\"shopGreetingText\":\"欢迎光临本店,满50包邮\""));
            assertTrue(sent, sent.contains("\"shopGreetingEnabled\":\"1\""));
            // Full-width punctuation is shown and sent half-width.
            assertEquals("欢迎光临本店,满50包邮", greeting.getText().toString());
        }
    }

    @Test
    public void aGreetingTheServerRefusesIsPutBack() throws Exception {
        try (AppServers gateway = new AppServers()) {
            SettingsManager.getInstance().putString("SP_ELE_ID", "9005");
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":{\"shopGreeting\":"
                    + "{\"visible\":\"true\",\"switchStatus\":\"true\",\"description\":\"欢迎光临\"}}}")
                    .answer("mtop.ele.newretail.merchant.notice.im.saveShopImSetting", "{\"ret\":[\"FAIL_BIZ_SAVE::保存失败\"],\"data\":\"保存失败\"}");
            IMSettingActivity activity = Robolectric.buildActivity(IMSettingActivity.class).setup().get();
            TextView greeting = activity.findViewById(R.id.tv_cb_im_shop_greeting_switch_des);
            MainLooper.await(() -> "欢迎光临".contentEquals(greeting.getText()));

            activity.findViewById(R.id.tv_cb_im_shop_greeting_edit).performClick();
            ShadowLooper.idleMainLooper();
            View editor = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            ((EditText) editor.findViewById(R.id.et_auto_reply_edit)).setText("满50包邮");
            editor.findViewById(R.id.ok_button).performClick();
            assertEquals("满50包邮", greeting.getText().toString());
            MainLooper.await(() -> "欢迎光临".contentEquals(greeting.getText()));

            assertEquals("欢迎光临", greeting.getText().toString());
        }
    }
}
