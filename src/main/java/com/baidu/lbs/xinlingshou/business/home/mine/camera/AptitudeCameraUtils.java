/*
 * Launches the aptitude photo flows and keeps the caller's result callback in a static field.
 * openCamera starts AptitudeTakePictureActivity and openShopPicturePage starts
 * AptitudeShowPictureActivity. Each passes the camera type, the page count under "maxCount", the
 * shop name and the aptitude type as intent extras. getCallback then hands back whichever callback
 * was stored last. openAlbum builds a fresh gallery configuration, which also re-initializes
 * GalleryFinal, before opening multi-select. Every method first asks AndroidInstantRuntime whether
 * it supports that method's id, and if so forwards the arguments to $ipChange instead of running
 * its own body.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.camera;

import android.content.Context;
import android.content.Intent;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.mine.camera.model.PreAuditShopOcr;
import com.baidu.lbs.xinlingshou.web.plugin.GalleryPerfWatcher;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.image.GlideImageLoader;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.io.File;
import java.util.List;

public class AptitudeCameraUtils {
    /**
     * Shared across calls. It is overwritten only when a non-null callback is passed, so a call
     * with null leaves the previous callback in place for getCallback.
     */
    private static OnPictureResultCallback pictureCallback;
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Result contract for the picture flows: onFailure carries a code and a message, and onSuccess
     * carries a code and a list of PreAuditShopOcr results.
     */
    public interface OnPictureResultCallback {
        void onFailure(int code, String msg);

        void onSuccess(int code, List<PreAuditShopOcr> list);
    }

    /**
     * Both local branches build the same intent and differ only in whether the callback is stored
     * first. pageType is sent under the "maxCount" key and aptitudeType under "aptitudeType2".
     */
    public static void openCamera(Context context, int cameraType, int pageType, String shopName, int aptitudeType, OnPictureResultCallback callback) {
        IpChange support = AndroidInstantRuntime.support($ipChange, "1937019426")
                ? $ipChange : null;
        if (support != null) {
            Object[] objArr = new Object[]{context, Integer.valueOf(cameraType), Integer.valueOf(pageType),
                    shopName, Integer.valueOf(aptitudeType), callback};
            support.ipc$dispatch("1937019426", objArr);
        } else if (callback != null) {
            pictureCallback = callback;
            Intent intent = new Intent(context, AptitudeTakePictureActivity.class);
            // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed when context is not an Activity,
            // such as the application context.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cameraType", cameraType);
            intent.putExtra("maxCount", pageType);
            intent.putExtra("shopName", shopName);
            intent.putExtra("aptitudeType2", aptitudeType);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AptitudeTakePictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.putExtra("cameraType", cameraType);
            intent.putExtra("maxCount", pageType);
            intent.putExtra("shopName", shopName);
            intent.putExtra("aptitudeType2", aptitudeType);
            context.startActivity(intent);
        }
    }

    /**
     * The callback goes straight to GalleryFinal rather than into pictureCallback, so album
     * results never pass through getCallback.
     */
    public static void openAlbum(int requestCode, int pageType, GalleryFinal.OnHanlderResultCallback callback) {
        if (AndroidInstantRuntime.support($ipChange, "564911513")) {
            Object[] objArr = new Object[]{Integer.valueOf(requestCode), Integer.valueOf(pageType),
                    callback};
            $ipChange.ipc$dispatch("564911513", objArr);
            return;
        }
        GalleryFinal.openGalleryMuti(requestCode, createFunctionConfig(pageType), callback);
    }

    /**
     * Besides returning the function config, this calls GalleryFinal.init with a core config that
     * embeds the same function config, Glide loading and a GalleryPerfWatcher, so it has to run
     * before the gallery opens. maxCount caps how many pictures can be selected at once, and
     * preview, in-gallery camera and rotation are switched on.
     */
    private static FunctionConfig createFunctionConfig(int maxCount) {
        if (AndroidInstantRuntime.support($ipChange, "635008912")) {
            return (FunctionConfig) $ipChange.ipc$dispatch("635008912", new Object[]{maxCount});
        }
        ThemeConfig theme = new ThemeConfig.Builder().build();
        GlideImageLoader loader = new GlideImageLoader();
        File file = new File("");
        FunctionConfig.Builder builder = new FunctionConfig.Builder();
        builder.setEnablePreview(true);
        builder.setEnableCamera(true);
        builder.setEnableRotate(true);
        builder.setMutiSelectMaxSize(maxCount);
        FunctionConfig functionConfig = builder.build();
        CoreConfig coreConfig = new CoreConfig.Builder(AppUtils.getApplicationContext(),
                loader, theme).setFunctionConfig(functionConfig)
                .setEditPhotoCacheFolder(file).setPerfWatcher(new GalleryPerfWatcher()).build();
        GalleryFinal.init(coreConfig);
        return functionConfig;
    }

    /**
     * list must hold at least one item, so a null or empty list throws here. Its first element is
     * marked selected, then the whole list is serialized to JSON under "imageBitmapList".
     * sourceState is fixed to ALBUMPAGE for every call.
     */
    public static void openShopPicturePage(Context context, int cameraType, int pageType,
                                           String shopName, int aptitudeType, List<ImageItem> list, OnPictureResultCallback callback) {
        IpChange support = AndroidInstantRuntime.support($ipChange, "-712925407")
                ? $ipChange : null;
        if (support != null) {
            Object[] objArr = new Object[]{context, Integer.valueOf(cameraType), Integer.valueOf(pageType),
                    shopName, Integer.valueOf(aptitudeType), list, callback};
            support.ipc$dispatch("-712925407", objArr);
        } else if (callback != null) {
            pictureCallback = callback;
            Intent intent = new Intent(context, AptitudeShowPictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Gson gson = new Gson();
            // Marking runs before toJson so the selected flag ends up in the serialized data. It
            // also changes the caller's own first item.
            list.get(0).setSelect(true);
            intent.putExtra("imageBitmapList", gson.toJson(list));
            intent.putExtra("cameraType", cameraType);
            intent.putExtra("sourceState", AptitudeTakePictureActivity.ALBUMPAGE);
            intent.putExtra("maxCount", pageType);
            intent.putExtra("shopName", shopName);
            intent.putExtra("aptitudeType2", aptitudeType);
            context.startActivity(intent);
        } else {
            Intent intent = new Intent(context, AptitudeShowPictureActivity.class);
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            Gson gson = new Gson();
            list.get(0).setSelect(true);
            intent.putExtra("imageBitmapList", gson.toJson(list));
            intent.putExtra("cameraType", cameraType);
            intent.putExtra("sourceState", AptitudeTakePictureActivity.ALBUMPAGE);
            intent.putExtra("maxCount", pageType);
            intent.putExtra("shopName", shopName);
            intent.putExtra("aptitudeType2", aptitudeType);
            context.startActivity(intent);
        }
    }

    /**
     * Returns the callback stored by the last openCamera or openShopPicturePage call that passed a
     * non-null one, or null if no such call has happened.
     */
    public static OnPictureResultCallback getCallback() {
        return AndroidInstantRuntime.support($ipChange, "1775465443")
                ? (OnPictureResultCallback) $ipChange.ipc$dispatch("1775465443", new Object[0])
                : pictureCallback;
    }
}
