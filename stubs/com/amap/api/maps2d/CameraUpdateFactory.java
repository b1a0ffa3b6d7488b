// Stand-in for the 2D map kit's CameraUpdateFactory (a kit of the app maker's own group; a renderer).
package com.amap.api.maps2d;

import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.LatLngBounds;

public final class CameraUpdateFactory {
    public static CameraUpdate newCameraPosition(final CameraPosition position) {
        return new CameraUpdate(from -> position);
    }

    public static CameraUpdate newLatLng(final LatLng target) {
        return new CameraUpdate(from -> new CameraPosition(target, from.zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate newLatLngZoom(final LatLng target, final float zoom) {
        return new CameraUpdate(from -> new CameraPosition(target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate changeLatLng(LatLng target) {
        return newLatLng(target);
    }

    public static CameraUpdate zoomTo(final float zoom) {
        return new CameraUpdate(from -> new CameraPosition(from.target, zoom, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomIn() {
        return new CameraUpdate(from -> new CameraPosition(from.target, from.zoom + 1, from.tilt, from.bearing));
    }

    public static CameraUpdate zoomOut() {
        return new CameraUpdate(from -> new CameraPosition(from.target, from.zoom - 1, from.tilt, from.bearing));
    }

    /** Looks at the middle of the bounds; the zoom stays. */
    public static CameraUpdate newLatLngBounds(final LatLngBounds bounds, int padding) {
        return new CameraUpdate(from -> new CameraPosition(new LatLng(
                (bounds.southwest.latitude + bounds.northeast.latitude) / 2,
                (bounds.southwest.longitude + bounds.northeast.longitude) / 2), from.zoom, from.tilt, from.bearing));
    }
}
