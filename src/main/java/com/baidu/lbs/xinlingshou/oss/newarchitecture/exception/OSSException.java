/*
 * Defines an unchecked exception that carries an integer error code next to its message, so upload
 * code can signal failures and callers can branch on getErrorCode instead of parsing text. Static
 * factories pair each failure category with its code and, for some, a built message or a wrapped
 * cause. Every method first asks AndroidInstantRuntime.support whether $ipChange has a replacement
 * for its key and, if so, returns what ipc$dispatch gives back instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.oss.newarchitecture.exception;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * OSS 异常类
 */
public class OSSException extends RuntimeException {
    /**
     * Never assigned in this class; each method reads it once into a local and passes it to
     * AndroidInstantRuntime.support with that method's own key.
     */
    private static transient IpChange $ipChange;
    /**
     * Code for authentication failures, produced by authFailedError; the positive codes here run
     * from 1001 to 1009, while ERROR_UNKNOWN is -1 and no factory below uses it.
     */
    public static final int ERROR_AUTH_FAILED = 1005;

    /** 取消 */
    public static final int ERROR_CANCELLED = 1007;

    /** 压缩失败 */
    public static final int ERROR_COMPRESS_FAILED = 1004;

    /** 文件不存在 */
    public static final int ERROR_FILE_NOT_FOUND = 1002;

    /** 文件过大 */
    public static final int ERROR_FILE_TOO_LARGE = 1003;

    /** 网络错误 */
    public static final int ERROR_NETWORK = 1001;

    public static final int ERROR_SERVER = 1006;

    /** 无效配置 */
    public static final int ERROR_INVALID_CONFIG = 1008;

    /** 无效请求 */
    public static final int ERROR_INVALID_REQUEST = 1009;

    /** 未知错误 */
    public static final int ERROR_UNKNOWN = -1;

    /**
     * Fixed at construction; neither constructor checks it, so a code outside the constants above
     * is kept as given.
     */
    private final int errorCode;

    public OSSException(int errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    /**
     * Keeps the underlying exception as the cause, so getCause and stack traces still reach the
     * original failure.
     */
    public OSSException(int errorCode, String message, Throwable cause) {
        super(message, cause);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        IpChange ipChange = $ipChange;
        
        if (AndroidInstantRuntime.support(ipChange, "1047591278")) {
            return ((Integer)ipChange.ipc$dispatch("1047591278", new Object[]{this})).intValue();
        }
        return errorCode;
    }

    /**
     * Wraps a transport failure under ERROR_NETWORK, passing the caller's message through
     * unchanged.
     */
    public static OSSException networkError(String message, Throwable cause) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "463400873")) {
            return (OSSException)ipChange.ipc$dispatch("463400873", new Object[]{message, cause});
        }
        return new OSSException(ERROR_NETWORK, message, cause);
    }

    /**
     * Builds the message from the path, so /sdcard/a.jpg gives File not found: /sdcard/a.jpg, and
     * a null path prints as null.
     */
    public static OSSException fileNotFoundError(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-998180649")) {
            return (OSSException)ipChange.ipc$dispatch("-998180649", new Object[]{path});
        }
        return new OSSException(ERROR_FILE_NOT_FOUND, "File not found: " + path);
    }

    /**
     * Both sizes are printed as plain integers, so 6000000 and 5242880 give File size 6000000
     * exceeds max size 5242880; the method only reports the sizes and never compares them.
     */
    public static OSSException fileTooLargeError(long size, long maxSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1573917961")) {
            return (OSSException)ipChange.ipc$dispatch("1573917961", new Object[]{size, Long.valueOf(maxSize)});
        }
        return new OSSException(ERROR_FILE_TOO_LARGE,
                String.format("File size %d exceeds max size %d", size, maxSize));
    }

    public static OSSException compressFailedError(String message, Throwable cause) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "399761680")) {
            return (OSSException)ipChange.ipc$dispatch("399761680", new Object[]{message, cause});
        }
        return new OSSException(ERROR_COMPRESS_FAILED, message, cause);
    }

    public static OSSException authFailedError(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-535151395")) {
            return (OSSException)ipChange.ipc$dispatch("-535151395", new Object[]{message});
        }
        return new OSSException(ERROR_AUTH_FAILED, message);
    }

    public static OSSException serverError(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51617887")) {
            return (OSSException)ipChange.ipc$dispatch("51617887", new Object[]{message});
        }
        return new OSSException(ERROR_SERVER, message);
    }

    /**
     * Takes no arguments and pairs ERROR_CANCELLED with the fixed text Upload cancelled.
     */
    public static OSSException cancelledError() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659030223")) {
            return (OSSException)ipChange.ipc$dispatch("-659030223", new Object[0]);
        }
        return new OSSException(ERROR_CANCELLED, "Upload cancelled");
    }

    /**
     * Like the auth and server factories, this one takes no cause, so only the message describes
     * the problem.
     */
    public static OSSException invalidConfigError(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1712206561")) {
            return (OSSException)ipChange.ipc$dispatch("-1712206561", new Object[]{message});
        }
        return new OSSException(ERROR_INVALID_CONFIG, message);
    }

    public static OSSException invalidRequestError(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-680922262")) {
            return (OSSException)ipChange.ipc$dispatch("-680922262", new Object[]{message});
        }
        return new OSSException(ERROR_INVALID_REQUEST, message);
    }
}
