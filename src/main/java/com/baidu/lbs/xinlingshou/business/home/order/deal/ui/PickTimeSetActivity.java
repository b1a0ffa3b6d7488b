/*
 * Runs a screen where a shop chooses between platform-computed pick time and its own settings,
 * edits its time rows, and submits them. onCreate starts a settings request and then wires the
 * radio group, the list and the save button. When the request returns, successfully or not,
 * applyPickTimeToViews and fillShipmentList read the cached PickTimeBean and build shipmentTimes,
 * the row list the adapter works on. Adapter callbacks edit rows in place by position and set
 * hasChanges. Save sends either platform mode or validated, string-encoded rows, and leaving with
 * unsaved edits asks for confirmation first.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.graphics.Typeface;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.CollectionUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.OrderSettingListActivity;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.NewPickTimeAdapter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.CurrencyModel;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew;
import com.baidu.lbs.xinlingshou.model.OrderSettingDetailNew.DeliveryTimeDTO;
import com.baidu.lbs.xinlingshou.model.PickTimeBean;
import com.baidu.lbs.xinlingshou.model.PickTimeBean.SliceShipmentTimeBean;
import com.baidu.lbs.xinlingshou.model.PickTimeBean.SpecialShipmentTimeBean;
import com.baidu.lbs.xinlingshou.model.PopTipMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.baidu.lbs.xinlingshou.widget.calendar.DateUtil;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowCalendar;
import com.baidu.lbs.xinlingshou.widget.popwindow.PopWindowPickTimeTip;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.niceuilib.radiogroup.CustomRadioGroup;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 设置预计拣货时间
 */
public class PickTimeSetActivity extends BaseTitleActivity {
    /**
     * Parses and compares "HH:mm" strings. Daily slots keep these values in startDate/endDate, and
     * special-date rows keep them in startTime/endTime.
     */
    public static final SimpleDateFormat HHmm_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Parses the yyyy-MM-dd dates that the calendar popup writes into special-date rows, for the
     * date-overlap check.
     */
    public static final SimpleDateFormat YMD_SDF = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    /**
     * Holds the most recent instance. onDestroy clears it only while it still points at that
     * instance, and saveCallback finishes whatever instance it holds after a successful save.
     */
    public static PickTimeSetActivity pickTimeSetActivity;
    private CustomRadioGroup radioGroup;
    private RelativeLayout estimateLayout;
    private RecyclerView pickTimeList;
    private TextView predictedTimeView;
    private TextView saveButton;

    /**
     * Stays null until a settings response has been handled. While it is null, fillShipmentList
     * and submitPickTime do nothing.
     */
    private PickTimeBean pickTime;

    /**
     * This is the list given to the adapter at construction. The adapter reports click positions
     * as indexes into it, so rows must stay aligned with the adapter's data. Type 1 marks a daily
     * slot, rows of types 4, 3 and 5 are appended after the data rows, and a type 5 row carries
     * deliveryTimeDTO.
     */
    private List<SpecialShipmentTimeBean> shipmentTimes = new ArrayList<>();
    /**
     * Set by every confirmed edit, add or remove, and cleared only after a successful save.
     * confirmExit reads it to decide whether to ask before leaving.
     */
    private boolean hasChanges;
    /**
     * Selects the save path: true sends platform mode only, false validates and submits the edited
     * rows.
     */
    private boolean isPlatformComputing;
    /**
     * Holds picker labels built from timeRange, one per whole minute. While it is empty, the
     * pick-time picker does not open.
     */
    private List<String> minuteOptions = new ArrayList<>();

    private NewPickTimeAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;

