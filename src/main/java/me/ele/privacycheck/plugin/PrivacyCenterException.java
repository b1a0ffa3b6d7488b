package me.ele.privacycheck.plugin;

/**
 * A privacy center request that can't be served, with the code of why.
 */
public class PrivacyCenterException extends Exception {

    public enum ErrorCode {
        ERROR_CODE_UN_SUPPORTED_TYPE
    }

    private final ErrorCode errorCode;

    public PrivacyCenterException(String message, ErrorCode errorCode) {
        super(message);
        this.errorCode = errorCode;
    }

    public ErrorCode getErrorCode() {
        return errorCode;
    }
}
