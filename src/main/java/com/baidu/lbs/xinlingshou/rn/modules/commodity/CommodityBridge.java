/*
 * Lets JS take, pick or edit goods photos and get back their upload paths. Each React method
 * stores the caller's promise in mPromise, checks the current activity's permissions where needed,
 * then hands off to CameraUtils or GalleryFinal with a result callback. Gallery picks go through
 * mTakeImageAlumCallback, which filters the chosen files and forwards them to
 * CameraUtils.openAlbum. That way camera, editor and album successes all end in
 * mTakeImageUploadCallback, which resolves the promise with an array of {url} maps. Since mPromise
 * and albumNum are single fields, each new call replaces the values that later callbacks read.
 */
package com.baidu.lbs.xinlingshou.rn.modules.commodity;

import android.app.Activity;
import android.text.TextUtils;
import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.valravel.ebai.galleryfinal.CoreConfig;
import com.valravel.ebai.galleryfinal.FunctionConfig;
import com.valravel.ebai.galleryfinal.GalleryFinal;
import com.valravel.ebai.galleryfinal.ThemeConfig;
import com.valravel.ebai.galleryfinal.model.PhotoInfo;
import com.valravel.ebai.image.GlideImageLoader;
import com.valravel.ebai.niceuilib.BasePermissionActivity;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.Promise;
import com.facebook.react.bridge.ReactApplicationContext;
import com.facebook.react.bridge.ReactContextBaseJavaModule;
import com.facebook.react.bridge.ReactMethod;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class CommodityBridge extends ReactContextBaseJavaModule {
    private static transient IpChange $ipChange;
    private final int REQUEST_CODE_CAMERA = 1000;
    private final int REQUEST_CODE_GALLERY = 1001;
    /**
     * Promise of the latest request, settled later by the callbacks rather than inside the React
     * method; a second call before the first finishes overwrites it.
     */
    private Promise mPromise = null;
    /**
     * Max selection count saved by albumWithGoods so the album callback can compare it against the
     * filtered upload list.
     */
    private int albumNum = 0;

    public CommodityBridge(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    @Override
    public String getName() {
        // When AndroidInstantRuntime.support reports a handler for this method id, the call is
        // forwarded to ipc$dispatch and the body below does not run; the same guard opens every
        // method in this file.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1026656718")) {
            return (String) ipChange.ipc$dispatch("1026656718", new Object[]{this});
        }
        // Name under which React Native exposes this module to JS.
        return "CommodityBridge";
    }

    /**
     * Opens the camera for up to maxCount shots; the result reaches JS through
     * mTakeImageUploadCallback, not through a return value.
     */
    @ReactMethod
    public void takePhotoWithGoods(ReadableMap mapGoods, Promise promise) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "636554019")) {
            ipChange.ipc$dispatch("636554019", new Object[]{this, mapGoods, promise});
            return;
        }
        if (mapGoods != null) {
            // Stored before the permission check, while the rejection below uses the local promise
            // argument directly.
            this.mPromise = promise;
            int maxCount = mapGoods.getInt("maxCount");
            Activity activity = getReactApplicationContext().getCurrentActivity();
            Activity activity2 = activity;
            CameraUtils.OnHanlderResultCallback onHanlderResultCallback = this.mTakeImageUploadCallback;
            // The current activity must be a BasePermissionActivity; a null activity casts to null
            // and the check below skips opening the camera.
            BasePermissionActivity basePermissionActivity = (BasePermissionActivity) activity2;
            if (basePermissionActivity != null) {
                // Without permission the camera does not open. The promise is rejected, and JS has
                // to call again once access is granted.
                if (!basePermissionActivity.isGranted("android.permission.CAMERA")) {
                    basePermissionActivity.requestPermissions(1000, new String[]{"android.permission.CAMERA"});
                    basePermissionActivity.permissionDialog("P_CAMERA");
                    promise.reject("ERROR", "camera permission not granted");
                    return;
                }
                // Request code 1000 here is the same code the editor and album paths pass to
                // CameraUtils.
                CameraUtils.openCamera(1000, activity2, maxCount, onHanlderResultCallback);
            }
        }
    }

    @ReactMethod
    public void albumWithGoods(ReadableMap mapAlbum, Promise promise) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1209521753")) {
            ipChange.ipc$dispatch("-1209521753", new Object[]{this, mapAlbum, promise});
            return;
        }
        if (mapAlbum != null) {
            this.mPromise = promise;
            int maxCount = mapAlbum.getInt("maxCount");
            BasePermissionActivity basePermissionActivity = (BasePermissionActivity) getReactApplicationContext().getCurrentActivity();
            if (basePermissionActivity != null) {
                // Both read and write storage must be granted before the gallery opens; if either
                // is missing, both are requested together.
                if (!basePermissionActivity.isGranted("android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE")) {
                    basePermissionActivity.requestPermissions(1000, new String[]{"android.permission.WRITE_EXTERNAL_STORAGE", "android.permission.READ_EXTERNAL_STORAGE"});
                    basePermissionActivity.permissionDialog("P_CAMERA");
                    promise.reject("ERROR", "storage permission not granted");
                    return;
                }
                this.albumNum = maxCount;
                // Multi-select gallery on request code 1001; initGalleryFinalConfig both
                // re-initialises GalleryFinal and returns the config used for this call.
                GalleryFinal.openGalleryMuti(1001, initGalleryFinalConfig(maxCount), this.mTakeImageAlumCallback);
            }
        }
    }

    @ReactMethod
    public void editPhotoWithGoods(ReadableMap mapEditPhoto, Promise promise) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1627361216")) {
            ipChange.ipc$dispatch("1627361216", new Object[]{this, mapEditPhoto, promise});
            return;
        }
        if (mapEditPhoto != null) {
            this.mPromise = promise;
            Activity activity = getReactApplicationContext().getCurrentActivity();
            CameraUtils.OnHanlderResultCallback callback = this.mTakeImageUploadCallback;
            // Expects a "data" array of maps, each with a "url" string.
            ReadableArray array = mapEditPhoto.getArray("data");
            int i = 0;
            List<CameraModel> arrayList = new ArrayList<>();
            while (true) {
                if (i >= array.size()) {
                    break;
                }
                String url = array.getMap(i).getString("url");
                // Empty urls are dropped, so data [{url:"a"},{url:""},{url:"b"}] yields two
                // preview models.
                if (!TextUtils.isEmpty(url)) {
                    arrayList.add(new CameraModel(CameraModel.SourceState.PREVIEWPAGE, url));
                }
                i++;
            }
            // The editor opens only when at least one usable url was found.
            if (arrayList.size() > 0) {
                CameraUtils.openEditPage(1000, activity, arrayList, callback);
            }
        }
    }

    /**
     * Shared final callback for camera, editor and album uploads; it turns CameraModel results
     * into the JS-facing array.
     */
    private CameraUtils.OnHanlderResultCallback mTakeImageUploadCallback = new CameraUtils.OnHanlderResultCallback() {
        private static transient IpChange $ipChange;

        @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils.OnHanlderResultCallback
        public void onHanlderSuccess(int reqeustCode, List<CameraModel> resultList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2052614254")) {
                ipChange.ipc$dispatch("-2052614254", new Object[]{this, reqeustCode, resultList});
                return;
            }
            WritableArray array = Arguments.createArray();
            for (int i = 0; i < resultList.size(); i++) {
                CameraModel model = resultList.get(i);
                // Null models and models without an upload path are skipped, so three results with
                // one empty path resolve to a two-element array.
                if (model != null && !TextUtils.isEmpty(model.getUploadPath())) {
                    String uploadPath = model.getUploadPath();
                    WritableMap map = Arguments.createMap();
                    map.putString("url", uploadPath);
                    array.pushMap(map);
                }
            }
            Log.e("dbg", array.toString());
            // Resolves whichever promise is currently stored in mPromise.
            CommodityBridge.this.mPromise.resolve(array);
        }

        @Override // com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils.OnHanlderResultCallback
        public void onHanlderFailure(int requestCode, String errorMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1255805554")) {
                ipChange.ipc$dispatch("1255805554", new Object[]{this, requestCode, errorMsg});
                return;
            }
            // Rejection message joins code and text, e.g. code 1000 with "cancel" gives "1000
            // cancel".
            CommodityBridge.this.mPromise.reject("ERROR", requestCode + " " + errorMsg);
        }
    };

    /**
     * Receives raw gallery picks and converts them into CameraModel items for the upload flow
     * instead of resolving the promise itself.
     */
    private GalleryFinal.OnHanlderResultCallback mTakeImageAlumCallback = new GalleryFinal.OnHanlderResultCallback() {
        private static transient IpChange $ipChange;

        @Override // com.valravel.ebai.galleryfinal.GalleryFinal.OnHanlderResultCallback
        public void onHanlderSuccess(int reqeustCode, List<PhotoInfo> resultList) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1319669459")) {
                ipChange.ipc$dispatch("1319669459", new Object[]{this, reqeustCode, resultList});
                return;
            }
            if (resultList != null && resultList.size() > 0) {
                List<CameraModel> uploadList = new ArrayList<>();
                for (int i = 0; i < resultList.size(); i++) {
                    PhotoInfo photoInfo = resultList.get(i);
                    if (!TextUtils.isEmpty(photoInfo.getPhotoPath())) {
                        // GIFs are kept only if getImageProportion accepts them; otherwise an
                        // alert is shown and that file is left out while the others still go on.
                        if (EditPhotoUtils.getImageState(photoInfo.getPhotoPath()) == CameraModel.ImageStyle.GIF) {
                            if (EditPhotoUtils.getImageProportion(photoInfo.getPhotoPath())) {
                                uploadList.add(new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath(), CameraModel.ImageStyle.GIF));
                            } else {
                                AlertMessage.show("\u8bf7\u4e0a\u4f20\u4ee5\u4e0b\u683c\u5f0f\u7684\u56fe\u7247\uff1a jpeg, jpg, png, gif(1:1\u6bd4\u4f8b)");
                            }
                        } else {
                            // Non-GIF files also record their original path as the initial path,
                            // which the GIF branch does not set.
                            CameraModel model = new CameraModel(CameraModel.SourceState.ALBUMPAGE, photoInfo.getPhotoPath());
                            model.setInitialPath(photoInfo.getPhotoPath());
                            uploadList.add(model);
                        }
                    }
                }
                // Forwards only when something survived filtering and the count fits the saved
                // limit, e.g. albumNum 3 with 2 kept photos passes, albumNum 1 with 2 does not.
                if (uploadList.size() > 0 && CommodityBridge.this.albumNum >= uploadList.size()) {
                    // Uses the application context and passes mTakeImageUploadCallback, so a
                    // successful upload resolves mPromise like the camera path.
                    CameraUtils.openAlbum(1000, AppUtils.getApplicationContext(), uploadList, CommodityBridge.this.albumNum, CommodityBridge.this.mTakeImageUploadCallback);
                }
            }
        }

        // A gallery failure rejects the promise.
        @Override // com.valravel.ebai.galleryfinal.GalleryFinal.OnHanlderResultCallback
        public void onHanlderFailure(int requestCode, String errorMsg) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-679854733")) {
                ipChange.ipc$dispatch("-679854733", new Object[]{this, requestCode, errorMsg});
                return;
            }
            CommodityBridge.this.mPromise.reject("ERROR", requestCode + " " + errorMsg);
        }
    };

    /**
     * Builds a config with preview, camera, rotate and a multi-select limit of maxCount, and
     * re-runs GalleryFinal.init with a Glide loader on each call, so the global setup always
     * carries the latest limit.
     */
    private FunctionConfig initGalleryFinalConfig(int maxCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1043064503")) {
            return (FunctionConfig) ipChange.ipc$dispatch("-1043064503", new Object[]{this, maxCount});
        }
        ThemeConfig theme = new ThemeConfig.Builder().build();
        FunctionConfig functionConfig = new FunctionConfig.Builder().setEnablePreview(true).setEnableCamera(true).setEnableRotate(true).setMutiSelectMaxSize(maxCount).build();
        GalleryFinal.init(new CoreConfig.Builder(AppUtils.getApplicationContext(), new GlideImageLoader(), theme).setFunctionConfig(functionConfig).setEditPhotoCacheFolder(new File("")).build());
        return functionConfig;
    }
}
