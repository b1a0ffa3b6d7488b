/*
 * Polls a remote service for the online status of the other members of one conversation and
 * publishes the results. startQuery queues a single delayed message; when it fires, handleMessage
 * runs onRunStatus, which reads the member list, turns each member id into a JSON entry and hands
 * a batch request to the injected adapter. Both adapter callbacks call startQuery again, so the
 * cycle repeats until cancel removes the queued message or the activity is gone. Both public start
 * methods check hasMessages first, so at most one poll message is queued by them at a time.
 */
package me.ele.im.limoo.status;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.Log;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import me.ele.im.uikit.EIMemberStatusListener;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.MemberManager;
import me.ele.im.uikit.MemberStatusManager;
import me.ele.im.uikit.network.EIMHttpUtils;

import org.json.JSONObject;

/**
 * Built with the no-argument Handler constructor, so it must be created on a thread that has a
 * Looper, and every poll runs on that thread.
 */
public class MemberStatusHandler extends Handler {

    /**
     * Message code used both to queue the next poll and to detect whether one is already pending.
     */
    private final int MESSAGE_STATUS = 1001;

    private EIMQueryStatusAdapter mQueryStatus;
    private MemberManager mMemberManager;
    /**
     * Held weakly so a queued poll does not keep the activity alive; each step returns early once
     * it is null, which ends polling.
     */
    private final WeakReference<Activity> mAcRef;
    private String mCid;
    /**
     * Polling interval in seconds; getTime converts it, so the default 30 waits 30000 ms between
     * polls.
     */
    private int mTime = 30;

    public MemberStatusHandler(Activity activity, String cid, MemberManager manager, EIMQueryStatusAdapter queryStatus) {
        super();
        mAcRef = new WeakReference<>(activity);
        mMemberManager = manager;
        mCid = cid;
        mQueryStatus = queryStatus;
        log("MemberStatusHandler()");
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        // Messages with any other code are ignored.
        if (msg.what == MESSAGE_STATUS) {
            onRunStatus();
        }
    }

    /**
     * 设置查询轮询的时间
     */
    public void setDurationTime(int time) {
        // Applies only to polls queued after this call; a poll already waiting keeps its old
        // delay.
        mTime = time;
    }

    private int getTime() {
        // Seconds to milliseconds, e.g. setDurationTime(10) gives a 10000 ms delay.
        return mTime * 1000;
    }

    public void startQuery() {
        log("startQuery()");
        if (mAcRef.get() == null) {
            return;
        }
        // A pending poll is kept rather than rescheduled, so repeated calls do not stack up polls.
        if (hasMessages(MESSAGE_STATUS)) {
            return;
        }
        sendEmptyMessageDelayed(MESSAGE_STATUS, getTime());
    }

    public void startQueryNow() {
        log("startQuery()");
        if (mAcRef.get() == null) {
            return;
        }
        if (hasMessages(MESSAGE_STATUS)) {
            return;
        }
        // Uses a fixed 3000 ms delay regardless of mTime; like startQuery it does nothing while a
        // poll is already queued.
        sendEmptyMessageDelayed(MESSAGE_STATUS, 3000);
    }

    public void cancel() {
        log("cancel()");
        // Removes only the queued message; a request already handed to the adapter still calls
        // startQuery when it answers, which queues a new poll.
        removeMessages(MESSAGE_STATUS);
    }

    private void onRunStatus() {

        log("onRunStatus()");
        if (mAcRef.get() == null) {
            return;
        }
        // Returning here without calling startQuery stops polling, since nothing else queues the
        // next poll.
        if (mQueryStatus == null) {
            return;
        }
        if (mMemberManager == null) {
            return;
        }

        // This list is only checked for null; the request itself is built from the instance
        // manager's list without the current user. A null or empty list retries after the normal
        // interval, so polling waits for members to load.
        List<MemberInfo> memberList = MemberManager.INT().getMemberList();
        if (memberList == null) {
            startQuery();
            return;
        }

        List<MemberInfo> memberListWithoutMine = mMemberManager.getMemberListWithoutMine();
        if (memberListWithoutMine == null || memberListWithoutMine.isEmpty()) {
            startQuery();
            return;
        }
        log("MemberInfo.size:" + memberListWithoutMine.size());
        queryStatus(mAcRef.get(), memberListWithoutMine);
    }

