// Stand-in for the file cache kit (alivfs): objects kept under keys.
package com.taobao.alivfssdk.cache;

public interface IAVFSCache {
    boolean setObjectForKey(String key, Object value);

    Object objectForKey(String key);
}
