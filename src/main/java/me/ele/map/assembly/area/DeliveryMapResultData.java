package me.ele.map.assembly.area;

import java.util.ArrayList;

import me.ele.map.assembly.area.bean.DeliveryLocation;

/**
 * The delivery area that the merchant saved on the map: its corners in order.
 */
public class DeliveryMapResultData {
    private final ArrayList<DeliveryLocation> locations;

    public DeliveryMapResultData(ArrayList<DeliveryLocation> locations) {
        this.locations = locations;
    }

    public ArrayList<DeliveryLocation> getDeliveryLocations() {
        return locations;
    }
}
