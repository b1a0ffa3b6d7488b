/*
 * Uploads a file or a bitmap to an OSS bucket on a pool of three worker threads, and reports
 * start, progress, success and failure to a callback on the Android main thread. upload records a
 * task id and submits uploadSafely, which runs doUpload in order: resolve or compress the file,
 * check its size, build the object key, then block on the SDK's async put until it ends. Temp
 * files are deleted in a finally before success is reported, and any exception becomes a failure
 * callback. pendingTasks is shared by worker threads and cancelAll, and release cancels tasks
 * before shutting down the pool.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.core;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.alibaba.sdk.android.oss.ClientException;
import com.alibaba.sdk.android.oss.OSS;
import com.alibaba.sdk.android.oss.OSSClient;
import com.alibaba.sdk.android.oss.ServiceException;
import com.alibaba.sdk.android.oss.callback.OSSCompletedCallback;
import com.alibaba.sdk.android.oss.callback.OSSProgressCallback;
import com.alibaba.sdk.android.oss.common.auth.OSSStsTokenCredentialProvider;
import com.alibaba.sdk.android.oss.internal.OSSAsyncTask;
import com.alibaba.sdk.android.oss.model.PutObjectRequest;
import com.alibaba.sdk.android.oss.model.PutObjectResult;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.callback.OSSUploadCallback;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.compressor.ImageCompressor;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.config.OSSConfig;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.exception.OSSException;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadRequest;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadResult;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.model.OSSUploadType;
import com.baidu.lbs.xinlingshou.oss.newarchitecture.util.FileUtils;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * OSS上传核心引擎
 * 负责实际的文件上传操作
 */
public class OSSUploadCore {

    /**
     * Used to build the SDK client, to create temp files and to find the cache directory that
     * marks a file as temporary.
     */
    private final Context context;
    private final OSSConfig config;
    private final OSS ossClient;
    private final ImageCompressor imageCompressor;
    /**
     * Three fixed threads, so at most three uploads do their blocking work at once, and later
     * requests wait in the pool's queue.
     */
    private final ExecutorService executor;
    /**
     * Maps task id to SDK task. The value is null from submission until putObject stores the task,
     * so readers must skip nulls. It is synchronized because worker threads and cancelAll touch it
     * at the same time.
     */
    private final Map<String, OSSAsyncTask> pendingTasks;

    /**
     * Credentials and endpoint are read from config once, here, when the client is built.
     */
    public OSSUploadCore(Context context, OSSConfig config) {
        this.context = context;
        this.config = config;
        this.imageCompressor = new ImageCompressor(config);
        this.executor = Executors.newFixedThreadPool(3);
        this.pendingTasks = Collections.synchronizedMap(new HashMap<>());

        // 初始化OSS客户端
        OSSStsTokenCredentialProvider credentialProvider = new OSSStsTokenCredentialProvider(
                config.getAccessKeyId(),
                config.getAccessKeySecret(),
                config.getSecurityToken()
        );

        this.ossClient = new OSSClient(context, config.getEndpoint(), credentialProvider);
    }

    /**
     * 执行上传
     */
    public void upload(final OSSUploadRequest request, final OSSUploadCallback callback) {
        // A null callback is rejected on the caller's thread before any work is queued, because
        // every later step reports through it.
        if (callback == null) {
            throw new IllegalArgumentException("Callback cannot be null");
        }

        final String taskId = generateTaskId();

        // 使用线程池执行上传任务
        pendingTasks.put(taskId, null);
        // The id is recorded before submit, so it is in pendingTasks while still queued. This
        // method returns at once, and outcomes reach the caller only through the callback.
        executor.submit(() -> uploadSafely(request, callback, taskId));
    }

    /**
     * 安全的上传执行
     */
    private void uploadSafely(OSSUploadRequest request,
                              OSSUploadCallback callback,
                              String taskId) {
        // Catches every Exception, including runtime ones from doUpload, and turns it into
        // onFailure. The finally removes the id whether the upload succeeded or failed.
        try {
            doUpload(request, callback, taskId);
        } catch (Exception e) {
            handleError(e, callback);
        } finally {
            pendingTasks.remove(taskId);
        }
    }

    /**
     * 执行实际上传
     */
    private void doUpload(OSSUploadRequest request, OSSUploadCallback callback, String taskId) throws OSSException {
        // Taken before compression, so the reported duration covers compression, key building and
        // transfer.
        long startTime = System.currentTimeMillis();

        // 1. 通知上传开始
        notifyStart(callback);

        // 2. 准备上传文件
        File fileToUpload = resolveUploadFile(request);

        OSSUploadResult result;
        // The finally deletes the temp file even when the size check or the upload throws. It runs
        // after putObject has read file.length() for the result, and before notifySuccess.
        try {
            // 3. 检查文件大小
            checkFileSize(fileToUpload);

            // 4. 构建对象Key
            String objectKey = buildObjectKey(request, fileToUpload);

            // 5. 执行上传
            result = putObject(
                    fileToUpload,
                    objectKey,
                    callback,
                    taskId,
                    startTime
            );
        } finally {
            // 6. 清理临时文件
            deleteTempFile(fileToUpload, request);
        }

        // 7. 通知成功
        notifySuccess(callback, result);
    }

