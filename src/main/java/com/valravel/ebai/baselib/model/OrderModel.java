/*
 * Holds one order's detail data as a tree of plain Serializable objects with public fields and no
 * methods, so any logic that reads or fills it lives elsewhere. The root groups the order into
 * sections for business info, delivery, operation buttons, user, marketing, goods, drugs, shop,
 * style list, settlement and reverse. Each section is a nested static class that may nest further,
 * down to leaf label and value holders. Most leaf values are Strings, including flags, counts,
 * prices and coordinates, so readers must parse and null-check them. Every class in the tree
 * implements Serializable, so the whole order can go through Java serialization as one object
 * graph.
 */
package com.valravel.ebai.baselib.model;

import java.io.Serializable;
import java.util.List;

/**
 * No serialVersionUID is declared here or in any nested class, so the runtime derives one from
 * each class's shape. Adding, removing or retyping a field changes that value, and instances
 * serialized before the change then fail to deserialize.
 */
public class OrderModel implements Serializable {

    /**
     * Boxed, so it is null when not set, and unboxing it into a long without a check throws
     * NullPointerException.
     */
    public Long timestamp;
    public Long milliseconds;
    /**
     * Each section reference starts as null and stays null unless a writer fills it. Check the
     * section before reading its fields, for example before reading orderDetailBizDTO.orderId.
     */
    public OrderDetailBizDTOBean orderDetailBizDTO;
    public OrderDetailDeliveryDTOBean orderDetailDeliveryDTO;
    public OrderDetailOperationBtnDTOBean orderDetailOperationBtnDTO;
    public OrderDetailUserDTOBean orderDetailUserDTO;
    public OrderDetailMarketingDTOBean orderDetailMarketingDTO;
    public OrderDetailGoodsDTOBean orderDetailGoodsDTO;
    public OrderDetailDrugsDTOBean orderDetailDrugsDTO;
    public OrderDetailShopDTOBean orderDetailShopDTO;
    /**
     * The only section held as a list, while the other sections are single objects. The list
     * implementation placed here must itself be serializable for the order to serialize.
     */
    public List<OrderDetailStyleDTOListBean> orderDetailStyleDTOList;
    public OrderDetailSettleDTOBean orderDetailSettleDTO;
    public OrderDetailReverseDTOBean orderDetailReverseDTO;

    /**
     * A primitive that defaults to false, kept beside the section fields. Nothing in this class
     * reads or writes it.
     */
    public boolean isSelect;

    /**
     * Flags such as isBooking, immediateOrder or isBigAmountOrder are Strings, not booleans, so
     * they are compared as text. Following the note on checkInvoice, for example, a reader tests
     * "1".equals(checkInvoice) rather than parsing it.
     */
    public static class OrderDetailBizDTOBean implements Serializable {

        public String isBooking;
        public String deliveryPartyForShow;
        public String orderIndex;
        public String orderId;
        public String sendTime;
        public String status;
        public String statusDesc;
        public String remindUndeal;
        public String userRemark;
        public OrderRemindBean orderRemind;
        /**
         * Elements have the same four fields as the delivery section's DeliveryTimeLineBean, but
         * the two types are distinct. A list of one cannot be assigned to a field of the other
         * without copying.
         */
        public List<OrderTimeLineBean> orderTimeLine;
        public String specialDelivererParty;
        public String showOrderOrReserveLiaison;// 是否展示订单联系人 0 是自提单不需要

        public String orderOutStockText;

        //invoice 信息
        public OrderInvoiceDTOBean orderInvoiceDTO;
        public String checkInvoice;//是否点击查看发票 1(是) ：2（否）
        public String invoiceRemark;

        // 订单备注列表
        public List<OrderRemarkListBean> orderRemarkList;

        public String addressUpdated;
        public String addressUpdatedTips;
        public String sendTimePrint;
        public String servicePhone;

        public String specialDeliveryType;

        /**
         * These are three separate lists of display strings. Each may be null rather than empty,
         * so iterating one needs a null check first.
         */
        public List<String> orderTagsDescList;
        public List<String> brandTagsDescList;
        public List<String> orderTypeDescList;

