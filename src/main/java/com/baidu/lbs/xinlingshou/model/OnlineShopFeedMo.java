package com.baidu.lbs.xinlingshou.model;

import java.util.List;

/**
 * is_can_onlineshop  部分门店是否开通零售	    String	0:否   1:是
 * onlineshop_tips	零售开通说明    String
 * feed_list	进度列表	    List
 */
public class OnlineShopFeedMo {

    public String is_can_onlineshop;

    public String onlineshop_tips;

    public List<FeedListInfo> feed_list;

    /**
     * Non-static inner class, so each instance holds a reference to an enclosing OnlineShopFeedMo.
     */
    public class FeedListInfo {

        /**
         * tips : 同意     url不为空 可跳转
         status : 5
         */

        public String tips;
        public String url;
        //-1：未申请
        //0：待审核
        //1: 已通过，生效中
        //2: 已取消
        //3: 已拒绝
        //4: 被冻结
        //5: 未开通
        public int status;

    }

}
