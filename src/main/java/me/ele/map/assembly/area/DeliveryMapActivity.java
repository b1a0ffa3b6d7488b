/*
 * Lets a user draw a delivery area around a restaurant on an AMap map, either by tapping corner
 * points that form a polygon or by choosing a radius that is turned into a 24-point polygon around
 * the restaurant. The presenter owns the point list and the open or closed state; this activity
 * turns taps, drags and button clicks into presenter calls, then rebuilds markers and the polygon
 * from the presenter's list through refreshMarker and drawPolygonMap. While
 * presenter.enableModify() is true the area is open: map taps add points and saving is refused.
 * Once closed, markers can be dragged and an info window inserts helper points. The presenter
 * reports progress back through onChange and onClosure, and saving hands off to the presenter
 * before finishing.
 */
package me.ele.map.assembly.area;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.CustomMapStyleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.baidu.lbs.xinlingshou.R;
import com.valravel.ebai.data.SharedPrefManager;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import me.ele.kiwimobile.components.dialog.impl.KiwiAlertDialogFragment;
import me.ele.map.assembly.MapExtensionInstance;
import me.ele.map.assembly.area.bean.DeliveryLocation;
import me.ele.map.assembly.area.bean.MonitorEvent;
import me.ele.map.assembly.base.BaseDataBindingActivity;
import me.ele.map.assembly.databinding.BrowserDeliveryMapActivityLayoutBinding;
import me.ele.map.assembly.databinding.EditReferenceRangeDialogLayoutBinding;
import me.ele.map.assembly.dialog.DrawTipsDialog;
import me.ele.map.assembly.dialog.SwitchTabDialog;
import me.ele.map.assembly.utils.CollectionsUtils;
import me.ele.map.assembly.utils.OnlyOneEditText;
import me.ele.map.assembly.utils.ToastUtil;

/**
 * Registers itself as the map's info window adapter, map click listener and marker drag listener,
 * and as the presenter's step listener, so every map and drawing event comes back to the methods
 * below.
 */
