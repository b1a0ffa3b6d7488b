/*
 * Provides a lazily created process-wide singleton whose cache operations (memory and disk
 * lookups, stores, removals, combo reads and lifecycle calls) each first ask AndroidInstantRuntime
 * whether a replacement for that method id is registered and, if so, hand their arguments to
 * $ipChange. Without a replacement, lookups return null or false and the store, remove and
 * lifecycle methods do nothing. Among the cache operations, getPackageInfoFromDisk is the only one
 * that calls another member, getContentFromDisk(String). As a Handler.Callback, handleMessage
 * reports each message as not consumed unless dispatched.
 */
package me.ele.pkg_sdk.rescache;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.List;

import me.ele.pkg_sdk.rescache.disk.IDiskCache;

public class PackageCache  implements Handler.Callback {
    private static transient IpChange $ipChange;
    /**
     * Volatile so a thread that reads a non-null instance outside the lock also sees a fully
     * constructed object, which the double-checked locking in getInstance relies on.
     */
    private static volatile PackageCache instance = null;

    /**
     * Private, so getInstance is the only way to obtain an instance.
     */
    private PackageCache() {
    }

    public static PackageCache getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-702455658")) {
            return (PackageCache) $ipChange.ipc$dispatch("-702455658", new Object[]{});
        }

        // The outer check skips the lock once the instance exists; the inner check stops two
        // threads that both saw null from each creating an instance.
        if (instance == null) {
            synchronized (PackageCache.class) {
                if (instance == null) {
                    instance = new PackageCache();
                }
            }
        }
        return instance;
    }

    @Override
    public boolean handleMessage(Message msg) {
        if (AndroidInstantRuntime.support($ipChange, "-163217255")) {
            return ((Boolean) $ipChange.ipc$dispatch("-163217255", new Object[]{this, msg})).booleanValue();
        }
        // Returning false tells the Handler the message was not consumed, so the Handler's own
        // handleMessage still runs for it.
        return false;
    }

    public void init(Context context) {
        // In void methods the dispatch result is discarded, and since nothing follows the check, a
        // call without a registered replacement has no effect.
        if (AndroidInstantRuntime.support($ipChange, "-1286396689")) {
            $ipChange.ipc$dispatch("-1286396689", new Object[]{this, context});
        }
    }

    public void cacheComboKey(String key) {
        if (AndroidInstantRuntime.support($ipChange, "1116161848")) {
            $ipChange.ipc$dispatch("1116161848", new Object[]{this, key});
        }
    }

    public void removeComboKey(String key) {
        if (AndroidInstantRuntime.support($ipChange, "288953630")) {
            $ipChange.ipc$dispatch("288953630", new Object[]{this, key});
        }
    }

    public void destroy() {
        if (AndroidInstantRuntime.support($ipChange, "-1872092121")) {
            $ipChange.ipc$dispatch("-1872092121", new Object[]{this});
        }
    }

    /**
     * Yields null without a replacement, and that null is what getPackageInfoFromDisk passes back
     * to its callers.
     */
    public String getContentFromDisk(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-1388432201")) {
            return (String) $ipChange.ipc$dispatch("-1388432201", new Object[]{this, key});
        }
        return null;
    }

    public Package.Info getPackageInfoFromMemCache(String key) {
        if (AndroidInstantRuntime.support($ipChange, "559071550")) {
            return (Package.Info) $ipChange.ipc$dispatch("559071550", new Object[]{this, key});
        }
        return null;
    }

    /**
     * Passes through two dispatch points: its own method id first, then the one checked inside
     * getContentFromDisk(String), so a replacement for either changes its result.
     */
    String getPackageInfoFromDisk(String key) {
        if (AndroidInstantRuntime.support($ipChange, "918870034")) {
            return (String) $ipChange.ipc$dispatch("918870034", new Object[]{this, key});
        }
        return getContentFromDisk(key);
    }

    public void putPackageInfoToMemoryCache(Package.Info item) {
        if (AndroidInstantRuntime.support($ipChange, "-345507802")) {
            $ipChange.ipc$dispatch("-345507802", new Object[]{this, item});
        }
    }

    /**
     * The byte[] and String overloads carry separate method ids, so a replacement registered for
     * one leaves the other's behaviour unchanged.
     */
    public void putContentToDiskCache(String key, byte[] content) {
        if (AndroidInstantRuntime.support($ipChange, "-671698926")) {
            $ipChange.ipc$dispatch("-671698926", new Object[]{this, key, content});
        }
    }

    public void putContentToDiskCache(String key, String content) {
        if (AndroidInstantRuntime.support($ipChange, "1653829397")) {
            $ipChange.ipc$dispatch("1653829397", new Object[]{this, key, content});
        }
    }

    Object getObjectFromDisk(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-1993319325")) {
            return $ipChange.ipc$dispatch("-1993319325", new Object[]{this, key});
        }
        return null;
    }

    void removeJsServiceModsMap(String key) {
        if (AndroidInstantRuntime.support($ipChange, "-105663312")) {
            $ipChange.ipc$dispatch("-105663312", new Object[]{this, key});
        }
    }

    public void removeOneItemFromDisk(String key) {
        if (AndroidInstantRuntime.support($ipChange, "905251183")) {
            $ipChange.ipc$dispatch("905251183", new Object[]{this, key});
        }
    }

    public void putCache(Package.Info item) {
        if (AndroidInstantRuntime.support($ipChange, "-282538916")) {
            $ipChange.ipc$dispatch("-282538916", new Object[]{this, item});
        }
    }

    private void updateInfo(Package.Info item) {
        if (AndroidInstantRuntime.support($ipChange, "586408642")) {
            $ipChange.ipc$dispatch("586408642", new Object[]{this, item});
        }
    }

    private void trimCache() {
        if (AndroidInstantRuntime.support($ipChange, "-768785001")) {
            $ipChange.ipc$dispatch("-768785001", new Object[]{this});
        }
    }

    private void clearMemoryCache() {
        if (AndroidInstantRuntime.support($ipChange, "1601037950")) {
            $ipChange.ipc$dispatch("1601037950", new Object[]{this});
        }
    }

    /**
     * Without a replacement this reports false for every path.
     */
    private boolean hasCachedEntry(String path) {
        if (AndroidInstantRuntime.support($ipChange, "705929154")) {
            return ((Boolean) $ipChange.ipc$dispatch("705929154", new Object[]{this, path})).booleanValue();
        }
        return false;
    }

    private void putMemoryEntry(String key, Object entry) {
        if (AndroidInstantRuntime.support($ipChange, "-320745581")) {
            $ipChange.ipc$dispatch("-320745581", new Object[]{this, key, entry});
        }
    }

    private String getCachedPageKey(String path) {
        if (AndroidInstantRuntime.support($ipChange, "-1029091346")) {
            return (String) $ipChange.ipc$dispatch("-1029091346", new Object[]{this, path});
        }
        return null;
    }

    /**
     * Yields null without a replacement, so no method in this class reaches an IDiskCache unless
     * dispatched.
     */
    private IDiskCache getDiskCache() {
        if (AndroidInstantRuntime.support($ipChange, "-162779270")) {
            return (IDiskCache) $ipChange.ipc$dispatch("-162779270", new Object[]{this});
        }
        return null;
    }

    public String getPageFromDisk(String key) {
        if (AndroidInstantRuntime.support($ipChange, "724658081")) {
            return (String) $ipChange.ipc$dispatch("724658081", new Object[]{this, key});
        }
        return null;
    }


    /**
     * This overload and the four-argument one below use different method ids, so each must be
     * replaced on its own.
     */
    InputStream getComboResFromMemCache(String path) {
        if (AndroidInstantRuntime.support($ipChange, "1752910351")) {
            return (InputStream) $ipChange.ipc$dispatch("1752910351", new Object[]{this, path});
        }
        return null;
    }

    InputStream getComboResFromMemCache(String path, String referer, String[] ii, String jsData) {
        if (AndroidInstantRuntime.support($ipChange, "-96257386")) {
            // The String[] is placed in the Object[] as a single element, so the dispatch target
            // receives it as one array argument rather than spread out.
            return (InputStream) $ipChange.ipc$dispatch("-96257386", new Object[]{this, path, referer, ii, jsData});
        }
        return null;
    }

    /**
     * Java picks this overload over getContentFromDisk(String) by the argument's static type, and
     * this one returns a ByteArrayOutputStream instead of a String.
     */
    ByteArrayOutputStream getContentFromDisk(List<String> cacheKeys) {
        if (AndroidInstantRuntime.support($ipChange, "-1176432981")) {
            return (ByteArrayOutputStream) $ipChange.ipc$dispatch("-1176432981", new Object[]{this, cacheKeys});
        }
        return null;
    }

    /**
     * Takes a whole Package, whereas putCache and putPackageInfoToMemoryCache take a single
     * Package.Info.
     */
    public void cacheResource(Package item) {
        if (AndroidInstantRuntime.support($ipChange, "1378021991")) {
            $ipChange.ipc$dispatch("1378021991", new Object[]{this, item});
        }
    }

}
