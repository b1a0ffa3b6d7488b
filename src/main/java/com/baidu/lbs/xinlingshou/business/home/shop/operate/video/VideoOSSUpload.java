/*
 * Uploads a local video file to Alibaba Cloud OSS using temporary STS credentials that the caller
 * passes in, and reports the result through VideoOSSUploadCallback. Two entry points do the same
 * work for different credential maps: uploadVideoFile takes a React Native ReadableMap and
 * uploadVideoFileWeex takes a fastjson JSONObject. Each one checks the path and six required keys,
 * shows a toast, builds an OSSClient and names the object with a random key under the given dir.
 * It then starts an asynchronous put whose completion handler calls the callback and logs a timing
 * event. Only the ReadableMap variant shows and hides the activity's loading indicator.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.video;

import android.content.Context;
import android.text.TextUtils;

import com.alibaba.fastjson.JSONObject;
import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.CommonOSSFileSignatureModel;
import com.valravel.ebai.baselib.BaseActivity;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.util.AlertMessage;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.bridge.UiThreadUtil;

import java.util.UUID;

/**
 * 视频上传OSS
 */
public class VideoOSSUpload {

    /**
     * Every method and anonymous callback here shares this hook. When
     * AndroidInstantRuntime.support reports a replacement for a method id, the call is forwarded
     * to it with the original arguments and the body that follows is skipped.
     */
    private static transient IpChange $ipChange;
    /**
     * OSS上传 - 完成回调
     */
    public interface VideoOSSUploadCallback {
        //上传成功
        void onOSSUploadSuccess(String ossPath);
        //上传失败
        void onOSSUploadFailed(String reason);
    }

