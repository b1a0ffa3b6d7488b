/*
 * Groups the parts of a shop's detail view: contract, basic info, grade, trade settings, phones
 * and a prompt package. The public fields start out null.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.newretail.common_function.serverpack.ServerPackInfo;

/**
 * 门店详细信息集合
 */
public class ShopInfoDetail {
    public ContractInfo constract;//商户合同
    public String contractUrl;
    public ShopInfoBasic shopBasic;//商户基本信息
    public MerchantGrade.GradeInfo shopGrade;//评级
    public String shopMd5;
    public ShopInfoTrade shopTrade;//商户交易信息
    public String user_phone;
    public String wmServicePhone;//外卖配送联系电话
    public ServerPackInfo yellow_prompt;
}
