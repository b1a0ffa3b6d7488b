package com.baidu.lbs.services.offstat;

/**
 * Told by FileManager that a batch of cached records was written: the file's size and whether
 * the writer asked for an upload now.
 */
public interface FileManager$FileSavedListener {
    void onFileSaved(long fileSize, boolean needForceUpload);
}
