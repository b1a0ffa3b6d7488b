package com.valravel.ebai.scan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;

import com.baidu.lbs.xinlingshou.MainLooper;
import com.baidu.lbs.xinlingshou.R;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** The scanner reads a code from a picture the user picks from the album. */
@RunWith(RobolectricTestRunner.class)
public class ToolsCaptureActivityTest {

    @Test
    public void anAlbumPictureWithoutACodeSaysTheScanFailed() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE);
        File picture = new File(RuntimeEnvironment.getApplication().getCacheDir(), "blank.png");
        Bitmap blank = Bitmap.createBitmap(200, 200, Bitmap.Config.ARGB_8888);
        blank.eraseColor(Color.WHITE);
        try (FileOutputStream out = new FileOutputStream(picture)) {
            blank.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ActivityController<ToolsCaptureActivity> controller = Robolectric.buildActivity(ToolsCaptureActivity.class).setup();
        ToolsCaptureActivity scan = controller.get();
        try {
            scan.findViewById(R.id.btn_album).performClick();
            ShadowActivity.IntentForResult album = shadowOf(scan).getNextStartedActivityForResult();
            assertEquals(Intent.ACTION_GET_CONTENT, album.intent.getAction());
            shadowOf(scan).receiveResult(album.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));

            // Robolectric has no camera, so a dialog saying it failed to open may be up already.
            String failed = scan.getString(R.string.scan_fail);
            MainLooper.await(() -> said(failed));
            assertTrue("no answer to the picked picture", said(failed));
        } finally {
            controller.pause().stop().destroy();
        }
    }

    private static boolean said(String message) {
        for (Dialog shown : ShadowDialog.getShownDialogs()) {
            if (shown instanceof AlertDialog && shown.isShowing()
                    && message.equals(String.valueOf(shadowOf((AlertDialog) shown).getMessage()))) {
                return true;
            }
        }
        return false;
    }
}
