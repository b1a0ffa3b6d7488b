/*
 * Per-page record holding the page id, cache key, a weak reference to the page, the auto pv and
 * leave flags, a state code and the current page-view id. updatePvId replaces that id with a new
 * random 20-character string.
 */
package com.alibaba.aes;

import java.lang.ref.WeakReference;

public class AESPageObject {

    private final static String TAG = "AESPageObject";

    private final static String PV_ID_CHARS = "0123456789ABCDEFGHIJKLMNOPQRSTUVWXTZabcdefghiklmnopqrstuvwxyz";

    private final static int PV_ID_LENGTH = 20;

    public static final int PAGE_STATE_INIT = 0;
    public static final int PAGE_STATE_PV = 10;
    public static final int PAGE_STATE_LEAVE = 20;
    final String pageId;
    /**
     * Null until updatePvId runs.
     */
    String pvId;
    final String cacheKey;
    WeakReference<Object> pageRef;
    boolean isAutoPV = true;
    boolean isAutoLeave = true;
    int pageState = PAGE_STATE_INIT;
    public AESPageObject(String pageId, String cacheKey) {
        this.pageId = pageId;
        this.cacheKey = cacheKey;
    }

    public void updatePvId() {
        pvId = generatePvId();
    }


    /**
     * Each character is picked with an index from 0 to 59, so only the first 60 characters of
     * PV_ID_CHARS can appear.
     */
    private String generatePvId() {
        StringBuilder stringBuilder = new StringBuilder();
        while (stringBuilder.length() < PV_ID_LENGTH) {
            int index = (int) Math.floor(Math.random() * 60.0);
            stringBuilder.append(PV_ID_CHARS.charAt(index));
        }

        return stringBuilder.toString();
    }
}
