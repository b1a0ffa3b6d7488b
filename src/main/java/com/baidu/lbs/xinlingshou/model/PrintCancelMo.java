/*
 * Holds a list of orders awaiting cancellation. The nested type shares the name order_list with
 * the field, so the code refers to it as PrintCancelMo.order_list.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class PrintCancelMo implements Serializable {
    private List<order_list> order_list;

    public List<PrintCancelMo.order_list> getOrder_list() {
        // When the field is null, this returns a new empty list that is not stored, so adding to
        // it does not change this object.
        return order_list == null ? new ArrayList<PrintCancelMo.order_list>() : order_list;
    }

    public void setOrder_list(List<PrintCancelMo.order_list> order_list) {
        this.order_list = order_list;
    }

    /**
     * Each entry's string getters return "" when the value is null, except getState.
     */
    public static class order_list implements Serializable {

        //"title": "待取消订单",
        //"hint": "取消后骑手安排的配送将取消",
        //"orderId": "6455232114645033",
        //"cancelReason": "注点失败",
        //"state": "1"
        private String title;
        private String hint;
        private String orderId;

        private String cancelReason;
        private String state;

        public String getTitle() {
            return title == null ? "" : title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getHint() {
            return hint == null ? "" : hint;
        }

        public void setHint(String hint) {
            this.hint = hint;
        }

        public String getOrderId() {
            return orderId == null ? "" : orderId;
        }

        public void setOrderId(String orderId) {
            this.orderId = orderId;
        }

        public String getCancelReason() {
            return cancelReason == null ? "" : cancelReason;
        }

        public void setCancelReason(String cancelReason) {
            this.cancelReason = cancelReason;
        }

        public String getState() {
            // Falls back to "0" rather than "" when state is missing, so a missing state reads the
            // same as an explicit "0". The sample entry carries "1".
            return state == null ? "0" : state;
        }

        public void setState(String state) {
            this.state = state;
        }
    }
}
