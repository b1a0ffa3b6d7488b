/*
 * Process-wide singleton that forwards config reads, writes and listener registration to a
 * replaceable NPSStorageInterface backend, which defaults to NSPSPStorageImpl. Reads wrap the
 * backend call so that any exception returns the caller's default, or an empty map for
 * whole-namespace reads. Writes are dropped silently when the namespace or key is blank, the map
 * is null or the backend is null. The interceptor held here is consulted by NSPSPStorageImpl on
 * every typed read, so registering one changes what every getter returns. setNormalNameSpaceArray
 * must run before registerNormalSpaceListener, or the latter does nothing.
 */
package me.ele.napos.storage;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.HashMap;
import java.util.Map;

import me.ele.napos.listener.NPSConfigAutoWriteStorageListenerImpl;
import me.ele.napos.listener.NPSConfigListener;
import me.ele.napos.listener.NPSStorageConfigInterceptor;
import me.ele.napos.log.NPSConfigLog;
import me.ele.napos.storage.impl.NSPSPStorageImpl;
import me.ele.napos.utils.StringUtil;

public class NPSStorageFactory {
    /**
     * Checked at the start of every method: when AndroidInstantRuntime.support returns true for
     * the method's key, the arguments go to ipc$dispatch and its result is used instead of the
     * method body.
     */
    private static transient IpChange $ipChange;
    /**
     * Null means reads pass through unchanged; when set, NSPSPStorageImpl.getValue hands it each
     * resolved value, and its return value is what callers get.
     */
    public NPSStorageConfigInterceptor interceptor;
    /**
     * Every read, write and registration goes through this reference, so replacing it with
     * setNpsStorageInterface redirects all later calls, including those that
     * NSPSPStorageImpl.fetchConfigs makes back through the factory.
     */
    public NPSStorageInterface npsStorageInterface = new NSPSPStorageImpl();
    /**
     * Stays null until setNormalNameSpaceArray is called; registerNormalSpaceListener returns
     * early while it is null or empty.
     */
    private String[] normalNameSpaces;

    /**
     * Volatile so that a thread taking the unlocked fast path in getInstance sees a fully
     * constructed object.
     */
    private static volatile NPSStorageFactory instance = null;

