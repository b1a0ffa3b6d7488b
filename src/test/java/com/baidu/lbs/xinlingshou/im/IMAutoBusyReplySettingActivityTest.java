package com.baidu.lbs.xinlingshou.im;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.valravel.ebai.data.SettingsManager;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

/** The busy-state auto reply: opened from the chat settings, a template chosen and saved. */
@RunWith(RobolectricTestRunner.class)
public class IMAutoBusyReplySettingActivityTest {

    private static final String OPTIONS = "mtop.ele.newretail.merchant.notice.im.getBusyAutoReplyOptions";
    private static final String REMOVE = "mtop.ele.newretail.merchant.notice.im.removeBusyReplyTemplate";
    private static final String SAVE = "mtop.ele.newretail.merchant.notice.im.saveShopImSetting";

    @Test
    public void theChosenTemplateIsSavedAndHandedBack() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting",
                    "{\"data\":{\"busyAutoReply\":{\"visible\":\"true\",\"description\":\"稍等片刻\"}}}")
                    .answer(OPTIONS, "{\"data\":{\"selectedId\":\"1\",\"optionList\":["
                            + "{\"id\":\"1\",\"content\":\"稍等片刻\",\"sourceType\":\"0\"},"
                            + "{\"id\":\"2\",\"content\":\"正在忙，稍后回复您\",\"sourceType\":\"1\"}]}}")
                    .answer(SAVE, "{}");
            IMAutoBusyReplySettingActivity busy = opened();
            RecyclerView rows = busy.findViewById(R.id.rv);
            assertEquals(2, rows.getChildCount());
            rows.getChildAt(1).performClick();
            busy.findViewById(R.id.tv_ok).performClick();
            MainLooper.await(busy::isFinishing);

            String sent = gateway.received.get(SAVE);
            assertTrue(sent, sent.contains("\"busyAutoReplyOptionId\":\"2\""));
            assertEquals(Activity.RESULT_OK, shadowOf(busy).getResultCode());
            Intent result = shadowOf(busy).getResultIntent();
            assertEquals("正在忙，稍后回复您", result.getStringExtra("content"));
        }
    }

    /** Opens the busy reply screen from the chat settings as the app does; its two rows shown. */
    private static IMAutoBusyReplySettingActivity opened() throws Exception {
        SettingsManager.getInstance().putString("SP_ELE_ID", "9301");
        IMSettingActivity settings = Robolectric.buildActivity(IMSettingActivity.class).setup().get();
        ShadowActivity shadowSettings = shadowOf(settings);
        settings.findViewById(R.id.rl_busyAutoReply).performClick();
        MainLooper.await(() -> shadowSettings.peekNextStartedActivityForResult() != null);
        ShadowActivity.IntentForResult opened = shadowSettings.getNextStartedActivityForResult();
        assertNotNull(opened);
        assertEquals(IMSettingActivity.RESULT_AUTO_BUSY_REPLY, opened.requestCode);

        IMAutoBusyReplySettingActivity busy = Robolectric.buildActivity(IMAutoBusyReplySettingActivity.class, opened.intent).setup().get();
        RecyclerView rows = busy.findViewById(R.id.rv);
        MainLooper.await(() -> rows.getAdapter() != null && rows.getChildCount() == 2);
        return busy;
    }

    @Test
    public void aTemplateOfTheShopsOwnShowsItsDeleteButtonWhichRemovesIt() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":{}}")
                    .answer(OPTIONS, "{\"data\":{\"optionList\":[{\"id\":\"1\",\"content\":\"稍等片刻\",\"sourceType\":\"0\"},"
                            + "{\"id\":\"2\",\"content\":\"马上来\",\"sourceType\":\"1\"}]}}")
                    .answer(REMOVE, "{}");
            RecyclerView rows = opened().findViewById(R.id.rv);
            assertEquals(View.GONE, rows.getChildAt(0).findViewById(R.id.tv_delete).getVisibility());
            TextView delete = rows.getChildAt(1).findViewById(R.id.tv_delete);
            assertEquals("删除", delete.getText().toString());
            delete.performClick();
            MainLooper.await(() -> ShadowToast.showedToast("删除成功"));
            assertTrue(gateway.received.get(REMOVE), gateway.received.get(REMOVE).contains("2"));
        }
    }

    @Test
    public void aChosenTemplateThatIsThenDeletedIsNotHandedBack() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.merchant.notice.im.getShopSetting", "{\"data\":{}}")
                    .answer(OPTIONS, "{\"data\":{\"optionList\":[{\"id\":\"1\",\"content\":\"稍等片刻\",\"sourceType\":\"0\"},"
                            + "{\"id\":\"2\",\"content\":\"马上来\",\"sourceType\":\"1\"}]}}")
                    .answer(REMOVE, "{}");
            IMAutoBusyReplySettingActivity busy = opened();
            RecyclerView rows = busy.findViewById(R.id.rv);
            rows.getChildAt(1).performClick();
            gateway.answer(OPTIONS, "{\"data\":{\"optionList\":[{\"id\":\"1\",\"content\":\"稍等片刻\",\"sourceType\":\"0\"}]}}");
            rows.getChildAt(1).findViewById(R.id.tv_delete).performClick();
            MainLooper.await(() -> rows.getAdapter().getItemCount() == 1);
            assertEquals(1, rows.getAdapter().getItemCount());

            busy.onBackPressed();
            assertTrue(busy.isFinishing());
            assertEquals(Activity.RESULT_CANCELED, shadowOf(busy).getResultCode());
        }
    }
}
