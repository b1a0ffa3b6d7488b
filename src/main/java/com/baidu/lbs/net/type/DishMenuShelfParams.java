package com.baidu.lbs.net.type;

/** One dish put on or taken off the shelf. */
public class DishMenuShelfParams {
    public String dish_id;
    public String dish_type;
}
