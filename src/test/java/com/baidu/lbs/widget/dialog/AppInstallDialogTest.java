package com.baidu.lbs.widget.dialog;

import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppInstallDialogTest {

    @Test
    public void theCopyASystemRecreatesClosesInsteadOfCrashing() {
        FragmentActivity home = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // After a rotation the system makes the dialog anew through its empty constructor, so
        // app and listener are unset, and shows it again.
        new AppInstallDialog().show(home.getSupportFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        assertNull(home.getSupportFragmentManager().findFragmentByTag(""));
    }
}
