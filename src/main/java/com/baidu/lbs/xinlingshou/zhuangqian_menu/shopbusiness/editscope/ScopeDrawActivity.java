/*
 * Shows a shop's delivery range on a map and, when editing is allowed, lets the user redraw it as
 * polygons around the shop. initData reads a DeliveryRegion and the current area id from the
 * launching intent, splits the distributions into the current Area (mArea) and the others, and
 * decides whether editing is allowed. initAction centers the map, installs the tap, long-press and
 * marker-drag listeners, and defers drawing until the map reports it has loaded. Taps add points
 * through addNode, the action bar buttons undo, clear, close or save, and these actions call
 * refreshBar to work out which buttons are enabled. A zone counts as closed when its last node
 * holds a non-null polygon in its area field, and saving returns the closed zones of mArea as JSON
 * in the result intent.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CircleOptions;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.maps2d.model.Polygon;
import com.amap.api.maps2d.model.PolygonOptions;
import com.amap.api.maps2d.model.PolylineOptions;
import com.baidu.lbs.net.type.DeliveryRegion;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.uilib.pop.SingleSelectPopWindow;
import com.valravel.ebai.data.GsonConverter;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.waimai.util.Util;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ScopeDrawActivity extends BaseActivity {
    /**
     * Read by the PatchProxy.isSupport guard at the top of most methods here; when isSupport
     * returns true the method body is skipped and PatchProxy.accessDispatch runs instead, and
     * non-void methods return what it returns.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Fetched once from mMapView in onCreate; every marker, polyline, polygon and circle on this
     * screen is added through it, and its listeners drive all editing.
     */
    private AMap aMap;

    /**
     * Its lifecycle calls are forwarded from onCreate, onResume, onPause and onDestroy; it is also
     * handed to the ScopeEditHelper conflict checks and its projection turns points into screen
     * coordinates in closePoints.
     */
    MapView mMapView;

    /**
     * Shown in edit mode, with the revoke, clear, close and save actions; mTitleBar replaces it in
     * read-only mode.
     */
    private View mActionBar;
    private View mTitleBar;
    private ImageButton mActionBack;
    private ImageButton mTitleBack;
    /**
     * Revoke, clear, close and save start disabled in initActionBar and are switched on by
     * refreshBar as zones are drawn.
     */
    private TextView mTvRevoke;
    private TextView mTvClear;
    private TextView mTvClose;
    private TextView mTvSave;
    /**
     * Carries either the drawing hint set by refreshBar or, in initActionBar, the out-of-range
     * warning.
     */
    private TextView mTvTips;
    private ImageView mIvPos;

    // DeliveryRegion 配送范围信息
    DeliveryRegion mDeliveryRegion;
    // 默认定位商家位置
    LatLng mShopLatlng;
    // 用户添加的区域，每一个对象由区域id和若干个区域组成
    List<Area> mAreas;
    // 当前区域 Id
    String mCurrentAreaId;
    // 当前圈选配送范围
    private List<List<LatLng>> mCurScopeLocations;
    // 用户添加的区域的填充色，同一次绘制，所有面的填充色一致
    private int mAreaColor = 0;
    // 区域边框圈选过程中的线色
    private int mLineColor = 0;
    // 区域边框圈选过程中的线宽
    private int mLineWidth = 7;
    /**
     * Drawable id used for every marker of the current area, picked by getPinResource from the
     * current distribution's index; it stays 0 when no distribution is treated as current.
     */
    private int mPinResource = 0;
    // 是否所有地址都在最大半径内
    private boolean mIsScopeLegally = true;
    // 当前选择区域
    Area mArea = new Area();

    // 距离坐标范围为x米
    int maxRadius = 7000;

    /**
     * Wires views and map, then draws only if initData accepted the intent; when initData returns
     * false no overlay or listener is installed and the map stays bare.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9601, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 9601, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_draw_scope);
        mActionBar = findViewById(R.id.actionBar);
        mTitleBar = findViewById(R.id.title_bar);
        mActionBack = (ImageButton) findViewById(R.id.action_back);
        mTitleBack = (ImageButton) findViewById(R.id.back);
        mTvRevoke = (TextView) findViewById(R.id.tv_revoke);
        mTvClear = (TextView) findViewById(R.id.tv_clear);
        mTvClose = (TextView) findViewById(R.id.tv_close);
        mTvSave = (TextView) findViewById(R.id.tv_save);
        mTvTips = (TextView) findViewById(R.id.tv_tips);
        mMapView = (MapView) findViewById(R.id.map_container);
        mIvPos = (ImageView) findViewById(R.id.iv_pos);

        mActionBack.setOnClickListener(mOnClickListener);
        mTitleBack.setOnClickListener(mOnClickListener);
        mTvRevoke.setOnClickListener(mOnClickListener);
        mTvClear.setOnClickListener(mOnClickListener);
        mTvClose.setOnClickListener(mOnClickListener);
        mTvSave.setOnClickListener(mOnClickListener);
        mIvPos.setOnClickListener(mOnClickListener);

        //在activity执行onCreate时执行mMapView.onCreate(savedInstanceState)，实现地图生命周期管理
        mMapView.onCreate(savedInstanceState);
        // On a freshly created activity the field is still null, so the map is fetched here after
        // mMapView.onCreate has run.
        if (aMap == null) {
            aMap = mMapView.getMap();
        }

        if (initData()) {
            // 初始化页面
            initAction();
        }
    }

    /**
     * One listener serves all seven clickable views and dispatches on the view id.
     */
    private View.OnClickListener mOnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
            if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 9598, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 9598, new Class[]{View.class}, Void.TYPE);
                return;
            }
            switch (view.getId()) {
                // action_back sits in the edit-mode bar and asks for confirmation because unsaved
                // points would be lost; back belongs to the read-only title bar and finishes at
                // once.
                case R.id.action_back:
                    showBackDialog();
                    break;
                case R.id.back:
                    finish();
                    break;
                case R.id.tv_revoke:
                    revokePoint();
                    break;
                case R.id.tv_clear:
                    clearPoints();
                    break;
                case R.id.tv_close:
                    closePoints();
                    break;
                case R.id.tv_save:
                    // With no zone at all the activity finishes without calling setResult, so the
                    // caller gets no data.
                    if (mArea.zoneSize() > 0) {
                        Intent intent = new Intent();
                        List<List<DeliveryRegion.Position>> regions = new ArrayList<>();
                        for (Zone zone : mArea.mAreaZones) {
                            // Only closed zones are written out; an open zone is skipped silently,
                            // though refreshBar keeps the save button disabled while any zone of
                            // mArea is open.
                            if (zone.nodeSize() > 0 && zone.getNode(zone.nodeSize() - 1).area != null) {
                                List<DeliveryRegion.Position> region = new ArrayList<>();
                                for (Node node : zone.mZoneNodes) {
                                    // Position is an inner class of DeliveryRegion, so each
                                    // instance is created through the outer mDeliveryRegion
                                    // object.
                                    DeliveryRegion.Position position = mDeliveryRegion.new Position();
                                    // Coordinates go back as strings built by concatenation, e.g.
                                    // a latitude of 39.9 becomes "39.9".
                                    position.latitude = "" + node.latLng.latitude;
                                    position.longitude = "" + node.latLng.longitude;
                                    region.add(position);
                                }
                                regions.add(region);
                            }
                        }
                        // The extra is a JSON list of rings, one list of positions per closed zone
                        // in mAreaZones order, with the first point not repeated at the end;
                        // currentAreaId lets the caller tell which distribution was edited.
                        intent.putExtra("expect_deliver_regions", new GsonConverter().to(regions));
                        intent.putExtra("currentAreaId", mCurrentAreaId);
                        setResult(RESULT_OK, intent);
                    }
                    finish();
                    break;
                case R.id.iv_pos:
                    updateCurrentLoc(mShopLatlng);
                    break;
            }
        }
    };

    /**
     * Returns false when required data is missing or the radius is not an integer, which stops
     * onCreate from drawing anything; otherwise it fills mShopLatlng, mAreas, mArea,
     * mCurScopeLocations, the colours and mIsScopeLegally.
     */
    private boolean initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9602, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9602, new Class[0], Boolean.TYPE);
        }
        Intent intent = getIntent();
        // A missing intent returns true without reading any extras, leaving mDeliveryRegion null.
        if (intent == null) {
            return true;
        }
        mDeliveryRegion = (DeliveryRegion) intent.getSerializableExtra("deliveryRegion");
        mCurrentAreaId = intent.getStringExtra("currentAreaId");
        // The shop position and the distributions list are required; a check fails as soon as any
        // of them is null or the coordinates are empty.
        if (mDeliveryRegion == null ||
                mDeliveryRegion.positionInfo == null || Util.isEmpty(mDeliveryRegion.positionInfo.latitude) || Util.isEmpty(mDeliveryRegion.positionInfo.longitude) ||
                mDeliveryRegion.distributions == null) {
            showErrorView();
            return false;
        }
        // Integer.parseInt throws NumberFormatException both for null and for text like "7000.5",
        // so either ends in the error path.
        try {
            // 最大半径
            maxRadius = Integer.parseInt(mDeliveryRegion.maxRadiusCanEdit);
        } catch (NumberFormatException e) {
            showErrorView();
            return false;
        }
        // 获取商家所在经纬度
        String latitude = mDeliveryRegion.positionInfo.latitude;
        String longitude = mDeliveryRegion.positionInfo.longitude;
        if (!Util.isEmpty(latitude) && !Util.isEmpty(longitude))
            mShopLatlng = new LatLng(Double.parseDouble(latitude), Double.parseDouble(longitude));

        // mArea is replaced here, so the Area built at field initialisation is dropped before any
        // node is added.
        mAreas = new ArrayList<>();
        mArea = new Area();
        // 1.获取每个配送范围中的每个点的坐标集合
        // 2.获取每个配送范围的坐标集合，用于在初始化地图后画连接线
        // 3.获取当前配送范围的id，和相关位置信息
        for (int i = 0; i < mDeliveryRegion.distributions.size(); ++i) {
            DeliveryRegion.Distribution delivery = mDeliveryRegion.distributions.get(i);
            // 1.获取每个配送范围中的每个点的坐标集合
            if (delivery.deliver_region_id != null && !delivery.deliver_region_id.equals(mCurrentAreaId)) {
                Area area = new Area();
                area.mAreaId = delivery.deliver_region_id;
                // 每一个district中的每一个点，与其他的点相连，组成一个区域，最终组成一个整体区域。
                if (delivery.expect_deliver_regions != null) for (List<DeliveryRegion.Position> positions : delivery.expect_deliver_regions) {
                    Zone zone = new Zone();
                    for (int j = 0; j < positions.size(); j++) {
                        DeliveryRegion.Position position = positions.get(j);
                        DeliveryRegion.Position positionPre;
                        // The previous point wraps around, so for a ring A, B, C node A pairs with
                        // C, B with A and C with B, giving one segment per edge of the ring.
                        if (j == 0) {
                            positionPre = positions.get(positions.size() - 1);
                        } else {
                            positionPre = positions.get(j - 1);
                        }
                        LatLng latLng = new LatLng(Double.parseDouble(position.latitude), Double.parseDouble(position.longitude));
                        LatLng latLngPre = new LatLng(Double.parseDouble(positionPre.latitude), Double.parseDouble(positionPre.longitude));
                        // 连接当前点与前点
                        List<LatLng> list = new ArrayList<>(2);
                        list.add(latLng);
                        list.add(latLngPre);
                        Node node = new Node();
                        node.latLng = latLng;
                        // latLngRecord starts equal to latLng because these nodes are never
                        // dragged.
                        node.latLngRecord = latLng;
                        node.polylineOptions = new PolylineOptions().addAll(list);
                        zone.addNode(node);
                    }
                    area.addZone(zone);
                }

                mAreas.add(area);
            } else {
                // 3.获取当前配送范围的id，和相关位置信息
                mArea.mAreaId = delivery.deliver_region_id;
                mAreas.add(mArea);

                mCurScopeLocations = new ArrayList<>();
                List<List<DeliveryRegion.Position>> expectRegions = delivery.expect_deliver_regions;
                // 2.获取每个配送范围的坐标集合，用于在初始化地图后画连接线
                if (null != expectRegions) {
                    for (List<DeliveryRegion.Position> positions : expectRegions) {
                        List<LatLng> locations = new ArrayList<>();
                        for (DeliveryRegion.Position position : positions) {
                            locations.add(new LatLng(Double.parseDouble(position.latitude),
                                    Double.parseDouble(position.longitude)));
                        }
                        mCurScopeLocations.add(locations);
                    }
                }
                // Colour and pin come from the distribution index; only indices 0 to 4 have
                // entries, and any other index leaves both at 0.
                mLineColor = getMyColor(i);
                mPinResource = getPinResource(i);
                // 线色加 0x66 透明度作为填充色
                mAreaColor = (mLineColor << 8 >> 8) + 0x66000000;
            }
        }

        // 遍历一遍是否有超出范围的坐标点位置
        for (DeliveryRegion.Distribution delivery : mDeliveryRegion.distributions) {
            if (delivery.expect_deliver_regions == null) continue;
            for (List<DeliveryRegion.Position> positions : delivery.expect_deliver_regions) {
                for (DeliveryRegion.Position position : positions) {
                    LatLng latLng = new LatLng(Double.parseDouble(position.latitude), Double.parseDouble(position.longitude));
                    double distance = ScopeEditHelper.getDistance(latLng, mShopLatlng);
                    if (distance > maxRadius) {
                        // 坐标点超出范围
                        mIsScopeLegally = false;
                    }
                }
            }
        }
        return true;
    }

    private void showErrorView() {

    }

    /**
     * Centers the camera on the shop at zoom 12 and draws the editable radius as a circle with a
     * fixed, non-draggable shop marker in its middle.
     */
    private void moveToCurrentMap() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9603, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9603, new Class[0], Void.TYPE);
            return;
        }
        LatLng latLng = mShopLatlng;
        // 根据mShopLatlng 移动地图到当前位置
        aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(latLng, 12));
        // 绘制图标半径范围
        aMap.addCircle(new CircleOptions()
                .center(latLng)
                .radius(maxRadius)
                .strokeColor(getResources().getColor(R.color.grey_778))
                .fillColor(Color.argb(50, 1, 1, 1))
                .strokeWidth(5));
        MarkerOptions markerOptions = new MarkerOptions();
        markerOptions.position(latLng);
        markerOptions.draggable(false);
        markerOptions.icon(BitmapDescriptorFactory.fromResource(R.drawable.ic_scope_near));
        aMap.addMarker(markerOptions);
    }

    /**
     * Must run after initData succeeded, because it reads mDeliveryRegion, mShopLatlng and
     * mIsScopeLegally.
     */
    private void initAction() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9604, new Class[0], Void.TYPE);
            return;
        }
        // 移动地图到商家所在位置
        moveToCurrentMap();
        // 地图加载完成事件
        aMap.setOnMapLoadedListener(new AMap.OnMapLoadedListener() {
            @Override
            public void onMapLoaded() {
                if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9591, new Class[0], Void.TYPE);
                    return;
                }
                initShopLocation();
                initActionBar();
                initScopes();
            }
        });

        // Editing, with the action bar and all map listeners, is installed only when the server
        // allows updates and every saved point lies inside maxRadius; otherwise the map has no
        // tap, long-press or drag handling.
        if (mIsScopeLegally && mDeliveryRegion.isCanUpdateDelivery) {
            mActionBar.setVisibility(View.VISIBLE);
            mTitleBar.setVisibility(View.GONE);
            mTvTips.setVisibility(View.VISIBLE);
            // 设置地图点击事件
            aMap.setOnMapClickListener(new AMap.OnMapClickListener() {
                // Taps always feed mArea, the current area; other areas are never edited.
                @Override
                public void onMapClick(final LatLng point) {
                    if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, false, 9592, new Class[]{LatLng.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, false, 9592, new Class[]{LatLng.class}, Void.TYPE);
                        return;
                    }
                    // 添加点
                    addNode(point, mArea);
                }
            });

            // A long press inside a closed zone of mArea offers to delete that zone; open zones
            // and other areas' zones are ignored.
            aMap.setOnMapLongClickListener(new AMap.OnMapLongClickListener() {
                @Override
                public void onMapLongClick(final LatLng point) {
                    if (PatchProxy.isSupport(new Object[]{point}, this, changeQuickRedirect, false, 9593, new Class[]{LatLng.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{point}, this, changeQuickRedirect, false, 9593, new Class[]{LatLng.class}, Void.TYPE);
                        return;
                    }
                    if (mArea.zoneSize() > 0) {
                        for (final Zone zone : mArea.mAreaZones) {
                            // The first closed zone whose polygon contains the point wins because
                            // of the break, so overlapping zones are not all offered.
                            if (zone.nodeSize() > 0 && zone.getNode(zone.nodeSize() - 1).area != null) {
                                List<LatLng> latLngs = ScopeEditHelper.nodes2latlngs(zone.mZoneNodes);
                                // 删除对应区域
                                if (ScopeEditHelper.isPolygonContainsPoint(latLngs, point)) {
                                    showDeletePop(zone);
                                    break;
                                }
                            }
                        }
                    }
                }
            });
            // 拖动点的监听器
            aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                // A drag runs in three steps: onMarkerDragStart flags the node owning the marker,
                // onMarkerDrag moves it and redraws its lines and polygon unchecked, and
                // onMarkerDragEnd validates the final spot and either keeps it or snaps back.
                @Override
                public void onMarkerDrag(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, 9594, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, 9594, new Class[]{Marker.class}, Void.TYPE);
                        return;
                    }
                    for (Zone zone : mArea.mAreaZones) {
                        for (Node node : zone.mZoneNodes) {
                            if (node.isModifying) {
                                // latLng follows the finger without validation, while latLngRecord
                                // keeps the last accepted position for onMarkerDragEnd to fall
                                // back on.
                                node.latLng = marker.getPosition();
                                // 刷新该点相关连线
                                refreshRelatedLine(node, zone);
                                // 刷新闭合区域
                                refreshClosedZone(zone);
                                // The break only leaves the node loop; the zone loop goes on, so
                                // the other zones are still scanned for a flagged node.
                                break;
                            }
                        }
                    }
                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, 9595, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, 9595, new Class[]{Marker.class}, Void.TYPE);
                        return;
                    }
                    for (Zone zone : mArea.mAreaZones) {
                        for (Node node : zone.mZoneNodes) {
                            if (node.isModifying) {
                                // 是否可以不闭合修改
                                boolean canModifying = true;
                                // The dropped position is checked against every area, including
                                // mArea itself; one failing check in any area rejects the move.
                                for (Area area : mAreas) {
                                    // 坐标点超过范围、点在已完成的多边形中、与当前区域折线冲突、与其他区域折线冲突
                                    if (ScopeEditHelper.isPointOutofMaxRange(marker, marker.getPosition(), mShopLatlng, maxRadius)
                                            || ScopeEditHelper.isPointInCompletedZones(area, zone, marker, marker.getPosition())
                                            || ScopeEditHelper.isLineConflictInCurrentZone(zone, mMapView, marker, marker.getPosition())
                                            || ScopeEditHelper.isLineConflictWithotherZones(area, zone, marker, mMapView, marker.getPosition())) {
                                        canModifying = false;
                                        break;
                                    }
                                }
                                // On success the new spot becomes the recorded position; on
                                // failure latLng is reset to the old record, so the next step
                                // restores the previous shape.
                                if (canModifying) {
                                    node.latLngRecord = marker.getPosition();
                                }
                                node.latLng = node.latLngRecord;
                                // 刷新点
                                refreshPoint(node);
                                // 刷新该点相关连线
                                refreshRelatedLine(node, zone);
                                // 刷新闭合区域
                                refreshClosedZone(zone);
                                // Clearing the flag matters because onMarkerDrag and
                                // onMarkerDragEnd act on any node still flagged.
                                node.isModifying = false;
                                break;
                            }
                        }
                    }
                }

                // Nodes are matched to the dragged marker by object identity, so a node whose
                // marker was recreated by refreshPoint is matched through its new marker.
                @Override
                public void onMarkerDragStart(Marker marker) {
                    if (PatchProxy.isSupport(new Object[]{marker}, this, changeQuickRedirect, false, 9596, new Class[]{Marker.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{marker}, this, changeQuickRedirect, false, 9596, new Class[]{Marker.class}, Void.TYPE);
                        return;
                    }
                    for (Zone zone : mArea.mAreaZones) {
                        for (Node node : zone.mZoneNodes) {
                            if (node.marker == marker) {
                                node.isModifying = true;
                            }
                        }
                    }
                }
            });
        } else {
            // Read-only mode: the title bar's back button finishes directly and no hint is shown.
            mTitleBar.setVisibility(View.VISIBLE);
            mActionBar.setVisibility(View.GONE);
            mTvTips.setVisibility(View.GONE);
        }
    }

    /**
     * 添加节点
     *
     * @param point
     */
    final void addNode(final LatLng point, Area area) {
        // Runs the checks in order and stops at the first failure: area zone limit, exact
        // duplicate, distance from the shop, inside any completed zone, then crossing the current
        // zone's or another area's lines; on success it adds a draggable marker, links it to the
        // previous point and calls refreshBar.
        if (PatchProxy.isSupport(new Object[]{point, area}, this, changeQuickRedirect, false, 9605, new Class[]{LatLng.class, Area.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{point, area}, this, changeQuickRedirect, false, 9605, new Class[]{LatLng.class, Area.class}, Void.TYPE);
            return;
        }
        // When the area cannot take another zone, the toast shows mArea.limitNum; the shown
        // callers pass mArea, so the message matches the check.
        if (area.canAddNodeToZone()) {
            // Points go to the area's unclosed zone. When there is none, a new zone is created and
            // appended once its first point is accepted.
            Zone curZone = area.getUnclosedZone();
            if (curZone == null) {
                curZone = new Zone();
            }
            // 判断点是否已经存在
            boolean isPointExisted = false;
            // Duplicates are exact double comparisons across all zones of the area, so a tap only
            // a tiny distance from an existing point is not treated as a duplicate.
            for (Node aNode : area.getAllNodes()) {
                if (aNode.latLng.latitude == point.latitude && aNode.latLng.longitude == point.longitude) {
                    // 该点已存在，不能添加点
                    isPointExisted = true;
                    break;
                }
            }
            // 如果当前添加点位置不存在
            if (!isPointExisted) {
                // 闭合条件 - 是否大于设置的范围
                boolean isOutofRange = ScopeEditHelper.isPointOutofMaxRange(null, point, mShopLatlng, maxRadius);

                // 是否点在已完成的多边形中
                boolean isPointInCompletedZone = false;
                if (!isOutofRange) {
                    for (Area area1 : mAreas) {
                        isPointInCompletedZone = ScopeEditHelper.isPointInCompletedZones(area1, curZone, null, point);
                        if (isPointInCompletedZone) break;
                    }
                }
                // 闭合条件 - 是否新增点与当前区域折线冲突
                boolean isLineConflictWithCurrentZone = false;
                // 闭合条件 - 是否新增点与其他区域折线冲突
                boolean isLineConflictWithotherZone = false;
                // The first point of a zone has no segment yet, so the line-conflict checks run
                // only once the zone holds at least one node.
                if (!isOutofRange && !isPointInCompletedZone && curZone.nodeSize() > 0) {
                    isLineConflictWithCurrentZone = ScopeEditHelper.isLineConflictInCurrentZone(curZone, mMapView, null, point);
                    if (!isLineConflictWithCurrentZone) {
                        for (Area area1 : mAreas) {
                            isLineConflictWithotherZone = ScopeEditHelper.isLineConflictWithotherZones(area1, curZone, null, mMapView, point);
                            if (isLineConflictWithotherZone) break;
                        }
                    }
                }
                if (!isOutofRange && !isPointInCompletedZone && !isLineConflictWithCurrentZone && !isLineConflictWithotherZone) {
                    // 添加点
                    Marker marker = addMarker(point, curZone);
                    // If addMarker returns null no node is stored, yet refreshBar below still
                    // runs.
                    if (null != marker) {
                        marker.setDraggable(true);
                        Node node = new Node();
                        node.latLng = point;
                        node.latLngRecord = point;
                        node.marker = marker;
                        // The segment from the previous last node to the new node is stored on the
                        // new node, so node k's line always leads into node k.
                        if (curZone.nodeSize() > 0) {
                            Node pNode = curZone.getNode(curZone.nodeSize() - 1);
                            // 添加线
                            addLine(pNode, node, mLineColor);
                        }
                        curZone.addNode(node);
                        // The contains check keeps an existing unclosed zone from being appended a
                        // second time; only a zone created above is added here.
                        if (!area.mAreaZones.contains(curZone)) {
                            area.addZone(curZone);
                        }
                    }
                    refreshBar();
                }
            }
        } else {
            Toast.makeText(this, "不得超过" + mArea.limitNum + "个区域", Toast.LENGTH_SHORT).show();
        }
    }

    /**
     * 添加点
     *
     * @param latLng
     * @return
     */
    private Marker addMarker(LatLng latLng, Zone zone) {
        // Builds a marker icon from the item_store_scope_icon layout with the current area's pin
        // drawable; the caller makes it draggable.
        if (PatchProxy.isSupport(new Object[]{latLng, zone}, this, changeQuickRedirect, false, 9606, new Class[]{LatLng.class, Zone.class}, Marker.class)) {
            return (Marker) PatchProxy.accessDispatch(new Object[]{latLng, zone}, this, changeQuickRedirect, false, 9606, new Class[]{LatLng.class, Zone.class}, Marker.class);
        }
        View markerView = getLayoutInflater().inflate(R.layout.item_store_scope_icon, null);
        markerView.findViewById(R.id.image).setBackgroundResource(mPinResource);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(markerView))
                //点标记坐标设置
                .position(latLng);
        return aMap.addMarker(markerOptions);
    }

    /**
     * 添加线
     *
     * @param fNode 开始节点
     * @param tNode 结束节点
     */
    private void addLine(Node fNode, Node tNode, int color) {
        // Draws a 5-pixel segment from fNode to tNode and stores it on tNode, which therefore owns
        // the line for later removal in revoke, clear, delete and drag refreshes.
        if (PatchProxy.isSupport(new Object[]{fNode, tNode, color}, this, changeQuickRedirect, false, 9607, new Class[]{Node.class, Node.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{fNode, tNode, color}, this, changeQuickRedirect, false, 9607, new Class[]{Node.class, Node.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        if (fNode == null || tNode == null) return;
        PolylineOptions polylineOptions = new PolylineOptions().color(color).width(5)
                .add(fNode.latLng).add(tNode.latLng);
        tNode.line = aMap.addPolyline(polylineOptions);
        tNode.polylineOptions = polylineOptions;
    }

    /**
     * 添加闭合线
     *
     * @param latLngs
     */
    private void addClosedLine(List<LatLng> latLngs) {
        // Draws one segment per edge, wrapping the last point back to the first; for points A, B,
        // C it draws A–B, B–C and C–A in the current line colour.
        if (PatchProxy.isSupport(new Object[]{latLngs}, this, changeQuickRedirect, false, 9608, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{latLngs}, this, changeQuickRedirect, false, 9608, new Class[]{List.class}, Void.TYPE);
            return;
        }
        // An empty or null list draws nothing.
        if (Util.isEmpty(latLngs)) return;
        List<LatLng> list = new ArrayList<>(2);
        for (int i = 0; i < latLngs.size(); i++) {
            list.clear();
            list.add(latLngs.get(i));
            if (i == latLngs.size() - 1) {
                list.add(latLngs.get(0));
            } else {
                list.add(latLngs.get(i + 1));
            }
            PolylineOptions polylineOptions = new PolylineOptions().color(mLineColor).width(mLineWidth)
                    .addAll(list);
            aMap.addPolyline(polylineOptions);
        }
    }

    /**
     * 刷新点
     */
    final void refreshPoint(Node aNode) {
        // Replaces the node's marker with a fresh draggable one at latLngRecord, the last accepted
        // position, instead of at latLng.
        if (PatchProxy.isSupport(new Object[]{aNode}, this, changeQuickRedirect, false, 9609, new Class[]{Node.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aNode}, this, changeQuickRedirect, false, 9609, new Class[]{Node.class}, Void.TYPE);
            return;
        }
        aNode.marker.remove();
        View markerView = getLayoutInflater().inflate(R.layout.item_store_scope_icon, null);
        markerView.findViewById(R.id.image).setBackgroundResource(mPinResource);
        MarkerOptions markerOptions = new MarkerOptions()
                .icon(BitmapDescriptorFactory.fromView(markerView))
                //点标记坐标设置
                .position(aNode.latLngRecord);
        aNode.marker = aMap.addMarker(markerOptions);
        aNode.marker.setDraggable(true);
    }

    /**
     * 刷新该点相关连线
     */
    final void refreshRelatedLine(Node aNode, Zone zone) {
        if (PatchProxy.isSupport(new Object[]{aNode, zone}, this, changeQuickRedirect, false, 9610, new Class[]{Node.class, Zone.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{aNode, zone}, this, changeQuickRedirect, false, 9610, new Class[]{Node.class, Zone.class}, Void.TYPE);
            return;
        }
        // Indices keep 0, -1 and 1 when aNode is not in the zone; when it is, the loop sets its
        // index and its neighbours' indices.
        int curNodeIndex = 0;
        int preNodeIndex = 0;
        int nextNodeIndex = 0;
        for (int k = 0; k < zone.nodeSize(); k++) {
            if (aNode == zone.getNode(k)) {
                curNodeIndex = k;
                preNodeIndex = curNodeIndex - 1;
                nextNodeIndex = curNodeIndex + 1;
            }
        }

        Node preANode = null;
        // Example for a closed four-node zone: dragging node 0 gives preNodeIndex -1, so its
        // predecessor wraps to node 3; dragging node 3 gives nextNodeIndex 4, so its successor
        // wraps to node 0. In an open zone the ends have no wrap neighbour.
        if (preNodeIndex != -1) {
            preANode = zone.getNode(preNodeIndex);
        } else if (zone.getNode(zone.nodeSize() - 1).area != null) {
            preANode = zone.getNode(zone.nodeSize() - 1);
        }
        Node nextANode = null;
        if (nextNodeIndex < zone.nodeSize()) {
            nextANode = zone.getNode(nextNodeIndex);
        } else if (zone.getNode(zone.nodeSize() - 1).area != null) {
            nextANode = zone.getNode(0);
        }

        // aNode's own line is the incoming edge from its predecessor, so it is removed and redrawn
        // between the predecessor and the moved point.
        if (null != preANode) {
            aNode.line.remove();
            List<LatLng> list = new ArrayList<>();
            list.add(preANode.latLng);
            list.add(aNode.latLng);
            PolylineOptions polylineOptions = new PolylineOptions().color(mLineColor).width(mLineWidth).addAll(list);
            aNode.line = aMap.addPolyline(polylineOptions);
            aNode.polylineOptions = polylineOptions;
        }
        // The outgoing edge belongs to the next node, so that node's line is replaced instead.
        if (null != nextANode) {
            nextANode.line.remove();
            List<LatLng> list = new ArrayList<>();
            list.add(aNode.latLng);
            list.add(nextANode.latLng);
            PolylineOptions polylineOptions = new PolylineOptions().color(mLineColor).width(mLineWidth).addAll(list);
            nextANode.line = aMap.addPolyline(polylineOptions);
            nextANode.polylineOptions = polylineOptions;
        }
    }

    /**
     * 刷新闭合区域
     *
     * @param zone
     */
    final void refreshClosedZone(Zone zone) {
        // Redraws the fill of a zone after one of its points moved, so the polygon follows the
        // dragged marker.
        if (PatchProxy.isSupport(new Object[]{zone}, this, changeQuickRedirect, false, 9611, new Class[]{Zone.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zone}, this, changeQuickRedirect, false, 9611, new Class[]{Zone.class}, Void.TYPE);
            return;
        }
        if (null == zone) return;
        // A zone that cannot take more nodes is treated as closed here, and its polygon lives on
        // the last node's area field.
        boolean canAdd = zone.canAddNode();
        if (!canAdd) {
            // 闭合区域
            zone.getNode(zone.nodeSize() - 1).area.remove();
            List<LatLng> latLngs = ScopeEditHelper.nodes2latlngs(zone.mZoneNodes);
            zone.getNode(zone.nodeSize() - 1).area = drawZone(latLngs, mAreaColor);
        }
    }

    /**
     * 绘制闭区域
     *
     * @param latLngs
     * @param color
     * @return
     */
    private Polygon drawZone(List<LatLng> latLngs, int color) {
        // Returns null for fewer than three points; since a null polygon on the last node marks a
        // zone as open, a zone handed fewer than three points stays open.
        if (PatchProxy.isSupport(new Object[]{latLngs, color}, this, changeQuickRedirect, false, 9612, new Class[]{List.class, Integer.TYPE}, Polygon.class)) {
            return (Polygon) PatchProxy.accessDispatch(new Object[]{latLngs, color}, this, changeQuickRedirect, false, 9612, new Class[]{List.class, Integer.TYPE}, Polygon.class);
        }
        Polygon polygon = null;
        if (!Util.isEmpty(latLngs) && latLngs.size() > 2) {
            PolygonOptions overlayOptions = new PolygonOptions().addAll(latLngs).fillColor(color);
            polygon = aMap.addPolygon(overlayOptions);
        }
        return polygon;
    }

    /**
     * Opens a one-item popup for a closed zone of mArea; choosing the item removes every marker,
     * line and polygon of the zone from the map before dropping the zone from mArea.
     */
    public void showDeletePop(final Zone zone) {
        if (PatchProxy.isSupport(new Object[]{zone}, this, changeQuickRedirect, false, 9613, new Class[]{Zone.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zone}, this, changeQuickRedirect, false, 9613, new Class[]{Zone.class}, Void.TYPE);
            return;
        }
        final SingleSelectPopWindow window = new SingleSelectPopWindow(this, getWindow().getDecorView());
        // Any item click deletes the zone; the item's position is not looked at.
        window.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9597, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 9597, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
                    return;
                }
                // 清空该区域点
                for (Node node : zone.mZoneNodes) {
                    // Only closed zones reach this popup, so every node has a line: node 0 carries
                    // the closing edge added by closePoints.
                    node.latLng = null;
                    node.latLngRecord = null;
                    node.line.remove();
                    node.line = null;
                    node.polylineOptions = null;
                    node.marker.remove();
                    node.marker = null;
                    if (null != node.area) {
                        node.area.remove();
                        node.area = null;
                    }
                }
                // 从区域列表中移除本区域
                mArea.removeZone(zone);
                refreshBar();
                window.dismiss();
            }
        });
        window.setStrArray(new String[]{"删除"});
        window.show();
    }

    /**
     * Disables all four actions until refreshBar turns them back on; it runs before initScopes, so
     * the replayed points re-enable whatever applies.
     */
    final void initActionBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9614, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9614, new Class[0], Void.TYPE);
            return;
        }
        mTvRevoke.setEnabled(false);
        mTvClear.setEnabled(false);
        mTvClose.setEnabled(false);
        mTvSave.setEnabled(false);
        String textTips;
        // The kilometre figure uses integer division, e.g. 7000 gives 7 and 7500 also gives 7;
        // initAction hid mTvTips for this read-only case, so the tip is made visible again here.
        if (mDeliveryRegion.isCanUpdateDelivery && !mIsScopeLegally) {
            // 某些点超过范围
            textTips = "您有配送距离超过" + (maxRadius / 1000) + "公里，暂无法新增或修改，请到电脑版星选掌柜操作。";
            mTvTips.setBackgroundColor(getResources().getColor(R.color.orange_CD));
            mTvTips.setText(textTips);
            mTvTips.setVisibility(View.VISIBLE);
        }
    }

    /**
     * The current area is drawn before the others, and its replay checks points against the other
     * areas' zones before initOtherScopes draws them.
     */
    final void initScopes() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9615, new Class[0], Void.TYPE);
            return;
        }
        // 给地图添加点线
        initCurrentScope();
        initOtherScopes();

        // 移动地图到当前位置
        updateCurrentLoc(mShopLatlng);
    }

    private void initCurrentScope() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9616, new Class[0], Void.TYPE);
            return;
        }
        // In edit mode the saved rings are rebuilt as real nodes with markers, so the user can
        // drag, undo or delete them like newly tapped points.
        if (mDeliveryRegion.isCanUpdateDelivery && mIsScopeLegally) {
            if (!Util.isEmpty(mCurScopeLocations)) {
                for (List<LatLng> list : mCurScopeLocations) {
                    for (LatLng latLng : list) {
                        // 添加点
                        addNode(latLng, mArea);
                    }
                    // Saved points are replayed through addNode so they pass the same checks as
                    // taps, and a rejected point is dropped; a ring with every point rejected
                    // leaves no zone. Each ring is closed as soon as it can be, before the next
                    // ring starts a new zone.
                    Zone ring = mArea.getUnclosedZone();
                    if (ring != null && ring.canClose()) closePoints();
                }
            }
        } else {
            // In read-only mode the current rings are drawn only as a fill and an outline, without
            // markers or nodes, so nothing can be picked or dragged.
            if (!Util.isEmpty(mCurScopeLocations)) {
                for (List<LatLng> list : mCurScopeLocations) {
                    // 绘制闭区域
                    drawZone(list, mAreaColor);
                    // 添加闭合线
                    addClosedLine(list);
                }
            }
        }
    }

    /**
     * 画其他scope
     */
    private void initOtherScopes() {
        // Draws every non-current area as a filled polygon in its own index colour; its nodes have
        // no markers or map lines, and the polygon is stored on the last node so these zones count
        // as closed.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9617, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9617, new Class[0], Void.TYPE);
            return;
        }
        for (int i = 0; i < mAreas.size(); i++) {
            Area area = mAreas.get(i);
            // The current area is skipped, whether it was drawn by initCurrentScope or not; an
            // Area with a null id is skipped too.
            if (area.mAreaId != null && !area.mAreaId.equals(mCurrentAreaId)) {
                for (Zone zone : area.mAreaZones) {
                    List<LatLng> latLngs = new ArrayList<>();
                    for (int j = 0; j < zone.nodeSize(); j++) {
                        Node curNode = zone.getNode(j);
                        // The previous node wraps to the last one for j == 0, as in initData.
                        Node preNode = j == 0 ? zone.getNode(zone.nodeSize() - 1) : zone.getNode(j - 1);
                        latLngs.add(curNode.latLng);
                        List<LatLng> list = new ArrayList<>();
                        list.add(preNode.latLng);
                        list.add(curNode.latLng);
                        // These PolylineOptions are kept on the node but not added to the map;
                        // only the polygon is drawn.
                        PolylineOptions polylineOptions = new PolylineOptions().addAll(list);
                        curNode.polylineOptions = polylineOptions;
                    }
                    // The fill colour uses the same shift arithmetic as mAreaColor, with index i
                    // from mAreas, which matches the distribution index because initData adds one
                    // Area per distribution.
                    zone.getNode(zone.nodeSize() - 1).area = drawZone(latLngs, (getMyColor(i) << 8 >> 8) + 0x66000000);
                }
            }
        }
    }

    final void initShopLocation() {
    }

    final void clearPoints() {
        // Removes every marker, line and polygon of mArea from the map and then empties the area;
        // other areas are untouched.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9618, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9618, new Class[0], Void.TYPE);
            return;
        }
        // Null checks are needed because a first node has no line and open zones have no polygon.
        for (Node node : mArea.getAllNodes()) {
            if (node.line != null) {
                node.line.remove();
                node.polylineOptions = null;
            }
            if (node.marker != null) {
                node.marker.remove();
            }
            if (null != node.area) {
                node.area.remove();
            }
        }
        mArea.clear(); // 清空
        refreshBar();
    }

    final void closePoints() {
        // Tries to close mArea's unclosed zone: it checks the last point against the zone's own
        // lines, refuses if the closed shape would contain an existing closed zone, and refuses if
        // the closing segment would cross the zone's other edges; on success it draws the closing
        // line and the fill.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9619, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9619, new Class[0], Void.TYPE);
            return;
        }
        Zone curZone = mArea.getUnclosedZone();
        // canClose decides whether the zone has enough points; when it says no, nothing changes
        // and no message is shown.
        if (!curZone.canClose()) {
            return;
        }
        final Node nodeEnd = curZone.getNode(curZone.nodeSize() - 1);
        final Node nodeStart = curZone.getNode(0);

