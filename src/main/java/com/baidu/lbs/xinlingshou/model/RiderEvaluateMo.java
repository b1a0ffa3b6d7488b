/*
 * Holds one rider evaluation record as plain public fields, all strings except the choice array,
 * with no logic.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class RiderEvaluateMo implements Serializable {
    /**
     * Fixed at 1, so serialized data stays readable after fields change: removed fields are
     * ignored and new ones stay null.
     */
    private static final long serialVersionUID = 1;
    public String aoiid;
    public String[] choice;
    public String cityid;
    public String comment_time;
    public String content;
    public String date;
    public String delivery_id;
    public String delivery_name;
    public String delivery_phone;
    public String extra_info;
    public String flag;
    public String orderid;
    public String partner;
    public String shop_id;
    public String shop_name;
    public String shop_phone;
    public String shop_to_delivery_score;
    public String teamname;
}
