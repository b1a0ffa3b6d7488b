/*
 * Controls a live detection run: start, stop, retry and destroy drive a DetectStateMachine and
 * toggle the running flag that gates each camera frame. processFrame drops frames while stopped,
 * sets up the native detector on the first detectable frame using that frame's size and rotation,
 * runs native detection, unpacks the output into a DetectResult and passes it or an error code to
 * the ActionDetector. Every frame that passes the first gates is then handed to the session's
 * captureImage, with swapped dimensions for detected portrait frames. The state machine receives
 * this controller as its callback, and onFinish stops further frames.
 */
package com.alibaba.security.realidentity.algo.wrapper;

import android.content.Context;
import android.graphics.Rect;
import android.util.Base64;

import com.alibaba.security.common.json.JsonUtils2;
import com.alibaba.security.realidentity.algo.wrapper.action.ActionDetector;
import com.alibaba.security.realidentity.algo.wrapper.entity.ABDetectPhase;
import com.alibaba.security.realidentity.algo.wrapper.entity.DetectResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.BiometricsTypes;
import com.alibaba.security.realidentity.algo.wrapper.flow.DetectStateMachine;
import com.alibaba.security.realidentity.algo.wrapper.flow.core.BaseStateMachine;
import com.alibaba.security.realidentity.algo.wrapper.options.BiometricsOptions;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.service.track.model.TrackLog;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.util.HashMap;

public class DetectController implements BiometricsCallback {
    /**
     * log tag
     */
    private static final String TAG = DetectController.class.getSimpleName();

    /**
     * Supplies the biometrics type, token values, native tuning values and degrade switches used
     * during setup and logging.
     */
    public RPBizConfig bizConfig;

    /**
     * context
     */
    private Context context = null;

    private BiometricsContext biometricsContext;

    /**
     * state machine
     */
    public DetectStateMachine stateMachine = null;

    /**
     * 是否正在检测中
     */
    public boolean running = false;

    /**
     * 是否已发送ALGO_START埋点
     */
    private boolean startLogSent;

    public DetectController(Context context, RPBizConfig bizConfig, BiometricsContext biometricsContext,
                            BiometricsOptions biometricsOptions) {
        // The state machine is built at once, so stop, retry and destroy can rely on it being set.
        initialize(context, bizConfig, biometricsContext, biometricsOptions);
    }

    /**
     * initialize
     */
    private void initialize(final Context context, RPBizConfig bizConfig, BiometricsContext biometricsContext,
                            BiometricsOptions biometricsOptions) {
        this.context = context;
        this.bizConfig = bizConfig;
        this.biometricsContext = biometricsContext;
        // Passing this as the callback lets the state machine end the run through onFinish.
        stateMachine = new DetectStateMachine(context, this, bizConfig, biometricsContext, biometricsOptions);
    }

    /**
     * get Context
     */
    private Context getContext() {
        return context;
    }

    /**
     * getBizConfig
     */
    private RPBizConfig getBizConfig() {
        return bizConfig;
    }

