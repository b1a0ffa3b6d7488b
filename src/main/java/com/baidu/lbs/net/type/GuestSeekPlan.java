package com.baidu.lbs.net.type;

import java.io.Serializable;

/** The guest-seeking plan of the shop; shop_type 1 to 5 picks which engage page shows. */
public class GuestSeekPlan implements Serializable {
    private static final long serialVersionUID = 1L;

    public int shop_type;
}
