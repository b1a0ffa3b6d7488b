package com.baidu.lbs.net.type;

import java.util.List;

/**
 * The shops that take part in pay-per-click promotion, grouped by city; each shop carries the page
 * that opens it.
 */
public class CpcInfo {
    public static class DataBean {
        private List<CityListBean> city_list;

        public List<CityListBean> getCity_list() {
            return city_list;
        }

        public static class CityListBean {
            private String city_name;
            private int shop_count;
            private List<ShopListBean> shop_list;
            /** Whether the city's shop rows are folded away; a screen state, not from the server. */
            private transient boolean shrank;

            public String getCity_name() {
                return city_name;
            }

            public int getShop_count() {
                return shop_count;
            }

            public List<ShopListBean> getShop_list() {
                return shop_list;
            }

            public boolean isShrank() {
                return shrank;
            }

            public void setShrank(boolean shrank) {
                this.shrank = shrank;
            }

            public static class ShopListBean {
                private String name;
                private String url;

                public String getName() {
                    return name;
                }

                public String getUrl() {
                    return url;
                }
            }
        }
    }
}
