/*
 * Plain holder for everything a customer receipt can carry: the order objects, preformatted
 * strings and many boolean switches, with no methods. All fields are public and are set directly
 * by the code that prepares a print.
 */
package com.valravel.ebai.printer.model;

import com.valravel.ebai.baselib.model.OrderInfo;
import com.valravel.ebai.baselib.model.OrderModel;
import com.valravel.ebai.baselib.model.OrderPickingListMo;
import com.valravel.ebai.baselib.model.Product;

import java.util.List;

/**
 * 小票内容类
 */
public class ReceiptContents {
    public String adContent;//小票广告语
    public boolean anonymous;// 是否启用匿名下单
    public String anonymousContent;
    public boolean isReserveOrder; // 是否为预约单
    public OrderModel orderModel;
    /**
     * Same type that OrderDataBuildUtils.buildOrderInfo fills with sample data.
     */
    public OrderInfo orderInfo;
    /**
     * Same type that OrderStallDataBuildUtils.buildOrderInfo returns.
     */
    public OrderPickingListMo.OperationOrderDetailDTOSBean stallOrderInfo;
    public List<OrderModel.OrderDetailGoodsDTOBean.GoodsListBean> orderCommoditys;
    public String onlinePayment;
    public String userName;// 收货人
    public String pickUpCode;// 取餐码
    public String pickUpToken;// 取餐符
    public List<Product> commoditys;
    public String userDiscount;//用户优惠
    public String orderCreateTime;//订单创建时间
    public String orderPrintTime;//小票打印时间
    public String receiptEnd;//小票结束语
    public String congratulations;//小票祝福语
    public String stockoutContent;//售罄提醒
    public String giftPhonePrintContent; //送礼人隐私号
    public String printerName;
    /**
     * Each Remind wraps a single string.
     */
    public List<Remind> reminds;
    public int privacyCategoryProduct;
    /**
     * Rows of OtherCost, each a label, a value and a hasTopLine string.
     */
    public List<OtherCost> otherCostList;
    public boolean hasAdContent;
    public boolean showColdChainCharges;//是否有冷链费
    public boolean hasStockout;//售罄提醒开关
    public boolean hasCongratulations;//是否打印祝福语
    public boolean hasRemind;//是否打印备注
    public boolean hasOtherCostsList;
    public boolean hasCommodity;//是否打印商品
    public boolean showDiscount;//是否打印优惠信息
    public boolean hasUserName;
    public boolean hasUserPrivacyPhone;
    public boolean hasUserPhonePrint;
    public boolean hasGiftPhonePrint;
    public boolean hasGiftPrivacyPhone;
    public boolean hasUserAddressPrint;
    public boolean hasPrivacyTicket;
    public boolean hasPickupCode;// 是否展示取餐码
    //小票行间距
    public int receiptSpace;
    //小票二维码
    public boolean printEBCode, printELECode, printELEBarCode, printEBBarCode;
    public int barCodeType;
    public boolean printBocidaInfo;
    // 是否展示订单金额
    public boolean isShowOrderPrice;
    public boolean showOtherPrice;
    // 是否展示订单总价
    public boolean showTotalPrice;
}
