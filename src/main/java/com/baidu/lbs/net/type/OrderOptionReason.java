package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The reasons offered for an order action (cancel, refuse, ...).
 */
public class OrderOptionReason implements Serializable {
    public Element element;

    /** The reason lists, one per action. */
    public static class Element implements Serializable {
        public List<OrderOptionElementItem> order_cancel_reason;
        public List<OrderOptionElementItem> order_refuse_reason;
        public List<OrderOptionElementItem> order_cancel_reason_starbucks;
        public List<OrderOptionElementItem> order_refuse_reason_starbucks;
        public List<OrderOptionElementItem> remind_reply;
        public List<OrderOptionElementItem> sms_notice;
        public List<OrderOptionElementItem> apply_cancel_refuse_reason;
    }
}
