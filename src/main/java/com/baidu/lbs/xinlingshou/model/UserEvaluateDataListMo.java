/*
 * Describes one page of review results: summary scores and counts, paging values, the list of
 * reviews, shop entries and the permissions that apply. Almost every value is a string, including
 * numbers such as 4.6 scores and page counts, so callers must parse them. Each review is a
 * CommentData that can carry its own permissions, dish entries and shop reply. Only CommentData
 * has accessors, for its edit text and its expanded state, and each of them checks the $ipChange
 * hook before using the field.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * 补充评论列表
 *
 */

public class UserEvaluateDataListMo implements Serializable {

    public String average_score; // 平均总分，格式:4.6
    public String average_dish_score; // 平均菜品分，格式:4.6
    public String average_service_score; // 平均服务分，格式:4.6
    public String total; // 总评论数
    public String comment_total;
    public String reply_total;
    public String unreply_total; // 未回复
    public String unreply_bad_total; // 未回复的差评
    /**
     * Paging values arrive as strings, e.g. page_count 5 with curr_page 2; nothing here checks
     * that curr_page stays within page_count.
     */
    public String page_count; // 总页数
    public String page_size; // 页大小
    public String curr_page; // 当前页

    public List<CommentData> comment_list; // 评论信息列表
    /**
     * Reuses the shop entry type from UserEvaluateResultListMo, so both lists share one shape of
     * shop_id and shop_name.
     */
    public List<UserEvaluateResultListMo.ShopList> shoplist; // 店铺列表

    public Permission permission;

    /**
     * An inner, non-static class, so each Permission is tied to an enclosing
     * UserEvaluateDataListMo; each flag is stored as a 0/1 string rather than a boolean.
     */
    public class Permission implements Serializable {
        public String can_set_top; // 是否能设置置顶(0:不能，1:能)
        public String can_score; // 是否能评分(0:不能，1:能)
        public String can_coupon; // 是否能发补充券(0:不能，1:能)
        public String is_replyed; // 品牌端是否回复过（0：无，1：有）
        public String show_top_guide; // 是否提示置顶(0:不提示，1:能提示)
        public String reply_score; //回复置顶须知的分值
    }

    /**
     * 评论信息
     */
    public class CommentData implements Serializable {
        /**
         * Hook shared by all CommentData objects; each accessor below consults it before touching
         * its field.
         */
        private static transient IpChange $ipChange;
        private String edit_content;// 编辑内容
        public String history_id; // 历史评论id
        public String comment_id; // 评论id
        public String supplier_id; // 店id
        public String source_name; // 设备名称
        public String user_phone; // 评论电话
        public String order_id; // 订单id
        public String uip; // 评论ip
        public String arrive_time; //送达时间
        public String cost_time; //送达耗时
        public String score; // 分数
        public String cal_score; // 计算分数
        public String dish_score; // 菜品分
        public String service_score; // 服务分
        public String is_aduited; // 是否审核(0:不用，1:用)
        public String reply_id; // 回复id
        public String create_time; // 评论时间
        public String reply_create_time; // 回复创建时间
        public String content; // 评论内容
        public String is_anonymous; // 是否匿名(1:匿名，0：不匿名)
        public String is_empty; // 是否有评论内容(0: 有评论，1：不回复仅打分)
        public String is_deleted; // 是否被删除 (0：未删除，1：已删除)
        public String is_reply_deleted; // 回复是否被删除(0：未删除，1：已删除)
        public String reply_update_time; // 补充评论修改时间
        public String is_deleted_byupdate; // 是否已删除
        public String delete_by; // 删除人
        public String aduit_uid; // 补评审核id
        public String aduit_uname; // 补评审核人
        public String city_id; // 城市id
        public String pass_uid; // 补评通过人id
        public String pass_name; // 补评通过人name
        public String shop_name; // 门店名
        public String special_time_flag; //特殊时间标签
        public String agent_id; // 订单所在仓ID
        public String waimai_release_id; // 外卖的刊例ID
        public String aoi_id; // aoi id
        public String top_remain_day; // 置顶剩余天数
        public String is_top; // 是否置顶
        public String sfrom; // 来源
        public String product_scheme; // 推广方案（0：付费推广，1：免费推广）
        /**
         * Per-review permissions of the same type as the page-level permission field; the two are
         * separate objects.
         */
        public Permission permission;
        public String recommend_dishes;	//用户评论时推荐的菜品ID，多个以逗号分隔
        public String logistics_id;	//物流评价ID
        public String logistics_reasons;	//物流差评原因ID，多个以逗号分隔
        /**
         * Lists and nested objects such as this one stay null, not empty, until assigned.
         */
        public List<String> coupon_limit	;			//券的使用限制
        public String coupon_amount_time	;		//优惠券的发放/警告次数
        public String coupon_amount;		//优惠金额
        public String comment_labels	;			//评论推荐语
        public String coupon_start_time;			//优惠券的有效期
        public String coupon_end_time	;
        public List<String> comment_pics	;			//评论图片url列表
        public String portrait_url	;			//用户头像
        public String comment_status	;	//评论状态
        public String comment_show_id;// 评价id
        public String comment_label_ids;
        public ShopReply shop_reply	;	//商家回复内容
        public String bad_dishes;            //差评菜品
        public List<DishInfo> dish_info;

        public String getEdit_content() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2036634539")) {
                return (String) change.ipc$dispatch("2036634539", new Object[]{this});
            }
            // Null is mapped to an empty string so callers can use the text directly; e.g. a new
            // CommentData returns "" while one set to "text" returns "text". The hook branch above
            // skips this fallback.
            if (this.edit_content == null) {
                return "";
            }
            return this.edit_content;
        }

        public void setEdit_content(String edit_content) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-890957677")) {
                change.ipc$dispatch("-890957677", new Object[]{this, edit_content});
                return;
            }
            // Stores the value as given, null included; the getter, not the setter, applies the
            // empty-string default.
            this.edit_content = edit_content;
        }

        public String comment_level;            // 评论级别

        /**
         * Primitive, so every card starts false, collapsed, until setShow(true) is called.
         */
        private boolean isShow; //当前卡片是否展开显示，显示为true,缩小为false

        public boolean isShow() {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1525194888")) {
                return (Boolean) change.ipc$dispatch("-1525194888", new Object[]{this});
            }
            return this.isShow;
        }

        public void setShow(boolean show) {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1298676772")) {
                change.ipc$dispatch("1298676772", new Object[]{this, show});
                return;
            }
            this.isShow = show;
        }



        //订单商品信息结构体
        public class DishInfo implements Serializable {
            /**
             * Inner class of CommentData, so each DishInfo needs an enclosing review; its ids are
             * kept as strings.
             */
            public String id;
            public String other_dish_id;
            public String name;
        }

        /**
         * 商家补评信息
         */
        public class ShopReply implements Serializable {
            /**
             * Inner class of CommentData; it holds only the reply text and its creation time, both
             * as strings.
             */
            public String content;
            public String create_time;
        }
    }
}
