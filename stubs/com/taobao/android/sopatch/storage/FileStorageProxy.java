// Stand-in for the native-library patch kit (sopatch): the storage in use; no patch storage is
// set up, so every file asked for is null.
package com.taobao.android.sopatch.storage;

import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.model.SoPatchZipText;

import java.io.File;

public final class FileStorageProxy {
    private static final FileStorage storage = new EmptyFileStorage();

    private FileStorageProxy() {
    }

    public static void deleteInvalidFiles() {
        storage.deleteInvalidFiles();
    }

    public static File getSoFile(SoPatchSoText soText) {
        return storage.getSoFile(soText);
    }

    public static File getSoPatchCacheFile() {
        return storage.getSoPatchCacheFile();
    }

    public static File getTmpFile(String name, long size) {
        return storage.getTmpFile(name);
    }

    public static File getZipFile(SoPatchZipText zipText) {
        return storage.getZipFile(zipText);
    }
}
