package com.baidu.lbs.services.offstat;

/**
 * How FileManager writes a batch of cached records: as lines of text or as length-prefixed bytes.
 */
public enum CacheManageType {
    CacheStrings,
    CacheBytes
}
