/*
 * Fetches rank details for a group's members through an injected loader and keeps them in one
 * process-wide map keyed by user id. requestData skips the request when no member has a non-empty
 * id or when every such id is already in RANK_CACHES. On success, the loader's callback copies the
 * returned entries into the shared map and only then notifies the caller. The activity is held
 * weakly, so the request body may be built with a null activity once it has been released.
 */
package me.ele.im.uikit.message.rank;

import android.app.Activity;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.ref.WeakReference;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import me.ele.im.base.rank.EIMUserRankCallBack;
import me.ele.im.base.rank.EIMUserRankLoader;
import me.ele.im.base.rank.RequestUserRankBody;
import me.ele.im.base.rank.UserRankDetail;
import me.ele.im.uikit.MemberInfo;

public class UserRankController {
    private static transient IpChange $ipChange;

    /**
     * Static, so every controller reads and fills the same cache; a later response for an id
     * replaces the earlier detail.
     */
    public static final ConcurrentHashMap<String, UserRankDetail> RANK_CACHES = new ConcurrentHashMap<>();

    /**
     * Weak so the controller does not keep a finished activity alive; get() returns null after it
     * is collected.
     */
    private WeakReference<Activity> mActivity;
    private EIMUserRankLoader mLoader;

    public UserRankController(Activity activity, EIMUserRankLoader loader) {
        this.mActivity = new WeakReference<>(activity);
        this.mLoader = loader;
    }

    public void requestData(String groupId, List<MemberInfo> users, UserRankCallBack callBack) {
        IpChange ipChange = $ipChange;
        // When the runtime reports support for this method's key, the call is handed to $ipChange
        // and the body below does not run.
        if (AndroidInstantRuntime.support(ipChange, "-404607084")) {
            ipChange.ipc$dispatch("-404607084", new Object[]{this, groupId, users, callBack});
            return;
        }
        try {
            // A null groupId, loader, list or callback, or an empty list, ends the call with no
            // request and no callback.
            if (null == groupId
                    || null == mLoader
                    || null == users || users.isEmpty()
                    || null == callBack)
                return;

            // Skip the request when no user has an id or every id is already cached
            boolean isEmpty = true, isCache = true;
            // Example: users with ids A (cached) and B (not cached) leave isEmpty false and
            // isCache false, so the request goes out; users with only null or empty ids keep
            // isEmpty true and nothing is sent.
            for (MemberInfo user : users) {
                if (user != null && !TextUtils.isEmpty(user.id)) {
                    isEmpty = false;
                    isCache = isCache && RANK_CACHES.containsKey(user.id);
                }
            }
            if (isEmpty || isCache) return;

            // The body carries only the activity and groupId, so members are used solely for the
            // cache check above.
            RequestUserRankBody body = RequestUserRankBody.createVersionBody(mActivity.get(), groupId);

            mLoader.load("mtop.alsc.impaas.queryUserRankInfoWithAuth", body, new EIMUserRankCallBack() {
                private static transient IpChange $ipChange;

                @Override
                public void onSuccess(Map<String, UserRankDetail> map) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "1346191320")) {
                        ipChange.ipc$dispatch("1346191320", new Object[]{this, map});
                        return;
                    }
                    try {
                        // A null or empty result stores nothing and leaves the caller's callback
                        // uncalled.
                        if (null == map || map.isEmpty()) return;
                        for (Map.Entry<String, UserRankDetail> entry : map.entrySet()) {
                            if (!TextUtils.isEmpty(entry.getKey()))
                                RANK_CACHES.put(entry.getKey(), entry.getValue());
                        }
                        // Runs after every non-empty key is stored, so the caller can read
                        // RANK_CACHES as soon as it is notified.
                        callBack.onSuccess();
                    } catch (Throwable e) {
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-860823919")) {
                        ipChange.ipc$dispatch("-860823919", new Object[]{this, errCode, errMsg});
                        return;
                    }
                }
            });
        } catch (Throwable e) {
        }
    }

}
