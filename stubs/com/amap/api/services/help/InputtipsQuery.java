// Stand-in for the map kit's InputtipsQuery (a kit of the app maker's own group; a renderer).
package com.amap.api.services.help;

public class InputtipsQuery {
    private final String keyword;
    private final String city;
    private boolean cityLimit;

    public InputtipsQuery(String keyword, String city) {
        this.keyword = keyword;
        this.city = city;
    }

    public String getKeyword() { return keyword; }
    public String getCity() { return city; }
    public void setLocation(com.amap.api.services.core.LatLonPoint location) { this.location = location; }
    public com.amap.api.services.core.LatLonPoint getLocation() { return location; }
    private com.amap.api.services.core.LatLonPoint location;

    public void setCityLimit(boolean limit) { cityLimit = limit; }
    public boolean getCityLimit() { return cityLimit; }
}
