/*
 * Serializable request holding an order id and a tip amount, both as strings.
 */
package com.baidu.lbs.xinlingshou.model.bird.request;

import java.io.Serializable;

//修改增加跑腿费Request
public class ModifyTipsHbirdCommandRequest implements Serializable {
    public String orderId;
    //跑腿费（单位：分）
    public String cent;
}
