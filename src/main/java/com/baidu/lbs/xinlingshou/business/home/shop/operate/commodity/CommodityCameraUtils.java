/*
 * Starts the commodity photo screen and keeps the caller's callback and request code in static
 * fields, where getCallback and getRequestCode can hand them back later. Only one request is held
 * at a time: a second openCamera call overwrites the first one's callback and code.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.commodity;

import android.content.Context;
import android.content.Intent;

import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;

public class CommodityCameraUtils {

    private static int requestCode;

    public static OnHanlderResultCallback mCallback;

    public static void openCamera(int requestCode, Context context, int maxLimit,  String cameraRemind,
                                  String cameraDes, OnHanlderResultCallback mCallback) {
        CommodityCameraUtils.mCallback = mCallback;
        CommodityCameraUtils.requestCode = requestCode;
        Intent intent = new Intent(context, CommodityTakePictureActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("maxLimit", maxLimit);
        intent.putExtra("cameraRemind", cameraRemind);
        intent.putExtra("cameraDes", cameraDes);
        intent.putExtra("isSecondphoto", false);
        // The activity is started from the application context, which is why
        // FLAG_ACTIVITY_NEW_TASK is added; the passed context only names the target class.
        AppUtils.getApplicationContext().startActivity(intent);
    }

    public static int getRequestCode() {
        return requestCode;
    }
    public static OnHanlderResultCallback getCallback(){
        return mCallback;
    }

    public interface OnHanlderResultCallback {
        void onHanlderSuccess(int requestCode, ArrayList<String> list);

        void onHanlderFailure(int requestCode, String errorMsg);
    }
}
