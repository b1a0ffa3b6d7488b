package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Editing a window from the list: the stored window is loaded, renamed and saved back. */
@RunWith(RobolectricTestRunner.class)
public class EditShopwindowActivityTest {

    private static final String DETAIL = "mtop.ele.newretail.ebai.ShopWindowMtop.getShopWindow";
    private static final String EDIT = "mtop.ele.newretail.ebai.ShopWindowMtop.editShopWindow";

    @Test
    public void aRenamedWindowIsSavedWithItsGoods() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(DETAIL, "{\"data\":{\"windowId\":71,\"windowName\":\"夏日推荐\","
                    + "\"showStartTimestamp\":1782864000000,\"showStartDateStr\":\"2026/07/01\","
                    + "\"showEndTimestamp\":1785456000000,\"showEndDateStr\":\"2026/07/31\","
                    + "\"showWeekList\":[1,2],\"showWeekStr\":\"周一、周二\",\"showStartTime\":0,\"showEndTime\":24,"
                    + "\"showStartTimeStr\":\"00:00\",\"showEndTimeStr\":\"24:00\","
                    + "\"skuList\":[{\"itemId\":11,\"title\":\"西瓜\"},{\"itemId\":12,\"title\":\"桃子\"},{\"itemId\":13,\"title\":\"荔枝\"}]}}")
                    .answer(EDIT, "{\"data\":{}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditShopwindowActivity.class)
                    .putExtra("windowId", 71L);
            EditShopwindowActivity activity = Robolectric.buildActivity(EditShopwindowActivity.class, intent).setup().get();
            EditText name = activity.findViewById(R.id.et_shopwindow_name);
            MainLooper.await(() -> "夏日推荐".contentEquals(name.getText()), 20);

            name.setText("秋季推荐");
            activity.findViewById(R.id.btn_save).performClick();
            MainLooper.await(activity::isFinishing, 20);

            assertEquals("已成功发布老板推荐", ShopwindowActivityTest.toast());
            assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
            String sent = gateway.received.get(EDIT);
            assertTrue(sent, sent.contains("\"windowId\":\"71\"") && sent.contains("秋季推荐")
                    && sent.contains("[\\\"11\\\",\\\"12\\\",\\\"13\\\"]") && sent.contains("\"showEndDate\":\"2026-07-31\""));
        }
    }
}
