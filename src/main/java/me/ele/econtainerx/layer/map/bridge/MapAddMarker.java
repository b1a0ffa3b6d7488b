/*
 * Adds markers to the map, each drawn from an inflated layout that shows its title, icon text and
 * a remotely loaded image. For every model in the list, createMarker fills the layout and starts a
 * Phenix image load. Only when an image loads does the render callback call addOnMap. That turns
 * the view into the marker icon, stores the model on the marker and caches it by id. Markers
 * therefore appear one by one after execute has returned.
 */
package me.ele.econtainerx.layer.map.bridge;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;
import com.taobao.phenix.intf.Phenix;
import com.taobao.phenix.intf.event.FailPhenixEvent;
import com.taobao.phenix.intf.event.IPhenixListener;
import com.taobao.phenix.intf.event.SuccPhenixEvent;

import me.ele.econtainerx.layer.map.AMapCache;
import me.ele.econtainerx.layer.map.api.ActionRunner;
import me.ele.econtainerx.layer.map.api.EmbedCallback;
import me.ele.econtainerx.layer.map.model.MapMarkerListModel;
import me.ele.econtainerx.layer.map.model.MapMarkerModel;
import me.ele.econtainerx.layer.util.DimenUtil;

public class MapAddMarker extends ActionRunner {

    public static final String NAME = "map_addMarkers";

    public MapAddMarker(TextureMapView mapView, Context context) {
        super(NAME, mapView, context);
    }


    @Override
    public boolean execute(String name, String params, EmbedCallback callback) {
        try {
            Gson gson = new Gson();
            final MapMarkerListModel mapMarkerListModel = gson.fromJson(params, MapMarkerListModel.class);
            // Each marker uses the level-one layout, and the same layout id is recorded on the
            // model before it is drawn.
            for (final MapMarkerModel mapMarkerModel : mapMarkerListModel.getList()) {

                    createMarker(getContext(), mapMarkerModel, R.layout.marker_level1, new RenderMarker() {
                        @Override
                        public void render(View view) {
                            mapMarkerModel.setCurrRes(R.layout.marker_level1);
                            addOnMap(getaMapCache(), getMapView().getMap(), mapMarkerModel, view);
                        }
                    });

            }
        } catch (Throwable e) {
            // Only errors raised while parsing or starting loads land here; image failures come
            // later and do not change the return value. The callback is not called on either path.
            return false;
        }
        return true;
    }


    public interface RenderMarker {
        void render(View view);
    }

    /**
     * Does nothing for a null model or context, and then renderMarker never runs.
     */
    private void createMarker(Context context, final MapMarkerModel mapMarkerModel, int drawableRes, final RenderMarker renderMarker) {

        if (mapMarkerModel == null) {
            return;
        }

        if (context == null) {
            return;
        }
        LayoutInflater inflater = LayoutInflater.from(context);
        // Inflated without a parent, so layout params are set directly on the image view below.
        final View view = inflater.inflate(drawableRes, null);

        TextView textView = (TextView) view.findViewById(R.id.text);

        if (textView != null) {
            textView.setText(mapMarkerModel.getTitle());
            // Only a null title hides the text; an empty string stays visible.
            textView.setVisibility(mapMarkerModel.getTitle() == null ? View.GONE : View.VISIBLE); //当title为空时隐藏文本框
        }

        TextView borderTextView = (TextView) view.findViewById(R.id.border_text);

        if (borderTextView != null) {
            borderTextView.setText(mapMarkerModel.getTitle());
            borderTextView.setVisibility(mapMarkerModel.getTitle() == null ? View.GONE : View.VISIBLE);
        }


        final TextView IconContentTextView = (TextView) view.findViewById(R.id.icon_content);
        IconContentTextView.setText(mapMarkerModel.getIconContent());
        IconContentTextView.setVisibility(mapMarkerModel.getIconContent() != null ? View.VISIBLE : View.GONE); //当iconContent为空时隐藏文本框

        final ImageView imgView = (ImageView) view.findViewById(R.id.img);
        // Width and height from the model are in dp and are converted so the icon keeps its size
        // across screen densities.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(DimenUtil.dp2px(mapMarkerModel.width),
                DimenUtil.dp2px(mapMarkerModel.height));
        imgView.setLayoutParams(layoutParams);

        // The load is asynchronous, so imgView and view are captured and filled in when it
        // completes.
        Phenix.instance().load(mapMarkerModel.getIconUrl()).succListener(new IPhenixListener<SuccPhenixEvent>() {
            @Override
            public boolean onHappen(SuccPhenixEvent succEvent) {
                // A success event with no drawable returns false and the marker is not rendered.
                if (succEvent.getDrawable() != null) {
                    BitmapDrawable bitmap = succEvent.getDrawable();
                    imgView.setImageDrawable(bitmap);
                    if (renderMarker != null) {
                        renderMarker.render(view);
                    }
                    return true;
                }
                return false;
            }
        }).failListener(new IPhenixListener<FailPhenixEvent>() {
            @Override
            public boolean onHappen(FailPhenixEvent failEvent) {
                // On failure the marker is never added to the map or the cache.
                return false;
            }
        }).fetch();
    }

    private void addOnMap(AMapCache aMapCache, AMap aMap, MapMarkerModel mapMarkerModel, View view) {
        LatLng latLng = new LatLng(mapMarkerModel.getPosition().getLat(), mapMarkerModel.getPosition().getLng());
        Marker marker = aMap.addMarker(new MarkerOptions()
                .position(latLng)
                .icon(BitmapDescriptorFactory.fromView(view))
        );
        String markerId = mapMarkerModel.getMarkerId();
        // The model is kept on the marker so code that later gets this Marker can read its data.
        marker.setObject(mapMarkerModel);
        marker.setDraggable(mapMarkerModel.draggable);
        // The marker is cached under the model's id so later actions can find it.
        aMapCache.cacheMarker(markerId, marker);
    }

}
