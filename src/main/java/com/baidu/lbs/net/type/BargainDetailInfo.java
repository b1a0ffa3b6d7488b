/*
 * Models the full detail of a bargain activity, with one BasicRule, one ActivityRules and a list
 * of Upc rows. It also holds identifiers, creator, audience and visibility flags, scheduling,
 * state, sales and flow counters, and audit fields. The class offers getters but no setters, so
 * the shown code never changes a field once it is set. Every getter returns the stored reference
 * as is. The nested rule and product objects each point back to a BargainDetailInfo through their
 * own parent field.
 */
package com.baidu.lbs.net.type;

import com.meituan.robust.ChangeQuickRedirect;

import java.util.List;

/**
 * 砍价活动详细信息
 */
@SuppressWarnings("CanBeFinal")
public class BargainDetailInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    private String id;
    private String activity_id;
    private String icon;
    private String create_user_id;
    private String create_user_name;
    private String activity_name;
    private String create_type;
    private String create_from;
    private String customer_type;
    private String shop_visible;
    private String is_conflict_activity;
    /**
     * Returned by both getBasicRule and getBase_rule, so the two calls yield the same object.
     */
    private BargainDetailInfo$BasicRule base_rule;
    private BargainDetailInfo$ActivityRules activity_rules;
    private String start_time;
    private String end_time;
    private String user_type;
    /**
     * This field is separate from the open_time and close_time held in activity_rules. The two
     * pairs are read through different getters, and nothing here keeps them in step.
     */
    private String open_time;
    private String close_time;
    private String activity_state;
    private String activity_type;
    /**
     * Counters such as this are strings, so arithmetic on them needs parsing, and the caller must
     * handle a null or empty value.
     */
    private String remain_days;
    private String sell_total;
    private String sell_yesteday;
    private String flow_total;
    private String flow_yesteday;
    private String operator;
    private String update_time;
    private String create_time;
    private String platform;
    private List<BargainDetailInfo$Upc> upc_list;

    public BargainDetailInfo$BasicRule getBasicRule() {
        return base_rule;
    }

    /**
     * Returns the stored list itself, so changes one caller makes to it are seen by every later
     * caller.
     */
    public List<BargainDetailInfo$Upc> getUpc_list() {
        return upc_list;
    }

    public String getIcon() {
        return icon;
    }

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public String getUser_type() {
        return user_type;
    }

    public String getOpen_time() {
        return open_time;
    }

    public String getClose_time() {
        return close_time;
    }

    public String getActivity_state() {
        return activity_state;
    }

    public String getActivity_type() {
        return activity_type;
    }

    public String getRemain_days() {
        return remain_days;
    }

    public String getSell_total() {
        return sell_total;
    }

    public String getSell_yesteday() {
        return sell_yesteday;
    }

    public String getFlow_total() {
        return flow_total;
    }

    public String getFlow_yesteday() {
        return flow_yesteday;
    }

    public BargainDetailInfo$BasicRule getBase_rule() {
        return base_rule;
    }

    public String getId() {
        return id;
    }

    public String getActivity_id() {
        return activity_id;
    }

    public String getCreate_user_id() {
        return create_user_id;
    }

    public String getCreate_user_name() {
        return create_user_name;
    }

    public String getActivity_name() {
        return activity_name;
    }

    public String getCreate_type() {
        return create_type;
    }

    public String getCreate_from() {
        return create_from;
    }

    public String getShop_visible() {
        return shop_visible;
    }

    public String getCustomer_type() {
        return customer_type;
    }

    public String getIs_conflict_activity() {
        return is_conflict_activity;
    }

    public BargainDetailInfo$ActivityRules getActivity_rules() {
        return activity_rules;
    }

    public String getOperator() {
        return operator;
    }

    public String getUpdate_time() {
        return update_time;
    }

    public String getCreate_time() {
        return create_time;
    }

    public String getPlatform() {
        return platform;
    }
}
