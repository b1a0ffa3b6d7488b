// Stand-in for the image loading kit (phenix): a key-value store kept on disk; set up before its first use.
package com.taobao.phenix.cache.disk;

public interface DiskCacheKeyValueStore {
    void init();
}
