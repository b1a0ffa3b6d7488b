package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** One appeal's detail as React Native opens it: reason, type and the steps it went through. */
@RunWith(RobolectricTestRunner.class)
public class AppealDetailActivityTest {

    private static final String DETAIL = "mtop.ele.newretail.ebai.RateService.getAppealHistoryDetail";

    @Test
    public void theAppealsReasonAndProgressAreShown() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(DETAIL, "{\"data\":{\"type\":\"同行恶意差评\",\"reason\":\"这位顾客从未下单\",\"shopName\":\"鲜果店\","
                    + "\"timeLines\":[{\"appealStatus\":1,\"appealStatusStr\":\"申诉中\",\"timePoint\":\"2026-12-01 10:00\",\"desc\":\"平台审核中\"}]}}");
            Map<String, Object> params = new HashMap<>();
            params.put("shop_id", "5");
            params.put("rate_id", "9001");
            params.put("is_old", "0");
            Intent intent = AppealDetailActivity.fromReactNative(RuntimeEnvironment.getApplication(), params);
            AppealDetailActivity activity = Robolectric.buildActivity(AppealDetailActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> UserEvaluateActivityTest.texts(root, new ArrayList<>()).contains("申诉中"), 20);

            List<String> shown = UserEvaluateActivityTest.texts(root, new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("同行恶意差评") && shown.contains("这位顾客从未下单")
                    && shown.contains("2026-12-01 10:00"));
            assertEquals(View.GONE, activity.findViewById(R.id.ll_photo_container).getVisibility());
            String sent = gateway.received.get(DETAIL);
            assertTrue(sent, sent.contains("\"rateId\":\"9001\"") && sent.contains("\"shopId\":\"5\"") && sent.contains("\"isOld\":\"0\""));
        }
    }

    @Test
    public void everyStepOfALongerProgressIsShown() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(DETAIL, "{\"data\":{\"type\":\"同行恶意差评\",\"timeLines\":["
                    + "{\"appealStatus\":1,\"appealStatusStr\":\"申诉中\",\"timePoint\":\"2026-12-02 10:00\"},"
                    + "{\"appealStatus\":2,\"appealStatusStr\":\"已提交\",\"timePoint\":\"2026-12-01 10:00\"}]}}");
            Map<String, Object> params = new HashMap<>();
            params.put("rate_id", "9001");
            Intent intent = AppealDetailActivity.fromReactNative(RuntimeEnvironment.getApplication(), params);
            AppealDetailActivity activity = Robolectric.buildActivity(AppealDetailActivity.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> UserEvaluateActivityTest.texts(root, new ArrayList<>()).contains("已提交"), 20);

            List<String> shown = UserEvaluateActivityTest.texts(root, new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("申诉中") && shown.contains("2026-12-01 10:00"));
        }
    }
}
