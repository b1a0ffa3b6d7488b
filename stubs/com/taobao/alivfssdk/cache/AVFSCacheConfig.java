// Stand-in for the file cache kit (alivfs): a module cache's settings.
package com.taobao.alivfssdk.cache;

public class AVFSCacheConfig {
    /** The most bytes the module's files may take; the oldest go first beyond it. */
    public long limitSize;
}
