/*
 * Exposes photo and video capture, album picking, upload and playback to React Native JavaScript
 * as a native module. Each bridge method opens a camera, album or player through helper classes
 * and hands its Promise to an anonymous callback. That callback uploads the picked files and
 * settles the Promise with URLs, object keys or an error, so JavaScript awaits the whole
 * pick-then-upload chain as a single call. Photo uploads show a loading indicator on the current
 * activity and hide it through hideCurrentLoading in their completion callbacks. The class keeps
 * no fields, so every piece of state lives in the closures of one call.
 */
package com.baidu.lbs.xinlingshou.rn.modules;

import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoCommonUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoOSSUpload;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoPlayActivity;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoRecorder;
import com.baidu.lbs.xinlingshou.manager.CommonOSSFileSignatureModel;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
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
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Objects;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class SelectPhoto extends ReactContextBaseJavaModule {
    public SelectPhoto(ReactApplicationContext reactContext) {
        super(reactContext);
    }

    /**
     * The returned string is the name JavaScript uses to look this module up among the native
     * modules, so changing it breaks every caller.
     */
    @Override
    public String getName() {
        return "SelectPhoto";
    }

    /**
     * Opens the camera and, when pictures come back, maps the JavaScript type code to an upload
     * category before sending them through uploadPhotos, which settles the Promise. The callback
     * runs after the camera returns, not inside this bridge call.
     */
    @ReactMethod
    public void takePhoto(final String type, int count, final String resize, final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN(getCurrentActivity(), 1, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {

            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {

                if (null != type) {
                    String shopPhotoType = "";
                    // Codes map one to one: "10" to MtopService.TYPE_SHOP_HEAD, "20" to
                    // TYPE_SHOP_LOGO, "30" to TYPE_SHOP_APTITUDE and "40" to TYPE_SHOP_OTHER. Any
                    // other string leaves shopPhotoType as the empty string, and that value is
                    // still passed to uploadPhotos.
                    switch (type) {
                        case "10":
                            //店铺头像
                            shopPhotoType = MtopService.TYPE_SHOP_HEAD;
                            break;
                        case "20":
                            //店铺logo
                            shopPhotoType = MtopService.TYPE_SHOP_LOGO;
                            break;
                        case "30":
                            // 资质信息
                            shopPhotoType = MtopService.TYPE_SHOP_APTITUDE;
                            break;
                        case "40":
                            //其他
                            shopPhotoType = MtopService.TYPE_SHOP_OTHER;
                            break;
                    }
                    // isPublished is fixed to true on this path, and resize is passed through
                    // unchanged to the upload manager.
                    uploadPhotos(shopPhotoType, mPhotoList, true, resize, promise);
                }
                // Logs at error level on every callback, including when type is null and no upload
                // was started.
                Log.e("lsw", mPhotoList.toString() + "  resize" + resize);
            }
        });
    }

    /**
     * Same flow as takePhoto, but pictures come from the album, and maxChoiceNumber goes to the
     * album helper as its third argument.
     */
    @ReactMethod
    public void selectPhotoFromAlbum(final String type, int maxChoiceNumber, final String resize, final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toAlbumForRN(getCurrentActivity(), 1, maxChoiceNumber, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {

            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {

                if (null != type) {
                    String shopPhotoType = "";
                    // Same code table as in takePhoto. A change to one switch has to be mirrored
                    // in the other, or the camera and album entry points will upload the same code
                    // to different categories.
                    switch (type) {
                        case "10":
                            //店铺头像
                            shopPhotoType = MtopService.TYPE_SHOP_HEAD;
                            break;
                        case "20":
                            //店铺logo
                            shopPhotoType = MtopService.TYPE_SHOP_LOGO;
                            break;
                        case "30":
                            // 资质信息
                            shopPhotoType = MtopService.TYPE_SHOP_APTITUDE;
                            break;
                        case "40":
                            //其他
                            shopPhotoType = MtopService.TYPE_SHOP_OTHER;
                            break;
                    }
                    uploadPhotos(shopPhotoType, mPhotoList, true, resize, promise);
                }
                Log.e("lsw", mPhotoList.toString() + "  resize" + resize);
            }
        });
    }

    /**
     * Uses the separate CameraUtils camera with request code 1000, which the helper hands back to
     * both callbacks. On success the result list becomes a string array with one upload path per
     * CameraModel, in list order, so two shots give a two-element array. On failure the Promise is
     * rejected with code ERROR and the helper's message.
     */
    @ReactMethod
    public void takeGoodPhoto(int maxPhotoNum, final Promise promise) {
        CameraUtils.openCamera(1000, getCurrentActivity(), maxPhotoNum, new CameraUtils.OnHanlderResultCallback() {
            @Override
            public void onHanlderSuccess(int requestCode, List<CameraModel> resultList) {

                WritableArray photos = Arguments.createArray();
                for (CameraModel cameraModel : resultList) {
                    //把数据回传给js端
                    photos.pushString(cameraModel.getUploadPath());
                }
                promise.resolve(photos);
            }

            @Override
            public void onHanlderFailure(int requestCode, String errorMsg) {
                promise.reject("ERROR", errorMsg);
            }
        });
    }

    /**
     * Creates a new UploadPhotoManager on each call, so the resize value set here applies only to
     * this request. The loading indicator is shown in onUploadStart and hidden again in
     * onUploadFinish.
     */
    public void uploadPhotos(String uploadPhotoType, List<ImageItem> mPhotoList, boolean isPublished, String resize, final Promise promise) {
        UploadPhotoManager mUploadPhotoManager = new UploadPhotoManager();
        mUploadPhotoManager.setResizeForImage(resize);
        mUploadPhotoManager.uploadAptitudePhotos(uploadPhotoType, mPhotoList, isPublished, new UploadPhotoManager.AptitudePicsUploadCallback() {
            // requireNonNull throws if no activity is current, and the cast requires the host
            // activity to extend BaseActivity.
            @Override
            public void onUploadStart() {
                ((BaseActivity) Objects.requireNonNull(getCurrentActivity())).showLoading();
            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> list) {
                hideCurrentLoading();
                // An empty result rejects instead of resolving with an empty array, so JavaScript
                // gets at least one element whenever the Promise resolves.
                if (CollectionUtil.isEmpty(list)) {
                    promise.reject("ERROR", "upload result is empty");
                    return;
                }
                // Each AptitudePicMo becomes one map holding fileName (the object key), url,
                // resizeUrl and photoHash, in the order the manager returned them. Three uploaded
                // pictures give a three-element array.
                WritableArray photos = Arguments.createArray();
                for (AptitudePicMo aptitudePicMo : list) {
                    WritableMap map = Arguments.createMap();
                    map.putString("fileName", aptitudePicMo.getObjectKey());
                    map.putString("url", aptitudePicMo.getElePhotoUrl());
                    map.putString("resizeUrl", aptitudePicMo.getElePhotoResizeUrl());
                    map.putString("photoHash", aptitudePicMo.getPhotoHash());
                    photos.pushMap(map);
                }
                promise.resolve(photos);
            }
        });
    }

    /**
     * Camera variant of the pickup-guide upload: the result list goes straight to
     * pickupGuideUploadPicture, which settles the Promise.
     */
    @ReactMethod
    public void pickupGuideTakePicture(final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN(getCurrentActivity(), 1, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {
                pickupGuideUploadPicture(mPhotoList, promise);
            }
        });
    }

    /**
     * Album variant. It passes 1 where selectPhotoFromAlbum passes maxChoiceNumber, so only a
     * single picture is requested.
     */
    @ReactMethod
    public void pickupGuideSelectPicture(final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toAlbumForRN(getCurrentActivity(), 1, 1, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {
                pickupGuideUploadPicture(mPhotoList, promise);
            }
        });
    }

    /**
     * Two-step upload. NetInterface.pickUpUploadPic is called with the file and answers with JSON
     * whose data field is a URL. The same file is then sent by PUT to that URL with OkHttp, and
     * the URL resolves the Promise only after the PUT returns a success status.
     */
    public void pickupGuideUploadPicture(List<ImageItem> mPhotoList, final Promise promise) {
        // An empty list, or a first item with no image path, returns without showing loading or
        // making any request.
        if (mPhotoList != null && mPhotoList.size() != 0) {
            if (mPhotoList.get(0) != null && !TextUtils.isEmpty(mPhotoList.get(0).getImagePath())) {
                // Only the first item is uploaded; any further items in the list are ignored.
                final File file = new File(mPhotoList.get(0).getImagePath());
                ((BaseActivity) getCurrentActivity()).showLoading();
                NetInterface.pickUpUploadPic(file, new JsonCallback() {
                    @Override
                    public void onCallSuccess(Call call, Response response, String body) {
                        hideCurrentLoading();
                        try {
                            // A body that is not JSON, or that has no data key, throws
                            // JSONException and reaches the catch below. A data value that is
                            // present but empty rejects here with its own message.
                            JSONObject jsonObject = new JSONObject(body);
                            String imageUrl = jsonObject.getString("data");
                            if (TextUtils.isEmpty(imageUrl)) {
                                promise.reject("ERROR", "imageUrl为null");
                                return;
                            }
                            //上传至服务器回调
                            final String finalImageUrl = imageUrl;
                            // Builds a new OkHttpClient for each upload. The PUT body is the raw
                            // file rather than a multipart form, typed as application/octet-stream
                            // both in the body and in the explicit header.
                            OkHttpClient client = new OkHttpClient();
                            //defined type
                            MediaType mediaType = MediaType.parse("application/octet-stream");
                            RequestBody requestBody = RequestBody.create(mediaType, file);
                            Request request = new Request.Builder()
                                    .url(imageUrl)
                                    .put(requestBody)
                                    .addHeader("Content-Type", "application/octet-stream")
                                    .build();
                            // enqueue runs the PUT asynchronously, so onCallSuccess returns before
                            // the Promise is settled, and OkHttp runs the callbacks below on its
                            // own thread.
                            Call call1 = client.newCall(request);
                            call1.enqueue(new Callback() {
                                // Network-level failures such as a refused connection or a timeout
                                // reject with the IOException itself.
                                @Override
                                public void onFailure(Call call, IOException e) {
                                    promise.reject("ERROR", e);
                                    return;
                                }

                                @Override
                                public void onResponse(Call call, Response response) throws IOException {
                                    // OkHttp calls onResponse for every completed exchange,
                                    // whatever the HTTP status code. So the status is checked
                                    // before the URL resolves.
                                    response.close();
                                    // Status code and isSuccessful come from the status line, so
                                    // they are still readable after close. isSuccessful is true
                                    // only for codes 200 to 299, so a 403 rejects with "HTTP 403"
                                    // and a 204 resolves with the URL.
                                    if (!response.isSuccessful()) {
                                        promise.reject("ERROR", "HTTP " + response.code());
                                        return;
                                    }
                                    promise.resolve(finalImageUrl);
                                    return;
                                }
                            });
                        } catch (JSONException e) {
                            // Loading was already hidden at the top of onCallSuccess, so this path
                            // only needs to reject.
                            promise.reject("ERROR", e);
                        }
                    }

                    // Failure and cancel both hide the loading indicator before rejecting. This
                    // keeps show and hide paired on every path that showed the indicator.
                    @Override
                    public void onCallFailure(Call call, IOException e) {
                        hideCurrentLoading();
                        promise.reject("ERROR", e);
                        return;
                    }

                    @Override
                    public void onCallCancel(Call call) {
                        hideCurrentLoading();
                        promise.reject("ERROR", "请求被cancel");
                        return;
                    }
                });
            }
        }
    }

    /**
     * Checks uploadUrl before opening the recorder. A null map or an empty uploadUrl rejects at
     * once with a map of success false and the message, the same shape JavaScript receives on
     * later upload failures.
     */
    @ReactMethod
    public void turnUpVideo(final ReadableMap paramsMap, final Promise promise) {
        if (paramsMap == null || TextUtils.isEmpty(paramsMap.getString("uploadUrl"))) {
            WritableMap map = Arguments.createMap();
            map.putBoolean("success", false);
            map.putString("message", "uploadUrl不能为空");
            promise.reject("error", "uploadUrl不能为空", map);
            return;
        }
        // maxDuration and maxSize go to VideoRecorder unchanged. Unlike uploadVideoWithShoot, no
        // default is applied to zero or negative values.
        int maxDuration = paramsMap.getInt("maxDuration");
        int maxSize = paramsMap.getInt("maxSize");
        String uploadUrl = paramsMap.getString("uploadUrl");
        VideoRecorder.openCameraRecordVideo(getCurrentActivity(), maxDuration, maxSize, uploadUrl, new VideoRecorder.VideoUploadCallback() {
            @Override
            public void onUploadFinish(String callback) {
                // Resolves with success true, a message and a data map whose videoId is the string
                // the recorder hands back.
                if (!TextUtils.isEmpty(callback)) {
                    WritableMap map = Arguments.createMap();
                    map.putBoolean("success", true);
                    map.putString("message", "上传成功");
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("videoId", callback);
                    map.putMap("data", writableMap);
                    promise.resolve(map);
                }
            }

            @Override
            public void onUploadFailed(String failMsg) {
                // Each failure is sent to the tracker with the message and the device manufacturer
                // and model before the Promise is rejected.
                Trackers.timingBuilder("videoFailed", 1L).extra("errorMessage", failMsg)
                        .tag("manufacturer", Build.MANUFACTURER).tag("model", Build.MODEL).module("VideoRecorder")
                        .log();

                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putString("message", failMsg);
                promise.reject("error", failMsg, map);
            }
        });
    }

    /**
     * Same validation, payloads and failure tracking as turnUpVideo, but the video comes from the
     * album through VideoRecorder.openAlbum.
     */
    @ReactMethod
    public void selectVideoFromAlbum(final ReadableMap paramsMap, final Promise promise) {
        if (paramsMap == null || TextUtils.isEmpty(paramsMap.getString("uploadUrl"))) {
            WritableMap map = Arguments.createMap();
            map.putBoolean("success", false);
            map.putString("message", "uploadUrl不能为空");
            promise.reject("error", "uploadUrl不能为空", map);
            return;
        }
        int maxDuration = paramsMap.getInt("maxDuration");
        int maxSize = paramsMap.getInt("maxSize");
        String uploadUrl = paramsMap.getString("uploadUrl");
        VideoRecorder.openAlbum(getCurrentActivity(), maxDuration, maxSize, uploadUrl, new VideoRecorder.VideoUploadCallback() {
            @Override
            public void onUploadFinish(String callback) {
                if (!TextUtils.isEmpty(callback)) {
                    WritableMap map = Arguments.createMap();
                    map.putBoolean("success", true);
                    map.putString("message", "上传成功");
                    WritableMap writableMap = Arguments.createMap();
                    writableMap.putString("videoId", callback);
                    map.putMap("data", writableMap);
                    promise.resolve(map);
                }
            }

            @Override
            public void onUploadFailed(String failMsg) {
                Trackers.timingBuilder("videoFailed", 1L).extra("errorMessage", failMsg)
                        .tag("manufacturer", Build.MANUFACTURER).tag("model", Build.MODEL).module("VideoRecorder")
                        .log();

                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putString("message", failMsg);
                promise.reject("error", failMsg, map);
            }
        });
    }

    /**
     * Starts VideoPlayActivity with the url extra and resolves right away with null, so the
     * Promise does not wait for playback. FLAG_ACTIVITY_NEW_TASK is required because the start
     * goes through the application context, which has no task of its own.
     */
    @ReactMethod
    public void playVideo(ReadableMap paramsMap, final Promise promise) {
        if (paramsMap == null || TextUtils.isEmpty(paramsMap.getString("url"))) {
            WritableMap map = Arguments.createMap();
            map.putBoolean("success", false);
            map.putString("message", "url不能为空");
            promise.reject("error", "url不能为空", map);
            return;
        }

        // The current activity serves only as the Intent's package context; the activity itself is
        // launched through the React application context.
        Intent intent = new Intent(getCurrentActivity(), VideoPlayActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("url", paramsMap.getString("url"));
        getReactApplicationContext().startActivity(intent);
        promise.resolve(null);
    }

    /**
     * After the user picks, copies the seven signature fields from the JavaScript map into a
     * CommonOSSFileSignatureModel and uploads through uploadCommonPhotos. The map is read inside
     * the callback, not when this method is called.
     */
    @ReactMethod
    public void selectPhotoFromAlbumWithOSSInfo(int maxChoiceNumber, final String resize, final ReadableMap ossFileSignature, final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toAlbumForRN(getCurrentActivity(), 1, maxChoiceNumber, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {

            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {
                CommonOSSFileSignatureModel model = new CommonOSSFileSignatureModel();
                model.accessKeyId = ossFileSignature.getString("accessKeyId");
                model.accessKeySecret = ossFileSignature.getString("accessKeySecret");
                model.securityToken = ossFileSignature.getString("securityToken");
                model.dir = ossFileSignature.getString("dir");
                model.bucket = ossFileSignature.getString("bucket");
                model.endpoint = ossFileSignature.getString("endpoint");
                model.expiration = ossFileSignature.getString("expiration");
                uploadCommonPhotos(mPhotoList, model, resize, promise);
            }
        });
    }

    /**
     * Camera counterpart of selectPhotoFromAlbumWithOSSInfo with an identical field copy. When a
     * signature field is added, both copies have to change together.
     */
    @ReactMethod
    public void takePhotoWithOSSInfo(int count, final String resize, final ReadableMap ossFileSignature, final Promise promise) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN(getCurrentActivity(), 1, new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {

            @Override
            public void onPhotoListCallBack(List<ImageItem> mPhotoList) {

                CommonOSSFileSignatureModel model = new CommonOSSFileSignatureModel();
                model.accessKeyId = ossFileSignature.getString("accessKeyId");
                model.accessKeySecret = ossFileSignature.getString("accessKeySecret");
                model.securityToken = ossFileSignature.getString("securityToken");
                model.dir = ossFileSignature.getString("dir");
                model.bucket = ossFileSignature.getString("bucket");
                model.endpoint = ossFileSignature.getString("endpoint");
                model.expiration = ossFileSignature.getString("expiration");
                uploadCommonPhotos(mPhotoList, model, resize, promise);
            }
        });
    }

    /**
     * Uploads the pictures to object storage with the supplied signature and resolves with the
     * returned keys as a string array, in the order the manager gives them. Unlike uploadPhotos,
     * an empty key list still resolves, with an empty array.
     */
    public void uploadCommonPhotos(List<ImageItem> mPhotoList, CommonOSSFileSignatureModel ossFileSignatureModel, String resize, final Promise promise) {
        UploadPhotoManager mUploadPhotoManager = new UploadPhotoManager();
        mUploadPhotoManager.setResizeForImage(resize);
        mUploadPhotoManager.uploadCommonPhotos2OSS(mPhotoList, ossFileSignatureModel, new UploadPhotoManager.CommonUploadCallback() {
            @Override
            public void onUploadStart() {
                ((BaseActivity) Objects.requireNonNull(getCurrentActivity())).showLoading();
            }

            @Override
            public void onUploadFinish(List<String> uploadKeys) {
                hideCurrentLoading();
                WritableArray photos = Arguments.createArray();
                for (String ossKey : uploadKeys) {
                    photos.pushString(ossKey);
                }
                // The null check lets a caller pass no Promise and only trigger the upload.
                if (promise != null) {
                    promise.resolve(photos);
                }
            }
        });
    }

    /**
     * 视频拍摄上传
     */
    @ReactMethod
    public void uploadVideoWithShoot(int duration, int size, ReadableArray extension, final ReadableMap ossFileSignature, final Promise promise) {
        // Zero or negative inputs fall back to defaults: a duration of 0 becomes 15 and a size of
        // -1 becomes 20, while a duration of 30 stays 30.
        int maxDuration = duration <= 0 ? 15 : duration;
        int maxSize = size <= 0 ? 20 : size;
        ArrayList<String> typeList = new ArrayList<>();
        // With no extension list, the allowed types default to .mp4 and .mov. Otherwise only
        // String entries are kept, so ["mp4", 3] yields just "mp4", and a list with no strings at
        // all leaves typeList empty.
        if (extension == null || extension.size() <= 0) {
            Collections.addAll(typeList, ".mp4", ".mov");
        } else {
            for (Object obj : extension.toArrayList()) {
                if (obj instanceof String) {
                    typeList.add(obj.toString());
                }
            }
        }
        // The limits are handed to VideoCommonUtils through a separate static call, not passed to
        // openCameraRecordVideo, so this call has to come before the camera opens.
        VideoCommonUtils.initVedioDisposition(maxDuration, maxSize, typeList);
        VideoCommonUtils.openCameraRecordVideo(getCurrentActivity(), new VideoCommonUtils.VideoSelectCallback() {
            @Override
            public void onSelectSuccess(String videoPath) {
                // The recorded path goes to VideoOSSUpload together with the JavaScript signature
                // map as received, unlike the photo path, which copies the map into a model.
                // Success resolves with success true and the objectKey.
                VideoOSSUpload.uploadVideoFile(getCurrentActivity(), videoPath, ossFileSignature, new VideoOSSUpload.VideoOSSUploadCallback() {
                    @Override
                    public void onOSSUploadSuccess(String key) {
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putString("objectKey", key);
                        promise.resolve(map);

                    }

                    @Override
                    public void onOSSUploadFailed(String failReason) {
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putString("message", failReason);
                        promise.reject("error", failReason, map);
                    }
                });
            }

            // Selection failures and upload failures reject with the same success-false and
            // message map, so JavaScript can tell the two stages apart only by the message text.
            @Override
            public void onSelectFailed(String failReason) {
                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putString("message", failReason);
                promise.reject("error", failReason, map);
            }
        });
    }

    /**
     * 视频相册上传
     */
    @ReactMethod
    public void uploadVideoWithAlbum(int duration, int size, ReadableArray extension, final ReadableMap ossFileSignature, final Promise promise) {

        // Same defaults and extension filtering as uploadVideoWithShoot; only the source differs,
        // with VideoCommonUtils.openAlbum in place of the camera.
        int maxDuration = duration <= 0 ? 15 : duration;
        int maxSize = size <= 0 ? 20 : size;
        ArrayList<String> typeList = new ArrayList<>();
        if (extension == null || extension.size() <= 0) {
            Collections.addAll(typeList, ".mp4", ".mov");
        } else {
            for (Object obj : extension.toArrayList()) {
                if (obj instanceof String) {
                    typeList.add(obj.toString());
                }
            }
        }
        // As with shooting, the limits must be set before the album opens, because openAlbum
        // receives no configuration of its own.
        VideoCommonUtils.initVedioDisposition(maxDuration, maxSize, typeList);
        VideoCommonUtils.openAlbum(getCurrentActivity(), new VideoCommonUtils.VideoSelectCallback() {
            @Override
            public void onSelectSuccess(String videoPath) {
                // Same upload call and result maps as in uploadVideoWithShoot.
                VideoOSSUpload.uploadVideoFile(getCurrentActivity(), videoPath, ossFileSignature, new VideoOSSUpload.VideoOSSUploadCallback() {
                    @Override
                    public void onOSSUploadSuccess(String key) {
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", true);
                        map.putString("objectKey", key);
                        promise.resolve(map);

                    }

                    @Override
                    public void onOSSUploadFailed(String failReason) {
                        WritableMap map = Arguments.createMap();
                        map.putBoolean("success", false);
                        map.putString("message", failReason);
                        promise.reject("error", failReason, map);
                    }
                });
            }

            @Override
            public void onSelectFailed(String failReason) {
                WritableMap map = Arguments.createMap();
                map.putBoolean("success", false);
                map.putString("message", failReason);
                promise.reject("error", failReason, map);
            }
        });
    }

    /** Hides the loading shown on the current activity, if there still is one. */
    private void hideCurrentLoading() {
        // The null check handles the case where no activity is current by the time an asynchronous
        // upload finishes. The cast still requires the host activity to extend BaseActivity.
        if (getCurrentActivity() != null) {
            ((BaseActivity) getCurrentActivity()).hideLoading();
        }
    }
}
