/*
 * A process-wide singleton that keeps the latest status list for each member id and forwards every
 * notification to a single registered listener.
 */
package me.ele.im.uikit;

import android.text.TextUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MemberStatusManager {

    private static volatile MemberStatusManager instance;
    private IInnerMemberStatusListener statusListener;
    private Map<String, List<EIMemberStatusListener.Status>> mStatusMap = new HashMap<>();


    private MemberStatusManager() {

    }

    /**
     * Double-checked locking with the volatile field creates exactly one instance, even when
     * several threads call at once.
     */
    public static MemberStatusManager getInstance() {
        if (instance == null) {
            synchronized (MemberStatusManager.class) {
                if (instance == null) {
                    instance = new MemberStatusManager();
                }
            }
        }
        return instance;
    }

    public void setStatusListener(IInnerMemberStatusListener statusListener) {
        this.statusListener = statusListener;
    }

    public void notifyMemberStatus(String id, List<EIMemberStatusListener.Status> statusList) {
        if (statusListener != null) {
            // The listener hears every notification, even one with an empty id or a null list.
            // Only a non-empty id with a non-null list is cached, and it replaces the earlier
            // entry.
            statusListener.onStatusChanged(id, statusList);
        }
        if (!TextUtils.isEmpty(id) && statusList != null) {
            mStatusMap.put(id, statusList);
        }
    }

    /**
     * Returns null for an empty id or for a member that has never been notified.
     */
    public List<EIMemberStatusListener.Status> getStatus(String id) {
        if (TextUtils.isEmpty(id)) {
            return null;
        }
        if (mStatusMap == null) {
            return null;
        }
        if (mStatusMap.containsKey(id)) {
            return mStatusMap.get(id);
        } else {
            return null;
        }
    }


    public interface IInnerMemberStatusListener {
        void onStatusChanged(String memberId, List<EIMemberStatusListener.Status> statusList);
    }

}
