/*
 * Uploads batches of local images, either to OSS through the Alibaba Cloud SDK with short-lived
 * STS credentials or through the app's own HTTP upload calls, and reports results to listener
 * interfaces. The OSS flows get a signature, build a client with initOSS, compress each image into
 * the cache directory and put it under a generated object key. The aptitude flow then looks up
 * URLs for each key and builds AptitudePicMo records. The counter, result lists and listeners are
 * instance fields reset per batch. Each finished image bumps the counter, and when it equals the
 * batch size the cache is cleared and the end callback fires.
 */
package com.baidu.lbs.xinlingshou.manager;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.CameraUploadModel;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.EditPhotoUtils;
import com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto.MonitorModel;
import com.baidu.lbs.xinlingshou.manager.oss.callback.OSSCallback;
import com.baidu.lbs.xinlingshou.manager.oss.service.OssService;
import com.baidu.lbs.xinlingshou.model.AptitudePicMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataListCallback;
import com.baidu.lbs.xinlingshou.mtop.model.OSSFileSignature;
import com.baidu.lbs.xinlingshou.mtop.model.setting.UploadFileNamesMo;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.net.http.StringPizzaCallback;
import com.baidu.lbs.xinlingshou.utils.NetWorkUtils;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.image.ImageUtils;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.UUID;

import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;

/**
 * 管理店铺资质照片上传OSS等
 */

public class UploadPhotoManager {

    /**
     * OSS client wrapper used by both OSS upload loops; reassigned from initOSS at the start of
     * each OSS batch, so it holds the credentials of the latest signature.
     */
    private OssService ossService;
    /**
     * Resize style sent with the URL lookup after each aptitude upload; while null,
     * uploadAptitudeFiles falls back to a fixed 100 by 100 resize.
     */
    private String resizeParam;

    /**
     * Signature from the latest successful getAppFileSignature call; its dir field prefixes
     * aptitude object keys, and while it is null those keys start with a bare slash.
     */
    OSSFileSignature ossFileSignature;

    /**
     * URLs gathered by the appeal and new-variety flows; replaced with a new list when such a
     * batch starts, appended as callbacks arrive, and handed to the end callback.
     */
    private List<String> uploadedUrls = new ArrayList<>();

    /**
     * Aptitude records for the current batch; notifyAptitudeUploadFinish passes this list on and
     * then swaps in a new one, so the listener keeps a list this class no longer adds to.
     */
    private List<AptitudePicMo> aptitudePics = new ArrayList<>();

    /**
     * Per-image metrics for the new-variety flow; created per batch and cleared by
     * notifyUploadEndWithTime after the listener returns.
     */
    private List<MonitorModel>monitorModels;

    /**
     * Stored so the asynchronous completion paths of the aptitude flow can reach the listener.
     */
    private AptitudePicsUploadCallback aptitudePicsCallback;

    /**
     * Single-upload listener; only invoked through the notifyUpload helpers, which do nothing
     * while uploadCallback is null.
     */
    public static interface ManagerUploadCallback {
        public void onUploadStart();

        public void onUploadSuccess(String objectKey, String url);

        public void onUploadFail();
    }

    /**
     * Batch listener for the appeal flow: one start, then one end with the URLs of the images that
     * succeeded.
     */
    public static interface ManagerUploadListCallback {
        public void onUploadStart();

        public void onUploadEnd(List<String> urlsList);
    }

    /**
     * Like ManagerUploadListCallback, but the end call also gets the metrics list, which is
     * cleared right after onUploadEnd returns, so a listener that keeps it must copy it.
     */
    public static interface ManagerUploadListAndTimeCallback {
        public void onUploadStart();

        public void onUploadEnd(List<String> urlsList, List<MonitorModel>monitorModels);
    }

    /**
     * onUploadFinish gets one list per batch, holding a record for each image whose upload and URL
     * lookup both succeeded; it may be empty.
     */
    public static interface AptitudePicsUploadCallback {
        public void onUploadStart();

        public void onUploadFinish(List<AptitudePicMo> aptitudePicMoList);
    }

    /**
     * Per-image listener for uploadCommonPhotos2OSS; see uploadCommonImages for how often
     * onUploadFinish fires.
     */
    public static  interface CommonUploadCallback {
        public void onUploadStart();

        public void onUploadFinish(List<String> uploadPicsUrlList);
    }

