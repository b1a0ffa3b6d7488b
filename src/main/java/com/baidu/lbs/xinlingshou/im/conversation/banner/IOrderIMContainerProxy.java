/*
 * Lets a banner container receive the first order, the full list, the user id, a show-more flag
 * and a page-change callback in one call.
 */
package com.baidu.lbs.xinlingshou.im.conversation.banner;

import com.baidu.lbs.xinlingshou.im.model.UserOrderInfoListBean;

import java.util.List;

public interface IOrderIMContainerProxy {
    public void updateView(UserOrderInfoListBean orderBean,
         List<UserOrderInfoListBean> orderInfoList, String userId,
         boolean showMore, OrderImDetailView.OnIMBannerOperateCallBack orderIMContainerCallBack);
}
