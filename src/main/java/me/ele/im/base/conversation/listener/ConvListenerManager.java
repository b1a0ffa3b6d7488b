/*
 * Static lookups that find, among registered listeners of four kinds (conversation list,
 * conversation change, group and group member), the one bound to a given EIM user id. Each kind
 * has a getter that returns the first match and an isHave check that is true when that getter
 * finds one.
 */
package me.ele.im.base.conversation.listener;

import android.text.TextUtils;

import java.util.List;

public class ConvListenerManager {

    //====================== conversation ==========================

    public static boolean isHaveConvListListener(List<EIMConvListListener> mListeners, String eimUserID) {
        return getConvListListener(mListeners, eimUserID) != null;
    }

    /**
     * Returns null for a null or empty list or an empty user id. Null entries are skipped, and
     * when several listeners share the id the first in list order wins. Example: [null, A("u1"),
     * B("u1")] searched with "u1" returns A.
     */
    public static EIMConvListListener getConvListListener(List<EIMConvListListener> mListeners, String eimUserID) {
        if (mListeners == null || mListeners.size() == 0 || TextUtils.isEmpty(eimUserID)) {
            return null;
        }
        for (EIMConvListListener listen : mListeners) {
            if (listen != null && eimUserID.equals(listen.getEimUserID())) {
                return listen;
            }
        }
        return null;
    }
    //====================== conversation ==========================



    //====================== conversation change ==========================

    public static boolean isHaveConvChangeListener(List<EIMConvChangeListener> mListeners, String eimUserID) {
        return getConvChangeListener(mListeners, eimUserID) != null;
    }

    /**
     * Same matching rules for conversation change listeners. These extend BaseConvListener, so the
     * id compared is the one given at construction.
     */
    public static EIMConvChangeListener getConvChangeListener(List<EIMConvChangeListener> mListeners, String eimUserID) {
        if (mListeners == null || mListeners.size() == 0 || TextUtils.isEmpty(eimUserID)) {
            return null;
        }
        for (EIMConvChangeListener listen : mListeners) {
            if (listen != null && eimUserID.equals(listen.getEimUserID())) {
                return listen;
            }
        }
        return null;
    }
    //====================== conversation change ==========================



    //====================== group ==========================

    public static boolean isHaveGroupChangeListener(List<EIMGroupChangeListener> mListeners, String eimUserID) {
        return getEIMGroupChangeListener(mListeners, eimUserID) != null;
    }

    /**
     * Same first-match rule for group change listeners. An empty eimUserID returns null before the
     * list is scanned.
     */
    public static EIMGroupChangeListener getEIMGroupChangeListener(List<EIMGroupChangeListener> mListeners, String eimUserID) {
        if (mListeners == null || mListeners.size() == 0 || TextUtils.isEmpty(eimUserID)) {
            return null;
        }
        for (EIMGroupChangeListener listen : mListeners) {
            if (listen != null && eimUserID.equals(listen.getEimUserID())) {
                return listen;
            }
        }
        return null;
    }
    //====================== group ==========================


    //====================== groupMember ==========================

    public static boolean isHaveGroupMemberChangeListener(List<EIMGroupMemberChangeListener> mListeners, String eimUserID) {
        return getEIMGroupMemberChangeListener(mListeners, eimUserID) != null;
    }

    /**
     * Same first-match rule for member change listeners. equals is called on the requested id, so
     * a listener whose getEimUserID returns null never matches.
     */
    public static EIMGroupMemberChangeListener getEIMGroupMemberChangeListener(List<EIMGroupMemberChangeListener> mListeners, String eimUserID) {
        if (mListeners == null || mListeners.size() == 0 || TextUtils.isEmpty(eimUserID)) {
            return null;
        }
        for (EIMGroupMemberChangeListener listen : mListeners) {
            if (listen != null && eimUserID.equals(listen.getEimUserID())) {
                return listen;
            }
        }
        return null;
    }
    //====================== groupMember ==========================

}
