/*
 * Groups the logistics packages of one business order, busiOrderId, as a list of
 * LogisticsInfoResponse entries. Each entry has a package number, waybill link, package name,
 * status text, remark, and carrier name and code. The getters that guard against null give callers
 * an empty list or an empty string instead of null. The other accessors pass their fields through
 * unchanged.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrderLogisticsInfoMo implements Serializable{

    public String busiOrderId;

    public List<LogisticsInfoResponse> logisticsInfoList;

    /**
     * When the field is null, a fresh empty ArrayList is returned but not stored, so items added
     * to that result are lost and the next call returns another new list. Once a list is set, the
     * same instance comes back.
     */
    public List<LogisticsInfoResponse> getLogisticsInfoList() {
        if (logisticsInfoList == null) {
            return new ArrayList<>();
        }
        return logisticsInfoList;
    }

    /**
     * Accepts null without checking; after that, the getter goes back to returning a new empty
     * list on each call.
     */
    public void setLogisticsInfoList(List<LogisticsInfoResponse> logisticsInfoList) {
        this.logisticsInfoList = logisticsInfoList;
    }

    public static class LogisticsInfoResponse implements Serializable {
        //包裹号
        private String expressOrderId;

        //运单链接
        private String waybillUrl;

        // 取货后创建的履约单 packageName
        private String packageName;

        //描述信息
        private String statusDesc;

        private Integer status;

        private String remark;


        //物流公司名称
        private String expressCompanyName;
        //物流公司code
        private String expressCompanyCode;

        public String getPackageName() {
            return packageName;
        }

        public void setPackageName(String packageName) {
            this.packageName = packageName;
        }

        public String getExpressOrderId() {
            return expressOrderId;
        }

        public void setExpressOrderId(String expressOrderId) {
            this.expressOrderId = expressOrderId;
        }

        public String getStatusDesc() {
            return statusDesc;
        }

        public void setStatusDesc(String statusDesc) {
            this.statusDesc = statusDesc;
        }

        /**
         * A null carrier name becomes an empty string only when read; the field itself still holds
         * null.
         */
        public String getExpressCompanyName() {
            if (expressCompanyName == null) {
                return "";
            }
            return expressCompanyName;
        }

        public void setExpressCompanyName(String expressCompanyName) {
            this.expressCompanyName = expressCompanyName;
        }

        /**
         * The carrier code follows the same rule: null is returned as an empty string, and the
         * stored value is left as it is.
         */
        public String getExpressCompanyCode() {
            if (expressCompanyCode == null) {
                return "";
            }
            return expressCompanyCode;
        }

        public void setExpressCompanyCode(String expressCompanyCode) {
            this.expressCompanyCode = expressCompanyCode;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getWaybillUrl() {
            return waybillUrl;
        }

        public void setWaybillUrl(String waybillUrl) {
            this.waybillUrl = waybillUrl;
        }
    }
}