    /**
     * OSS上传
     * @param filePath 本地File地址
     * @param ossFileSignatureMap 上传所需要的token
     */
    public static void uploadVideoFile(final Context mContext, final String filePath,
                                       ReadableMap ossFileSignatureMap, final VideoOSSUploadCallback uploadCallback) {
        if(AndroidInstantRuntime.support($ipChange, "-953204882")){
            $ipChange.ipc$dispatch("-953204882", new Object[]{mContext, filePath, ossFileSignatureMap, uploadCallback});
            return;
        }
        // An empty or null path fails at once through the callback, before the credential map is
        // read. uploadCallback is dereferenced without a check here and in every handler below, so
        // it must be non-null.
        if(TextUtils.isEmpty(filePath)){
            uploadCallback.onOSSUploadFailed("OSS上传错误-未拿到本地图片路径");
            return;
        }
        // All six keys must be present for the upload to go on. The empty branch is the pass path
        // and the else reports failure. expiration is copied later but is not part of this check.
        if(ossFileSignatureMap != null &&
                ossFileSignatureMap.hasKey("accessKeyId") &&
                ossFileSignatureMap.hasKey("accessKeySecret") &&
                ossFileSignatureMap.hasKey("securityToken") &&
                ossFileSignatureMap.hasKey("endpoint") &&
                ossFileSignatureMap.hasKey("bucket") &&
                ossFileSignatureMap.hasKey("dir") ){

        } else {
            uploadCallback.onOSSUploadFailed("OSS上传错误-未拿到鉴权信息");
            return;
        }
        // The toast is posted to the UI thread through UiThreadUtil, so this step does not depend
        // on which thread called the method.
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(AndroidInstantRuntime.support($ipChange, "-275767968")){
                    $ipChange.ipc$dispatch("-275767968", new Object[]{this});
                    return;
                }
                AlertMessage.showShort("上传视频中，请稍等");
            }
        });
        //显示Loading
        ((BaseActivity)mContext).showLoading();
        // The cast just above requires mContext to be a BaseActivity, and both completion handlers
        // repeat that cast to hide the indicator. The map values are copied into plain fields so
        // the rest of the method reads from the model.
        final CommonOSSFileSignatureModel fileSignatureModel = new CommonOSSFileSignatureModel();
        fileSignatureModel.accessKeyId = ossFileSignatureMap.getString("accessKeyId");
        fileSignatureModel.accessKeySecret = ossFileSignatureMap.getString("accessKeySecret");
        fileSignatureModel.securityToken = ossFileSignatureMap.getString("securityToken");
        fileSignatureModel.dir = ossFileSignatureMap.getString("dir");
        fileSignatureModel.bucket = ossFileSignatureMap.getString("bucket");
        fileSignatureModel.endpoint = ossFileSignatureMap.getString("endpoint");
        fileSignatureModel.expiration = ossFileSignatureMap.getString("expiration");
        /*
        * Create a OSSClient using a STSToken
        * 通过STSToken创建OSSClient
        */
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                fileSignatureModel.accessKeyId, fileSignatureModel.accessKeySecret, fileSignatureModel.securityToken);
        // The client signs requests with the three STS values held by the provider and sends them
        // to the endpoint taken from the map.
        OSSClient oss = new OSSClient(mContext, fileSignatureModel.endpoint, provider);
        // The key is dir, a slash, a random UUID with its four hyphens removed and upper-cased (36
        // characters down to 32 hex characters), then .mp4. For dir "video" that gives video/
        // followed by 32 characters and .mp4. Because the name is random, repeated uploads of the
        // same file get distinct keys. This exact string is what onOSSUploadSuccess receives.
        final String ossPath = fileSignatureModel.dir + "/" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + ".mp4";
        // The bucket and key come from the map, and the body is read from the local filePath.
        PutObjectRequest put = new PutObjectRequest(fileSignatureModel.bucket, ossPath, filePath);
        // 异步上传
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(AndroidInstantRuntime.support($ipChange, "-1692028060")){
                    $ipChange.ipc$dispatch("-1692028060", new Object[]{this, request, currentSize, totalSize});
                    return;
                }
            }
        });
        // asyncPutObject returns without waiting. The outcome arrives later in onSuccess or
        // onFailure, so this method itself never reports success.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                if(AndroidInstantRuntime.support($ipChange, "-519955433")){
                    $ipChange.ipc$dispatch("-519955433", new Object[]{this, request, result});
                    return;
                }
                //上传成功
                //收起Loading
                ((BaseActivity)mContext).hideLoading();
                // The caller gets the object key built above. A timing value of 1 marks success
                // for the oss_upload_video_interface event, while the failure paths log 0.
                uploadCallback.onOSSUploadSuccess(ossPath);
                Trackers.timingBuilder("oss_upload_video_interface", 1L)
                        .module("Video")
                        .log();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(AndroidInstantRuntime.support($ipChange, "-803444354")){
                    $ipChange.ipc$dispatch("-803444354", new Object[]{this, request, clientException, serviceException});
                    return;
                }
                //收起Loading
                ((BaseActivity)mContext).hideLoading();
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    // Client and service exceptions are checked independently. Each non-null one
                    // sends its own failure message and logs a 0-valued event that carries that
                    // message as both extra and tag.
                    uploadCallback.onOSSUploadFailed("Oss请求失败，客户端异常");
                    Trackers.timingBuilder("oss_upload_video_interface", 0L)
                            .extra("message", "Oss请求失败，客户端异常")
                            .tag("message", "Oss请求失败，客户端异常")
                            .module("Video")
                            .log();
                }
                if (serviceException != null) {
                    // 服务异常
                    uploadCallback.onOSSUploadFailed("Oss请求失败，服务端异常");
                    Trackers.timingBuilder("oss_upload_video_interface", 0L)
                            .extra("message", "Oss请求失败，服务端异常")
                            .tag("message", "Oss请求失败，服务端异常")
                            .module("Video")
                            .log();
                }
            }
        });
    }

    /**
     * Follows the same steps as uploadVideoFile but reads a fastjson JSONObject, checked with
     * containsKey. It neither casts mContext nor shows or hides a loading indicator, so any
     * Context works here.
     */
    public static void uploadVideoFileWeex(final Context mContext, final String filePath,
                                       JSONObject ossFileSignatureMap, final VideoOSSUploadCallback uploadCallback) {
        if(AndroidInstantRuntime.support($ipChange, "878826061")){
            $ipChange.ipc$dispatch("878826061", new Object[]{mContext, filePath, ossFileSignatureMap, uploadCallback});
            return;
        }
        if(TextUtils.isEmpty(filePath)){
            uploadCallback.onOSSUploadFailed("OSS上传错误-未拿到本地图片路径");
            return;
        }
        // The same six keys are required as in the ReadableMap variant, and expiration stays
        // optional.
        if(ossFileSignatureMap != null &&
                ossFileSignatureMap.containsKey("accessKeyId") &&
                ossFileSignatureMap.containsKey("accessKeySecret") &&
                ossFileSignatureMap.containsKey("securityToken") &&
                ossFileSignatureMap.containsKey("endpoint") &&
                ossFileSignatureMap.containsKey("bucket") &&
                ossFileSignatureMap.containsKey("dir") ){

        } else {
            uploadCallback.onOSSUploadFailed("OSS上传错误-未拿到鉴权信息");
            return;
        }
        UiThreadUtil.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if(AndroidInstantRuntime.support($ipChange, "-1403164061")){
                    $ipChange.ipc$dispatch("-1403164061", new Object[]{this});
                    return;
                }
                AlertMessage.showShort("上传视频中，请稍等");
            }
        });
        final CommonOSSFileSignatureModel fileSignatureModel = new CommonOSSFileSignatureModel();
        fileSignatureModel.accessKeyId = ossFileSignatureMap.getString("accessKeyId");
        fileSignatureModel.accessKeySecret = ossFileSignatureMap.getString("accessKeySecret");
        fileSignatureModel.securityToken = ossFileSignatureMap.getString("securityToken");
        fileSignatureModel.dir = ossFileSignatureMap.getString("dir");
        fileSignatureModel.bucket = ossFileSignatureMap.getString("bucket");
        fileSignatureModel.endpoint = ossFileSignatureMap.getString("endpoint");
        fileSignatureModel.expiration = ossFileSignatureMap.getString("expiration");
        /*
        * Create a OSSClient using a STSToken
        * 通过STSToken创建OSSClient
        */
        OSSStsTokenCredentialProvider provider = new OSSStsTokenCredentialProvider(
                fileSignatureModel.accessKeyId, fileSignatureModel.accessKeySecret, fileSignatureModel.securityToken);
        OSSClient oss = new OSSClient(mContext, fileSignatureModel.endpoint, provider);
        // The key is built the same way: dir, a slash, 32 upper-case hex characters from a
        // hyphen-free UUID, then .mp4.
        final String ossPath = fileSignatureModel.dir + "/" + UUID.randomUUID().toString().replaceAll("-", "").toUpperCase() + ".mp4";
        PutObjectRequest put = new PutObjectRequest(fileSignatureModel.bucket, ossPath, filePath);
        // 异步上传
        // 设置上传进度回调
        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                if(AndroidInstantRuntime.support($ipChange, "1170658625")){
                    $ipChange.ipc$dispatch("1170658625", new Object[]{this, request, currentSize, totalSize});
                    return;
                }
            }
        });
        // There is no loading indicator to dismiss in this variant, so both handlers go straight
        // to the callback and the tracker.
        oss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                //上传成功
                if(AndroidInstantRuntime.support($ipChange, "-1136185356")){
                    $ipChange.ipc$dispatch("-1136185356", new Object[]{this, request, result});
                    return;
                }
                uploadCallback.onOSSUploadSuccess(ossPath);
                Trackers.timingBuilder("oss_upload_video_interface", 1L)
                        .module("Video")
                        .log();
            }
            @Override
            public void onFailure(PutObjectRequest request, ClientException clientException, ServiceException serviceException) {
                if(AndroidInstantRuntime.support($ipChange, "-1948804005")){
                    $ipChange.ipc$dispatch("-1948804005", new Object[]{this, request, clientException, serviceException});
                    return;
                }
                // 请求异常
                if (clientException != null) {
                    // 本地异常如网络异常等
                    clientException.printStackTrace();
                    uploadCallback.onOSSUploadFailed("Oss请求失败，客户端异常");
                    Trackers.timingBuilder("oss_upload_video_interface", 0L)
                            .extra("message", "Oss请求失败，客户端异常")
                            .tag("message", "Oss请求失败，客户端异常")
                            .module("Video")
                            .log();
                }
                if (serviceException != null) {
                    // 服务异常
                    uploadCallback.onOSSUploadFailed("Oss请求失败，服务端异常");
                    Trackers.timingBuilder("oss_upload_video_interface", 0L)
                            .extra("message", "Oss请求失败，服务端异常")
                            .tag("message", "Oss请求失败，服务端异常")
                            .module("Video")
                            .log();
                }
            }
        });
    }
}
