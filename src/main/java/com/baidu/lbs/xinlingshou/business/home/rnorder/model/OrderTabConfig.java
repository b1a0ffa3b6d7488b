/*
 * Serializable data holders for an order tab configuration. A second-level tab has a name, a code
 * and a list of sub tabs, and each sub tab has only a name and a code. The outer class has no
 * fields of its own.
 */
package com.baidu.lbs.xinlingshou.business.home.rnorder.model;

import java.io.Serializable;
import java.util.List;

public class OrderTabConfig implements Serializable {

    public static class OrderSecondLevelTab implements Serializable {
        public String tabCategoryName;
        public String tabCategoryCode;
        /**
         * Has no accessor; read and set directly, and it may be null.
         */
        public List<OrderSubTab> subTabCategoryList;

        public String getTabCategoryName() {
            return tabCategoryName;
        }

        public void setTabCategoryName(String tabCategoryName) {
            this.tabCategoryName = tabCategoryName;
        }

        public String getTabCategoryCode() {
            return tabCategoryCode;
        }

        public void setTabCategoryCode(String tabCategoryCode) {
            this.tabCategoryCode = tabCategoryCode;
        }
    }

    public static class OrderSubTab implements Serializable {

        public String tabCategoryName;
        public String tabCategoryCode;
    }

}
