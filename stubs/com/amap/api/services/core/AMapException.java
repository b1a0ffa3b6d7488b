// Stand-in for the map kit's AMapException (a kit of the app maker's own group; a renderer): a search that failed, with its code.
package com.amap.api.services.core;

public class AMapException extends Exception {
    /** The search service can't be reached: there is none here. */
    public static final int CODE_AMAP_CLIENT_NETWORK_EXCEPTION = 1802;
    private final int errorCode;

    public AMapException(String message, int errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public int getErrorCode() { return errorCode; }
}