        public String isBigAmountOrder;
        public ExpensiveProductInfoBean expensiveProductInfo;

        public String ivrTip;

        public String immediateOrder;
        public String logisticsProductId;

        public String ofcRefundStatus;
        public String isFlowerCategory;
        public String giftGreeting;
        public String userTicketAdvertisementContent;

        public String elemeFinishRefund;

        /**
         * Times here are text, unlike the root's Long fields. Ordering them or doing arithmetic on
         * them needs parsing in a format this class does not define.
         */
        public String createTime;

        public String finishedTime;  //订单完成时间
        public String confirmTime;   //订单确认时间
        public String distance;

        public String businessType;
        public String cityName;



        /**
         * Invoice data is all text, including the price, so a value such as "12.50" must be parsed
         * before it is added to anything.
         */
        public static class OrderInvoiceDTOBean implements Serializable{
            public String invoiceAdress;
            public String invoicePrice;
            public String invoiceTitle;
            public String invoiceType;
            public String invoiceTypeDesc;
            public String taxerId;

        }


        public static class OrderRemarkListBean implements Serializable{
            public String remarkContext;
            public String remarkTitle;
            /**
             * Boxed Integer, so it can be null. A switch on it, or unboxing it, throws
             * NullPointerException when it is null.
             */
            public Integer remarkType;
        }

        public static class ExpensiveProductInfoBean implements Serializable{
            public String pickupCode;
        }

        public static class OrderTimeLineBean implements Serializable {

            public String code;
            public String day;
            public String time;
            public String title;
        }

        /**
         * Pairs one summary with a list of entries. The summary shares the field names remindTime,
         * reply and title with the entries, but it is a separate type.
         */
        public static class OrderRemindBean implements Serializable {

            public RemindSummaryBean remindSummary;
            public List<RemindListBean> remindList;

            public static class RemindSummaryBean implements Serializable {

                public String title;
                public String remindTime;
                public String reply;
                public String remindTips;
            }

            public static class RemindListBean implements Serializable {

                public String remindChannel;
                public String remindTime;
                public String reply;
                public String replyChannel;
                public String replyContent;
                public String title;
            }
        }
    }

    public static class OrderDetailDeliveryDTOBean implements Serializable {

        /**
         * Boxed Long, while pickUpLeftTime below is a String. The two remaining-time values
         * therefore need different handling: this one is null-checked and unboxed, the other is
         * parsed.
         */
        public Long confirmLeftTime;

        public OrderExpressInfoDTOBean orderExpressInfoDTO;
        public String deliveryState;
        public String deliveryStateText;
        public String deliveryParty;
        public String deliveryPartyDesc;
        public String deliverySubState;
        public String deliverySubStateText;
        public List<DeliveryTimeLineBean> deliveryTimeLine;
        public OrderThirdPLInfoDTO orderThirdPLInfoDTO;

        public String shopPicked;
        public String shopPickedDesc;
        public String deliverySuggestText;
        public String deliverySuggestType;
        public String pickUpLeftTime;

        public static class OrderThirdPLInfoDTO implements Serializable {
            public String pickUpCode;
            public String token;

        }
        public static class DeliveryTimeLineBean implements Serializable{
            public String code;
            public String day;
            public String time;
            public String title;
        }

        public static class OrderExpressInfoDTOBean implements Serializable {
        }
    }

    /**
     * Each button is its own class. All six carry a primitive optButtonState that defaults to
     * false, and all but PrintButtonDTOBean also carry optButtonDesc. A button object may itself
     * be null, so a missing button and a button whose state is false are two different cases for
     * the reader.
     */
    public static class OrderDetailOperationBtnDTOBean implements Serializable {

        public ConfirmButtonDTOBean confirmButtonDTO;
        public PrintButtonDTOBean printButtonDTO;
        public ShowCancelButtonDTOBean showCancelButtonDTO;
        public RefuseButtonDTOBean refuseButtonDTO;
        public ShowPickButtonDTOBean showPickButtonDTO;
        public PartRefundSupportButtonDTOBean partRefundSupportButtonDTO;

