/*
 * Plain serializable holder of three public String fields, read and written directly with no
 * accessors.
 */
package com.baidu.lbs.xinlingshou.model;

import java.io.Serializable;

public class ShopNoticeMo implements Serializable {
    private static final long serialVersionUID = 1L;
    public String content;
    public String is_global;
    public String announce_time;
}
