/*
 * Builds the custom info window that AMap shows for a marker. getInfoWindow calls initData first,
 * which copies the marker's position, title and comma-separated snippet into fields. It then calls
 * initView, which inflates a fresh layout and fills its three text views from those fields, so the
 * two steps must run in that order. Distances under 1000 are shown in metres, and larger ones in
 * kilometres with one decimal. Each call overwrites the shared fields, so they always describe the
 * marker handled last.
 */
package com.baidu.lbs.newretail.location.map;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.DuApp;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.text.DecimalFormat;

public class CustomInfoWindowAdapter implements AMap.InfoWindowAdapter {
    public static ChangeQuickRedirect changeQuickRedirect;

    private Context mContext;

    private TextView mTitle;
    private TextView mSnippet;
    private TextView mDistance;

    private String mStrTitle;
    private String mStrSnippet;
    private String mStrDistance;

    private String snippet;
    private LatLng latLng;

    /**
     * Inflation uses the application context rather than one passed in by a caller.
     */
    public CustomInfoWindowAdapter() {
        mContext = DuApp.getAppContext();
    }

    @Override
    public View getInfoWindow(Marker marker) {
        View infoWindow = null;
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, 3012, new Class[]{Marker.class}, View.class)){
            return (View) PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, 3012, new Class[]{Marker.class}, View.class);
        } else {
            initData(marker);
            infoWindow = initView();
            return infoWindow;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Returns null because getInfoWindow already supplies the whole window.
        return null;
    }

    private void initData(Marker marker) {
        if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, 3013, new Class[]{Marker.class}, void.class)){
            PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, 3013, new Class[]{Marker.class}, void.class);
        } else {
            latLng = marker.getPosition();
            mStrTitle = marker.getTitle();
            // snippet format: "<text>,<distance in meters>"
            String[] str = marker.getSnippet().split(",");

            // Expects at least two comma-separated parts. A snippet with no comma makes str[1]
            // throw ArrayIndexOutOfBoundsException.
            mStrSnippet = str[0];
            mStrDistance = str[1];
        }

    }

    private View initView() {
        View convertView = null;
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3014, new Class[0], View.class)){
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3014, new Class[0], View.class);
        } else {
            // A new view is inflated on every call, so the TextView fields refer to the most
            // recently built window.
            convertView = LayoutInflater.from(mContext).inflate(
                    R.layout.amap_marker_windows, null);
            mTitle = (TextView) convertView.findViewById(R.id.tv_title);
            mSnippet = (TextView) convertView.findViewById(R.id.tv_snippet);
            mDistance = (TextView) convertView.findViewById(R.id.tv_distance);

            mTitle.setText(mStrTitle);
            mSnippet.setText(mStrSnippet);
            try {
                DecimalFormat df = new DecimalFormat("0.0");
                // If the distance text is not an integer, the exception is swallowed and the raw
                // text is shown without a unit.
                int dis = Integer.valueOf(mStrDistance);

                // Example: "1534" gives 1.534, which is at least 1.0, so it is shown as "1.5 km".
                // "850" gives 0.85, which is below 1.0, so it is shown as "850 m".
                if (dis / 1000.0 >= 1.0){
                    mStrDistance = df.format(dis / 1000.0) + " km";
                } else {
                    mStrDistance = mStrDistance + " m";
                }
            } catch (Exception e) {
            }

            // mStrDistance now holds the unit-suffixed text rather than the raw metres until
            // initData runs again.
            mDistance.setText(mStrDistance);
        }

        return convertView;
    }
}