        public static class ConfirmButtonDTOBean implements Serializable{

            public boolean optButtonState;
            public String optButtonDesc;
        }

        public static class PrintButtonDTOBean implements Serializable {

            public boolean optButtonState;
        }

        public static class ShowCancelButtonDTOBean implements Serializable{

            public boolean optButtonState;
            public String optButtonDesc;
        }

        public static class RefuseButtonDTOBean implements Serializable{

            public boolean optButtonState;
            public String optButtonDesc;
        }

        public static class ShowPickButtonDTOBean implements Serializable{

            public boolean optButtonState;
            public String optButtonDesc;
        }

        public static class PartRefundSupportButtonDTOBean implements Serializable{

            public boolean optButtonState;
            public String optButtonDesc;
        }
    }

    public static class OrderDetailUserDTOBean implements Serializable {

        public String userPrivacyPhone;
        public String userAddress;
        public String sex;

        public List<String> userTagsDescList;
        public String userId;

        public String contactTipsPrint;

        public String userPhone;

        /**
         * Coordinates are Strings. Double.parseDouble throws NullPointerException on null and
         * NumberFormatException on an empty or non-numeric value, so both cases need handling
         * before any computation.
         */
        public String userAddressLat;
        public String userAddressLng;
        //userPrivacyPhone userRealName 显示时 直接使用这个字段 + 性别即可 ，打印时不需要性别
        public String userRealName;
        public String userAddressPrint;
        public String userPhonePrint;

        /**
         * These mirror the privacy, plain and print variants of the user's own phone above.
         */
        public String giftPrivacyPhone;
        public String giftPhone;
        public String giftPhonePrint;
        public String wxOpenId;
        public String wxNickname;
        public String wxIconPath;
    }

    public static class OrderDetailMarketingDTOBean implements Serializable {

        public OrderCompensateCouponBean orderCompensateCoupon;

        public static class OrderCompensateCouponBean implements Serializable {

            /**
             * Holds its own shopId and busiOrderId as text, apart from the shop section's
             * eleShopId and the business section's orderId. Nothing here keeps these values in
             * step.
             */
            public String isSendCoupon;
            public String shopId;
            public String busiOrderId;
        }
    }

    public static class OrderDetailGoodsDTOBean implements Serializable {

        /**
         * Counts are boxed Integers kept beside ready-made text versions of them. The numbers can
         * be null, and nothing here keeps them consistent with the text fields.
         */
        public Integer goodsCategoryNum;
        public Integer goodsTotalNum;
        public String goodsCategoryNumText;
        public String goodsTotalText;
        public String goodsTipsText;
        public String goodsTipsDetailText;
        public List<GoodsListBean> goodsList;

        public String privacyCategoryProduct;

        public static class GoodsListBean implements Serializable {

            /**
             * Primitive, so an absent value reads as 0 and cannot be told apart from an explicit
             * 0. The same holds for serialNumber below.
             */
            public int barCodeType;// 条码类型
            public String printingPrice;// 打印价格
            public String origPrice;// 原价
            // UI页面 商品价格，如果是套餐 这个数值可能会改变
            public String shopPrice;
            // 给打印页面使用
            public String showWeight;
            // 给打印页面使用
            public String totalWeight;
            /**
             * Unit prices are Strings like the totals. Computing a total from origUnitPrice and
             * number means parsing both, and either may be null.
             */
            public String origUnitPrice;
            public String shopUnitPrice;
            // 给打印页面使用
            public String fixWeight;

            // ------------------------------------------------------------------------
            // 版本较低的时候会用到的价格信息字段
            public String NM_Name;
            public String NM_Number;
            // 商品数量 UI 和 商品打印是一样的  如果version没赋值 使用这个字段
            public String number;
            // 桌面打印
            public String printerName;
            // 低版本字段 申明
            public String NM_Price;
            public String customerPrice;
            // ------------------------------------------------------------------------

            // 判断一下 小票最上方 是否需要打印套餐
            public boolean hasType;
            public String commodityType;

