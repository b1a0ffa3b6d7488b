/*
 * Owns the per-user database that stores pop-up messages as JSON records, and opens, swaps and
 * closes it as the login state changes. The database opens at construction if an id is already
 * known, and again on a pool thread after each successful login; logout drops the DAO and closes
 * the helper. A generation counter guarded by the instance lock makes open tasks queued by earlier
 * logins skip their work, as well as any still queued when a logout happens. Insert, delete and
 * query use the volatile DAO without the lock, do nothing or return null when none is open, and
 * swallow exceptions.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.model.SingleDomainMsgPopDetailModel;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

public class SingleDomainDataDbManager {

    private static transient IpChange $ipChange;
    /**
     * Converts whole models to and from the JSON kept in each record's content field.
     */
    private Gson gson = new Gson();
    /**
     * Volatile so pool threads see the DAO set by openDatabase or cleared by clearDao without
     * taking the lock; null means no database is open.
     */
    private volatile SingleDomainMsgRecordDao recordDao;
    /**
     * Kept so the current database can be closed when it is replaced or on logout.
     */
    private DaoMaster.DevOpenHelper openHelper;
    /**
     * Bumped on every login that schedules an open and on every logout; a queued open runs only if
     * the value still equals the one it captured.
     */
    private int openGeneration;

    private SingleDomainDataDbManager() {
        LoginManager.getInstance().addListener(new LoginManager.LoginListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onLoginSuccess(int eleLoginResult, String message) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1612233189")) {
                    ipChange.ipc$dispatch("-1612233189", new Object[]{this, Integer.valueOf(eleLoginResult), message});
                    return;
                }
                // Read when the login event arrives, so the queued task opens the database for the
                // id current at that moment.
                final String userId = LoginManager.getInstance().getCurrentShopIdOrSupplierId();
                if (!TextUtils.isEmpty(userId)) {
                    final int generation;
                    synchronized (SingleDomainDataDbManager.this) {
                        // Logins for A then B set the counter to 1 and 2; A's task then sees 2 and
                        // skips, so only B's file opens. A logout after both sets it to 3, and
                        // both tasks skip.
                        generation = ++openGeneration;
                    }
                    ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            // The check and the open run under the lock clearDao also takes, so a
                            // logout cannot land between them.
                            synchronized (SingleDomainDataDbManager.this) {
                                if (generation == openGeneration) {
                                    openDatabaseAsync(userId);
                                }
                            }
                        }
                    });
                }
            }

            private void openDatabaseAsync(String userId) {
                SingleDomainDataDbManager.this.openDatabase(userId);
            }

            @Override
            public void onLoginFailed(int eleLoginResult, String eleMessage) {
                // Nothing is done locally on a failed login, so any open database stays as it is.
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-2031738091")) {
                    ipChange.ipc$dispatch("-2031738091", new Object[]{this, Integer.valueOf(eleLoginResult), eleMessage});
                }
            }
        });
        LoginManager.getInstance().addLogoutListener(() -> clearDao());
        // A user who is already logged in gets a database during construction, on whatever thread
        // first calls getInstance; this open does not bump the generation.
        String userId = LoginManager.getInstance().getCurrentShopIdOrSupplierId();
        if (!TextUtils.isEmpty(userId)) {
            openDatabase(userId);
        }
    }

    private synchronized void clearDao() {
        // Bumping the counter first cancels any open still queued; the DAO is then nulled so later
        // reads and writes find no database.
        openGeneration++;
        this.recordDao = null;
        if (this.openHelper != null) {
            this.openHelper.close();
            this.openHelper = null;
        }
    }

    static class InnerHolder {
        private static final SingleDomainDataDbManager instance = new SingleDomainDataDbManager();
    }

    public static SingleDomainDataDbManager getInstance() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1095268366") ? (SingleDomainDataDbManager) ipChange.ipc$dispatch("1095268366", new Object[0]) : InnerHolder.instance;
    }

    // each shop or supplier gets its own database file
    private synchronized void openDatabase(String userId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2084464370")) {
            ipChange.ipc$dispatch("2084464370", new Object[]{this, userId});
            return;
        }
        // For id 1001 this opens single_domain_msg_1001.db; getWritableDatabase creates the file
        // when it does not exist yet.
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getApplicationContext(), "single_domain_msg_" + userId + ".db", null);
        SQLiteDatabase db = helper.getWritableDatabase();
        // The new DAO is published before the old helper is closed, so after this method recordDao
        // never refers to the closed database.
        DaoMaster.DevOpenHelper previous = this.openHelper;
        this.openHelper = helper;
        this.recordDao = new DaoMaster(db).newSession().getSingleDomainMsgRecordDao();
        if (previous != null) {
            previous.close();
        }
    }

    public void insertSingleDomainPopData(final SingleDomainMsgPopDetailModel model) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "532735127")) {
            ipChange.ipc$dispatch("532735127", new Object[]{this, model});
            return;
        }
        // Any exception is swallowed, so a failed insert is lost without notice.
        try {
            if (this.recordDao != null && model != null) {
                SingleDomainMsgRecord record = new SingleDomainMsgRecord();
                record.setMsgId(model.messageId);
                // The whole model is serialized, including singleDomainCode and expireAt set by
                // the fetch, which lets the reload path rebuild and filter it.
                record.setContent(this.gson.toJson(model));
                this.recordDao.insertOrReplace(record);
            }
        } catch (Exception e) {
        }
    }

    public void deleteSingleDomainPopData(final long messageId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1543715062")) {
            ipChange.ipc$dispatch("1543715062", new Object[]{this, Long.valueOf(messageId)});
            return;
        }
        try {
            if (this.recordDao != null) {
                // Deletes every row with this msgId directly in SQL; entities already cached in
                // the identity scope are left in place.
                this.recordDao.queryBuilder().where(SingleDomainMsgRecordDao.Properties.MsgId.eq(Long.valueOf(messageId))).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }

    /**
     * Returns null when no database is open or any error occurs, and otherwise a list that may be
     * empty. Records with empty content are skipped, and one record that fails to parse makes the
     * whole call return null.
     */
    public List<SingleDomainMsgPopDetailModel> getSingleDomainPopData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "671598536")) {
            return (List) ipChange.ipc$dispatch("671598536", new Object[]{this});
        }
        try {
            if (this.recordDao == null) {
                return null;
            }
            // Loads every row, with no expiry filter; loadPopDataFromDb drops expired messages.
            List<SingleDomainMsgRecord> records = this.recordDao.queryBuilder().list();
            if (records == null) {
                return null;
            }
            List<SingleDomainMsgPopDetailModel> singleDomainMsgPopDetailModels = new ArrayList<>();
            for (SingleDomainMsgRecord record : records) {
                if (!TextUtils.isEmpty(record.getContent())) {
                    singleDomainMsgPopDetailModels.add((SingleDomainMsgPopDetailModel) this.gson.fromJson(record.getContent(), SingleDomainMsgPopDetailModel.class));
                }
            }
            return singleDomainMsgPopDetailModels;
        } catch (Exception e) {
            return null;
        }
    }
}
