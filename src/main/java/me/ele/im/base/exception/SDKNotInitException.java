package me.ele.im.base.exception;

/**
 * Thrown when a service of the chat SDK is asked for before the SDK has set it up.
 */
public class SDKNotInitException extends Exception {
    public SDKNotInitException(String message) {
        super(message);
    }
}
