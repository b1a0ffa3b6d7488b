// Stand-in for a piece of the face-verification kit (not served).
package com.alibaba.security.realidentity.algo.wrapper.action;

import android.content.Context;
import android.graphics.ImageFormat;
import android.graphics.Rect;
import android.graphics.YuvImage;
import android.os.Bundle;

import com.alibaba.security.common.log.Logger2;
import com.alibaba.security.realidentity.algo.wrapper.BiometricDetector;
import com.alibaba.security.realidentity.algo.wrapper.BiometricsCallback;
import com.alibaba.security.realidentity.algo.wrapper.entity.ABJniDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.DetectResult;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.ABDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.detector.FrameData;
import com.alibaba.security.realidentity.algo.wrapper.flow.DetectStateMachine;
import com.alibaba.security.realidentity.algo.wrapper.flow.EventLogger;
import com.alibaba.security.realidentity.biz.config.RPBizConfig;
import com.alibaba.security.realidentity.plugin.manager.PluginManager;
import com.alibaba.security.realidentity.ui.c.BiometricsContext;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Runs the native liveness detector on camera frames for one detection state machine and keeps
 * the frame data it picks.
 */
public class ActionDetector {
    public final DetectStateMachine stateMachine;
    public final BiometricDetector detector = new BiometricDetector();
    private final BiometricsContext biometricsContext;
    private EventLogger eventLogger;
    public RPBizConfig bizConfig;
    /** Where the liveness plug-in keeps its models, ending with a separator. */
    public String modelDir;
    /** True once the configuration was checked and the liveness plug-in is ready. */
    public boolean active;
    public BiometricsCallback listener;
    public final List<FrameData> frameCache = new ArrayList<>();
    /** The frame data the detector picked last. */
    public final FrameData frameData = new FrameData();
    public float sensorValue;
    public float detectParam;
    public float reflectILScore = -1f;
    /** The frame size and rotation the native side was set up with. */
    public int width;
    public int height;
    public int rotation;
    public ABDetectType detectType = ABDetectType.NONE;

    public ActionDetector(DetectStateMachine stateMachine, BiometricsContext biometricsContext) {
        this.stateMachine = stateMachine;
        this.biometricsContext = biometricsContext;
    }

    public void setEventLogger(EventLogger eventLogger) {
        this.eventLogger = eventLogger;
    }

    public boolean checkConfig(Context context, RPBizConfig config) {
        bizConfig = config;
        modelDir = context.getFilesDir().getAbsolutePath() + File.separator;
        active = config != null && PluginManager.isPluginReady();
        return active;
    }

    /**
     * Detection runs only on the native side set up for this frame's size and rotation; a frame
     * it can't take is reported as -10202.
     */
    public void captureFrame(byte[] data, int width, int height, int rotation) {
        if (!active) {
            return;
        }
        if (!detector.jni.isEnabled() || width != this.width || height != this.height || rotation != this.rotation) {
            onError(-10202, "");
        }
    }

    public void onError(int code, String msg) {
        Logger2.logLong("ActionDetector", "detect error " + code + " " + msg);
        if (eventLogger != null) {
            eventLogger.reportError(code);
        }
    }

    public void onDetectResult(byte[] data, int width, int height, int rotation, DetectResult result) {
        if (result.bestImage != null) {
            frameData.image = result.bestImage;
            frameData.landmarks = result.imageKeyPoints;
            frameData.faceRect = result.faceRect;
        }
    }

    public void changeDetectType(ABDetectType type, boolean isOpen) {
        detectType = type;
        detector.changeDetectType(new ABJniDetectType(type), isOpen);
    }

    public void setDetectType(ABDetectType type, boolean sync) {
        changeDetectType(type, sync);
    }

    /** Clears the native side's state before the next action when asked to. */
    public void notifyNativeSync(boolean sync) {
        if (sync && detector.jni.isEnabled()) {
            detector.jni.reset(false);
        }
    }

    /** The NV21 frame as a JPEG under "img", or null when it can't be encoded. */
    public Bundle buildImageBundle(byte[] data, int width, int height, int rotation) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            new YuvImage(data, ImageFormat.NV21, width, height, null).compressToJpeg(new Rect(0, 0, width, height), 90, out);
            Bundle bundle = new Bundle();
            bundle.putByteArray("img", out.toByteArray());
            bundle.putInt("rotation", rotation);
            return bundle;
        } catch (RuntimeException e) {
            return null;
        }
    }
}
