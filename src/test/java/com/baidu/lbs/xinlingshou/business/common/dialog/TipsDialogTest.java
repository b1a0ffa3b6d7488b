package com.baidu.lbs.xinlingshou.business.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;

import appservers.AppServers;
import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class TipsDialogTest {

    @Test
    public void theTipChipsShowAndConfirmingWithoutAChoiceAsksForOne() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // As the to-be-delivered order card opens it.
        new TipsDialog(activity, true, "3", "5", "o1", null).show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        for (int id : new int[] {R.id.tv_one, R.id.tv_two, R.id.tv_three, R.id.tv_five, R.id.tv_eight, R.id.tv_ok}) {
            View view = dialog.findViewById(id);
            assertTrue(view.isShown() && view.getWidth() > 0 && view.getHeight() > 0);
        }
        dialog.findViewById(R.id.tv_ok).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(MainLooper.toasts().contains("请输入或选择小费金额"));
        dialog.findViewById(R.id.tv_three).performClick();
        assertTrue(dialog.findViewById(R.id.tv_three).isSelected());
    }

    @Test
    public void aTypedTipStaysAfterTouchingTheFieldAgainAndIsSent() throws Exception {
        String addTip = "mtop.ele.newretail.order.seller.app.delivery.addTip";
        try (AppServers servers = new AppServers().answer(addTip, "{\"data\":{}}")) {
            Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
            new TipsDialog(activity, true, "3", "5", "o1", null).show();
            ShadowLooper.idleMainLooper();
            Dialog dialog = ShadowDialog.getLatestDialog();
            EditText input = dialog.findViewById(R.id.et_input);
            input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            input.setText("5");
            // Touching the field again, as to move the cursor.
            input.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
            dialog.findViewById(R.id.tv_ok).performClick();

            assertFalse(MainLooper.toasts().contains("请输入或选择小费金额"));
            MainLooper.await(() -> servers.received.containsKey(addTip));
            assertEquals("5", new JSONObject(servers.received.get(addTip)).getString("cent"));
        }
    }
}
