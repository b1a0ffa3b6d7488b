/*
 * Uploads one local file to an OSS bucket and reports the outcome through an OSSCallback. The
 * client and bucket name are set in the constructor and can be swapped later with initOss and
 * setBucketName. asyncPutImage first checks the object key and the file path, then builds a
 * PutObjectRequest with CRC64 checking. It hands that request to the client's asyncPutObject and
 * maps the SDK's success or failure callback to uploadComplete or uploadFail.
 */
package com.baidu.lbs.xinlingshou.manager.oss.service;

import android.util.Log;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.OSSLog;
import com.alibaba.sdk.android.oss.model.OSSRequest;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.lbs.xinlingshou.manager.oss.callback.OSSCallback;

import java.io.File;

public class OssService {
    /**
     * Public and replaceable through initOss; each upload uses whatever client is set when
     * asyncPutImage is called.
     */
    public OSS mOss;
    private static String RESUMABLE_OBJECT = "resumableObject";
    /**
     * Read only when a PutObjectRequest is built, so setBucketName changes later uploads, not ones
     * already started.
     */
    private String bucketName;

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public OssService(OSS ossClient, String bucketName) {
        this.mOss = ossClient;
        this.bucketName = bucketName;
    } 

    public void initOss(OSS ossClient) {
        this.mOss = ossClient;
    }

    /**
     * Returns at once; each path ends in a single call to uploadComplete or uploadFail on
     * ossCallback, either directly on bad input or later from the SDK's completion callback.
     */
    public void asyncPutImage(String objectKey, String localFile, final OSSCallback ossCallback) {
        // Taken before validation, so the logged cost covers the whole call; for example 2500 ms
        // elapsed is logged as 2.5 seconds.
        final long upload_start = System.currentTimeMillis();
        OSSLog.logDebug("upload start");
        // A null objectKey throws NullPointerException here. An empty key reports uploadFail to
        // ossCallback and returns. The missing-file check below behaves the same way.
        if (objectKey.equals("")) {
            Log.w("AsyncPutImage", "ObjectNull");
            ossCallback.uploadFail("ObjectNull");
            return;
        }

        // A null localFile makes the File constructor throw NullPointerException before any
        // callback is called.
        File file = new File(localFile);
        if (!file.exists()) {
            Log.w("AsyncPutImage", "FileNotExist");
            Log.w("LocalFile", localFile);
            ossCallback.uploadFail("FileNotExist");
            return;
        }

        OSSLog.logDebug("create PutObjectRequest ");
        // The request carries the path string rather than the File, so the SDK reads the file
        // itself when the upload runs.
        PutObjectRequest put = new PutObjectRequest(bucketName, objectKey, localFile);

        // Enable CRC64 checksum verification
        put.setCRC64(OSSRequest.CRC64Config.YES);

        put.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
            @Override
            public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {

            }
        });

        OSSLog.logDebug(" asyncPutObject ");
        mOss.asyncPutObject(put, new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
            @Override
            public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                Log.d("PutObject", "UploadSuccess");
                Log.d("ETag", result.getETag());
                Log.d("RequestId", result.getRequestId());
                OSSLog.logDebug("upload cost: " + (System.currentTimeMillis() - upload_start) / 1000f);
                ossCallback.uploadComplete();
            }

            @Override
            public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                // Stays empty if neither exception is set; when both are set, the service
                // exception's text wins because it is assigned last.
                String errorMsg = "";
                if (clientExcepion != null) {
                    clientExcepion.printStackTrace();
                    errorMsg = clientExcepion.toString();
                }

                if (serviceException != null) {
                    Log.e("ErrorCode", serviceException.getErrorCode());
                    Log.e("RequestId", serviceException.getRequestId());
                    Log.e("HostId", serviceException.getHostId());
                    Log.e("RawMessage", serviceException.getRawMessage());
                    errorMsg = serviceException.toString();
                }
                ossCallback.uploadFail(errorMsg);
            }
        });
    }
}
