/*
 * Callback that receives either the delivery map's result data or an error message.
 */
package me.ele.map.assembly;

import me.ele.map.assembly.area.DeliveryMapResultData;

public interface MapCallbackMapper {
    //返回成功
    void onDeliveryMapResultData(DeliveryMapResultData deliveryMapData);

    //错误提示
    void onError(String msg);
}
