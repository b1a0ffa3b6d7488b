/*
 * Caches the first non-null result of a supplier, using double-checked locking on the instance so
 * that concurrent first calls run the supplier only once.
 */
package me.ele.econtainerx.layer.util;

import androidx.core.util.Supplier;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class Lazy<T> {

    private static transient IpChange $ipChange;

    private final Supplier<T> supplier;
    private volatile T value;

    public Lazy(Supplier<T> supplier) {
        this.supplier = supplier;
    }

    public T get() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1835432457")) {
            return (T) change.ipc$dispatch("-1835432457", new Object[]{this});
        }
        // volatile lets this unlocked check see a fully published value. A null result is not
        // cached, so the supplier runs again on the next get.
        if (value == null) {
            synchronized (this) {
                if (value == null) {
                    value = supplier.get();
                }
            }
        }
        return value;
    }
}
