package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * The shop's delivery scope: where the shop is, how far (metres) a scope may reach, whether the
 * shop may change it, and its delivery areas, each a set of polygons with its own fee, minimum
 * order and delivery time.
 */
public class DeliveryRegion implements Serializable {
    private static final long serialVersionUID = 1L;

    public Position positionInfo;
    public String maxRadiusCanEdit;
    public boolean isCanUpdateDelivery;
    public List<Distribution> distributions;

    /** A point, latitude and longitude as decimal text. */
    public class Position implements Serializable {
        private static final long serialVersionUID = 1L;

        public String latitude;
        public String longitude;
    }

    /** One delivery area. id and deliver_region_id are null for an area not saved yet. */
    public class Distribution implements Serializable {
        private static final long serialVersionUID = 1L;

        public String id;
        public String deliver_region_id;
        public String name;
        public String takeout_cost;
        public String takeout_start_price;
        public String takeout_average_time;
        public String takeout_buy_x_free;
        public List<List<Position>> expect_deliver_regions;
    }
}
