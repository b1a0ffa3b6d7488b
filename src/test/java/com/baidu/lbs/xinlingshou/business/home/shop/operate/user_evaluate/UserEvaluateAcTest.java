package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import static com.baidu.lbs.xinlingshou.MainLooper.await;
import static com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate.UserEvaluateActivityTest.toast;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.widget.TitleTopItemView;
import appservers.AppServers;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The evaluation list, opened as the app's link handler opens it: a customer's comment gets a reply. */
@RunWith(RobolectricTestRunner.class)
public class UserEvaluateAcTest {

    private static final String LIST = "mtop.ele.newretail.ebai.RateService.getRateByParam";
    private static final String REPLY = "mtop.ele.newretail.ebai.RateService.replyOrderRate";

    @Test
    public void aCommentIsRepliedToFromItsRow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(LIST, "{\"data\":{\"dataCount\":\"1\",\"rateInfos\":[{\"canReply\":true,\"orderId\":\"3001\","
                    + "\"shopId\":\"s-5\",\"username\":\"王**\",\"orderRateInfos\":[{\"rateId\":\"7001\","
                    + "\"ratingAt\":\"2026-12-01 10:00\",\"ratingContent\":\"包装很好\",\"serviceRating\":\"5\"}]}]}}");
            gateway.answer(REPLY, "{}");
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), UserEvaluateAc.class);
            UserEvaluateAc activity = Robolectric.buildActivity(UserEvaluateAc.class, intent).setup().get();
            View root = activity.getWindow().getDecorView();
            await(() -> activity.mViewEvaluateList.getPullableRecyclerView().getRecyclerView().getAdapter().getItemCount() == 2, 20);
            activity.mViewEvaluateList.getPullableRecyclerView().getRecyclerView().scrollToPosition(1);
            await(() -> UserEvaluateActivityTest.texts(root, new java.util.ArrayList<>()).contains("包装很好"), 20);

            View reply = root.findViewById(R.id.btn_reply_order_comment);
            assertTrue(reply.isShown() && reply.getHeight() > 0);
            reply.performClick();
            await(() -> root.findViewById(R.id.edit_content).getHeight() > 0, 20);
            EditText box = root.findViewById(R.id.edit_content);
            assertTrue(box.isShown() && box.getHeight() > 0);
            box.setText("谢谢您的好评");
            root.findViewById(R.id.btn_submit_reply).performClick();
            await(() -> "回复成功".equals(toast()), 20);

            assertEquals("回复成功", toast());
            String sent = gateway.received.get(REPLY);
            assertTrue(sent, sent.contains("谢谢您的好评") && sent.contains("7001") && sent.contains("3001"));
        }
    }

    @Test
    public void aRowsPictureStripSpansTheRow() throws Exception {
        try (AppServers gateway = new AppServers()) {
            String text = "这次买的东西非常新鲜，包装也很仔细，送货的小哥很准时，下次还会再来买的，推荐给大家。";
            gateway.answer(LIST, "{\"data\":{\"dataCount\":\"1\",\"rateInfos\":[{\"canReply\":true,\"orderId\":\"3002\","
                    + "\"shopId\":\"s-5\",\"username\":\"张**\",\"imageUrls\":[\"" + gateway.url() + "/a.png\",\"" + gateway.url() + "/b.png\"],"
                    + "\"orderRateInfos\":[{\"rateId\":\"7002\",\"ratingAt\":\"2026-12-01 10:00\",\"ratingContent\":\"" + text + "\",\"serviceRating\":\"4\"}]}]}}");
            UserEvaluateAc activity = Robolectric.buildActivity(UserEvaluateAc.class,
                    new Intent(RuntimeEnvironment.getApplication(), UserEvaluateAc.class)).setup().get();
            View root = activity.getWindow().getDecorView();
            await(() -> activity.mViewEvaluateList.getPullableRecyclerView().getRecyclerView().getAdapter().getItemCount() == 2, 20);
            activity.mViewEvaluateList.getPullableRecyclerView().getRecyclerView().scrollToPosition(1);
            await(() -> UserEvaluateActivityTest.texts(root, new java.util.ArrayList<>()).contains(text), 20);

            ViewGroup photos = root.findViewById(R.id.ll_photo_container);
            assertEquals(photos.getWidth(), photos.getChildAt(0).getWidth());
        }
    }

    @Test
    public void anAppealCardShowsTheCommentWithTheShopsReplyAndATappableDetailButton() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.ebai.RateService.getAppealHistory", "{\"data\":{\"appealingCount\":\"1\",\"appealSuccessCount\":\"0\",\"appealFailCount\":\"0\",\"rateAppealHistorys\":[{\"rateId\":\"9001\","
                    + "\"shopId\":\"s-5\",\"username\":\"李**\",\"orderRateInfos\":[{\"ratingAt\":\"2026-12-01 10:00\","
                    + "\"ratingContent\":\"送得太慢\",\"serviceRating\":\"2\",\"replyContent\":\"抱歉\"}]}]}}");
            View root = openAppealHistory();
            await(() -> UserEvaluateActivityTest.texts(root, new java.util.ArrayList<>()).contains("抱歉"), 20);

            View card = root.findViewById(R.id.ll_comment_wrapper);
            View reply = root.findViewById(R.id.tv_shop_reply_content);
            assertEquals(root.findViewById(R.id.ll_shop_reply_wrapper), reply.getParent());
            assertTrue(reply.getWidth() > card.getWidth() / 2 && reply.getHeight() > 0);
            View detail = root.findViewById(R.id.btn_reply_order_comment);
            assertTrue(detail.isShown() && detail.getHeight() > 0);
            assertEquals("申诉详情", ((android.widget.TextView) detail).getText().toString());
        }
    }

    @Test
    public void anAppealCardShowsWhenTheAnswerLacksACount() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer("mtop.ele.newretail.ebai.RateService.getAppealHistory", "{\"data\":{\"appealingCount\":\"1\",\"appealSuccessCount\":\"0\",\"rateAppealHistorys\":[{\"rateId\":\"9001\","
                    + "\"shopId\":\"s-5\",\"username\":\"李**\",\"orderRateInfos\":[{\"ratingAt\":\"2026-12-01 10:00\","
                    + "\"ratingContent\":\"送得太慢\",\"serviceRating\":\"2\"}]}]}}");
            View root = openAppealHistory();
            await(() -> UserEvaluateActivityTest.texts(root, new java.util.ArrayList<>()).contains("送得太慢"), 20);

            java.util.List<String> shown = UserEvaluateActivityTest.texts(root, new java.util.ArrayList<>());
            assertTrue(shown.toString(), shown.contains("送得太慢") && shown.contains("已驳回"));
        }
    }

    /** Opens the evaluations and taps the appeal history tab; returns the screen's root view. */
    private static View openAppealHistory() {
        UserEvaluateAc activity = Robolectric.buildActivity(UserEvaluateAc.class,
                new Intent(RuntimeEnvironment.getApplication(), UserEvaluateAc.class)).setup().get();
        View root = activity.getWindow().getDecorView();
        for (View tab : root.getTouchables()) {
            if (tab instanceof TitleTopItemView && UserEvaluateActivityTest.texts(tab, new java.util.ArrayList<>()).contains("申诉历史")) {
                tab.performClick();
            }
        }
        return root;
    }
}
