package me.ele.im.base.init;

/**
 * Why the chat SDK failed to start: a code, a message and optional extra detail.
 */
public class EIMInitError {
    public int code;
    public String msg;
    public String extraInfo;

    public EIMInitError(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "EIMInitError{code=" + code + ", msg=" + msg + ", extraInfo=" + extraInfo + "}";
    }
}
