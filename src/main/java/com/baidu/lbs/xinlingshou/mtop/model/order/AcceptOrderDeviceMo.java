/*
 * Holds one public string payload, data, on top of BaseModel.
 */
package com.baidu.lbs.xinlingshou.mtop.model.order;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

public class AcceptOrderDeviceMo extends BaseModel {
    public String data;
}