    /**
     * Listeners are kept per instance, so starting a new batch of the same kind replaces the
     * listener of any batch still in progress.
     */
    private ManagerUploadCallback uploadCallback;
    private ManagerUploadListCallback uploadListCallback;
    private  ManagerUploadListAndTimeCallback uploadListAndTimeCallback;

    private String defaultEndpoint = "http://img-cn-hangzhou.aliyuncs.com";

    /**
     * Finished-image counter shared by the batch flows; each flow resets it and compares it with
     * its own item count, and the equality test fires the end callback on the image that brings it
     * to the batch size.
     */
    private int uploadedCount;

    private final String   bucketNamePrompt ="请输入bucket名称";

    /**
     * 初始化OSS服务
     */
    public OssService initOSS(String endpoint, String bucket, String accessKey, String screctKey, String securityToken) {

        // The signing credentials are the three values passed in, which callers take from a
        // server-issued signature rather than from fixed keys.
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKey, screctKey, securityToken);

        // 15-second connect and socket timeouts, at most 5 requests in flight on this client, and
        // up to 2 retries per failed request.
        ClientConfiguration conf = new ClientConfiguration();
        conf.setConnectionTimeout(15 * 1000);
        conf.setSocketTimeout(15 * 1000);
        conf.setMaxConcurrentRequest(5);
        conf.setMaxErrorRetry(2);
        OSSClient oss = new OSSClient(AppUtils.getApplicationContext(), endpoint, credentialProvider, conf);

