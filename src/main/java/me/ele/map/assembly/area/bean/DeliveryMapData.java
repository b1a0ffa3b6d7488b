/*
 * Holds the state of a delivery area being drawn on an AMap map: markerList keeps the vertices as
 * DeliveryLocation objects, markerLatLng is a LatLng copy of them used for moving the map and
 * drawing guide lines, and stepArrayList is an undo stack of the Marker and Polyline objects
 * placed on the map. addStep pushes a map object and records a vertex when it is a Marker, while
 * removeStep pops the newest step and removes it from the map. markerLatLng stays null until
 * initMarkerLatLng or refreshMarkerLatLng builds it, and the drag and midpoint methods only work
 * after that. Those methods use a marker's period minus one as its index into both vertex lists.
 */
package me.ele.map.assembly.area.bean;

import android.text.TextUtils;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import me.ele.map.assembly.utils.CollectionsUtils;

public class DeliveryMapData implements Serializable {


    @SerializedName("markerList")
    private ArrayList<DeliveryLocation> markerList;

    @SerializedName("styleBean")
    private StyleBean styleBean;

    /**
     * Map objects in the order they were drawn, so the last element is the step removeStep undoes.
     */
    @SerializedName("stepArrayList")
    private ArrayList<Object> stepArrayList;

    /**
     * Index-aligned with markerList; getOnDragingList and insert update both lists at the same
     * position to keep it that way.
     */
    @SerializedName("markerLatLng")
    private ArrayList<LatLng> markerLatLng;

    @SerializedName("location")
    private DeliveryLocation location;

    @SerializedName("enableShowReferenceRange")
    private boolean enableShowReferenceRange;

    @SerializedName("referenceRangeDesc")
    private String referenceRangeDesc;

    public StyleBean getStyleBean() {
        return styleBean;
    }

    public void setStyleBean(StyleBean styleBean) {
        this.styleBean = styleBean;
    }

    public boolean isEnableShowReferenceRange() {
        return enableShowReferenceRange;
    }

    public void setEnableShowReferenceRange(boolean enableShowReferenceRange) {
        this.enableShowReferenceRange = enableShowReferenceRange;
    }

    public String getReferenceRangeDesc() {
        // Never returns null: a null or empty description comes back as "".
        return TextUtils.isEmpty(referenceRangeDesc) ? "" : referenceRangeDesc;
    }

    public void setReferenceRangeDesc(String referenceRangeDesc) {
        this.referenceRangeDesc = referenceRangeDesc;
    }

    /**
     * 获取用于画图的坐标系步骤
     */
    public ArrayList<Object> getStepArrayList() {
        return stepArrayList;
    }

    /**
     * 设置用于画图的步骤
     */
    public void setStepArrayList(ArrayList<Object> stepArrayList) {
        this.stepArrayList = stepArrayList;
    }

    /**
     * 获取用于移动地图和辅助线的坐标系
     */
    public ArrayList<LatLng> getMarkerLatLng() {
        return markerLatLng;
    }

    /**
     * marker 经纬度集合
     */
    public void initMarkerLatLng() {
        // Appends to any existing list without clearing it, so a second call adds every point
        // again; refreshMarkerLatLng rebuilds from scratch instead.
        if (markerLatLng == null) {
            markerLatLng = new ArrayList<>();
        }

        for (int i = 0; i < CollectionsUtils.size(markerList); i++) {
            DeliveryLocation deliveryLocation = markerList.get(i);
            // Null entries are skipped, so if markerList holds any, later positions no longer line
            // up with markerList.
            if (deliveryLocation != null) {
                markerLatLng.add(new LatLng(deliveryLocation.getLatitude(), deliveryLocation.getLongitude()));
            }
        }
    }

