/*
 * Exposes native photo and video capture, selection and upload to Weex scripts as module methods.
 * Each script-callable method opens the camera or album through a picker helper and receives the
 * chosen files in a callback. It then hands them to an upload routine and reports the result
 * through the script's success or error callback. Photo uploads go through UploadPhotoManager
 * (keyed by a data type, or by OSS credentials the script supplies) or through a two-step flow
 * that fetches an upload URL and PUTs the file there. Video methods set duration, size and
 * extension limits before recording or picking, then upload the file to OSS. The class keeps no
 * fields, and each call builds its own manager or HTTP client.
 */
package com.baidu.lbs.xinlingshou.weex2.module;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoCommonUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoOSSUpload;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.video.VideoPlayActivity;
import com.baidu.lbs.xinlingshou.manager.CommonOSSFileSignatureModel;
import com.baidu.lbs.xinlingshou.manager.UploadPhotoManager;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.valravel.ebai.net.callback.JsonCallback;
import com.valravel.ebai.niceuilib.photo.ManageGetPhotoFromCameraOrAlbum;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AppUtils;
import com.taobao.android.weex_framework.MUSDKInstance;
import com.taobao.android.weex_framework.bridge.MUSCallback;
import com.taobao.android.weex_framework.module.MUSModule;
import com.taobao.android.weex_framework.ui.MUSMethod;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import org.json.JSONException;

public class WeexSelectPhoto extends MUSModule {
    public WeexSelectPhoto(String instanceId, MUSDKInstance instance) {
        super(instanceId, instance);
    }

    @Override
    protected void onModuleDestroy(MUSModule module) {
        super.onModuleDestroy(module);
    }

    @Override
    protected void onModuleCreate(MUSModule module) {
        super.onModuleCreate(module);
    }

