/*
 * Lets the user edit the shop's order-limit time slots and send them to the server. onCreate reads
 * a LimitOrderSettingMo from the intent and binds its slot list to a LimitOrderAdapter. The
 * adapter's callbacks append rows (up to three), set a row's times through a picker dialog, and
 * remove rows, all working on that one list. Save checks every row, turns each into a
 * "start-end-limit" string and sends them through MtopService.modifyShopPromise. On success the
 * same list object is handed to ShopInfoNewManager.
 */
package com.baidu.lbs.xinlingshou.business.home.order.deal.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.order.deal.adapter.LimitOrderAdapter;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.LimitOrderSettingMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.DeviceUtils;
import com.valravel.ebai.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopResponse;

public class LimitOrderSettingActivity extends BaseTitleActivity {

    private static transient IpChange $ipChange;

    private LimitOrderSettingMo settingMo;

    /**
     * Starts empty and is replaced by the intent's list in loadIntentData, possibly with whatever
     * getOrderLimitData returns, including null, which onAdd checks for. The adapter and, after a
     * successful save, ShopInfoNewManager hold this same reference.
     */
    private List<LimitOrderSettingMo.OrderLimitdataBean> limitDataList = new ArrayList<>();

    /**
     * Start hours run 00 to 23; the end list adds "24" so a slot can close at the end of the day.
     */
    private List<String> startHourList = new ArrayList<>(Arrays.asList
        ("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"
            , "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"));

    private List<String> endHourList = new ArrayList<>(Arrays.asList
        ("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11"
            , "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23", "24"));

