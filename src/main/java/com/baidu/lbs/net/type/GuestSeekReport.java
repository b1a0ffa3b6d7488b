package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The guest-seeking report of the shop. shop_type 0 means no report yet, 1 means reports in
 * detail_info_one. DetailInfo0 tells how many guests could be reached.
 */
public class GuestSeekReport implements Serializable {
    private static final long serialVersionUID = 1L;

    public int shop_type;
    public DetailInfo1 detail_info_one;

    public static class DetailInfo0 implements Serializable {
        private static final long serialVersionUID = 1L;

        public String customer_num;
        public String customer_liushui;
    }

    public static class DetailInfo1 implements Serializable {
        private static final long serialVersionUID = 1L;

        public List<Report> report_list;

        public static class Report implements Serializable {
            private static final long serialVersionUID = 1L;
        }
    }
}
