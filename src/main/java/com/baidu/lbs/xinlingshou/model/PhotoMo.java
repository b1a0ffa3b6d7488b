/*
 * One photo entry: a master flag kept as text, plus two URL strings.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class PhotoMo implements Serializable {

    private static final long serialVersionUID = 1L;
    public String is_master;
    public String url;
    public String newurl;
}
