package com.valravel.ebai.niceuilib.photo;

import android.app.Activity;
import android.content.Intent;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.valravel.ebai.niceuilib.ActivityResultCallbackRegistry;
import com.valravel.ebai.niceuilib.photo.take_photo.ActivityBufferPhoto;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Gets pictures from the camera or the album through ActivityBufferPhoto, which answers the
 * calling activity with the pictures as a JSON list under "imagelist".
 */
public class ManageGetPhotoFromCameraOrAlbum {

    /** Told when the permissions a picture needs are granted. */
    public interface CallBack {
        void onPermissionCallback();
    }

    /** Receives the pictures taken or picked for a React Native page. */
    public interface CallBackForRN {
        void onPhotoListCallBack(List<ImageItem> mPhotoList);
    }

    public static void toCamera(Activity activity, int requestCode) {
        start(activity, requestCode, true, 1, false);
    }

    public static void toAlbum(Activity activity, int requestCode, int maxCount) {
        start(activity, requestCode, false, maxCount, false);
    }

    /** A logo: one picture, cropped to the logo's shapes. */
    public static void toCameraForLogo(Activity activity, int requestCode) {
        start(activity, requestCode, true, 1, true);
    }

    public static void toAlbumForLogo(Activity activity, int requestCode) {
        start(activity, requestCode, false, 1, true);
    }

    public static void toCameraForRN(Activity activity, int requestCode, CallBackForRN callBack) {
        awaitPhotos(activity, requestCode, callBack);
        toCamera(activity, requestCode);
    }

    public static void toAlbumForRN(Activity activity, int requestCode, int maxCount, CallBackForRN callBack) {
        awaitPhotos(activity, requestCode, callBack);
        toAlbum(activity, requestCode, maxCount);
    }

    private static void start(Activity activity, int requestCode, boolean toCamera, int maxCount, boolean forLogo) {
        Intent intent = new Intent(activity, ActivityBufferPhoto.class);
        intent.putExtra("data_view_is_to_camera", toCamera);
        intent.putExtra("data_view_for_request_code", requestCode);
        intent.putExtra("chooseImageNum", maxCount);
        intent.putExtra("data_view_is_for_logo", forLogo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Hands the pictures of the result with this request code to callBack; a cancelled pick gives
     * an empty list. Needs an activity that passes on its results (ActivityResultCallbackRegistry).
     */
    private static void awaitPhotos(Activity activity, final int requestCode, final CallBackForRN callBack) {
        if (!(activity instanceof ActivityResultCallbackRegistry) || callBack == null) {
            return;
        }
        ((ActivityResultCallbackRegistry) activity).register(new ActivityResultCallbackRegistry.CallbackOnce() {
            @Override
            public boolean handleResult(int resultRequestCode, int resultCode, Intent data) {
                if (resultRequestCode != requestCode) {
                    return false;
                }
                List<ImageItem> photos = null;
                if (resultCode == Activity.RESULT_OK && data != null && data.getStringExtra("imagelist") != null) {
                    photos = new Gson().fromJson(data.getStringExtra("imagelist"), new TypeToken<List<ImageItem>>() {
                    }.getType());
                }
                callBack.onPhotoListCallBack(photos != null ? photos : new ArrayList<ImageItem>());
                return true;
            }
        });
    }
}
