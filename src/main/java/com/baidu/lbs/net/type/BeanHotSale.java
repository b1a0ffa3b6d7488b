package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/** The shop's best-selling goods over a time span. */
public class BeanHotSale implements Serializable {
    public String start_time;
    public String end_time;
    public List<HotGoodsBean> hot_goods;

    public String getStart_time() {
        return start_time;
    }

    public String getEnd_time() {
        return end_time;
    }

    public List<HotGoodsBean> getHot_goods() {
        return hot_goods;
    }

    /** One best-selling goods: its rank, name, price, how many sold, the takings and the share of good comments. */
    public static class HotGoodsBean implements Serializable {
        public String rank;
        public String name;
        public String price;
        public String sale_num;
        public String sale_money;
        public String good_comment_percent;

        public String getRank() {
            return rank;
        }

        public String getName() {
            return name;
        }

        public String getPrice() {
            return price;
        }

        public String getSale_num() {
            return sale_num;
        }

        public String getSale_money() {
            return sale_money;
        }

        public String getGood_comment_percent() {
            return good_comment_percent;
        }
    }
}
