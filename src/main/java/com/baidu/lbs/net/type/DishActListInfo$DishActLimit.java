package com.baidu.lbs.net.type;

import java.io.Serializable;

/**
 * How many special-price dish events the shop may still create.
 */
public class DishActListInfo$DishActLimit implements Serializable {
    public String limit;
    public String used;
}
