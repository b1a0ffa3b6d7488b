package com.baidu.lbs.xinlingshou.business.common.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class ChangePriceiDialogTest {

    @Test
    public void theWeightIsTypedAndConfirmedWithTheVisibleButton() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        StringBuilder sent = new StringBuilder();
        new ChangePriceiDialog(activity, new ChangePriceiDialog.ViewController() {
            @Override
            public void reshowTitle() {
            }

            @Override
            public void changeProWeightInfo(int weight, String skuid, String unique_id) {
                sent.append(weight).append(' ').append(skuid);
            }
        }, "sku-1", "u-1", "牛奶").show();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View sure = dialog.findViewById(R.id.tv_sure);
        assertTrue(sure.isShown() && sure.getWidth() > 0 && sure.getHeight() > 0);
        sure.performClick();
        assertEquals("请填写商品实际重量", MainLooper.toasts().get(0));
        ((EditText) dialog.findViewById(R.id.et_input)).setText("450");
        sure.performClick();
        assertEquals("450 sku-1", sent.toString());
    }
}
