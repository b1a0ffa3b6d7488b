package com.baidu.lbs.net.type;

import java.io.Serializable;

/** The dishes of one menu category, one page of them; total_count counts them all. */
public class DishMenuListInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public DishMenuInfo[] menu_list;
    public int total_count;
}
