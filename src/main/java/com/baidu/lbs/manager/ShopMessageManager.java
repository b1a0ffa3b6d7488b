/*
 * Keeps one process-wide shop-message count and a list of listeners to tell when it changes.
 * refreshShopMsg sends the shop-notice check through NetInterface, using a single shared
 * ShopMessageCallback. On success that callback writes the count straight into mShopMsgCount and
 * calls notifyMessageUpdate, which walks the listener list. onPush starts the same refresh and can
 * also post a system notification that links to the message. Until a successful response arrives,
 * getShopMessageCount returns 0, the int default.
 */
package com.baidu.lbs.manager;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopMessageCheck;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShopMessageManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Built lazily by getInstance; because that method is synchronized, concurrent first calls
     * still produce one instance.
     */
    private static ShopMessageManager mShopMessageManager;

    private List<OnMessageUpdateListener> mListeners = new ArrayList<OnMessageUpdateListener>();

    /**
     * Package-private so that ShopMessageCallback can set it; it holds the new_notice value of the
     * latest successful response.
     */
    int mShopMsgCount;
    /**
     * One callback object is reused for every refresh, and it keeps this manager so it can write
     * the count back.
     */
    private NetCallback<ShopMessageCheck> mShopMsgCallback = new ShopMessageCallback(this);

    public static synchronized ShopMessageManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1346, new Class[0], ShopMessageManager.class)) {
            return (ShopMessageManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1346, new Class[0], ShopMessageManager.class);
        }
        if (mShopMessageManager == null) {
            mShopMessageManager = new ShopMessageManager();
        }
        return mShopMessageManager;
    }

    private ShopMessageManager() {
    }

    public void addListener(OnMessageUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1347, new Class[]{OnMessageUpdateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1347, new Class[]{OnMessageUpdateListener.class}, Void.TYPE);
        } else if (listener != null && !this.mListeners.contains(listener)) {
            // Null and already-registered listeners are skipped, so each listener is called at
            // most once per update.
            this.mListeners.add(listener);
        }
    }

    public void removeListener(OnMessageUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1348, new Class[]{OnMessageUpdateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1348, new Class[]{OnMessageUpdateListener.class}, Void.TYPE);
        } else if (listener != null) {
            this.mListeners.remove(listener);
        }
    }

    public int getShopMessageCount() {
        return this.mShopMsgCount;
    }

    public void refreshShopMsg() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1349, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1349, new Class[0], Void.TYPE);
        } else {
            NetInterface.checkShopNotice(this.mShopMsgCallback);
        }
    }

    final void notifyMessageUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1350, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1350, new Class[0], Void.TYPE);
            return;
        }
        // The loop walks by index rather than with an iterator, so a listener that adds or removes
        // listeners inside onMessageUpdate raises no ConcurrentModificationException. A removal
        // shifts later entries down one place.
        for (int i = 0; i < this.mListeners.size(); i++) {
            OnMessageUpdateListener listener = this.mListeners.get(i);
            if (listener != null) {
                listener.onMessageUpdate();
            }
        }
    }

    /** A pushed shop message: the count is fetched again and a notification opens its page. */
    public void onPush(String title, String content, String mid) {
        onPush(title, content, mid, true);
    }

    /**
     * A pushed shop message: the count is fetched again; with showNotification a notification
     * shows the message and opens its detail page (by mid).
     */
    public void onPush(String title, String content, String mid, boolean showNotification) {
        refreshShopMsg();
        if (showNotification) {
            // mid is appended as given. For mid "42" the link is the CRM message base URL followed
            // by "mid=42&from=android", and a null mid becomes "mid=null".
            SysNoticeManager.showShopMessageNotification(title, content,
                    NetInterface.getWEB_URL_CRM_MESSAGE() + "mid=" + mid + "&from=android");
        }
    }

    /** Told when the shop's messages changed. */
    public interface OnMessageUpdateListener {
        void onMessageUpdate();
    }
}
