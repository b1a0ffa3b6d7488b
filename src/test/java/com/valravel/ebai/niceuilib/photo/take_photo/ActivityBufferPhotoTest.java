package com.valravel.ebai.niceuilib.photo.take_photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;

import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.util.AppEnvUtils;

import java.io.File;
import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** A page asks for a photo from the camera: the photo taken comes back to it. */
@RunWith(RobolectricTestRunner.class)
public class ActivityBufferPhotoTest {

    @Test
    public void aPhotoTakenWhileTheRelayWasRebuiltComesBack() throws Exception {
        Activity page = Robolectric.buildActivity(Activity.class).setup().get();
        ManageGetPhotoFromCameraOrAlbum.toCamera(page, 5);
        ActivityController<ActivityBufferPhoto> relay = Robolectric.buildActivity(ActivityBufferPhoto.class,
                shadowOf(page).getNextStartedActivity()).setup();
        Intent camera = shadowOf(relay.get()).getNextStartedActivity();
        // The camera writes its photo; the relay behind it is rebuilt before the camera answers.
        File photo = new File(AppEnvUtils.getImagePath());
        Files.write(photo.toPath(), new byte[] {1, 2, 3});
        relay.recreate();
        shadowOf(relay.get()).receiveResult(camera, Activity.RESULT_OK, null);

        assertEquals(Activity.RESULT_OK, shadowOf(relay.get()).getResultCode());
        assertTrue(shadowOf(relay.get()).getResultIntent().getStringExtra("imagelist").contains(photo.getName()));
    }
}
