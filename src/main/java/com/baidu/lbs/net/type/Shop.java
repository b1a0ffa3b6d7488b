package com.baidu.lbs.net.type;

import java.io.Serializable;

/** A shop of a chain that can join a marketing action; isSelected marks it picked. */
public class Shop implements Serializable {
    private static final long serialVersionUID = 1L;

    public String shop_id;
    public int is_support_activity;
    public boolean isSelected;
}
