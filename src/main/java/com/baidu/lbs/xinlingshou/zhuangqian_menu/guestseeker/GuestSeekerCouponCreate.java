/*
 * Holds a coupon's form values as public string fields, including dates, shop list and an all-shop
 * flag, with no logic of its own.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

public class GuestSeekerCouponCreate {
	public String name;
	public String condition;
	public String price;
	public String days;
	public String factor;
	public String dateStart;
	public String dateEnd;
	public String dateEndToNet;
	public String number;
	public String shopList;
	public String isAllShop;
}