        // Turns on the SDK's logging each time a client is built.
        OSSLog.enableLog();
        // The wrapper binds the client to one bucket; callers store it in ossService before any
        // upload starts.
        return new OssService(oss, bucket);
    }


    /**
     * Shorthand for the non-CDN variant with success alerts shown.
     */
    public void uploadAptitudePhotos(final String style, final List<ImageItem> imageItems, final AptitudePicsUploadCallback callback) {
        uploadAptitudePhotos(style, imageItems, false, callback);
    }

    public  void uploadCommonPhotos2OSS(final List<ImageItem>  imageItems,
                                        final CommonOSSFileSignatureModel  ossSignatureModel,
                                        final  CommonUploadCallback commonUploadCallback
                                          ) {
        // An empty or null list returns with no callback at all, so the listener never sees
        // onUploadStart.
        if(imageItems == null || imageItems.size() ==0) {
           return;
        }

        if(commonUploadCallback != null){
            commonUploadCallback.onUploadStart();
        }
        // The signature comes from the caller here, so no server call comes before the upload; the
        // model must be non-null at this point.
        this.ossService = initOSS(ossSignatureModel.endpoint,ossSignatureModel.bucket,ossSignatureModel.accessKeyId,ossSignatureModel.accessKeySecret,ossSignatureModel.securityToken);

        uploadCommonImages(imageItems, ossSignatureModel, commonUploadCallback);

    }

    public void uploadAptitudePhotos(final String style, final List<ImageItem> imageItems, final boolean isCdn, final boolean isAlertVisable, final AptitudePicsUploadCallback callback) {
        if (imageItems == null || imageItems.size() == 0) {
            //如果传入的图片为空，直接返回，不回调接口
            return;
        }
        // Kept in a field because completion is reported later from asynchronous callbacks through
        // notifyAptitudeUploadFinish.
        this.aptitudePicsCallback = callback;
        notifyAptitudeUploadStart();
        // Uploads only begin inside this completion, after initOSS has built a client from the
        // returned credentials.
        MtopService.getAppFileSignature(style, new MtopDataCallback<OSSFileSignature>() {
            @Override
            public void onRequestComplete(String mtopApi, String result, OSSFileSignature fileSignature) {
                // When the signature is missing, an alert is shown and onUploadFinish is called
                // with the current list, so the earlier onUploadStart has a matching finish.
                if (fileSignature == null) {
                    AlertMessage.show("获取OSS签名信息失败，请稍后重试");
                    notifyAptitudeUploadFinish(aptitudePics);
                } else {
                    // Kept so uploadAptitudeFiles can prefix each object key with its dir.
                    ossFileSignature = fileSignature;
                    ossService = initOSS(fileSignature.endpoint, fileSignature.bucket, fileSignature.accessKeyId, fileSignature.accessKeySecret, fileSignature.securityToken);
                    uploadAptitudeFiles(style, imageItems, isCdn, isAlertVisable, callback);
                }
            }

            @Override
            public void onCallError(int type, MtopResponse response, String errorMsg, Object data) {
                // A failed signature call also ends the batch with the current list, matching the
                // earlier onUploadStart.
                super.onCallError(type, response, errorMsg, data);
                notifyAptitudeUploadFinish(aptitudePics);
            }
        });
    }

    public void uploadAptitudePhotos(final String style, final List<ImageItem> imageItems, final boolean isCdn, final AptitudePicsUploadCallback callback) {
        // Success alerts are shown by default.
        uploadAptitudePhotos(style, imageItems, isCdn, true, callback);
    }

    /**
     * The callback's onUploadFinish fires once per image, not once per batch. A success passes a
     * one-element list holding that image's object key, and a failure passes an empty list, also
     * for an image that throws before the upload starts.
     */
    private void  uploadCommonImages(final List<ImageItem> items, final
      CommonOSSFileSignatureModel signatureModel,
                                             final  CommonUploadCallback callback
        ) {
        // Reset before the loop, but this flow never reads the counter again, since it reports per
        // image instead of per batch.
        uploadedCount = 0;
        // Clears compressed copies left by earlier batches before new ones are written into the
        // same directory.
        FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());

        for(int i =0;i<items.size();i++) {
            final ImageItem  item = items.get(i);
            String dir = AppEnvUtils.getCacheFileDir();
            File file = new File(dir);
            // Recreates the cache directory if missing, because the compressed copy is written
            // into it.
            if (!file.exists()) {
                file.mkdirs();
            }
            File pathFile = new File(item.getImagePath());
            String encodePath = "";
            try {
                // The source name is URL-encoded for the cache file name, e.g. "my photo.jpg"
                // becomes "my+photo.jpg"; if UTF-8 were unavailable the raw name is used.
                encodePath = URLEncoder.encode(pathFile.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodePath = pathFile.getName();
            }
            // Prefixing the loop index keeps copies apart when two sources share a name, e.g.
            // 0_a.jpg and 1_a.jpg.
            file = new File(file, "/" + i + "_" +encodePath );
            String ossObjectKey = "";
            try {
                // Blocks the calling thread for one second before compressing each image, so a
                // batch of n images spends at least n seconds in this loop.
                Thread.sleep(1000);
                //压缩图片后写入缓存文件
                compressImageTo(pathFile, file);
                // Without a preset key, a random UUID with dashes stripped and upper-cased gives
                // 32 hex characters plus ".JPEG" under dir; a preset key is used as given under
                // the same dir. A null model gives an empty dir, so keys begin with a slash.
                if(TextUtils.isEmpty(item.getOssObjectKey())) {
                      ossObjectKey = (signatureModel!=null?signatureModel.dir:"") +"/"+ UUID.randomUUID().toString().replaceAll("-", "").toUpperCase()+".JPEG";
                }else{
                    ossObjectKey = (signatureModel!=null?signatureModel.dir:"") +"/"+ item.getOssObjectKey();
                }
                Log.i("oss_ymq", "图片：" + ossObjectKey + "开始上传");

               // Copied to a final local so the anonymous callback can capture it.
               final String  finalObjectKey = ossObjectKey;

                // The outcome arrives through the callback rather than a return value; the loop
                // moves on to the next image.
                ossService.asyncPutImage(ossObjectKey, file.getAbsolutePath(), new OSSCallback(ossObjectKey, new OSSCallback
                        .UploadCallback() {
                    @Override
                    public void uploadComlete(String url) {
                         // Success reports the object key, not the URL passed in.
                         List<String>  paths =  new ArrayList<>();
                         paths.add(finalObjectKey);
                        if(callback!=null){
                            callback.onUploadFinish(paths);
                        }
                    }

                    @Override
                    public void uploadFailed(String error) {
                        if(callback!=null){
                            callback.onUploadFinish(new ArrayList<>());
                        }
                    }
                }));
            } catch (Exception e) {
                // Any exception before or during the put call, compression errors included, is
                // reported as an empty list, so the caller still gets one finish for this image.
                e.printStackTrace();
                Log.i("oss_ymq", ossObjectKey + "上传失败：" + e.getMessage());
                AlertMessage.showShort("图片上传错误");
                if(callback!=null){
                    callback.onUploadFinish(new ArrayList<>());
                }
            }
        }
    }

    //资质图片上传
    private void uploadAptitudeFiles(final String style, final List<ImageItem> imageItems, final boolean isCdn, final boolean isAlertVisable, final AptitudePicsUploadCallback callback) {
        // Reset so onItemUploaded counts this batch from zero; every branch below ends in exactly
        // one onItemUploaded call per image.
        this.uploadedCount = 0;
        // Leaves only this batch's compressed copies in the directory; onItemUploaded deletes them
        // again when the batch ends.
        FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());
        for (int i = 0; i < imageItems.size(); i++) {
            final ImageItem item = imageItems.get(i);
            String dir = AppEnvUtils.getCacheFileDir();
            File file = new File(dir);
            if (!file.exists()) {
                file.mkdirs();
            }
            String path = item.getImagePath();
            File pathFile = new File(path);
            String encodePath = "";
            try {
                encodePath = URLEncoder.encode(pathFile.getName(), "UTF-8");
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
                encodePath = pathFile.getName();
            }
            file = new File(file, "/" + i + "_" + encodePath);
            String ossObjectKey = "";
            try {
                // Same one-second pause per image as the common loop, on the calling thread.
                Thread.sleep(1000);
                //压缩图片后写入缓存文件
                compressImageTo(pathFile, file);
                // Key is dir, a slash, the current time in milliseconds and the encoded name with
                // no separator, e.g. dir "p", time t and name "a+b.jpg" give "p/" + t + "a+b.jpg".
                ossObjectKey = (ossFileSignature != null ? ossFileSignature.dir : "") + "/" + System.currentTimeMillis() + encodePath;
                Log.i("oss_ymq", "图片：" + ossObjectKey + "开始上传");

                final String finalOssObjectKey = ossObjectKey;
                ossService.asyncPutImage(ossObjectKey, file.getAbsolutePath(), new OSSCallback(ossObjectKey, new OSSCallback

                        .UploadCallback() {
                    @Override
                    public void uploadComlete(String url) {
                        List<String> files = new ArrayList<>();
                        files.add(finalOssObjectKey);
                        // The put yields only the object key; a second server call maps the key to
                        // full and resized URLs, using the style set by setResizeForImage or the
                        // fixed 100 by 100 resize.
                        String resizeStyle = resizeParam != null ? resizeParam : "image/resize,m_fixed,h_100,w_100";
                        MtopService.getListFileUrl(style, resizeStyle, files, new MtopDataListCallback<UploadFileNamesMo>() {
                            @Override
                            public void onRequestComplete(String api, String msg, List<UploadFileNamesMo> data, int code) {
                                // A lookup with no results counts the image as finished but adds
                                // no record, so the batch can still complete.
                                if (data == null || data.size() == 0) {
                                    //这里没有拿到上传的图片地址
                                    AlertMessage.showShort("图片上传错误,请稍后重试");
                                    onItemUploaded(imageItems);
                                    return;
                                }
                                Log.i("oss_ymq", "file url:" + data.toString());
                                // Only the first result is used, since one key was requested; the
                                // item's type and hash are carried onto the record.
                                aptitudePics.add(buildAptitudePic(data.get(0), item.getType(), item.getPhotoHash()));
                                if (isAlertVisable) {
                                    AlertMessage.show("上传图片成功");
                                }
                                onItemUploaded(imageItems);
                            }

                            @Override
                            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                                super.onCallError(i, mtopResponse, s, o);
                                AlertMessage.showShort("图片上传错误");
                                onItemUploaded(imageItems);
                            }
                        });
                    }

                    @Override
                    public void uploadFailed(String error) {
                        // A failed put also counts toward the batch total, so the finish callback
                        // is not held back.
                        AlertMessage.showShort("图片上传错误");
                        onItemUploaded(imageItems);
                    }
                }));
            } catch (Exception e) {
                e.printStackTrace();
                Log.i("oss_ymq", ossObjectKey + "上传失败：" + e.getMessage());
                // The image counts as done before the alert is shown, so the batch may already
                // have been reported by the time the alert appears.
                onItemUploaded(imageItems);
                AlertMessage.showShort("图片上传错误");
            }
        }
    }

    /**
     * 申诉菜品单张上传
     */
    public void uploadPicsForAppeal(final List<ImageItem> imageItems, ManagerUploadListCallback callback) {

        // The listener is stored before the empty check, so an empty call still replaces any
        // earlier listener but sends no callbacks.
        this.uploadListCallback = callback;
        if (imageItems == null || imageItems.size() == 0) {
            //如果传入的图片为空，直接返回，不回调接口
            return;
        }
        // Counter and URL list start fresh; onCommonItemUploaded compares the counter with
        // imageItems.size().
        uploadedCount = 0;
        uploadedUrls = new ArrayList<>();
        notifyListUploadStart();

        for (int i = 0; i < imageItems.size(); i++) {
            Bitmap photoBitmap = ImageUtils.compressBitmapByPath(AppUtils.getApplicationContext(), imageItems.get(i).getImagePath());
            // An image whose bitmap cannot be decoded is skipped but counted as finished, so
            // onUploadEnd still fires once the other images are done.
            if(photoBitmap != null) {
                // The image's own path is the target file for the quality-80 output, and that same
                // file is what gets uploaded.
                File photoFile = new File(imageItems.get(i).getImagePath());
                ImageUtils.compressBmpToFile(photoBitmap, photoFile, 80);
                // The bitmap is released right after writing, before the upload starts.
                photoBitmap.recycle();
                commonUploadForAppeal(imageItems, photoFile, callback);
            } else {
                onCommonItemUploaded(imageItems);
            }
        }
    }

    public void commonUploadForAppeal(final List<ImageItem> imageItems, File photoFile, ManagerUploadListCallback callback) {

        // Each of the three outcomes calls onCommonItemUploaded once, so the batch end fires after
        // every image has either succeeded or failed.
        NetInterface.CommonUploadPic(photoFile, new StringPizzaCallback() {
            @Override
            public void onRequestSuccess(int code, String desc, String data) {

                AlertMessage.show("图片上传成功");
                // The server's response string is collected as this image's URL.
                uploadedUrls.add(data);
                onCommonItemUploaded(imageItems);
            }

            @Override
            public void onRequestFailure(int code, String message, String data) {
                super.onRequestFailure(code, message, data);
                AlertMessage.show("图片上传失败");
                onCommonItemUploaded(imageItems);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                super.onCallFailure(call, e);
                AlertMessage.show("图片上传失败");
                onCommonItemUploaded(imageItems);
            }
        });
    }

    private void compressImageTo(File source, File to) throws IOException {
        // The first decode reads only the dimensions, so no pixel memory is used to pick the
        // sample size.
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inJustDecodeBounds = true;  // 只读取图片尺寸
        BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        // 计算图片缩放比例
        float scaleX = opts.outWidth / (720);
        float scaleY = opts.outHeight / (1280);
        float scale = Math.min(scaleX, scaleY);
        opts.inJustDecodeBounds = false;
        opts.inSampleSize = (int) Math.ceil(scale);

        // The second decode loads pixels; a null result from an undecodable file makes compress
        // throw, which the upload loops catch and count as a failed image.
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), opts);
        ByteArrayOutputStream compressedStream = new ByteArrayOutputStream();
        int quality = 90;
        // Starts at quality 90 and steps down by 10 while the JPEG exceeds 500 in thousands of
        // bytes: a 1,200,000-byte result at 90 triggers 80, then 70, until the byte count divided
        // by 1000 is 500 or less.
        bitmap.compress(Bitmap.CompressFormat.JPEG, quality, compressedStream);
        while (compressedStream.toByteArray().length / 1000 > 500) {
            compressedStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, compressedStream);
        }

        // The stream is closed on both paths and the error rethrown; the finally releases the
        // bitmap whether or not the write succeeded.
        try {
            OutputStream os = null;
            try {
                BitmapFactory.decodeByteArray(compressedStream.toByteArray(), 0, compressedStream.size());
                os = new BufferedOutputStream(new FileOutputStream(to));
                os.write(compressedStream.toByteArray());
                os.close();
            } catch (Exception e) {
                if (os != null) {
                    os.close();
                }
                throw e;
            }
        } finally {
            bitmap.recycle();
        }
    }

    /**
     * Called once per finished aptitude image; on the last one it removes the cached copies and
     * reports the collected records. The equality test fires only when the count lands exactly on
     * the size.
     */
    private void onItemUploaded(List<ImageItem> imageItems) {
        uploadedCount++;
        if (uploadedCount == imageItems.size()) {
            FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());
            notifyAptitudeUploadFinish(aptitudePics);
        }
    }

    /**
     * Applies to lookups started after the call; null restores the 100 by 100 default.
     */
    public void setResizeForImage(String resize) {
        resizeParam = resize;
    }

    private AptitudePicMo buildAptitudePic(UploadFileNamesMo data, int type, String hashCode) {
        AptitudePicMo pic = new AptitudePicMo();
        // A null entry yields an empty record rather than null.
        if (data == null) {
            return pic;
        }
        pic.setElePhotoUrl(data.url);
        pic.setElePhotoResizeUrl(data.resizeUrl);
        pic.setObjectKey(data.fileName);
        pic.setType(type);
        pic.setPhotoHash(hashCode);
        return pic;
    }

    /**
     * Appeal counterpart of onItemUploaded; it reports uploadedUrls, which holds only the
     * successes, so it can be shorter than the batch.
     */
    private void onCommonItemUploaded(List<ImageItem> imageItems) {
        uploadedCount++;
        if (uploadedCount == imageItems.size()) {
            FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());
            notifyListUploadEnd(uploadedUrls);
        }
    }

    /**
     * New-variety counterpart; passes the shared URL and metrics lists to the listener.
     */
    private void onNewVarietyItemUploaded(List<ImageItem> imageItems, List<MonitorModel>monitorTime) {
        uploadedCount++;
        if (uploadedCount == imageItems.size()) {
            FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());
            notifyUploadEndWithTime(uploadedUrls, monitorTime);
        }
    }

    private void notifyUploadStart() {
        if (uploadCallback != null) {
            uploadCallback.onUploadStart();
        }
    }

    private void notifyUploadSuccess(String key, String url) {
        if (uploadCallback != null) {
            uploadCallback.onUploadSuccess(key, url);
        }
    }

    private void notifyUploadFail() {
        if (uploadCallback != null) {
            uploadCallback.onUploadFail();
        }
    }

    private void notifyListUploadStart() {
        if (uploadListCallback != null) {
            uploadListCallback.onUploadStart();
        }
    }

    private void notifyListUploadEnd(List<String> urls) {
        if (uploadListCallback != null) {
            uploadListCallback.onUploadEnd(urls);
        }
    }

    /**
     * Hands the live metrics list to the listener and clears it once onUploadEnd returns; with no
     * listener the list is left as it is.
     */
    private void notifyUploadEndWithTime(List<String> urls, List<MonitorModel>monitorTime) {
        if (uploadListAndTimeCallback != null) {
            uploadListAndTimeCallback.onUploadEnd(urls,monitorTime);
            if(monitorTime != null){
                monitorTime.clear();
            }
        }
    }

    private void notifyAptitudeUploadStart() {
        if (aptitudePicsCallback != null) {
            aptitudePicsCallback.onUploadStart();
        }
    }

    private void notifyAptitudeUploadFinish(List<AptitudePicMo> list) {
        if (aptitudePicsCallback != null) {
            aptitudePicsCallback.onUploadFinish(list);
        }
        // Replacing the list after notifying starts the next batch empty and leaves the listener's
        // list untouched by later adds.
        aptitudePics = new ArrayList<>();
    }

    /**
     * 上传的时候做了压缩处理，压缩处理完毕才能上传
     */
    public void uploadNewVarieties(final List<ImageItem> imageItems, final List<CameraUploadModel> uploadModelList, ManagerUploadListAndTimeCallback callback) {
        // The listener is stored and told of the start before the empty check, so the callback
        // must be non-null, and an empty batch gets only onUploadStart.
        this.uploadListAndTimeCallback = callback;
        uploadListAndTimeCallback.onUploadStart();

        if (imageItems == null || imageItems.size() == 0) {
            //如果传入的图片为空，直接返回，不回调接口
            return;
        }
        // Fresh counter, URL list and metrics list; uploadModelList must have at least as many
        // entries as imageItems, matched by index.
        uploadedCount = 0;
        uploadedUrls = new ArrayList<>();
        monitorModels = new ArrayList<>();
        
        for (int i = 0; i < imageItems.size(); i++) {
            // One record per image holds sizes before and after compression, image type, size
            // bucket, ratio and compression time, and later the upload outcome.
            MonitorModel monitorMap = new MonitorModel();
            //压缩开始时间
            long compressBeginTime = SystemClock.elapsedRealtime();
            String photoPath = imageItems.get(i).getImagePath();
            // Byte size of the original file, taken before any compression.
            long compressBeforeSize = new File(photoPath).length();
            monitorMap.setCompressBeforeSize(compressBeforeSize);
            // GIFs skip compression and upload as they are, so their before and after sizes match.
            if (!imageItems.get(i).isGif()) {
                photoPath = EditPhotoUtils.compressedSizeImagePath(imageItems.get(i).getImagePath());
            }
            //监控字段：图片类型、图片大小分段、压缩比例
            monitorMap.setImageType(EditPhotoUtils.getImageState(photoPath) == CameraModel.ImageStyle.GIF ? "gif" : "jpg");
            monitorMap.setImageSizeSection(EditPhotoUtils.setImageSizeCategory(new File(photoPath)));
            //压缩之后的大小
            long compressAfterSize = new File(photoPath).length();
            //设置压缩后的size
            monitorMap.setCompressAfterSize(new File(photoPath).length());
            monitorMap.setCompressScale(EditPhotoUtils.setImageCompressScale(compressBeforeSize, compressAfterSize));
            //设置压缩耗时
            monitorMap.setCompressTime(SystemClock.elapsedRealtime() - compressBeginTime);
            // compressBeginTime is passed as the start, so the total time reported on completion
            // covers compression as well as the request.
            commonUploadForNewVarieties(imageItems, new File(photoPath), uploadModelList.get(i).getCameraModel(), compressBeginTime, monitorMap, callback);

        }
    }

    public void commonUploadForNewVarieties(final List<ImageItem> imageItems, File photoFile, CameraModel cameraModel, long startTime, MonitorModel monitorMap, ManagerUploadListAndTimeCallback callback) {
        Log.e("test", "上传开始" + photoFile.getAbsolutePath());
        // Separate start for the request alone, so interfaceTime excludes compression.
        long interfaceStartTime = SystemClock.elapsedRealtime();
        NetInterface.uploadWithPhoto(photoFile, new StringPizzaCallback() {
            @Override
            public void onRequestSuccess(int code, String desc, String data) {


                // E.g. compression starts at 1000 ms, the request at 1300 ms and the response
                // comes at 2100 ms: time is 1100 and interfaceTime 800.
                long currentTime = SystemClock.elapsedRealtime();
                long costTime = currentTime - startTime;
                long interfaceTime = currentTime - interfaceStartTime;
                monitorMap.setTime(costTime);
                monitorMap.setInterfaceTime(interfaceTime);
                monitorMap.setSuccess(1);

                // Speed is bytes per millisecond of total time: 220000 bytes over 1100 ms gives
                // 200.0; the size check skips it for empty files.
                if (monitorMap.getCompressAfterSize() > 0) {
                    monitorMap.setUploadSpeed((float) monitorMap.getCompressAfterSize() / costTime);
                }
                // Metrics are appended in completion order to the shared list that the batch end
                // hands to the listener.
                monitorModels.add(monitorMap);
                Trackers.traceBuilder("goodsUploadImageLog_custom")
                        .field("time", costTime)
                        .field("interfaceTime", interfaceTime)
                        .field("compressTime", monitorMap.getCompressTime())
                        .field("compressBeforeSize", monitorMap.getCompressBeforeSize())
                        .field("compressAfterSize", monitorMap.getCompressAfterSize())
                        .field("success", 1)
                        .field("uploadSpeed", monitorMap.getUploadSpeed())
                        .tag("brand", Build.BRAND)
                        .tag("model", Build.MODEL)
                        .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                        .tag("imageType", monitorMap.getImageType())
                        .tag("imageSizeSection", monitorMap.getImageSizeSection())
                        .tag("compressScale", monitorMap.getCompressScale())
                        .log();
                // Success is recorded with flag 1 and no detail map; the failure paths send 0 with
                // a map of the same metrics.
                AnswersUtil.recordGoodsUploadImageBuried(1L, null);
                Log.e("test", "上传一张成功" + data);
                // The response string becomes the model's upload path and the collected URL.
                cameraModel.setUploadPath(data);
                uploadedUrls.add(data);
                onNewVarietyItemUploaded(imageItems, monitorModels);
            }

            @Override
            public void onRequestFailure(int code, String message, String data) {
                // A failed response still counts toward the batch, with success 0 and the server
                // message attached to the metrics.
                super.onRequestFailure(code, message, data);
                long currentTime = SystemClock.elapsedRealtime();
                long interfaceTime = currentTime - interfaceStartTime;
                long costTime = currentTime - startTime;

                monitorMap.setTime(costTime);
                monitorMap.setSuccess(0);

                if (monitorMap.getCompressAfterSize() > 0) {
                    monitorMap.setUploadSpeed((float) monitorMap.getCompressAfterSize() / costTime);
                }

                monitorMap.setMessage(message);

                monitorModels.add(monitorMap);

                Trackers.traceBuilder("goodsUploadImageLog_custom")
                        .field("time", costTime)
                        .field("interfaceTime", interfaceTime)
                        .field("compressTime", monitorMap.getCompressTime())
                        .field("compressBeforeSize", monitorMap.getCompressBeforeSize())
                        .field("compressAfterSize", monitorMap.getCompressAfterSize())
                        .field("success", 0)
                        .field("uploadSpeed", monitorMap.getUploadSpeed())
                        .tag("brand", Build.BRAND)
                        .tag("model", Build.MODEL)
                        .tag("message", message)
                        .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                        .tag("imageType", monitorMap.getImageType())
                        .tag("imageSizeSection", monitorMap.getImageSizeSection())
                        .tag("compressScale", monitorMap.getCompressScale())
                        .log();

                // For failed uploads the same values also go to the analytics helper as a map.
                HashMap<String, Object> map = new HashMap<>();
                map.put("compressBeforeSize", monitorMap.getCompressBeforeSize());
                map.put("compressAfterSize", monitorMap.getCompressAfterSize());
                map.put("time", costTime);
                map.put("interfaceTime", interfaceTime);
                map.put("compressTime", monitorMap.getCompressTime());
                map.put("uploadSpeed", monitorMap.getUploadSpeed());
                map.put("brand", Build.BRAND);
                map.put("model", Build.MODEL);
                map.put("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()));
                map.put("message", message);
                map.put("imageType", monitorMap.getImageType());
                map.put("imageSizeSection", monitorMap.getImageSizeSection());
                map.put("compressScale", monitorMap.getCompressScale());
                AnswersUtil.recordGoodsUploadImageBuried(0L, map);
                AlertMessage.show("图片上传失败");
                // Counting the failure keeps the batch end from waiting on this image.
                onNewVarietyItemUploaded(imageItems, monitorModels);
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                // Transport failures, with no HTTP response, take the same failure path and use
                // the exception message as the message.
                super.onCallFailure(call, e);
                long currentTime = SystemClock.elapsedRealtime();
                long interfaceTime = currentTime - interfaceStartTime;
                long costTime = currentTime - startTime;

                monitorMap.setTime(costTime);
                monitorMap.setSuccess(0);

                if (monitorMap.getCompressAfterSize() > 0) {
                    monitorMap.setUploadSpeed((float) monitorMap.getCompressAfterSize() / costTime);
                }

                monitorMap.setMessage(e.getMessage());

                monitorModels.add(monitorMap);
                Trackers.traceBuilder("goodsUploadImageLog_custom")
                        .field("time", costTime)
                        .field("interfaceTime", interfaceTime)
                        .field("compressTime", monitorMap.getCompressTime())
                        .field("compressBeforeSize", monitorMap.getCompressBeforeSize())
                        .field("compressAfterSize", monitorMap.getCompressAfterSize())
                        .field("success", 0)
                        .field("uploadSpeed", monitorMap.getUploadSpeed())
                        .tag("brand", Build.BRAND)
                        .tag("model", Build.MODEL)
                        .tag("message", e.getMessage())
                        .tag("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()))
                        .tag("imageType", monitorMap.getImageType())
                        .tag("imageSizeSection", monitorMap.getImageSizeSection())
                        .tag("compressScale", monitorMap.getCompressScale())
                        .log();

                HashMap<String, Object> map = new HashMap<>();
                map.put("compressBeforeSize", monitorMap.getCompressBeforeSize());
                map.put("compressAfterSize", monitorMap.getCompressAfterSize());
                map.put("time", costTime);
                map.put("interfaceTime", interfaceTime);
                map.put("compressTime", monitorMap.getCompressTime());
                map.put("uploadSpeed", monitorMap.getUploadSpeed());
                map.put("brand", Build.BRAND);
                map.put("model", Build.MODEL);
                map.put("networkState", NetWorkUtils.getNetworkType(AppUtils.getApplicationContext()));
                map.put("message", e.getMessage());
                map.put("imageType", monitorMap.getImageType());
                map.put("imageSizeSection", monitorMap.getImageSizeSection());
                map.put("compressScale", monitorMap.getCompressScale());
                AnswersUtil.recordGoodsUploadImageBuried(0L, map);
                AlertMessage.show("图片上传失败");
                // Counts this image as done like the other two outcomes, so the batch end fires
                // once every image has finished.
                onNewVarietyItemUploaded(imageItems, monitorModels);
            }
        });
    }

}
