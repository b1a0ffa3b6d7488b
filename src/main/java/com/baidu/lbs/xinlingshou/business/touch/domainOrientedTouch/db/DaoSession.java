/*
 * Builds one greenDAO session over a database with four record tables, including the sunshine push
 * records from another package, and exposes one DAO per table. The constructor clones each table's
 * DaoConfig from the shared map before setting its identity scope, builds each DAO on its own
 * copy, and registers it by entity class so the base session's generic operations can find it.
 * clear() empties those per-session identity caches.
 */
package com.baidu.lbs.xinlingshou.business.touch.domainOrientedTouch.db;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.sunshine.db.SunshinePushMsgRecord;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private static transient IpChange $ipChange;
    private final SingleDomainMsgRecordDao singleDomainMsgRecordDao;
    private final DaoConfig singleDomainMsgConfig;
    private final SingleDomainOrderPrintRecordDao singleDomainOrderPrintRecordDao;
    private final DaoConfig singleDomainOrderPrintConfig;
    private final SingleDomainRawMsgRecordDao singleDomainRawMsgRecordDao;
    private final DaoConfig singleDomainRawMsgConfig;
    private final SunshinePushMsgRecordDao sunshinePushMsgRecordDao;
    private final DaoConfig sunshinePushMsgConfig;

    /**
     * All four DAO classes must be keys in daoConfigMap; a missing one makes get return null, and
     * the clone call then throws NullPointerException.
     */
    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning gives this session its own config, so the identity scope set next belongs to
        // this session, and the configs in the shared map stay unchanged.
        this.sunshinePushMsgConfig = daoConfigMap.get(SunshinePushMsgRecordDao.class).clone();
        this.sunshinePushMsgConfig.initIdentityScope(type);
        this.singleDomainMsgConfig = daoConfigMap.get(SingleDomainMsgRecordDao.class).clone();
        this.singleDomainMsgConfig.initIdentityScope(type);
        this.singleDomainOrderPrintConfig = daoConfigMap.get(SingleDomainOrderPrintRecordDao.class).clone();
        this.singleDomainOrderPrintConfig.initIdentityScope(type);
        this.singleDomainRawMsgConfig = daoConfigMap.get(SingleDomainRawMsgRecordDao.class).clone();
        this.singleDomainRawMsgConfig.initIdentityScope(type);
        // The DAOs are built only after every config has its scope, so each DAO receives a config
        // whose scope is already set.
        this.sunshinePushMsgRecordDao = new SunshinePushMsgRecordDao(this.sunshinePushMsgConfig, this);
        this.singleDomainMsgRecordDao = new SingleDomainMsgRecordDao(this.singleDomainMsgConfig, this);
        this.singleDomainOrderPrintRecordDao = new SingleDomainOrderPrintRecordDao(this.singleDomainOrderPrintConfig, this);
        this.singleDomainRawMsgRecordDao = new SingleDomainRawMsgRecordDao(this.singleDomainRawMsgConfig, this);
        // Maps each entity class to its DAO, which the inherited generic insert, load and delete
        // methods use to route an entity to the right table.
        registerDao(SunshinePushMsgRecord.class, this.sunshinePushMsgRecordDao);
        registerDao(SingleDomainMsgRecord.class, this.singleDomainMsgRecordDao);
        registerDao(SingleDomainOrderPrintRecord.class, this.singleDomainOrderPrintRecordDao);
        registerDao(SingleDomainRawMsgRecord.class, this.singleDomainRawMsgRecordDao);
    }

    /**
     * Drops cached entities from all four identity scopes; database rows are untouched, and later
     * loads read them from the database again.
     */
    public void clear() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2018260246")) {
            ipChange.ipc$dispatch("-2018260246", new Object[]{this});
            return;
        }
        this.sunshinePushMsgConfig.clearIdentityScope();
        this.singleDomainMsgConfig.clearIdentityScope();
        this.singleDomainOrderPrintConfig.clearIdentityScope();
        this.singleDomainRawMsgConfig.clearIdentityScope();
    }

    /**
     * Each getter returns the DAO built in the constructor, the same instance on every call.
     */
    public SunshinePushMsgRecordDao getSunshinePushMsgRecordDao() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2036147115") ? (SunshinePushMsgRecordDao) ipChange.ipc$dispatch("-2036147115", new Object[]{this}) : this.sunshinePushMsgRecordDao;
    }

    public SingleDomainMsgRecordDao getSingleDomainMsgRecordDao() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1911809077") ? (SingleDomainMsgRecordDao) ipChange.ipc$dispatch("1911809077", new Object[]{this}) : this.singleDomainMsgRecordDao;
    }

    public SingleDomainOrderPrintRecordDao getSingleDomainOrderPrintRecordDao() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1746690237") ? (SingleDomainOrderPrintRecordDao) ipChange.ipc$dispatch("1746690237", new Object[]{this}) : this.singleDomainOrderPrintRecordDao;
    }

    public SingleDomainRawMsgRecordDao getSingleDomainRawMsgRecordDao() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2020961103") ? (SingleDomainRawMsgRecordDao) ipChange.ipc$dispatch("-2020961103", new Object[]{this}) : this.singleDomainRawMsgRecordDao;
    }
}
