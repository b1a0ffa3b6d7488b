/*
 * Serializable shop announcement holding its save time, its content and an is_global string flag.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * 公告信息类
 */
public class ShopNotice implements Serializable {
	private static final long serialVersionUID = 1L;
	public String announce_time;//需展示的公告保存时间
	public String content;//公告内容
	public String is_global;//是否shop_id为空对所有门店生效(0只对单个门店生效,1对所有门店生效)
}
