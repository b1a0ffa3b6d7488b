package com.baidu.lbs.xinlingshou.business.home.mine.business;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.xinlingshou.R;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Applying to end the cooperation: a reason is picked, the application confirmed and sent. */
@RunWith(RobolectricTestRunner.class)
public class ShopCancellationActivityTest {
    private static final String APPLY = "mtop.eleme.newretail.shop.admin.ebai.shop.applyOffline";
    private AppServers gateway;
    private ShopCancellationActivity activity;

    @Before
    public void setUp() throws Exception {
        gateway = new AppServers();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopCancellationActivity.class)
                .putExtra("applyOfflineStatusMo", "{\"ableShow\":\"true\",\"applyStatus\":\"0\","
                        + "\"offlineReasonList\":[{\"key\":\"3\",\"value\":\"经营调整\"}]}");
        activity = Robolectric.buildActivity(ShopCancellationActivity.class, intent).setup().get();
    }

    @After
    public void tearDown() {
        gateway.close();
    }

    private static List<String> toasts() {
        List<String> texts = new ArrayList<>();
        for (Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            texts.add(((TextView) t.getView()).getText().toString());
        }
        return texts;
    }

    private static View inLatestDialog(int id) {
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View root = dialog.getWindow().getDecorView();
        root.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.AT_MOST));
        root.layout(0, 0, 1080, root.getMeasuredHeight());
        return root.findViewById(id);
    }

    @Test
    public void aChosenReasonIsSentWithTheDescription() throws Exception {
        gateway.answer(APPLY, "{\"code\":\"0\",\"data\":{}}");
        assertTrue(activity.findViewById(R.id.rl_reason).getHeight() > 0);
        activity.findViewById(R.id.rl_reason).performClick();
        ((android.view.ViewGroup) inLatestDialog(R.id.rv_shop_cancellation)).getChildAt(0).performClick();
        inLatestDialog(R.id.tv_confirm).performClick();
        assertEquals("经营调整", ((TextView) activity.findViewById(R.id.tv_select)).getText().toString());

        ((EditText) activity.findViewById(R.id.et_input)).setText("门店搬迁");
        activity.findViewById(R.id.bt_cancellation).performClick();
        inLatestDialog(R.id.bn2).performClick();
        MainLooper.await(activity::isFinishing);
        assertTrue(activity.isFinishing());
        JSONObject sent = new JSONObject(gateway.received.get(APPLY));
        assertEquals(3, sent.getInt("applyReason"));
        assertEquals("门店搬迁", sent.getString("applyDescription"));
    }

    @Test
    public void eachReasonShowsItsIconBesideItsText() {
        activity.findViewById(R.id.rl_reason).performClick();
        View row = ((android.view.ViewGroup) inLatestDialog(R.id.rv_shop_cancellation)).getChildAt(0);
        View icon = row.findViewById(R.id.iv_bingo);
        View text = row.findViewById(R.id.tv_text);
        assertTrue(icon.getWidth() > 0 && text.getLeft() >= icon.getRight());
        assertTrue(text.getTop() < icon.getBottom() && icon.getTop() < text.getBottom());
    }

    @Test
    public void withoutAReasonNothingIsSent() {
        activity.findViewById(R.id.bt_cancellation).performClick();
        assertTrue(toasts().contains("请选择一项下线申请原因"));
        assertNull(gateway.received.get(APPLY));
    }
}
