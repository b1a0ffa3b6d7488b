package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The third-party services the shop can open. */
public class ThirdServiceInfo implements Serializable {
    private static final long serialVersionUID = 1L;

    public List<ThirdServiceMenu> menu_list;

    /**
     * One service entry: the page it opens; is_tp_url "1" marks a third party's page, which shows
     * the disclaimer tp_declare.
     */
    public static class ThirdServiceMenu implements Serializable {
        private static final long serialVersionUID = 1L;

        public String menu_id;
        public String name;
        public String skip_url;
        public String is_tp_url;
        public String tp_declare;
    }
}