    /**
     * process
     */
    private void processFrame(byte[] data, int width, int height, int degree) {
        // Frames are dropped without capture while stopped or before the state machine has
        // started.
        if (!running) {
            return;
        }
        DetectStateMachine stateMachine = this.stateMachine;
        if (!stateMachine.started) {
            return;
        }
        if (data == null) {
            // A null frame is reported with an error code and also not captured.
            stateMachine.eventLogger.reportError(-10106);
            return;
        }
        // frames in the first 200 ms and after the finish phase are passed on without detection
        boolean detectable = System.currentTimeMillis() - stateMachine.session.getResult().getBeginTime() > 200L
                && stateMachine.phase.getValue() < ABDetectPhase.FINISH.getValue();
        // Example: with a begin time of 1000 ms, a frame at 1150 ms is not detected (150 is not
        // over 200), but it is still captured below; phases compare by their enum values.
        if (detectable) {
            ActionDetector actionDetector = stateMachine.actionDetector;
            // No detection runs unless the action detector is active; the frame still goes to
            // capture.
            if (actionDetector.active) {
                BiometricDetector detector = actionDetector.detector;
                boolean initialized = true;
                // Native setup is lazy: it runs on a detectable frame whenever the native side
                // reports not enabled, using that frame's width, height and degree.
                if (!actionDetector.detector.jni.isEnabled()) {
                    detector.setParameter(1, 0.1F);
                    detector.setParameter(2, 0.1F);
                    detector.setParameter(3, 0.9F);
                    detector.setParameter(4, 0.8F);
                    // Key 26 is set only in less-image mode, and keys 39 and 40 only when the
                    // configured value is not negative, so a negative value skips the call.
                    if (actionDetector.bizConfig.getBiometricsConfig().isLessImageMode()) {
                        detector.setParameter(26, actionDetector.bizConfig.getBiometricsConfig().getBigImageSize());
                    }
                    detector.setParameter(37, actionDetector.bizConfig.getBiometricsConfig().isDetectWrongAction() ? 1.0F : 0.0F);
                    detector.setParameter(38, actionDetector.bizConfig.getBiometricsConfig().isDetectOcclusion() ? 1.0F : 0.0F);
                    if (actionDetector.bizConfig.getBiometricsConfig().getBgDetectTimeIntervals() >= 0) {
                        detector.setParameter(39, actionDetector.bizConfig.getBiometricsConfig().getBgDetectTimeIntervals());
                    }
                    if (actionDetector.bizConfig.getBiometricsConfig().getBgDetectColorThreshold() >= 0) {
                        detector.setParameter(40, actionDetector.bizConfig.getBiometricsConfig().getBgDetectColorThreshold());
                    }
                    // Model paths are plain concatenation, so modelDir must already end with a
                    // path separator.
                    String fdModelPath = actionDetector.modelDir + "fdmodel.bin";
                    String ldModelPath = actionDetector.modelDir + "ldmodel.bin";
                    String ldClassifierPath = actionDetector.modelDir + "ldClassifier.bin";
                    String faceContinuityPath = actionDetector.modelDir + "faceContinuity.bin";
                    String secToken = actionDetector.bizConfig.getBiometricsConfig().getSecToken();
                    int biometricsType = actionDetector.bizConfig.getBiometricsType();
                    int init = detector.jni.init(width, height, degree, fdModelPath, ldModelPath, ldClassifierPath,
                            faceContinuityPath, secToken, biometricsType);
                    // The init parameters, the token and the result code are reported under CODE_8
                    // whether init succeeded or not.
                    HashMap<String, Object> map = new HashMap<>();
                    map.put("width", width);
                    map.put("height", height);
                    map.put("rotation", degree);
                    map.put("fdPath", actionDetector.modelDir + "fdmodel.bin");
                    map.put("ldPath", actionDetector.modelDir + "ldmodel.bin");
                    map.put("ldClaPath", actionDetector.modelDir + "ldClassifier.bin");
                    map.put("fcPath", actionDetector.modelDir + "faceContinuity.bin");
                    map.put("errorCode", init);
                    map.put("verifyToken", actionDetector.bizConfig.getBiometricsConfig().getSecToken());
                    AlgoReporter.getInstance().report(AlgoReporter.CODE_8, map);
                    // On failure the map goes out as JSON with error -10201 and this frame is not
                    // detected; a later detectable frame comes back here while the native side
                    // stays disabled.
                    if (init != 0) {
                        actionDetector.onError(-10201, JsonUtils2.toJson((Object) map));
                        initialized = false;
                    } else {
                        actionDetector.width = width;
                        actionDetector.height = height;
                        actionDetector.rotation = degree;
                        // The size and rotation used for init are stored for the change check
                        // below, and the current detect type is applied with isOpen false.
                        actionDetector.changeDetectType(actionDetector.detectType, false);
                    }
                }
                if (initialized) {
                    // the algorithm was set up for another frame size or rotation
                    if (actionDetector.detector.jni.isEnabled() && (width != actionDetector.width
                            || height != actionDetector.height || degree != actionDetector.rotation)) {
                        actionDetector.detector.release();
                    }
                    if (actionDetector.detector.jni.isEnabled()) {
                        BaseStateMachine owner = actionDetector.stateMachine;
                        // The listener is registered once per state machine; destroy unregisters
                        // it and clears the flag.
                        if (!owner.registered) {
                            owner.registered = true;
                            BaseStateMachine.registry.register(owner.eventListener);
                        }
                        DetectResult result = new DetectResult();
                        // detectParam is fed in as the second input float; the first keeps its
                        // DetectResult default.
                        result.inputValue1 = actionDetector.detectParam;
                        BiometricDetector frameDetector = actionDetector.detector;
                        String umidToken = actionDetector.bizConfig.getBasicsConfig().getUmidToken();
                        boolean[] results = new boolean[9];
                        float[] scores = new float[88];
                        int[] intInfos = new int[50];
                        long[] longInfos = new long[1];
                        byte[][] pics = new byte[8][];
                        byte[][] strs = new byte[4][];
                        scores[0] = result.inputValue0;
                        scores[1] = result.inputValue1;
                        // The UMID token fills the extra-info argument of the native call.
                        int ret = frameDetector.jni.doDetectJni(data, results, scores, intInfos, longInfos, pics, strs,
                                String.valueOf(System.currentTimeMillis()), umidToken);
                        // The slots are unpacked with the same layout as
                        // BiometricDetector.doDetect.
                        if (ret == 0) {
                            result.detected = results[0];
                            result.flag1 = results[1];
                            result.flag2 = results[2];
                            result.flag3 = results[3];
                            result.flag4 = results[4];
                            result.flag5 = results[5];
                            result.flag6 = results[6];
                            result.flag7 = results[7];
                            result.flag8 = results[8];
                            System.arraycopy(scores, 0, result.keyPoints, 0, 36);
                            result.score36 = scores[36];
                            result.score37 = scores[37];
                            result.score38 = scores[38];
                            result.score39 = scores[39];
                            result.score40 = scores[40];
                            result.score41 = scores[41];
                            result.score42 = scores[42];
                            result.score43 = scores[43];
                            result.score44 = scores[44];
                            result.score45 = scores[45];
                            result.score46 = scores[46];
                            result.score51 = scores[51];
                            result.frameTimestamp = longInfos[0];
                            result.info0 = intInfos[0];
                            result.info1 = intInfos[1];
                            result.info2 = intInfos[2];
                            result.info3 = intInfos[3];
                            result.info4 = intInfos[4];
                            result.info5 = intInfos[5];
                            result.info6 = intInfos[6];
                            result.info7 = intInfos[7];
                            result.info8 = intInfos[8];
                            result.info9 = intInfos[9];
                            result.info10 = intInfos[10];
                            // Slots 25 to 28 are x, y, width and height; 10, 20, 100, 120 gives
                            // Rect(10, 20, 110, 140).
                            result.faceRect = new Rect(intInfos[25], intInfos[26], intInfos[25] + intInfos[27],
                                    intInfos[26] + intInfos[28]);
                            result.info11 = intInfos[11];
                            result.info12 = intInfos[12];
                            if (pics[0] != null) {
                                result.bestImage = pics[0];
                                result.bestImageWidth = intInfos[13];
                                result.bestImageHeight = intInfos[14];
                                result.bestFaceX = intInfos[19];
                                result.bestFaceY = intInfos[20];
                                result.bestFaceWidth = intInfos[21];
                                result.bestFaceHeight = intInfos[22];
                                System.arraycopy(scores, 52, result.imageKeyPoints, 0, 36);
                            }
                            // Both pair images must be present; one alone is dropped.
                            if (pics[1] != null && pics[2] != null) {
                                result.imagePair = new byte[2][];
                                result.imagePair[0] = pics[1];
                                result.imagePair[1] = pics[2];
                                result.imagePairWidth = intInfos[15];
                                result.imagePairHeight = intInfos[16];
                            }
                            if (pics[3] != null) {
                                result.image3 = pics[3];
                                result.image3Width = intInfos[17];
                                result.image3Height = intInfos[18];
                            }
                            if (pics[4] != null) {
                                result.image4 = pics[4];
                                result.image4Width = intInfos[17];
                                result.image4Height = intInfos[18];
                            }
                            if (pics[5] != null) {
                                result.image5 = pics[5];
                                result.image5Width = intInfos[23];
                                result.image5Height = intInfos[24];
                            }
                            if (strs[0] != null) {
                                result.text0 = new String(strs[0]);
                            }
                            result.info39 = intInfos[39];
                            result.info40 = intInfos[40];
                            result.info41 = intInfos[41];
                            result.info42 = intInfos[42];
                            result.image6 = pics[6];
                            result.image7 = pics[7];
                            result.info43 = intInfos[43];
                            result.info44 = intInfos[44];
                            result.info45 = intInfos[45];
                            if (strs[1] != null) {
                                result.text1 = new String(strs[1]);
                            }
                            if (strs[2] != null) {
                                result.text2 = new String(strs[2]);
                            }
                            if (strs[3] != null) {
                                result.text3Base64 = Base64.encodeToString(strs[3], Base64.NO_WRAP);
                            }
                        }
                        // A nonzero code is reported as -10203 with the code and the result text,
                        // and a zero code hands the frame and result on.
                        if (ret != 0) {
                            actionDetector.onError(-10203, ret + " " + result.toString());
                        } else {
                            actionDetector.onDetectResult(data, width, height, degree, result);
                        }
                    } else {
                        // The native side is not enabled here, which also covers a release just
                        // above for a changed frame size.
                        actionDetector.onError(-10202, "");
                    }
                }
            }
        }
        // detected portrait frames are passed on upright
        int outputDegree = degree;
        // Only the reported dimensions and degree change; data is passed as is. For example a
        // detectable 640x480 frame at 90 is captured as 480x640 at 0, while a non-detectable one
        // keeps 640x480 at 90.
        if (detectable && (degree == 90 || degree == 270)) {
            int swap = height;
            height = width;
            width = swap;
            outputDegree = 0;
        }
        // Frames reach this point whether detection was skipped, failed or succeeded.
        stateMachine.session.captureImage(data, width, height, outputDegree);
    }

