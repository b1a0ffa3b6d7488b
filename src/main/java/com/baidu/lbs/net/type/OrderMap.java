package com.baidu.lbs.net.type;

import java.io.Serializable;
import java.util.List;

/**
 * An order's route on the map: the shop, customer and rider positions, the distance info and the route points.
 */
public class OrderMap implements Serializable {
    public List<List<Double>> coordinates;
    public DisInfo disInfo;
    public Position position;
    public int status;

    public List<List<Double>> getCoordinates() {
        return coordinates;
    }

    public DisInfo getDisInfo() {
        return disInfo;
    }

    public Position getPosition() {
        return position;
    }

    public int getStatus() {
        return status;
    }

    /** The three positions on the map; the rider's is null until one takes the order. */
    public static class Position implements Serializable {
        private ShopPosition shopPosition;
        private UserPosition userPosition;
        private RidderPosition ridderPosition;

        public ShopPosition getShopPosition() {
            return shopPosition;
        }

        public UserPosition getUserPosition() {
            return userPosition;
        }

        public RidderPosition getRidderPosition() {
            return ridderPosition;
        }
    }

    /** A point on the map. */
    public static class LatLngPosition implements Serializable {
        private double latitude;
        private double longitude;

        public double getLatitude() {
            return latitude;
        }

        public double getLongitude() {
            return longitude;
        }
    }

    public static class ShopPosition extends LatLngPosition {
    }

    public static class UserPosition extends LatLngPosition {
    }

    public static class RidderPosition extends LatLngPosition {
    }

    /** The distance between rider and customer and the text that describes it. */
    public static class DisInfo implements Serializable {
        private long distance;
        private String desc;
        private String desc_after;

        public long getDistance() {
            return distance;
        }

        public String getDesc() {
            return desc;
        }

        public String getDesc_after() {
            return desc_after;
        }
    }
}
