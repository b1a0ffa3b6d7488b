/*
 * Holds a real-time store metrics snapshot as public fields: the current date and hour as strings,
 * plus four metric entries named Expect_Income, Order_Cvr_All, Shop_Clk_Uv and Valid_Order_Cnt.
 * Each metric class carries the same three Strings, code, currValue and preValue, pairing a
 * current value with an earlier one.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

/**
 * @Title: StoreOperateRealTimeMo.java
 */
public class StoreOperateRealTimeMo implements Serializable {
    // 当前日期
    // 如：2019-11-01
    public String currDate;
    // 当前时间
  	// 如： 18点， 返回18
    public String currHour;
    
    /**
     * The four metric classes have identical fields but are separate types, so code handling them
     * cannot share one type without copying values.
     */
    public DataItems dataItems;
    
    public static class DataItems implements Serializable {
    	
    	public Expect_Income expect_income;
    	
    	public Order_Cvr_All order_cvr_all;
    	
    	public Shop_Clk_Uv shop_clk_uv;
    	
    	public Valid_Order_Cnt valid_order_cnt;
    	
    	public static class Expect_Income implements Serializable {
    		public String code;
    		public String currValue;
    		public String preValue;
    	}
    	
    	public static class Order_Cvr_All implements Serializable {
    		public String code;
    		public String currValue;
    		public String preValue;
    	}
    	
    	public static class Shop_Clk_Uv implements Serializable {
    		public String code;
    		public String currValue;
    		public String preValue;
    	}
    	
    	public static class Valid_Order_Cnt implements Serializable {
    		public String code;
    		public String currValue;
    		public String preValue;
    	}
    	
    }

}
