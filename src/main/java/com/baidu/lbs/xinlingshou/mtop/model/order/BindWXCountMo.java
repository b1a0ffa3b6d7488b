/*
 * Adds one public string field, data, to whatever BaseModel provides.
 */
package com.baidu.lbs.xinlingshou.mtop.model.order;

import com.baidu.lbs.xinlingshou.mtop.model.BaseModel;

public class BindWXCountMo extends BaseModel {
    public String data;
}
