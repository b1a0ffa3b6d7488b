package com.valravel.ebai.niceuilib.photo;

import android.app.Activity;
import android.content.Intent;

import com.valravel.ebai.niceuilib.photo.logo_photo.ActivityPhotoClassifyForLogo;
import com.valravel.ebai.niceuilib.photo.take_photo.ActivityPhotoClassify;

/**
 * Opens the app's own album pickers; the picked pictures come back to the activity under the
 * request code.
 */
public final class ManagerSelectPhoto {
    private ManagerSelectPhoto() {
    }

    public static void photoFromAlbum(int requestCode, Activity activity, int maxCount) {
        open(ActivityPhotoClassify.class, requestCode, activity, maxCount);
    }

    /** The logo album: the picked picture goes on to the logo crop. */
    public static void photoFromAlbumForLogo(int requestCode, Activity activity, int maxCount) {
        open(ActivityPhotoClassifyForLogo.class, requestCode, activity, maxCount);
    }

    private static void open(Class<? extends Activity> picker, int requestCode, Activity activity, int maxCount) {
        Intent intent = new Intent(activity, picker);
        intent.putExtra("chooseImageNum", maxCount);
        intent.putExtra("data_view_for_request_code", requestCode);
        activity.startActivityForResult(intent, requestCode);
    }
}