    /**
     * 解析待上传文件
     */
    private File resolveUploadFile(OSSUploadRequest request) throws OSSException {
        // FILE uploads the original unless compression is on. BITMAP is always compressed into a
        // JPEG temp file. Any other type fails with code 1009.
        if (request.getType() == OSSUploadType.FILE) {
            File sourceFile = request.getFile();
            if (!sourceFile.exists()) {
                throw OSSException.fileNotFoundError(sourceFile.getAbsolutePath());
            }

            // 判断是否需要压缩
            if (request.isEnableCompress()) {
                // The compressor's return value, not the source, is what gets size-checked,
                // uploaded and passed to deleteTempFile.
                File tempFile = FileUtils.createTempFile(context, "upload_", ".jpg");
                return imageCompressor.compressFile(sourceFile, tempFile);
            } else {
                // Returned as is; deleteTempFile leaves it in place because this request is FILE
                // without compression.
                return sourceFile;
            }

        } else if (request.getType() == OSSUploadType.BITMAP) {
            // 压缩Bitmap
            File tempFile = FileUtils.createTempFile(context, "upload_", ".jpg");
            return imageCompressor.compressBitmap(request.getBitmap(), tempFile);

        } else {
            throw new OSSException(1009, "Unsupported upload type");
        }
    }

    /**
     * 检查文件大小
     */
    private void checkFileSize(File file) throws OSSException {
        // Only the upper bound is enforced: a file of exactly maxSize bytes passes, and maxSize
        // plus one byte fails.
        long fileSize = file.length();
        long maxSize = config.getMaxFileSize();

        if (fileSize > maxSize) {
            throw OSSException.fileTooLargeError(fileSize, maxSize);
        }
    }

    /**
     * 构建对象Key
     */
    private String buildObjectKey(OSSUploadRequest request, File file) {
        // A non-empty explicit key is used verbatim. An empty string falls through to the
        // generated form.
        if (request.getObjectKey() != null && !request.getObjectKey().isEmpty()) {
            return request.getObjectKey();
        }

        // 构建Key格式：{dir}/{uuid}{扩展名}
        String dir = request.getCustomDir() != null ? request.getCustomDir() : config.getUploadDir();
        // Removing the dashes leaves 32 hex characters. For dir "images" and a file "a.png", the
        // key is images/ followed by those 32 characters and .png.
        String uuid = UUID.randomUUID().toString().replace("-", "");
        String extension = getFileExtension(file);

        return dir + "/" + uuid + extension;
    }

    /**
     * 执行OSS上传
     */
    private OSSUploadResult putObject(File file,
                                      String objectKey,
                                      OSSUploadCallback callback,
                                      String taskId,
                                      long startTime) throws OSSException {
        try {
            // 创建上传请求
            PutObjectRequest putRequest = new PutObjectRequest(
                    config.getBucketName(),
                    objectKey,
                    file.getAbsolutePath()
            );

            // 设置进度回调
            putRequest.setProgressCallback(new OSSProgressCallback<PutObjectRequest>() {
                @Override
                public void onProgress(PutObjectRequest request, long currentSize, long totalSize) {
                    // Multiplying before dividing keeps whole-percent precision, and long math
                    // avoids overflow on large files. For example, 512 of 2048 bytes gives 51200 /
                    // 2048 = 25.
                    int progress = (int) (currentSize * 100 / totalSize);
                    // Called on an SDK thread; notifyProgress moves the call to the main thread.
                    notifyProgress(callback, currentSize, totalSize, progress);
                }
            });

            // 异步上传
            OSSAsyncTask<PutObjectResult> task = ossClient.asyncPutObject(
                    putRequest,
                    new OSSCompletedCallback<PutObjectRequest, PutObjectResult>() {
                        @Override
                        public void onSuccess(PutObjectRequest request, PutObjectResult result) {
                            // 结果由 task.getResult() 同步获取
                        }

                        @Override
                        public void onFailure(PutObjectRequest request, ClientException clientExcepion, ServiceException serviceException) {
                            // 异常由 task.getResult() 抛出
                        }
                    }
            );

            // 保存任务引用
            pendingTasks.put(taskId, task);

            // 等待上传完成
            PutObjectResult result = task.getResult();

            // 构建结果
            long duration = System.currentTimeMillis() - startTime;
            // file.length() is the size of the uploaded, possibly compressed, file rather than the
            // source. The URL is built locally from bucket and endpoint.
            return new OSSUploadResult(
                    objectKey,
                    buildFileUrl(objectKey),
                    result.getETag(),
                    result.getRequestId(),
                    file.length(),
                    duration
            );

        } catch (ClientException | ServiceException e) {
            // SDK exceptions raised by getResult are mapped to 1001 for client-side errors or 1006
            // for service-side errors.
            throw toOSSException(e);
        } catch (Exception e) {
            // Anything else, such as a runtime error inside the SDK, is wrapped with code -1, and
            // the cause is kept.
            throw new OSSException(-1,
                    "Upload failed: " + e.getMessage(), e);
        }
    }

