/*
 * Models one order as a Serializable tree. OrderInfo holds top-level sections such as goods,
 * totals, fees, refunds, reminders and settlement. OrderBasic holds the core order fields and
 * nested types for refunds, timelines and delivery details. Most members are public fields with no
 * logic; the accessors read or write a field directly, except PrintCancel's getters, which replace
 * null with a default. Several nested types are non-static inner classes, so each instance keeps a
 * reference to its enclosing object and Java serialization writes that object along with it.
 */
package com.valravel.ebai.baselib.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so every object reachable from its fields must also be Serializable for an
 * ObjectOutputStream write to succeed. The nested types declared here all implement it.
 */
public class OrderInfo implements Serializable {
  /**
   * Static, so it is shared by every OrderInfo and is not part of a serialized one. getOrder_basic
   * and setOrder_basic offer their call to it through AndroidInstantRuntime before touching the
   * field.
   */
  private static transient IpChange $ipChange;

  public PrintCancel printCancel;
  public OrderBasic order_basic;

  /**
   * When the dispatch check is not taken, returns the field as stored, which may be null.
   */
  public OrderBasic getOrder_basic() {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "-2020561815")) {
      return (OrderBasic) ipChange.ipc$dispatch("-2020561815", new Object[]{this});
    }
    return order_basic;
  }

  public void setOrder_basic(OrderBasic order_basic) {
    IpChange ipChange = $ipChange;
    if (AndroidInstantRuntime.support(ipChange, "1325319253")) {
      ipChange.ipc$dispatch("1325319253", new Object[]{this, order_basic});
      return;
    }
    this.order_basic = order_basic;
  }


  /**
   * Primitive flags default to false when never assigned, so an absent value reads the same as an
   * explicit false.
   */
  public boolean isShowed;
  public boolean isSelect;

  /**
   * 判断订单是否有取件码
   */
  public boolean hasPickupCode;

  /**
   * Separate from order_basic.order_id, simpleOrderInfo's orderId and PrintCancel's orderId;
   * nothing in this class keeps these in step.
   */
  public String orderId;
  public ColdChainCost cold_chain_cost;
  public ExtractCommission extract_commission;
  public ShopDiscount goods_discount;
  public ReturnGifts mai_gifts;
  public ReturnGifts man_gifts;
  public OrderGoods order_goods;
  /**
   * The fee sections keep title and price as Strings, so any sum across them must parse each price
   * first.
   */
  public OrderMealFee order_meal_fee;
  public OrderSubTotal order_sub_total;
  public OrderTotal order_total;
  public OtherTotal other_total_cost;
  public TakeoutCost takeout_cost;

  /**
   * 订单号凭证
   */
  public OrderTicket orderTicket;

  /**
   * Non-static inner class: it can only be created through an OrderInfo instance (outer.new
   * OrderBasic()), and serializing it also writes that enclosing OrderInfo.
   */
  public class OrderBasic implements Serializable {
    /**
     * Per instance, unlike OrderInfo's static field. Being transient, it is skipped by
     * serialization and is null on a deserialized OrderBasic.
     */
    private transient IpChange $ipChange;
    public String order_id;
    public String eleme_order_id;
    public String order_index;
    public OrderListType order_list_type;
    public String orderUserPhone;  //订单手机
    /**
     * orderUserPhone, orderUserPrivacyPhone, user_phone and user_phone_star are independent
     * fields; none is derived from another here.
     */
    public String orderUserPrivacyPhone;
    public String user_phone;  //订单电话
    public String user_phone_star;
    public String user_real_name;
    public String user_address;
    public String shop_name;
    public String shop_user_distance;
    public String user_note;
    public String status;
    public String statusDesc;
    public String takeout_phone;
    public String taxer_id;
    public String delivery_tip_amount;
    /**
     * userTags and user_tags_desc are two separate lists, and nothing here keeps their lengths or
     * order matched.
     */
    public List<Integer> userTags;
    public List<String> user_tags_desc;
    public boolean is_from_tp_new_retail;
    public String create_time;
    public String send_time;
    public String send_time_print;
    public int order_from;
    public String sex;
    public String gift_phone;
    public String gift_greeting; //祝福语
    public String real_status;
    /**
     * Stored on its own and not computed from user_note, so the two can disagree if only one is
     * set.
     */
    public boolean hasUserNote;
    public int remind_undeal;
    public boolean addressUpdated;  //是否是地址更新的订单
    /**
     * 是否需要发票
     */
    public String need_invoice;
    /**
     * 发票抬头
     */
    public String invoice_title;
    /**
     * 发票价格
     */
    public String invoice_price;
    public String invoiceAdress;
    public String invoiceType;
    public String invoiceTypeDesc;
    /**
     * 距离
     */
    public String distance;
    public String delivery_party;

    public ApplyCancelFeedStateWrapper apply_cancel_feed;

    public String waimai_release_id;

    public String fengNiaoUnionDeliveryFailureDesc;

    /**
     * int fields such as apply_cancel_status, pay_display and refuseButton read 0 when unset, so 0
     * cannot be told apart from a missing value.
     */
    public int apply_cancel_status;

    public int pay_display;

    public int evoip_order;

    public String show_order_or_reserve_liaison;

    public int refuseButton;

    public int confirmButton;

    public String is_cold_order;

    public String is_compensation_show;

    /**
     * deliveryState/deliveryStateDesc and delivery_state/delivery_state_desc are two independent
     * pairs; writing one pair does not change the other.
     */
    public String deliveryState;
    public String deliveryStateDesc;

    public String delivery_state;
    public String delivery_state_desc;

    public String delivery_exception_code;
    public String special_deliverer_party;

    public String zone_tips_required;

    public int ofcRefundStatus;

    public boolean is_special_deliverer_party = false;

    /**
     * OrderThirdPLInfoDTO is an inner class of OrderBasic, so each instance is created through,
     * and serialized with, an OrderBasic.
     */
    public OrderThirdPLInfoDTO orderThirdPLInfo;

    //是否校园订单
    private Boolean isSchoolDelivery;


        public void setOrder_id(String order_id) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-88429483")) {
        ipChange.ipc$dispatch("-88429483", new Object[]{this, order_id});
        return;
      }
      this.order_id = order_id;
    }

    public String getOrder_id() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1101730217")) {
        return (String) ipChange.ipc$dispatch("1101730217", new Object[]{this});
      }
      return order_id;
    }

    public void setOrder_index(String order_index) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-373730756")) {
        ipChange.ipc$dispatch("-373730756", new Object[]{this, order_index});
        return;
      }
      this.order_index = order_index;
    }

    /**
     * setSex and setUser_real_name assign directly, with no dispatch check, unlike the accessors
     * around them.
     */
    public void setSex(String sex) {
      this.sex = sex;
    }

    public void setUser_real_name(String user_real_name) {
      this.user_real_name = user_real_name;
    }

    /**
     * order_index is a String here, while SimpleOrderInfoDTO.orderIndex is an Integer, so moving a
     * value between them needs explicit conversion.
     */
    public String getOrder_index() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1447609466")) {
        return (String) ipChange.ipc$dispatch("1447609466", new Object[]{this});
      }
      return order_index;
    }


    /**
     * Declared on the outer class; OrderOperationBtn is static, so it needs no enclosing instance.
     */
    public OrderInfo.OrderOperationBtn orderOperationBtn;
    public OrderArbitrateInfo orderArbitrateInfo;
    public OrderCountDown orderCountDown;
    public PickInfo pick_info;
    public int business_type;
    public int check_out_button;
    public boolean show_cancel_button;
    public boolean newPartRefundSupport;
    public boolean hasGiftPhone;
    public CompensationFeed compensation_feed;
    public List<RefundReqInfo> refund_req_info;
    public List<RefundReqInfo> refund_logs;
    public List<OrderTimeLine> order_time_line;
    public String show_shop_pack;
    public String ivr_tip;
    public String cancel_reason;
    public String responsible_party;
    public String delivery_name;
    public String delivery_staff_phone;
    public String delivery_exception_state;
    public String shopPicked;
    public String brandDesc;
    public String finished_time;
    public String takeout_average_time;
    public HbirdRunErrandsInfo hbirdRunErrandsInfo;
    public EleFengniaoInfo ele_fengniao_info;
    public EleZhongbaoInfo ele_zhongbao_info;
    public OrderDeliveryInfo orderDeliveryInfo;

    /**
     * Static nested classes inside OrderBasic need no enclosing instance and serialize without
     * pulling in an OrderBasic or an OrderInfo.
     */
    public static class OrderArbitrateInfo implements Serializable {
      public String arbitrateUrl;
    }

    /**
     * confirmLeftTime is a primitive long and showConfirmLeftTime a primitive boolean, so an unset
     * countdown reads 0 and false.
     */
    public static class OrderCountDown implements Serializable {
      public boolean showConfirmLeftTime;
      public long confirmLeftTime;
    }

    public static class PickInfo implements Serializable {
      public int show;
      public String timestamp;
    }

    public static class CompensationFeed implements Serializable {
      public List<FeedList> feed_list;

      public static class FeedList implements Serializable {
        public String compensation_title;
        public String compensation_time;
        public String compensation_content;
        public String compensation_price;
      }
    }

    /**
     * Shared by refund_req_info and refund_logs. Prices and counts are Strings, so comparisons or
     * sums need parsing.
     */
    public static class RefundReqInfo implements Serializable {
      public String title;
      public String time;
      public String reason;
      public String text;
      public String refundOrderType;
      public String refundActionType;
      public String returnGoodsStatus;
      public String refundNum;
      public String refundPrice;
      public String originTotalPrice;
      public String refundDiscountPrice;
      public String endTime;
      /**
       * Boxed Long, so it is null when not set, and unboxing it into a long then throws
       * NullPointerException.
       */
      public Long timeOutLeftTime;
      public List<String> userApplyPicsUrl;
      public List<RefundProductInfo> refundProductInfoList;
      public ReturnGoodsInfo returnGoodsInfo;

      public static class ReturnGoodsInfo implements Serializable {
        public String returnGoodsType;
        public String pickUpAddress;
        public String contactName;
        public String contactPhoneTail;
        public String expectPickUpTimeDesc;
      }
    }

    public static class RefundProductInfo implements Serializable {
      public String name;
      public String url;
      public String number;
      public String categoryName;
      public String current_price;
      public boolean isNoReasonToReturn;
      /**
       * GiftInfoResponse is a non-static inner class of OrderBasic. Although RefundProductInfo is
       * static, each gift element must be created through an OrderBasic instance.
       */
      public List<GiftInfoResponse> gift_info;
    }

    /**
     * arbitrateUrl also exists on OrderArbitrateInfo, and the two fields are not linked.
     */
    public static class OrderTimeLine implements Serializable {
      public String title;
      public String desc;
      public String time;
      public String day;
      public String arbitrateUrl;
      public TimeLineAction timeLineAction;

      public static class TimeLineAction implements Serializable {
        public String name;
        public String appUrl;
        public String actionCode;
      }
    }

    public static class HbirdRunErrandsInfo implements Serializable {
    }

    public static class EleFengniaoInfo implements Serializable {
      public int no_delivery;
    }

    public static class EleZhongbaoInfo implements Serializable {
      public boolean is_show;
      public String delivery_fee;
    }

    public static class OrderDeliveryInfo implements Serializable {
      public String lastDeliveryTime;
      public String expectCollectTime;
    }

    /**
     * Inner class of OrderBasic. part_refund_info refers to the static OrderInfo.PartRefundInfo
     * declared at the end of the outer class.
     */
    public class ApplyCancelFeedState implements Serializable {
      public int cancel_status;
      public String cancel_time;
      public String refund_price;
      /**
       * An array rather than a List, unlike userApplyPicsUrl on RefundReqInfo, so callers iterate
       * it with a null check and array access.
       */
      public String[] user_apply_refund_pic;
      public PartRefundInfo part_refund_info;
      public String cancel_title;
      public String cancel_content;
      public String cancel_extra;
      public String cancel_addition_content;
    }

    /**
     * feed_list holds ApplyCancelFeedState entries, which are also inner classes of OrderBasic.
     */
    public class ApplyCancelFeedStateWrapper implements Serializable {
      public String title;
      public String title_extra;
      public List<ApplyCancelFeedState> feed_list;
    }

    /**
     * number and weight are boxed Integers that can be null, while price is a String.
     */
    public class GiftInfoResponse implements Serializable {
      public String name;
      public Integer number;
      public String price;
      public Integer weight;
    }



    /**
     * pickUpCode is separate from ExpensiveProductInfo.pickupCode, and OrderInfo.hasPickupCode is
     * not computed from either.
     */
    public class OrderThirdPLInfoDTO implements Serializable {
      public String pickUpCode;
      public String token;
    }
  }






  /**
   * Inner class of OrderInfo with private fields behind accessors. When the dispatch check is not
   * taken, its getters turn a null field into "" or, for printCancelState, "0".
   */
  public class PrintCancel implements Serializable {
    /**
     * Per instance and transient, so a deserialized PrintCancel has it null.
     */
    private transient IpChange $ipChange;

    public String getTitle() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "749762866")) {
        return (String) ipChange.ipc$dispatch("749762866", new Object[]{this});
      }
      // Example: a PrintCancel whose title was never set returns "", so callers can test isEmpty()
      // without a null check.
      return title == null ? "" : title;
    }

    public void setTitle(String title) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-35787388")) {
        ipChange.ipc$dispatch("-35787388", new Object[]{this, title});
        return;
      }
      this.title = title;
    }

    public String getHint() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1807263715")) {
        return (String) ipChange.ipc$dispatch("1807263715", new Object[]{this});
      }
      return hint == null ? "" : hint;
    }

    public void setHint(String hint) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-102156453")) {
        ipChange.ipc$dispatch("-102156453", new Object[]{this, hint});
        return;
      }
      this.hint = hint;
    }

    public String getOrderId() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1364853155")) {
        return (String) ipChange.ipc$dispatch("1364853155", new Object[]{this});
      }
      return orderId == null ? "" : orderId;
    }

    public void setOrderId(String orderId) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "2039488563")) {
        ipChange.ipc$dispatch("2039488563", new Object[]{this, orderId});
        return;
      }
      this.orderId = orderId;
    }

    public String getCancelReason() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-510541766")) {
        return (String) ipChange.ipc$dispatch("-510541766", new Object[]{this});
      }
      return cancelReason == null ? "" : cancelReason;
    }

    public void setCancelReason(String cancelReason) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "1750955492")) {
        ipChange.ipc$dispatch("1750955492", new Object[]{this, cancelReason});
        return;
      }
      this.cancelReason = cancelReason;
    }

    public String getPrintCancelState() {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-547303002")) {
        return (String) ipChange.ipc$dispatch("-547303002", new Object[]{this});
      }
      // Defaults to "0" rather than "", so an unset state compares equal to an explicit "0".
      return printCancelState == null ? "0" : printCancelState;
    }

    public void setPrintCancelState(String printCancelState) {
      IpChange ipChange = $ipChange;
      if (AndroidInstantRuntime.support(ipChange, "-958318600")) {
        ipChange.ipc$dispatch("-958318600", new Object[]{this, printCancelState});
        return;
      }
      this.printCancelState = printCancelState;
    }

    /**
     * Private, so code outside PrintCancel reaches them only through the accessors. Writes store
     * null as given, and only reads apply the defaults.
     */
    private String title;
    private String hint;
    private String orderId;
    private String cancelReason;
    private String printCancelState;

  }

  public class OrderListType implements Serializable {
    public int is_reserve;
    public String isPresale;
  }

  public class OrderSubTotal implements Serializable {
    public String title;
    public String price;
    public String number;
  }

  public class OtherTotal implements Serializable {
    public String title;
    public String price;
  }

  public class TakeoutCost implements Serializable {
    public String title; //title为【外卖费用】
    public String price;  //外卖费
  }

  public class ColdChainCost implements Serializable {
    public String title; //title为【冷链费用】
    public String price;
  }

  /**
   * Static, unlike most sibling section classes, so it can be created without an OrderInfo and
   * serializes on its own.
   */
  public static class OrderTicket implements Serializable {
    public String userPhone;  //手机号
    public String userAddress;  //送货地址
    public String userPhoneStar; //手机号
  }

  /**
   * Several prices sit side by side as Strings; nothing in this class relates shop_price,
   * shop_price_final and customer_price to one another.
   */
  public class OrderTotal implements Serializable {
    public String title; //title为【合计】
    public String number;
    public String shop_price;
    public String shop_price_final;
    public String customer_price;
    public String logistics_id;
    public String title_after;
    public String customer_title;
    public String customer_title_after;
  }

  /**
   * total is an int kept apart from list; nothing here keeps it equal to list.size() or to the sum
   * of each Gift's amount.
   */
  public class ReturnGifts implements Serializable {
    public String title;
    public int total;
    public List<Gift> list;
  }

  public class Gift implements Serializable {
    public String name;
    public int amount;
    public String unit;
  }

  public class OrderMealFee implements Serializable {
    public String title;  //title为【餐盒费】
    public String price;  //费用数值
    public String user_payed_price;
  }

  /**
   * cart_num is an int count while goods_total is a String; goods_list is null when never
   * assigned.
   */
  public class OrderGoods implements Serializable {
    public List<Product> goods_list;
    public int cart_num;  //总件数
    public String goods_total;
    public String merchant_pick_time;
    public String privacyCategoryProduct;//敏感商品
  }

  public class ExtractCommission implements Serializable {
    /**
     * A fixed serialVersionUID keeps the stream identity stable when the class changes. Classes
     * here without one get a computed value that shifts with such changes, which makes older
     * serialized data fail to load.
     */
    public static final long serialVersionUID = 1L;
    public String title;
    public int type;
    public String commission_total;
    public String brief_desc;
  }

  /**
   * Has a getter but no setter, unlike simpleOrderInfo and orderCompensateCoupon. Being public, it
   * can still be assigned directly.
   */
  public List<RefundOrderInfo> refundOrderInfoList;
  public List<CompensationRecordInfo> compensationRecordInfoList;
  public OrderRemind orderRemind;
  public OrderSettle orderSettle;
  public OrderDiscount orderDiscount;
  public OrderOutStockOption orderOutStockOption;
  public GrayInfo grayInfo;
  public OrderCompensateCoupon orderCompensateCoupon;
  public ExpensiveProductInfo expensiveProductInfo;
  public MedicineOrderInfoDTO medicineOrderInfoDTO;
  public ZhongBaoServiceCost zhongbao_service_cost;
  public PartRefundIvrInfo partRefundIvrInfo;
  public ShopCardInfo shop_card_info;
  public PrescriptionDrugsInfo prescriptionDrugsInfo;
  public SimpleOrderInfoDTO simpleOrderInfo;
  public ShopInfoDTO shopInfo;
  public CompensationInfo compensationInfo;
  public OrderCompensationSummary orderCompensationSummary;

  public List<RefundOrderInfo> getRefundOrderInfoList() {
    return refundOrderInfoList;
  }

  public SimpleOrderInfoDTO getSimpleOrderInfo() {
    return simpleOrderInfo;
  }

  public void setSimpleOrderInfo(SimpleOrderInfoDTO simpleOrderInfo) {
    this.simpleOrderInfo = simpleOrderInfo;
  }

  public OrderCompensateCoupon getOrderCompensateCoupon() {
    return orderCompensateCoupon;
  }

  public void setOrderCompensateCoupon(OrderCompensateCoupon orderCompensateCoupon) {
    this.orderCompensateCoupon = orderCompensateCoupon;
  }

  /**
   * Every button flag is a primitive boolean, so a missing flag reads as false, meaning not shown.
   */
  public static class OrderOperationBtn implements Serializable {
    public boolean showPickButton;
    public boolean callDeliveryButton;
    public boolean secondCallDeliveryButton;
    public boolean cancelDeliveryButton;
    public boolean addTipButton;
    public boolean switchSelfDeliveryButton;
    public boolean showSelfSendOutButton;
    public boolean showSelfCompletedButton;
  }

  public static class OrderRemind implements Serializable {
    public RemindSummary remindSummary;
    public List<RemindList> remindList;

    public static class RemindSummary implements Serializable {
      public String title;
      /**
       * Boxed Long, so it is null when absent, and unboxing it then throws NullPointerException;
       * the same holds for RemindList.remindTime.
       */
      public Long remindTime;
      public boolean reply;
    }

    public static class RemindList implements Serializable {
      public String title;
      public Long remindTime;
      public String replyContent;
      public boolean reply;
    }
  }

  /**
   * Getters only: no setter or constructor assigns these fields, so a newly constructed instance
   * returns null from every getter.
   */
  public static class CompensationRecordInfo implements Serializable {
    private String refundId;
    private String alscReverseOrderId;
    private String compensationAmount;
    private String compensationStatus;
    private String compensationStatusDesc;
    private String refundOrderTypeDesc;

    public String getRefundId() {
      return refundId;
    }

    public String getAlscReverseOrderId() {
      return alscReverseOrderId;
    }

    public String getCompensationAmount() {
      return compensationAmount;
    }

    public String getCompensationStatus() {
      return compensationStatus;
    }

    public String getCompensationStatusDesc() {
      return compensationStatusDesc;
    }

    public String getRefundOrderTypeDesc() {
      return refundOrderTypeDesc;
    }
  }

  public static class OrderSettle implements Serializable {
    public String commissionAmt;
    public String commissionDesc;
    public String baseLogisticsAmt;
    public String baseLogisticsDesc;
    public String shopInAmount;
    public String payChannelAmt;
    public String callRiderDeliveryAmt;
    public String callRiderTipAmt;
  }

  public static class OrderOutStockOption implements Serializable {
    public String optionText;
    public boolean hasOptionText;
  }

  public static class GrayInfo implements Serializable {
    public String hummingBirdGray;
  }

  /**
   * Exposed as getIsSendCoupon rather than isSendCoupon(). A new instance gives false and null
   * amounts.
   */
  public static class OrderCompensateCoupon implements Serializable {
    private boolean isSendCoupon;
    private String limitAmount;
    private String amount;

    public boolean getIsSendCoupon() {
      return isSendCoupon;
    }

    public String getLimitAmount() {
      return limitAmount;
    }

    public String getAmount() {
      return amount;
    }
  }

  public static class ExpensiveProductInfo implements Serializable {
    public String pickupCode;
  }

  public static class MedicineOrderInfoDTO implements Serializable {
    public String medicarePrice;
    public String medicarePriceTitle;
  }

  public static class ZhongBaoServiceCost implements Serializable {
    public String title;
    public String desc;
  }

  public static class PartRefundIvrInfo implements Serializable {
    public String partRefundIvrTip;
    public boolean refresh;
  }

  public static class ShopCardInfo implements Serializable {
    public String totalFee;
    public String baseFee;
  }

  public static class PrescriptionDrugsInfo implements Serializable {
    public boolean prescriptionOrder;
    public int auditButton;
    public String processMsg;
  }

  /**
   * Getters only, like CompensationRecordInfo. orderIndex and orderType are boxed and may be null.
   */
  public static class SimpleOrderInfoDTO implements Serializable {
    private String orderId;
    private Integer orderIndex;
    private Integer orderType;
    private String sendTime;
    private String createTime;
    private OrderUserDTO orderUser;

    public String getOrderId() {
      return orderId;
    }

    /**
     * Assigning a null result to an int throws NullPointerException, so check it before unboxing.
     */
    public Integer getOrderIndex() {
      return orderIndex;
    }

    public Integer getOrderType() {
      return orderType;
    }

    public String getSendTime() {
      return sendTime;
    }

    public String getCreateTime() {
      return createTime;
    }

    public OrderUserDTO getOrderUser() {
      return orderUser;
    }
  }

  /**
   * Getters only; a new instance returns null for each field.
   */
  public static class OrderUserDTO implements Serializable {
    private String userRealName;
    private String sex;
    private String userPhone;
    private String userAddress;

    public String getUserRealName() {
      return userRealName;
    }

    public String getSex() {
      return sex;
    }

    public String getUserPhone() {
      return userPhone;
    }

    public String getUserAddress() {
      return userAddress;
    }
  }

  public static class ShopInfoDTO implements Serializable {
    public String shopName;
  }

  /**
   * timeRemaining is a primitive long, so an unset value reads 0, the same as no time left.
   */
  public static class CompensationInfo implements Serializable {
    public boolean enableCompensable;
    public long timeRemaining;
  }

  /**
   * Referenced by ApplyCancelFeedState.part_refund_info. Being static, it is created without an
   * enclosing OrderInfo.
   */
  public static class PartRefundInfo implements Serializable {
    public RefundDetail refund_detail;
    public TextTips text;

    /**
     * Amounts and refund_total_num are Strings, so totals over refund_products must be parsed
     * before any arithmetic.
     */
    public static class RefundDetail implements Serializable {
      public String refund_price;
      public String refund_discount_price;
      public String refund_total_num;
      public String total_refund_price_after_dish_discount;
      public List<PartRefundProduct> refund_products;
    }

    public static class TextTips implements Serializable {
      public String discount_explain;
    }
  }
}
