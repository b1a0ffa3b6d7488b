package com.alibaba.motu.crashreporter2;

/**
 * Formats one line that a looper printed, with the wall-clock and thread-CPU time spent since the
 * line before it.
 */
public class MessageMaker {
    public String createMessage(String line, long wallMillis, long threadMillis) {
        return "[" + wallMillis + "ms/" + threadMillis + "ms] " + line;
    }
}
