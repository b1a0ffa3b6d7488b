/*
 * Serializable array of shop ids and names, plus a total that is kept apart from the array length.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;

public class UserEvaluateResultList implements Serializable {
    public ShopList[] shoplist;
    public int total;

    public static class ShopList implements Serializable {
        public String shop_id;
        public String shop_name;
    }
}
