/*
 * Declares the conversation service as an abstract API in which every operation returns void and
 * reports results only through listener objects, together with CppProxy, the only subclass in this
 * file, which wraps a native handle. Each CppProxy method first asks AndroidInstantRuntime.support
 * whether the method's string key is handled. If it is, the method passes the receiver and its
 * arguments to IpChange.ipc$dispatch and returns. Otherwise it calls a matching private native
 * method with nativeRef prepended. The handle is fixed at construction and must be non-zero, and
 * djinniPrivateDestroy and finalize share the destroyed flag so that the native object is released
 * at most once.
 */
package com.alibaba.dingpaas.aim;

import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Callers hold this abstract type rather than CppProxy. Conversations are named by String cids
 * throughout, and the user-keyed lookups take DPSUserId instead.
 */
public abstract class AIMConvService {
    /**
     * Takes a list of AIMConversation objects and signals completion through the listener. The
     * parameter spelling conversaions is kept as declared, and CppProxy forwards the same list
     * reference to native code.
     */
    public abstract void importConversations(ArrayList<AIMConversation> conversaions, AIMConvServiceCompleteListener listener);

    /**
     * Unlike most methods here, the callback sits in the middle and the optional string map comes
     * last. Overrides and the native signature must keep this order, because CppProxy forwards
     * arguments by position.
     */
    public abstract void createSingleConversation(AIMConvCreateSingleConvParam param, AIMConvCreateSingleConvListener completionHandler, HashMap<String, String> optionExtension);

    /**
     * 会话列表 page request localDB
     * @param offset 会话列表在localDB中的偏移
     * @param limit 请求数量
     */
    public abstract void listLocalConversationsWithOffset(int offset, int limit, AIMConvGetConvListener listener);

    /**
     * @param limit 请求数量
     */
    public abstract void listLocalConversationsWithCid(String cid, int limit, AIMConvGetConvListener listener);

    /**
     * Shares the offset, limit and AIMConvGetConvListener shape of
     * listLocalConversationsWithOffset, but CppProxy routes it to a separate native entry.
     */
    public abstract void listAllStatusLocalConvs(int offset, int limit, AIMConvGetConvListener listener);

    /**
     * The single-cid lookup answers through AIMConvGetSingleConvListener, while the list lookups
     * below use AIMConvGetConvListener.
     */
    public abstract void getConversation(String cid, AIMConvGetSingleConvListener completionHandler);

