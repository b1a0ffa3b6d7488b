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

/**
 * Process-wide entry point for config storage. Every call is handed to npsStorageInterface, which
 * starts as the SharedPreferences-backed NSPSPStorageImpl. Reads never throw: any exception from
 * the backend returns the caller's default instead.
 */
public class NPSStorageFactory {
    private static transient IpChange $ipChange;
    /**
     * Consulted by NSPSPStorageImpl on every read. When null, resolved values are returned
     * unchanged.
     */
    public NPSStorageConfigInterceptor interceptor;
    public NPSStorageInterface npsStorageInterface = new NSPSPStorageImpl();
    /**
     * Only registerNormalSpaceListener reads this, so set it with setNormalNameSpaceArray before
     * calling that method.
     */
    private String[] normalNameSpaces;

    private static volatile NPSStorageFactory instance = null;

    /**
     * Creates the single instance lazily on the first call.
     */
    public static NPSStorageFactory getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "-1444502086")) {
            return (NPSStorageFactory) $ipChange.ipc$dispatch("-1444502086", new Object[0]);
        }
        if (instance == null) {
            synchronized (NPSStorageFactory.class) {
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

    private NPSStorageFactory() {
    }

    /**
     * This only swaps the reference, so data and listeners on the previous backend stay there. If
     * set to null, writes are skipped and reads return defaults, but registerListener throws
     * NullPointerException.
     */
    public void setNpsStorageInterface(NPSStorageInterface nPSStorageInterface) {
        if (AndroidInstantRuntime.support($ipChange, "-673613273")) {
            $ipChange.ipc$dispatch("-673613273", new Object[]{this, nPSStorageInterface});
        } else {
            this.npsStorageInterface = nPSStorageInterface;
        }
    }

    /**
     * Does nothing when the namespace is blank, the map is null or no backend is set.
     */
    public void updateData(String str, Map<String, String> map) {
        if (AndroidInstantRuntime.support($ipChange, "-953723356")) {
            $ipChange.ipc$dispatch("-953723356", new Object[]{this, str, map});
            return;
        }
        if (StringUtil.isNotBlank(str) && map != null && this.npsStorageInterface != null) {
            this.npsStorageInterface.updateData(str, map);
        }
    }

    /**
     * The namespace and key must be non-blank. The value str3 is passed on as given, even if null
     * or blank.
     */
    public void updateData(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "279765973")) {
            $ipChange.ipc$dispatch("279765973", new Object[]{this, str, str2, str3});
            return;
        }
        if (StringUtil.isNotBlank(str) && StringUtil.isNotBlank(str2) && this.npsStorageInterface != null) {
            this.npsStorageInterface.updateData(str, str2, str3);
        }
    }

    /**
     * Any exception, including one from a null backend, returns the default str3.
     */
    public String getString(String str, String str2, String str3) {
        if (AndroidInstantRuntime.support($ipChange, "-562846039")) {
            return (String) $ipChange.ipc$dispatch("-562846039", new Object[]{this, str, str2, str3});
        }
        try {
            return this.npsStorageInterface.getString(str, str2, str3);
        } catch (Exception e) {
            e.printStackTrace();
            return str3;
        }
    }

    /**
     * The stored value counts as true only when it is exactly "1".
     */
    public boolean getBooleanWithNumber(String str, String str2, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "1771552475")) {
            return ((Boolean) $ipChange.ipc$dispatch("1771552475", new Object[]{this, str, str2, Boolean.valueOf(z)})).booleanValue();
        }
        try {
            return this.npsStorageInterface.getBooleanWithNumber(str, str2, z);
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    /**
     * The stored value counts as true only when it is exactly "true".
     */
    public boolean getBooleanWithBoolean(String str, String str2, boolean z) {
        if (AndroidInstantRuntime.support($ipChange, "-1268429868")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1268429868", new Object[]{this, str, str2, Boolean.valueOf(z)})).booleanValue();
        }
        try {
            return this.npsStorageInterface.getBooleanWithString(str, str2, z);
        } catch (Exception e) {
            e.printStackTrace();
            return z;
        }
    }

    public int getInt(String str, String str2, int i) {
        if (AndroidInstantRuntime.support($ipChange, "1775017393")) {
            return ((Integer) $ipChange.ipc$dispatch("1775017393", new Object[]{this, str, str2, Integer.valueOf(i)})).intValue();
        }
        try {
            return this.npsStorageInterface.getInt(str, str2, i);
        } catch (Exception e) {
            e.printStackTrace();
            return i;
        }
    }

    public long getLong(String str, String str2, long j) {
        if (AndroidInstantRuntime.support($ipChange, "1776027702")) {
            return ((Long) $ipChange.ipc$dispatch("1776027702", new Object[]{this, str, str2, Long.valueOf(j)})).longValue();
        }
        try {
            return this.npsStorageInterface.getLong(str, str2, j);
        } catch (Exception e) {
            e.printStackTrace();
            return j;
        }
    }

    public Map<String, String> getConfigsFromNativeStorage(String str) {
        if (AndroidInstantRuntime.support($ipChange, "165002400")) {
            return (Map) $ipChange.ipc$dispatch("165002400", new Object[]{this, str});
        }
        try {
            return this.npsStorageInterface.getConfigsFromNativeStorage(str);
        } catch (Exception e) {
            // On failure this returns a new empty mutable map rather than null.
            e.printStackTrace();
            return new HashMap();
        }
    }

    public void registerListener(String[] strArr, NPSConfigListener nPSConfigListener) {
        if (AndroidInstantRuntime.support($ipChange, "1175738931")) {
            $ipChange.ipc$dispatch("1175738931", new Object[]{this, strArr, nPSConfigListener});
        } else {
            // An empty array is ignored. A null array throws NullPointerException here.
            if (strArr.length == 0) {
                return;
            }
            this.npsStorageInterface.registerListener(strArr, nPSConfigListener);
        }
    }

    public void setNormalNameSpaceArray(String[] strArr) {
        if (AndroidInstantRuntime.support($ipChange, "-392009434")) {
            $ipChange.ipc$dispatch("-392009434", new Object[]{this, strArr});
        } else {
            this.normalNameSpaces = strArr;
        }
    }

    /**
     * Registers the configured namespaces with a listener that writes updates to storage. Does
     * nothing when no namespaces are set.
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
