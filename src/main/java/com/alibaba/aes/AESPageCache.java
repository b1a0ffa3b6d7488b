/*
 * Caches one AESPageObject per page key so per-page flags and ids persist between lifecycle
 * events. getOrCreatePageObject builds the key with AESInternal.getPageKey and lazily creates
 * entries seeded with the global auto pv and leave defaults; removePageObject drops the entry
 * under the same key.
 */
package com.alibaba.aes;

import android.app.Activity;
import android.net.Uri;

import java.lang.ref.WeakReference;
import java.util.HashMap;

public class AESPageCache {

    private static final String TAG = "AESPageCache";

    private final HashMap<String, AESPageObject> pageObjects = new HashMap<>();
    private static class SingletonHolder {
        private static final AESPageCache INSTANCE = new AESPageCache();
    }

    public static AESPageCache instance() {
        return SingletonHolder.INSTANCE;
    }

    private AESPageCache() {

    }

    AESPageObject getOrCreatePageObject(Object page) {
        if (page == null) {
            return null;
        }

        // An AESPageObject passed in is returned as is and is never stored in the map.
        if (page instanceof AESPageObject) {
            return (AESPageObject) page;
        }

        String key = AESInternal.getPageKey(page);
        String pageName = AESInternal.getPageName(page);

        AESPageObject pageObject = pageObjects.get(key);
        if (pageObject == null) {
            // The page name becomes pageId; the WeakReference lets the page be collected while the
            // map entry remains until removePageObject is called.
            pageObject = new AESPageObject(pageName, key);
            pageObject.isAutoPV = AESInternal.instance().autoPV;
            pageObject.isAutoLeave = AESInternal.instance().autoLeave;
            pageObject.pageRef = new WeakReference<>(page);
            pageObjects.put(key, pageObject);
        }
        return pageObject;
    }

    /**
     * page must be non-null, since building its key calls hashCode.
     */
    void removePageObject(Object page) {
        String key = AESInternal.getPageKey(page);
        pageObjects.remove(key);
    }

    private String resolvePageId(Object page, String pageName) {

        if (page instanceof Activity && ((Activity) page).getIntent() != null && ((Activity) page).getIntent().getData() != null) {
            Uri data = ((Activity) page).getIntent().getData();
            return data.toString();
        }

        return AES.getConfig("pid") + "." + pageName;
    }
}
