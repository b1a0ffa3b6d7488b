/*
 * Holds the state behind drawing a delivery area on a map. The marker list arrives as JSON in the
 * launching intent and is parsed into a static DeliveryMapData. Every later query or edit goes
 * through that shared object, and falls back to an empty list, null or false when it is absent.
 * The map view passes each placed Marker and each drawn Polyline to addStep, which records it and
 * uses judgeIsClosure to decide whether the outline has returned to its first point; closure then
 * blocks further markers and lines and notifies the OnStepChangeListener, and removeMarker undoes
 * steps. The reference-distance and background-toggle settings are read from and written back
 * through DeliveryModel, and saveDeliveryArea hands the final marker list to MapExtensionInstance.
 */
package me.ele.map.assembly.area;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import me.ele.kiwimobile.components.dialog.impl.KiwiAlertDialogFragment;
import me.ele.map.assembly.MapExtensionInstance;
import me.ele.map.assembly.area.bean.DeliveryLocation;
import me.ele.map.assembly.area.bean.DeliveryMapData;
import me.ele.map.assembly.area.bean.DeliveryModel;
import me.ele.map.assembly.area.bean.StyleBean;
import me.ele.map.assembly.base.BasePresenter;
import me.ele.map.assembly.databinding.BaseReferenceRangeDialogLayoutBinding;
import me.ele.map.assembly.utils.CollectionsUtils;

/**
 * The closure flags move from open (isClosure false, enableDrawLine true) to closed in one of two
 * ways: tapping the first point again, or calling updateClosureStatus(true). refreshModifyStatus
 * re-derives both flags from the marker count.
 */
public class DeliveryMapPresenter extends BasePresenter {

    /**
     * Callbacks for the drawing UI: onClosure fires when the outline closes, and onChange fires
     * after each add or undo with the marker count and whether the step was a removal.
     */
    public interface OnStepChangeListener {

        void onClosure();

        void onChange(int size, boolean isDelete);
    }

    /**
     * When this dispatcher is set and supports a method's key, each method forwards its arguments
     * to it and returns its result instead of running its own body.
     */
    private static transient IpChange $ipChange;
    /**
     * Static, so it outlives every presenter instance and is shared by all of them until
     * releaseData clears it; null means no data was parsed.
     */
    public static DeliveryMapData deliveryMapData;
    OnStepChangeListener listener;

    private boolean isCreate = true;
    private boolean enableDrawLine = true;
    private boolean isClosure = false;
    private boolean enableReferenceRangeBg = false;
    private BitmapDescriptor descriptor;
    /**
     * Position of the first marker of the current outline. judgeIsClosure sets it, and it is
     * cleared when all markers are removed or by cleanFirstLatLng. Later taps are compared against
     * it to detect closure.
     */
    private LatLng latLng;
    private BitmapDescriptor debugDescriptor;
    private int referenceDistance;

    public DeliveryMapPresenter(FragmentActivity activity) {
        super(activity);
        // The intent must be parsed first, because the flags below are derived from the marker
        // list it fills.
        initMapData(activity);
        descriptor = getDescriptor(activity, false);

        // A new area is being created only when the intent brought no markers.
        isCreate = CollectionsUtils.size(getMarkerListLocation()) == 0;

        // Three or more saved markers, e.g. an edited area with 5 points, count as an already
        // closed polygon, so drawing further lines is turned off and the marker coordinates are
        // prepared immediately.
        isClosure = CollectionsUtils.size(getMarkerListLocation()) > 2;
        enableDrawLine = !isClosure;

        if (isClosure) {
            initMarkerDate();
        }

        // Both settings are read back from what updateReferenceDistance and
        // setEnableReferenceRangeBg persisted earlier.
        referenceDistance = DeliveryModel.getSaveDistance(activity);
        enableReferenceRangeBg = DeliveryModel.getEnableReferenceRangeBg(activity);
    }

    public void initMapData(Activity activity) {
        if (AndroidInstantRuntime.support($ipChange, "-1630792429")) {
            $ipChange.ipc$dispatch("-1630792429", new Object[]{this, activity});
            return;
        }
        if (activity == null) {
            MapExtensionInstance.onError("DeliveryMapPresenter initMapData activity is null");
            return;
        }
        Intent intent = activity.getIntent();
        if (intent != null) {
            // A missing extra passes null to Gson, which yields a null result. Malformed JSON is
            // reported and leaves the static field holding whatever it held before.
            try {
                String data = intent.getStringExtra(MapExtensionInstance.MAP_EXTENSION_DATA);
                deliveryMapData = new Gson().fromJson(data, DeliveryMapData.class);
            } catch (Exception e) {
                MapExtensionInstance.onError("DeliveryMapPresenter initMapData receive data exception");
            }

        } else {
            MapExtensionInstance.onError("DeliveryMapPresenter initMapData activity intent is null");
        }
    }

