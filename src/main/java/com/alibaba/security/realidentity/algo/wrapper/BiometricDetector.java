/*
 * Wraps the ALBiometricsJni native detector, passing init, parameter, reset, detect-type and
 * release calls straight through and returning native int codes. The two detect methods allocate
 * fixed-size output arrays (flags, floats, ints, a long, images and texts), let the native call
 * fill them in place, and on a zero return unpack them into a DetectResult. The float array also
 * carries two input values into the call. DetectController reaches jni directly for init and
 * detection, and calls release when the frame size changes and on destroy.
 */
package com.alibaba.security.realidentity.algo.wrapper;

import android.graphics.Rect;
import android.util.Base64;

import com.alibaba.security.realidentity.algo.jni.ALBiometricsJni;
import com.alibaba.security.realidentity.algo.wrapper.base.DetectorBase;
import com.alibaba.security.realidentity.algo.wrapper.entity.ABJniDetectType;
import com.alibaba.security.realidentity.algo.wrapper.entity.DetectResult;

public class BiometricDetector extends DetectorBase {

    /**
     * log tag
     */
    private static final String TAG = BiometricDetector.class.getSimpleName();

    /**
     * algolib jni inteface
     */
    public final ALBiometricsJni jni;

    /**
     * image slots of a continue detection
     */
    private static final int CONTINUE_IMAGE_COUNT = 1;

    /**
     * text slots of a detection
     */
    private static final int TEXT_COUNT = 4;

    /**
     * image slots of a detection
     */
    private static final int IMAGE_COUNT = 8;

    /**
     * flag slots of a detection
     */
    private static final int FLAG_COUNT = 9;

    /**
     * int slots of a detection
     */
    private static final int INFO_COUNT = 50;

    /**
     * float slots of a detection
     */
    private static final int SCORE_COUNT = 88;

    /**
     * long slots of a detection
     */
    private static final int LONG_COUNT = 1;

    /**
     * int slots of a continue detection
     */
    private static final int CONTINUE_INFO_COUNT = 6;

    /**
     * floats in one key point block
     */
    private static final int KEY_POINT_COUNT = 36;

    /**
     * constructor
     */
    public BiometricDetector() {
        // Each detector creates its own JNI wrapper object.
        jni = new ALBiometricsJni();
    }

    /**
     * init
     */
    private int init(final int cameraWidth, final int cameraHeight, final int cameraDegree,
                     final String fdModelPath, final String ldModelPath, final String ldClassifierPath,
                     final String faceContinuityPath, final String verifyToken, final int biometricsType) {
        // Returns the native code unchanged; DetectController treats any nonzero init code as
        // failure and reports it.
        return jni.init(cameraWidth, cameraHeight, cameraDegree, fdModelPath,
                ldModelPath, ldClassifierPath, faceContinuityPath, verifyToken, biometricsType);
    }

    /**
     * set parameter
     */
    public final int setParameter(final int key, float value) {
        // Each call sets one keyed float on the native side; DetectController sets its keys before
        // calling init.
        return jni.setParameter(key, value);
    }

    /**
     * isEnabled
     */
    private boolean isEnabled() {
        return jni.isEnabled();
    }

    /**
     * reset
     */
    @SuppressWarnings("SameParameterValue")
    private int reset(boolean isMask) {
        return jni.reset(isMask);
    }

    /**
     * changeDetectType
     */
    public final int changeDetectType(ABJniDetectType type, boolean isOpen) {
        // The enum is passed to native code as its int value.
        return jni.changeDetectTypeJni(type.getValue(), isOpen);
    }