    /**
     * start
     */
    public final void start() {
        // Calling start while already running does nothing.
        if (running) {
            return;
        }
        // The start track log goes out at most once per controller, and the flag is shared with
        // retry.
        if (!startLogSent) {
            sendTrackLog(TrackLog.createBioMonitorAlgoStartLog(buildStartLogJson()));
            startLogSent = true;
        }

        stateMachine.start();

        // running is set only after the state machine starts, so frames arriving during start are
        // dropped.
        running = true;
    }

    private String buildStartLogJson() {
        HashMap<String, String> map = new HashMap<>();
        // The type label comes from the biometrics type; the switch value from the degrade config.
        map.put("detectType", BiometricsTypes.isColorful(bizConfig.getBiometricsType()) ? "colorful" : "action");
        map.put("wukongSwitch", String.valueOf(bizConfig.getDegradeConfig().isWukongEnabled()));
        return JsonUtils2.toJson((Object) map);
    }

    /**
     * stop
     */
    public final void stop() {
        if (!running) {
            return;
        }

        // running is cleared first so processFrame drops frames at once; anything thrown during
        // the teardown below is swallowed.
        running = false;
        DetectStateMachine stateMachine = this.stateMachine;
        try {
            stateMachine.started = false;
            if (stateMachine.retryCounter != null) {
                stateMachine.retryCounter.stop();
            }
            stateMachine.sendStateMessage(998);
        } catch (Throwable ignored) {
        }
    }

