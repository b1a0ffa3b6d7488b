package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The store operation page: the trade summary and the menu entries by category; menuMd5 tells whether the menu changed.
 */
public class StoreOperateInfo implements Serializable {
    public String menuMd5;
    public StoreOperateInfo$OrderTransaction orderTransaction;
    public List<MenuListCategory> myMenuList;

    public static class MenuListCategory implements Serializable {
        public String category;
        public List<MenuListInfo> menu_list;

        public static class MenuListInfo implements Serializable {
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
            public boolean is_allow;
        }
    }
}
