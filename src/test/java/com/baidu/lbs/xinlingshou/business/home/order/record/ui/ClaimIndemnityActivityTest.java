package com.baidu.lbs.xinlingshou.business.home.order.record.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.model.CompensationMo;
import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.google.gson.Gson;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The claim form the order detail opens: the amount, a reason and a description, sent as the claim. */
@RunWith(RobolectricTestRunner.class)
public class ClaimIndemnityActivityTest {

    private static final String API = "mtop.ele.newretail.order.seller.app.back.applyCompensate";

    private static ClaimIndemnityActivity open() {
        CompensationMo claim = new Gson().fromJson("{\"amount\":\"1250\",\"labels\":["
                + "{\"key\":\"LATE\",\"value\":\"Rider was late\"},{\"key\":\"LOST\",\"value\":\"Goods lost\"}]}", CompensationMo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ClaimIndemnityActivity.class);
        intent.putExtra("key_claim_data", claim);
        intent.putExtra("key_order_id", "3000123");
        return Robolectric.buildActivity(ClaimIndemnityActivity.class, intent).setup().get();
    }

    private static RadioButton reason(ClaimIndemnityActivity activity, String text) {
        RadioGroup reasons = activity.findViewById(R.id.item_reason_container);
        for (int i = 0; i < reasons.getChildCount(); i++) {
            if (reasons.getChildAt(i) instanceof RadioButton
                    && text.contentEquals(((RadioButton) reasons.getChildAt(i)).getText())) {
                return (RadioButton) reasons.getChildAt(i);
            }
        }
        throw new AssertionError("no reason " + text);
    }

    @Test
    public void aClaimWithItsReasonAndDescriptionIsSent() throws Exception {
        try (AppServers gateway = new AppServers()) {
            gateway.answer(API, "{}");
            ClaimIndemnityActivity activity = open();
            assertEquals("¥12.50", ((TextView) activity.findViewById(R.id.tv_price)).getText().toString());
            reason(activity, "Goods lost").performClick();
            ((EditText) activity.findViewById(R.id.et_descipation)).setText("Two bottles missing");
            activity.findViewById(R.id.bn_confirming_reject_order).performClick();
            MainLooper.await(activity::isFinishing);
            assertTrue(activity.isFinishing());
            String sent = gateway.received.get(API);
            assertTrue(sent, sent.contains("3000123") && sent.contains("LOST") && sent.contains("Two bottles missing"));
        }
    }

    @Test
    public void theClaimCanBeSentOnlyWithBothAReasonAndADescription() {
        ClaimIndemnityActivity activity = open();
        TextView send = activity.findViewById(R.id.bn_confirming_reject_order);
        EditText description = activity.findViewById(R.id.et_descipation);
        assertFalse(send.isEnabled());
        description.setText("Two bottles missing");
        assertFalse(send.isEnabled());
        reason(activity, "Rider was late").performClick();
        assertTrue(send.isEnabled());
        description.setText("");
        assertFalse(send.isEnabled());
        assertEquals("0/100", ((TextView) activity.findViewById(R.id.tv_edit_sum)).getText().toString());
    }
}