    /**
     * retry
     */
    public final void retry() {
        if (running) {
            return;
        }

        if (!startLogSent) {
            sendTrackLog(TrackLog.createBioMonitorAlgoStartLog(buildStartLogJson()));
            startLogSent = true;
        }

        DetectStateMachine stateMachine = this.stateMachine;
        // The count is raised before the check: the sixth retry reports -10405 instead of
        // restarting, and running is set true either way.
        stateMachine.session.getResult().increaseRetryTime();
        if (stateMachine.session.getResult().getRetryCount() > 5) {
            stateMachine.eventLogger.reportError(-10405);
        } else {
            stateMachine.restartKeepingRetryCount();
        }
        running = true;
    }

    /**
     * destroy
     */
    public final void destroy() {
        // A running controller is stopped first, so the state machine gets its stop message before
        // teardown.
        if (running) {
            stop();
        }

        DetectStateMachine stateMachine = this.stateMachine;
        if (stateMachine != null) {
            if (stateMachine.registered) {
                stateMachine.registered = false;
                BaseStateMachine.registry.unregister(stateMachine.eventListener);
            }
            if (stateMachine.actionDetector != null) {
                ActionDetector actionDetector = stateMachine.actionDetector;
                // The listener is cleared so the action detector sends no callbacks after destroy;
                // native memory is released only while it is active.
                actionDetector.listener = null;
                if (actionDetector.active) {
                    actionDetector.detector.release();
                }
            }
            if (stateMachine.actionTypes != null) {
                stateMachine.actionTypes.clear();
            }
            if (stateMachine.retryCounter != null) {
                stateMachine.retryCounter.stop();
                stateMachine.retryCounter.listener = null;
            }
            if (stateMachine.sensorManager != null) {
                stateMachine.sensorManager.stop();
            }
            // Marks the state machine as no longer set up after its parts have been stopped and
            // cleared.
            stateMachine.initialized = false;
        }
    }

    /**
     * sendTrackLog
     */
    public final void sendTrackLog(TrackLog trackLog) {
        // Track logs are sent keyed by the verify token from the basics config.
        biometricsContext.track(bizConfig.getBasicsConfig().getVerifyToken(), trackLog);
    }

    /**
     * The state machine has finished the detection, so later frames are dropped.
     */
    @Override
    public final void onFinish() {
        running = false;
    }

    /**
     * onPhaseEnd
     */
    public final void onPhaseEnd() {
        // Phase end is forwarded to the state machine as message 12.
        stateMachine.sendStateMessage(12);
    }
}
