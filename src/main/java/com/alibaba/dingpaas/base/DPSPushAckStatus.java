/*
 * Defines an acknowledgement callback with four outcomes (success, invalid, exception, or a raw
 * integer status) and a CppProxy implementation that forwards each outcome to native code along
 * with a stored native handle. Every proxy method first checks the shared static $ipChange hook;
 * when AndroidInstantRuntime reports support for that method's key, the call goes to the hook and
 * the native path is skipped. The native handle is released at most once, either by an explicit
 * djinniPrivateDestroy call or later by finalization.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

public abstract class DPSPushAckStatus {

    public abstract void ackSuccess();

    public abstract void ackInvalid();

    public abstract void ackException();

    public abstract void ackStatus(int status);

    /**
     * Proxy whose behaviour lives entirely behind nativeRef; its constructor is private, so no
     * outside Java code can create one.
     */
    public static final class CppProxy extends DPSPushAckStatus {
        /**
         * Shared by all instances; each method reads it once into a local before deciding between
         * hook dispatch and its own body.
         */
        private static transient IpChange $ipChange;
        private final long nativeRef;
        /**
         * Guards the single release of the native handle, even when djinniPrivateDestroy and
         * finalize both run or run on different threads.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle is rejected at construction, so every native call below receives a
            // nonzero value.
            if (nativeRef == 0L) {
                throw new RuntimeException("nativeRef is zero");
            } else {
                this.nativeRef = nativeRef;
            }
        }

        public void djinniPrivateDestroy() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "963362945")) {
                change.ipc$dispatch("963362945", new Object[]{this});
            } else {
                // getAndSet(true) returns the previous value atomically: the first caller sees
                // false and frees the handle, and any later caller sees true and does nothing, so
                // calling destroy explicitly and then being finalized frees once.
                if (!this.destroyed.getAndSet(true)) {
                    this.nativeDestroy(this.nativeRef);
                }

            }
        }

        /**
         * Releases the native side if the owner never called djinniPrivateDestroy, then runs the
         * superclass finalizer.
         */
        protected void finalize() throws Throwable {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-826078208")) {
                change.ipc$dispatch("-826078208", new Object[]{this});
            } else {
                this.djinniPrivateDestroy();
                super.finalize();
            }
        }

        public void ackSuccess() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1131948324")) {
                change.ipc$dispatch("1131948324", new Object[]{this});
            } else {
                this.ackSuccessNative(this.nativeRef);
            }
        }

        public void ackInvalid() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "33735344")) {
                change.ipc$dispatch("33735344", new Object[]{this});
            } else {
                this.ackInvalidNative(this.nativeRef);
            }
        }

        public void ackException() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1612466392")) {
                change.ipc$dispatch("1612466392", new Object[]{this});
            } else {
                this.ackExceptionNative(this.nativeRef);
            }
        }

        public void ackStatus(int status) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2112306610")) {
                change.ipc$dispatch("2112306610", new Object[]{this, status});
            } else {
                // The status integer reaches native code unchanged; no range check is made here.
                this.ackStatusNative(this.nativeRef, status);
            }
        }

        private native void ackExceptionNative(long nativeRef);

        private native void ackInvalidNative(long nativeRef);

        private native void ackStatusNative(long nativeRef, int status);

        private native void ackSuccessNative(long nativeRef);

        private native void nativeDestroy(long nativeRef);
    }
}
