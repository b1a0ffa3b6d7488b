package com.baidu.lbs.xinlingshou.widget.dialog;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.view.View;

import com.baidu.lbs.xinlingshou.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The plain two-button dialog: a sure button given no text stays hidden. */
@RunWith(RobolectricTestRunner.class)
public class TacoNormalDialogTest {

    @Test
    public void aSureButtonWithoutTextIsHidden() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        TacoNormalDialog dialog = new TacoNormalDialog(activity);

        dialog.setSureListener("", null);

        assertEquals(View.GONE, dialog.tv_sure.getVisibility());
    }
}
