/*
 * Serializable model of an appeal's details: reason, type, shop and user names, a list of URLs,
 * and a timeline of status entries held in the nested TimeLinesBean. Each string or list getter
 * returns an empty value in place of null, so callers can render or iterate without null checks.
 * Setters store whatever they are given, null included.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class AppealDetailMo implements Serializable {

    private String reason;
    private String type;
    private String shopName;
    private String userName;
    private List<String> urls;
    private List<TimeLinesBean> timeLines;

    public String getReason() {
        return reason == null ? "" : reason;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }

    public String getType() {
        return type == null ? "" : type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getShopName() {
        return shopName == null ? "" : shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getUserName() {
        return userName == null ? "" : userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    /**
     * When unset, each call returns a new empty ArrayList that is never assigned to the field, so
     * items added to it are lost.
     */
    public List<String> getUrls() {
        return urls == null ? new ArrayList<>() : urls;
    }

    public void setUrls(List<String> urls) {
        this.urls = urls;
    }

    public List<TimeLinesBean> getTimeLines() {
        return timeLines == null ? new ArrayList<>() : timeLines;
    }

    public void setTimeLines(List<TimeLinesBean> timeLines) {
        this.timeLines = timeLines;
    }

    /**
     * One timeline step: a numeric status code, its text form, a time point and a description.
     */
    public static class TimeLinesBean implements Serializable {

        private int appealStatus;
        private String timePoint;
        private String desc;
        private String appealStatusStr;

        public String getAppealStatusStr() {
            return appealStatusStr == null ? "" : appealStatusStr;
        }

        public void setAppealStatusStr(String appealStatusStr) {
            this.appealStatusStr = appealStatusStr;
        }

        /**
         * Unlike the string getters, this returns the primitive as is, so an unset status reads as
         * 0.
         */
        public int getAppealStatus() {
            return appealStatus;
        }

        public void setAppealStatus(int appealStatus) {
            this.appealStatus = appealStatus;
        }

        public String getTimePoint() {
            return timePoint == null ? "" : timePoint;
        }

        public void setTimePoint(String timePoint) {
            this.timePoint = timePoint;
        }

        public String getDesc() {
            return desc == null ? "" : desc;
        }

        public void setDesc(String desc) {
            this.desc = desc;
        }
    }
}
