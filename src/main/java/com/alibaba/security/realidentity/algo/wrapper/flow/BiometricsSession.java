/*
 * Holds the state of one biometric capture session: a lazily created ALBiometricsResult, the
 * timing and count of extra frames grabbed while collecting, and an ActionDetector engine. Frames
 * and detector output come in through captureImage and the fill and save methods. These write
 * image bytes under the app's files directory, in files named by the MD5 hex of a label, and
 * record buffer and path on ABImageResult entries of the result. Outcomes leave as Messages to the
 * handler of a MessageSender2 built from the options: message 2 for each extra frame, and message
 * 13 with a DetectParams holding the result bundle.
 */
package com.alibaba.security.realidentity.algo.wrapper.flow;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;

import com.alibaba.security.common.util.FileUtils;
import com.alibaba.security.common.util.HashUtils;
import com.alibaba.security.realidentity.algo.wrapper.action.ActionDetector;
import com.alibaba.security.realidentity.algo.wrapper.options.BiometricsOptions;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ActionFrame;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.FrameData;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.DetectParams;
import com.alibaba.security.realidentity.algo.wrapper.entity.params.MessageSender2;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABActionResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ABImageResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.result.ALBiometricsResult;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.util.List;

public final class BiometricsSession {
    /**
     * If AndroidInstantRuntime.support accepts a method's id, that method forwards the call to
     * ipChange.ipc$dispatch instead of running its own body.
     */
    private static transient IpChange $ipChange;
    private static final int DEFAULT_FLAG = 1;
    /**
     * Created lazily by getResult; the fill and save methods read this field directly, so
     * getResult must have run before them.
     */
    ALBiometricsResult result;
    /**
     * Reference time in milliseconds for captureImage's windows. It is -1 until set, so with a
     * real clock the cutoff is already past and a collecting session stops on its first frame.
     */
    long startTime;
    /**
     * Number of extra frames saved so far in this collection; it also forms the label of the next
     * saved frame.
     */
    int capturedCount;
    /**
     * captureImage does nothing unless this is true; it is cleared once the last capture window
     * has passed.
     */
    boolean collecting;
    private final Context context;
    private final ActionDetector engine;
    private final MessageSender2 sender;
    private final RPBizConfig config;

    public BiometricsSession(Context context, RPBizConfig config, BiometricsOptions options, ActionDetector engine) {
        this.startTime = -1;
        this.capturedCount = 0;
        this.collecting = false;
        this.context = context;
        this.engine = engine;
        this.config = config;
        this.sender = new MessageSender2(options);
    }

    private Message obtainMessage(int what) {
        IpChange ipChange = $ipChange;
        return (Message)(AndroidInstantRuntime.support(ipChange, "-1047185524")
            ? ipChange.ipc$dispatch("-1047185524", new Object[]{this, new Integer(what)})
            : Message.obtain(this.sender.handler, what));
    }

    /**
     * Message.obtain targets the sender's handler, so sender.send dispatches the message to that
     * handler.
     */
    private Message obtainMessageWithData(int what, Object data) {
        IpChange ipChange = $ipChange;
        return (Message)(AndroidInstantRuntime.support(ipChange, "-702943213")
            ? ipChange.ipc$dispatch("-702943213", new Object[]{this, new Integer(what), data})
            : Message.obtain(this.sender.handler, what, data));
    }

