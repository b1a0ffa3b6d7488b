/*
 * Keeps a local record of which order ids have been printed, with each record set to expire three
 * days after it is written. A single, lazily created instance opens single_domain_order_print.db
 * through DaoMaster and takes SingleDomainOrderPrintRecordDao from a new session. It then starts a
 * background purge of expired rows on a cached thread pool. insertPrintOrder records a print and
 * queryHistoryPrintOrderWithOrderId looks up earlier ones. Each database call null-checks the DAO
 * field and catches any exception.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.sqlite.SQLiteDatabase;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;

import java.util.List;

public class SingleDomainOrderPrintManager {

    /**
     * The holder class is initialized on the first getInstance call, so by JVM
     * class-initialization rules the manager and its database are created lazily and only once.
     */
    static class InnerHolder {
        private static final SingleDomainOrderPrintManager instance = new SingleDomainOrderPrintManager();
    }

    public static SingleDomainOrderPrintManager getInstance() {
        if (AndroidInstantRuntime.support($ipChange, "1259054574")) {
            return (SingleDomainOrderPrintManager) $ipChange.ipc$dispatch("1259054574", new Object[]{});
        }
        return InnerHolder.instance;
    }

    private SingleDomainOrderPrintManager() {
        // initDatabase runs synchronously on the thread that first calls getInstance, so the DAO
        // field is already set when the purge task reads it.
        initDatabase();
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> {
            deleteExpiredRecords();
        });
    }

    private SingleDomainOrderPrintRecordDao orderPrintRecordDao;

    private Gson gson = new Gson();

    /**
     * 3 days in milliseconds: 3 * 24 * 60 * 60 * 1000 = 259,200,000, which fits in int arithmetic
     * before being widened to long.
     */
    private final long expireDuration = 3 * 24 * 60 * 60 * 1000;

    private void initDatabase() {
        if (AndroidInstantRuntime.support($ipChange, "529237905")) {
            $ipChange.ipc$dispatch("529237905", new Object[]{this});
            return;
        }
        DaoMaster.DevOpenHelper helper = new DaoMaster.DevOpenHelper(AppUtils.getApplicationContext(), "single_domain_order_print.db", null);
        // Opens or creates the database file on the calling thread.
        SQLiteDatabase db = helper.getWritableDatabase();
        DaoMaster daoMaster = new DaoMaster(db);
        DaoSession daoSession = daoMaster.newSession();
        orderPrintRecordDao = daoSession.getSingleDomainOrderPrintRecordDao();
    }

    public void insertPrintOrder(String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "743089247")) {
            $ipChange.ipc$dispatch("743089247", new Object[]{this, orderId});
            return;
        }
        try {
            if (orderPrintRecordDao != null && orderId != null) {
                SingleDomainOrderPrintRecord record = new SingleDomainOrderPrintRecord();
                record.setOrderId(orderId);
                // expireAt is an absolute epoch-millisecond time, so a record written at time T
                // expires at T + 259,200,000.
                record.setExpireAt(System.currentTimeMillis() + expireDuration);
                // The record has no id, so a new row is added. ORDER_ID is not unique in the table
                // schema, so printing the same order twice leaves two rows.
                orderPrintRecordDao.insertOrReplace(record);
            }
        } catch (Exception e) {
        }
    }

    public List<SingleDomainOrderPrintRecord> queryHistoryPrintOrderWithOrderId(String orderId) {
        if (AndroidInstantRuntime.support($ipChange, "182167672")) {
            return (List) $ipChange.ipc$dispatch("182167672", new Object[]{this, orderId});
        }
        try {
            if (orderPrintRecordDao != null) {
                List<SingleDomainOrderPrintRecord> recordList = orderPrintRecordDao.queryBuilder()
                        .where(SingleDomainOrderPrintRecordDao.Properties.OrderId.eq(orderId)).build().list();
                // Reaching this return means the query succeeded, with one entry per stored print
                // of that order. Null is returned only when the DAO is missing or the query
                // throws.
                if (recordList != null) {
                   return recordList;
                }
            }
        } catch(Exception e){
        }
        return null;
    }

    private void deleteExpiredRecords() {
        if (AndroidInstantRuntime.support($ipChange, "-1970730353")) {
            $ipChange.ipc$dispatch("-1970730353", new Object[]{this});
            return;
        }
        try {
            if (orderPrintRecordDao != null) {
                // Deletes rows whose expireAt lies strictly between 0 and now, so rows with
                // expireAt 0 or a future time stay. The delete runs in SQL without detaching
                // entities already cached by the session.
                orderPrintRecordDao
                        .queryBuilder()
                        .where(
                                SingleDomainOrderPrintRecordDao.Properties.ExpireAt.gt(0),
                                SingleDomainOrderPrintRecordDao.Properties.ExpireAt.lt(System.currentTimeMillis())
                        ).buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
        }
    }
    
    static transient private IpChange $ipChange;

}
