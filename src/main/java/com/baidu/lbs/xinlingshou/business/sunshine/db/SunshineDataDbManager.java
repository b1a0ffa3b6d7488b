/*
 * Keeps a per-user database of push message records and offers insert, query, delete and show-flag
 * updates on it. The DAO is opened in the constructor if a user is already logged in, and opened
 * again on a pool thread after onLoginSuccess. A logout listener sets it to null. Every data
 * method checks pushMsgRecordDao for null and catches exceptions, so calls made while no database
 * is open do nothing and return null or false. Each open also deletes records older than three
 * days. A generation counter stops an open that was queued before a logout from running after it.
 */
package com.baidu.lbs.xinlingshou.business.sunshine.db;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.DaoMaster;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db.SunshinePushMsgRecordDao;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.baidu.lbs.xinlingshou.rn.event.RNEvent;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.WritableMap;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicInteger;

public class SunshineDataDbManager {
    private static transient IpChange $ipChange;
    /**
     * Volatile because it is written by the constructor, a pool thread or the logout listener and
     * read by the data methods on other threads. Null means no user database is open.
     */
    private volatile SunshinePushMsgRecordDao pushMsgRecordDao;
    /**
     * Kept so that the previous user's helper can be closed before a new one is opened.
     */
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * clearDao raises this on each logout. onLoginSuccess captures it before queuing and opens
     * only if it is unchanged. Example: a login captures 0, a logout raises it to 1, and the
     * queued task sees 1 != 0 and skips the open.
     */
    private final AtomicInteger dbGeneration = new AtomicInteger();

    private SunshineDataDbManager() {
        // Registered once, because InnerHolder runs this constructor a single time.
        LoginManager.getInstance().addLogoutListener(() -> clearDao());
        String mLoginId = LoginManager.getInstance().getUserId();
        // With a user id already present, the database opens synchronously on the thread that
        // first calls getInstance. Otherwise the DAO stays null until onLoginSuccess.
        if (!TextUtils.isEmpty(mLoginId)) {
            openUserDb(mLoginId);
        }
    }

    /**
     * Synchronized on this, the same lock the queued open in onLoginSuccess takes, so a logout
     * cannot fall between the generation check and the open.
     */
    private synchronized void clearDao() {
        this.dbGeneration.incrementAndGet();
        // Only the DAO reference is dropped. openHelper stays open until the next openUserDb
        // closes it.
        this.pushMsgRecordDao = null;
    }

