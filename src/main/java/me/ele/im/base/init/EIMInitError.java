package me.ele.im.base.init;

/**
 * Why the chat SDK failed to start: a code, a message and optional extra detail.
 */
public class EIMInitError {
    public int code;
    public String reason;
    public String extraInfo;

    public EIMInitError(int code, String msg) {
        this.code = code;
        this.reason = msg;
    }

    @Override
    public String toString() {
        return "EIMInitError{code=" + code + ", reason=" + reason + ", extraInfo=" + extraInfo + "}";
    }
}