    /**
     * Runs one frame through the native detector and copies its output slots into the result.
     *
     * @return the native return code, 0 on success
     */
    private int doDetect(byte[] data, DetectResult result, String bizExtraInfo) {
        // The native call writes into these arrays, so their lengths cap how many slots it can
        // fill; the unpacking below indexes them up to these sizes.
        boolean[] results = new boolean[FLAG_COUNT];
        float[] scores = new float[SCORE_COUNT];
        int[] intInfos = new int[INFO_COUNT];
        long[] longInfos = new long[LONG_COUNT];
        byte[][] pics = new byte[IMAGE_COUNT][];
        byte[][] strs = new byte[TEXT_COUNT][];
        // The first two floats are inputs; after the call the same slots are read back as the
        // start of the key points, so they hold native output by then.
        scores[0] = result.inputValue0;
        scores[1] = result.inputValue1;
        // The current time in milliseconds is passed as a decimal string together with the
        // caller's extra info.
        int ret = jni.doDetectJni(data, results, scores, intInfos, longInfos, pics, strs,
                String.valueOf(System.currentTimeMillis()), bizExtraInfo);
        // On a nonzero code nothing is written to result, so the caller gets the code and an
        // untouched result.
        if (0 != ret) {
            return ret;
        }
        result.detected = results[0];
        result.flag1 = results[1];
        result.flag2 = results[2];
        result.flag3 = results[3];
        result.flag4 = results[4];
        result.flag5 = results[5];
        result.flag6 = results[6];
        result.flag7 = results[7];
        result.flag8 = results[8];
        // Floats 0 to 35 become key points and floats 52 to 87 the best-image key points (52 + 36
        // = 88 fills the array exactly); floats 47 to 50 are not read.
        System.arraycopy(scores, 0, result.keyPoints, 0, KEY_POINT_COUNT);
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
        // Ints 25 to 28 are x, y, width and height, turned into corners: 100, 50, 200, 240 gives
        // Rect(100, 50, 300, 290).
        result.faceRect = new Rect(intInfos[25], intInfos[26], intInfos[25] + intInfos[27], intInfos[26] + intInfos[28]);
        result.info11 = intInfos[11];
        result.info12 = intInfos[12];
        // Best-image size and face box are only copied when the image exists; otherwise those
        // fields keep their DetectResult defaults.
        if (null != pics[0]) {
            result.bestImage = pics[0];
            result.bestImageWidth = intInfos[13];
            result.bestImageHeight = intInfos[14];
            result.bestFaceX = intInfos[19];
            result.bestFaceY = intInfos[20];
            result.bestFaceWidth = intInfos[21];
            result.bestFaceHeight = intInfos[22];
            System.arraycopy(scores, 52, result.imageKeyPoints, 0, KEY_POINT_COUNT);
        }
        // The pair is kept only when both images are present; a single one is dropped.
        if (null != pics[1] && null != pics[2]) {
            result.imagePair = new byte[2][];
            result.imagePair[0] = pics[1];
            result.imagePair[1] = pics[2];
            result.imagePairWidth = intInfos[15];
            result.imagePairHeight = intInfos[16];
        }
        if (null != pics[3]) {
            result.image3 = pics[3];
            result.image3Width = intInfos[17];
            result.image3Height = intInfos[18];
        }
        // image4 reads its size from the same slots 17 and 18 as image3.
        if (null != pics[4]) {
            result.image4 = pics[4];
            result.image4Width = intInfos[17];
            result.image4Height = intInfos[18];
        }
        if (null != pics[5]) {
            result.image5 = pics[5];
            result.image5Width = intInfos[23];
            result.image5Height = intInfos[24];
        }
        if (null != strs[0]) {
            // new String(byte[]) decodes with the platform default charset.
            result.text0 = new String(strs[0]);
        }
        result.info39 = intInfos[39];
        result.info40 = intInfos[40];
        result.info41 = intInfos[41];
        result.info42 = intInfos[42];
        // image6 and image7 are assigned without a null check, so a missing image overwrites the
        // field with null.
        result.image6 = pics[6];
        result.image7 = pics[7];
        result.info43 = intInfos[43];
        result.info44 = intInfos[44];
        result.info45 = intInfos[45];
        if (null != strs[1]) {
            result.text1 = new String(strs[1]);
        }
        if (null != strs[2]) {
            result.text2 = new String(strs[2]);
        }
        if (null != strs[3]) {
            // NO_WRAP keeps the Base64 text on one line.
            result.text3Base64 = Base64.encodeToString(strs[3], Base64.NO_WRAP);
        }
        return ret;
    }

    /**
     * doDetectContinue
     *
     * @return the native return code, 0 on success
     */
    private int doDetectContinue(byte[] data, DetectResult result, String bizExtraInfo) {
        // The continuation call uses a smaller layout: 36 key-point floats, six ints for
        // best-image size and face box, and one image slot.
        float[] results = new float[KEY_POINT_COUNT];
        int[] intInfos = new int[CONTINUE_INFO_COUNT];
        byte[][] pics = new byte[CONTINUE_IMAGE_COUNT][];
        int ret = jni.doDetectContinueJni(data, results, intInfos, pics, String.valueOf(System.currentTimeMillis()),
                bizExtraInfo);
        if (0 != ret) {
            return ret;
        }
        // Here detected comes only from whether the native side returned an image.
        if (null != pics[0]) {
            result.detected = true;
            result.bestImage = pics[0];
            result.bestImageWidth = intInfos[0];
            result.bestImageHeight = intInfos[1];
            result.bestFaceX = intInfos[2];
            result.bestFaceY = intInfos[3];
            result.bestFaceWidth = intInfos[4];
            result.bestFaceHeight = intInfos[5];
            System.arraycopy(results, 0, result.imageKeyPoints, 0, KEY_POINT_COUNT);

        } else {
            result.detected = false;
        }
        return ret;
    }

    /**
     * release resource
     */
    public final void release() {
        // Frees the native detector; DetectController then relies on jni.isEnabled to decide
        // whether a frame can be detected.
        jni.release();
    }
}
