package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** A dish as the dish editing screen loads and saves it. week holds day ids "0" to "6". */
public class Dish implements Serializable {
    private static final long serialVersionUID = 1L;

    public String supplier_dish_id;
    public String name;
    public String price;
    public String url;
    public String newurl;
    public String dish_desc;
    public String left_num;
    public String min_order_number;
    public String box_number;
    public String same_open_time;
    public List<String> week;
    public List<Time> available_times;
    public List<DishCategoryInfo> dish_category_ids;
    public List<Specification> norms;
    public List<Attr> attr;
    public int is_low_definition_img;
}
