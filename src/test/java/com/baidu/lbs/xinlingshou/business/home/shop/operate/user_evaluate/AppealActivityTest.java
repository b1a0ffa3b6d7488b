package com.baidu.lbs.xinlingshou.business.home.shop.operate.user_evaluate;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.widget.ItemTvRvLayout;
import android.view.View;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.MainLooper;
import appservers.AppServers;

import java.util.HashMap;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Appealing a malicious evaluation: the merchant picks a reason, explains, and submits. */
@RunWith(RobolectricTestRunner.class)
public class AppealActivityTest {

    private static final String TYPES = "mtop.ele.newretail.ebai.RateService.getAppealType";
    private static final String APPEAL = "mtop.ele.newretail.ebai.RateService.rateAppeal";

    @Test
    public void aChosenReasonAndExplanationAreSentAndTheScreenCloses() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(TYPES, "{\"data\":{\"appealType\":[{\"code\":\"A7\",\"desc\":\"同行恶意差评\",\"prompt\":\"请说明理由\"}]}}")
                    .answer(APPEAL, "{\"data\":{}}");
            Map<String, Object> params = new HashMap<>();
            params.put("shop_id", "5");
            params.put("rate_id", "9001");
            Intent intent = AppealActivity.fromReactNative(RuntimeEnvironment.getApplication(), params);
            AppealActivity activity = Robolectric.buildActivity(AppealActivity.class, intent).setup().get();
            RecyclerView types = activity.findViewById(R.id.rv);
            MainLooper.await(() -> types.getChildCount() == 1, 20);

            assertEquals("同行恶意差评", ((TextView) types.getChildAt(0).findViewById(R.id.tv_type)).getText().toString());
            TextView commit = activity.findViewById(R.id.tv_commit);
            types.getChildAt(0).performClick();
            EditText input = activity.findViewById(R.id.et_input);
            assertEquals("请说明理由", input.getHint().toString());
            input.setText("这位顾客从未下单");
            assertTrue(commit.isEnabled());
            commit.performClick();
            MainLooper.await(activity::isFinishing, 20);

            String sent = gateway.received.get(APPEAL);
            assertTrue(sent, sent.contains("\"shopId\":\"5\"") && sent.contains("\"rateId\":\"9001\"")
                    && sent.contains("\"typeCode\":\"A7\"") && sent.contains("这位顾客从未下单"));
            assertEquals("申诉成功", ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void anExplanationCutBackToFourCharactersCannotBeSubmitted() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(TYPES, "{\"data\":{\"appealType\":[{\"code\":\"A7\",\"desc\":\"同行恶意差评\",\"prompt\":\"请说明理由\"}]}}");
            Map<String, Object> params = new HashMap<>();
            params.put("shop_id", "5");
            params.put("rate_id", "9001");
            Intent intent = AppealActivity.fromReactNative(RuntimeEnvironment.getApplication(), params);
            AppealActivity activity = Robolectric.buildActivity(AppealActivity.class, intent).setup().get();
            RecyclerView types = activity.findViewById(R.id.rv);
            MainLooper.await(() -> types.getChildCount() == 1, 20);
            types.getChildAt(0).performClick();
            EditText input = activity.findViewById(R.id.et_input);
            input.setText("这位顾客从未下单");
            assertTrue(activity.findViewById(R.id.tv_commit).isEnabled());

            input.setText("从未下单");
            assertFalse(activity.findViewById(R.id.tv_commit).isEnabled());
        }
    }

    @Test
    public void withoutAReasonTheExplanationAloneCannotBeSubmitted() throws Exception {
        try (AppServers gateway = new AppServers()) {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), AppealActivity.class);
            AppealActivity activity = Robolectric.buildActivity(AppealActivity.class, intent).setup().get();
            ((EditText) activity.findViewById(R.id.et_input)).setText("这位顾客从未下单");
            assertFalse(activity.findViewById(R.id.tv_commit).isEnabled());
        }
    }

    @Test
    public void thePhotoRowIsTitledAndItsAddTileIsSquare() throws Exception {
        try (AppServers gateway = new AppServers()) {
            AppealActivity activity = Robolectric.buildActivity(AppealActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), AppealActivity.class)).setup().get();
            ItemTvRvLayout photos = activity.findViewById(R.id.photo_layout);
            MainLooper.await(() -> photos.getRvContent().findViewById(R.id.item_image_tosee) != null);
            View tile = photos.getRvContent().findViewById(R.id.item_image_tosee);
            assertEquals("上传图片凭证（最多3张）", photos.getTvTitle().getText().toString());
            assertTrue(photos.getTvTitle().getWidth() > 0 && tile.getWidth() > 0 && tile.getWidth() == tile.getHeight());
        }
    }
}
