package com.valravel.ebai.update.dialog;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.support.v4.app.FragmentActivity;
import com.valravel.ebai.update.model.CheckNewVersionApp;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

@RunWith(RobolectricTestRunner.class)
public class AppInstallDialogTest {

    @Test
    public void aRotationWhileTheInstallOfferIsUpClosesItInsteadOfLeavingDeadButtons() {
        ActivityController<FragmentActivity> home = Robolectric.buildActivity(FragmentActivity.class).setup();
        CheckNewVersionApp app = new CheckNewVersionApp();
        app.upgrade_version_code = "6.35.0";
        AppInstallDialog.show(home.get().getSupportFragmentManager(), app, null);
        ShadowLooper.idleMainLooper();
        assertNotNull(home.get().getSupportFragmentManager().findFragmentByTag(""));

        home.recreate();
        ShadowLooper.idleMainLooper();
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(""));
    }
}
