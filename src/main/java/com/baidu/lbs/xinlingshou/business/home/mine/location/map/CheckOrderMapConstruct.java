package com.baidu.lbs.xinlingshou.business.home.mine.location.map;

import com.baidu.lbs.xinlingshou.model.OrderMapMo;

import java.util.List;

/**
 * Pairs a map screen's presenter, which fetches order-map data, with a view that receives it.
 * getData supplies markers, a polygon and a walking distance, while refreshRidderMarker supplies
 * only an updated position.
 */
public interface CheckOrderMapConstruct {
    interface CheckOrderMapPresenterConstruct {
        void getData();
        void refreshRidderMarker();
    }
    interface CheckOrderMapViewConstruct {
        void addMarkers(OrderMapMo.Position position, OrderMapMo.DisInfo disInfo, int orderStatus);
        void addPolygon(List<List<Double>> coordinates);
        void addDistance(String walkDistance);
        void refreshRidderMarker(OrderMapMo.Position ridderPos);
    }
}