            /**
             * hasGift is a String, while isGift beside it is a primitive boolean. One is read by
             * comparing text and the other is read directly, and nothing here ties them together.
             */
            public String hasGift;
            public boolean isGift;
            public String name;
            public String showName;
            public int serialNumber;
            /**
             * Each display switch here is a primitive that reads false unless a writer sets it to
             * true.
             */
            public boolean showCode;  // 全部展示UPCCode
            public boolean showID;         //  skuID
            public boolean showCustomID;   //  customID
            public boolean showBarCode;
            public boolean showShelfNum;

            public boolean isShowCombineGoodsItemList;

            // 固定重量
            public boolean isWeight;

            // 该商品 没有按照重量计算 则不需要展示重量
            // UI页面显示的 商品数量
            public String showCount;
            // 是否按照重量计算 0按照重量计算 1按照数量计算 50 60
            public String weightFlag;
            // 修改后的重量
            public String weight;
            public String weightCanUpdate;
            public ExtBean ext;
            public String url;

            /**
             * Both lists use SubGoodsItemDTO, so sub-items and combined items share one shape.
             * Either list may be null independently of the other.
             */
            public List<SubGoodsItemDTO> subGoodsItemList; //子项商品数据
            public List<SubGoodsItemDTO> combineGoodsItemList; //类似接口返回的商品的字段
            //组合品属性，标记规格和加料
            public List<ColorLabelDTO> typeLabelList;

            // 唯一标识
            public String uniqueId;

            /**
             * The explicit false matches the default. Java deserialization does not rerun field
             * initializers of a Serializable class, so the stored value replaces it.
             */
            public boolean isNMGift = false;
            public boolean isVirtualGoods;// 虚拟商品

            public String noReasonToReturnFlag;
            public String noReasonToReturnDesc;

            public String isFreeGift;
            public boolean isMainItems;//是否要展开


            /**
             * Repeats many GoodsListBean field names, such as weight, prices and name, all as
             * Strings. Its barcode and shelf data sit directly on it, not in an
             * ExtBean.StoreAttrBean as they do for top-level goods.
             */
            public static class SubGoodsItemDTO implements Serializable {

                public String url;
                public String upcCode;//商品upc code
                public String shelfPosition;//商品货架位置
                public String fixWeight;//4-- 固定重量;约数--浮动重量
                public String weightFlag;   //50 60
                public String weight;//实收重量数量
                public String totalWeight;
                public String weightCanUpdate;//1具备称重条码或者称重模式，0否重模式
                public String number;//点餐数量
                public String shopPrice;//标准售卖价格
                public String printingPrice;//用于打印到小票纸上的价格
                public String origUnitPrice;
                public String name;
                public String skuId;//有则取skuId; 无则取货号skuCode,没肉多个码,显示enumCode(最终)
                public String isGoodsWeighCode;
                public String customId;
                public String goodsTagsList;
                public List<ColorLabelDTO> typeLabelList;
                /**
                 * Uses ExtBean.PropertyLabelDTO, the same element type as ExtBean.propertyLabel. A
                 * list can therefore be assigned between the two without conversion.
                 */
                public List<ExtBean.PropertyLabelDTO > propertyLabelList;
                public String categoryName;
                public String origPrice;

            }

            public static class ColorLabelDTO implements Serializable{
                public String type;
                public String color;

                //空：不显示；1：规格；2：属性；3：加量；4：减量
                public String label;
            }



            public static class ExtBean implements Serializable {

                public String cartId;
                public String isCombo;
                public String coldChain;
                public StoreAttrBean storeAttr;  //存放扩展的库存字段，如条码、库位

                public String extCode;
                public String discountDesc;// 优惠描述

                public List<PropertyLabelDTO> propertyLabel;

                /**
                 * Discount totals are text and need parsing before any arithmetic. A null or
                 * non-numeric value fails in parsing, as with the coordinates.
                 */
                public String customerTotalDiscount;
                public String shopTotalDiscount;
                public String uniqueId;  // 订单行维度唯一表示
                //规格:肋排  ;   属性:半扇;加量:三分熟(子软骨加量)
                public String attr;

                public static class PropertyLabelDTO implements Serializable {