    public final void sendMessage(int what) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139694329")) {
            ipChange.ipc$dispatch("2139694329", new Object[]{this, new Integer(what)});
        } else {
            this.sender.send(this.obtainMessage(what));
        }
    }

    public final void sendMessageWithData(int what, Object data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1157965973")) {
            ipChange.ipc$dispatch("1157965973", new Object[]{this, new Integer(what), data});
        } else {
            this.sender.send(this.obtainMessageWithData(what, data));
        }
    }

    /**
     * Saves up to imageCount extra frames in time windows after startTime and posts each one as
     * message 2. Worked example with imageCount 3 and interval 500: captureTimes is 2, the windows
     * are (start+500, start+1000) and (start+1000, start+1500), and any frame after start+1500
     * ends collecting. The windows are open and disjoint, so one call saves at most one frame. Any
     * exception is swallowed.
     */
    public final void captureImage(byte[] data, int width, int height, int rotation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2119198578")) {
            ipChange.ipc$dispatch("2119198578", new Object[]{this, data, new Integer(width), new Integer(height), new Integer(rotation)});
        } else {
            try {
                if (this.engine != null && this.collecting && this.capturedCount < this.config.getBiometricsConfig().getImageCount()) {
                    int imageCount = this.config.getBiometricsConfig().getImageCount();
                    // When the config asks for more than three images, nothing is captured here.
                    if (imageCount <= 3) {
                        int captureTimes = imageCount - 1;
                        int intervalTime = this.config.getBiometricsConfig().getImageIntervals();
                        long startTime = this.startTime;
                        long outputOffet = (long)intervalTime;
                        long currentTimestamp = System.currentTimeMillis();
                        // Once the end of the last window has passed, collection stays off until
                        // collecting is set again.
                        if (currentTimestamp > (long)(captureTimes * intervalTime) + startTime + outputOffet) {
                            this.collecting = false;
                            return;
                        }
                        int i = 0;

                        while(i < captureTimes) {
                            int intervalNow = (i + 1) * intervalTime;
                            long start = startTime + (long)intervalNow;
                            long end = startTime + (long)intervalNow + outputOffet;
                            // Window i accepts a frame only while fewer than i+2 have been saved.
                            // Window 0 can therefore take two frames, counts 0 and 1, and window 1
                            // a third, and the outer imageCount check caps the total.
                            if (currentTimestamp > start && currentTimestamp < end && this.capturedCount < i + 2) {
                                Bundle bundle = this.engine.buildImageBundle(data, width, height, rotation);
                                if (bundle != null) {
                                    // Only the "img" byte array of the engine's bundle is stored;
                                    // a null bundle or a missing entry skips the frame without
                                    // counting it.
                                    byte[] imageBuffer = bundle.getByteArray("img");
                                    if (imageBuffer != null) {
                                        ABImageResult imageResult = new ABImageResult();
                                        // The labels "continue<count>" map to fixed file names, so
                                        // each session overwrites the previous files.
                                        if (this.saveImage(imageBuffer, "continue" + String.valueOf(this.capturedCount), imageResult)) {
                                            ++this.capturedCount;
                                            // A frame is counted and posted only after its file
                                            // write succeeded.
                                            this.sendMessageWithData(2, imageResult);
                                        }
                                    }
                                }
                            }

                            ++i;
                        }
                    }

                }
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * needSyncNativeNotify decides only whether notifyNativeSync runs first; setDetectType always
     * receives syncFlag. Without an engine nothing happens.
     */
    public final void notifyDetectType(ABDetectType detectType, boolean needSyncNativeNotify, boolean syncFlag) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1115395081")) {
            ipChange.ipc$dispatch("1115395081", new Object[]{this, detectType, new Boolean(needSyncNativeNotify), new Boolean(syncFlag)});
        } else {
            if (this.engine != null) {
                if (needSyncNativeNotify) {
                    this.engine.notifyNativeSync(syncFlag);
                }

                this.engine.setDetectType(detectType, syncFlag);
            }

        }
    }

    /**
     * Stores the frame's image as the quality image: the small image and small landmarks in
     * less-image mode, the full ones otherwise. Landmarks are set before the buffer is checked, so
     * a null buffer returns false with the landmarks already updated. The face rect is stored as
     * left, top, width, height; a Rect(10, 20, 110, 220) gives [10, 20, 100, 200]. Any exception,
     * including one from a result not yet created, returns false.
     */
    public final boolean fillQualityImage(FrameData dpFrameData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "366051052")) {
            return (Boolean)ipChange.ipc$dispatch("366051052", new Object[]{this, dpFrameData});
        } else {
            try {
                byte[] imageBuffer = null;
                if (this.config.getBiometricsConfig().isLessImageMode()) {
                    imageBuffer = dpFrameData.getSmallImage();
                    this.result.getQualityImage().setLandmarks(dpFrameData.getSmallLandmarks());
                } else {
                    imageBuffer = dpFrameData.getImage();
                    this.result.getQualityImage().setLandmarks(dpFrameData.getLandmarks());
                }

                if (imageBuffer == null) {
                    return false;
                }
                this.saveQualityImage(this.result, imageBuffer);
                // The full original is saved only when the config asks for it; a null original is
                // skipped and the call still succeeds.
                if (this.config.getBiometricsConfig().isNeedOriginalImage()) {
                    byte[] originBuffer = dpFrameData.getImage();
                    if (originBuffer != null) {
                        this.saveOriginImage(this.result, originBuffer);
                    }
                }
                if (dpFrameData.getFaceRect() != null) {
                    this.result.getQualityImage().setFaceRect(new int[]{dpFrameData.getFaceRect().left, dpFrameData.getFaceRect().top, dpFrameData.getFaceRect().width(), dpFrameData.getFaceRect().height()});
                }
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * Creates a global image entry even when the frame has no global image, then saves the bytes
     * as a PNG labelled "global".
     */
    public final boolean fillGlobalImage(FrameData dpFrameData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1320279947")) {
            return (Boolean)ipChange.ipc$dispatch("1320279947", new Object[]{this, dpFrameData});
        } else {
            try {
                if (this.result.getGlobalImage() == null) {
                    this.result.setGlobalImage(new ABImageResult());
                }

                byte[] imageBuffer = dpFrameData.getGlobalImage();
                if (imageBuffer == null) {
                    return false;
                }
                this.saveGlobalImage(this.result, imageBuffer);
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * Follows the same steps as fillGlobalImage for the local image, saved as a PNG labelled
     * "local".
     */
    public final boolean fillLocalImage(FrameData dpFrameData) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2020458454")) {
            return (Boolean)ipChange.ipc$dispatch("-2020458454", new Object[]{this, dpFrameData});
        } else {
            try {
                if (this.result.getLocalImage() == null) {
                    this.result.setLocalImage(new ABImageResult());
                }

                byte[] imageBuffer = dpFrameData.getLocalImage();
                if (imageBuffer == null) {
                    return false;
                }
                this.saveLocalImage(this.result, imageBuffer);
                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * Reuses the existing origin entry or makes a new one. The entry is attached to the result
     * only when the write succeeded.
     */
    private void saveOriginImage(ALBiometricsResult result, byte[] imageBuffer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2125754878")) {
            ipChange.ipc$dispatch("-2125754878", new Object[]{this, result, imageBuffer});
        } else if (imageBuffer != null) {
            ABImageResult imageResult = this.result.getOriginImage();
            if (imageResult == null) {
                imageResult = new ABImageResult();
            }

            if (this.saveImage(imageBuffer, "origin", imageResult)) {
                result.setOriginImage(imageResult);
            }
        }

    }

    /**
     * Saved as JPEG under the label "best". initResult already creates the quality entry, so a new
     * entry is made here only if that entry was cleared.
     */
    private void saveQualityImage(ALBiometricsResult result, byte[] imageBuffer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-271409341")) {
            ipChange.ipc$dispatch("-271409341", new Object[]{this, result, imageBuffer});
        } else if (imageBuffer != null) {
            ABImageResult imageResult = this.result.getQualityImage();
            if (imageResult == null) {
                imageResult = new ABImageResult();
            }

            if (this.saveImage(imageBuffer, "best", imageResult)) {
                result.setQualityImage(imageResult);
            }
        }
    }

    /**
     * Global and local images get a .png suffix, unlike the .jpeg that saveImage uses.
     */
    private void saveGlobalImage(ALBiometricsResult result, byte[] imageBuffer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1582936196")) {
            ipChange.ipc$dispatch("1582936196", new Object[]{this, result, imageBuffer});
        } else if (imageBuffer != null) {
            ABImageResult imageResult = this.result.getGlobalImage();
            if (imageResult == null) {
                imageResult = new ABImageResult();
            }

            if (this.saveImageWithSuffix(imageBuffer, "global", imageResult, ".png")) {
                result.setGlobalImage(imageResult);
            }
        }
    }

    private void saveLocalImage(ALBiometricsResult result, byte[] imageBuffer) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-857685563")) {
            ipChange.ipc$dispatch("-857685563", new Object[]{this, result, imageBuffer});
        } else if (imageBuffer != null) {
            ABImageResult imageResult = this.result.getLocalImage();
            if (imageResult == null) {
                imageResult = new ABImageResult();
            }

            if (this.saveImageWithSuffix(imageBuffer, "local", imageResult, ".png")) {
                result.setLocalImage(imageResult);
            }
        }
    }

    /**
     * Thin JPEG wrapper over saveImageWithSuffix.
     */
    private boolean saveImage(byte[] imageBuffer, String args, ABImageResult result) {
        IpChange ipChange = $ipChange;
        return (Boolean)(AndroidInstantRuntime.support(ipChange, "1925543536")
            ? ipChange.ipc$dispatch("1925543536", new Object[]{this, imageBuffer, args, result})
            : this.saveImageWithSuffix(imageBuffer, args, result, ".jpeg"));
    }

    /**
     * The same label always maps to the same file in the app's files directory, so a new write
     * replaces the old file. Buffer and path are recorded on result whatever the write outcome;
     * only the return value reports whether FileUtils.writeToFile succeeded.
     */
    private boolean saveImageWithSuffix(byte[] imageBuffer, String args, ABImageResult result, String suffix) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80061126")) {
            return (Boolean)ipChange.ipc$dispatch("-80061126", new Object[]{this, imageBuffer, args, result, suffix});
        } else {
            result.setImageBuffer(imageBuffer);
            String fileName = HashUtils.md5Hex(args) + suffix;
            String filePath = this.context.getFilesDir().toString() + File.separator + fileName;
            File imageFile = new File(filePath);
            boolean isSuccessful = FileUtils.writeToFile(imageFile, imageBuffer);
            result.setImagePath(filePath);
            return isSuccessful;
        }
    }

    /**
     * Replaces the action's image list with the first two action frames, labelled
     * action_<index>_<i>; actionIndex 1 gives action_1_0 and action_1_1. A frame whose write fails
     * is left out, but the call still returns true. With fewer than two frames or a null list, an
     * exception is thrown inside the try and false is returned, keeping any image already added.
     */
    public final boolean saveActionImages(FrameData frameData, ABActionResult result, int actionIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "462609851")) {
            return (Boolean)ipChange.ipc$dispatch("462609851", new Object[]{this, frameData, result, new Integer(actionIndex)});
        } else {
            try {
                result.getImageList().clear();
                List<ActionFrame> actionFrames = frameData.getActionFrames();

                for(int i = 0; i < 2; ++i) {
                    ABImageResult imageResult = new ABImageResult();
                    String args = "action_" + actionIndex + "_" + i;
                    if (this.saveImage(actionFrames.get(i).getImage(), args, imageResult)) {
                        result.addImageResult(imageResult);
                    }
                }

                return true;
            } catch (Throwable ignored) {
                return false;
            }
        }
    }

    /**
     * True only when a result exists and its quality entry has a recorded path.
     */
    public final boolean hasQualityImage() {
        IpChange ipChange = $ipChange;
        return (Boolean)(AndroidInstantRuntime.support(ipChange, "-2009188530")
            ? ipChange.ipc$dispatch("-2009188530", new Object[]{this})
            : this.result != null && this.result.getQualityImage() != null && this.result.getQualityImage().getImagePath() != null);
    }

    /**
     * Returns 1060 when the reflect check trips and 0 otherwise; 1060 is also one of
     * isRecoverableCode's codes.
     */
    public final int checkResultCode() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2009158756")) {
            return (Integer)ipChange.ipc$dispatch("-2009158756", new Object[]{this});
        } else if (this.isReflectThresholdMet()) {
            return 1060;
        } else {
            return 0;
        }
    }

    /**
     * The check is off when the configured threshold is 0 or less. Otherwise it trips for scores
     * from -0.1 up to, but not including, the threshold: with threshold 0.5, a score of 0.3 trips
     * it, while 0.6 or -0.2 does not.
     */
    private boolean isReflectThresholdMet() {
        IpChange ipChange = $ipChange;
        return (Boolean)(AndroidInstantRuntime.support(ipChange, "-2009099157")
            ? ipChange.ipc$dispatch("-2009099157", new Object[]{this})
            : this.config.getBiometricsConfig().getReflectILThreshold() > 0 && this.engine.reflectILScore >= -0.1 && this.engine.reflectILScore < this.config.getBiometricsConfig().getReflectILThreshold());
    }

    /**
     * extBundle's keys are copied first, so the result data and K_ERROR_CODE override any
     * same-named keys. The bundle is posted as message 13 with DetectParams flag 1.
     */
    public final void sendError(int code, Bundle extBundle) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2004270277")) {
            ipChange.ipc$dispatch("-2004270277", new Object[]{this, new Integer(code), extBundle});
        } else {
            Bundle resultBundle = new Bundle();
            if (extBundle != null) {
                resultBundle.putAll(extBundle);
            }

            resultBundle.putAll(this.buildResultBundle(code));
            resultBundle.putInt("K_ERROR_CODE", code);
            this.sendMessageWithData(13, new DetectParams(1, resultBundle));
        }
    }

    /**
     * Posts message 13 with DetectParams flag 0 and the result bundle built for code 0.
     */
    private void sendSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2009069370")) {
            ipChange.ipc$dispatch("-2009069370", new Object[]{this});
        } else {
            Bundle resultBundle = new Bundle();
            resultBundle.putAll(this.buildResultBundle(0));
            this.sendMessageWithData(13, new DetectParams(0, resultBundle));
        }
    }

    /**
     * Stamps the current time and resultCode onto the shared result, then puts the result object
     * itself under K_RESULT_DATA. With no result yet, the bundle is empty and nothing is stamped.
     */
    final Bundle buildResultBundle(int resultCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1162531138")) {
            return (Bundle)ipChange.ipc$dispatch("-1162531138", new Object[]{this, new Integer(resultCode)});
        } else {
            Bundle bundle = new Bundle();
            long endTime = System.currentTimeMillis();
            if (this.result != null) {
                this.result.setEndTime(endTime);
                this.result.setBiometricsResult(resultCode);
                bundle.putSerializable("K_RESULT_DATA", this.result);
            }

            return bundle;
        }
    }

    private void setStartTime(long start) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139695290")) {
            ipChange.ipc$dispatch("2139695290", new Object[]{this, new Long(start)});
        } else {
            this.startTime = start;
        }
    }

    private void setCapturedCount(int capturedCount) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2144311934")) {
            ipChange.ipc$dispatch("2144311934", new Object[]{this, new Integer(capturedCount)});
        } else {
            this.capturedCount = capturedCount;
        }
    }

    private void setCollecting(boolean collecting) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139710666")) {
            ipChange.ipc$dispatch("2139710666", new Object[]{this, new Boolean(collecting)});
        } else {
            this.collecting = collecting;
        }
    }

    /**
     * Clears capture state, with startTime set to 0 rather than the constructor's -1. It also
     * wipes the result's retry time, creating the result if needed, and switches the engine to
     * AIMLESS with a native sync.
     */
    private void reset() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2009039579")) {
            ipChange.ipc$dispatch("-2009039579", new Object[]{this});
        } else {
            this.capturedCount = 0;
            this.startTime = 0L;
            this.collecting = false;
            this.getResult().wipeRetryTime();
            this.notifyDetectType(ABDetectType.AIMLESS, true, true);
        }
    }

    private void initResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2009009788")) {
            ipChange.ipc$dispatch("-2009009788", new Object[]{this});
        } else {
            this.result = new ALBiometricsResult();
            this.result.setBeginTime(System.currentTimeMillis());
            this.result.setQualityImage(new ABImageResult());
        }
    }

    /**
     * Creates the result on first use, with its begin time and an empty quality entry, so this
     * never returns null.
     */
    public final ALBiometricsResult getResult() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1172338307")) {
            return (ALBiometricsResult)ipChange.ipc$dispatch("-1172338307", new Object[]{this});
        } else {
            if (this.result == null) {
                this.initResult();
            }

            return this.result;
        }
    }

    /**
     * Codes in neither this list nor isFatalCode's are neither recoverable nor fatal, and the two
     * lists share no code.
     */
    static boolean isRecoverableCode(int errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2141541375")) {
            return (Boolean)ipChange.ipc$dispatch("2141541375", new Object[]{new Integer(errorCode)});
        } else {
            switch (errorCode) {
                case -10215:
                case -10214:
                case -10213:
                case -10219:
                case 1001:
                case 1002:
                case 1004:
                case 1006:
                case 1007:
                case 1008:
                case 1013:
                case 1053:
                case 1054:
                case 1055:
                case 1060:
                case 1090:
                    return true;
                default:
                    return false;
            }
        }
    }

    /**
     * Every code listed here is negative; a code matched here always gives false from
     * isRecoverableCode.
     */
    static boolean isFatalCode(int errorCode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2142464896")) {
            return (Boolean)ipChange.ipc$dispatch("2142464896", new Object[]{new Integer(errorCode)});
        } else {
            switch (errorCode) {
                case -10407:
                case -10405:
                case -10217:
                case -10212:
                case -10211:
                case -10210:
                case -10209:
                case -10207:
                case -10205:
                case -10204:
                case -10202:
                case -10201:
                case -10200:
                case -10106:
                case -10100:
                    return true;
                default:
                    return false;
            }
        }
    }
}
