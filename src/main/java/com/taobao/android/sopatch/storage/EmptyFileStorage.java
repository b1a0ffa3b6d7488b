/*
 * A FileStorage that supplies no files: each getter returns null and deleteInvalidFiles does
 * nothing. The exception is when AndroidInstantRuntime.support accepts the static $ipChange
 * handler for that method's key; the call is then forwarded to ipc$dispatch.
 */
package com.taobao.android.sopatch.storage;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.model.SoPatchZipText;

import java.io.File;

public class EmptyFileStorage implements FileStorage {
    /**
     * Shared by every method, and read into a local before each check.
     */
    private static transient IpChange $ipChange;

    /**
     * Package-private, so only code in this package can construct it.
     */
    EmptyFileStorage() {
    }

    @Override
    public void deleteInvalidFiles(){
        IpChange ipChange = $ipChange;
        // If support rejects the key, the method returns without any effect.
        if (AndroidInstantRuntime.support(ipChange, "-693016800")) {
            ipChange.ipc$dispatch("-693016800", new Object[]{this});
        }
    }

    @Override
    public File getSoFile(SoPatchSoText soPatchSoText){
        IpChange ipChange = $ipChange;
        // The receiver comes first in the argument array, then the parameter; the dispatched
        // result is cast to File.
        return AndroidInstantRuntime.support(ipChange, "-1917347162") ? (File) ipChange.ipc$dispatch("-1917347162", new Object[]{this, soPatchSoText}) : null;
    }

    @Override
    public File getSoPatchCacheFile(){
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "312713846") ? (File) ipChange.ipc$dispatch("312713846", new Object[]{this}) : null;
    }

    @Override
    public File getTmpFile(String name){
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1584534315") ? (File) ipChange.ipc$dispatch("-1584534315", new Object[]{this, name}) : null;
    }

    @Override
    public File getZipFile(SoPatchZipText soPatchZipText){
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1820046190") ? (File) ipChange.ipc$dispatch("1820046190", new Object[]{this, soPatchZipText}) : null;
    }
}
