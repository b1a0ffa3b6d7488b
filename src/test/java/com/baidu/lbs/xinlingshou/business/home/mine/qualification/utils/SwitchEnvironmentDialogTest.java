package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The environment switcher: each address row shows and opens its choice list. */
@RunWith(RobolectricTestRunner.class)
public class SwitchEnvironmentDialogTest {

    @Test
    public void anAddressRowShowsAndOpensItsChoices() {
        Activity activity = Robolectric.setupActivity(Activity.class);
        DialogUtil.showSwitchEnvironmentDialog(activity);
        ShadowLooper.idleMainLooper();
        Dialog dialog = ShadowDialog.getLatestDialog();
        View row = dialog.findViewById(R.id.ll_ua_env_set);
        assertTrue(row.getWidth() > 0 && row.getHeight() > 0);
        row.performClick();
        ShadowLooper.idleMainLooper();
        assertNotSame(dialog, ShadowDialog.getLatestDialog());
    }
}
