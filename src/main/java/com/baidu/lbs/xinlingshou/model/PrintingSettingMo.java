/*
 * Printing preferences: spacing, font size, ids, a custom string and many switches grouped by the
 * prefixes shoper, picker and client, plus barcodeComp. All are boxed types, so each reads null
 * when not set and must be checked before unboxing.
 */
package com.baidu.lbs.xinlingshou.model;

public class PrintingSettingMo {

    public Integer cascadeSpace;
    public Integer fontSize;
    public String rstPhoneuid;
    /**
     * A Long, unlike the Integer switches around it, so it is compared and unboxed as a long.
     */
    public Long shoperId;
    public String cumtomStr;
    public Integer shoperNum;
    public Integer shoperGoodBarcode;
    public Integer shoperGoodWeight;
    public Integer shoperGoodCusmId;
    public Integer shoperOrderBarcode;
    public Integer shoperGoodShelfNo;
    public Integer shoperGoodClassify;
    public Integer pickerNum;
    public Integer pickerGoodBarcode;
    public Integer pickerGoodWeight;
    public Integer pickerGoodCusmId;
    public Integer pickerOrderBarcode;
    public Integer pickerGoodShelfNo;
    public Integer pickerGoodClassify;
    public Integer clientNum;
    public Integer clientGoodBarcode;
    public Integer clientGoodWeight;
    public Integer clientOrderPrice;
    public Integer clientOrderBarcode;
    public Integer clientGoodShelfNo;
    public Integer clientGoodClassify;
    public Integer barcodeComp;
}
