/*
 * Result of the business settings: contact fields, pick time, promised services, advance-order
 * rules, the on-call type, the order limit, self-fetch display and delivery time ranges. Pick time
 * reuses PickTimeBean, and DeliveryTimeDTO is also used by PickTimeBean.SpecialShipmentTimeBean.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 营业设置返回参数
 */
public class OrderSettingDetailNew {

    /**
     * bdName :
     * bdPhone :
     * pickTime : {"show":1,"time":900}
     * advanceOrder : {"advanceCanSet":2,"businessCanSet":1,"nonBusinesshoursBooking":"1，3，5，7，9日的09:00-17:00可接预约单","eleAdvanceOrderDay":3,"remindTimeCanSet":1,"eleMinAdvanceOrderDay":1}
     * takeoutOncallType : 0
     * limitOrder : {"limitOrderSwitch":0}
     * shopTakeoutSelfFetch : {"show":"1"}
     */

    public String ivrPhone;
    public String bdName;
    public String bdPhone;
    public PickTimeBean pickTime;
    public List<PromiseServiceVOList> promiseServiceVOList;
    public AdvanceOrderBean advanceOrder;
    /**
     * An int, so it reads 0 when not supplied. This cannot be told apart from an explicit 0, which
     * is also the value in the sample.
     */
    public int takeoutOncallType;
    public LimitOrderSettingMo limitOrder;
    public ShopTakeoutSelfFetch shopTakeoutSelfFetch;
    public String deliveryServiceType;
    public DeliveryTimeDTO deliveryTimeDTO;

    /**
     * Describes one promised service. Every field is a String, including signFlag and status, so
     * values like false and OPEN(0) in the sample arrive as text and must be compared as text.
     */
    public static class PromiseServiceVOList {
        /**
         * serviceId : 201
         * serviceName : 到店自提
         * serviceType : SELF_FETCH
         * signFlag : false
         * status : OPEN(0)
         * remark : App营业设置中的配送方式展示为"到点自提"
         * quitTimeInterval : 签约后享受14天 解约 权利
         * openAlarm : 未见配送异常指数可得分
         * closeAlarm : 30分钟未点击就餐，取消后不影响平台评级
         * shoperGoodBarcode : 0
         * clientOrderBarcode : 0
         * signContractTime :
         * serviceEndTime :
         */

        public String serviceId;
        public String serviceName;
        public String serviceType;
        public String signFlag;
        public String status;
        public String explainImg;
        public String detailImg;
        public String remark;
        public String quitTimeInterval;
        public String guidePageAppUrl;
        public String guidePagePcUrl;
        public String openAlarm;
        public String closeAlarm;
    }

    /**
     * Mixes types: advanceCanSet, businessCanSet and remindTimeCanSet are ints that default to 0.
     * The day counts eleAdvanceOrderDay and eleMinAdvanceOrderDay are Strings, even though the
     * sample gives 3 and 1.
     */
    public static class AdvanceOrderBean {
        /**
         * advanceCanSet : 2
         * businessCanSet : 1
         * nonBusinesshoursBooking : 1，3，5，7，9日的09:00-17:00可接预约单
         * eleAdvanceOrderDay : 3
         * remindTimeCanSet : 1
         * eleMinAdvanceOrderDay : 1
         */

        public int advanceCanSet;
        public int businessCanSet;
        public String nonBusinesshoursBooking;
        public String eleAdvanceOrderDay;
        public int remindTimeCanSet;
        public String eleMinAdvanceOrderDay;
    }

    /**
     * show is a String, so the sample value "1" must be compared as text, not as a number.
     */
    public static class ShopTakeoutSelfFetch {
        /**
         * show : 1
         */

        public String show;
    }

    /**
     * All range values and their minimum and maximum limits are Strings, so any numeric check
     * needs parsing first.
     */
    public static class DeliveryTimeDTO implements Serializable {
        public String rangeOne;
        public String rangeTwo;
        public String rangeOneCanSetMaxValue;
        public String rangeOneCanSetMinValue;
        public String rangeTwoCanSetMaxValue;
        public String rangeTwoCanSetMinValue;
    }
}
