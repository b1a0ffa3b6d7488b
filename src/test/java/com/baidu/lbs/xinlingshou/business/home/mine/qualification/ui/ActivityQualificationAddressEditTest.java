package com.baidu.lbs.xinlingshou.business.home.mine.qualification.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The address edit: back with unsaved edits asks first (dialog_tv_center). */
@RunWith(RobolectricTestRunner.class)
public class ActivityQualificationAddressEditTest {

    private static Dialog back(ActivityQualificationAddressEdit activity) {
        activity.onBackPressed();
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("您所编辑的内容还未提交审核，确认离开此页面吗",
                ((TextView) dialog.findViewById(R.id.tv)).getText().toString());
        return dialog;
    }

    @Test
    public void backWithAnEditAsksThenStaysOrLeaves() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityQualificationAddressEdit.class)
                .putExtra(ActivityQualificationAddressEdit.QUALIFICATION_ADDRESS, "中山路1号");
        ActivityQualificationAddressEdit activity = Robolectric.buildActivity(ActivityQualificationAddressEdit.class, intent)
                .setup().get();
        ((EditText) activity.findViewById(R.id.ed_content)).setText("中山路2号");
        Dialog dialog = back(activity);
        ((TextView) dialog.findViewById(R.id.ok_button)).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(dialog.isShowing());
        assertFalse(activity.isFinishing());
        ((TextView) back(activity).findViewById(R.id.cancel_button)).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(activity.isFinishing());
    }
}
