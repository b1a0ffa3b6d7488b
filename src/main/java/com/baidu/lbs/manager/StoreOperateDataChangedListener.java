package com.baidu.lbs.manager;

import com.baidu.lbs.net.type.StoreOperateInfo;

/**
 * Told by StoreOperateDataManager when the store-operation data arrived or could not be read.
 */
public interface StoreOperateDataChangedListener {
    void onStoreOperateDataChanged(StoreOperateInfo data);

    void onFail();
}