    public static NPSStorageFactory getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-1444502086")) {
            return (NPSStorageFactory) $ipChange.ipc$dispatch("-1444502086", new Object[0]);
        }
        if (instance == null) {
            synchronized (NPSStorageFactory.class) {
                // Second check under the lock: two threads that both pass the first check still
                // create only one instance.
                if (instance == null) {
                    instance = new NPSStorageFactory();
                }
            }
        }
        return instance;
    }

    public void registerInterceptor(NPSStorageConfigInterceptor nPSStorageConfigInterceptor) {
        if (AndroidInstantRuntime.support($ipChange, "-1059240369")) {
            $ipChange.ipc$dispatch("-1059240369", new Object[]{this, nPSStorageConfigInterceptor});
        } else {
            this.interceptor = nPSStorageConfigInterceptor;
        }
    }

    public NPSStorageConfigInterceptor getInterceptor() {
        return AndroidInstantRuntime.support($ipChange, "1603808888") ? (NPSStorageConfigInterceptor) $ipChange.ipc$dispatch("1603808888", new Object[]{this}) : this.interceptor;
    }

    /**
     * Private, so getInstance is the only source of instances.
     */
    private NPSStorageFactory() {
    }

    public void setNpsStorageInterface(NPSStorageInterface nPSStorageInterface) {
        if (AndroidInstantRuntime.support($ipChange, "-673613273")) {
            $ipChange.ipc$dispatch("-673613273", new Object[]{this, nPSStorageInterface});
        } else {
            this.npsStorageInterface = nPSStorageInterface;
        }
    }

    /**
     * With the default backend, this map replaces the whole namespace in both the memory cache and
     * preferences, so keys missing from the map are dropped.
     */
    public void updateData(String namespace, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "-953723356")) {
            $ipChange.ipc$dispatch("-953723356", new Object[]{this, namespace, map});
            return;
        }
        if (StringUtil.isNotBlank(namespace) && map != null && this.npsStorageInterface != null) {
            this.npsStorageInterface.updateData(namespace, map);
        }
    }

    /**
     * The namespace and key must be non-blank. The value is passed on as given, even if null
     * or blank.
     */
    public void updateData(String namespace, String key, String value) {
        if (AndroidInstantRuntime.support($ipChange, "279765973")) {
            $ipChange.ipc$dispatch("279765973", new Object[]{this, namespace, key, value});
            return;
        }
        // With the default backend, the key is merged into the namespace's existing map and the
        // other keys are kept.
        if (StringUtil.isNotBlank(namespace) && StringUtil.isNotBlank(key) && this.npsStorageInterface != null) {
            this.npsStorageInterface.updateData(namespace, key, value);
        }
    }

    /**
     * Any exception, including one from a null backend, returns defaultValue.
     */
    public String getString(String namespace, String key, String defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-562846039")) {
            return (String) $ipChange.ipc$dispatch("-562846039", new Object[]{this, namespace, key, defaultValue});
        }
        try {
            return this.npsStorageInterface.getString(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * With the default backend, this is true only when the stored value is exactly "1".
     */
    public boolean getBooleanWithNumber(String namespace, String key, boolean defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1771552475")) {
            return ((Boolean) $ipChange.ipc$dispatch("1771552475", new Object[]{this, namespace, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        try {
            return this.npsStorageInterface.getBooleanWithNumber(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * Forwards to getBooleanWithString; with the default backend, only the exact text "true" reads
     * as true.
     */
    public boolean getBooleanWithBoolean(String namespace, String key, boolean defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "-1268429868")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1268429868", new Object[]{this, namespace, key, Boolean.valueOf(defaultValue)})).booleanValue();
        }
        try {
            return this.npsStorageInterface.getBooleanWithString(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * With the default backend, a non-numeric value such as "abc" fails to parse inside the
     * backend and yields defaultValue.
     */
    public int getInt(String namespace, String key, int defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1775017393")) {
            return ((Integer) $ipChange.ipc$dispatch("1775017393", new Object[]{this, namespace, key, Integer.valueOf(defaultValue)})).intValue();
        }
        try {
            return this.npsStorageInterface.getInt(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    public long getLong(String namespace, String key, long defaultValue) {
        if (AndroidInstantRuntime.support($ipChange, "1776027702")) {
            return ((Long) $ipChange.ipc$dispatch("1776027702", new Object[]{this, namespace, key, Long.valueOf(defaultValue)})).longValue();
        }
        try {
            return this.npsStorageInterface.getLong(namespace, key, defaultValue);
        } catch (Exception e) {
            e.printStackTrace();
            return defaultValue;
        }
    }

    /**
     * The empty map here covers only exceptions; the default backend can still return null when
     * nothing has been persisted for the namespace.
     */
    public Map<String, String> getConfigsFromNativeStorage(String namespace) {
        if (AndroidInstantRuntime.support($ipChange, "165002400")) {
            return (Map) $ipChange.ipc$dispatch("165002400", new Object[]{this, namespace});
        }
        try {
            return this.npsStorageInterface.getConfigsFromNativeStorage(namespace);
        } catch (Exception e) {
            e.printStackTrace();
            return new HashMap();
        }
    }

    public void registerListener(String[] namespaces, NPSConfigListener nPSConfigListener) {
        if (AndroidInstantRuntime.support($ipChange, "1175738931")) {
            $ipChange.ipc$dispatch("1175738931", new Object[]{this, namespaces, nPSConfigListener});
        } else {
            // An empty array returns without registering anything.
            if (namespaces.length == 0) {
                return;
            }
            this.npsStorageInterface.registerListener(namespaces, nPSConfigListener);
        }
    }

    /**
     * The array is stored by reference and is not copied.
     */
    public void setNormalNameSpaceArray(String[] namespaces) {
        if (AndroidInstantRuntime.support($ipChange, "-392009434")) {
            $ipChange.ipc$dispatch("-392009434", new Object[]{this, namespaces});
        } else {
            this.normalNameSpaces = namespaces;
        }
    }

    /**
     * Each call passes a new NPSConfigAutoWriteStorageListenerImpl for the same stored namespaces.
     */
    public void registerNormalSpaceListener() {
        if (AndroidInstantRuntime.support($ipChange, "449126608")) {
            $ipChange.ipc$dispatch("449126608", new Object[]{this});
            return;
        }
        if (this.normalNameSpaces == null || this.normalNameSpaces.length == 0) {
            return;
        }
        NPSConfigLog.log("nameSpace更新：" + "registerNormalSpaceListener");
        this.npsStorageInterface.registerListener(this.normalNameSpaces, new NPSConfigAutoWriteStorageListenerImpl());
    }
}