                    public String name;
                    public String detail;
                }
                /**
                 * Holds the same five stock fields that SubGoodsItemDTO holds directly: skuId,
                 * upcCode, categoryName, customId and shelfPosition.
                 */
                public static class StoreAttrBean implements Serializable{

                    public String skuId;
                    public String upcCode;
                    public String categoryName;
                    public String customId;
                    public String shelfPosition;
                }
            }
        }
    }

    public static class OrderDetailShopDTOBean implements Serializable {

        public String eleShopId;
        /**
         * Longitude is declared before latitude here, the reverse of the user section. Both are
         * Strings of the same type, so swapping them by mistake still compiles.
         */
        public String shopAddressLng;
        public String shopAddressLat;
        public String shopName;
        public String shopPhone;
    }

    public static class OrderDetailStyleDTOListBean implements Serializable {

        public String areaCode;
        /**
         * Text even though it names a sequence. Sorting entries by it as a String compares
         * character by character, so "10" sorts before "9" unless the value is parsed first.
         */
        public String areaSequence;
    }

    /**
     * Settlement money is shown as label and value pairs at several depths. There is an estimate
     * item and a cost list whose items can open a CostDetailBean with its own item list and popup
     * tips. There is also a ticket expense list with a hasTopLine flag, and a list of grouped
     * sub-items.
     */
    public static class OrderDetailSettleDTOBean implements Serializable {

        /**
         * Separate from the business section's isBigAmountOrder, and nothing here links the two
         * flags.
         */
        public String isLargeOrder;
        public EstimateIncomeItemBean estimateIncomeItem;
        public List<CostItemListBean> costItemList;

        public List<CostItemTemplateVO> ticketExpenseItemList;

        public List<SubCostItemListBean> subCostItemList;

        public static class SubCostItemListBean implements Serializable {

            public List<SubItemListBean> subItemList;

            public static class SubItemListBean implements Serializable {

                public String label;
                public String value;
            }

        }

        public static class CostItemTemplateVO implements Serializable {

            public String label;
            public String value;
            public String hasTopLine;
        }

        public static class EstimateIncomeItemBean implements Serializable {

            public String label;
            public String value;
        }

        public static class CostItemListBean implements Serializable {
            public CostDetailBean costDetail;
            public String label;
            public String value;

            public static class CostDetailBean implements Serializable {

                public String buttonName;
                public String title;
                public String tips;
                public List<ItemListBean> itemList;

                public static class ItemListBean implements Serializable {
                    public WindowTipsBean windowTips;

                    public String label;
                    public String value;

                    public static class WindowTipsBean implements Serializable {

                        public String title;
                        public String content;

                        public String buttonName;
                        public String style;
                    }
                }
            }
        }
    }

    public static class OrderDetailDrugsDTOBean implements Serializable {

        public PrescriptionDrugsInfoBean prescriptionDrugsInfo;

        /**
         * Every field here is text, including what reads like a button flag, so it is compared as
         * a string.
         */
        public static class PrescriptionDrugsInfoBean implements Serializable {

            public String processMsg;
            public String auditButton;
            public String prescriptionOrder;
        }
    }

    public static class OrderDetailReverseDTOBean implements Serializable {

        /**
         * Tags are plain strings, while refundOrderInfoList holds objects with a single text
         * field. Either list may be null.
         */
        public List<String> refundOrderTagsList;

        public PartRefundIvrInfoBean partRefundIvrInfo;
        public List<RefundOrderInfoListBean> refundOrderInfoList;

        public OrderReverseNormalDTOBean orderReverseNormalDTO;

        public static class RefundOrderInfoListBean implements Serializable{

            public String timeInOperationText;// 运营时效
        }

        /**
         * Both flags are kept as text, so they are tested by string comparison rather than as
         * booleans.
         */
        public static class PartRefundIvrInfoBean implements Serializable{
            public String refresh;
            public String canPartRefundIvr;
        }

        public static class OrderReverseNormalDTOBean implements Serializable{

            public String reverseTipsTitle;
            public String reverseTipsSubTitle;
        }
    }

}
