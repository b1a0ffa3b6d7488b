/*
 * Opens the screens for taking or editing pictures. Each open method first stores the caller's
 * request code and result callback in static fields, which the opened screens can read back
 * through getRequestCode and getCallback. Each call overwrites both fields, so only the most
 * recent caller's callback is kept. The screens are started from the application context with
 * FLAG_ACTIVITY_NEW_TASK, which Android requires when starting an activity outside an activity
 * context.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.takephoto.ShopTakePictureActivity;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.util.List;

public class CameraUtils {
    private static int requestCode;
    /**
     * A static field, so it holds the caller's callback object until the next open call replaces
     * it.
     */
    private static OnHanlderResultCallback callback = null;

    public static void openEditPage(int requestCode, Context context,
                                    List<CameraModel> modelList, OnHanlderResultCallback callback) {
        // Stored before the activity starts, so the values are already set when the new screen
        // reads them.
        CameraUtils.requestCode = requestCode;
        CameraUtils.callback = callback;
        Intent intent = new Intent(context, ShopTakeEditPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Gson gson = new Gson();
        // The list travels as a Gson JSON string under "imageBitmapList" rather than as
        // Serializable objects.
        intent.putExtra("imageBitmapList", gson.toJson(modelList));
        Bundle bundle = new Bundle();
        // The "sourceStyle" value is all that sets this intent apart from the one in openAlbum,
        // which sends WEBTAKEPICTURE here.
        bundle.putSerializable("sourceStyle", ShopTakeEditPictureActivity.SOURCE.WEBEDIT);
        intent.putExtras(bundle);
        intent.putExtra("isFromTakePhoto", false);
        AppUtils.getApplicationContext().startActivity(intent);
    }

    public static void openCamera(int requestCode, Context context, int maxLimit, OnHanlderResultCallback callback) {
        CameraUtils.requestCode = requestCode;
        CameraUtils.callback = callback;
        Intent intent = new Intent(context, ShopTakePictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("maxLimit", maxLimit);
        intent.putExtra("isSecondphoto", false);
        AppUtils.getApplicationContext().startActivity(intent);
    }

    public static void openAlbum(int requestCode, Context context,
                                 List<CameraModel> modelList, int maxLimit, OnHanlderResultCallback callback) {
        CameraUtils.requestCode = requestCode;
        CameraUtils.callback = callback;
        Intent intent = new Intent(context, ShopTakeEditPictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        Gson gson = new Gson();
        intent.putExtra("imageBitmapList", gson.toJson(modelList));
        Bundle bundle = new Bundle();
        bundle.putSerializable("sourceStyle", ShopTakeEditPictureActivity.SOURCE.WEBTAKEPICTURE);
        intent.putExtras(bundle);
        intent.putExtra("isFromTakePhoto", false);
        AppUtils.getApplicationContext().startActivity(intent);
    }

    /**
     * Gives back the stored request code together with either the resulting models or an error
     * message.
     */
    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, List<CameraModel> resultList);

        void onHanlderFailure(int requestCode, String errorMsg);
    }

    public static int getRequestCode() {
        return requestCode;
    }

    public static OnHanlderResultCallback getCallback() {
        return callback;
    }
}