    // 时间段列表
    private List<String> startHours = new ArrayList<>(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"));
    /**
     * End hours have one more entry than start hours, "24", so a slot can end at the close of the
     * day.
     */
    private List<String> endHours = new ArrayList<>(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"));
    /**
     * Minutes in every time picker are limited to half-hour steps.
     */
    private List<String> halfHourMinutes = new ArrayList<>(Arrays.asList("00", "30"));

    /**
     * Created in createContentView and shown only from onRightClick, which is why that method
     * checks it for null.
     */
    private PopWindowPickTimeTip tipPopWindow;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Publishes this instance so saveCallback can finish it.
        pickTimeSetActivity = this;
        radioGroup = (CustomRadioGroup) findViewById(R.id.rg_pick_time_set);
        estimateLayout = findViewById(R.id.rl_estimate);
        saveButton = findViewById(R.id.tv_save);
        predictedTimeView = (TextView) findViewById(R.id.tv_pick_time_set);
        pickTimeList = (RecyclerView) findViewById(R.id.rv_pick_time);

        // The request is started before initRecyclerView creates the adapter. fillShipmentList
        // calls adapter.setData, so the response must be delivered after onCreate has finished.
        loadOrderSetting();
        bindRadioListener();
        initRecyclerView();
        bindSaveClick();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // A newer instance may already have replaced the reference. Clearing it only when it still
        // equals this leaves that newer reference in place.
        if (pickTimeSetActivity == this) {
            pickTimeSetActivity = null;
        }
    }

    @Override
    protected View createContentView() {
        View contentView = View.inflate(this, R.layout.activity_pick_time_set, null);
        // The right title text opens the help popup through onRightClick.
        mTitle.setRightText("设置说明");
        mTitle.setRightTextColor(getResources().getColor(R.color.com_text_color_z));

        mTitle.getmRightView().getmTextView().setTypeface(Typeface.DEFAULT_BOLD);
        // The popup is built once, anchored on the content view, before any title click can ask
        // for it.
        tipPopWindow = new PopWindowPickTimeTip(PickTimeSetActivity.this, contentView);

        return contentView;
    }

    @Override
    protected String getMidText() {
        // Makes the title bold as a side effect before returning its text.
        mTitle.getmMidView().setTypeface(Typeface.DEFAULT_BOLD);
        return ResUtil.getStringRes(R.string.picking_time_set);
    }

    private void loadOrderSetting() {
        showLoading();
        MtopService.queryOrderSetDetail(new MtopDataCallback<OrderSettingDetailNew>() {
            @Override
            public void onRequestComplete(String retCode, String retMsg, OrderSettingDetailNew data) {
                hideLoading();
                // A response with no data returns after hiding the loader. Nothing is filled, so
                // pickTime stays null and saving does nothing.
                if (data == null) {
                    return;
                }
                // The cache and the shared limit-order data are updated before
                // applyPickTimeToViews reads the pick time back from the same manager.
                ShopInfoNewManager.getInstance().setOrderSettingDetail(data);
                OrderSettingListActivity.limitOrderData = data.limitOrder;
                // Order matters here: applyPickTimeToViews assigns pickTime, and fillShipmentList
                // reads it.
                applyPickTimeToViews();
                fillShipmentList();
            }

            @Override
            public void onCallError(int code, MtopResponse mtopResponse, String errMsg, Object data) {
                super.onCallError(code, mtopResponse, errMsg, data);
                hideLoading();
                // On failure the screen still fills from whatever pick time the manager already
                // holds.
                applyPickTimeToViews();
                fillShipmentList();
            }
        });

    }

    // 从本地缓存的拣货时间填充预计时长和设置方式

    private void applyPickTimeToViews() {
        // Loads pickTime from the manager's cache rather than from the response object.
        pickTime = ShopInfoNewManager.getInstance().getPickTime();
        if (pickTime == null) {
            return;
        }
        // A positive estimate is shown as plain minutes. Zero or a negative value hides the whole
        // estimate row.
        if (pickTime.predictedShipmentTime > 0) {
            predictedTimeView.setText("" + pickTime.predictedShipmentTime);
        } else {
            estimateLayout.setVisibility(View.GONE);
        }
        // Only the value 1 selects platform computing, and every other value selects manual
        // setting. Each branch keeps isPlatformComputing, the list's visibility and the checked
        // button consistent with one another.
        if (pickTime.shipmentPlatformComputing == 1) {
            isPlatformComputing = true;
            pickTimeList.setVisibility(View.GONE);
            radioGroup.check(R.id.rb_pick_time_set_platform);
        } else {
            isPlatformComputing = false;
            pickTimeList.setVisibility(View.VISIBLE);
            radioGroup.check(R.id.rb_pick_time_set_autonomy);
        }
        saveButton.setText("保存");
    }

    private void fillShipmentList() {
        if (pickTime == null) {
            return;
        }
        // Picker labels come from the inclusive minute range the data allows, when one is present.
        if (pickTime.timeRange != null) {
            addMinuteRange(pickTime.timeRange.min, pickTime.timeRange.max);
        }
        // Daily slots are converted into the same bean type as special dates. Each slot's start
        // and end go into startDate/endDate, its minutes into time, and its type is set to 1, so
        // all rows share one list.
        if (!CollectionUtil.isEmpty(pickTime.sliceShipmentTime)) {
            List<SpecialShipmentTimeBean> shipmentTimesTemp = new ArrayList<>();
            for (SliceShipmentTimeBean item : pickTime.sliceShipmentTime) {
                SpecialShipmentTimeBean bean = new SpecialShipmentTimeBean();
                bean.startDate = item.start;
                bean.endDate = item.end;
                bean.time = item.time;
                bean.type = 1;
                shipmentTimesTemp.add(bean);
            }
            // Rows are appended without clearing first, so the list is built correctly only once
            // per screen. Slots come first, then server special dates.
            shipmentTimes.addAll(shipmentTimesTemp);
        }

        if (!CollectionUtil.isEmpty(pickTime.specialShipmentTime)) {
            // Special-date beans are added unchanged, with the type they already carry.
            shipmentTimes.addAll(pickTime.specialShipmentTime);
        }

        // 无数据 添加默认时间段
        if (shipmentTimes.size() == 0) {
            SpecialShipmentTimeBean shipmentTimeBean = new SpecialShipmentTimeBean();
            shipmentTimeBean.type = 1;
            shipmentTimes.add(shipmentTimeBean);
        }

        // Marker rows of types 4 and 3 always follow the data rows. For example, 2 slots and 1
        // special date give rows [1, 1, special, 4, 3].
        shipmentTimes.add(new SpecialShipmentTimeBean(4));
        shipmentTimes.add(new SpecialShipmentTimeBean(3));
        // Delivery type "1" adds a type-5 row. When a delivery time exists, the row shares that
        // same DTO object, so dialog edits on the row also change the deliveryTime field.
        if ("1".equals(ShopInfoNewManager.getInstance().getDeliveryType())) {
            deliveryTime = ShopInfoNewManager.getInstance().getDeliveryTime();
            if (deliveryTime != null) {
                SpecialShipmentTimeBean item = new SpecialShipmentTimeBean(5);
                item.deliveryTimeDTO = deliveryTime;
                shipmentTimes.add(item);
            } else {
                shipmentTimes.add(new SpecialShipmentTimeBean(5));
            }
        }
        adapter.setData(shipmentTimes);
    }

    private void addMinuteRange(int startMin, int endMix) {
        // Both bounds are included. For example, min 10 and max 12 give "10分钟", "11分钟" and "12分钟";
        // if min is greater than max, nothing is added.
        for (int i = startMin; i <= endMix; i++) {
            minuteOptions.add(i + "分钟");
        }
    }

    private void initRecyclerView() {
        // The adapter receives shipmentTimes itself, so the positions it reports index into this
        // list.
        adapter = new NewPickTimeAdapter(mContext, shipmentTimes);
        layoutManager = new LinearLayoutManager(mContext, LinearLayoutManager.VERTICAL, false);
        pickTimeList.setLayoutManager(layoutManager);
        pickTimeList.setAdapter(adapter);
        // Nested scrolling is turned off, so the list does not take part in a parent's nested
        // scrolling.
        pickTimeList.setNestedScrollingEnabled(false);
        adapter.setOnPickTimeClickListener(new NewPickTimeAdapter.PickTimeClickListener() {
            @Override
            public void onTimeClick(View view, int position) {
                // Opens a start/end picker for a daily slot, preset to 00:00–00:00. The confirm
                // callback gets extras as start hour, start minute, end hour and end minute.
                DialogUtil.showPickTime(mContext, startHours, startHours.get(0), halfHourMinutes, halfHourMinutes.get(0),
                        endHours, endHours.get(0), halfHourMinutes, halfHourMinutes.get(0),
                        "选择生效时段", ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                // The end must be strictly later than the start. For example,
                                // 08:30 to 08:00, or 09:00 to 09:00, is rejected and the picker
                                // stays open.
                                if (TimeUtils.string2Milliseconds(extras[2] + ":" + extras[3], HHmm_SDF) <= TimeUtils.string2Milliseconds(extras[0] + ":" + extras[1], HHmm_SDF)) {
                                    AlertMessage.show("结束时间应晚于开始时间，请修改");
                                    return;
                                }

                                // The new range is checked against every other row whose startDate
                                // and endDate are both set. The first conflict shows that row's
                                // 1-based list position and aborts the edit.
                                for (int i = 0; i < shipmentTimes.size(); i++) {
                                    if (i != position) {
                                        if (!TextUtils.isEmpty(shipmentTimes.get(i).startDate) && !TextUtils.isEmpty(shipmentTimes.get(i).endDate)) {
                                            boolean isOverLap = DateUtil.isOverLap(TimeUtils.string2Milliseconds(extras[0] + ":" + extras[1], HHmm_SDF), TimeUtils.string2Milliseconds(extras[2] + ":" + extras[3], HHmm_SDF), TimeUtils.string2Milliseconds(shipmentTimes.get(i).startDate, HHmm_SDF), TimeUtils.string2Milliseconds(shipmentTimes.get(i).endDate, HHmm_SDF));
                                            if (isOverLap) {
                                                AlertMessage.show("与时段" + (i + 1) + "有重叠，请重新选择");
                                                return;
                                            }
                                        }
                                    }
                                }

                                // The clicked view must be the row's TextView, because its label
                                // is rewritten directly instead of rebinding the row.
                                TextView textView = (TextView) view;
                                textView.setText(extras[0] + ":" + extras[1] + "至" + extras[2] + ":" + extras[3]);

                                // Daily slots store their HH:mm range in startDate/endDate.
                                // submitPickTime reads these back through the adapter's normal
                                // list.
                                shipmentTimes.get(position).startDate = (extras[0] + ":" + extras[1]);
                                shipmentTimes.get(position).endDate = (extras[2] + ":" + extras[3]);

                                hasChanges = true;
                                dialog.dismiss();
                            }
                        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onDateClick(View view, int position) {
                // Opens a calendar below the clicked view for choosing a special-date range.
                PopWindowCalendar calendar = new PopWindowCalendar(mContext, view);
                calendar.setOnCalendarClickListener(new PopWindowCalendar.CalendarClickListener() {
                    @Override
                    public void onClickListener(String startDate, String endDate) {
                        // Overlap is checked using this row's current time range. If the row has
                        // no time yet, no time overlap is found, so any date range is accepted.
                        if (checkSpecialDateOverlap(position, startDate, endDate, shipmentTimes.get(position).startTime, shipmentTimes.get(position).endTime)) {
                            return;
                        }

                        TextView textView = (TextView) view;
                        textView.setText(startDate + "至" + endDate);
                        shipmentTimes.get(position).startDate = startDate;
                        shipmentTimes.get(position).endDate = endDate;

                        hasChanges = true;
                        calendar.dismiss();
                    }
                });
                calendar.showBelow();
            }

            @Override
            public void onSpecialTimeClick(View view, int position) {
                // Opens the time picker for a special-date row, using the same presets, extras
                // order and end-after-start rule as the daily slots.
                DialogUtil.showPickTime(mContext, startHours, startHours.get(0), halfHourMinutes, halfHourMinutes.get(0),
                        endHours, endHours.get(0), halfHourMinutes, halfHourMinutes.get(0),
                        "选择生效时段", ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                if(TimeUtils.string2Milliseconds(extras[2] + ":" + extras[3], HHmm_SDF) <= TimeUtils.string2Milliseconds(extras[0] + ":" + extras[1], HHmm_SDF)) {
                                    AlertMessage.show("结束时间应晚于开始时间，请修改");
                                    return;
                                }

                                // The new time range is checked together with this row's existing
                                // dates. A conflict leaves the row unchanged.
                                if (checkSpecialDateOverlap(position, shipmentTimes.get(position).startDate, shipmentTimes.get(position).endDate, extras[0] + ":" + extras[1], extras[2] + ":" + extras[3])) {
                                    return;
                                }

                                TextView textView = (TextView)view;
                                textView.setText(extras[0] + ":" + extras[1] + "至" + extras[2] + ":" + extras[3]);

                                // Special dates keep their time of day in startTime/endTime,
                                // separate from their dates.
                                shipmentTimes.get(position).startTime = (extras[0] + ":" + extras[1]);
                                shipmentTimes.get(position).endTime = (extras[2] + ":" + extras[3]);

                                hasChanges = true;
                                dialog.dismiss();
                            }
                        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onPickTimeClick(View view, int position) {
                // With no minute range loaded, the click is ignored.
                if (CollectionUtil.isEmpty(minuteOptions)) {
                    return;
                }
                DialogUtil.showPickingTime(mContext, minuteOptions, minuteOptions.get(0),
                        ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                TextView textView = (TextView) view;
                                // The selected label is shown as is. It is then parsed back by
                                // removing the "分钟" suffix, so "30分钟" stores 30 in time.
                                textView.setText("" + extras[0]);

                                shipmentTimes.get(position).time = Integer.parseInt(textView.getText().toString().replace("分钟", ""));

                                hasChanges = true;
                                dialog.dismiss();
                            }
                        }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                            @Override
                            public void onClick(NiceDialog dialog, Object... extras) {
                                dialog.dismiss();
                            }
                        });
            }

            @Override
            public void onAdd(View view, int position, boolean isSpecial) {
                // Marks the screen changed and lets the adapter insert a row. isSpecial chooses
                // between a daily slot and a special date.
                if (shipmentTimes == null) {
                    return;
                }
                hasChanges = true;

                adapter.addData(isSpecial);
            }

            @Override
            public void onCancel(int position) {
                // The loop only finds the given position; a position outside the list does
                // nothing. A row whose startDate and endDate are both filled needs confirmation
                // through showDelDialog, while a partly empty row is removed at once.
                for (int i = 0; i < shipmentTimes.size(); i++) {
                    if (i == position) {
                        if (!TextUtils.isEmpty(shipmentTimes.get(i).startDate) && !TextUtils.isEmpty(shipmentTimes.get(i).endDate)) {
                            showDelDialog(position);
                        } else {
                            adapter.removeData(position);

                            hasChanges = true;
                        }
                        return;
                    }
                }
            }

            @Override
            public void onTimeInThreeClick(int position) {
                // Edits the within-three-kilometre delivery duration, rangeOne, in a dialog. The
                // allowed-range label and the prefilled value both come from deliveryTime.
                View view = View.inflate(mContext, R.layout.dialog_pick_time_in_3mills_view, null);
                EditText editText = (EditText) view.findViewById(R.id.et_pick_time_in_three_mills);
                TextView mTextView = (TextView) view.findViewById(R.id.item_content_range);
                if (deliveryTime != null) {
                    if (deliveryTime.rangeOneCanSetMinValue != null && deliveryTime.rangeOneCanSetMaxValue != null) {
                        mTextView.setText("可设置范围" + deliveryTime.rangeOneCanSetMinValue + "-" + deliveryTime.rangeOneCanSetMaxValue + "分钟");
                    }
                    if (deliveryTime.rangeOne != null) {
                        editText.setText(deliveryTime.rangeOne);
                    }
                }
                ViewHolder holder = new ViewHolder(view);
                NiceDialog.newDialog(mContext)
                        .setContentHolder(holder).setCancelable(true)
                        .setOnOkClickListener("保存", 2131100067, new OnOkClickListener() {
                            @Override
                            public void onOkClick(NiceDialog dialog, View v) {
                                String value = editText.getText().toString();
                                if (TextUtils.isEmpty(value)) {
                                    AlertMessage.show("输入不得为空");
                                    return;
                                }
                                // The bounds check runs only when both bounds are present, and
                                // both ends are allowed. For example, with 20–60, 15 and 61 are
                                // rejected while 20 and 60 pass.
                                if (deliveryTime != null && deliveryTime.rangeOneCanSetMinValue != null && deliveryTime.rangeOneCanSetMaxValue != null) {
                                    int min = Integer.parseInt(deliveryTime.rangeOneCanSetMinValue);
                                    int max = Integer.parseInt(deliveryTime.rangeOneCanSetMaxValue);
                                    int current = Integer.parseInt(value);
                                    if (max < current || min > current) {
                                        AlertMessage.show("可设置范围只能为" + min + "-" + max + "分钟");
                                        return;
                                    }
                                }
                                // The value is written to the adapter's delivery row, creating a
                                // DTO for the row if it has none. Only that row is then refreshed.
                                SpecialShipmentTimeBean deliveryPickTimeBean = adapter.getDelivelPickTimeBean();
                                if (deliveryPickTimeBean != null && deliveryPickTimeBean.deliveryTimeDTO != null) {
                                    deliveryPickTimeBean.deliveryTimeDTO.rangeOne = value;
                                } else {
                                    deliveryPickTimeBean.deliveryTimeDTO = new DeliveryTimeDTO();
                                    deliveryPickTimeBean.deliveryTimeDTO.rangeOne = value;
                                }
                                adapter.notifyItemChanged(position);
                                dialog.dismiss();
                            }
                        }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                    }
                }).setGravity(Gravity.CENTER).create().show();
            }

            @Override
            public void onTimeOutThreeClick(int position) {
                // Same flow as the rangeOne dialog, but for rangeTwo, the beyond-three-kilometre
                // duration, with its own bounds.
                View view = View.inflate(mContext, R.layout.dialog_pick_time_out_3mills_view, null);
                EditText editText = (EditText) view.findViewById(R.id.et_pick_time_out_three_mills);
                TextView mTextView = (TextView) view.findViewById(R.id.item_content_range);
                if (deliveryTime != null) {
                    if (deliveryTime.rangeTwoCanSetMinValue != null && deliveryTime.rangeTwoCanSetMaxValue != null) {
                        mTextView.setText("可设置范围" + deliveryTime.rangeTwoCanSetMinValue + "-" + deliveryTime.rangeTwoCanSetMaxValue + "分钟");
                    }
                    if (deliveryTime.rangeTwo != null) {
                        editText.setText(deliveryTime.rangeTwo);
                    }
                }
                ViewHolder holder = new ViewHolder(view);
                NiceDialog.newDialog(mContext)
                        .setContentHolder(holder).setCancelable(true)
                        .setOnOkClickListener("保存", 2131100067, new OnOkClickListener() {
                            @Override
                            public void onOkClick(NiceDialog dialog, View v) {
                                String value = editText.getText().toString();
                                if (TextUtils.isEmpty(value)) {
                                    AlertMessage.show("输入不得为空");
                                    return;
                                }
                                // An inclusive bounds check applies only when both rangeTwo bounds
                                // are present.
                                if (deliveryTime != null && deliveryTime.rangeTwoCanSetMinValue != null && deliveryTime.rangeTwoCanSetMaxValue != null) {
                                    int min = Integer.parseInt(deliveryTime.rangeTwoCanSetMinValue);
                                    int max = Integer.parseInt(deliveryTime.rangeTwoCanSetMaxValue);
                                    int current = Integer.parseInt(value);
                                    if (max < current || min > current) {
                                        AlertMessage.show("可设置范围只能为" + min + "-" + max + "分钟");
                                        return;
                                    }
                                }
                                // Stores rangeTwo on the adapter's delivery row, which
                                // submitPickTime reads when saving.
                                SpecialShipmentTimeBean deliveryPickTimeBean = adapter.getDelivelPickTimeBean();
                                if (deliveryPickTimeBean != null && deliveryPickTimeBean.deliveryTimeDTO != null) {
                                    deliveryPickTimeBean.deliveryTimeDTO.rangeTwo = value;
                                } else {
                                    deliveryPickTimeBean.deliveryTimeDTO = new DeliveryTimeDTO();
                                    deliveryPickTimeBean.deliveryTimeDTO.rangeTwo = value;
                                }
                                adapter.notifyItemChanged(position);
                                dialog.dismiss();
                            }
                        }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                    }
                }).setGravity(Gravity.CENTER).create().show();
            }
        });
    }

    private void bindRadioListener() {
        radioGroup.setOnCheckedChangeListener(new CustomRadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CustomRadioGroup radioGroup, int id) {
                // The mode is taken from the group's checked id. Switching modes only changes
                // visibility and the save path; it does not set hasChanges or drop any edited
                // rows.
                switch (radioGroup.getCheckedRadioButtonId()) {
                    case R.id.rb_pick_time_set_autonomy:
                        isPlatformComputing = false;
                        pickTimeList.setVisibility(View.VISIBLE);
                        break;
                    case R.id.rb_pick_time_set_platform:
                        isPlatformComputing = true;
                        pickTimeList.setVisibility(View.GONE);
                        break;
                }
            }
        });
    }

    private void bindSaveClick() {
        saveButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Manual mode validates and submits every row. Platform mode sends only "1" and
                // finishes when the completion callback fires, without showing a loader or reading
                // the rows.
                if (!isPlatformComputing) {
                    submitPickTime();
                } else {
                    MtopService.modifyShopPromise("1", new MtopDataCallback<CurrencyModel>() {
                        @Override
                        public void onRequestComplete(String retCode, String retMsg, CurrencyModel dataObj) {
                            finish();
                        }
                    });
                }
            }
        });
    }

    @Override
    protected void onRightClick() {
        super.onRightClick();


        // Builds four explanation entries for the popup. The 10–180 minute range appears only as
        // text and is not enforced by this class.
        List<PopTipMo> models = new ArrayList<>();

        PopTipMo model = new PopTipMo("平台计算", "平台将根据您的订单历史数据计算您的拣货/配送时长，如有误差您可自行切换回自主设置时长");
        models.add(model);
        PopTipMo model1 = new PopTipMo("自主设置", "您设置的预计送达时间将展示给顾客，请跟进实际情况谨慎设置（预计送达时间=拣货时长+配送时长）");
        models.add(model1);
        PopTipMo model2 = new PopTipMo("拣货时长", "为避免影响订单转化，请在标准范围内（10-180分钟）内结合实际情况谨慎设置拣货时长");
        models.add(model2);
        PopTipMo model4 = new PopTipMo("配送时长", "指开始配送至送达用户的时间，请根据门店实际履约情况谨慎设置配送时长");
        models.add(model4);


        // Guards against a popup that createContentView has not created; the title bar is hidden
        // and the close button is relabelled before showing.
        if (tipPopWindow != null) {
            tipPopWindow.setTitleVisibility(View.GONE);
            tipPopWindow.setData(models);
            tipPopWindow.setClose("我知道了");
            tipPopWindow.setCloseColor(getResources().getColor(R.color.blue_007AFF));
            tipPopWindow.show();
        }
    }

    public void showDelDialog(final int position) {
        // Asks before deleting a filled row. The position captured here is removed only after the
        // user confirms.
        DialogSimpleContentView contentView = new DialogSimpleContentView(mContext);
        contentView.setData("", "是否删除当前时间段");
        ViewHolder holder = new ViewHolder(contentView);
        NiceDialogBuilder builder = NiceDialog.newDialog(mContext);
        builder.setContentHolder(holder).setCancelable(true)
                .setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
                    @Override
                    public void onOkClick(NiceDialog dialog, View v) {
                        // Removal goes through the adapter, which keeps its rows aligned with
                        // shipmentTimes.
                        adapter.removeData(position);

                        hasChanges = true;
                        dialog.dismiss();
                    }
                })
                .setOnCancelClickListener("取消", new OnCancelClickListener() {
                    @Override
                    public void onCancelClick(NiceDialog dialog, View v) {
                        dialog.dismiss();
                    }
                })
                .setGravity(Gravity.CENTER);
        builder.create().show();
    }

    /**
     * 特殊日期与其他特殊日期的日期及时段重叠判断，重叠时提示并返回 true
     */
    private boolean checkSpecialDateOverlap(int position, String tempStartDate, String tempEndDate, String tempStartTime, String tempEndTime) {
        // Compares only against rows that have all four fields set, so daily slots, which never
        // set startTime/endTime, are skipped. Returns true at the first conflict after showing its
        // 1-based position.
        for (int i = 0; i < shipmentTimes.size(); i++) {
            if (i != position) {
                if (!TextUtils.isEmpty(shipmentTimes.get(i).startDate) && !TextUtils.isEmpty(shipmentTimes.get(i).endDate)
                        && !TextUtils.isEmpty(shipmentTimes.get(i).startTime) && !TextUtils.isEmpty(shipmentTimes.get(i).endTime)) {
                    // Dates are converted to seconds by dividing the parsed milliseconds by 1000
                    // before the date-range comparison.
                    boolean isDateOverLap = DateUtil.isDateOverLap(TimeUtils.string2Milliseconds(tempStartDate, YMD_SDF) / 1000,
                            TimeUtils.string2Milliseconds(tempEndDate, YMD_SDF) / 1000,
                            TimeUtils.string2Milliseconds(shipmentTimes.get(i).startDate, YMD_SDF) / 1000,
                            TimeUtils.string2Milliseconds(shipmentTimes.get(i).endDate, YMD_SDF) / 1000);

                    // Stays false when the candidate has no time range, so a row without times is
                    // never reported as overlapping.
                    boolean isTimeOverLap = false;
                    if (!TextUtils.isEmpty(tempStartTime) && !TextUtils.isEmpty(tempEndTime)) {
                        isTimeOverLap = DateUtil.isOverLap(TimeUtils.string2Milliseconds(tempStartTime, HHmm_SDF), TimeUtils.string2Milliseconds(tempEndTime, HHmm_SDF), TimeUtils.string2Milliseconds(shipmentTimes.get(i).startTime, HHmm_SDF), TimeUtils.string2Milliseconds(shipmentTimes.get(i).endTime, HHmm_SDF));
                    }
                    // A conflict needs both the dates and the times to overlap. Two rows on the
                    // same dates pass when DateUtil.isOverLap finds their time ranges disjoint.
                    boolean isOverLap = isDateOverLap & isTimeOverLap;

                    if (isOverLap) {
                        AlertMessage.show("与特殊日期" + (i + 1) + "有重叠，请重新选择");
                        return true;
                    }
                }
            }
        }
        return false;
    }

    /**
     * 提交拣货时间数据
     */
    private void submitPickTime() {
        // Without loaded data nothing is validated or sent.
        if (pickTime == null) {
            return;
        }
        // The model's lists are replaced with what the adapter currently holds, so the edits
        // become part of pickTime before encoding.
        pickTime.sliceShipmentTime = adapter.getNormalPickTimeList();
        pickTime.specialShipmentTime = adapter.getSpecialPickTimeList();
        List<String> timeList = new ArrayList<>();
        List<String> specialList = new ArrayList<>();
        for (int i = 0; i < pickTime.sliceShipmentTime.size(); i++) {
            // The first empty slot aborts the save, naming its 1-based index within the slot list.
            if (pickTime.sliceShipmentTime.get(i).isEmpty()) {
                AlertMessage.show("时间段" + (i + 1) + "不能为空");
                return;
            }
            // Each slot is encoded as start-end-minutes; for example, 08:00 to 12:00 with 30
            // minutes becomes "08:00-12:00-30".
            String time = pickTime.sliceShipmentTime.get(i).start + "-" + pickTime.sliceShipmentTime.get(i).end
                    + "-" + pickTime.sliceShipmentTime.get(i).time;
            timeList.add(time);
        }
        for (int i = 0; i < pickTime.specialShipmentTime.size(); i++) {
            if (pickTime.specialShipmentTime.get(i).isEmpty()) {
                AlertMessage.show("特殊日期" + (i + 1) + "不能为空");
                return;
            }
            // Special dates use underscores between startDate, endDate, startTime, endTime and
            // time, since their yyyy-MM-dd dates already contain hyphens.
            String time = pickTime.specialShipmentTime.get(i).startDate + "_" + pickTime.specialShipmentTime.get(i).endDate
                    + "_" + pickTime.specialShipmentTime.get(i).startTime + "_" + pickTime.specialShipmentTime.get(i).endTime
                    + "_" + pickTime.specialShipmentTime.get(i).time;
            specialList.add(time);
        }
        // Both durations stay 0 unless the delivery type is "1".
        int range1Value = 0, range2Value = 0;
        // For delivery type "1", the delivery row must have a DTO and both ranges must be present
        // and not negative before anything is sent.
        if ("1".equals(ShopInfoNewManager.getInstance().getDeliveryType())) {
            SpecialShipmentTimeBean deliveryPickTimeBean = adapter.getDelivelPickTimeBean();
            if (deliveryPickTimeBean.deliveryTimeDTO == null) {
                AlertMessage.show("三公里内配送时长不能为空");
                return;
            }
            if (deliveryPickTimeBean.deliveryTimeDTO.rangeOne == null) {
                AlertMessage.show("三公里内配送时长不能为空");
                return;
            }
            int oneTime = Integer.parseInt(deliveryPickTimeBean.deliveryTimeDTO.rangeOne);
            if (oneTime < 0) {
                AlertMessage.show("三公里内配送时长不能为空");
                return;
            }
            if (deliveryPickTimeBean.deliveryTimeDTO.rangeTwo == null) {
                AlertMessage.show("三公里外配送时长不能为空");
                return;
            }
            int twoTime = Integer.parseInt(deliveryPickTimeBean.deliveryTimeDTO.rangeTwo);
            if (twoTime < 0) {
                AlertMessage.show("三公里外配送时长不能为空");
                return;
            }
            // The values already checked above are parsed again here for the request.
            range1Value = Integer.parseInt(deliveryPickTimeBean.deliveryTimeDTO.rangeOne);
            range2Value = Integer.parseInt(deliveryPickTimeBean.deliveryTimeDTO.rangeTwo);
        }
        showLoading();
        // pickTime.time goes as a string and "0" selects manual mode, in contrast to the "1" sent
        // for platform computing. The response goes to saveCallback.
        MtopService.modifyShopPromise("" + pickTime.time, timeList, specialList, "0", range1Value, range2Value, saveCallback);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key is always consumed, so the default back handling is skipped and confirmExit
        // decides what happens.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            confirmExit();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onLeftClick() {
        // The title bar's back action follows the same confirmation path as the hardware back key.
        confirmExit();
    }

    private void confirmExit() {
        // With no unsaved edits the screen goes back at once. Otherwise a dialog the user must
        // answer warns that the edits will be lost.
        if (hasChanges) {
            DialogSimpleContentView contentView = new DialogSimpleContentView(this);
            contentView.setData("", "退出后修改的内容将不被保存，是否确定退出？");
            ViewHolder holder = new ViewHolder(contentView);
            NiceDialogBuilder builder = NiceDialog.newDialog(this);
            builder.setContentHolder(holder).setCancelable(false)
                    .setOnOkClickListener("确认", 2131100067, new OnOkClickListener() {
                        @Override
                        public void onOkClick(NiceDialog dialog, View v) {
                            dialog.dismiss();
                            // Calling onBackPressed directly does not go back through onKeyDown,
                            // so the prompt is not shown a second time.
                            onBackPressed();
                        }
                    })
                    .setOnCancelClickListener("取消", new OnCancelClickListener() {
                        @Override
                        public void onCancelClick(NiceDialog dialog, View v) {
                        }
                    })
                    .setGravity(Gravity.CENTER);
            builder.create().show();
        } else {
            onBackPressed();
        }
    }

    /**
     * On completion, it clears hasChanges so no exit prompt appears, then finishes both the
     * published instance and this one. On error it only hides the loader, keeping the edits on
     * screen for another try.
     */
    private MtopDataCallback<Void> saveCallback = new MtopDataCallback<Void>() {
        @Override
        public void onRequestComplete(String retCode, String retMsg, Void dataObj) {
            AlertMessage.show("保存成功");
            hasChanges = false;
            hideLoading();
            if (pickTimeSetActivity != null) {
                pickTimeSetActivity.finish();
            }
            finish();
        }

        @Override
        public void onCallError(int errType, MtopResponse mtopResponse, String errMsg, Object errorData) {
            super.onCallError(errType, mtopResponse, errMsg, errorData);
            hideLoading();
        }
    };
    /**
     * Set only in fillShipmentList and only for delivery type "1". The two duration dialogs read
     * it for their bounds and prefilled values.
     */
    private OrderSettingDetailNew.DeliveryTimeDTO deliveryTime;
}
