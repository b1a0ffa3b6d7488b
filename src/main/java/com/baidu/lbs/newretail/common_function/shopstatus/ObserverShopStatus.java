/*
 * Callback receiving the manager's current store status whenever observers are notified.
 */
package com.baidu.lbs.newretail.common_function.shopstatus;

import com.baidu.lbs.net.type.BeanCShopStatus;

/**
 * 门店状态观察者，用于接收门店状态更新
 */
public interface ObserverShopStatus {
    void update(BeanCShopStatus shopStatus);
}
