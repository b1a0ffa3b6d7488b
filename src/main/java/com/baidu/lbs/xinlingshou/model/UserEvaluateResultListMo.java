/*
 * Holds a total count and an array of shop id and name pairs, both assigned directly.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class UserEvaluateResultListMo implements Serializable {

    public int total;
    public ShopList[] shoplist;

    public static class ShopList implements Serializable {
        public String shop_id;
        public String shop_name;
    }
}
