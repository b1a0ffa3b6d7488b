package com.baidu.lbs.net.type;

import java.util.List;

/**
 * A "spend X, save Y" activity being created: the platform it runs on, its dates and its rules;
 * the rules go to the server as JSON.
 */
public class ManJianCreateInfo {
    private int platform;
    private String start_time;
    private String end_time;
    private List<RuleListBean> rule_list;

    public int getPlatform() {
        return platform;
    }

    public void setPlatform(int platform) {
        this.platform = platform;
    }

    public String getStart_time() {
        return start_time;
    }

    public void setStart_time(String start_time) {
        this.start_time = start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public void setEnd_time(String end_time) {
        this.end_time = end_time;
    }

    public List<RuleListBean> getRule_list() {
        return rule_list;
    }

    public void setRule_list(List<RuleListBean> rule_list) {
        this.rule_list = rule_list;
    }

    /** One rule: spending man takes shop_rate off, borne by the shop. */
    public static class RuleListBean {
        public String man;
        public String shop_rate;

        public RuleListBean(String man, String shop_rate) {
            this.man = man;
            this.shop_rate = shop_rate;
        }
    }
}
