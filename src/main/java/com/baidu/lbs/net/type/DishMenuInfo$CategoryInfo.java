package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A category a dish is listed under. */
public class DishMenuInfo$CategoryInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public String category_name;
}
