package me.ele.privacy.error;

/**
 * Thrown by a privacy wrapper that does not handle the call: the caller makes the original
 * platform call itself.
 */
public class InvokeOriginalMethodException extends Exception {
    public InvokeOriginalMethodException() {
        super("invoke the original method");
    }
}
