// Stand-in for the native liveness engine's JNI bridge (the engine is a device library, not
// rebuilt): no native engine is loaded, so it stays disabled and every call returns the -1 error
// code, which the callers report through their own failure paths.
package com.alibaba.security.realidentity.algo.jni;

public class ALBiometricsJni {
    private static final int UNAVAILABLE = -1;

    public int init(int cameraWidth, int cameraHeight, int cameraDegree, String fdModelPath, String ldModelPath,
                    String ldClassifierPath, String faceContinuityPath, String verifyToken, int biometricsType) {
        return UNAVAILABLE;
    }

    public int setParameter(int key, float value) {
        return UNAVAILABLE;
    }

    public boolean isEnabled() {
        return false;
    }

    public int reset(boolean isMask) {
        return UNAVAILABLE;
    }

    public int changeDetectTypeJni(int type, boolean isOpen) {
        return UNAVAILABLE;
    }

    public int doDetectJni(byte[] data, boolean[] results, float[] scores, int[] intInfos, long[] longInfos,
                           byte[][] pics, byte[][] strs, String timestamp, String bizExtraInfo) {
        return UNAVAILABLE;
    }

    public int doDetectContinueJni(byte[] data, float[] results, int[] intInfos, byte[][] pics, String timestamp,
                                   String bizExtraInfo) {
        return UNAVAILABLE;
    }

    public void release() {
    }
}
