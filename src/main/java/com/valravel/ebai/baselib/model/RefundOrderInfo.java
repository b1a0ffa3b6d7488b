package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * One refund or after-sale request of an order, as the order API sends it: its kind, state,
 * amounts, goods, timeline and the return of goods.
 */
public class RefundOrderInfo implements Serializable {
    public int actualRefundType;
    public boolean isRefundAll;
    /** "true" while the request is being handled. */
    public String isProcessIngStatus;
    public refundAffectsIncomeItem refundAffectsIncomeItem;
    public selfRefundPriceDisplayItemInfo selfRefundPriceDisplayItemInfo;

    private String additionReason;
    private int fastRefund;
    private String fastRefundTitle;
    private int fastRefundType;
    private String fastRefundTypeDesc;
    private Integer operationProcessing;
    private String reason;
    private String refundId;
    private String refundNum;
    private String refundOrderAction;
    private RefundOrderCompensationInfo refundOrderCompensationInfo;
    private RefundOrderDescription refundOrderDescription;
    private List<RefundOrderProductInfoListBean> refundOrderProductInfoList;
    private List<RefundOrderTimeLineListBean> refundOrderTimeLineList;
    private Integer refundOrderType;
    private String refundPrice;
    private int refundStatus;
    private int refundType;
    private List<String> responsiblePartyDescList;
    private ReturnGoodsInfoBean returnGoodsInfo;
    private int returnGoodsStatus;
    private String reverseOrderId;
    private String selfRefundPrice;
    private String shopRefundAssumePrice;
    private Long timeOutLeftTime;
    private List<String> userApplyPicsUrl;
    private String whetherReturnGoods;

    public String getAdditionReason() {
        return additionReason;
    }

    public int getFastRefund() {
        return fastRefund;
    }

    public String getFastRefundTitle() {
        return fastRefundTitle;
    }

    public int getFastRefundType() {
        return fastRefundType;
    }

    public String getFastRefundTypeDesc() {
        return fastRefundTypeDesc;
    }

    public Integer getOperationProcessing() {
        return operationProcessing;
    }

    public String getReason() {
        return reason;
    }

    public String getRefundId() {
        return refundId;
    }

    public String getRefundNum() {
        return refundNum;
    }

    public String getRefundOrderAction() {
        return refundOrderAction;
    }

    public RefundOrderCompensationInfo getRefundOrderCompensationInfo() {
        return refundOrderCompensationInfo;
    }

    public RefundOrderDescription getRefundOrderDescription() {
        return refundOrderDescription;
    }

    public List<RefundOrderProductInfoListBean> getRefundOrderProductInfoList() {
        return refundOrderProductInfoList;
    }

    public List<RefundOrderTimeLineListBean> getRefundOrderTimeLineList() {
        return refundOrderTimeLineList;
    }

    public Integer getRefundOrderType() {
        return refundOrderType;
    }

    public String getRefundPrice() {
        return refundPrice;
    }

    public int getRefundStatus() {
        return refundStatus;
    }

    public int getRefundType() {
        return refundType;
    }

    public List<String> getResponsiblePartyDescList() {
        return responsiblePartyDescList;
    }

    public ReturnGoodsInfoBean getReturnGoodsInfo() {
        return returnGoodsInfo;
    }

    public int getReturnGoodsStatus() {
        return returnGoodsStatus;
    }

    public String getReverseOrderId() {
        return reverseOrderId;
    }

    public String getSelfRefundPrice() {
        return selfRefundPrice;
    }

    public String getShopRefundAssumePrice() {
        return shopRefundAssumePrice;
    }

    public Long getTimeOutLeftTime() {
        return timeOutLeftTime;
    }

    public List<String> getUserApplyPicsUrl() {
        return userApplyPicsUrl;
    }

    public String getWhetherReturnGoods() {
        return whetherReturnGoods;
    }

    public static class RefundOrderCompensationInfo implements Serializable {
        private Map<String, String> applyCompensateReasonMap;
        private String compensationAmount;
        private String compensationDeadline;
        private String compensationStatusCode;
        private String compensationStatusDesc;
        private String compensationStatusTitleDesc;
        private List<String> refusedReasonDescList;

        public Map<String, String> getApplyCompensateReasonMap() {
            return applyCompensateReasonMap;
        }