    /**
     * getConversations, getLocalConversations and getRemoteConversations have the same signature
     * and differ only in name. Swapping one for another still compiles but reaches a different
     * native method.
     */
    public abstract void getConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler);

    public abstract void getLocalConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler);

    public abstract void getRemoteConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler);

    /**
     * Keyed by one DPSUserId rather than a cid, yet it answers through the list-style
     * AIMConvGetConvListener.
     */
    public abstract void getSingleConversations(DPSUserId userId, AIMConvGetConvListener completionHandler);

    /**
     * Batch form of getSingleConversations: a list of user ids and one callback for the whole
     * list.
     */
    public abstract void getSingleConversationsWithUserIds(ArrayList<DPSUserId> userIds, AIMConvGetConvListener completionHandler);

    public abstract void removeLocalConversation(String cid, AIMConvServiceCompleteListener completionHandler);

    public abstract void updateTypingStatus(String cid, DPSUserId typingUid, AIMConvTypingCommand command, AIMConvTypingMessageContent info, AIMConvServiceCompleteListener completionHandler);

    public abstract void updateDraftMessage(String cid, String draftMsg, AIMConvServiceCompleteListener completionHandler);

    /**
     * upsert local extension (override)
     * extension (上层自己维护的扩展字段) 只会存储在本地
     * @param cid 会话号
     * @param localExtension 会话extension
     */
    public abstract void updateLocalExtension(String cid, HashMap<String, String> localExtension, AIMConvServiceCompleteListener completionHandler);

    /**
     * upsert extension by keys (increment)
     * @param cid 会话号
     */
    public abstract void updateLocalExtensionByKeys(String cid, HashMap<String, String> extensionByKey, AIMConvServiceCompleteListener completionHandler);

    /**
     * The outer map groups the inner key/value maps, and one completion listener covers the whole
     * structure. It is the many-entry form of updateLocalExtensionByKeys.
     */
    public abstract void bulkUpdateLocalExtensionByKeys(HashMap<String,HashMap<String, String>> extensionByKeyMap, AIMConvServiceCompleteListener completionHandler);

    /**
     * hide, hideBatch and hideAll cover one cid, a list of cids and no cid, and all three use the
     * same completion listener type.
     */
    public abstract void hide(String cid, AIMConvServiceCompleteListener completionHandler);

    public abstract void hideBatch(ArrayList<String> cids, AIMConvServiceCompleteListener completionHandler);

    public abstract void hideAll(AIMConvServiceCompleteListener completionHandler);

    /**
     * The boolean carries the requested on/off state, so one method serves both directions.
     */
    public abstract void mute(String cid, boolean isMute, AIMConvServiceCompleteListener completionHandler);

    /**
     * setTop reports through AIMConvSetTopListener instead of the generic completion listener used
     * by mute.
     */
    public abstract void setTop(String cid, boolean isTop, AIMConvSetTopListener completionHandler);

    /**
     * 置顶重载
     */
    public abstract void setTopWithTimeStamp(String cid, boolean isTop, HashMap<String, String> extension , AIMConvSetTopListener completionHandler);

    /**
     * clearUntilMid is a second String passed to native code next to the cid.
     * clearAllConvsRedPoint below is the form that takes no cid at all.
     */
    public abstract void clearRedPoint(String cid, String clearUntilMid, AIMConvServiceCompleteListener completionHandler);

    public abstract void clearAllConvsRedPoint(AIMConvServiceCompleteListener completionHandler);

    public abstract void clear(String cid, AIMConvServiceCompleteListener completionHandler);

    /**
     * Has no completion callback, so this API gives the caller no signal about its outcome.
     */
    public abstract void setActiveCid(String cid);

    /**
     * 将推送数据解析为会话对象列表
     */
    public abstract void parseConvListData(byte[] data, AIMConvGetConvListener handler);

    /**
     * Listener registration comes in add/remove pairs for two listener types. The registered
     * object itself is the only argument.
     */
    public abstract void addConvListListener(AIMConvListListener listener);

    public abstract void removeConvListListener(AIMConvListListener listener);

    public abstract void addConvChangeListener(AIMConvChangeListener listener);

    public abstract void removeConvChangeListener(AIMConvChangeListener listener);

    /**
     * These two clear every listener of one type at once and take no argument.
     */
    public abstract void removeAllConvListListener();

    public abstract void removeAllConvChangeListener();

    /**
     * Final proxy around a native handle. Apart from the destroyed flag it keeps no Java-side
     * state, and each public method is a thin forwarder.
     */
    public static final class CppProxy extends AIMConvService
    {
        /**
         * Static and read at the top of every method. When AndroidInstantRuntime.support accepts
         * it for a method's key, the whole call goes to ipc$dispatch instead of the native path.
         */
        private static transient IpChange $ipChange;
        /**
         * Native handle that stays fixed for the object's lifetime. It is passed as the first
         * argument of every private native method, and the constructor guarantees it is non-zero.
         */
        private final long nativeRef;
        /**
         * Starts false and moves to true only inside djinniPrivateDestroy, where it bounds
         * nativeDestroy to a single call.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);

        /**
         * Private, so only code in this file, or native code through JNI, can construct a proxy.
         */
        private CppProxy(long nativeRef)
        {
            // A zero handle is rejected with a RuntimeException before the field is assigned. For
            // example, new CppProxy(0) fails at once, so no proxy can exist without a native
            // object.
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Reached only from djinniPrivateDestroy, so the destroyed flag decides whether it runs.
         */
        private native void nativeDestroy(long nativeRef);
        /**
         * Public entry for releasing the native side early. finalize also calls it, so an explicit
         * release followed by collection goes through this path twice and releases once.
         */
        public void djinniPrivateDestroy()
        {
            IpChange ipChange = $ipChange;
            // release is the value written into destroyed, and it becomes false only when the flag
            // was already set.
            boolean release = true;
            // The dispatch check runs before the flag is touched, so a dispatched replacement
            // bypasses the destroyed bookkeeping entirely.
            if (AndroidInstantRuntime.support(ipChange, "-1657762037")) {
                ipChange.ipc$dispatch("-1657762037", new Object[]{this});
                return;
            }
            // getAndSet flips the flag and returns its old value in one atomic step, so exactly
            // one caller sees false and keeps release true. An explicit call, a later finalize, or two
            // threads racing therefore release the native object at most once.
            if (this.destroyed.getAndSet(release)) {
                // Trace: on the first call getAndSet returns false, release stays true and
                // nativeDestroy runs. On the second call it returns true, release becomes false
                // and nothing is freed.
                release = false;
            }
            if (release) { nativeDestroy(this.nativeRef); }
            return;
        }

        /**
         * Runs when the collector finalizes the proxy. If djinniPrivateDestroy was already called
         * explicitly, the inner release here does nothing.
         */
        @Override
        protected void finalize() throws Throwable
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "682744202")) {
                ipChange.ipc$dispatch("682744202", new Object[]{this});
                return;
            }
            djinniPrivateDestroy();
            // The native release comes before the superclass finalizer, so nativeRef is freed even
            // if super.finalize throws.
            super.finalize();
        }

        /**
         * Every override below follows this pattern: read $ipChange, ask support about the method
         * key, and if it is handled dispatch with this plus the arguments and return; otherwise
         * call the Native twin with nativeRef prepended.
         */
        @Override
        public void importConversations(ArrayList<AIMConversation> conversaions, AIMConvServiceCompleteListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2024442546")) {
                // The Object array holds this first and then the arguments in declaration order,
                // and a replacement reads them by that position.
                ipChange.ipc$dispatch("-2024442546", new Object[]{this, conversaions, listener});
                return;
            }
            // On the fall-through path nativeRef is prepended and every other argument keeps its
            // position.
            importConversationsNative(this.nativeRef, conversaions, listener);
        }
        /**
         * The native twins are private, so the public override is the only Java entry and callers
         * cannot skip the dispatch check.
         */
        private native void importConversationsNative(long _nativeRef, ArrayList<AIMConversation> conversaions, AIMConvServiceCompleteListener listener);

        @Override
        public void createSingleConversation(AIMConvCreateSingleConvParam param, AIMConvCreateSingleConvListener completionHandler, HashMap<String, String> optionExtension)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1680384645")) {
                ipChange.ipc$dispatch("1680384645", new Object[]{this, param, completionHandler, optionExtension});
                return;
            }
            // optionExtension goes last to native code, matching the abstract signature's order
            // rather than a listener-last order.
            createSingleConversationNative(this.nativeRef, param, completionHandler, optionExtension);
        }
        private native void createSingleConversationNative(long _nativeRef, AIMConvCreateSingleConvParam param, AIMConvCreateSingleConvListener completionHandler, HashMap<String, String> optionExtension);

        @Override
        public void listLocalConversationsWithOffset(int offset, int limit, AIMConvGetConvListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "794315833")) {
                // Primitives must be boxed to fit the Object array: offset is autoboxed and limit
                // is boxed with Integer.valueOf, and both become Integer.
                ipChange.ipc$dispatch("794315833", new Object[]{this, offset, Integer.valueOf(limit), listener});
                return;
            }
            // No Java-side range check is made, so a negative offset or a zero limit reaches
            // native code as given.
            listLocalConversationsWithOffsetNative(this.nativeRef, offset, limit, listener);
        }
        private native void listLocalConversationsWithOffsetNative(long _nativeRef, int offset, int limit, AIMConvGetConvListener listener);

        @Override
        public void listLocalConversationsWithCid(String cid, int limit, AIMConvGetConvListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1644525447")) {
                // Only limit needs boxing here; cid is already a reference and goes into the array
                // directly.
                ipChange.ipc$dispatch("-1644525447", new Object[]{this, cid, Integer.valueOf(limit), listener});
                return;
            }
            listLocalConversationsWithCidNative(this.nativeRef, cid, limit, listener);
        }
        private native void listLocalConversationsWithCidNative(long _nativeRef, String cid, int limit, AIMConvGetConvListener listener);

        @Override
        public void listAllStatusLocalConvs(int offset, int limit, AIMConvGetConvListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1797334740")) {
                // Same boxing as listLocalConversationsWithOffset, with a different dispatch key
                // and native target.
                ipChange.ipc$dispatch("-1797334740", new Object[]{this, offset, Integer.valueOf(limit), listener});
                return;
            }
            listAllStatusLocalConvsNative(this.nativeRef, offset, limit, listener);
        }
        private native void listAllStatusLocalConvsNative(long _nativeRef, int offset, int limit, AIMConvGetConvListener listener);

        @Override
        public void getConversation(String cid, AIMConvGetSingleConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1265314602")) {
                ipChange.ipc$dispatch("1265314602", new Object[]{this, cid, completionHandler});
                return;
            }
            // The single-conversation callback type is kept all the way into the native signature.
            getConversationNative(this.nativeRef, cid, completionHandler);
        }
        private native void getConversationNative(long _nativeRef, String cid, AIMConvGetSingleConvListener completionHandler);

        @Override
        public void getConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2078056553")) {
                ipChange.ipc$dispatch("2078056553", new Object[]{this, cids, completionHandler});
                return;
            }
            getConversationsNative(this.nativeRef, cids, completionHandler);
        }
        private native void getConversationsNative(long _nativeRef, ArrayList<String> cids, AIMConvGetConvListener completionHandler);

        @Override
        public void getLocalConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1761336830")) {
                ipChange.ipc$dispatch("-1761336830", new Object[]{this, cids, completionHandler});
                return;
            }
            // Same body as getConversations except for the dispatch key and the native target,
            // which is what separates the local lookup from the others.
            getLocalConversationsNative(this.nativeRef, cids, completionHandler);
        }
        private native void getLocalConversationsNative(long _nativeRef, ArrayList<String> cids, AIMConvGetConvListener completionHandler);

        @Override
        public void getRemoteConversations(ArrayList<String> cids, AIMConvGetConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1902044785")) {
                ipChange.ipc$dispatch("-1902044785", new Object[]{this, cids, completionHandler});
                return;
            }
            // Remote form of the same list lookup; only the native entry differs from
            // getConversations and getLocalConversations.
            getRemoteConversationsNative(this.nativeRef, cids, completionHandler);
        }
        private native void getRemoteConversationsNative(long _nativeRef, ArrayList<String> cids, AIMConvGetConvListener completionHandler);

        @Override
        public void getSingleConversations(DPSUserId userId, AIMConvGetConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-841590858")) {
                ipChange.ipc$dispatch("-841590858", new Object[]{this, userId, completionHandler});
                return;
            }
            getSingleConversationsNative(this.nativeRef, userId, completionHandler);
        }
        private native void getSingleConversationsNative(long _nativeRef, DPSUserId userId, AIMConvGetConvListener completionHandler);

        @Override
        public void getSingleConversationsWithUserIds(ArrayList<DPSUserId> userIds, AIMConvGetConvListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-679868888")) {
                ipChange.ipc$dispatch("-679868888", new Object[]{this, userIds, completionHandler});
                return;
            }
            // The user-id list is forwarded as one object; no per-element work happens in Java.
            getSingleConversationsWithUserIdsNative(this.nativeRef, userIds, completionHandler);
        }
        private native void getSingleConversationsWithUserIdsNative(long _nativeRef, ArrayList<DPSUserId> userIds, AIMConvGetConvListener completionHandler);

        @Override
        public void removeLocalConversation(String cid, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1387936735")) {
                ipChange.ipc$dispatch("1387936735", new Object[]{this, cid, completionHandler});
                return;
            }
            removeLocalConversationNative(this.nativeRef, cid, completionHandler);
        }
        private native void removeLocalConversationNative(long _nativeRef, String cid, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void updateTypingStatus(String cid, DPSUserId typingUid, AIMConvTypingCommand command, AIMConvTypingMessageContent info, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "2114010803")) {
                // Five arguments are forwarded, so the dispatch array has six entries with this at
                // index 0.
                ipChange.ipc$dispatch("2114010803", new Object[]{this, cid, typingUid, command, info, completionHandler});
                return;
            }
            updateTypingStatusNative(this.nativeRef, cid, typingUid, command, info, completionHandler);
        }
        private native void updateTypingStatusNative(long _nativeRef, String cid, DPSUserId typingUid, AIMConvTypingCommand command, AIMConvTypingMessageContent info, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void updateDraftMessage(String cid, String draftMsg, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "33157172")) {
                ipChange.ipc$dispatch("33157172", new Object[]{this, cid, draftMsg, completionHandler});
                return;
            }
            // draftMsg goes to native code unchecked; an empty or null string is not treated
            // specially here.
            updateDraftMessageNative(this.nativeRef, cid, draftMsg, completionHandler);
        }
        private native void updateDraftMessageNative(long _nativeRef, String cid, String draftMsg, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void updateLocalExtension(String cid, HashMap<String, String> localExtension, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "693978019")) {
                ipChange.ipc$dispatch("693978019", new Object[]{this, cid, localExtension, completionHandler});
                return;
            }
            // updateLocalExtension and updateLocalExtensionByKeys have identical Java bodies, so
            // the override-versus-increment behaviour named on the abstract methods lives entirely
            // in the native code.
            updateLocalExtensionNative(this.nativeRef, cid, localExtension, completionHandler);
        }
        private native void updateLocalExtensionNative(long _nativeRef, String cid, HashMap<String, String> localExtension, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void updateLocalExtensionByKeys(String cid, HashMap<String, String> extensionByKey, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1870296712")) {
                ipChange.ipc$dispatch("-1870296712", new Object[]{this, cid, extensionByKey, completionHandler});
                return;
            }
            updateLocalExtensionByKeysNative(this.nativeRef, cid, extensionByKey, completionHandler);
        }
        private native void updateLocalExtensionByKeysNative(long _nativeRef, String cid, HashMap<String, String> extensionByKey, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void bulkUpdateLocalExtensionByKeys(HashMap<String, HashMap<String, String>> extensionByKeyMap, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1878736956")) {
                ipChange.ipc$dispatch("1878736956", new Object[]{this, extensionByKeyMap, completionHandler});
                return;
            }
            // The nested maps are handed over as a single object, and Java does no iteration over
            // the entries.
            bulkUpdateLocalExtensionByKeysNative(this.nativeRef, extensionByKeyMap, completionHandler);
        }
        private native void bulkUpdateLocalExtensionByKeysNative(long _nativeRef, HashMap<String, HashMap<String, String>> extensionByKeyMap, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void hide(String cid, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-962016207")) {
                ipChange.ipc$dispatch("-962016207", new Object[]{this, cid, completionHandler});
                return;
            }
            hideNative(this.nativeRef, cid, completionHandler);
        }
        private native void hideNative(long _nativeRef, String cid, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void hideBatch(ArrayList<String> cids, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1497244991")) {
                ipChange.ipc$dispatch("-1497244991", new Object[]{this, cids, completionHandler});
                return;
            }
            // The cid list is passed whole, and its size, including zero, is not checked here.
            hideBatchNative(this.nativeRef, cids, completionHandler);
        }
        private native void hideBatchNative(long _nativeRef, ArrayList<String> cids, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void hideAll(AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1274259070")) {
                ipChange.ipc$dispatch("1274259070", new Object[]{this, completionHandler});
                return;
            }
            // Takes only the listener, so the dispatch array holds just this and
            // completionHandler.
            hideAllNative(this.nativeRef, completionHandler);
        }
        private native void hideAllNative(long _nativeRef, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void mute(String cid, boolean isMute, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-937713786")) {
                // Boolean.valueOf boxes the flag for the dispatch array, while the native call
                // still receives the primitive isMute.
                ipChange.ipc$dispatch("-937713786", new Object[]{this, cid, Boolean.valueOf(isMute), completionHandler});
                return;
            }
            muteNative(this.nativeRef, cid, isMute, completionHandler);
        }
        private native void muteNative(long _nativeRef, String cid, boolean isMute, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void setTop(String cid, boolean isTop, AIMConvSetTopListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "726926555")) {
                // Same boxing as mute, with the set-top listener type carried through to native
                // code.
                ipChange.ipc$dispatch("726926555", new Object[]{this, cid, Boolean.valueOf(isTop), completionHandler});
                return;
            }
            setTopNative(this.nativeRef, cid, isTop, completionHandler);
        }
        private native void setTopNative(long _nativeRef, String cid, boolean isTop, AIMConvSetTopListener completionHandler);

        @Override
        public void setTopWithTimeStamp(String cid, boolean isTop, HashMap<String, String> extension, AIMConvSetTopListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1204641876")) {
                // The extension map sits between isTop and the listener in both the dispatch array
                // and the native call.
                ipChange.ipc$dispatch("1204641876", new Object[]{this, cid, Boolean.valueOf(isTop), extension, completionHandler});
                return;
            }
            setTopWithTimeStampNative(this.nativeRef, cid, isTop, extension, completionHandler);
        }
        private native void setTopWithTimeStampNative(long _nativeRef, String cid, boolean isTop, HashMap<String, String> extension, AIMConvSetTopListener completionHandler);

        @Override
        public void clearRedPoint(String cid, String clearUntilMid, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1689964777")) {
                ipChange.ipc$dispatch("-1689964777", new Object[]{this, cid, clearUntilMid, completionHandler});
                return;
            }
            // clearUntilMid is forwarded after the cid exactly as received.
            clearRedPointNative(this.nativeRef, cid, clearUntilMid, completionHandler);
        }
        private native void clearRedPointNative(long _nativeRef, String cid, String clearUntilMid, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void clearAllConvsRedPoint(AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-104390039")) {
                ipChange.ipc$dispatch("-104390039", new Object[]{this, completionHandler});
                return;
            }
            // Covers every conversation, so no cid appears in either the dispatch array or the
            // native call.
            clearAllConvsRedPointNative(this.nativeRef, completionHandler);
        }
        private native void clearAllConvsRedPointNative(long _nativeRef, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void clear(String cid, AIMConvServiceCompleteListener completionHandler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1222697026")) {
                ipChange.ipc$dispatch("1222697026", new Object[]{this, cid, completionHandler});
                return;
            }
            clearNative(this.nativeRef, cid, completionHandler);
        }
        private native void clearNative(long _nativeRef, String cid, AIMConvServiceCompleteListener completionHandler);

        @Override
        public void setActiveCid(String cid)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-649394980")) {
                ipChange.ipc$dispatch("-649394980", new Object[]{this, cid});
                return;
            }
            // Passes no listener, so nothing reports back once the native call returns.
            setActiveCidNative(this.nativeRef, cid);
        }
        private native void setActiveCidNative(long _nativeRef, String cid);

        @Override
        public void parseConvListData(byte[] data, AIMConvGetConvListener handler)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-149923445")) {
                ipChange.ipc$dispatch("-149923445", new Object[]{this, data, handler});
                return;
            }
            // The byte array goes to native code as is, with no length or null check in Java.
            parseConvListDataNative(this.nativeRef, data, handler);
        }
        private native void parseConvListDataNative(long _nativeRef, byte[] data, AIMConvGetConvListener handler);

        @Override
        public void addConvListListener(AIMConvListListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1174743242")) {
                ipChange.ipc$dispatch("-1174743242", new Object[]{this, listener});
                return;
            }
            // Registration is delegated entirely to native code. This class keeps no listener list
            // of its own, so it cannot detect duplicate registrations or removals of unknown
            // listeners.
            addConvListListenerNative(this.nativeRef, listener);
        }
        private native void addConvListListenerNative(long _nativeRef, AIMConvListListener listener);

        @Override
        public void removeConvListListener(AIMConvListListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1744339015")) {
                ipChange.ipc$dispatch("-1744339015", new Object[]{this, listener});
                return;
            }
            // Removal also goes straight to native code, which is the only place that knows which
            // listeners are registered.
            removeConvListListenerNative(this.nativeRef, listener);
        }
        private native void removeConvListListenerNative(long _nativeRef, AIMConvListListener listener);

        @Override
        public void addConvChangeListener(AIMConvChangeListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1756600466")) {
                ipChange.ipc$dispatch("1756600466", new Object[]{this, listener});
                return;
            }
            // Change listeners are registered through a separate native entry from list listeners,
            // so each type has its own add and remove pair.
            addConvChangeListenerNative(this.nativeRef, listener);
        }
        private native void addConvChangeListenerNative(long _nativeRef, AIMConvChangeListener listener);

        @Override
        public void removeConvChangeListener(AIMConvChangeListener listener)
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1486731371")) {
                ipChange.ipc$dispatch("-1486731371", new Object[]{this, listener});
                return;
            }
            removeConvChangeListenerNative(this.nativeRef, listener);
        }
        private native void removeConvChangeListenerNative(long _nativeRef, AIMConvChangeListener listener);

        @Override
        public void removeAllConvListListener()
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1679164575")) {
                ipChange.ipc$dispatch("1679164575", new Object[]{this});
                return;
            }
            // Clears through one native call; there is no Java-side collection to clear alongside
            // it.
            removeAllConvListListenerNative(this.nativeRef);
        }
        private native void removeAllConvListListenerNative(long _nativeRef);

        @Override
        public void removeAllConvChangeListener()
        {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-986293427")) {
                ipChange.ipc$dispatch("-986293427", new Object[]{this});
                return;
            }
            // Same as removeAllConvListListener but aimed at change listeners.
            removeAllConvChangeListenerNative(this.nativeRef);
        }
        private native void removeAllConvChangeListenerNative(long _nativeRef);
    }
}
