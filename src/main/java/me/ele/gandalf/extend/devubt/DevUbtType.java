package me.ele.gandalf.extend.devubt;

/**
 * A kind of device log; its number goes into the log's "type".
 */
public interface DevUbtType {

    int getType();
}
