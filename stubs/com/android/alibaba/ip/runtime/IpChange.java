// Stand-in for the instant-patch kit's IpChange (the kit is not served): the interface a patch
// implements; no patch is ever installed here.
package com.android.alibaba.ip.runtime;

public interface IpChange {
    Object ipc$dispatch(String methodId, Object... args);
}