    /**
     * 刷新新的 marker 经纬度集合
     */
    public void refreshMarkerLatLng() {
        // Replaces the list object, so a list obtained earlier from getMarkerLatLng or
        // getOnDragingList no longer sees updates.
        markerLatLng = new ArrayList<>();
        for (int i = 0; i < CollectionsUtils.size(markerList); i++) {
            DeliveryLocation deliveryLocation = markerList.get(i);
            if (deliveryLocation != null) {
                markerLatLng.add(new LatLng(deliveryLocation.getLatitude(), deliveryLocation.getLongitude()));
            }
        }
    }

    /**
     * 获取用于保存数据的marker集合
     */
    public ArrayList<DeliveryLocation> getMarkerList() {
        return markerList;
    }

    /**
     * 设置用于保存数据的marker 经纬度集合
     */
    public void setMarkerList(ArrayList<DeliveryLocation> markerList) {
        this.markerList = markerList;
    }

    /**
     * 添加 step
     */
    public void addStep(Object step) {

        // A null step leaves both lists untouched.
        if (step == null) {
            return;
        }

        if (stepArrayList == null) {
            stepArrayList = new ArrayList<>();
        }

        if (markerList == null) {
            markerList = new ArrayList<>();
        }

        // Only a Marker adds a vertex; a Polyline goes on the step stack alone. For example,
        // adding a marker, a polyline and a marker leaves markerList with 2 entries and
        // stepArrayList with 3.
        if (step instanceof Marker) {
            LatLng latLng = ((Marker) step).getPosition();
            markerList.add(new DeliveryLocation(latLng.latitude, latLng.longitude));
        }
        stepArrayList.add(step);
    }

    /**
     * 移除 step
     * 1. marker: 移除 marker
     * 2. polyline:移除 polyline
     */
    public void removeStep() {
        if (CollectionsUtils.size(stepArrayList) > 0) {
            // For a popped Marker, the pop must come before removeLine so that the polyline
            // beneath it is on top; for steps [M1, L1, M2], M2 and L1 leave the map, steps become
            // [M1] and M2's vertex is dropped.
            Object lastObject = stepArrayList.remove(stepArrayList.size() - 1);
            if (lastObject instanceof Marker) {
                ((Marker) lastObject).remove();
                removeLine();
                removeMarket();
            } else if (lastObject instanceof Polyline) {
                ((Polyline) lastObject).remove();
            }
        }
    }

    //清除线
    private void removeLine() {
        // Needs at least two remaining steps, so a polyline left as the only step stays in place.
        if (CollectionsUtils.size(stepArrayList) > 1) {
            Object lastObject = stepArrayList.get(stepArrayList.size() - 1);
            if (lastObject instanceof Polyline) {
                stepArrayList.remove(lastObject);
                ((Polyline) lastObject).remove();
            }
        }
    }

    //清除数据集
    private void removeMarket() {
        if (markerList != null) {
            // Drops the newest vertex, which belongs to the popped marker because addStep always
            // appends.
            markerList.remove(markerList.size() - 1);
        }
    }

    /**
     * 获取位置
     */
    public DeliveryLocation getLocation() {
        return location;
    }

    /**
     * 获取最新的markLatLng
     */
    public LatLng getRecentLatLng() {
        // Returns null when there are no vertices or the last entry is null.
        LatLng latLng = null;
        if (CollectionsUtils.size(markerList) > 0) {
            DeliveryLocation deliveryLocation = markerList.get(markerList.size() - 1);
            if (deliveryLocation != null) {
                latLng = new LatLng(deliveryLocation.getLatitude(), deliveryLocation.getLongitude());
            }
        }
        return latLng;
    }

    public void setLocation(DeliveryLocation location) {
        this.location = location;
    }

    /**
     * 位置的经纬度
     */
    public LatLng getLocationLatLng() {
        // Builds a new LatLng on each call, or returns null while no location is set.
        return location != null ? new LatLng(location.getLatitude(), location.getLongitude()) : null;
    }

