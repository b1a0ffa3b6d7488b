package com.valravel.ebai.niceuilib;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.baidu.lbs.xinlingshou.R;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** A screen asks for a permission: a grant made in the settings after a refusal reaches the request that asked. */
@RunWith(RobolectricTestRunner.class)
public class BasePermissionActivityTest {

    public static class Asker extends BasePermissionActivity {
        final List<Integer> granted = new ArrayList<>();

        @Override
        public void onPermissionGranted(int requestCode) {
            granted.add(requestCode);
        }
    }

    @Test
    public void aCameraAllowedInTheSettingsAnswersTheRequestThatAskedForIt() {
        Asker asker = Robolectric.buildActivity(Asker.class).setup().get();
        String[] camera = {Manifest.permission.CAMERA};
        asker.requestPermissions(7, camera);
        asker.onRequestPermissionsResult(7, camera, new int[] {PackageManager.PERMISSION_DENIED});
        // The refusal's notice leads to the settings, where the camera is allowed.
        asker.mPermissionAlertHandler.getDialog().findViewById(R.id.tv_setting).performClick();
        Intent settings = shadowOf(asker).getNextStartedActivityForResult().intent;
        shadowOf(asker.getApplication()).grantPermissions(camera);
        shadowOf(asker).receiveResult(settings, Activity.RESULT_CANCELED, null);

        assertEquals("[7]", asker.granted.toString());
    }
}