    /**
     * Minutes can only be whole or half hours.
     */
    private List<String> minuteList = new ArrayList<>(Arrays.asList("00", "30"));
    /**
     * Parses picked "HH:mm" values so that start and end can be compared as milliseconds. Under
     * the default lenient parsing, "24:00" becomes the next day's midnight and does not equal
     * "00:00".
     */
    public static final SimpleDateFormat HHmm_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());

    private RecyclerView recyclerView;

    private Button saveButton;

    private LimitOrderAdapter adapter;

    private RecyclerView.LayoutManager layoutManager;

    @Override
    protected View createContentView() {
        // When $ipChange handles a method's key, the call is dispatched there and the local body
        // is skipped; every method here follows this pattern.
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "2006035816")) {
            return (View)instantPatch.ipc$dispatch("2006035816", new Object[]{this});
        }
        View view = View.inflate(this, R.layout.activity_limit_order_setting, null);
        recyclerView = (RecyclerView)view.findViewById(R.id.rv);
        saveButton = (Button)view.findViewById(R.id.bt_save);
        return view;
    }

    @Override
    protected String getMidText() {
        IpChange instantPatch = $ipChange;
        return AndroidInstantRuntime.support(instantPatch, "-126420355") ? (String)instantPatch.ipc$dispatch("-126420355", new Object[]{this}) : ResUtil.getStringRes(R.string.limit_order_setting);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-793500787")) {
            instantPatch.ipc$dispatch("-793500787", new Object[]{this, savedInstanceState});
        } else {
            super.onCreate(savedInstanceState);
            // Must run before setupList, because the adapter captures the list reference when it
            // is built; in reverse order it would keep the initial empty list.
            loadIntentData();
            setupList();
        }
    }

    private void setupList() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1159778189")) {
            instantPatch.ipc$dispatch("1159778189", new Object[]{this});
            return;
        }
        // The activity later writes startTime and endTime into elements of this same list, so what
        // the adapter shows and what save sends stay in step.
        adapter = new LimitOrderAdapter(this, limitDataList);
        layoutManager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        adapter.setOnLimitOrderClickListener(new LimitOrderAdapter.LimitOrderClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onAdd(View view, int position) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "24163780")) {
                    instantPatch.ipc$dispatch("24163780", new Object[]{this, view, Integer.valueOf(position)});
                    return;
                }
                // Caps the slots at three, so a tap with three rows does nothing. The current size
                // is passed as the insert position, which appends the new row at the end.
                if (limitDataList == null || limitDataList.size() >= 3) return;
                adapter.addData(limitDataList.size());
            }

            @Override
            public void onTimeClick(View view, int position) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "-1118018774")) {
                    instantPatch.ipc$dispatch("-1118018774", new Object[]{this, view, Integer.valueOf(position)});
                    return;
                }
                // Each picker opens at its first entry (00:00 to 00:00), not at the row's current
                // times. The title asks the user to pick the limit period.
                DialogUtil.showLimitOrderSettingTime(LimitOrderSettingActivity.this
                    , startHourList, startHourList.get(0), minuteList, minuteList.get(0), endHourList
                    , endHourList.get(0), minuteList, minuteList.get(0), "选择限单时段"
                    , ResUtil.getStringRes(2131821131), new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... data) {
                            IpChange instantPatch = $ipChange;
                            if (AndroidInstantRuntime.support(instantPatch, "838567855")) {
                                instantPatch.ipc$dispatch("838567855", new Object[]{this, dialog, data});
                                return;
                            }
                            // data holds start hour, start minute, end hour and end minute in that
                            // order. Only identical times are rejected: "10:30" to "10:30" shows
                            // an overlap alert and keeps the dialog open, while "22:00" to "02:00"
                            // passes.
                            if (TimeUtils.string2Milliseconds(data[2] + ":" + data[3], HHmm_SDF) ==
                                TimeUtils.string2Milliseconds(data[0] + ":" + data[1], HHmm_SDF)) {
                                AlertMessage.show("开始时间与结束时间重合，请修改");
                                return;
                            }
                            ((TextView)view).setText(data[0] + ":" + data[1] + "-" + data[2] + ":" + data[3]);
                            limitDataList.get(position).startTime = data[0] + ":" + data[1];
                            limitDataList.get(position).endTime = data[2] + ":" + data[3];
                            dialog.dismiss();
                        }
                    }, ResUtil.getStringRes(R.string.cancel), new DialogUtil.OnClickListener() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onClick(NiceDialog dialog, Object... data) {
                            IpChange instantPatch = $ipChange;
                            if (AndroidInstantRuntime.support(instantPatch, "1282179278")) {
                                instantPatch.ipc$dispatch("1282179278", new Object[]{this, dialog, data});
                            } else {
                                dialog.dismiss();
                            }
                        }
                    });
            }

            @Override
            public void onCancel(int positon) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "1010824647")) {
                    instantPatch.ipc$dispatch("1010824647", new Object[]{this, Integer.valueOf(positon)});
                } else {
                    // Rows can be removed down to none; no minimum is enforced.
                    adapter.removeData(positon);
                }
            }
        });

        saveButton.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange instantPatch = $ipChange;
                if (AndroidInstantRuntime.support(instantPatch, "502053477")) {
                    instantPatch.ipc$dispatch("502053477", new Object[]{this, v});
                    return;
                }
                // Any null row, empty start or end time, or a limit of zero or less stops the
                // whole save with an alert asking to fill the missing fields. An empty list passes
                // and is sent as an empty slot list.
                for (LimitOrderSettingMo.OrderLimitdataBean dataBean : limitDataList) {
                    if (dataBean == null || TextUtils.isEmpty(dataBean.startTime) ||
                        TextUtils.isEmpty(dataBean.endTime) || dataBean.orderLimitNum <= 0) {
                        AlertMessage.show("存在未填项，请填写");
                        return;
                    }
                }
                saveLimitOrderSetting();
            }
        });
    }

    private void loadIntentData() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "-2146221976")) {
            instantPatch.ipc$dispatch("-2146221976", new Object[]{this});
            return;
        }
        if (getIntent() != null) {
            // The list is read from the "limitOrderData" extra; if that extra is missing, the
            // initial empty list stays in use.
            settingMo = (LimitOrderSettingMo)getIntent().getSerializableExtra("limitOrderData");
            if (settingMo != null) {
                limitDataList = settingMo.getOrderLimitData();
            }
        }
    }

    private void saveLimitOrderSetting() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "200959845")) {
            instantPatch.ipc$dispatch("200959845", new Object[]{this});
            return;
        }
        DeviceUtils.hideInputMethod(this);
        // Both callback paths call hideLoading, so the loading state always ends when the request
        // returns.
        showLoading();
        List<String> list = new ArrayList<>();
        for (int i = 0; i < limitDataList.size(); i++) {
            // For example, start "09:00", end "11:30" and limit 20 become "09:00-11:30-20".
            list.add(limitDataList.get(i).startTime + "-" + limitDataList.get(i).endTime + "-" + limitDataList.get(i).orderLimitNum);
        }
        MtopService.modifyShopPromise(list, saveCallback);

    }

    /**
     * On success a saved alert is shown, the edited list is stored in ShopInfoNewManager and the
     * screen stays open.
     */
    private MtopDataCallback<Void> saveCallback = new MtopDataCallback<Void>() {
        private static transient IpChange $ipChange;

        @Override
        public void onRequestComplete(String method, String version, Void response) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "412164969")) {
                instantPatch.ipc$dispatch("412164969", new Object[]{this, method, version, response});

                return;
            }
            AlertMessage.show("保存成功");
            ShopInfoNewManager.getInstance().setLimitOrderData(limitDataList);
            hideLoading();
        }

        @Override
        public void onCallError(int i, MtopResponse response, String api, Object result) {
            IpChange instantPatch = $ipChange;
            if (AndroidInstantRuntime.support(instantPatch, "-1993962398")) {
                instantPatch.ipc$dispatch("-1993962398", new Object[]{this, Integer.valueOf(i), response, api, result});
            } else {
                // Lets the base callback handle the error first, then ends the loading state.
                super.onCallError(i, response, api, result);
                hideLoading();
            }
        }
    };

    @Override
    protected void onLeftClick() {
        IpChange instantPatch = $ipChange;
        if (AndroidInstantRuntime.support(instantPatch, "1002913382")) {
            instantPatch.ipc$dispatch("1002913382", new Object[]{this});
            return;
        }
        super.onLeftClick();
        // Hides the soft keyboard after the base class handles the back click.
        DeviceUtils.hideInputMethod(this);
    }
}