        public String getCompensationAmount() {
            return compensationAmount;
        }

        public String getCompensationDeadline() {
            return compensationDeadline;
        }

        public String getCompensationStatusCode() {
            return compensationStatusCode;
        }

        public String getCompensationStatusDesc() {
            return compensationStatusDesc;
        }

        public String getCompensationStatusTitleDesc() {
            return compensationStatusTitleDesc;
        }

        public List<String> getRefusedReasonDescList() {
            return refusedReasonDescList;
        }
    }

    public static class RefundOrderDescription implements Serializable {
        private List<DescriptionItemList> itemList;

        public List<DescriptionItemList> getItemList() {
            return itemList;
        }
    }

    public static class DescriptionItemList implements Serializable {
        private List<String> additionalContent;
        private String content;
        private String icon;
        private List<String> tags;
        private String title;

        public List<String> getAdditionalContent() {
            return additionalContent;
        }

        public String getContent() {
            return content;
        }

        public String getIcon() {
            return icon;
        }

        public List<String> getTags() {
            return tags;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class RefundOrderProductInfoListBean implements Serializable {
        public List<String> goodsTagsList;
        public Integer partRefundType;
        public List<Product.ProductLabel> productLabelList;
        private String categoryName;
        private String currentPrice;
        private String fixWeight;
        private String name;
        private String number;
        private List<PropertyLabel> propertyLabel;
        private List<RefundOrderGiftProductInfo> refundOrderGiftProductInfo;
        private String totalPrice;
        private List<Product.TypeLabel> typeLabelList;
        private String url;
        private String weightFlag;
        private boolean noReasonToReturn;

        public String getCategoryName() {
            return categoryName;
        }

        public String getCurrentPrice() {
            return currentPrice;
        }

        public String getFixWeight() {
            return fixWeight;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getNumber() {
            return number;
        }

        public List<PropertyLabel> getPropertyLabel() {
            return propertyLabel;
        }

        public List<RefundOrderGiftProductInfo> getRefundOrderGiftProductInfo() {
            return refundOrderGiftProductInfo;
        }

        public String getTotalPrice() {
            return totalPrice;
        }

        public List<Product.TypeLabel> getTypeLabelList() {
            return typeLabelList;
        }

        public String getUrl() {
            return url;
        }

        public String getWeightFlag() {
            return weightFlag;
        }

        public boolean isNoReasonToReturn() {
            return noReasonToReturn;
        }

        public static class PropertyLabel implements Serializable {
            private String name;
            private String detail;

            public String getName() {
                return name;
            }

            public String getDetail() {
                return detail;
            }
        }
    }

    public static class RefundOrderGiftProductInfo implements Serializable {
        private String name;
        private int number;

        public String getName() {
            return name;
        }

        public int getNumber() {
            return number;
        }
    }

    public static class RefundOrderTimeLineListBean implements Serializable {
        private String day;
        private String subTitle;
        private String time;
        private String timeLineTime;
        private String title;

        public String getDay() {
            return day;
        }

        public String getSubTitle() {
            return subTitle;
        }

        public String getTime() {
            return time;
        }

        public String getTimeLineTime() {
            return timeLineTime;
        }

        public String getTitle() {
            return title;
        }
    }

    public static class ReturnGoodsInfoBean implements Serializable {
        public String sendOffPromptInfo;
        public String sendOffTime;
        private String contactName;
        private String contactPhoneTail;
        private String expectPickUpTimeDesc;
        private String expectPickUpTimePeriod;
        private String logisticsOrderId;
        private String pickUpAddress;
        private String returnGoodsType;

        public String getContactName() {
            return contactName;
        }

        public String getContactPhoneTail() {
            return contactPhoneTail;
        }

        public String getExpectPickUpTimeDesc() {
            return expectPickUpTimeDesc;
        }

        public String getExpectPickUpTimePeriod() {
            return expectPickUpTimePeriod;
        }

        public String getLogisticsOrderId() {
            return logisticsOrderId;
        }

        public String getPickUpAddress() {
            return pickUpAddress;
        }

        public String getReturnGoodsType() {
            return returnGoodsType;
        }
    }

    public static class refundAffectsIncomeItem implements Serializable {
        public String label;
        public String value;
        public String costDetail;
    }

    public static class selfRefundPriceDisplayItemInfo implements Serializable {
    }
}
