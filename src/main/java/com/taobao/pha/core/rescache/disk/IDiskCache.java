package com.taobao.pha.core.rescache.disk;

/**
 * A disk cache of text contents by key, used for the page packages' resources.
 */
public interface IDiskCache {
    void init();

    boolean removeOneItemFromDisk(String path);

    boolean putContentToDiskCache(String key, String content);

    boolean checkExistFromDisk(String key);

    String getContentFromDisk(String key);

    void clear();

    boolean flush();
}
