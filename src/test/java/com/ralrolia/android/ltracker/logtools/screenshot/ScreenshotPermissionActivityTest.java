package com.ralrolia.android.ltracker.logtools.screenshot;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import com.ralrolia.android.ltracker.UTMonitor.LTracker;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.util.ReflectionHelpers;

/** The heat map's screenshot asks for permissions first; the user may say no. */
@RunWith(RobolectricTestRunner.class)
public class ScreenshotPermissionActivityTest {
    private final List<Integer> errors = new ArrayList<>();
    // The tracker's application as earlier tests left it (an app start sets it once per process).
    private Object earlierApplication;

    @Before
    public void setUp() {
        earlierApplication = ReflectionHelpers.getStaticField(LTracker.class, "application");
    }

    @After
    public void tearDown() {
        ReflectionHelpers.setField(ImageRecorder.instance(), "callback", null);
        ReflectionHelpers.setStaticField(LTracker.class, "application", earlierApplication);
    }

    @Test
    public void deniedPermissionsReportTheErrorAndCloseTheScreen() {
        Application app = RuntimeEnvironment.getApplication();
        // As the app's start does through LTracker.init.
        ReflectionHelpers.setStaticField(LTracker.class, "application", app);
        ImageRecorder.instance().tryStartScreenshot(new ScreenshotCallback() {
            @Override
            public void screenshotSuccess(Bitmap bitmap) {
            }

            @Override
            public void screenshotError(int state) {
                errors.add(state);
            }
        });
        ActivityController<ScreenshotPermissionActivity> controller = Robolectric.buildActivity(
                ScreenshotPermissionActivity.class, shadowOf(app).getNextStartedActivity()).setup();
        ScreenshotPermissionActivity activity = controller.get();

        activity.onRequestPermissionsResult(ScreenshotPermissionActivity.REQUEST_CODE_A,
                new String[]{Manifest.permission.RECORD_AUDIO, Manifest.permission.CAMERA},
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});
        AlertDialog warning = ShadowAlertDialog.getLatestAlertDialog();
        warning.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        assertTrue(activity.isFinishing());
        assertEquals(1, errors.size());
    }
}
