package me.ele.quicksparrow;

/**
 * Receives the risk-control token that the native worker computes; registered through
 * SPWorker.registerRcTokenCallback.
 */
public interface SPInterface {
    void receiveRcToken(String rcToken);
}
