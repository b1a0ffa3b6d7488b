package com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.detail;

import static org.junit.Assert.assertTrue;

import android.content.Intent;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.shopwindow.ShopwindowActivityTest;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Looking over one window as the list's "look over" button opens it. */
@RunWith(RobolectricTestRunner.class)
public class PreviewShopwindowActivityTest {

    private static final String DETAIL = "mtop.ele.newretail.ebai.ShopWindowMtop.getShopWindow";

    @Test
    public void theWindowsDatesHoursAndGoodsAreShown() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(DETAIL, "{\"data\":{\"windowId\":71,\"windowName\":\"夏日推荐\",\"showStartDateStr\":\"2026/07/01\","
                    + "\"showEndDateStr\":\"2026/07/31\",\"showWeekStr\":\"周一、周二\",\"showStartTime\":9,\"showEndTime\":18,"
                    + "\"showStartTimeStr\":\"09:00\",\"showEndTimeStr\":\"18:00\","
                    + "\"skuList\":[{\"itemId\":11,\"title\":\"西瓜\"},{\"itemId\":12,\"title\":\"桃子\"}]}}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), PreviewShopwindowActivity.class)
                    .putExtra("windowId", 71L);
            PreviewShopwindowActivity activity = Robolectric.buildActivity(PreviewShopwindowActivity.class, intent).setup().get();
            MainLooper.await(() -> ShopwindowActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<>()).contains("桃子"), 20);

            List<String> shown = ShopwindowActivityTest.texts(activity.getWindow().getDecorView(), new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("夏日推荐") && shown.contains("2026/07/01至2026/07/31")
                    && shown.contains("周一、周二") && shown.contains("09:00至18:00") && shown.contains("推荐商品（共2个）")
                    && shown.contains("西瓜"));
            assertTrue(gateway.received.get(DETAIL), gateway.received.get(DETAIL).contains("\"windowId\":\"71\""));
        }
    }
}
