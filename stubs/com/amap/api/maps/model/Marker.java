// Stand-in for the map kit's Marker (a kit of the app maker's own group; a renderer): a marker that the map holds.
package com.amap.api.maps.model;

public class Marker {
    private final java.util.List<Marker> owner;
    private LatLng position;
    private String title;
    private BitmapDescriptor icon;
    private boolean draggable;
    private boolean visible = true;
    private boolean infoWindowShown;
    private Object object;
    private int period;

    public Marker(MarkerOptions options, java.util.List<Marker> owner) {
        this.owner = owner;
        this.position = options.position;
        this.title = options.title;
        this.icon = options.icon;
        this.draggable = options.draggable;
        this.period = options.period;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public BitmapDescriptor getIcon() { return icon; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public boolean isDraggable() { return draggable; }
    public void setVisible(boolean visible) { this.visible = visible; }
    public boolean isVisible() { return visible; }
    public int getPeriod() { return period; }
    public void setPeriod(int period) { this.period = period; }
    public void setObject(Object object) { this.object = object; }
    public Object getObject() { return object; }
    private boolean infoWindowEnable = true;
    /** Whether a tap may open the marker's info window; a disabled one never shows. */
    public void setInfoWindowEnable(boolean enable) { infoWindowEnable = enable; if (!enable) infoWindowShown = false; }
    public void showInfoWindow() { if (infoWindowEnable) infoWindowShown = true; }
    public void hideInfoWindow() { infoWindowShown = false; }
    public boolean isInfoWindowShown() { return infoWindowShown; }
    public void setToTop() {
        if (owner.remove(this)) {
            owner.add(this);
        }
    }
    public void remove() { owner.remove(this); }
    public void destroy() { remove(); }
}
