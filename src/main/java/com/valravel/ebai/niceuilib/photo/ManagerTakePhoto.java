package com.valravel.ebai.niceuilib.photo;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import java.io.File;

/**
 * Takes one photo with the camera app into the given file, which getPhoto hands back once the
 * camera has written it.
 */
public class ManagerTakePhoto {
    /** The authority of the app's file provider (see the manifest). */
    static final String AUTHORITY_SUFFIX = ".photo.fileprovider";

    private final Context context;
    private final Activity activity;
    private File photo;

    public ManagerTakePhoto(Context context, Activity activity, File photo) {
        this.context = context;
        this.activity = activity;
        this.photo = photo;
    }

    public void capture(int requestCode) {
        if (photo.exists()) {
            photo.delete();
        }
        File folder = photo.getParentFile();
        if (folder != null && !folder.isDirectory()) {
            folder.mkdirs();
        }
        Uri output = FileProvider.getUriForFile(context, context.getPackageName() + AUTHORITY_SUFFIX, photo);
        Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
        intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        try {
            activity.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(activity, "没有可用的相机", Toast.LENGTH_SHORT).show();
            activity.finish();
        }
    }

    /** The file the camera writes to, as kept across a restart of the activity. */
    public void setPhoto(File photo) {
        if (photo != null) {
            this.photo = photo;
        }
    }

    /** The photo the camera wrote, or null while there is none. */
    public File getPhoto() {
        return photo.exists() && photo.length() > 0 ? photo : null;
    }
}
