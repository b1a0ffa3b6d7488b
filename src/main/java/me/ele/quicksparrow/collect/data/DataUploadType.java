package me.ele.quicksparrow.collect.data;

/**
 * The kind of collected data an upload task carries; the native side names it.
 */
public enum DataUploadType {
}