    /**
     * 删除临时文件
     */
    private void deleteTempFile(File file, OSSUploadRequest request) {
        // 只删除临时压缩文件，不删除原始文件
        if (file != null && file.exists()) {
            // 判断是否为临时文件（在缓存目录中）
            if (file.getAbsolutePath().contains(context.getCacheDir().getAbsolutePath())) {
                // Deletes only when the path lies under the cache dir and the request produced a
                // compressed copy. A FILE request without compression is left alone even if its
                // source sits in the cache dir.
                if (request.getType() == OSSUploadType.BITMAP || request.isEnableCompress()) {
                    file.delete();
                }
            }
        }
    }

    /**
     * 构建文件URL
     */
    private String buildFileUrl(String objectKey) {
        return "https://" + config.getBucketName() + "." + config.getEndpoint() + "/" + objectKey;
    }

    /**
     * 获取文件扩展名
     */
    private String getFileExtension(File file) {
        String name = file.getName();
        int lastDot = name.lastIndexOf('.');
        // Keeps the dot, so upload_1.jpg gives .jpg. A name with no dot falls back to .jpg, and a
        // trailing dot, as in "a.", yields just ".".
        return lastDot != -1 ? name.substring(lastDot) : ".jpg";
    }

    /**
     * 将异常转换为OSSException
     */
    private OSSException toOSSException(Exception e) {
        if (e instanceof ClientException) {
            return new OSSException(1001,
                    "Network error: " + e.getMessage(), e);
        } else if (e instanceof ServiceException) {
            ServiceException se = (ServiceException) e;
            // The message combines the service error code with the raw response message.
            return new OSSException(1006,
                    "Server error: " + se.getErrorCode() + " - " + se.getRawMessage(), e);
        } else {
            // putObject passes only ClientException or ServiceException here, so this branch
            // covers other callers only.
            return new OSSException(-1, e.getMessage(), e);
        }
    }

    /**
     * 处理错误
     */
    private void handleError(Exception e, OSSUploadCallback callback) {
        OSSException ossException;

        // OSSException codes and messages pass through unchanged. Other exceptions are reported
        // with code -1 and their own message, which may be null.
        if (e instanceof OSSException) {
            ossException = (OSSException) e;
        } else {
            ossException = new OSSException(-1, e.getMessage(), e);
        }

        notifyFailure(callback, ossException.getErrorCode(), ossException.getMessage());
    }

    /**
     * 生成任务ID
     */
    private String generateTaskId() {
        return UUID.randomUUID().toString();
    }

    /**
     * 取消所有上传
     */
    public void cancelAll() {
        // Iterating a synchronized map's values needs its own monitor held. Otherwise a concurrent
        // put or remove from a worker could throw ConcurrentModificationException.
        synchronized (pendingTasks) {
            for (OSSAsyncTask task : pendingTasks.values()) {
                // Null entries belong to uploads still queued or compressing. They are not
                // cancelled, only dropped from the map by clear.
                if (task != null && !task.isCompleted()) {
                    task.cancel();
                }
            }
            pendingTasks.clear();
        }
    }

    /**
     * 释放资源
     */
    public void release() {
        // shutdown stops new submits, so a later upload call throws RejectedExecutionException.
        // Uploads already queued in the pool still run.
        cancelAll();
        executor.shutdown();
    }

    /**
     * 在主线程中通知开始
     */
    private void notifyStart(final OSSUploadCallback callback) {
        // Posts go to one looper in order, so onStart is queued before any progress or outcome
        // posted later for the same upload.
        postToMainThread(() -> callback.onStart());
    }

    /**
     * 在主线程中通知进度
     */
    private void notifyProgress(final OSSUploadCallback callback, final long currentSize, final long totalSize, final int progress) {
        postToMainThread(() -> callback.onProgress(currentSize, totalSize, progress));
    }

    /**
     * 在主线程中通知成功
     */
    private void notifySuccess(final OSSUploadCallback callback, final OSSUploadResult result) {
        postToMainThread(() -> callback.onSuccess(result));
    }

    /**
     * 在主线程中通知失败
     */
    private void notifyFailure(final OSSUploadCallback callback, final int errorCode, final String errorMessage) {
        postToMainThread(() -> callback.onFailure(errorCode, errorMessage));
    }

    /**
     * 在主线程中执行任务
     */
    private void postToMainThread(Runnable runnable) {
        // A new Handler bound to the main Looper on each call, so this works from any thread,
        // including threads without a Looper of their own.
        new Handler(Looper.getMainLooper()).post(runnable);
    }
}