    public static SunshineDataDbManager getInstance() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1208745911")) {
            return (SunshineDataDbManager) ipChange.ipc$dispatch("1208745911", new Object[0]);
        }
        // InnerHolder is initialised on first access, so the constructor and any database open it
        // does run lazily, once, under class-initialisation locking.
        return InnerHolder.instance;
    }

    public void onLoginSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-77029213")) {
            ipChange.ipc$dispatch("-77029213", new Object[]{this});
            return;
        }
        String mLoginId = LoginManager.getInstance().getUserId();
        if (!TextUtils.isEmpty(mLoginId)) {
            // Captured on the calling thread before queuing, together with the user id read at
            // call time.
            final int generation = this.dbGeneration.get();
            ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
                synchronized (this) {
                    if (generation == this.dbGeneration.get()) {
                        initUserDb(mLoginId);
                    }
                }
            });
        }
    }

    private void initUserDb(String mLoginId) {
        openUserDb(mLoginId);
    }

    private void openUserDb(String mLoginId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-600473810")) {
            ipChange.ipc$dispatch("-600473810", new Object[]{this, mLoginId});
            return;
        }
        // one database file per logged-in user
        if (this.openHelper != null) {
            // Closing the previous helper first means switching users does not leave two helpers
            // open.
            this.openHelper.close();
        }
        // The file name is built from the user id. For example, id 42 gives "sunshine_msg_42.db".
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getApplicationContext(), "sunshine_msg_" + mLoginId + ".db", null);
        this.openHelper = helper;
        // getWritableDatabase creates or opens the file on whichever thread runs openUserDb: the
        // constructor's caller or the pool thread.
        this.pushMsgRecordDao = new DaoMaster(helper.getWritableDatabase()).newSession().getSunshinePushMsgRecordDao();
        // Prunes old rows right after the open, while pushMsgRecordDao already points at the new
        // database.
        removeSunshineNotificationDataBase();
    }

    public void insertSunshineDbMsg(AgooMsgModel agooMsgModel, String stallOrderType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "660706752")) {
            ipChange.ipc$dispatch("660706752", new Object[]{this, agooMsgModel, stallOrderType});
            return;
        }
        try {
            // agooMsgModel.exts is read without a null check. A null exts raises an exception that
            // the catch below absorbs, and nothing is stored.
            if (this.pushMsgRecordDao != null && agooMsgModel != null) {
                SunshinePushMsgRecord sunshinePushMsgRecord = new SunshinePushMsgRecord();
                sunshinePushMsgRecord.setMsgId(agooMsgModel.exts.msgId);
                sunshinePushMsgRecord.setContent(agooMsgModel.text);
                sunshinePushMsgRecord.setTitle(agooMsgModel.title);
                sunshinePushMsgRecord.setStallOrderType(stallOrderType);
                // New records start with isShow "0"; resetShowStatus later sets "1".
                sunshinePushMsgRecord.setIsShow("0");
                sunshinePushMsgRecord.setTimestamp(agooMsgModel.exts.timestamp);
                this.pushMsgRecordDao.insertOrReplace(sunshinePushMsgRecord);
                WritableMap params = Arguments.createMap();
                // Only stall order types "4", "5" and "6" send the React Native event, with an
                // empty parameter map. Other types are stored without an event.
                if ("4".equals(stallOrderType) || "5".equals(stallOrderType) || "6".equals(stallOrderType)) {
                    RNEvent.sendEventToRnNew(AppUtils.getApplicationContext(), "na_to_rn_sunshine_notify", params);
                }
            }
        } catch (Exception e) {
        }
    }

    public void deleteSunshineDbMsg(String msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1859371713")) {
            ipChange.ipc$dispatch("-1859371713", new Object[]{this, msgId});
            return;
        }
        try {
            if (this.pushMsgRecordDao != null) {
                // One bulk delete removes every row with this msgId. With no open database the
                // call does nothing.
                this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.MsgId.eq(msgId)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null on every path, whether or not the delete ran.
     */
    public String[] deleteSunshineDbMsgs(String[] msgIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "245712268")) {
            return (String[]) ipChange.ipc$dispatch("245712268", new Object[]{this, msgIds});
        }
        try {
            if (this.pushMsgRecordDao != null) {
                this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.MsgId.in((Object[]) msgIds)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public List<SunshinePushMsgRecord> querySunshineData(String[] stallOrderType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-509043451")) {
            return (List) ipChange.ipc$dispatch("-509043451", new Object[]{this, stallOrderType});
        }
        try {
            if (this.pushMsgRecordDao != null) {
                // One IN query matches any of the given stall order types.
                List<SunshinePushMsgRecord> tempList = this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.StallOrderType.in((Object[]) stallOrderType)).build().list();
                if (tempList != null) {
                    List<SunshinePushMsgRecord> resultList = new ArrayList<>();
                    for (SunshinePushMsgRecord record : tempList) {
                        // Rows with an empty title or content are left out. An empty list means no
                        // row passed, while null means no open database or a caught exception.
                        if (!TextUtils.isEmpty(record.getContent()) && !TextUtils.isEmpty(record.getTitle())) {
                            resultList.add(record);
                        }
                    }
                    return resultList;
                }
            }
            return null;
        } catch (Exception e) {
            return null;
        }
    }

    public boolean checkContainMsgId(String msgId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-692641396")) {
            return ((Boolean) ipChange.ipc$dispatch("-692641396", new Object[]{this, msgId})).booleanValue();
        }
        try {
            if (this.pushMsgRecordDao != null) {
                List<SunshinePushMsgRecord> tempList = this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.MsgId.eq(msgId)).build().list();
                // True only when at least one row with this msgId exists. It is false when there
                // is no match, no open database or an exception.
                if (tempList != null && tempList.size() > 0) {
                    return true;
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Sets isShow to "1" on each matching row and writes the rows back one at a time. It returns
     * false on every path, including after updates.
     */
    public boolean resetShowStatus(String[] msgIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "950795059")) {
            return ((Boolean) ipChange.ipc$dispatch("950795059", new Object[]{this, msgIds})).booleanValue();
        }
        try {
            if (this.pushMsgRecordDao != null) {
                List<SunshinePushMsgRecord> tempList = this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.MsgId.in((Object[]) msgIds)).build().list();
                if (tempList != null && tempList.size() > 0) {
                    for (SunshinePushMsgRecord record : tempList) {
                        record.setIsShow("1");
                        this.pushMsgRecordDao.insertOrReplace(record);
                    }
                }
                return false;
            }
            return false;
        } catch (Exception e) {
            return false;
        }
    }

    public void removeSunshineNotificationDataBase() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1580973709")) {
            ipChange.ipc$dispatch("-1580973709", new Object[]{this});
            return;
        }
        try {
            // records older than three days are deleted
            long countDays = System.currentTimeMillis() - 259200000L;
            if (this.pushMsgRecordDao != null) {
                this.pushMsgRecordDao.queryBuilder().where(SunshinePushMsgRecordDao.Properties.Timestamp.lt(countDays)).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Holder class whose static initialiser creates the single instance on first use of
     * getInstance.
     */
    static class InnerHolder {
        private static final SunshineDataDbManager instance = new SunshineDataDbManager();
    }
}
