/*
 * Wraps either an Android Location or an AMap fix as a Location subclass that also carries an
 * address and a LocationType tag. The tag is chosen when the object is built, from the system
 * provider name or from the AMap location type.
 */
package me.ele.hb.superlocation.model;

import android.location.Location;

import com.amap.api.location.AMapLocation;

public class CustomLocation extends Location {

    private String address;
    private LocationType locationType;

    /**
     * Only the "gps" and "network" providers get a type; any other provider leaves locationType
     * null.
     */
    public CustomLocation(Location l) {
        super(l);
        if ("gps".equals(l.getProvider())) {
            setLocationType(LocationType.SYS_GPS);
        } else if ("network".equals(l.getProvider())) {
            setLocationType(LocationType.SYS_NETWORK);
        }
    }


    public CustomLocation(AMapLocation location) {
        // super must run first, so a null AMap fix falls back to copying an empty Location with a
        // null provider. The early return then leaves address and type null.
        super(location != null ? location : new Location((String) null));

        if (location == null) {
            return;
        }

        // Every AMap location type other than GPS is tagged AMAP_NETWORK.
        if (location.getLocationType() == AMapLocation.LOCATION_TYPE_GPS) {
            setLocationType(LocationType.AMAP_GPS);
        } else {
            setLocationType(LocationType.AMAP_NETWORK);
        }
        setLatitude(location.getLatitude());
        setLongitude(location.getLongitude());
        setAddress(location.getAddress());
    }

    public String getAddress() {
        return address;
    }


    public void setAddress(String address) {
        this.address = address;
    }

    public LocationType getLocationType() {
        return locationType;
    }

    public void setLocationType(LocationType locationType) {
        this.locationType = locationType;
    }


}
