package com.valravel.ebai.widget.commonui.dialog;

import static org.junit.Assert.assertFalse;

import android.app.Activity;
import android.app.Dialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingDialogUtilTest {

    @Test
    public void twoOverlappingLoadsLeaveNoDialogAfterTheDismiss() {
        Activity screen = Robolectric.buildActivity(Activity.class).setup().get();
        Dialog first = LoadingDialogUtil.createLoadingDialog(screen);
        Dialog second = LoadingDialogUtil.createLoadingDialog(screen);

        LoadingDialogUtil.dismissLoadingDialog();

        assertFalse(first.isShowing());
        assertFalse(second.isShowing());
    }
}
