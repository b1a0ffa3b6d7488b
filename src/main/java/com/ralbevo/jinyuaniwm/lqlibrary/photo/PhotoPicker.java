package com.ralbevo.jinyuaniwm.lqlibrary.photo;

import android.app.Activity;
import android.content.Intent;

/** Opens the system gallery to pick photos; the activity gets them under requestCode. */
public class PhotoPicker {

    /** Picks one photo when single, otherwise up to maxCount. */
    public static void open(Activity activity, int requestCode, int maxCount, boolean single) {
        Intent pick = new Intent(Intent.ACTION_GET_CONTENT);
        pick.setType("image/*");
        pick.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, !single && maxCount > 1);
        activity.startActivityForResult(pick, requestCode);
    }
}
