/*
 * Gathers the face images and optional dazzle video from a finished liveness result, turns each
 * into an upload task, and runs them all with the session's upload token. onBusinessStart reads
 * the business, biometrics and upload-result parts of the BusinessContext and builds the task list
 * in a fixed order: quality image, action images, original image, global and local images, then
 * video. It then wires every task to one shared remaining counter, one shared state array and one
 * callback before starting any of them. The callback logs a finish track entry with the elapsed
 * time and reports to the listener through the UploadResult taken from the context. uploadImages
 * repeats the same flow from explicit arguments.
 */
package com.alibaba.security.realidentity.biz.upload;

import android.content.Context;

import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABActionResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABImageResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.biz.BusinessContext;
import com.alibaba.security.realidentity.biz.base.BaseBusiness;
import com.alibaba.security.realidentity.biz.base.chain.BusinessType;
import com.alibaba.security.realidentity.biz.biometrics.BiometricsBucketParams;
import com.alibaba.security.realidentity.biz.bucket.BucketParams;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.biz.start.BusinessParams;
import com.alibaba.security.realidentity.biz.start.UploadToken;
import com.alibaba.security.realidentity.service.track.model.CommonTrackResult;
import com.alibaba.security.realidentity.service.track.model.TrackLog;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicIntegerArray;

/**
 * A business step that is not retryable and has empty bucket hooks; everything it needs per run
 * comes from the BusinessContext passed to onBusinessStart.
 */
public final class UploadFileBusiness extends BaseBusiness {
    /**
     * 上传炫彩视频时传入的业务标识
     */
    private static final String DEFAULT_TAG = "10";

    public UploadFileBusiness(Context context, RPBizConfig configParams, BiometricsContext
        biometricsContext) {
        super(context, configParams, biometricsContext);
    }

    /**
     * 获取当前业务的类型
     *
     * @return 业务类型，不会为null
     */
    @Override
    public final BusinessType getBusinessType() {
        return BusinessType.UPLOADFILE;
    }

