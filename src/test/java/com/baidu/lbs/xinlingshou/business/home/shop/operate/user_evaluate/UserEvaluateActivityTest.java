package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** The appeal history of customer evaluations, as React Native opens it with pageType "1". */
@RunWith(RobolectricTestRunner.class)
public class UserEvaluateActivityTest {

    private static final String HISTORY = "mtop.ele.newretail.ebai.RateService.getAppealHistory";

    private static final String ONE_APPEAL = "{\"appealingCount\":\"2\",\"appealSuccessCount\":\"0\",\"appealFailCount\":\"1\","
            + "\"rateAppealHistorys\":[{\"rateId\":\"9001\",\"shopId\":\"s-5\",\"isOld\":\"0\",\"username\":\"李**\","
            + "\"orderRateInfos\":[{\"ratingAt\":\"2026-12-01 10:00\",\"ratingContent\":\"送得太慢\",\"serviceRating\":\"2\"}]}]}";

    static List<String> texts(View view, List<String> into) {
        if (view instanceof TextView && view.isShown()) {
            into.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts(((ViewGroup) view).getChildAt(i), into);
            }
        }
        return into;
    }

    private static View find(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** The text of the latest toast; the app's toasts carry their own text view. */
    static String toast() {
        android.widget.Toast toast = ShadowToast.getLatestToast();
        return toast == null ? null : ((TextView) toast.getView()).getText().toString();
    }

    private static UserEvaluateActivity openHistory() {
        Map<String, Object> params = new HashMap<>();
        params.put("pageType", "1");
        params.put("shopId", "s-5");
        Intent intent = UserEvaluateActivity.fromReactNative(RuntimeEnvironment.getApplication(), params);
        return Robolectric.buildActivity(UserEvaluateActivity.class, intent).setup().get();
    }

    @Test
    public void theHistoryListsTheAppealsAndCountsThemPerTab() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(HISTORY, "{\"data\":" + ONE_APPEAL + "}");
            UserEvaluateActivity activity = openHistory();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> texts(root, new ArrayList<>()).contains("李**"), 20);

            List<String> shown = texts(root, new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("申诉历史"));
            assertTrue(shown.toString(), shown.contains("送得太慢"));
            assertTrue(shown.toString(), shown.contains("申诉中（2）"));
            assertTrue(shown.toString(), shown.contains("已通过"));
            assertTrue(shown.toString(), shown.contains("已驳回（1）"));
            String sent = gateway.received.get(HISTORY);
            assertTrue(sent, sent.contains("\"shopId\":\"s-5\"") && sent.contains("\"appealStatus\":\"1\"")
                    && sent.contains("\"curPage\":\"1\""));
        }
    }

    @Test
    public void anAnswerWithoutARejectedCountStillListsTheAppeals() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(HISTORY, "{\"data\":" + ONE_APPEAL.replace("\"appealFailCount\":\"1\",", "") + "}");
            UserEvaluateActivity activity = openHistory();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> texts(root, new ArrayList<>()).contains("李**"), 20);

            List<String> shown = texts(root, new ArrayList<>());
            assertTrue(shown.toString(), shown.contains("送得太慢"));
            assertTrue(shown.toString(), shown.contains("已驳回"));
        }
    }

    @Test
    public void anAppealOpensItsDetail() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(HISTORY, "{\"data\":" + ONE_APPEAL + "}");
            UserEvaluateActivity activity = openHistory();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> find(root, R.id.btn_reply_order_comment) != null, 20);

            find(root, R.id.btn_reply_order_comment).performClick();
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(AppealDetailActivity.class.getName(), next.getComponent().getClassName());
            assertEquals(9001L, next.getLongExtra("comment_id", 0));
            assertEquals("s-5", next.getStringExtra("shop_id"));
        }
    }

    @Test
    public void aFailedLoadIsReported() throws Exception {
        try (AppServers gateway = new AppServers()) {
            openHistory();
            MainLooper.await(() -> MainLooper.toasts().contains("请求异常，请稍后再试"), 20);
            assertTrue(MainLooper.toasts().toString(), MainLooper.toasts().contains("请求异常，请稍后再试"));
        }
    }

    @Test
    public void anotherTabAsksForThatStatusFromTheFirstPage() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(HISTORY, "{\"data\":" + ONE_APPEAL + "}");
            UserEvaluateActivity activity = openHistory();
            View root = activity.getWindow().getDecorView();
            MainLooper.await(() -> texts(root, new ArrayList<>()).contains("已通过"), 20);

            View passed = null;
            for (View v : root.getTouchables()) {
                if (texts(v, new ArrayList<>()).contains("已通过")) {
                    passed = v;
                }
            }
            gateway.received.remove(HISTORY);
            passed.performClick();
            MainLooper.await(() -> gateway.received.containsKey(HISTORY), 20);
            String sent = gateway.received.get(HISTORY);
            assertTrue(sent, sent.contains("\"appealStatus\":\"2\"") && sent.contains("\"curPage\":\"1\""));
        }
    }

    @Test
    public void theUpgradeTipShowsAboveTheList() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.ebai.rateservice.getRateUpgradeTip", "{\"code\":\"0\",\"data\":{\"tip\":\"评价规则已升级\"}}");
            UserEvaluateActivity activity = openHistory();
            TextView tip = activity.findViewById(R.id.tv_reminder);
            MainLooper.await(() -> tip.isShown() && tip.getHeight() > 0);
            assertEquals("评价规则已升级", tip.getText().toString());
            int[] at = new int[2];
            int[] list = new int[2];
            tip.getLocationInWindow(at);
            activity.findViewById(R.id.vp_user_evaluate).getLocationInWindow(list);
            assertTrue(at[1] + tip.getHeight() <= list[1]);
        }
    }
}