//        闭合条件 - 是否新增点与当前区域折线冲突
        boolean canClose = !ScopeEditHelper.isLineConflictInCurrentZone(curZone, mMapView, nodeEnd.marker, nodeEnd.marker.getPosition());
        // When the last point conflicts with the zone's own lines the method returns without a
        // message.
        if (canClose) {
//        闭合条件 - 是否包含已有区域
            List<List<Node>> otherzones = new ArrayList<>();
            // The containment check uses closed zones of all areas, mArea's own already closed
            // zones included.
            for (Area area : mAreas) {
                for (Zone zone : area.mAreaZones) {
                    if (zone.nodeSize() > 0 && zone.mZoneNodes.get(zone.nodeSize() - 1).area != null) {
                        otherzones.add(zone.mZoneNodes);
                    }
                }
            }
            List<Node> currentZones = new ArrayList<>();
            for (Node node : curZone.mZoneNodes) {
                currentZones.add(node);
            }
            boolean isCurzoneContainsOtherzone = ScopeEditHelper.isCurzoneContainsOtherzone(otherzones, currentZones);
            // A containing shape is refused with a long toast, and the zone stays open.
            if (isCurzoneContainsOtherzone) {
                Toast.makeText(this, getResources().getString(R.string.scope_closezone_contain_containszone_prompt), Toast.LENGTH_LONG).show();
                return;
            }
//         闭合条件 - 是否与其他区域折线冲突
            boolean isclosedNodeConflictWithotherlines;
            List<Node> closedNodesForcheckLineInterter = new ArrayList<>();
            // Nodes 0, 1 and the last are left out because their edges meet the closing segment at
            // its ends; for a five-node zone only nodes 2 and 3 are passed, while edges 0–1 and
            // 3–4 touch the closing segment 4–0.
            for (int i = 0; i < curZone.nodeSize(); i++) {
                if (i == 0 || i == 1 || i == curZone.nodeSize() - 1) continue;
                closedNodesForcheckLineInterter.add(curZone.getNode(i));
            }
            // The crossing test works on screen pixels from the map projection, so its result
            // depends on the current zoom and camera position.
            isclosedNodeConflictWithotherlines = ScopeEditHelper.isLineConflictWithOtherline(mMapView,
                    mMapView.getMap().getProjection().toScreenLocation(nodeStart.latLng),
                    mMapView.getMap().getProjection().toScreenLocation(nodeEnd.latLng), closedNodesForcheckLineInterter, false);
            // addLine stores the closing edge on nodeStart, and drawZone puts the fill on the last
            // node, which is the mark of a closed zone elsewhere.
            if (!isclosedNodeConflictWithotherlines) {
                addLine(nodeEnd, nodeStart, mLineColor);
                Zone zone = curZone;
                zone.getNode(zone.nodeSize() - 1).area = drawZone(ScopeEditHelper.nodes2latlngs(zone.mZoneNodes), mAreaColor);
                refreshBar();
            } else {
                Toast.makeText(this, getResources().getString(R.string.scope_edge_interter_prompt), Toast.LENGTH_LONG).show();
            }
        }
    }

    /**
     * 撤销上一个点，updateLine
     */
    final void revokePoint() {
        // Undoes on the last zone in mAreaZones: a closed zone loses its fill, its closing edge
        // and its last point in one step; an open zone loses only its last point.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9620, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9620, new Class[0], Void.TYPE);
            return;
        }
        // With no zones there is nothing to undo.
        if (mArea.zoneSize() == 0) return;
        // The last zone in the list is used even if it is closed, which is how undo reopens a
        // finished zone.
        Zone curZone = mArea.mAreaZones.get(mArea.zoneSize() - 1); // 当前生成中的区域
        Node node = curZone.getNode(curZone.nodeSize() - 1);

        // Node 0 owns the closing edge, so reopening removes both the polygon on the last node and
        // node 0's line.
        if (node.area != null) {
            node.area.remove();
            node.area = null;

            node = curZone.getNode(0);
            node.line.remove();
            node.line = null;
            node.polylineOptions = null;
        }

        // The first node of a zone has no line, so only its marker is removed.
        node = curZone.getNode(curZone.nodeSize() - 1);
        node.marker.remove();
        if (node.line != null) {
            node.line.remove();
            node.line = null;
            node.polylineOptions = null;
            node.latLng = null;
        }

        curZone.removeLastNode();
        // A zone emptied by undo is removed, so refreshBar counts only zones with points.
        if (curZone.nodeSize() == 0) {
            mArea.mAreaZones.remove(curZone);
        }
        refreshBar();
    }

    final void updateCurrentLoc(LatLng latLng) {
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onDestroy() {
        // Disables location tracking and destroys the map view before the activity itself is torn
        // down.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9621, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9621, new Class[0], Void.TYPE);
            return;
        }
        aMap.setMyLocationEnabled(false);
        mMapView.onDestroy();
        super.onDestroy();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onResume() {
        // The map view's resume and pause follow the activity's.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9622, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9622, new Class[0], Void.TYPE);
            return;
        }
        super.onResume();
        mMapView.onResume();
    }

    /**
     * 方法必须重写
     */
    @Override
    public void onPause() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9623, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9623, new Class[0], Void.TYPE);
            return;
        }
        super.onPause();
        mMapView.onPause();
    }

    private int getMyColor(int index) {
        // Maps a distribution index to a line colour; only indices 0 to 4 are listed and others
        // return 0, which gives a fully transparent line and a 0x66000000 fill.
        if (PatchProxy.isSupport(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9624, new Class[]{Integer.TYPE}, Integer.TYPE)) {
            return ((Integer) PatchProxy.accessDispatch(new Object[]{new Integer(index)}, this, changeQuickRedirect, false, 9624, new Class[]{Integer.TYPE}, Integer.TYPE)).intValue();
        }
        int color = 0;
        switch (index) {
            case 0:
                color = getResources().getColor(R.color.purple_b5);
                break;
            case 1:
                color = getResources().getColor(R.color.green_48);
                break;
            case 2:
                color = getResources().getColor(R.color.orange_95);
                break;
            case 3:
                color = getResources().getColor(R.color.yellow_b8);
                break;
            case 4:
                color = getResources().getColor(R.color.red_79);
                break;
        }
        return color;
    }

    /**
     * Maps a distribution index to a marker pin drawable; indices outside 0 to 4 return 0, as in
     * getMyColor.
     */
    private int getPinResource(int index) {
        int pinResource = 0;
        switch (index) {
            case 0:
                pinResource = R.drawable.scope_pin_orange;
                break;
            case 1:
                pinResource = R.drawable.scope_pin_red;
                break;
            case 2:
                pinResource = R.drawable.scope_pin_purple;
                break;
            case 3:
                pinResource = R.drawable.scope_pin_green;
                break;
            case 4:
                pinResource = R.drawable.scope_pin_blue;
                break;
        }
        return pinResource;
    }

    final void refreshBar() {
        // Recomputes button states and the hint from mArea alone, so it must run after each change
        // to mArea's zones or nodes.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9625, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9625, new Class[0], Void.TYPE);
            return;
        }
        // Revoke and clear need at least one zone, open or closed.
        if (mArea.zoneSize() > 0) {
            mTvRevoke.setEnabled(true);
        } else {
            mTvRevoke.setEnabled(false);
        }
        if (mArea.zoneSize() > 0) {
            mTvClear.setEnabled(true);
        } else {
            mTvClear.setEnabled(false);
        }
        // Three points are counted across all zones of the area, so whether the open zone itself
        // can close is left to canClose.
        List<Node> allnodes = mArea.getAllNodes();
        if (allnodes != null && allnodes.size() >= 3) {
            Zone unClosenZone = mArea.getUnclosedZone();
            if (unClosenZone != null && unClosenZone.canClose()) {
                mTvClose.setEnabled(true);
                mTvTips.setText(getResources().getText(R.string.scope_edit_action_ready_to_close));
            } else {
                mTvClose.setEnabled(false);
                mTvTips.setText(getResources().getText(R.string.scope_edit_action_must_not_edge_conflict));
            }
        } else {
            mTvClose.setEnabled(false);
            mTvTips.setText(getResources().getText(R.string.scope_edit_action_zone_uncompleted));
        }

        // Save needs every zone closed; one open zone disables it, e.g. two closed zones plus a
        // one-point zone.
        if (mArea.zoneSize() > 0) {
            boolean canSavePre = true;
            for (Zone zone : mArea.mAreaZones) {
                if (zone.nodeSize() > 0 && zone.getNode(zone.nodeSize() - 1).area != null) {
                    continue;
                } else {
                    canSavePre = false;
                    break;
                }
            }
            if (canSavePre) {
                mTvSave.setEnabled(true);
            } else {
                mTvSave.setEnabled(false);
            }
        } else {
            mTvSave.setEnabled(false);
        }
    }

    @Override
    public void onBackPressed() {
        // Read-only screens and screens that failed to load leave directly; edit mode asks first.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9626, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9626, new Class[0], Void.TYPE);
            return;
        }
        if (mDeliveryRegion == null || !mIsScopeLegally || !mDeliveryRegion.isCanUpdateDelivery) {
            super.onBackPressed();
            return;
        }
        showBackDialog();
    }

    final void showBackDialog() {
        // Confirmation dialog: OK dismisses it and finishes without setting a result, so unsaved
        // edits are dropped; Cancel only dismisses it.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9627, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9627, new Class[0], Void.TYPE);
            return;
        }
        final ComDialog dialog = new ComDialog(ScopeDrawActivity.this);
        dialog.setTitleText("确认返回？");
        dialog.getContentView().setText("返回后，您所做的修改不会被保存");
        dialog.setOkClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 9599, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 9599, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
                finish();
            }
        });
        dialog.setCancelClickListener(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int which) {
                if (PatchProxy.isSupport(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 9600, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{dialogInterface, new Integer(which)}, this, changeQuickRedirect, false, 9600, new Class[]{DialogInterface.class, Integer.TYPE}, Void.TYPE);
                    return;
                }
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
