/*
 * Shows and edits a shop's special business hours. The screen reads a JSON-encoded
 * ShopBusinessHourMo from the launching Intent and fills the normal, special and delivery-hour
 * texts. It also passes the special time entries to a ShopBusinessSpecialAdapter that backs a
 * RecyclerView. One checkbox controls whether special hours are on: it sets the list's opacity,
 * the flag given to the adapter and the status sent on save. On save, the first entry is checked
 * while the box is ticked, then the list and a "1"/"0" status go to MtopService; on success a
 * tracking event with time on screen is logged and the activity closes.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ShopBusinessSpecialAdapter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.ShopBusinessHourMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.valravel.ebai.util.AlertMessage;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * 特殊营业时间页面
 */
public class ShopBusinessHoursSpecialActivity extends BaseTitleActivity {
    /**
     * Every method here starts by checking this: when AndroidInstantRuntime.support reports a
     * handler for the method's key, the call and its arguments are handed to this object, and the
     * method's own body does not run.
     */
    private static transient IpChange $ipChange;

    private TextView courierDescText;
    private TextView normalTitleText;
    private TextView normalDescText;
    private TextView specialTitleText;
    private TextView specialDescText;
    private RecyclerView dayRecyclerView;

    private ShopBusinessSpecialAdapter specialAdapter;
    private CheckBox autoAcceptCheckBox;
    private Button saveButton;
    private ShopBusinessHourMo businessHourMo;
    /**
     * The special-hour entries for this screen. This same list is passed to the adapter's setData,
     * checked by the save handler and sent in the request. It stays null when the Intent carries
     * no entries and the box is never ticked.
     */
    List<ShopBusinessHourMo.SpecialBusinessTimeList> specialBusinessTimeList;
    /**
     * Elapsed-realtime mark in milliseconds, set at the end of onCreate. The save success handler
     * subtracts it from the current elapsed time. Elapsed realtime is not moved by wall-clock
     * changes, so the difference is the real time spent on the screen.
     */
    private long createdElapsedTime;

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "741838266")) {
            return (View)ipChange.ipc$dispatch("741838266", new Object[] { this });
        }
        return View.inflate(this, R.layout.activity_mine_shop_time_spec, null);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "132150751")) {
            ipChange.ipc$dispatch("132150751", new Object[] { this, savedInstanceState });
            return;
        }
        super.onCreate(savedInstanceState);
        // The order matters. initViews assigns the fields that showBusinessHours and
        // setupListeners use. The checkbox listener is attached only after showBusinessHours sets
        // the initial checked state, so that first setChecked does not run onCheckedChanged.
        setupTitleBar();
        initViews();
        showBusinessHours();
        setupListeners();
        // Taken after views and data are in place, so the reported save time counts from when the
        // screen is ready.
        createdElapsedTime = SystemClock.elapsedRealtime();
    }

    private void setupTitleBar() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-339953339")) {
            ipChange.ipc$dispatch("-339953339", new Object[] { this });
            return;
        }
        // Styles the inherited title bar: white background, no divider, dark bold title text.
        mTitle.setBackgroundColor(Color.parseColor("#ffffff"));
        mTitle.getmDividerView().setVisibility(View.GONE);
        mTitle.getmMidView().setTextColor(Color.parseColor("#333333"));
        mTitle.getmMidView().setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
    }

    private void initViews() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1676380795")) {
            ipChange.ipc$dispatch("1676380795", new Object[] { this });
            return;
        }
        dayRecyclerView = (RecyclerView)findViewById(R.id.rv_businessday);
        dayRecyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        dayRecyclerView.setFocusableInTouchMode(false);
        dayRecyclerView.setFocusable(false);
        // A single adapter instance is created here. Later calls to setData from loading and from
        // the checkbox listener change what it shows.
        specialAdapter = new ShopBusinessSpecialAdapter(this);
        dayRecyclerView.setAdapter(specialAdapter);
        saveButton = (Button)findViewById(R.id.btn_timedaily_save);
        autoAcceptCheckBox = (CheckBox)findViewById(R.id.cb_auto_accept);
        courierDescText = (TextView)findViewById(R.id.tv_shoptime_curcourierdesc);
        normalTitleText = (TextView)findViewById(R.id.tv_shoptime_normal_curtitle);
        normalDescText = (TextView)findViewById(R.id.tv_shoptime_curdesc);
        specialTitleText = (TextView)findViewById(R.id.tv_shoptime_spec_curtitle);
        specialDescText = (TextView)findViewById(R.id.tv_shoptime_spec_curdesc);
    }

    /**
     * 根据数据显示营业时间
     */
    private void showBusinessHours() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1629619370")) {
            ipChange.ipc$dispatch("-1629619370", new Object[] { this });
            return;
        }
        Intent intent = getIntent();
        Gson gson = new Gson();
        // Gson returns null for a missing or empty extra named businessHourMo. In that case the
        // whole block below is skipped and every view keeps its layout defaults.
        businessHourMo = gson.fromJson(intent.getStringExtra("businessHourMo"),
            new TypeToken<ShopBusinessHourMo>() {
            }.getType());
        if (businessHourMo != null) {
            // Each description pair (title plus text) is shown only when its text is non-empty;
            // otherwise both views are hidden together.
            if (!TextUtils.isEmpty(businessHourMo.normalBusinessTimeDesc)) {
                normalTitleText.setVisibility(View.VISIBLE);
                normalDescText.setVisibility(View.VISIBLE);
                normalDescText.setText(businessHourMo.normalBusinessTimeDesc);
            } else {
                normalTitleText.setVisibility(View.GONE);
                normalDescText.setVisibility(View.GONE);
            }
            if (!TextUtils.isEmpty(businessHourMo.specialBusinessTimeDesc)) {
                specialTitleText.setVisibility(View.VISIBLE);
                specialDescText.setVisibility(View.VISIBLE);
                specialDescText.setText(businessHourMo.specialBusinessTimeDesc);
            } else {
                specialTitleText.setVisibility(View.GONE);
                specialDescText.setVisibility(View.GONE);
            }
            // Delivery hours are formatted by TimesUtil.createDeliveryOpenTime only when the list
            // has at least one item; a null or empty list hides the line.
            if (businessHourMo.deliveryBusinessTimeList != null && businessHourMo.deliveryBusinessTimeList.size() > 0) {
                String deliveryText = TimesUtil.createDeliveryOpenTime(businessHourMo.deliveryBusinessTimeList);
                courierDescText.setText(deliveryText);
                courierDescText.setVisibility(View.VISIBLE);
            } else {
                courierDescText.setVisibility(View.GONE);
            }
            // Assigned only when non-null, so the field stays null when the model has no special
            // entries.
            if (businessHourMo.getSpecialBusinessTimeList() != null) {
                specialBusinessTimeList = businessHourMo.getSpecialBusinessTimeList();
            }
            // Status "1" means special hours are on: box ticked, list at full opacity, adapter
            // flag true. Any other value, including null, unticks the box, dims the list to 0.7
            // and passes false. With no entries, setData is not called at all.
            if ("1".equals(businessHourMo.specialBusinessTimeStatus)) {
                autoAcceptCheckBox.setChecked(true);
                if (specialBusinessTimeList != null && specialBusinessTimeList.size() > 0) {
                    dayRecyclerView.setAlpha(1f);
                    specialAdapter.setData(true, specialBusinessTimeList);
                }
            } else {
                autoAcceptCheckBox.setChecked(false);
                if (specialBusinessTimeList != null && specialBusinessTimeList.size() > 0) {
                    dayRecyclerView.setAlpha(0.7f);
                    specialAdapter.setData(false, specialBusinessTimeList);
                }
            }
        }
    }

    private void setupListeners() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "984200332")) {
            ipChange.ipc$dispatch("984200332", new Object[] { this });
            return;
        }
        autoAcceptCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1363731023")) {
                    ipChange.ipc$dispatch("-1363731023", new Object[] { this, compoundButton, isChecked });
                    return;
                }
                // Ticking with no entries creates one blank SpecialBusinessTimeList. That gives
                // the adapter one item, and it gives the save checks an entry at index 0.
                // Unticking keeps the existing list and only dims it and passes false to the
                // adapter.
                if (isChecked) {
                    if (specialBusinessTimeList == null || specialBusinessTimeList.size() == 0) {
                        specialBusinessTimeList = new ArrayList<>();
                        ShopBusinessHourMo.SpecialBusinessTimeList specialBusinessTime =
                            new ShopBusinessHourMo.SpecialBusinessTimeList();
                        specialBusinessTimeList.add(specialBusinessTime);
                    }
                    dayRecyclerView.setAlpha(1f);
                    specialAdapter.setData(true, specialBusinessTimeList);
                } else {
                    dayRecyclerView.setAlpha(0.7f);
                    specialAdapter.setData(false, specialBusinessTimeList);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "1417343538")) {
                    ipChange.ipc$dispatch("1417343538", new Object[] { this, v });
                    return;
                }
                // Checks run only while the box is ticked and the list has entries, and only on
                // the entry at index 0. Each failing check shows a message and returns before any
                // request is sent. An unticked save skips every check and sends the list as it is,
                // which may be null.
                if (autoAcceptCheckBox.isChecked()) {
                    if (specialBusinessTimeList != null && specialBusinessTimeList.size() > 0) {
                        // Order of checks: reason, start date, end date, date order, then
                        // overlapping hour segments.
                        if (TextUtils.isEmpty(specialBusinessTimeList.get(0).reason)) {
                            AlertMessage.show("请输入启用原因");
                            return;
                        } else {
                            // A null dateRange counts as a missing start date. Because this test
                            // runs first, the end-date test below can call dateRange getters
                            // without its own null check.
                            if (specialBusinessTimeList.get(0).dateRange == null || TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getStartYear()) || TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getStartMonth()) || TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getStartDay())) {
                                AlertMessage.show("开始时间不能为空");
                                return;
                            }
                            if (TextUtils.isEmpty(specialBusinessTimeList.get(0).dateRange.getEndYear()) || TextUtils
                                .isEmpty(specialBusinessTimeList.get(0).dateRange.getEndMonth()) || TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getEndDay())) {
                                AlertMessage.show("结束时间不能为空");
                                return;
                            }
                            // Builds "year-month-day" strings from the parts: year Y, month M, day
                            // D gives "Y-M-D". Both strings are turned into timestamps with
                            // TimesUtil.getTimeStamps.
                            if (!TextUtils.isEmpty(specialBusinessTimeList.get(0).dateRange.getStartYear()) && !TextUtils
                                .isEmpty(specialBusinessTimeList.get(0).dateRange.getStartMonth()) && !TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getStartDay()) && !TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getEndYear()) && !TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getEndMonth()) && !TextUtils.isEmpty(
                                specialBusinessTimeList.get(0).dateRange.getEndDay())) {
                                String startDateStr =
                                    specialBusinessTimeList.get(0).dateRange.getStartYear() + "-" + specialBusinessTimeList
                                        .get(0).dateRange.getStartMonth() + "-" + specialBusinessTimeList.get(0).dateRange
                                        .getStartDay();
                                String endDateStr =
                                    specialBusinessTimeList.get(0).dateRange.getEndYear() + "-" + specialBusinessTimeList
                                        .get(0).dateRange.getEndMonth() + "-" + specialBusinessTimeList.get(0).dateRange
                                        .getEndDay();
                                long startTime = TimesUtil.getTimeStamps(startDateStr);
                                long endTime = TimesUtil.getTimeStamps(endDateStr);
                                // TimesUtil.isTimeRangeUnreasonable decides rejection here; the
                                // message shown says the end may not be earlier than the start.
                                if (TimesUtil.isTimeRangeUnreasonable(startTime, endTime)) {
                                    AlertMessage.show("结束时间不能早于开始时间");
                                    return;
                                }
                            }

                            // Runs only when businessHour is set. A true result from
                            // busTimeSegmentValid on its ranges blocks the save with the overlap
                            // message.
                            if (specialBusinessTimeList.get(0).businessHour != null && TimesUtil.busTimeSegmentValid(specialBusinessTimeList.get(0).businessHour.getRanges())) {
                                AlertMessage.show("营业时段不能存在重叠");
                                return;
                            }
                        }
                    }
                }
                boolean isChecked = autoAcceptCheckBox.isChecked();
                // The status is sent as "1" when ticked and "0" otherwise, the same encoding
                // showBusinessHours reads on entry.
                MtopService.modifyShopTakeoutSpecialTime(specialBusinessTimeList, isChecked ? "1" : "0",
                    new MtopNetCallback<Void>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onRequestSuccess(String serverTime, String apiName, Void data) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "1233340220")) {
                                ipChange.ipc$dispatch("1233340220", new Object[] { this, serverTime, apiName, data });
                                return;
                            }

                            HashMap<String, String> params = new HashMap<>();
                            // Milliseconds since onCreate finished, sent as a string parameter of
                            // the tracking click.
                            params.put("saveTime", "" + (SystemClock.elapsedRealtime() - createdElapsedTime));
                            UTUtil.spmClick("Page_SpecialOpenTime", "Save", "a2f0g.b36510794.c1711592729458.d1711592729458", params);

                            AlertMessage.show("保存成功");
                            // The screen closes only after a successful save; on error it stays
                            // open with the user's input kept.
                            finish();
                        }

                        @Override
                        public void onCallError(int action, MtopResponse response, String msg, Object extra) {
                            IpChange ipChange = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange, "2145973219")) {
                                ipChange.ipc$dispatch("2145973219", new Object[] { this, action, response, msg, extra });
                                return;
                            }
                            // Error reporting is left entirely to MtopNetCallback's default
                            // handling.
                            super.onCallError(action, response, msg, extra);
                        }
                    });
                // Called right after the request is issued, not from the success callback. It
                // therefore runs before the save result is known and whether or not the save
                // succeeds.
                ShopInfoDetailManager.refreshShopOrSupplierData();
            }
        });
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "799231183")) {
            return (String)ipChange.ipc$dispatch("799231183", new Object[] { this });
        }
        // Title shown in the base title bar that setupTitleBar styles.
        return "特殊营业时间";
    }

    @Override
    protected String getUTPageName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "887474773")) {
            return (String)ipChange.ipc$dispatch("887474773", new Object[] { this });
        }
        // The same page name the save handler passes to UTUtil.spmClick.
        return "Page_SpecialOpenTime";
    }

    @Override
    protected String getUTSpm() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "220990891")) {
            return (String)ipChange.ipc$dispatch("220990891", new Object[] { this });
        }
        // The save event's spm begins with this same value.
        return "a2f0g.b36510794";
    }
}