    public void refreshMapData() {
        if (AndroidInstantRuntime.support($ipChange, "-744431672")) {
            $ipChange.ipc$dispatch("-744431672", new Object[]{this});
            return;
        }
        refreshMarkerDate();
    }

    public void refreshMarkerList(ArrayList<DeliveryLocation> list) {
        if (AndroidInstantRuntime.support($ipChange, "2062404486")) {
            $ipChange.ipc$dispatch("2062404486", new Object[]{this, list});
            return;
        }
        // A null list is ignored, keeping the current markers.
        if (list != null) {
            deliveryMapData.setMarkerList(list);
        }
    }

    //获取默认状态和打点状态的icon
    BitmapDescriptor getDescriptor(Context context, boolean isDebug) {
        if (AndroidInstantRuntime.support($ipChange, "1890612166")) {
            return (BitmapDescriptor) $ipChange.ipc$dispatch("1890612166",
                    new Object[]{this, context, isDebug});
        }
        // Icons are decoded lazily and cached in the fields, so repeated calls reuse the same
        // BitmapDescriptor; the debug icon is built only when one is first requested.
        if (descriptor == null) {
            descriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.brwoser_icon_mark));
        }
        if (isDebug && debugDescriptor == null) {
            debugDescriptor = BitmapDescriptorFactory.fromBitmap(
                    BitmapFactory.decodeResource(activity.getResources(),
                            R.drawable.browser_ico_retract));
        }

        return isDebug ? debugDescriptor : descriptor;
    }

    LatLng getFirstLatLng() {
        if (AndroidInstantRuntime.support($ipChange, "1295306057")) {
            return (LatLng) $ipChange.ipc$dispatch("1295306057", new Object[]{this});
        }
        return latLng;
    }

    public void cleanFirstLatLng() {
        if (AndroidInstantRuntime.support($ipChange, "-1040703738")) {
            $ipChange.ipc$dispatch("-1040703738", new Object[]{this});
            return;
        }
        latLng = null;
    }

    public void setListener(OnStepChangeListener listener) {
        if (AndroidInstantRuntime.support($ipChange, "655635281")) {
            $ipChange.ipc$dispatch("655635281", new Object[]{this, listener});
            return;
        }

        this.listener = listener;
    }

    public boolean isCreate() {
        if (AndroidInstantRuntime.support($ipChange, "125837681")) {
            return (Boolean) $ipChange.ipc$dispatch("125837681", new Object[]{this});
        }
        return isCreate;
    }

    int getCurrentIndexMarkerPosition() {
        if (AndroidInstantRuntime.support($ipChange, "1627777976")) {
            return (Integer) $ipChange.ipc$dispatch("1627777976", new Object[]{this});
        }
        // Returns the current marker count, or 0 when no data is loaded.
        return deliveryMapData != null ? CollectionsUtils.size(deliveryMapData.getMarkerList()) : 0;
    }

    public void addStep(Object object) {
        if (AndroidInstantRuntime.support($ipChange, "-825176986")) {
            $ipChange.ipc$dispatch("-825176986", new Object[]{this, object});
            return;
        }
        // When no data is loaded, nothing is recorded and the listener is not told.
        if (deliveryMapData != null) {
            if (object instanceof Marker) {
                // Markers stop being recorded once the outline is closed. The closing marker
                // itself is still added, because isClosure only flips afterwards in
                // judgeIsClosure.
                if (!isClosure) {
                    deliveryMapData.addStep(object);
                }
            }
            if (object instanceof Polyline) {
                // enableDrawLine is checked before judgeIsClosure updates it, so the polyline
                // drawn right after the closing marker is still recorded and only later ones are
                // dropped.
                if (enableDrawLine) {
                    deliveryMapData.addStep(object);
                }
            }

            // Runs even when the step was skipped above, so the first-point and closure state
            // track every object offered.
            judgeIsClosure(object);

            if (listener != null) {
                listener.onChange(CollectionsUtils.size(deliveryMapData.getMarkerList()), false);
            }
        }
    }

    /**
     * Example: markers at A, B, C, then a marker at A again. The first call stores A, and the
     * fourth finds an equal position, sets isClosure and fires onClosure. The next Polyline then
     * sets enableDrawLine to false, since isSameLatlng is never true for a Polyline.
     */
    private void judgeIsClosure(Object object) {
        if (AndroidInstantRuntime.support($ipChange, "1876903029")) {
            $ipChange.ipc$dispatch("1876903029", new Object[]{this, object});
            return;
        }
        boolean isSameLatlng = false;
        // The first object offered after latLng is cleared must be a Marker, because it is cast
        // without a type check.
        if (latLng == null) {
            latLng = ((Marker) object).getPosition();
        } else {
            isSameLatlng = object instanceof Marker && latLng.equals(((Marker) object).getPosition());
        }
        if (object instanceof Marker) {
            if (!isClosure && isSameLatlng) {
                isClosure = true;
                onClosureCallback();
            }
        } else if (object instanceof Polyline) {
            enableDrawLine = isSameLatlng || !isClosure;
        }

    }

    /**
     * Passing true notifies the listener, deletes the drawn polylines and prepares the marker
     * coordinates. Passing false only reopens the flag and leaves enableDrawLine unchanged.
     */
    void updateClosureStatus(boolean closureStatus) {
        if (AndroidInstantRuntime.support($ipChange, "4735297")) {
            $ipChange.ipc$dispatch("4735297", new Object[]{this, closureStatus});
            return;
        }
        isClosure = closureStatus;

        if (isClosure) {
            onClosureCallback();
            removeLine();
            initMarkerDate();
        }
    }

    void initMarkerDate() {
        if (AndroidInstantRuntime.support($ipChange, "1756403771")) {
            $ipChange.ipc$dispatch("1756403771", new Object[]{this});
            return;
        }
        if (deliveryMapData != null) {
            deliveryMapData.initMarkerLatLng();
        }
    }

    void refreshMarkerDate() {
        if (AndroidInstantRuntime.support($ipChange, "-1212513388")) {
            $ipChange.ipc$dispatch("-1212513388", new Object[]{this});
            return;
        }
        if (deliveryMapData != null) {
            deliveryMapData.refreshMarkerLatLng();
        }
    }

    public void removeLine() {
        if (AndroidInstantRuntime.support($ipChange, "-295048997")) {
            $ipChange.ipc$dispatch("-295048997", new Object[]{this});
            return;
        }
        // Only Polyline steps are removed from the map. The whole step list is then cleared, so
        // marker steps drop out of it too while staying on the map.
        List list = deliveryMapData != null ? deliveryMapData.getStepArrayList() : new ArrayList();
        for (int i = 0; i < CollectionsUtils.size(list); i++) {
            Object step = list.get(i);
            if (step instanceof Polyline) {
                ((Polyline) step).remove();
            }
        }
        if (deliveryMapData != null) {
            deliveryMapData.setStepArrayList(null);
        }
    }

    private void onClosureCallback() {
        if (AndroidInstantRuntime.support($ipChange, "1197251414")) {
            $ipChange.ipc$dispatch("1197251414", new Object[]{this});
            return;
        }
        if (listener != null) {
            listener.onClosure();
        }
    }

    boolean isClickStartPoint(LatLng latLng) {
        if (AndroidInstantRuntime.support($ipChange, "-2045109323")) {
            return (Boolean) $ipChange.ipc$dispatch("-2045109323", new Object[]{this, latLng});
        }
        // Uses exact LatLng equality, so a tap must land on the stored first-marker position, not
        // merely near it.
        return this.latLng != null && this.latLng.equals(latLng);
    }

    public boolean enableDrawLine() {
        if (AndroidInstantRuntime.support($ipChange, "-839110756")) {
            return (Boolean) $ipChange.ipc$dispatch("-839110756", new Object[]{this});
        }
        // Lines also need at least one marker to start from.
        return enableDrawLine && deliveryMapData != null && CollectionsUtils.size(deliveryMapData.getMarkerList()) > 0;
    }

    public void removeMarker() {
        if (AndroidInstantRuntime.support($ipChange, "840976469")) {
            $ipChange.ipc$dispatch("840976469", new Object[]{this});
            return;
        }
        // Undo removes the last step. Once no markers remain, the stored first point is reset, so
        // the next marker becomes a new start.
        if (deliveryMapData != null) {
            deliveryMapData.removeStep();

            if (CollectionsUtils.size(deliveryMapData.getMarkerList()) == 0) {
                latLng = null;
            }
            if (listener != null) {
                listener.onChange(CollectionsUtils.size(deliveryMapData.getMarkerList()), true);
            }
        }
    }

    void releaseData() {
        if (AndroidInstantRuntime.support($ipChange, "-2107675066")) {
            $ipChange.ipc$dispatch("-2107675066", new Object[]{this});
            return;
        }
        deliveryMapData = null;
    }

    boolean enableModify() {
        if (AndroidInstantRuntime.support($ipChange, "-166718022")) {
            return (Boolean) $ipChange.ipc$dispatch("-166718022", new Object[]{this});
        }
        return !isClosure;
    }

    public void refreshModifyStatus() {
        if (AndroidInstantRuntime.support($ipChange, "-868529904")) {
            $ipChange.ipc$dispatch("-868529904", new Object[]{this});
            return;
        }
        // Re-applies the constructor's rule: more than two markers count as a closed area that
        // cannot take new lines.
        isClosure = CollectionsUtils.size(getMarkerListLocation()) > 2;
        enableDrawLine = !isClosure;
    }

    //最近一次的经纬度数据
    public LatLng getRecentLine() {
        if (AndroidInstantRuntime.support($ipChange, "-1994001014")) {
            return (LatLng) $ipChange.ipc$dispatch("-1994001014", new Object[]{this});
        }
        return deliveryMapData != null ? deliveryMapData.getRecentLatLng() : null;
    }

    public boolean enableClickPoint(LatLng latLng) {
        if (AndroidInstantRuntime.support($ipChange, "-823303886")) {
            return (Boolean) $ipChange.ipc$dispatch("-823303886", new Object[]{this, latLng});
        }
        return deliveryMapData != null && deliveryMapData.enableClickPoint(latLng);
    }

    public LatLng getRestaurantLatLng() {
        if (AndroidInstantRuntime.support($ipChange, "1487913790")) {
            return (LatLng) $ipChange.ipc$dispatch("1487913790", new Object[]{this});
        }
        return deliveryMapData != null ? deliveryMapData.getLocationLatLng() : null;
    }

    public List<LatLng> getMarkerLatLng() {
        if (AndroidInstantRuntime.support($ipChange, "-1369700090")) {
            return (List<LatLng>) $ipChange.ipc$dispatch("-1369700090", new Object[]{this});
        }
        return deliveryMapData != null ? deliveryMapData.getMarkerLatLng() : new ArrayList();
    }

    public List<DeliveryLocation> getMarkerListLocation() {
        if (AndroidInstantRuntime.support($ipChange, "606091955")) {
            return (List<DeliveryLocation>) $ipChange.ipc$dispatch("606091955", new Object[]{this});
        }
        return deliveryMapData != null ? deliveryMapData.getMarkerList() : new ArrayList();
    }

    public List<LatLng> getOnDragingList(Marker marker) {
        if (AndroidInstantRuntime.support($ipChange, "-871295847")) {
            return (List<LatLng>) $ipChange.ipc$dispatch("-871295847", new Object[]{this, marker});
        }
        return deliveryMapData != null ? deliveryMapData.getOnDragingList(marker) : new ArrayList<LatLng>();
    }

    public LatLng getDebugLatLng(Marker marker, boolean isAdd) {
        if (AndroidInstantRuntime.support($ipChange, "-351038486")) {
            return (LatLng) $ipChange.ipc$dispatch("-351038486", new Object[]{this, marker, isAdd});
        }
        return deliveryMapData != null ? deliveryMapData.getDebugLatLng(marker, isAdd) : null;
    }

    public void insertMarker(Marker marker) {
        if (AndroidInstantRuntime.support($ipChange, "690486770")) {
            $ipChange.ipc$dispatch("690486770", new Object[]{this, marker});
            return;
        }
        if (deliveryMapData != null) {
            // The marker's period value is used as a one-based position, so a period of 3 inserts
            // at index 2.
            deliveryMapData.insert(marker.getPeriod() - 1, marker.getPosition());
        }
    }

    public void saveDeliveryArea() {
        if (AndroidInstantRuntime.support($ipChange, "304933493")) {
            $ipChange.ipc$dispatch("304933493", new Object[]{this});
            return;
        }
        // Without data, an empty list is still delivered as the result.
        ArrayList<DeliveryLocation> list = deliveryMapData != null ? deliveryMapData.getMarkerList() : new ArrayList<DeliveryLocation>();
        DeliveryMapResultData mapResultData = new DeliveryMapResultData(list);
        MapExtensionInstance.onResult(mapResultData);
    }

    public void showRuleDesc() {
        if (AndroidInstantRuntime.support($ipChange, "-1450764055")) {
            $ipChange.ipc$dispatch("-1450764055", new Object[]{this});
            return;
        }
        BaseReferenceRangeDialogLayoutBinding binding = BaseReferenceRangeDialogLayoutBinding.inflate(LayoutInflater.from(activity), null);
        TextView content = binding.content;
        // Shows an empty body when no data is loaded. The dialog is not cancelable, so the I-know
        // button is the way to leave it.
        content.setText(deliveryMapData != null ? deliveryMapData.getReferenceRangeDesc() : "");
        new KiwiAlertDialogFragment.Builder(activity).setTitle("规则说明")
                .setCancelable(false)
                .setContentView(binding.getRoot())
                .setIKnow(R.string.i_know, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                    }
                })
                .show(activity.getSupportFragmentManager());
    }

    public String getDistanceContent() {
        if (AndroidInstantRuntime.support($ipChange, "-613585381")) {
            return (String) $ipChange.ipc$dispatch("-613585381", new Object[]{this});
        }
        // Zero or negative distances produce an empty string rather than a number.
        return referenceDistance > 0 ? String.valueOf(referenceDistance) : "";
    }

    public int getReferenceDistance() {
        if (AndroidInstantRuntime.support($ipChange, "-137604868")) {
            return (Integer) $ipChange.ipc$dispatch("-137604868", new Object[]{this});
        }
        return referenceDistance;
    }

    public void updateReferenceDistance(int distance) {
        if (AndroidInstantRuntime.support($ipChange, "-1801255997")) {
            $ipChange.ipc$dispatch("-1801255997", new Object[]{this, distance});
            return;
        }
        // The in-memory value and the persisted one are updated together, so a later presenter's
        // constructor reads the same distance.
        referenceDistance = distance;
        DeliveryModel.saveDistance(activity, distance);
    }

    public boolean isEnableReferenceRangeBg() {
        if (AndroidInstantRuntime.support($ipChange, "-1920622221")) {
            return (Boolean) $ipChange.ipc$dispatch("-1920622221", new Object[]{this});
        }
        return enableReferenceRangeBg;
    }

    public boolean isEnableShowReferenceRange() {
        if (AndroidInstantRuntime.support($ipChange, "1266119099")) {
            return (Boolean) $ipChange.ipc$dispatch("1266119099", new Object[]{this});
        }
        return deliveryMapData != null && deliveryMapData.isEnableShowReferenceRange();
    }

    public void setEnableReferenceRangeBg() {
        if (AndroidInstantRuntime.support($ipChange, "-1316807685")) {
            $ipChange.ipc$dispatch("-1316807685", new Object[]{this});
            return;
        }
        // Each call flips the flag and persists it; getDrawable then picks the checked or
        // unchecked icon from the new value.
        enableReferenceRangeBg = !enableReferenceRangeBg;
        DeliveryModel.saveEnableReferenceRange(activity, enableReferenceRangeBg);
    }

    public Drawable getDrawable() {
        if (AndroidInstantRuntime.support($ipChange, "-134051529")) {
            return (Drawable) $ipChange.ipc$dispatch("-134051529", new Object[]{this});
        }
        int resId = enableReferenceRangeBg ? R.drawable.check_status_choose_icon : R.drawable.check_status_uncheck_icon;
        return activity.getResources().getDrawable(resId);
    }

    public StyleBean getStyleBean() {
        if (AndroidInstantRuntime.support($ipChange, "-1185536221")) {
            return (StyleBean) $ipChange.ipc$dispatch("-1185536221", new Object[]{this});
        }
        return deliveryMapData != null ? deliveryMapData.getStyleBean() : null;
    }

    public String getBreadcrumb() {
        if (AndroidInstantRuntime.support($ipChange, "1267894082")) {
            return (String) $ipChange.ipc$dispatch("1267894082", new Object[]{this});
        }
        return "绘制配送范围";
    }
}
