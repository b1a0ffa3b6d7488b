// Stand-in for the mPaaS scan kit: an error of the camera or the scan engine.
package com.alipay.mobile.bqcscanservice;

public class BQCScanError {
    public static final int CameraOpenError = 1;
    public static final int CameraNotFound = 2;

    public final int type;
    public final String msg;

    public BQCScanError(int type, String msg) {
        this.type = type;
        this.msg = msg;
    }

    /** An operation on an opened camera that failed. */
    public static class OperateCameraException extends RuntimeException {
        public OperateCameraException(String message) {
            super(message);
        }
    }
}
