/*
 * Contract between the order map screen and its presenter: the view draws the area, the markers
 * and the rider updates, while the presenter loads data and refreshes the rider.
 */
package com.baidu.lbs.newretail.location.map;

import com.baidu.lbs.net.type.OrderMap;

import java.util.List;

public interface CheckOrderMapConstruct {

    public interface CheckOrderMapViewConstruct{
        void addPolygon(List<List<Double>> polygon);

        void addMarkers(OrderMap.Position position, OrderMap.DisInfo disData, int status);

        void refreshRidderMarker(OrderMap.Position position);
    }

    public interface CheckOrderMapPresenterConstruct {
        void getData();

        void refreshRidderMarker();
    }
}
