package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** What a coupon being created may cost the shop at most. */
public class CouponEffect implements Serializable {
    private static final long serialVersionUID = 1L;

    public CostDesc cost_desc;
    /** The lines of the estimate, one text each. */
    public List<String> list;

    public static class CostDesc implements Serializable {
        private static final long serialVersionUID = 1L;

        public Confiscate confiscate;
    }

    public static class Confiscate implements Serializable {
        private static final long serialVersionUID = 1L;

        public String max_money;
    }
}
