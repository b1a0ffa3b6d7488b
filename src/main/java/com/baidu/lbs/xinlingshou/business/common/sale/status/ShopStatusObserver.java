/*
 * Receives the cached shop status and online info each time the subject notifies observers.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;

public interface ShopStatusObserver {

    public void update(ShopStatusMo shopStatus,OnlineStatusInfo onlineStatusInfo);

}