    /**
     * Opens the camera and uploads the captured photos with a data type chosen from the type code:
     * "10", "20", "30" and "40" map to MtopService's head, logo, aptitude and other constants. Any
     * other non-null code leaves dataType empty but still uploads. The UI context is cast to
     * Activity, so it has to be one here, as in every other picker call in this class.
     */
    @MUSMethod
    public void takePhoto(final String type, final int count, final String resizeForImage, final MUSCallback successCallback, final MUSCallback errorCallback) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN((Activity) getInstance().getUIContext(), 1,
                new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
                    @Override
                    public void onPhotoListCallBack(List<ImageItem> images) {
                        String dataType = "";
                        if (type != null) {
                            switch (type) {
                                case "10":
                                    dataType = (MtopService.TYPE_SHOP_HEAD);
                                    break;
                                case "20":
                                    dataType = (MtopService.TYPE_SHOP_LOGO);
                                    break;
                                case "30":
                                    dataType = (MtopService.TYPE_SHOP_APTITUDE);
                                    break;
                                case "40":
                                    dataType = (MtopService.TYPE_SHOP_OTHER);
                                    break;
                            }
                            // The upload sits inside the null check, so a null type skips
                            // uploading; only the log line runs and neither callback fires.
                            uploadPhotos(dataType, images, true,resizeForImage, successCallback, errorCallback);
                        }
                        Log.e("lsw", images.toString()+"  resize"+resizeForImage);
                    }
                });
    }

    /**
     * Uploads with a fresh UploadPhotoManager carrying the resize option. It turns each returned
     * AptitudePicMo into a JSON object with fileName (the object key), url, resizeUrl and
     * photoHash, and passes the array to successCallback in the order the manager returns them.
     */
    public void uploadPhotos(String dataType, List<ImageItem> images, boolean showNow,String resizeForImage,final MUSCallback successCallback, final MUSCallback errorCallback){
        UploadPhotoManager uploadPhotoManager = new UploadPhotoManager();
        uploadPhotoManager.setResizeForImage(resizeForImage);
        uploadPhotoManager.uploadAptitudePhotos(dataType, images, showNow, new UploadPhotoManager.AptitudePicsUploadCallback() {
            @Override
            public void onUploadStart() {

            }

            @Override
            public void onUploadFinish(List<AptitudePicMo> uploadedPhotoPathList) {
                // A null or empty result list returns without invoking either callback, so the
                // script gets no reply in that case.
                if (CollectionUtil.isEmpty(uploadedPhotoPathList)) {
                    return;
                }
                JSONArray images = new JSONArray();
                JSONObject image;
                for (AptitudePicMo model : uploadedPhotoPathList) {
                    image = new JSONObject();
                    image.put("fileName",model.getObjectKey());
                    image.put("url",model.getElePhotoUrl());
                    image.put("resizeUrl",model.getElePhotoResizeUrl());
                    image.put("photoHash",model.getPhotoHash());
                    images.add(image);
                }
                successCallback.invoke(images);
            }
        });
    }


    /**
     * Captures a single photo with the camera and sends it through the same two-step upload as
     * pickupGuideSelectPicture.
     */
    @MUSMethod
    public void pickupGuideTakePicture(final MUSCallback successCallback, final MUSCallback errorCallback) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN((Activity) getInstance().getUIContext(), 1,
                new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
                    @Override
                    public void onPhotoListCallBack(List<ImageItem> images) {
                        pickupGuideUploadPicture(images, successCallback, errorCallback);
                    }
                });
    }

    /**
     * Album counterpart of pickupGuideTakePicture; the picked image goes through
     * pickupGuideUploadPicture in the same way.
     */
    @MUSMethod
    public void pickupGuideSelectPicture(final MUSCallback successCallback, final MUSCallback errorCallback){
        ManageGetPhotoFromCameraOrAlbum.toAlbumForRN((Activity) getInstance().getUIContext(), 1, 1,
                new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
                    @Override
                    public void onPhotoListCallBack(List<ImageItem> images) {
                        pickupGuideUploadPicture(images, successCallback, errorCallback);
                    }
                });
    }

    /**
     * Uploads one image in two requests: NetInterface.pickUpUploadPic sends the file and returns a
     * URL, and the same file is then PUT to that URL. The script's success callback receives that
     * URL only after both steps succeed. Every failure along the way goes to errorCallback with
     * the code "ERROR".
     */
    public void pickupGuideUploadPicture(List<ImageItem> images, final MUSCallback successCallback, final MUSCallback errorCallback) {
        // Only the first image is used. A null list, an empty list, a null first item or a blank
        // path returns silently, with neither callback invoked.
        if (images == null || images.size() == 0 ||
                images.get(0) == null || TextUtils.isEmpty(images.get(0).getImagePath())) {
            return;
        }
        final File file = new File(images.get(0).getImagePath());
        NetInterface.pickUpUploadPic(file, new JsonCallback() {
            @Override
            public void onCallSuccess(Call call, Response response, final String o) {
                try {
                    // The first response must be a JSON object with a "data" string holding the
                    // target URL. A body that is not JSON, or that lacks "data", throws
                    // JSONException, which the catch below reports.
                    org.json.JSONObject jsonResponse = new org.json.JSONObject(o);
                    final String finalImageUrl = jsonResponse.getString("data");
                    if (TextUtils.isEmpty(finalImageUrl)) {
                        errorCallback.invoke("ERROR", "imageUrl为null");
                    } else {
                        // The second step PUTs the raw bytes of the same local file to that URL
                        // with an octet-stream content type. It uses a client made for this one
                        // request, and enqueue runs it asynchronously, so the outcome arrives in
                        // the callback below.
                        OkHttpClient client = new OkHttpClient();
                        RequestBody body = RequestBody.create(MediaType.parse("application/octet-stream"), file);
                        Request request = new Request.Builder().url(finalImageUrl).put(body).addHeader("Content-Type", "application/octet-stream").build();
                        client.newCall(request).enqueue(new Callback() {
                            @Override
                            public void onFailure(Call call, IOException e) {
                                // Network-level failures of the PUT, such as no connection or a
                                // timeout, are passed to the script as the exception object.
                                errorCallback.invoke("ERROR", e);
                            }

                            @Override
                            public void onResponse(Call call, Response response) throws IOException {
                                // On success the script receives the URL the file was PUT to, not
                                // a response body. An error status is reported as an error.
                                response.close();
                                // isSuccessful is true only for 2xx codes; for example a 403
                                // reaches the script as "HTTP 403". The status code is kept on the
                                // Response object, so it is still readable after close.
                                if (!response.isSuccessful()) {
                                    errorCallback.invoke("ERROR", "HTTP " + response.code());
                                    return;
                                }
                                successCallback.invoke(finalImageUrl);
                            }
                        });
                    }

                } catch (JSONException e) {
                    errorCallback.invoke("ERROR", e);
                }
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                // Failure of the first request is reported the same way as a failed PUT, so the
                // script cannot tell which step failed from the code alone.
                errorCallback.invoke("ERROR", e);
            }

            @Override
            public void onCallCancel(Call call) {
                // A cancelled first request is also reported as an error, so the script always
                // gets a reply once the file has been handed to NetInterface.
                errorCallback.invoke("ERROR", "请求被cancel");
            }
        });
    }


    /**
     * Opens the camera and uploads the photos straight to OSS with credentials supplied by the
     * script. The seven signature fields are copied one by one into a CommonOSSFileSignatureModel.
     * fastjson's getString returns null for a missing key, so an absent field is copied as null.
     */
    @MUSMethod
    public void takePhotoWithOSSInfo(final int count, final String resizeForImage, final JSONObject signature,
                                     final MUSCallback successCallback) {
        ManageGetPhotoFromCameraOrAlbum.toCameraForRN((Activity) getInstance().getUIContext(), 1,
                new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
                    @Override
                    public void onPhotoListCallBack(List<ImageItem> images) {
                        CommonOSSFileSignatureModel commonOSSFileSignatureModel = new CommonOSSFileSignatureModel();
                        commonOSSFileSignatureModel.accessKeyId = signature.getString("accessKeyId");
                        commonOSSFileSignatureModel.accessKeySecret = signature.getString("accessKeySecret");
                        commonOSSFileSignatureModel.securityToken = signature.getString("securityToken");
                        commonOSSFileSignatureModel.dir = signature.getString("dir");
                        commonOSSFileSignatureModel.bucket = signature.getString("bucket");
                        commonOSSFileSignatureModel.endpoint = signature.getString("endpoint");
                        commonOSSFileSignatureModel.expiration = signature.getString("expiration");
                        uploadCommonPhotos(images, commonOSSFileSignatureModel,resizeForImage, successCallback);
                    }
                });
    }


    /**
     * Album counterpart of takePhotoWithOSSInfo: count is passed to the album picker, and the
     * signature is copied and used for the upload exactly as there.
     */
    @MUSMethod
    public void selectPhotoFromAlbumWithOSSInfo(final int count, final String resizeForImage, final JSONObject signature,
                                       final MUSCallback successCallback) {
        ManageGetPhotoFromCameraOrAlbum.toAlbumForRN((Activity) getInstance().getUIContext(), 1, count,
                new ManageGetPhotoFromCameraOrAlbum.CallBackForRN() {
            @Override
            public void onPhotoListCallBack(List<ImageItem> images) {
                CommonOSSFileSignatureModel commonOSSFileSignatureModel = new CommonOSSFileSignatureModel();
                commonOSSFileSignatureModel.accessKeyId = signature.getString("accessKeyId");
                commonOSSFileSignatureModel.accessKeySecret = signature.getString("accessKeySecret");
                commonOSSFileSignatureModel.securityToken = signature.getString("securityToken");
                commonOSSFileSignatureModel.dir = signature.getString("dir");
                commonOSSFileSignatureModel.bucket = signature.getString("bucket");
                commonOSSFileSignatureModel.endpoint = signature.getString("endpoint");
                commonOSSFileSignatureModel.expiration = signature.getString("expiration");
                uploadCommonPhotos(images, commonOSSFileSignatureModel,resizeForImage, successCallback);
            }
        });
    }

    /**
     * Uploads through UploadPhotoManager.uploadCommonPhotos2OSS and reports the OSS paths as a
     * JSON array in the order the manager lists them. Unlike uploadPhotos, an empty result still
     * produces a callback with an empty array, and a null successCallback is tolerated.
     */
    public void uploadCommonPhotos(List<ImageItem> images, CommonOSSFileSignatureModel commonOSSFileSignatureModel, String resizeForImage, final MUSCallback successCallback){
        UploadPhotoManager uploadPhotoManager = new UploadPhotoManager();
        uploadPhotoManager.setResizeForImage(resizeForImage);
        uploadPhotoManager.uploadCommonPhotos2OSS(images, commonOSSFileSignatureModel, new UploadPhotoManager.CommonUploadCallback() {
            @Override
            public void onUploadStart() {

            }

            @Override
            public void onUploadFinish(List<String> ossPhotoPathList) {
                JSONArray images = new JSONArray();
                for(String image:ossPhotoPathList){
                    images.add(image);
                }
                if(successCallback!=null){
                    successCallback.invoke(images);
                }
            }
        });

    }

    /**
     * 视频播放
     * @param data
     * @param successCallback
     * @param errorCallback
     */
    @MUSMethod(uiThread = true)
    public void playVideo(JSONObject data, MUSCallback successCallback, MUSCallback errorCallback) {

        // Starts VideoPlayActivity with the url as an intent extra. FLAG_ACTIVITY_NEW_TASK allows
        // the start even when the UI context is not an Activity. Null data or a missing or empty
        // url goes to errorCallback with the code "error", the message, and an object holding
        // success false plus that message. Any exception, for example from startActivity, is only
        // printed, and then neither callback fires.
        try {
            if(data!=null && !TextUtils.isEmpty(data.getString("url"))){
                Context context = getInstance().getUIContext();
                Intent playIntent = new Intent(context, VideoPlayActivity.class);
                playIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                playIntent.putExtra("url", data.getString("url"));
                context.startActivity(playIntent);
                successCallback.invoke();
            }else{
                JSONObject error = new JSONObject();
                error.put("success",false);
                error.put("message","url不能为空");
                errorCallback.invoke("error", "url不能为空", error);
            }
        } catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 上传视频文件（camera）
     * @param time
     * @param size
     * @param exts
     * @param signature
     * @param successCallback
     * @param errorCallback
     */
    @MUSMethod(uiThread = true)
    public void uploadVideoWithShoot(final int time, final int size, JSONArray exts,
                                     final JSONObject signature, final MUSCallback successCallback, final MUSCallback errorCallback) {
        //视频默认设置
        int maxTime = time > 0 ? time : 15;
        // Non-positive limits fall back to defaults: time 0 gives maxTime 15, size -1 gives
        // maxSize 20, while size 30 stays 30.
        int maxSize = size > 0 ? size : 20;

        ArrayList<String> extList = new ArrayList<>();
        // Only String entries of exts are kept, so [".mp4", 5] becomes [".mp4"]. The .mp4/.mov
        // default applies only when exts is null or empty, so an array holding only non-strings
        // leaves the list empty.
        if(exts!=null && exts.size()>0){
            for(Object obj : exts){
                if(obj instanceof String){
                    extList.add(obj.toString());
                }
            }
        }else{
            Collections.addAll(extList, ".mp4", ".mov");
        }

        //进行相关设置
        VideoCommonUtils.initVedioDisposition(maxTime, maxSize, extList);
        // The limits reach the recorder only through the static initVedioDisposition call just
        // before, not as arguments here.
        VideoCommonUtils.openCameraRecordVideo(getInstance().getUIContext(), new VideoCommonUtils.VideoSelectCallback() {
            @Override
            public void onSelectSuccess(String videoPath) {
                // The recorded file is uploaded with the application context and the script's raw
                // signature object. Success sends success true with the objectKey; upload failure
                // sends code "error" with success false and the message.
                VideoOSSUpload.uploadVideoFileWeex(AppUtils.getApplicationContext(), videoPath, signature, new VideoOSSUpload.VideoOSSUploadCallback() {
                    @Override
                    public void onOSSUploadSuccess(String objectKey) {
                        JSONObject result = new JSONObject();
                        result.put("success",true);
                        result.put("objectKey",objectKey);
                        successCallback.invoke(result);
                    }

                    @Override
                    public void onOSSUploadFailed(String msg) {
                        JSONObject error = new JSONObject();
                        error.put("success",false);
                        error.put("message",msg);
                        errorCallback.invoke("error", error);
                    }
                });
            }

            @Override
            public void onSelectFailed(String msg) {
                // Recording or selection failures use the same error shape as upload failures, so
                // the script handles both the same way.
                JSONObject error = new JSONObject();
                error.put("success",false);
                error.put("message",msg);
                errorCallback.invoke("error", error);
            }
        });
    }


    /**
     * 上传视频文件（相册）
     * @param time
     * @param size
     * @param exts
     * @param signature
     * @param successCallback
     * @param errorCallback
     */
    @MUSMethod(uiThread = true)
    public void uploadVideoWithAlbum(final int time, final int size, JSONArray exts,
                                     final JSONObject signature, final MUSCallback successCallback, final MUSCallback errorCallback) {
        //视频默认设置
        int maxTime = time > 0 ? time : 15;
        // Same defaults as uploadVideoWithShoot: a non-positive time gives 15 and a non-positive
        // size gives 20.
        int maxSize = size > 0 ? size : 20;

        ArrayList<String> extList = new ArrayList<>();
        // Filters exts the same way as uploadVideoWithShoot: non-string entries are dropped, and
        // the .mp4/.mov default is used only when exts is null or empty.
        if(exts!=null && exts.size()>0){
            for(Object obj : exts){
                if(obj instanceof String){
                    extList.add(obj.toString());
                }
            }
        }else{
            Collections.addAll(extList, ".mp4", ".mov");
        }

        //进行相关设置
        VideoCommonUtils.initVedioDisposition(maxTime, maxSize, extList);
        // The only difference from uploadVideoWithShoot is that the album opens instead of the
        // camera; the upload and the result shapes are the same.
        VideoCommonUtils.openAlbum(getInstance().getUIContext(), new VideoCommonUtils.VideoSelectCallback() {
            @Override
            public void onSelectSuccess(String videoPath) {
                VideoOSSUpload.uploadVideoFileWeex(AppUtils.getApplicationContext(), videoPath, signature, new VideoOSSUpload.VideoOSSUploadCallback() {
                    @Override
                    public void onOSSUploadSuccess(String objectKey) {
                        JSONObject result = new JSONObject();
                        result.put("success",true);
                        result.put("objectKey",objectKey);
                        successCallback.invoke(result);
                    }

                    @Override
                    public void onOSSUploadFailed(String msg) {
                        JSONObject error = new JSONObject();
                        error.put("success",false);
                        error.put("message",msg);
                        errorCallback.invoke("error", error);
                    }
                });
            }

            @Override
            public void onSelectFailed(String msg) {
                JSONObject error = new JSONObject();
                error.put("success",false);
                error.put("message",msg);
                // As in the camera flow, a failed pick is reported with success false and the
                // picker's message under the code "error".
                errorCallback.invoke("error", error);
            }
        });
    }
}
