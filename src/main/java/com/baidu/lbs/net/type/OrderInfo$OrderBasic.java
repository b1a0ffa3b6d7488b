/*
 * Per-order record held in OrderInfo.order_basic: identity, status codes, customer and address,
 * delivery person, cancel and refund state, invoice and gift text, plus nested objects for list
 * flags, refund feeds, compensation, delivery info and shop info. Most values, including times,
 * prices and status codes, are Strings, while most flags are ints, so compare codes as strings.
 * OrderInfo.jumpToDetail reads order_id from here, and the constructor binds the record to its
 * owning OrderInfo.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class OrderInfo$OrderBasic implements Serializable {
    
    /**
     * Sent as the key_order_id extra by both OrderInfo jumpTo methods, which read it straight from
     * order_basic, so order_basic must be non-null before either is called.
     */
    public String order_id;
    public String request_side;
    public boolean  show_cancel_button;
    /**
     * Nested int flags; see OrderInfo$OrderListType.
     */
    public OrderInfo$OrderListType order_list_type;
    
    /**
     * A String, unlike the boolean show_cancel_button above, so test its value rather than its
     * truth.
     */
    public String show_know_button;
    
    /*
         * "status":禁用-1，已取消4，已送达9，确认11，配送中12，配送失败14，系统确认18，已完成19
         */
    public String status;
    /**
     * Kept apart from status and real_status; the three are independent strings and nothing here
     * keeps them in step.
     */
    public String order_status_apply;
    
    public String real_status;
    public String create_time;
    
    public String finished_time;
    /**
     * Distance is a string; shop_user_distance at the end is a separate string and is not derived
     * from it.
     */
    public String distance;
    public String user_address;
    
    /**
     * 中心点维度
     */
    public String user_address_lat;
    
    /**
     * 中心点经度
     */
    public String user_address_lng;
    
    public String user_note;
    
    /**
     * 取餐号
     */
    public String meal_num;
    public String sex;
    
    /**
     * 顾客手机号
     */
    public String user_phone_star;
    
    /**
     * 顾客手机号
     */
    public String user_phone_call;
    
    /**
     * 隐私号
     */
    public String user_phone;
    
    /**
     * 外卖单顾客真实姓名
     */
    public String user_real_name;
    
    /**
     * 确认时间
     */
    public String confirm_time;
    
    /**
     * 提醒时间
     */
    public String remind_wait_time;
    
    /**
     * 配送状态:15已到达,13已取货,0开关到家状态
     */
    public String delivery_status;
    
    /**
     * 打印时间
     */
    public String send_time_print;
    
    /**
     * 配送时间
     */
    public String send_time;
    
    /**
     * 期望送达
     */
    public String send_meal_time;
    
    /**
     * 配送人员id
     */
    public String delivery_id;
    
    /**
     * 配送人员
     */
    public String delivery_name;
    
    /**
     * 配送人员头像
     */
    public String delivery_photo;
    
    /**
     * 配送人员电话
     */
    public String delivery_staff_phone;
    
    /**
     * 配送方
     */
    public String delivery_party;
    
    /**
     * 商户电话
     */
    public String shop_phone;
    
    /**
     * 外卖电话
     */
    public String takeout_phone;
    
    /**
     * 外卖单最后外卖哥来取餐时间
     */
    public String takeout_lastgettime;
    
    public String takeout_average_time;
    
    /**
     * 订购人电话
     */
    public String purchaser_phone;
    
    /**
     * 抬头信息
     */
    public String invoice_title;
    
    /**
     * 按照用户订单的目标进行解析是否展示隐私号; 0 展示隐私号; 1 展示脱敏手机号; 2 展示原手机号
     */
    public int is_privacy_hide;
    
    /**
     * 开发票金额
     */
    public String invoice_price;
    /**
     * Cancel-request details; the ints apply_cancel_status and cancel_reason_status are set
     * separately and are not read from this object.
     */
    public OrderInfo$OrderBasic$ApplyCancelFeedStateWrapper apply_cancel_feed;
    public int apply_cancel_status;
    public int cancel_reason_status;
    public String cancel_reason;
    public String cancel_reason_explain;
    
    /**
     * 超级用户状态
     */
    public String vip_status;
    
    /**
     * 饿了么订单号
     */
    public String eleme_order_id;
    
    /**
     * 配送评价状态
     */
    public int comment_delivery_status;
    
    /**
     * 发票税号
     */
    public String taxer_id;
    
    public String user_order_num_str;
    public String shop_name;
    
    /**
     * 是否超时出餐
     */
    public int is_cook_overtime;
    
    /**
     * 用户是否催单
     */
    public String remind_replied;
    
    /**
     * Int flag, 0 until assigned, like the other int is_ fields here.
     */
    public int is_city_delivery;
    
    /**
     * 饿了么的完全退标识
     */
    public int eleme_finish_refund;
    
    /**
     * 用于 对应apply_partrefund_feed里的title状态 status code则查list.. location:[0].status
     */
    public int apply_partrefund_status;
    
    /**
     * 是否是支付宝订单
     */
    public int is_alipay_order;
    
    public String show_shop_pack;
    
    /**
     * 饿了么详情ivr未接通提示
     */
    public String ivr_tip;
    
    /**
     * 饿了么详情预计到达时间
     */
    public String delivery_pickup_time;
    
    /**
     * 饿了么详情预计送达时间
     */
    public String delivery_delay_time;
    
    /**
     * 是否展示赔付信息 1展示 0不展示
     */
    public String is_compensation_show;
    
    /**
     * 绿码提示
     */
    public String zone_tips_required;
    
    /**
     * reserve_order_remind_desc 预订单提醒聚合标签描述
     * evoip_order 是否是分线外呼订单
     */
    public String reserve_order_remind_desc;
    public int evoip_order;
    
    public String order_index;
    
    /**
     * Its feed_list entries carry String status values while apply_partrefund_status is an int, so
     * matching them needs a conversion.
     */
    public OrderInfo$OrderBasic$ApplyPartRefundFeed apply_partrefund_feed;
    
    public int is_ranger_show;
    
    //赔付
    public String waimai_release_id;
    /**
     * Nested title and entry list; it stays null until assigned, so check it before reading
     * feed_list.
     */
    public OrderInfo$OrderBasic$CompensationFeed compensation_feed;
    
    public OrderInfo$OrderBasic$EleZhongbaoInfo ele_zhongbao_info;
    public OrderInfo$OrderBasic$EleFengniaoInfo ele_fengniao_info;
    
    public OrderInfo$OrderBasic$ScoreInfo score_info;
    
    //贺卡祝福
    public String greetingcard_content;
    public String gift_greeting;
    public String gift_phone;
    
    //0隐藏新用户标签，1显示
    public int pay_display;
    
    //催单列表
    public RemindReply[] remind_list;
    public int order_from;
    public String price_title;
    
    /**
     * 饿了么发票标签
     */
    public String need_invoice;
    /**
     * A different type from ele_zhongbao_info above; the two fields are independent.
     */
    public OrderCrowdSourcingInfo zhongbao_info;
    public OrderType mobile_order_type;
    
    /**
     * 服务电话
     */
    public String service_phone;
    
    /**
     * true 订单支持部分退（仅饿了么字段）
     */
    public String part_refund_support;
    
    /**
     * OrderInfo$OrderTotal has its own logistics_id; the two copies are separate fields.
     */
    public int logistics_id;
    
    public String batch;
    public String feed_to_show;
    /**
     * A String, unlike most flags here, which are ints.
     */
    public String is_cold_order;
    public String responsible_party;
    /**
     * Nested store record; shop_name and shop_phone above are separate copies and are not read
     * from it.
     */
    public OrderInfo$StoreInfo shop_info;
    public String shop_user_distance;
    
    /**
     * Owning OrderInfo given to the constructor; final, so it is fixed for the record's lifetime,
     * and it is serialized along with this object.
     */
    final OrderInfo orderInfo;
    
    public OrderInfo$OrderBasic(OrderInfo orderInfo) {
        this.orderInfo = orderInfo;
    }
}