    /**
     * Builds one JSON string per member by splitting the id after its second character, e.g. id
     * "01234" gives userId "234" and userTypeCode "01". Ids that are empty or shorter than three
     * characters are skipped; any exception while building returns null.
     */
    private String[] getMemberData(List<MemberInfo> MemberInfo) {
        if (MemberInfo == null || MemberInfo.isEmpty()) {
            return null;
        }
        List<String> memberStatusList = new ArrayList<>();
        try {

            for (MemberInfo item : MemberInfo) {

                // ID的前2位表示用户类型，其后为实际的user id
                if (TextUtils.isEmpty(item.id)) {
                    continue;
                }
                if (!(item.id.length() >= 3)) {
                    continue;
                }

                String codeId = item.id.substring(2);
                String codeRole = item.id.substring(0, 2);

                JSONObject jsonObject = new JSONObject();
                jsonObject.put("userId", codeId);
                jsonObject.put("userTypeCode", codeRole);
                memberStatusList.add(jsonObject.toString());
            }
            // Can be an empty array when every id was skipped; queryStatus then returns without
            // sending anything.
            return memberStatusList.toArray(new String[memberStatusList.size()]);
        } catch (Exception ignore) {

        }
        return null;
    }

    /**
     * None of the early returns here call startQuery, so polling stops until a start method is
     * called again; only the adapter callbacks queue the next poll.
     */
    private void queryStatus(final Activity activity, final List<MemberInfo> memberList) {
        if (activity == null) {
            return;
        }
        if (memberList == null || memberList.isEmpty()) {
            return;
        }

        String[] strings = getMemberData(memberList);
        if (strings == null || strings.length == 0) {
            return;
        }
        RequestBatchQueryStatusBody body = StatusHelper.createBatchQueryStatusBody(activity, strings);
        String url = EIMHttpUtils.buildUrlForBatchQueryStatus();
        mQueryStatus.onFetch(url, body, new ResponseCallback() {

            @Override
            public void onResponse(List<UserStatus> userStatusList) {
                if (userStatusList != null) {
                    // A null or empty answer skips the notification but still queues the next
                    // poll.
                    if (userStatusList.size() > 0) {
                        refreshStatus(userStatusList, memberList);
                    }
                }

                startQuery();
            }

            @Override
            public void onFail(String url, String errorCode) {
                //网络请求失败,继续轮询查询
                startQuery();
            }
        });
    }

    /**
     * Matches each member to a returned status and sends all matches for mCid to
     * MemberStatusManager in one call; members without a match are left out. The call is made even
     * when nothing matched, with an empty list.
     */
    private void refreshStatus(List<UserStatus> userStatusList, List<MemberInfo> memberList) {
        if (memberList == null || memberList.isEmpty()) {
            return;
        }
        if (userStatusList == null || userStatusList.isEmpty()) {
            return;
        }

        List<EIMemberStatusListener.Status> statuses = new ArrayList<>();
        for (MemberInfo MemberInfo : memberList) {

            String memberStatus = getMemberStatus(userStatusList, MemberInfo);
            if (TextUtils.isEmpty(memberStatus)) {
                continue;
            }

            MemberInfo.MemberStatus mStatus = StatusType.transformFromString(memberStatus);
            statuses.add(new EIMemberStatusListener.Status(MemberInfo.id, MemberInfo.getRoleType(), mStatus));
        }
        MemberStatusManager.getInstance().notifyMemberStatus(mCid, statuses);
    }

    /**
     * Linear search where the first entry whose userId equals the id minus its two-character
     * prefix wins; the type code is not compared, so members "01234" and "02234" would both get
     * the status of userId "234".
     */
    private String getMemberStatus(List<UserStatus> userStatusList, MemberInfo MemberInfo) {
        if (userStatusList == null || userStatusList.isEmpty()) {
            return null;
        }
        if (MemberInfo == null) {
            return null;
        }

        if (TextUtils.isEmpty(MemberInfo.id)) {
            return null;
        }
        if (!(MemberInfo.id.length() >= 3)) {
            return null;
        }

        try {
            String userId = MemberInfo.id.substring(2);
            for (UserStatus userStatus : userStatusList) {
                if (userId.equals(userStatus.userId)) {
                    return userStatus.userStatus;
                }
            }
        } catch (Exception ignore) {
        }

        return null;
    }

    private void log(String msg) {
        Log.e("StatusHandler", msg);
    }
}
