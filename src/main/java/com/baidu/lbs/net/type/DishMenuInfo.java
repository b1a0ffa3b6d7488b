/*
 * Carries one menu dish as a serializable record of mostly string fields, including nested
 * attributes, available times, categories and specifications. Equality depends only on dish_id, so
 * two records with different prices or names still count as the same dish.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class DishMenuInfo implements Serializable {
    private static final long serialVersionUID = 1L;


    public String dish_id;
    public String dish_category_id;
    public String current_price;

    public String rank;   // 排序
    public java.util.List<Attr> attr;

    public String is_on_sale;
    public String wid;
    public List<DishMenuInfo$CategoryInfo> category_list;

    public String dish_type;

    public String price; //dish的原价, 当前从后台拿到的都直接是现在生效的price，如果有优惠的话，用current_price表示

    public String min_order_number;  //餐盒最小起订量

    public String supplier_dish_id;  //商品id
    public String name;   //菜品名称
    public String url;
    public String newurl;
    public String month_sales;  //月售

    public java.util.List<Time> available_times;
    public java.util.List<String> week;
    public String same_open_time;
    public String dish_status;
    public String supplier_combo_id;
    public String dish_desc;
    public String package_box_number;  // 餐盒数量
    public String left_num;   // 剩余量
    public List<DishCategoryInfo> dish_category_ids;
    public List<Specification> norms;
    /**
     * Unlike most fields this is an int, so a missing value reads as 0, a single item.
     */
    public int is_package;  //是否为套餐， 0 单品，1 套餐 2 加料包，3 加料包组
    public int is_low_definition_img;


    //临时变量
    public boolean isSelected;

    @Override
    public boolean equals(Object o) {

        // Any object that is not a DishMenuInfo, including null, falls through to false.
        if (o instanceof DishMenuInfo) {
            DishMenuInfo another = (DishMenuInfo) o;
            // Two dishes that both have a null dish_id are treated as equal.
            return dish_id == null ? another.dish_id == null : dish_id.equals(another.dish_id);
        }

        return false;

    }



}
