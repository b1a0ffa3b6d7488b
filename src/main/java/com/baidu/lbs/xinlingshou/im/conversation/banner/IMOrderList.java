/*
 * Wraps a list of order beans in a Serializable holder with a plain getter and setter. Java
 * serialization of it succeeds only if the list and every bean in it are serializable too.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;

import java.io.Serializable;
import java.util.List;

public class IMOrderList implements Serializable {

    private List<UserOrderInfoListBean> imOrderList;

    public IMOrderList(List<UserOrderInfoListBean> imOrderList) {
        this.imOrderList = imOrderList;
    }

    public List<UserOrderInfoListBean> getImOrderList() {
        return imOrderList;
    }

    public void setImOrderList(List<UserOrderInfoListBean> imOrderList) {
        this.imOrderList = imOrderList;
    }
}
