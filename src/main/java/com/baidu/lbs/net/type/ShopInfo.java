/*
 * Serializable summary of a shop and its user: ids, names, a supplier flag and a list of
 * EnvironmentProtocolCouple entries, all public fields.
 */
package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

public class ShopInfo implements Serializable {
    private static final long serialVersionUID = 1;
    public String btn_dish_show;
    public int delivery_party_value;
    public List<EnvironmentProtocolCouple> domainList;
    public boolean is_supplier;
    public String shop_id;
    public String shop_name;
    public String supplier_id;
    public String user_id;
    public String user_name;
}
