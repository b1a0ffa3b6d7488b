package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.baidu.lbs.xinlingshou.agoo.model.AgooMsgModel;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.google.gson.Gson;
import com.valravel.ebai.util.AppUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Keeps the single-domain push messages as they came, per page code, until the page that shows
 * them takes them or they expire. One database per logged-in shop or supplier; nothing is kept
 * while nobody is logged in.
 */
public class SingleDomainRawDataDbManager {
    private final Gson gson = new Gson();
    private volatile SingleDomainRawMsgRecordDao recordDao;
    private DaoMaster.DevOpenHelper openHelper;
    private int openGeneration;

    private SingleDomainRawDataDbManager() {
        LoginManager.getInstance().addListener(new LoginManager.LoginListener() {
            @Override
            public void onLoginSuccess(int eleLoginResult, String message) {
                final String userId = LoginManager.getInstance().getCurrentShopIdOrSupplierId();
                if (!TextUtils.isEmpty(userId)) {
                    final int generation;
                    synchronized (SingleDomainRawDataDbManager.this) {
                        generation = ++openGeneration;
                    }
                    ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(new Runnable() {
                        @Override
                        public void run() {
                            synchronized (SingleDomainRawDataDbManager.this) {
                                if (generation == openGeneration) {
                                    openDatabase(userId);
                                }
                            }
                        }
                    });
                }
            }

            @Override
            public void onLoginFailed(int eleLoginResult, String eleMessage) {
            }
        });
        LoginManager.getInstance().addLogoutListener(() -> closeDatabase());
        String userId = LoginManager.getInstance().getCurrentShopIdOrSupplierId();
        if (!TextUtils.isEmpty(userId)) {
            openDatabase(userId);
        }
    }

    static class InnerHolder {
        private static final SingleDomainRawDataDbManager instance = new SingleDomainRawDataDbManager();
    }

    public static SingleDomainRawDataDbManager getInstance() {
        return InnerHolder.instance;
    }

    private synchronized void openDatabase(String userId) {
        closeDatabase();
        openHelper = new DaoMaster.DevOpenHelper(AppUtils.getApplicationContext(),
                "single_domain_raw_msg_" + userId + ".db", null);
        SQLiteDatabase db = openHelper.getWritableDatabase();
        this.recordDao = new DaoMaster(db).newSession().getSingleDomainRawMsgRecordDao();
    }

    private synchronized void closeDatabase() {
        openGeneration++;
        recordDao = null;
        if (openHelper != null) {
            openHelper.close();
            openHelper = null;
        }
    }

    /** Stores the message under its page code (singleDomainCode) and pop id (mid). */
    public void insertSingleDomainMsg(AgooMsgModel msgModel) {
        try {
            if (recordDao == null || msgModel == null || msgModel.exts == null
                    || TextUtils.isEmpty(msgModel.exts.singleDomainCode)) {
                return;
            }
            SingleDomainRawMsgRecord record = new SingleDomainRawMsgRecord();
            record.setMsgId(msgModel.exts.mid);
            record.setPageCode(msgModel.exts.singleDomainCode);
            // expireSeconds counts from now; without it the message's own expireAt applies.
            long expireAt = msgModel.exts.expireSeconds != null
                    ? System.currentTimeMillis() + msgModel.exts.expireSeconds * 1000L
                    : msgModel.exts.expireAt;
            record.setExpireAt(expireAt);
            record.setContent(gson.toJson(msgModel));
            recordDao.insertOrReplace(record);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * The stored messages of the page, as JSON, oldest first. Expired ones are dropped on the way.
     * Null while nobody is logged in.
     */
    public String[] getSingleDomainRawMsg(String pageCode) {
        try {
            if (recordDao == null) {
                return null;
            }
            long now = System.currentTimeMillis();
            List<String> contents = new ArrayList<>();
            List<SingleDomainRawMsgRecord> records = recordDao.queryBuilder()
                    .where(SingleDomainRawMsgRecordDao.Properties.PageCode.eq(pageCode))
                    .orderAsc(SingleDomainRawMsgRecordDao.Properties.Id).list();
            for (SingleDomainRawMsgRecord record : records) {
                if (record.getExpireAt() > 0 && record.getExpireAt() < now) {
                    recordDao.delete(record);
                } else if (!TextUtils.isEmpty(record.getContent())) {
                    contents.add(record.getContent());
                }
            }
            return contents.toArray(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public void removeSingleDomainRawMsgByPageCode(String pageCode) {
        try {
            if (recordDao != null) {
                recordDao.queryBuilder().where(SingleDomainRawMsgRecordDao.Properties.PageCode.eq(pageCode))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /** Removes the messages with these pop ids (mids). */
    public void removeSingleDomainRawMsgByIds(String[] ids) {
        try {
            if (recordDao != null && ids != null && ids.length > 0) {
                recordDao.queryBuilder().where(SingleDomainRawMsgRecordDao.Properties.MsgId.in(Arrays.asList(ids)))
                        .buildDelete().executeDeleteWithoutDetachingEntities();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
