/*
 * Declares the multi-conversation service as an abstract API and supplies CppProxy, which
 * implements each operation by passing its nonzero native handle and the caller's arguments to a
 * matching private native method. The lookup methods return nothing, so any result can only reach
 * the caller through the listener argument; the two ID converters return a String directly. Each
 * CppProxy method first offers the call to the static $ipChange hook, and when
 * AndroidInstantRuntime.support accepts the method's key the call goes to ipc$dispatch and the
 * native path is skipped. The native handle is released at most once, by an explicit
 * djinniPrivateDestroy call or from finalize.
 */
package com.alibaba.dingpaas.aim;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.concurrent.atomic.AtomicBoolean;

/** 新父子会话中台 API */
public abstract class AIMMultiConvService {

    /**
     * Takes a whole list of parent IDs in one call; with a void return, the results are delivered
     * only through the listener.
     */
    public abstract void getParentConversationInfo(java.util.ArrayList<String> parentCidList, AIMGetParentConvInfoListener listener);

    public abstract void getLocalChildConversation(String parentCid, AIMConvGetConvListener listener);

    public abstract void getParentConvProperty(String parentCid, AIMGetParentConvPropertyListener listener);

    public abstract void getLocalParentConvProperty(String parentCid, AIMGetParentConvPropertyListener listener);

    /**
     * Unlike the listener-based lookups, this conversion runs synchronously and returns its
     * String; parentId2ParentCid below takes the other kind of ID as input.
     */
    public abstract String parentCid2ParentId(String parentCid);

    public abstract String parentId2ParentCid(String parentId);

    /**
     * Registration pairs with removeMultiConvChangeListener, which drops one listener, and
     * removeAllMultiConvChangeListener, which drops them all.
     */
    public abstract void addMultiConvChangeListener(AIMMultiConversationChangeListener listener);

    public abstract void removeMultiConvChangeListener(AIMMultiConversationChangeListener listener);

    public abstract void removeAllMultiConvChangeListener();

    /**
     * Concrete implementation bound to one native object; it holds no Java-side state beyond the
     * handle and the destroyed flag.
     */
    public static final class CppProxy extends AIMMultiConvService {
        /**
         * Static, so one hook object is shared by all CppProxy instances.
         */
        private static transient IpChange $ipChange;

        /**
         * Fixed at construction and passed as the first argument of every native call, so the
         * native side knows which object to act on.
         */
        private final long nativeRef;
        /**
         * Guards release of the native object so that explicit destruction and finalization cannot
         * both free it.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        private CppProxy(long nativeRef) {
            // A zero handle would make every later native call act on no object, so construction
            // fails fast instead.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        public void djinniPrivateDestroy() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-967907218")) {
                ipChange.ipc$dispatch("-967907218", new Object[]{this});
                return;
            }

            // getAndSet returns the previous value: the first caller sees false and frees the
            // handle, while any later or concurrent caller sees true and does nothing.
            boolean _destroyed = this.destroyed.getAndSet(true);
            if (!_destroyed) nativeDestroy(this.nativeRef);
        }
        private native void nativeDestroy(long _nativeRef);

        protected void finalize() throws Throwable {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1231491219")) {
                ipChange.ipc$dispatch("-1231491219", new Object[]{this});
                return;
            }

            // Fallback release when the owner never called djinniPrivateDestroy; if it already
            // did, the flag makes this call a no-op before the superclass finalizer runs.
            djinniPrivateDestroy();
            super.finalize();
        }

        @Override
        public void getParentConversationInfo(java.util.ArrayList<String> parentCidList, AIMGetParentConvInfoListener listener)
        {
            IpChange ipChange = $ipChange;
            // When the hook accepts this key, ipc$dispatch receives this plus the arguments in an
            // Object array and the native call below is skipped; every other method repeats this
            // pattern with its own key.
            if (AndroidInstantRuntime.support(ipChange, "1879188573")) {
                ipChange.ipc$dispatch("1879188573", new Object[]{this, parentCidList, listener});
                return;
            }

            getParentConversationInfoNative(this.nativeRef, parentCidList, listener);
        }
        private native void getParentConversationInfoNative(long _nativeRef, java.util.ArrayList<String> parentCidList, AIMGetParentConvInfoListener listener);

        @Override
        public void getLocalChildConversation(String parentCid, AIMConvGetConvListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "531238790")) {
                ipChange.ipc$dispatch("531238790", new Object[]{this, parentCid, listener});
                return;
            }

            getLocalChildConversationNative(this.nativeRef, parentCid, listener);
        }
        private native void getLocalChildConversationNative(long _nativeRef, String parentCid, AIMConvGetConvListener listener);

        @Override
        public void getParentConvProperty(String parentCid, AIMGetParentConvPropertyListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "968765426")) {
                ipChange.ipc$dispatch("968765426", new Object[]{this, parentCid, listener});
                return;
            }

            getParentConvPropertyNative(this.nativeRef, parentCid, listener);
        }
        private native void getParentConvPropertyNative(long _nativeRef, String parentCid, AIMGetParentConvPropertyListener listener);

        @Override
        public void getLocalParentConvProperty(String parentCid, AIMGetParentConvPropertyListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1654096293")) {
                ipChange.ipc$dispatch("1654096293", new Object[]{this, parentCid, listener});
                return;
            }

            getLocalParentConvPropertyNative(this.nativeRef, parentCid, listener);
        }
        private native void getLocalParentConvPropertyNative(long _nativeRef, String parentCid, AIMGetParentConvPropertyListener listener);

        @Override
        public String parentCid2ParentId(String parentCid)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1071529554")) {
                // Value-returning methods cast the dispatch result to String and return it,
                // whereas the void methods simply return.
                return (String) ipChange.ipc$dispatch("-1071529554", new Object[]{this, parentCid});
            }

            return parentCid2ParentIdNative(this.nativeRef, parentCid);
        }
        private native String parentCid2ParentIdNative(long _nativeRef, String parentCid);

        @Override
        public String parentId2ParentCid(String parentId)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-880378126")) {
                return (String) ipChange.ipc$dispatch("-880378126", new Object[]{this, parentId});
            }

            return parentId2ParentCidNative(this.nativeRef, parentId);
        }
        private native String parentId2ParentCidNative(long _nativeRef, String parentId);

        @Override
        public void addMultiConvChangeListener(AIMMultiConversationChangeListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1657261484")) {
                ipChange.ipc$dispatch("-1657261484", new Object[]{this, listener});
                return;
            }

            addMultiConvChangeListenerNative(this.nativeRef, listener);
        }
        private native void addMultiConvChangeListenerNative(long _nativeRef, AIMMultiConversationChangeListener listener);

        @Override
        public void removeMultiConvChangeListener(AIMMultiConversationChangeListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1633250819")) {
                ipChange.ipc$dispatch("-1633250819", new Object[]{this, listener});
                return;
            }

            removeMultiConvChangeListenerNative(this.nativeRef, listener);
        }
        private native void removeMultiConvChangeListenerNative(long _nativeRef, AIMMultiConversationChangeListener listener);

        @Override
        public void removeAllMultiConvChangeListener()
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1367877865")) {
                ipChange.ipc$dispatch("-1367877865", new Object[]{this});
                return;
            }

            // Clears registrations on the native side in one call, without needing the listener
            // instances that were added.
            removeAllMultiConvChangeListenerNative(this.nativeRef);
        }
        private native void removeAllMultiConvChangeListenerNative(long _nativeRef);
    }
}
