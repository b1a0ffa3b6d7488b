/*
 * Holds one process-wide EIMCommonLoader in a lazily created singleton. getInstance uses
 * double-checked locking on the volatile instance field. Callers store and read the loader through
 * setLoader and getLoader. destroyInstance drops the holder, so the next getInstance builds a
 * fresh one whose loader is null until it is set again.
 */
package me.ele.im.uikit;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import me.ele.im.base.material.EIMCommonLoader;

public class CommonLoaderHolder {
    private static transient IpChange $ipChange;
    /**
     * Volatile so that a thread passing the unlocked null check sees a fully built holder.
     */
    private static volatile CommonLoaderHolder instance;
    private EIMCommonLoader eimCommonLoader;

    private CommonLoaderHolder() {
    }

    public static CommonLoaderHolder getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "711750262")) {
            return (CommonLoaderHolder) ipChange.ipc$dispatch("711750262", new Object[0]);
        } else if (instance == null) {
            synchronized (CommonLoaderHolder.class) {
                // Checked again under the lock so that two threads racing past the first check
                // create only one holder.
                if (instance == null) {
                    instance = new CommonLoaderHolder();
                }
            }
        }
        return instance;
    }

    public void setLoader(EIMCommonLoader eimCommonLoader) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2145877020")) {
            ipChange.ipc$dispatch("2145877020", new Object[]{this, eimCommonLoader});
            return;
        }
        this.eimCommonLoader = eimCommonLoader;
    }

    /**
     * Returns null until setLoader is called on this holder instance.
     */
    public EIMCommonLoader getLoader() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-120645426") ? (EIMCommonLoader) ipChange.ipc$dispatch("-120645426", new Object[]{this}) : this.eimCommonLoader;
    }

    public static void destroyInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "440829873")) {
            ipChange.ipc$dispatch("440829873", new Object[0]);
            return;
        }
        // References already handed out keep their holder and loader, while later getInstance
        // calls get a new, empty holder.
        instance = null;
    }
}
