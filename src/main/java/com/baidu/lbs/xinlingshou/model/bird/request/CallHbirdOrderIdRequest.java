package com.baidu.lbs.xinlingshou.model.bird.request;

import java.io.Serializable;

//外卖呼叫配送请求
public class CallHbirdOrderIdRequest implements Serializable {
    //订单orderId
    public String orderId;

}
