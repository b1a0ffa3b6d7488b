package me.ele.im.uikit;

/**
 * Thrown when a chat screen is launched while the chat service is not connected.
 */
public class ServiceNotConnectException extends Exception {
    public ServiceNotConnectException() {
        super("chat service is not connected");
    }

    public ServiceNotConnectException(String message) {
        super(message);
    }
}