public class DeliveryMapActivity extends BaseDataBindingActivity<DeliveryMapPresenter,
    BrowserDeliveryMapActivityLayoutBinding> implements AMap.InfoWindowAdapter,
    AMap.OnMapClickListener,
    AMap.OnMarkerDragListener, DeliveryMapPresenter.OnStepChangeListener {

    /**
     * With pointCount times angle equal to 360, dragCircle places points at 0, 15, 30 up to 345
     * degrees, spaced evenly round the full circle.
     */
    private final int pointCount               = 24;
    private final double angle                 = 15d;
    /**
     * Used in dragCircle as a circumference in km that is scaled by the cosine of the latitude to
     * turn km of radius into degrees of longitude.
     */
    private final double perimeter             = 40076d;

    /**
     * Values of drawType; it starts as DRAW_POLYGON and is switched by showCircleDraw and
     * showPolygonDraw, which changes the prompt text and how marker drags are handled.
     */
    private static final int DRAW_CIRCLE       = 0;
    private static final int DRAW_POLYGON      = 1;

    private AMap aMap;
    private Context mContext;
    /**
     * markClickOnClosure compares this marker's position with a newly clicked one to decide
     * whether to hide the current window or to open a new one.
     */
    private Marker popMarker;   //当前弹窗所在锚点
    /**
     * Both helper markers are created from presenter.getDebugLatLng around the pop marker and
     * become real area points when addTwoConvenientPoint hands them to the presenter.
     */
    private Marker oneDebugPromptMarker;  //辅助点
    private Marker twoDebugPromptMarker;  //辅助点
    /**
     * The red reference-range circle drawn by drawDistanceMapCicle, not the circular delivery
     * area, which is drawn as a polygon.
     */
    private Circle circle;   //圆形
    private Polygon polygon; //多边形
    private View popView;
    private int drawType = DRAW_POLYGON;
    /**
     * Holds the area markers that refreshMarker builds from the presenter's point list, so the
     * next refresh can remove them.
     */
    private final List<Marker> areaMarkers = new ArrayList<>();  //区域锚点
    private Marker restaurantMarker;  //餐厅锚点
    /**
     * Set only when the presenter is creating a new area; it lets the first circle tab click draw
     * at once, without the switch dialog, and is cleared once that delayed draw has run.
     */
    private boolean mIsCreate = false;      // 是否是第一次切换tab

    @Override
    public int getLayoutRes() {
        return R.layout.browser_delivery_map_activity_layout;
    }

    /**
     * The MapView must receive onCreate before getMap is called, and the presenter listener is set
     * before initView and initMap so presenter callbacks fired during setup reach this activity.
     */
    @Override
    public void viewCreated(Bundle savedInstanceState) {
        mContext = this;
        initTitle(presenter.getBreadcrumb());
        dataBinding.map.onCreate(savedInstanceState);
        aMap = dataBinding.map.getMap();
        presenter.setListener(this);
        initView();
        initMap();
        MapExtensionInstance.onMonitor(MonitorEvent.DELIVERY_MAP_PAGE_ONCREATE, this);
        setClickListener();
        setChecked();
    }

    /**
     * The click is posted so it runs on a later pass of the message loop, after setClickListener
     * has attached the circle tab listener that callOnClick triggers.
     */
    private void setChecked() {
        if (presenter.isCreate()){
            mIsCreate = true;
            // 默认选中圆形标签
            dataBinding.tvTabCircle.post(new Runnable() {
                @Override
                public void run() {
                    dataBinding.tvTabCircle.callOnClick();
                }
            });
        }
    }

    /**
     * 设置标题
     */
    private void initTitle(String breadcrumb) {
        dataBinding.tvMapTitle.setText(breadcrumb);
    }

    /**
     * 设置点击监听
     */
    private void setClickListener() {
        //返回键
        dataBinding.tvMapBack.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showConfirmLeaveDialog(new View.OnClickListener() {
                    @Override public void onClick(View view) {
                        MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_FINISH, DeliveryMapActivity.this);
                        DeliveryMapActivity.this.finish();
                    }
                });

            }
        });
        //保存
        dataBinding.tvMapSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Saving is allowed only once the area is closed, that is when enableModify() is
                // false; an open polygon gets a toast instead.
                if (!presenter.enableModify()) { //禁止修改处于关闭或保存在状态
                    MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_SAVE, DeliveryMapActivity.this);
                    saveDeliveryArea();
                } else {
                    ToastUtil.showToast(mContext, "当前配送区域未闭合，点击初始点完成闭合后方可保存", false);
                }

            }
        });
        // 输入半径
        dataBinding.etCircleRadius.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            // Accepts a radius in km between 0.01 and 99 inclusive; text that does not parse as a
            // double, or lies out of range, only shows a toast. Returning false in every case
            // leaves the editor action unconsumed.
            @Override
            public boolean onEditorAction(final TextView v, int actionId,
                final KeyEvent event) {
                double value;
                try {
                    value = Double.parseDouble(v.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast(mContext,
                        "请输入正确半径数", false);
                    return false;
                }
                if (value < 0.01) {
                    ToastUtil.showToast(mContext,
                        "半径不能小于0.01km", false);
                    return false;
                }
                if (value > 99.0) {
                    ToastUtil.showToast(mContext,
                        "半径不能大于99km", false);
                    return false;
                }
                dragCircle(value);

                return false;
            }
        });

        dataBinding.tvTabCircle.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_CIRCULAR_EDIT_DELIVERY, DeliveryMapActivity.this);
                // Both flags must be true for the direct draw, so only the first automatic click
                // on a new area skips the confirmation dialog; later clicks go through
                // showSwitchTabDialog.
                if (mIsCreate && presenter.isCreate()) {
                    // 需要直接渲染园形的配送区域
                    showCircleDraw();
                } else {
                    // 选择园形对就的dialog
                    showSwitchTabDialog(true);
                }

            }
        });
        //切换多边形
        dataBinding.tvTabMultilateral.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_POLYGON_EDIT_DELIVERY, DeliveryMapActivity.this);
                showSwitchTabDialog(false);

            }
        });

        // Empty or unparsable text counts as 0, so a press gives a radius of 1. For example, 98.5
        // becomes 99.5, which is over 99, so the plus button is shown as disabled and the radius
        // stays as it was. Otherwise the minus button is re-enabled and the circle is redrawn.
        dataBinding.ivCountUp.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double nowDistance = 0d;
                try {
                    nowDistance = Double.parseDouble(dataBinding.etCircleRadius.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("dev ivCountUp", "当前的数字" + nowDistance);
                double distance = nowDistance + 1d;

                if (distance > 99.0) {
                    ToastUtil.showToast(mContext,
                            "半径不能大于99km", false);
                    dataBinding.ivIconJiahao.setImageDrawable(mContext.getDrawable(R.drawable.mapassemble_jiahao_unable));
                    dataBinding.ivCountUp.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_4_65e5e6e7));
                    return;
                }
                dataBinding.ivIconJianhao.setImageDrawable(mContext.getDrawable(R.drawable.mapassemble_jianhao));
                dataBinding.ivCountDown.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_4_e5e6e7));

                dataBinding.etCircleRadius.setText(String.valueOf(distance));
                Log.e("dev ivCountUp", "加后的数字" + distance);

                dragCircle(distance);

            }
        });

        // The button icons reflect whether one more step would still reach 0.01, while the radius
        // check below uses the new value. For example, 2.0 becomes 1.0; because 1.0 - 1 = 0 is
        // below 0.01, the minus button looks disabled, yet the radius is still set to 1.0. A
        // further press gives 0.0 and only shows the toast.
        dataBinding.ivCountDown.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                double nowDistance = 0d;
                try {
                    nowDistance = Double.parseDouble(dataBinding.etCircleRadius.getText().toString());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Log.e("dev ivCountDown", "当前的数字" + nowDistance);

                double distance = nowDistance - 1d;
                if (distance-1d < 0.01) {
                    dataBinding.ivIconJianhao.setImageDrawable(mContext.getDrawable(R.drawable.mapassemble_jianhao_unable));
                    dataBinding.ivCountDown.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_4_65e5e6e7));
                }else{
                    dataBinding.ivCountUp.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_4_e5e6e7));
                    dataBinding.ivIconJiahao.setImageDrawable(mContext.getDrawable(R.drawable.mapassemble_jiahao));
                }


                if (distance < 0.01) {
                    ToastUtil.showToast(mContext, "半径不能小于0.01km", false);
                    return;
                }

                dataBinding.etCircleRadius.setText(String.valueOf(distance));
                Log.e("dev ivCountDown", "减掉的数字" + distance);

                dragCircle(distance);
            }
        });

        dataBinding.tvOperateRange.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                showReferenceRangeDialog();
            }
        });

        // Passing true makes updateMapLatLng ignore the null point and ask the presenter to remove
        // the last step.
        dataBinding.resetOperate.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_BACK_STEP, DeliveryMapActivity.this);
                updateMapLatLng(null, true);
            }
        });
    }

    /**
     * Empties the presenter's point list first, because refreshMarker and drawPolygonMap read that
     * list; the result is only the restaurant marker and an empty polygon. refreshMarker leaves
     * popMarker null, so markClickOnClosure opens no window. The prompt is reset with -1 so it is
     * chosen from the open or closed state.
     */
    private void clearScreenAndRefreshUi() {
        ((DeliveryMapPresenter)presenter).refreshMarkerList(new ArrayList<DeliveryLocation>());
        presenter.refreshMapData();
        presenter.removeLine();
        presenter.refreshModifyStatus();
        presenter.cleanFirstLatLng();
        refreshMarker();
        drawPolygonMap();
        markClickOnClosure(popMarker);
        updateEnableResetOperate();
        updateMapOperatePrompt(-1);
        drawDistanceMapCicle();
    }

    /**
     * true styles the circle tab as selected and the polygon tab as unselected; false does the
     * opposite.
     */
    private void setTvTabCircleButton(boolean enable) {
        if (enable) {
            dataBinding.tvTabCircle.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_6_ffffff));
            dataBinding.tvTabCircle.setTextColor(Color.parseColor("#0a7ff5"));
            dataBinding.tvTabCircle.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


            dataBinding.tvTabMultilateral.setBackground(null);
            dataBinding.tvTabMultilateral.setTextColor(Color.parseColor("#a8000000"));
            dataBinding.tvTabMultilateral.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));

        } else {
            dataBinding.tvTabMultilateral.setBackground(mContext.getDrawable(R.drawable.mapassemble_corner_6_ffffff));
            dataBinding.tvTabMultilateral.setTextColor(Color.parseColor("#0a7ff5"));
            dataBinding.tvTabMultilateral.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));


            dataBinding.tvTabCircle.setBackground(null);
            dataBinding.tvTabCircle.setTextColor(Color.parseColor("#a8000000"));
            dataBinding.tvTabCircle.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
        }
    }

    /**
     * 初始化布局
     */
    private void initView() {

        showFirstDrawTipsDialog();



        // Restricts the radius field to decimal numbers, matching the Double.parseDouble calls
        // that read it.
        dataBinding.etCircleRadius.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);

        dataBinding.etCircleRadius.addTextChangedListener(new OnlyOneEditText(dataBinding.etCircleRadius).setInputNum(2));
    }


    /**
     * Returns true for every menu item, so no selection reaches the default handling; only the
     * home item opens the leave dialog.
     */
    @Override public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            showConfirmLeaveDialog(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_FINISH, DeliveryMapActivity.this);
                    DeliveryMapActivity.this.finish();
                }
            });
        }
        return true;
    }

    /**
     * 首次进入时，显示弹窗
     */
    private void showFirstDrawTipsDialog() {
        // The flag is written right after the first display, so the tips dialog appears only while
        // the stored preference is still false.
        boolean isFirst = SharedPrefManager.getInstance().getBoolean("IS_FIRST_SHOW_DRAW_TIPS",false);
        if (!isFirst) {
            DrawTipsDialog dialog = new DrawTipsDialog(this);
            dialog.show();
            SharedPrefManager.getInstance().putBoolean("IS_FIRST_SHOW_DRAW_TIPS",true);
        }
    }

    /**
     * 1. 圆形
     * 2. 其他形状
     */
    private void showSwitchTabDialog(final boolean isCircle) {
        // The shape changes only when the dialog is confirmed; if it is dismissed, the current
        // drawing and tab stay as they are.
        final SwitchTabDialog dialog = new SwitchTabDialog(this);
        dialog.setConfirm(new View.OnClickListener() {
            @Override public void onClick(View view) {
                //切换到圆形的tab处理
                if (isCircle) {
                    showCircleDraw();
                } else {
                    showPolygonDraw();
                }
            }
        });
        dialog.show();
    }

    /**
     * Shows the radius editor and starts from a 2.0 km circle, replacing any existing area.
     */
    private void showCircleDraw() {
        drawType = DRAW_CIRCLE;
        dataBinding.rlEditPath.setVisibility(View.VISIBLE);
        //选中圆形
        setTvTabCircleButton(true);
        dataBinding.etCircleRadius.setText(String.valueOf(2.0));

        // On the first automatic switch, drawing waits 200 ms. mIsCreate is cleared only inside
        // the runnable, so a tab click during the delay still takes the direct path.
        if (mIsCreate && presenter.isCreate()) {
            // 首次切换时延迟绘制
            new Handler().postDelayed(new Runnable() {
                @Override
                public void run() {
                    clearScreenAndRefreshUi();
                    dragCircle(2.0);
                    mIsCreate = false;
                }
            }, 200);

        } else {
            clearScreenAndRefreshUi();

            dragCircle(2.0);
        }
    }

    /**
     * Hides the radius editor, clears the area so the user can tap new points, and shows the undo
     * icon as disabled because there is no step yet.
     */
    private void showPolygonDraw() {
        drawType = DRAW_POLYGON;
        dataBinding.rlEditPath.setVisibility(View.GONE);
        dataBinding.tvOperateRange.setVisibility(View.VISIBLE);
        //选中多边形
        setTvTabCircleButton(false);
        clearScreenAndRefreshUi();
        dataBinding.resetOperate.setImageDrawable(mContext.getDrawable(R.drawable.browser_ico_restract_unable));
    }

    /**
     * Toggling the checkbox row takes effect at once, redrawing the circle and its check
     * background. The typed distance is applied only on confirm, where text that does not parse as
     * an integer becomes 0.
     */
    private void showReferenceRangeDialog() {
        final EditReferenceRangeDialogLayoutBinding binding = EditReferenceRangeDialogLayoutBinding.inflate(LayoutInflater.from(this), null);
        binding.distance.setText(presenter.getDistanceContent());
        binding.enableReferenceRangeCk.setBackground((presenter.getDrawable()));
        binding.enableReferenceRangeBg.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                presenter.setEnableReferenceRangeBg();
                drawDistanceMapCicle();
                binding.enableReferenceRangeCk.setBackground(presenter.getDrawable());
            }
        });
        binding.distance.setSelection(presenter.getDistanceContent().length());
        InputMethodManager inputMethodManager = (InputMethodManager)getSystemService(INPUT_METHOD_SERVICE);
        new KiwiAlertDialogFragment.Builder(this)
            .setTitle("参考范围")
            .setCancelable(false)
            .setContentView(binding.getRoot())
            .setPositive("确定", new View.OnClickListener() {
                @Override public void onClick(View view) {
                    MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_CONFIRM_REFERENCE_AREA, DeliveryMapActivity.this);
                    if (presenter != null) {
                        int distance = 0;
                        try {
                            distance = Integer.parseInt(binding.distance.getText().toString());
                        } catch (Exception e) {
                        }
                        presenter.updateReferenceDistance(distance);
                        drawDistanceMapCicle();
                    }
                }
            })
            .setNegative(R.string.kiwi_cancel, new View.OnClickListener() {
                @Override public void onClick(View view) {

                }
            }).show(getSupportFragmentManager());
    }

    /**
     * Does nothing unless the presenter enables the reference range. The radius is the reference
     * distance in km times 1000, so 3 gives 3000, the meters CircleOptions expects. When the
     * background option is off the radius is 0, which leaves no visible circle. The circle is
     * created once, centered on the restaurant, and later calls only resize it.
     */
    private void drawDistanceMapCicle() {
        if (!presenter.isEnableShowReferenceRange()) {
            return;
        }
        int distance = 0;
        if (presenter.isEnableReferenceRangeBg()) {
            distance = presenter.getReferenceDistance() * 1000;
        }
        if (aMap != null && circle == null) {
            LatLng restaurantLatLng = presenter.getRestaurantLatLng();
            circle = aMap.addCircle(new CircleOptions()
                    .center(restaurantLatLng)
                    .radius(distance)
                    .strokeColor(Color.parseColor("#F56C6C"))
                    .strokeWidth(3));
        } else {
            circle.setRadius(distance);
        }
    }

    /**
     * 初始化地图
     */
    private void initMap() {
        addRestaruantMarker(true);

        if (aMap != null) {
            aMap.setInfoWindowAdapter(this);//设置回调函数
        }
        if (!presenter.enableModify()) {
            refreshMarker();
            drawPolygonMap();
            markClickOnClosure(popMarker);
            if (aMap != null) {
                aMap.setOnMarkerDragListener(this);
            }
        }
        onClosure();
        if (aMap != null) {
            aMap.setOnMapClickListener(this);// 对amap添加单击地图事件监听器
        }
        //自定义地图样式
        File file = mContext.getExternalFilesDir("amap");

        if (aMap != null && file != null) {
            aMap.setCustomMapStyle(new CustomMapStyleOptions()
                    .setEnable(true)
                    .setStyleDataPath(file.getPath() + "/style.data")
                    .setStyleExtraPath(file.getPath() + "/style_extra.data"));
        }
        drawDistanceMapCicle();
    }

    /**
     * 添加餐厅marker 和 markerOptions
     */
    private void addRestaruantMarker(boolean isInit) {
        LatLng restaurantLatLng = presenter.getRestaurantLatLng();
        if (restaurantLatLng == null) {
            return;
        }
        if (isInit) {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(restaurantLatLng, 14));
        }
        MarkerOptions options = new MarkerOptions();
        options.icon(BitmapDescriptorFactory.fromResource(R.drawable.browser_ico_shop))
                .position(restaurantLatLng);
        if (restaurantMarker != null) restaurantMarker.remove();
        restaurantMarker = aMap.addMarker(options);
    }

    /**
     * 闭合状态下 点击事件
     */
    private void markClickOnClosure(Marker marker) {
        boolean differentSource = false;
        if (popMarker != null) {
            differentSource = !popMarker.getPosition().equals(marker.getPosition());
        }
        //点击不同锚点且弹窗已展示时，隐藏弹窗
        if (differentSource && popMarker.isInfoWindowShown()) {
            hideMarkerPop();
        } else {
            popMarker = marker;
            if (popMarker != null)
                popMarker.showInfoWindow();
            if (marker != null) {
                removeDebugPromptMarker();
                addMapDebugMarkerLatLng(marker);
            }
        }
    }


    /**
     * The system back key finishes only after the user confirms; unlike the title back button, it
     * sends no monitor event.
     */
    @Override
    public void onBackPressed() {
        showConfirmLeaveDialog(new View.OnClickListener() {
            @Override public void onClick(View view) {
                finish();
            }
        });
    }

    /**
     * 隐藏弹窗
     */
    private void hideMarkerPop() {
        if (presenter != null && !presenter.enableModify() && popMarker.isInfoWindowShown()) {
            popMarker.hideInfoWindow();
        }
        removeDebugPromptMarker();
    }

    /**
     * 删除辅助marker
     */
    private void removeDebugPromptMarker() {
        if (oneDebugPromptMarker != null) oneDebugPromptMarker.remove();
        if (twoDebugPromptMarker != null) twoDebugPromptMarker.remove();
    }

    /**
     * 画配送区域
     */
    private void drawPolygonMap() {
        if (polygon != null) polygon.remove();
        PolygonOptions polygonOptions = new PolygonOptions();
        polygonOptions.addAll(((DeliveryMapPresenter)presenter).getMarkerLatLng());
        polygonOptions.strokeWidth(4) // 多边形的边框
                .strokeColor(Color.parseColor("#1989FA")) // 边框颜色
                .fillColor(Color.parseColor("#501989FA"));
        polygon = aMap != null ? aMap.addPolygon(polygonOptions) : null;// 在amap上添加多边形polygon
    }

    /**
     * 开启状态下 点击事件
     */
    private void markClickNotClosure(final Marker marker) {
        if (presenter.isClickStartPoint(marker.getPosition())) {
            showConfirmColuserDialog(new View.OnClickListener() {
                @Override public void onClick(View view) {
                    updateMapLatLng(presenter.getFirstLatLng(), false);
                    presenter.updateClosureStatus(true);
                    markClickOnClosure(marker);
                    drawPolygonMap();
                    if (aMap != null) {
                        aMap.setOnMarkerDragListener(DeliveryMapActivity.this);
                    }
                }
            });
        }
    }

    /**
     * 结束状态弹框
     */
    private void showConfirmColuserDialog(View.OnClickListener listener) {
        new KiwiAlertDialogFragment.Builder(this)
                .setCancelable(true)
                .setTitle("确认结束绘制，闭合配送区域")
                .setPositive("结束绘制", listener)
                .setNegative("继续绘制", new View.OnClickListener() {
                    @Override public void onClick(View view) {

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 返回键 展示弹框
     */
    private void showConfirmLeaveDialog(View.OnClickListener listener) {
        new KiwiAlertDialogFragment.Builder(this)
                .setCancelable(true)
                .setTitle("确认不再设置配送区域")
                .setPositive("结束绘制", listener)
                .setNegative("继续绘制", new View.OnClickListener() {
                    @Override public void onClick(View view) {

                    }
                })
                .show(getSupportFragmentManager());
    }

    /**
     * 保存配送区域
     */
    private void saveDeliveryArea() {
        if (presenter != null) {
            presenter.saveDeliveryArea();
        }
        finish();
    }

    /**
     * 对地图添加单击事件
     */
    @Override
    public void onMapClick(LatLng latLng) {
        if (presenter.enableModify()) { // 可修改状态下添加坐标点
            updateMapLatLng(latLng, false);
        } else {
            if (popMarker != null && popMarker.isInfoWindowShown()) {
                hideMarkerPop();
            }
        }
    }

    /**
     * 1. 回退
     * 2. 获取坐标点
     */
    private void updateMapLatLng(LatLng latLng, boolean isOperate) {
        if (isOperate) {
            presenter.removeMarker();
        } else {
            if (presenter.enableClickPoint(latLng)) {
                addMapPayLineLatLng(latLng);//添加辅助线
                if (!presenter.isClickStartPoint(latLng)) { //排除开始点
                    addMapMarkerLatLng(latLng);
                }
            }
        }
    }

    /**
     * 添加debugMarker
     */
    private void addMapDebugMarkerLatLng(Marker marker) {
        if (aMap != null) {
            LatLng oneLatLng = presenter.getDebugLatLng(marker, true);
            LatLng twoLatLng = presenter.getDebugLatLng(marker, false);
            if (oneLatLng != null) {
                int indexOne = marker.getPeriod();
                oneDebugPromptMarker = aMap.addMarker(new MarkerOptions()
                        .title("标记点")
                        .period(indexOne)
                        .position(oneLatLng)
                        .icon(presenter.getDescriptor(this, true))
                        .draggable(false));
            }
            if (twoLatLng != null) {
                int indexTwo = marker.getPeriod() + 2;
                twoDebugPromptMarker = aMap.addMarker(new MarkerOptions()
                        .title("标记点")
                        .period(indexTwo)
                        .position(twoLatLng)
                        .icon(presenter.getDescriptor(this, true))
                        .draggable(false));
            }
        }
    }

    /**
     * 添加点击的锚点
     */
    private void addMapMarkerLatLng(LatLng latLng) {
        if (aMap != null) {
            Marker oneMarker = aMap.addMarker(new MarkerOptions()
                    .title("标记点")
                    .period(presenter.getCurrentIndexMarkerPosition() + 1)
                    .position(latLng)
                    .icon(presenter.getDescriptor(this, false))
                    .draggable(true));
            if (presenter != null) presenter.addStep(oneMarker);
        }
    }

    /**
     * 根据匹配域中Markerlatlng信息还原锚点
     */
    private void addMapMarkerFromNewData(LatLng latLng, int current) {
        Marker marker = aMap.addMarker(new MarkerOptions()
                .title("标记点")
                .period(current)
                .position(latLng)
                .icon(presenter.getDescriptor(this, false))
                .draggable(true));
        areaMarkers.add(marker);
        if (popMarker == null) {
            popMarker = marker;
        }
    }

    /**
     * 添加点击的两个锚点之间的线
     */
    private void addMapPayLineLatLng(LatLng latLng) {
        if (aMap != null && presenter != null && presenter.enableDrawLine()) {
            LatLng recentLine = presenter.getRecentLine();
            if (presenter != null && recentLine != null) {
                Polyline polyline = aMap.addPolyline(new PolylineOptions()
                        .color(Color.parseColor("#1989FA"))
                        .add(latLng)
                        .add(recentLine));
                presenter.addStep(polyline);
            }
        }
    }

    /**
     * The MapView is destroyed, and presenter data released, only when the binding and map view
     * exist.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (dataBinding != null && dataBinding.map != null) {
            dataBinding.map.onDestroy();
            if (presenter != null) presenter.releaseData();
        }
    }

    /**
     * The marker click listener is set again on every resume. Clicks go to markClickNotClosure
     * while the area is open and to markClickOnClosure once closed. Returning true consumes the
     * click, so the map applies none of its default marker behavior.
     */
    @Override
    protected void onResume() {
        super.onResume();
        MapExtensionInstance.onMonitor(MonitorEvent.DELIVERY_MAP_PAGE_ONRESUME, this);
        if (dataBinding != null && dataBinding.map != null) {
            dataBinding.map.onResume();
            if (!presenter.enableModify()) {
                aMap.setOnMarkerDragListener(this);
            }
            //对marker标注点点击时响应的点击事件
            aMap.setOnMarkerClickListener(new AMap.OnMarkerClickListener() {
                // marker 对象被点击时回调的接口
                @Override
                public boolean onMarkerClick(Marker marker) {
                    if (presenter.enableModify()) {
                        markClickNotClosure(marker);
                    } else {
                        markClickOnClosure(marker);
                    }
                    return true;
                }
            });
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MapExtensionInstance.onMonitor(MonitorEvent.DELIVERY_MAP_PAGE_ONPAUSE, this);
        if (dataBinding != null && dataBinding.map != null) {
            dataBinding.map.onPause();
        }
    }

    /**
     * Forwards the saved state to the MapView, which needs it to restore itself.
     */
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (dataBinding != null && dataBinding.map != null) {
            dataBinding.map.onSaveInstanceState(outState);
        }
    }

    /**
     * 更新删除按钮状态
     */
    private void updateEnableResetOperate() {
        if (dataBinding != null)
            setVisibleOrInvisible(dataBinding.resetOperate, presenter.enableModify());
    }

    /**
     * 设置可见，不可见 2者状态布局
     */
    public void setVisibleOrInvisible(View view, boolean show) {
        if (view != null) {
            view.setVisibility(show ? View.VISIBLE : View.GONE);
        }
    }

    /**
     * 更新地图右上角状态提示
     */
    private void updateMapOperatePrompt(int step) {
        String showPrompt;
        if (drawType == DRAW_POLYGON) {
            showPrompt = presenter.enableModify() ? "请点击地图确认起点" : "长按拖动标点，可调整配送区域细节";
            if (step == 0) {
                showPrompt = "请点击地图确认起点";
            } else if (step <= 2 && step > 0) {
                showPrompt = "请继续点击地图，绘制配送区域";
            } else if (step > 2) {
                showPrompt = "请继续绘制，可点击初始点闭合配送区域";
            }
        } else {
            showPrompt = "可点击“+、-”调整半径或手动输入。长按拖动标点，可调整配送区域细节";
        }
        dataBinding.tvOperatePrompt.setText(showPrompt);
    }

    /**
     * Called from the info window click: hides the window and helper markers first, then turns the
     * helpers into real points.
     */
    public void render(Marker marker) {
        hideMarkerPop();
        addTwoConvenientPoint();
    }

    /**
     * 补充两个便利锚点
     */
    private void addTwoConvenientPoint() {
        if (presenter != null) {
            presenter.insertMarker(oneDebugPromptMarker);//添加marker
            presenter.insertMarker(twoDebugPromptMarker);
            oneDebugPromptMarker = null;
            twoDebugPromptMarker = null;
            refreshMarker();
            drawPolygonMap();
        }
    }

    /**
     * 刷新点击点的位置
     */
    private void refreshMarker() {
        // Removes every marker returned by the map, including the restaurant icon and the helper
        // markers, and every area marker placed here before, on screen or not. The restaurant
        // icon is then added back, without moving the camera.
        List<Marker> mapScreenMarkers = aMap.getMapScreenMarkers();
        for (int i = 0; i < CollectionsUtils.size(mapScreenMarkers); i++) {
            mapScreenMarkers.get(i).remove();
        }
        for (Marker areaMarker : areaMarkers) {
            areaMarker.remove();
        }
        areaMarkers.clear();
        popMarker = null;
        // Rebuilds one draggable marker per presenter point, with periods counting from 1, in list
        // order.
        List<LatLng> markerLatLng =  ((DeliveryMapPresenter) presenter).getMarkerLatLng();
        for (int i = 0; i < CollectionsUtils.size(markerLatLng); i++) {
            addMapMarkerFromNewData(markerLatLng.get(i), i + 1);
        }
        addRestaruantMarker(false);
    }

    /**
     * setOperateEnable calls Context.getDrawable, which exists only from API 21 (LOLLIPOP), hence
     * the version check.
     */
    @Override
    public void onChange(int step, boolean isClosure) {
        updateMapOperatePrompt(step);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setOperateEnable(step);
        }
    }

    /**
     * 更新回退按钮图标
     */
    public void setOperateEnable(int position) {
        if (position > 0) {
            dataBinding.resetOperate
                    .setImageDrawable(mContext.getDrawable(R.drawable.browser_ico_restract));
        } else {
            dataBinding.resetOperate
                    .setImageDrawable(mContext.getDrawable(R.drawable.browser_ico_restract_unable));
        }
    }

    /**
     * Called once the presenter reports the area closed, and once from initMap; it refreshes the
     * undo button visibility and shows the prompt for the current state.
     */
    @Override
    public void onClosure() {
        updateEnableResetOperate();
        updateMapOperatePrompt(-1);
    }

    /**
     * Returns no window while the area is open. Otherwise one inflated view is reused for every
     * marker, and its click listener is replaced on each call so it acts on the marker now being
     * shown.
     */
    @Override
    public View getInfoWindow(final Marker marker) {
        if (presenter.enableModify()) { // 可修改状态下不展示弹窗
            return null;
        }
        if (popView == null) {
            popView = LayoutInflater.from(this).inflate(R.layout.view_devliery_marker_operate_layout, null);
        }
        popView.setOnClickListener(new View.OnClickListener() {
            @Override public void onClick(View view) {
                MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_ADD_AREA, DeliveryMapActivity.this);
                //1 清除掉 marker的展示
                render(marker);
            }
        });
        return popView;
    }

    /**
     * Returning null here, along with a custom getInfoWindow, leaves the window layout entirely to
     * getInfoWindow.
     */
    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }

    /**
     * Hides the window and helper markers so they do not stay at the marker's old position during
     * the drag.
     */
    @Override
    public void onMarkerDragStart(Marker marker) {
        hideMarkerPop();
    }

    // 当marker拖动过程中回调此方法, 并能获取当前marker的位置
    @Override
    public void onMarkerDrag(Marker marker) {
        if (drawType == DRAW_POLYGON) {
            if (presenter != null && !presenter.enableModify()) {// 闭合状态下保存才可以拖动
                List<LatLng> onDragingList = ((DeliveryMapPresenter) presenter).getOnDragingList(marker);
                if (polygon != null && CollectionsUtils.size(onDragingList) > 0) {
                    polygon.setPoints(onDragingList);
                }
            }
        } else {
            if (presenter != null) {
                List<LatLng> onDragingList =  ((DeliveryMapPresenter) presenter).getOnDragingList(marker);
                if (polygon != null && CollectionsUtils.size(onDragingList) > 0) {
                    polygon.setPoints(onDragingList);
                }
            }
        }

    }

    // 当marker拖动结束时回调此方法, 并能获取当前marker的位置
    @Override
    public void onMarkerDragEnd(Marker marker) {
        MapExtensionInstance.onMonitor(MonitorEvent.MODIFY_DELIVERY_AREA_CLICK_DRAG_AREA, this);
    }


    /**
     * 以餐厅为圆心，用24个点近似画出给定半径(km)的圆形区域
     */
    private void dragCircle(double distance) {
        markClickOnClosure(popMarker);
        if (aMap != null) {
            // Registers drag handling so the generated circle points can be dragged, since the
            // area is marked closed below.
            aMap.setOnMarkerDragListener(this);
        }

        final ArrayList<DeliveryLocation> points = new ArrayList<>();
        for (int i = 0; i < pointCount; ++i) {
            double angle = 0;
            if (i != 0 && i != pointCount) {
                angle = i * this.angle;
            }
            angle = angle * Math.PI / 180d;

            LatLng center = presenter.getRestaurantLatLng();
            double lonPerMeter = perimeter * Math.cos(center.latitude * Math.PI / 180d);
            lonPerMeter = lonPerMeter != 0 ? 360d / lonPerMeter : 0;

            double longitude =
                    center.longitude + Math.cos(angle) * distance * lonPerMeter;
            double latitude =
                    center.latitude + Math.sin(angle) * distance * 0.008982932428386067;
            points.add(new DeliveryLocation(latitude, longitude));
        }
        // The generated ring replaces the presenter's points and counts as closed. The markers and
        // polygon are rebuilt from it, and the last call opens the window on the first rebuilt
        // marker.
        presenter.updateClosureStatus(true);
        ((DeliveryMapPresenter)presenter).refreshMarkerList(points);
        presenter.refreshMapData();
        refreshMarker();
        drawPolygonMap();
        markClickOnClosure(popMarker);
    }

    private boolean isDebugMarker(Marker marker) {
        return false;
    }

    @Override
    public void onPointerCaptureChanged(boolean hasCapture) {
    }

}
