/*
 * Abstracts a key-based disk store that holds text, binary and file entries, with init, clear and
 * flush for its lifecycle; boolean and File results carry each operation's outcome.
 */
package me.ele.pkg_sdk.rescache.disk;

import java.io.File;

public interface IDiskCache {
    void init();

    void clear();

    boolean flush();

    boolean putContentToDiskCache(String key, String content);

    boolean checkExistFromDisk(String cachePath);

    File putFileToDiskCache(String key, File file);

    String getContentFromDisk(String key);

    byte[] getBinaryFromDisk(String key);

    boolean removeOneItemFromDisk(String remoteKey);

    File putBinaryToDiskCache(String key, byte[] content);
}