    /**
     * 收集活体结果中的图片和视频，并发上传，全部结束后回调监听
     */
    @Override
    public final void onBusinessStart(BusinessContext context, final BusinessListener listener) {
        BusinessParams businessParams = context.businessParams;
        final BiometricsBucketParams params = context.biometricsParams;
        final UploadResult result = context.uploadResult;
        // The start log is recorded before any task is built, so it appears even when the result
        // yields no files.
        recordTrackLog(TrackLog.createBioMonitorUploadStartLog());
        ALBiometricsResult biometricsResult = params.biometricsResult;
        ABImageResult qualityImage = biometricsResult.getQualityImage();
        // Tasks are appended in this order, and that order becomes each task's index below; a null
        // image leaves its slot out, so indices stay contiguous.
        final List<UploadFileTask> list = new ArrayList<>();
        if (qualityImage != null) {
            // Each image task uses the same string as field and file name and the token path as
            // destination; the bytes first pass through prepareUploadData with a label and the
            // trace id.
            list.add(createUploadTask("bigImage", "bigImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                qualityImage.getImageBuffer(), "bigImage", traceId)));
        }
        // Action images are sent only when the business parameters ask for them.
        if (businessParams.uploadActionImages) {
            for (int i = 0; i < biometricsResult.getActionList().size(); i++) {
                ABActionResult actionResult = biometricsResult.getActionList().get(i);
                // A null action, or one with no images, is skipped without renumbering: with only
                // actions 0 and 2 usable, the tasks are named action0 and action2.
                if (actionResult == null || actionResult.getImageList().size() <= 0) {
                    continue;
                }

                /*
                选取动作图片列表中的最后一张图片上传
              */
                ABImageResult abImageResult = actionResult.getImageList().get(
                    actionResult.getImageList().size() - 1);
                if (abImageResult == null) {
                    continue;
                }

                // Field and file names use action plus the position, while prepareUploadData gets
                // actionImage plus the position as its label.
                list.add(createUploadTask("action" + i, "action" + i, businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                    abImageResult.getImageBuffer(), "actionImage" + i, traceId)));
            }
        }
        // The original image is likewise sent only on request.
        if (businessParams.uploadOriginImage) {
            ABImageResult originImageResult = biometricsResult.getOriginImage();
            if (originImageResult != null) {
                list.add(createUploadTask("originalImage", "originalImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                    originImageResult.getImageBuffer(), "originalImage", traceId)));
            }
        }

        ABImageResult globalImage = biometricsResult.getGlobalImage();
        if (globalImage != null) {
            list.add(createUploadTask("globalImage", "globalImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                globalImage.getImageBuffer(), "globalImage", traceId)));
        }

        ABImageResult localImage = biometricsResult.getLocalImage();
        if (localImage != null) {
            list.add(createUploadTask("localImage", "localImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                localImage.getImageBuffer(), "localImage", traceId)));
        }

        String dazzleVideoPath = biometricsResult.getDazzleVideoPath();
        // The video task takes the recorded file path and DEFAULT_TAG instead of a buffer, and
        // also receives the whole biometrics result.
        if (dazzleVideoPath != null) {
            list.add(new VideoUploadTask(traceId, configParams, biometricsContext, biometricsResult.getDazzleVideoPath(), DEFAULT_TAG, biometricsResult));
        }
        // The counter starts at the task count, and the state array holds one zero slot per task;
        // both objects are shared by every task. With a quality image, a global image and a video,
        // the count is 3 and the indices run 0, 1, 2.
        final AtomicInteger atomicInteger = new AtomicInteger(list.size());
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(new int[list.size()]);
        // Start time for the elapsed duration logged by either callback.
        final long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        for (UploadFileTask uploadFileTask : list) {
            uploadFileTask.remainingCount = atomicInteger;
            uploadFileTask.resultStates = atomicIntegerArray;
            uploadFileTask.index = i++;
            uploadFileTask.totalCount = list.size();
            // Every task gets its own callback instance, but all of them close over the same list,
            // result and listener.
            uploadFileTask.callback = new BaseUploadTask.UploadCallback() {
                @Override
                public void onSuccess() {
                    recordTrackLog(TrackLog.createBioMonitorUploadFinishLog(new CommonTrackResult(),
                        true, System.currentTimeMillis() - currentTimeMillis));
                    // On success the full task list is stored on the result and the code is set to
                    // 0 before the listener is told.
                    result.uploadTasks = list;
                    result.setResultCode(0);
                    if (listener != null) {
                        // The second listener argument is the negation of isFinal from the
                        // biometrics parameters.
                        listener.onSuccess(result, !params.isFinal);
                    }
                }

                @Override
                public void onError() {
                    recordTrackLog(TrackLog.createBioMonitorUploadFinishLog(new CommonTrackResult(-1,
                        "uploadFile onError"), false, System.currentTimeMillis() - currentTimeMillis));
                    // On failure the list is emptied and never attached to the result, and the
                    // result code becomes -10301.
                    list.clear();
                    result.setResultCode(-10301);
                    if (listener != null) {
                        listener.onFailure(result, !params.isFinal);
                    }
                }
            };
        }
        // Starting happens in a second pass, so no task runs before every task carries the shared
        // counter, state array and callback. If the result produced no files, the list is empty,
        // nothing is executed and the listener is not called from here.
        for (UploadFileTask uploadFileTask : list) {
            // Every task, the video one included, receives the same upload token.
            uploadFileTask.execute(new UploadToken[]{businessParams.uploadToken});
        }
    }

    /**
     * Fixed API names for this step's begin and end.
     */
    @Override
    public final String getBeginApiName() {
        return "uploadApiBegin";
    }

    @Override
    public final String getEndApiName() {
        return "uploadApiEnd";
    }

    /**
     * Both bucket callbacks do nothing; the upload runs entirely from onBusinessStart.
     */
    @Override
    public final void onBucketFinish(BusinessContext context, BucketParams params) {
    }

    @Override
    public final void onBucketReady(BusinessContext context, BucketParams params) {
    }

    /**
     * Fixed business name; the page name, subtype and tag are all empty strings.
     */
    @Override
    public final String getBizName() {
        return "identity";
    }

    @Override
    public final boolean isRetryable() {
        return false;
    }

    @Override
    public final String getPageName() {
        return "";
    }

    /**
     * 与 onBusinessStart 相同的上传流程，但不记录开始日志
     */
    private void uploadImages(final UploadResult result, final BusinessParams businessParams,
                              final BiometricsBucketParams params, final BusinessListener listener) {
        // Reads the biometrics result from the passed parameters rather than from a
        // BusinessContext; the task list, shared counters and callbacks below match
        // onBusinessStart.
        ALBiometricsResult biometricsResult = params.biometricsResult;
        ABImageResult qualityImage = biometricsResult.getQualityImage();
        final List<UploadFileTask> list = new ArrayList<>();
        if (qualityImage != null) {
            list.add(createUploadTask("bigImage", "bigImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                qualityImage.getImageBuffer(), "bigImage", traceId)));
        }
        if (businessParams.uploadActionImages) {
            for (int i = 0; i < biometricsResult.getActionList().size(); i++) {
                ABActionResult actionResult = biometricsResult.getActionList().get(i);
                if (actionResult == null || actionResult.getImageList().size() <= 0) {
                    continue;
                }

                /*
                选取动作图片列表中的最后一张图片上传
              */
                ABImageResult abImageResult = actionResult.getImageList().get(
                    actionResult.getImageList().size() - 1);
                if (abImageResult == null) {
                    continue;
                }

                list.add(createUploadTask("action" + i, "action" + i, businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                    abImageResult.getImageBuffer(), "actionImage" + i, traceId)));
            }
        }
        if (businessParams.uploadOriginImage) {
            ABImageResult originImageResult = biometricsResult.getOriginImage();
            if (originImageResult != null) {
                list.add(createUploadTask("originalImage", "originalImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                    originImageResult.getImageBuffer(), "originalImage", traceId)));
            }
        }

        ABImageResult globalImage = biometricsResult.getGlobalImage();
        if (globalImage != null) {
            list.add(createUploadTask("globalImage", "globalImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                globalImage.getImageBuffer(), "globalImage", traceId)));
        }

        ABImageResult localImage = biometricsResult.getLocalImage();
        if (localImage != null) {
            list.add(createUploadTask("localImage", "localImage", businessParams.uploadToken.path, biometricsContext.prepareUploadData(
                localImage.getImageBuffer(), "localImage", traceId)));
        }

        String dazzleVideoPath = biometricsResult.getDazzleVideoPath();
        if (dazzleVideoPath != null) {
            list.add(new VideoUploadTask(traceId, configParams, biometricsContext, biometricsResult.getDazzleVideoPath(), DEFAULT_TAG, biometricsResult));
        }
        // Same shared counter, state array and index scheme as in onBusinessStart.
        final AtomicInteger atomicInteger = new AtomicInteger(list.size());
        AtomicIntegerArray atomicIntegerArray = new AtomicIntegerArray(new int[list.size()]);
        final long currentTimeMillis = System.currentTimeMillis();
        int i = 0;
        for (UploadFileTask uploadFileTask : list) {
            uploadFileTask.remainingCount = atomicInteger;
            uploadFileTask.resultStates = atomicIntegerArray;
            uploadFileTask.index = i++;
            uploadFileTask.totalCount = list.size();
            uploadFileTask.callback = new BaseUploadTask.UploadCallback() {
                @Override
                public void onSuccess() {
                    recordTrackLog(TrackLog.createBioMonitorUploadFinishLog(new CommonTrackResult(), true,
                        System.currentTimeMillis() - currentTimeMillis));
                    result.uploadTasks = list;
                    result.setResultCode(0);
                    if (listener != null) {
                        listener.onSuccess(result, !params.isFinal);
                    }
                }

                @Override
                public void onError() {
                    recordTrackLog(TrackLog.createBioMonitorUploadFinishLog(new CommonTrackResult(-1,
                        "uploadFile onError"), false, System.currentTimeMillis() - currentTimeMillis));
                    list.clear();
                    result.setResultCode(-10301);
                    if (listener != null) {
                        listener.onFailure(result, !params.isFinal);
                    }
                }
            };
        }
        // Tasks start only after all of them are wired, as above.
        for (UploadFileTask uploadFileTask : list) {
            uploadFileTask.execute(new UploadToken[]{businessParams.uploadToken});
        }
    }

    /**
     * Uses key as the field name and name as the file name, adding this step's context, trace id,
     * config and biometrics context.
     */
    private UploadFileTask createUploadTask(String key, String name, String path, byte[] bytes) {
        return new UploadFileTask(context, traceId, configParams, biometricsContext, key, name, path, bytes);
    }

    @Override
    public final String getSubType() {
        return "";
    }

    @Override
    public final String getBusinessTag() {
        return "";
    }

    @Override
    public final void release() {
    }
}
