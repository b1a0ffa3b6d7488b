package com.baidu.lbs.net.type;

import java.io.Serializable;

/** Where the rider of an order is now (getOrderMapData); the coordinates come as text. */
public class RiderLocation implements Serializable {
    private static final long serialVersionUID = 1L;

    public Location location;

    public static class Location implements Serializable {
        private static final long serialVersionUID = 1L;

        public String lat;
        public String lng;
    }
}
