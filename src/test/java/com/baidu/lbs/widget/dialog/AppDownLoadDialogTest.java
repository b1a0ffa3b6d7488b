package com.baidu.lbs.widget.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import com.baidu.lbs.net.type.CheckNewVersionApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppDownLoadDialogTest {

    @Test
    public void aRotationWhileDownloadingClosesTheDialogInsteadOfCrashing() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        CheckNewVersionApp app = new CheckNewVersionApp();
        app.upgrade_version_code = "6.35.0";
        app.force_update = "0";
        app.filesize = "2048";
        AppDownLoadDialog.show(home.get().getSupportFragmentManager(), false, app, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(""));

        home.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(""));
    }
}
