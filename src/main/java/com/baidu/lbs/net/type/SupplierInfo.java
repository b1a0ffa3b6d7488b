/*
 * Supplier-level summary: sales contacts, counts of cities and shops, contract, history order
 * range, logo and prompt package. The public fields start null, and cityNum and shopNum start at
 * 0.
 */
package com.baidu.lbs.net.type;

import com.baidu.lbs.newretail.common_function.serverpack.ServerPackInfo;

/**
 * 商家基本信息
 */

public class SupplierInfo {
    public String BDname;
    public String BDphone;
    public String category;
    public int cityNum;
    public ContractInfo constract;
    public String createTime;
    public ShopInfoTrade.HisOrderSection historyOrderSection;
    public String label;//招牌
    public String logoUrl;//logoUrl
    public int shopNum;
    public String supplierMd5;
    public String supplierName;
    public String user_phone;
    public String wmServicePhone;//外卖配送联系电话
    public ServerPackInfo yellow_prompt;
}