    /**
     * 用于 marker 拖动
     */
    public List<LatLng> getOnDragingList(Marker marker) {
        if (marker != null) {
            // A marker with period 1 maps to index 0. If either list is too short, nothing changes
            // and markerLatLng is returned as it is, which may be null.
            int index = marker.getPeriod() - 1;
            if (CollectionsUtils.size(markerList) > index && CollectionsUtils.size(markerLatLng) > index) {
                //拖动过程中改变 markerList
                DeliveryLocation deliveryLocation = markerList.get(index);

                // 拖动过程中 markLatLng 替换
                LatLng um = marker.getPosition();
                // Writes the dragged position into both lists, so the returned live list and the
                // saved vertices match.
                markerLatLng.set(index, um);

                // 替换数据集中数据
                deliveryLocation.setLatitude(um.latitude);
                deliveryLocation.setLongitude(um.longitude);
            }
        }
        return markerLatLng;
    }


    /**
     * marker 与前一个（isLeft）或后一个点的中点，首尾相连
     */
    public LatLng getDebugLatLng(Marker marker, boolean isLeft) {
        LatLng latLng = null;
        if (marker == null) {
            return latLng;
        }

        // Neighbours wrap around to close the polygon: with 4 points, index 0 with isLeft uses
        // index 3, and index 3 without isLeft uses index 0. The result is the plain average of the
        // two latitudes and the two longitudes.
        int index = marker.getPeriod() - 1;
        if (CollectionsUtils.size(markerLatLng) > index) {
            LatLng um;
            if (isLeft) {
                int adjacentIndex = index == 0 ? CollectionsUtils.size(markerLatLng) - 1 : index - 1;
                um = markerLatLng.get(adjacentIndex);
            } else {
                int adjacentIndex = index == CollectionsUtils.size(markerLatLng) - 1 ? 0 : index + 1;
                um = markerLatLng.get(adjacentIndex);
            }

            if (um != null) {
                latLng = new LatLng((marker.getPosition().latitude + um.latitude) / 2, (marker.getPosition().longitude + um.longitude) / 2);
            }
        }
        return latLng;
    }

    public void insert(int index, LatLng latLng) {
        // Both lists must already exist. The index must lie within 0..size, or ArrayList throws;
        // the same point goes into both lists to keep them aligned.
        if (markerList == null || markerLatLng == null || latLng == null) {
            return;
        }
        markerList.add(index, new DeliveryLocation(latLng.latitude, latLng.longitude));
        markerLatLng.add(index, latLng);
    }

    /**
     * Sample with a location, four vertices and the reference range enabled; markerLatLng and the
     * steps are not built, so initMarkerLatLng is needed before dragging.
     */
    public static DeliveryMapData getExampleData() {
        DeliveryMapData dmd = new DeliveryMapData();
        dmd.setEnableShowReferenceRange(true);

        DeliveryLocation location = new DeliveryLocation(31.232878, 121.382379);
        dmd.setLocation(location);

        ArrayList<DeliveryLocation> list = new ArrayList<>();
        list.add(new DeliveryLocation(31.248037, 121.383682));
        list.add(new DeliveryLocation(31.229738, 121.369834));
        list.add(new DeliveryLocation(31.220098, 121.385345));
        list.add(new DeliveryLocation(31.234973, 121.402854));
        dmd.setMarkerList(list);

        dmd.setReferenceRangeDesc("1. 最多支持 5 个配送区域\n2. 距商户位置直线距离 0.0-4999.5 千米\n3. 总配送面积0.0-3.0 平方千米");
        return dmd;
    }

    /**
     * Same as getExampleData but with no vertices, so markerList stays null until addStep creates
     * it.
     */
    public static DeliveryMapData getTestData() {

        DeliveryMapData dmd = new DeliveryMapData();
        dmd.setEnableShowReferenceRange(true);

        DeliveryLocation location = new DeliveryLocation(31.232878, 121.382379);
        dmd.setLocation(location);

        dmd.setReferenceRangeDesc("1. 最多支持 5 个配送区域\n2. 距商户位置直线距离 0.0-4999.5 千米\n3. 总配送面积0.0-3.0 平方千米");
        return dmd;
    }

    /**
     * Accepts every point whatever the argument.
     */
    public boolean enableClickPoint(LatLng latLng) {
        return true;
    }

}
