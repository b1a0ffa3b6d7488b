/*
 * Carries the store home data as public fields with no logic: a menu checksum string, a
 * business-college entry, an order-transaction summary split into Today, Yesterday and Lastweek
 * figures, and a list of menu categories holding menu items. The nested types are inner classes
 * marked Serializable. Numeric-looking figures such as income, orderNum and cost are kept as
 * Strings.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;
import java.util.List;

/**
 * 商铺数据对象
 */
public class StoreMo implements Serializable {
	public String menuMd5;
	public BusinessCollege businessCollege;

	public class BusinessCollege implements Serializable {
		public String name;
		public String url;
		public String icon;
		public String message;
	}

	public OrderTransaction orderTransaction; // 交易概况数据
	public List<MenuListCategory> myMenuList;

	public class MenuListCategory implements Serializable {
		public String category;
		public List<MenuListInfo> menu_list;

		public class MenuListInfo implements Serializable {
			public String name;
			public String toast;
			public String skip_url;
			public String icon;
			public String desc;
			public String remind_new_id;
			public String icon_remind;
			public String is_tp_url;
			public String tp_declare;
			public String menu_id;
			/**
			 * Among the menu item fields, is_allow is the only boolean; is_tp_url is kept as a
			 * String.
			 */
			public boolean is_allow;
		}
	}

	public class OrderTransaction implements Serializable {
		public Today today;
		public Yesterday yesterday;
		public Lastweek lastweek;
		public String lost_customers;
		public String url;

		public class Today implements Serializable {
			public String title;
			public String income;
			public String orderNum;
			public String cost;
		}

		public class Yesterday implements Serializable {
			public String title;
			public String income;
			public String orderNum;
			public String cost;
		}

		public class Lastweek implements Serializable {
			public String title;
			public String income;
			public String orderNum;
			public String cost;
		}
	}
}
