/*
 * Uploads local images to an OSS bucket with temporary STS credentials and reports the resulting
 * URLs through CommonUploadCallback. uploadCommonPhotos2OSS signals the start, stores a fresh
 * OssService in the shared ossService field, and then calls uploadImages. uploadImages empties the
 * cache directory and starts one asynchronous put per image. Each put calls onUploadFinish once:
 * with one https URL on success, or with an empty list on failure. A batch of n images therefore
 * produces n finish calls. compressImage scales a picture and re-encodes it as a size-capped JPEG.
 */
package com.baidu.lbs.xinlingshou.eWatcher;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.sdk.android.oss.ClientConfiguration;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.CommonOSSFileSignatureModel;
import com.baidu.lbs.xinlingshou.manager.oss.callback.OSSCallback;
import com.baidu.lbs.xinlingshou.manager.oss.service.OssService;
import com.valravel.ebai.niceuilib.photo.take_photo.ImageItem;
import com.valravel.ebai.util.AppEnvUtils;
import com.valravel.ebai.util.AppUtils;
import com.valravel.ebai.util.FileUtils;

import java.io.BufferedOutputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class EWatcherUploadPhotoManager {
    private static transient IpChange $ipChange;
    /**
     * Assigned by uploadCommonPhotos2OSS just before uploadImages reads it, so each batch replaces
     * the client used by the previous one on the same instance.
     */
    private OssService ossService;

    /**
     * onUploadStart fires once per batch; onUploadFinish fires once per image, with a one-element
     * URL list or an empty list.
     */
    public interface CommonUploadCallback {
        void onUploadFinish(List<String> list);

        void onUploadStart();
    }

    /**
     * Sets connection and socket timeouts of 15000 ms, at most 5 concurrent requests and 2 retries
     * on error. OSSLog.enableLog() turns SDK logging on every time a client is built.
     */
    public OssService initOSS(String endpoint, String bucketName, String accessKeyId, String accessKeySecret, String securityToken) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-46732772")) {
            return (OssService) ipChange.ipc$dispatch("-46732772", new Object[]{this, endpoint, bucketName, accessKeyId, accessKeySecret, securityToken});
        }
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(accessKeyId, accessKeySecret, securityToken);
        ClientConfiguration clientConfiguration = new ClientConfiguration();
        clientConfiguration.setConnectionTimeout(15000);
        clientConfiguration.setSocketTimeout(15000);
        clientConfiguration.setMaxConcurrentRequest(5);
        clientConfiguration.setMaxErrorRetry(2);
        OSSClient ossClient = new OSSClient(AppUtils.getApplicationContext(), endpoint, credentialProvider, clientConfiguration);
        OSSLog.enableLog();
        return new OssService(ossClient, bucketName);
    }

    /**
     * A null or empty list returns with no callback at all, not even onUploadStart. The model must
     * be non-null, since its fields are read to build the client.
     */
    public void uploadCommonPhotos2OSS(List<ImageItem> list, CommonOSSFileSignatureModel commonOSSFileSignatureModel, CommonUploadCallback commonUploadCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1794318501")) {
            ipChange.ipc$dispatch("1794318501", new Object[]{this, list, commonOSSFileSignatureModel, commonUploadCallback});
        } else if (list == null || list.size() == 0) {
        } else {
            if (commonUploadCallback != null) {
                commonUploadCallback.onUploadStart();
            }
            this.ossService = initOSS(commonOSSFileSignatureModel.endpoint, commonOSSFileSignatureModel.bucket, commonOSSFileSignatureModel.accessKeyId, commonOSSFileSignatureModel.accessKeySecret, commonOSSFileSignatureModel.securityToken);
            uploadImages(list, commonOSSFileSignatureModel, commonUploadCallback);
        }
    }

    private void uploadImages(List<ImageItem> list, final CommonOSSFileSignatureModel commonOSSFileSignatureModel, final CommonUploadCallback commonUploadCallback) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-874920599")) {
            ipChange.ipc$dispatch("-874920599", new Object[]{this, list, commonOSSFileSignatureModel, commonUploadCallback});
            return;
        }
        // Empties the shared cache directory first; the loop below recreates the directory if it
        // no longer exists.
        FileUtils.delAllFiles(AppEnvUtils.getCacheFileDir());
        for (int i = 0; i < list.size(); i++) {
            ImageItem imageItem = list.get(i);
            File file = new File(AppEnvUtils.getCacheFileDir());
            if (!file.exists()) {
                file.mkdirs();
            }
            final File imageFile = new File(imageItem.getImagePath());
            String objectKey = "";
            try {
                // The key is dir + "/" + name. With no OSS key on the item, the name is the UUID
                // with dashes removed, upper-cased, plus ".JPEG", for example "d/3F2A...C9.JPEG".
                // With a key, the name is that key, for example "d/a.png". A null model gives an
                // empty dir, so the key starts with "/".
                if (TextUtils.isEmpty(imageItem.getOssObjectKey())) {
                    StringBuilder sb = new StringBuilder();
                    if (commonOSSFileSignatureModel != null) {
                        objectKey = commonOSSFileSignatureModel.dir;
                    }
                    sb.append(objectKey);
                    sb.append("/");
                    sb.append(UUID.randomUUID().toString().replaceAll("-", "").toUpperCase());
                    sb.append(".JPEG");
                    objectKey = sb.toString();
                } else {
                    StringBuilder sb2 = new StringBuilder();
                    if (commonOSSFileSignatureModel != null) {
                        objectKey = commonOSSFileSignatureModel.dir;
                    }
                    sb2.append(objectKey);
                    sb2.append("/");
                    sb2.append(imageItem.getOssObjectKey());
                    objectKey = sb2.toString();
                }
                // Copied into a final local so the callback can build the URL from exactly this
                // key.
                final String uploadKey = objectKey;
                Log.e("EWatcher---------------", "图片：" + uploadKey + "开始上传");
                // Only starting the put is inside the try. Failures reported later arrive through
                // uploadFailed, not the catch.
                this.ossService.asyncPutImage(uploadKey, imageFile.getAbsolutePath(), new OSSCallback(uploadKey, new OSSCallback.UploadCallback() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.manager.oss.callback.OSSCallback.UploadCallback
                    public void uploadComlete(String uploadedKey) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-93107700")) {
                            ipChange2.ipc$dispatch("-93107700", new Object[]{this, uploadedKey});
                            return;
                        }
                        ArrayList arrayList = new ArrayList();
                        if (commonOSSFileSignatureModel != null) {
                            arrayList.add("https://" + commonOSSFileSignatureModel.bucket + "." + commonOSSFileSignatureModel.endpoint + "/" + uploadKey);
                        }
                        CommonUploadCallback commonUploadCallback2 = commonUploadCallback;
                        if (commonUploadCallback2 != null) {
                            commonUploadCallback2.onUploadFinish(arrayList);
                        }
                    }

                    @Override // com.baidu.lbs.xinlingshou.manager.oss.callback.OSSCallback.UploadCallback
                    public void uploadFailed(String failedKey) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "1655001354")) {
                            ipChange2.ipc$dispatch("1655001354", new Object[]{this, failedKey});
                            return;
                        }
                        CommonUploadCallback commonUploadCallback2 = commonUploadCallback;
                        if (commonUploadCallback2 != null) {
                            // Failure is signalled only as an empty list; failedKey is not passed
                            // on.
                            commonUploadCallback2.onUploadFinish(new ArrayList());
                        }
                    }
                }));
            } catch (Exception e) {
                // A failure to start one put reports an empty list for that image, and the loop
                // goes on with the next one.
                e.printStackTrace();
                Log.e("EWatcher---------------", objectKey + "上传失败：" + e.getMessage());
                if (commonUploadCallback != null) {
                    commonUploadCallback.onUploadFinish(new ArrayList());
                }
            }
        }
    }

    /**
     * Writes a JPEG copy of source to target, scaled so that roughly 720x1280 fits and sized to about
     * 500 KB.
     */
    private void compressImage(File source, File target) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1081971434")) {
            ipChange.ipc$dispatch("1081971434", new Object[]{this, source, target});
            return;
        }
        // The first decode reads only the bounds. The ratios are width/720 and height/1280 by
        // integer division, and the smaller becomes inSampleSize; for example, 3000x4000 gives
        // min(4, 3) = 3.
        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        int width = options.outWidth;
        int widthRatio = width / 720;
        int sampleSize = options.outHeight / 1280;
        options.inJustDecodeBounds = false;
        if (widthRatio < sampleSize) {
            sampleSize = widthRatio;
        }
        int ceil = (int) Math.ceil(sampleSize);
        options.inSampleSize = ceil;
        Bitmap bitmap = BitmapFactory.decodeFile(source.getAbsolutePath(), options);
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        int quality = 90;
        // Starts at quality 90 and lowers it by 10 while the output exceeds 500 KB. A KB counts as
        // 1000 bytes under integer division, so up to 500999 bytes pass.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, byteArrayOutputStream);
        while (true) {
            if (byteArrayOutputStream.toByteArray().length / 1000 <= 500) {
                break;
            }
            byteArrayOutputStream.reset();
            quality -= 10;
            bitmap.compress(Bitmap.CompressFormat.JPEG, quality, byteArrayOutputStream);
        }
        try {
            BufferedOutputStream bufferedOutputStream = null;
            try {
                BitmapFactory.decodeByteArray(byteArrayOutputStream.toByteArray(), 0, byteArrayOutputStream.size());
                // On a write failure the stream is closed before the exception is rethrown, and
                // the finally block recycles the bitmap in every case.
                bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(target));
                bufferedOutputStream.write(byteArrayOutputStream.toByteArray());
                bufferedOutputStream.close();
            } catch (Exception e) {
                if (bufferedOutputStream != null) {
                    bufferedOutputStream.close();
                }
                throw e;
            }
        } finally {
            bitmap.recycle();
        }
    }
}
