package me.ele.im.location;

/**
 * The place picked on the map: its snapshot file, name, address and coordinates.
 */
public class LocationResult implements java.io.Serializable {
    private final String filePath;
    private final String locationName;
    private final String locationAddress;
    private final double latitude;
    private final double longitude;

    public LocationResult(String filePath, String locationName, String locationAddress, double latitude, double longitude) {
        this.filePath = filePath;
        this.locationName = locationName;
        this.locationAddress = locationAddress;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public String getFilePath() {
        return filePath;
    }

    public String getLocationName() {
        return locationName;
    }

    public String getLocationAddress() {
        return locationAddress;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }
}
