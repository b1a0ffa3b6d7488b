/*
 * Plugin registered under NAME that opens the camera, the location picker or the phone gallery for
 * a LIMScheme. Each launch goes through an ActivityResultDelegate taken from the scheme's ext
 * params. Each method does nothing when that entry is absent or of another type. The caller
 * handles the results by supplying the delegate and matching the request codes defined on
 * LIMActivity.
 */
package me.ele.im.limoo.plugin.imp;

import android.content.Intent;
import android.provider.MediaStore;
import android.widget.Toast;

import me.ele.im.limoo.activity.LIMActivity;
import me.ele.im.limoo.plugin.LIMPlugin;
import me.ele.im.limoo.plugin.LIMScheme;
import me.ele.im.limoo.utils.SafeUtils;
import me.ele.im.location.SelectLocateActivity;
import me.ele.im.uikit.camera.LCameraActivity;
import me.ele.im.uikit.internal.ActivityResultDelegate;

public class LIMCommonPlugin implements LIMPlugin {

    public static String NAME = "common";

    /**
     * Does nothing unless the ext params hold an ActivityResultDelegate under "delegate". The
     * result comes back with request code REQUEST_CODE_CAMERA.
     */
    public void camera(LIMScheme p) {
        Object obj = SafeUtils.getMapValue(p.getExtParams(), "delegate");
        if (obj instanceof ActivityResultDelegate) {
            ((ActivityResultDelegate) obj).startActivityForResult(new Intent(p.getContext(), LCameraActivity.class), LIMActivity.REQUEST_CODE_CAMERA);
        }
    }

    /**
     * Same delegate rule as camera. Request code REQUEST_CODE_LOCATION marks the location result.
     */
    public void location(LIMScheme p) {
        Object obj = SafeUtils.getMapValue(p.getExtParams(), "delegate");
        if (obj instanceof ActivityResultDelegate) {
            ((ActivityResultDelegate) obj).startActivityForResult(new Intent(p.getContext(), SelectLocateActivity.class), LIMActivity.REQUEST_CODE_LOCATION);
        }
    }

    /**
     * Same delegate rule as camera; picks one image through any installed app that handles
     * ACTION_PICK on external images.
     */
    public void gallery(LIMScheme p) {
        Object obj = SafeUtils.getMapValue(p.getExtParams(), "delegate");
        if (obj instanceof ActivityResultDelegate) {

            ActivityResultDelegate delegate = (ActivityResultDelegate) obj;

            Intent intent = new Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI);
            intent.setType("image/*");

            // A null from resolveActivity means no installed app can handle the pick intent, so
            // the user gets a short toast and nothing is launched.
            if (intent.resolveActivity(p.getContext().getPackageManager()) == null) {
                Toast.makeText(p.getContext(), "未找到可用的图库应用", Toast.LENGTH_SHORT).show();
                return;
            }

            // Request code REQUEST_CODE_GALLERY_PHONE marks the gallery result.
            delegate.startActivityForResult(intent, LIMActivity.REQUEST_CODE_GALLERY_PHONE);
        }
    }

}
