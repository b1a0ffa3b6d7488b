/*
 * Binds one ticket kind and answers that kind's print-style questions by forwarding each call to
 * the PrinterSettingManager singleton, passing receiptType where a setting is kept per kind.
 * Custom content, text size and spacing take no type, so every instance gets the same global
 * values for them. Each getter reads the setting when it is called and caches nothing, so a
 * setting changed between two calls shows up in the second. Several settings are stored as ints
 * and turned into booleans by comparing with 1.
 */
package com.valravel.ebai.printer;

/**
 * 配货单和商家小票/售后小票的打印样式控制，
 * 按小票类型读取对应的打印设置。
 */
public class PrintStyleControl {
    /**
     * The type is not checked; the expected values are the ConstantPrinter TICKET_TYPE_* codes 0,
     * 1 and 2, and any other int is passed unchanged to the manager on every call.
     */
    public PrintStyleControl(int type) {
        receiptType = type;
    }

    /** 0-商家小票，1-售后小票，2-配货单 */
    private int receiptType;

    /** 0-商家小票，1-售后小票，2-配货单 */
    public int getReceiptType(){
        return receiptType;
    }

    /**
     * 打印的份数
     */
    public int getReceiptCount(){
        return PrinterSettingManager.getInstance().getReceiptCount(receiptType);
    }


    /**
     * 是否打印小票自定义内容
     */
    public boolean getReceiptCustomStatus(){
        // Only a stored 1 means on; 0 or any other value gives false. The same rule applies to the
        // discounts and order-code status getters below.
        return PrinterSettingManager.getInstance().getReceiptCustomStatus() == 1;
    }


    /**
     * 小票自定义内容文字内容
     */
    public String getReceiptCustomContent(){
        return PrinterSettingManager.getInstance().getReceiptCustomContent();
    }

    /**
     * 文字打印大小
     */
    public int getTextSize(){
        return PrinterSettingManager.getInstance().getTextSize();
    }

    /**
     * 小票间距
     */
    public int getReceiptSpace(){
        return PrinterSettingManager.getInstance().getReceiptSpace();
    }


    /**
     * 打印商品分类
     */
    public boolean getCommodityType(){
        return PrinterSettingManager.getInstance().getPrintCatName(receiptType);
    }


    /**
     * 是否打印货架号
     */
    public boolean getCommodityShelfNum(){
        return PrinterSettingManager.getInstance().getPrintShelfNum(receiptType);
    }

    /**
     * 是否打印自定义ID
     */
    public boolean getCommodityCustomID(){
        return PrinterSettingManager.getInstance().getPrintCustomID(receiptType);
    }

    /**
     * 是否打印优惠信息
     */
    public boolean getDiscountsStatus(){
        return PrinterSettingManager.getInstance().getDiscountsStatus(receiptType) == 1;
    }

    /**
     * 商品保质码
     * 0-关闭
     * 1-打开
     */
    public boolean getCommodityBarCodeStatus(){
        return PrinterSettingManager.getInstance().getCommodityBarCodeStatus(receiptType) == 1;
    }


    /**
     * 商品保质码打印类型
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public int getCommodityBarCodeType(){
        // Returns the stored type as it is (0 none, 1 QR code, 2 barcode), even when
        // getCommodityBarCodeStatus is false; the ELE and EB type getters behave the same way.
        return PrinterSettingManager.getInstance().getCommodityBarCodeType(receiptType);
    }

    /**
     * 是否打印订单金额
     */
    public boolean getOrderPriceStatus(){
        return PrinterSettingManager.getInstance().getOrderPriceStatus(receiptType);
    }

    /**
     * 是否设置打印称重商品
     */
    public boolean getCommodityWeightStatus(){
        return PrinterSettingManager.getInstance().getCommodityWeightStatus(receiptType);
    }

    /**
     * 饿了么订单码
     * 0-关闭
     * 1-打开
     */
    public boolean getELEOrderBarCodeStatus(){
        return PrinterSettingManager.getInstance().getELEOrderBarCodeStatus(receiptType) == 1;
    }

    /**
     * 饿了么订单码打印类型
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public int getELEOrderBarCodeType(){
        return PrinterSettingManager.getInstance().getELEOrderBarCodeType(receiptType);
    }


    /**
     * 饿百订单码
     * 0-关闭
     * 1-打开
     */
    public boolean getEBOrderBarCodeStatus(){
        return PrinterSettingManager.getInstance().getEBOrderBarCodeStatus(receiptType) == 1;
    }

    /**
     * 饿百订单码打印类型
     * 0-不打印
     * 1-二维码
     * 2-条码
     */
    public int getEBOrderBarCodeType(){
        return PrinterSettingManager.getInstance().getEBOrderBarCodeType(receiptType);
    }


}
