/*
 * Shows and edits a store's self-pickup order settings: it loads a SelfPickSettingMo from the
 * server, fills the screen from it, writes each edit back into that same object, and on save sends
 * the whole object back. The loaded model is held in currData. Its pickup time list is also held
 * in selfPickTimeRanges, and each entry is kept at the same index as its row in
 * llCanSelfPickTimesContainer, so adding or removing a row must change both together. Views are
 * bound and the minute options filled in onCreate before the load starts. The days, cutoff and
 * save actions only take effect once a response with shopTrade data has been stored in currData.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.setting;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Editable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.ResUtil;
import com.baidu.lbs.xinlingshou.business.home.mine.setting.widget.SelfPickTimeLayout;
import com.baidu.lbs.xinlingshou.manager.PhoneDialogManager;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallbackV2;
import com.baidu.lbs.xinlingshou.mtop.model.setting.SaveSettingResultMo;
import com.baidu.lbs.xinlingshou.mtop.model.setting.SelfPickSettingMo;
import com.baidu.lbs.xinlingshou.utils.TimesUtil;
import com.baidu.lbs.xinlingshou.utils.Util;
import com.baidu.lbs.xinlingshou.utils.Utils;
import com.baidu.lbs.xinlingshou.widget.timepick.HourIntervalPopWindow;
import com.valravel.ebai.data.DataUtils;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Locale;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Every method starts by asking AndroidInstantRuntime whether its id is supported; if so, the
 * arguments are passed to ipc$dispatch and the local body is skipped, so the code below each check
 * runs only when no handler is supported.
 */
public class SelfPickOrderSettingActivity extends BaseTitleActivity {
    /**
     * Parses "HH:mm" strings so the start and end of a pickup range can be compared as millisecond
     * values; the end must be strictly later than the start.
     */
    public static final SimpleDateFormat HHmm_SDF = new SimpleDateFormat("HH:mm", Locale.getDefault());
    /**
     * Each method checks this before running its own body; see the class comment.
     */
    private static transient IpChange $ipChange;
    /**
     * The part of the contact text that is never colored; its length is where the blue
     * sales-contact span starts in refreshDescription.
     */
    private String selfPickNoticeText = "如需关闭外卖业务仅支持自提，请联系销售";

    @BindView(R.id.tv_status_only_self_pick)
    TextView tvStatusOnlySelfPick;

    @BindView(R.id.tv_title_only_self_pick)
    TextView tvTitleOnlySelfPick;

    @BindView(R.id.tv_desc_only_self_pick)
    TextView tvDescOnlySelfPick;

    // 自提起送价
    @BindView(R.id.tv_start_price_title)
    TextView tvStartPriceTitle;

    @BindView(R.id.et_start_price_title)
    EditText etStartPriceTitle;

    // 可自提天数
    @BindView(R.id.ll_can_self_pick_days)
    LinearLayout llCanSelfPickDays;

    @BindView(R.id.tv_can_self_pick_days_title)
    TextView tvCanSelfPickDaysTitle;

    @BindView(R.id.tv_can_self_pick_days_content)
    TextView tvCanSelfPickDaysContent;

    private HourIntervalPopWindow hourIntervalPopWindow;

    // 可自提时间段
    @BindView(R.id.ll_can_self_pick_times)
    LinearLayout llCanSelfPickTimes;

    @BindView(R.id.tv_can_self_pick_times_title)
    TextView tvCanSelfPickTimesTitle;

    @BindView(R.id.tv_can_self_pick_times_content)
    TextView tvCanSelfPickTimesContent;

    @BindView(R.id.ll_can_self_pick_times_container)
    LinearLayout llCanSelfPickTimesContainer;

    @BindView(R.id.ll_add_can_self_pick_times)
    LinearLayout llAddCanSelfPickTimes;

    @BindView(R.id.tv_add_can_self_pick_times)
    TextView tvAddCanSelfPickTimes;


    /**
     * Null until a load response arrives, then replaced by that response. The price watcher and
     * every picker change it in place, and saveSettings sends it as it stands.
     */
    SelfPickSettingMo currData;

    // 接单限制时间
    @BindView(R.id.ll_limit_order_time)
    LinearLayout llLimitOrderTime;

    @BindView(R.id.tv_limit_order_time_title)
    TextView tvLimitOrderTimeTitle;

    @BindView(R.id.tv_limit_order_time_content)
    TextView tvLimitOrderTimeContent;

    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Starts as a separate empty list. A load that includes a time list replaces it with that list
     * object, so later adds, edits and removes here change what is saved.
     */
    private List<SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX> selfPickTimeRanges = new ArrayList<>();

    /**
     * Two-digit hour labels 00 to 23 for the start column of the range picker.
     */
    private List<String> startHourOptions = new ArrayList<>(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"));
    /**
     * Same 00 to 23 labels, used for the end column of the range picker and for the cutoff-time
     * picker.
     */
    private List<String> endHourOptions = new ArrayList<>(Arrays.asList("00", "01", "02", "03", "04", "05", "06", "07", "08", "09", "10", "11", "12", "13", "14", "15", "16", "17", "18", "19", "20", "21", "22", "23"));
    /**
     * Filled once by initMinuteOptions with "00" to "59"; used for every minute column.
     */
    private List<String> minuteOptions = new ArrayList<>();

    /**
     * Order matters: views are bound before anything writes to them, and minutes are filled before
     * loadSettings, whose callback can build rows and enable pickers.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1160797200")) {
            ipChange.ipc$dispatch("-1160797200", new Object[]{this, savedInstanceState});
            return;
        }
        super.onCreate(savedInstanceState);
        mContext = this;
        // 去掉标题栏的分隔线
        mTitle.getmDividerView().setVisibility(View.GONE);
        // Must come before loadSettings, because the response callback writes into the bound
        // views.
        ButterKnife.bind(this);
        initMinuteOptions();
        loadSettings();
    }

    /**
     * Builds the 60 two-digit minute labels, so picker values join back into "HH:mm".
     */
    private void initMinuteOptions() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1584765342")) {
            ipChange.ipc$dispatch("1584765342", new Object[]{this});
            return;
        }
        for (int i = 0; i < 60; i++) {
            // Pads single digits, so 5 becomes "05" while 42 stays "42".
            minuteOptions.add(i < 10 ? "0" + i : i + "");
        }
    }

    /**
     * Builds the contact line from the notice text plus the sales name and/or a phone number in
     * full-width parentheses, passes it through DataUtils.ToDBC, and colors everything after the
     * notice blue. For example, with only phone "123" the text is the notice followed by "（123）",
     * and the span covers that bracketed part.
     */
    private void refreshDescription(String phoneNo, String saleName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-288900891")) {
            ipChange.ipc$dispatch("-288900891", new Object[]{this, phoneNo, saleName});
            return;
        } else if (TextUtils.isEmpty(saleName) && TextUtils.isEmpty(phoneNo)) {
            tvDescOnlySelfPick.setText(selfPickNoticeText);
        } else {
            String descStr;
            if (TextUtils.isEmpty(phoneNo)) {
                descStr = selfPickNoticeText + saleName;
                descStr = DataUtils.ToDBC(descStr);
            } else if (TextUtils.isEmpty(saleName)) {
                descStr = selfPickNoticeText + "（" + phoneNo + "）";
                descStr = DataUtils.ToDBC(descStr);
            } else {
                descStr = selfPickNoticeText + saleName + "（" + phoneNo + "）";
                descStr = DataUtils.ToDBC(descStr);
            }
            SpannableStringBuilder spannableString = new SpannableStringBuilder(descStr);
            ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(Color.parseColor("#007AFF"));
            // The span runs from the end of the notice text to the end of the string, covering
            // only the contact part.
            spannableString.setSpan(foregroundColorSpan, selfPickNoticeText.length(), descStr.length(), Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvDescOnlySelfPick.setText(spannableString);
        }
        // The tap listener is set in every branch, even with no phone; callBdPhone then does
        // nothing.
        tvDescOnlySelfPick.setOnClickListener(v -> callBdPhone(phoneNo, v));
    }

    /**
     * Opens the phone dialog only for a non-empty number; an empty or null number makes the tap a
     * no-op.
     */
    private void callBdPhone(final String phone, View view) {
        if (!TextUtils.isEmpty(phone)) {
            PhoneDialogManager.showPhoneDialog(this, phone);
        }
    }

    /**
     * Shows the loading view and requests the settings. The success callback hides the loading
     * view. A non-"0" code shows the server message and stops. Otherwise the model is stored and
     * each section is rendered only where its data is present.
     */
    private void loadSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "986049765")) {
            ipChange.ipc$dispatch("986049765", new Object[]{this});
            return;
        }
        showLoading();
        MtopService.getSelfPickOrderSetting(new MtopDataCallbackV2<SelfPickSettingMo>() {
            private static transient IpChange $ipChange;

            @Override
            public void onRequestComplete(String apiName, String v, SelfPickSettingMo selfPickSettingMo) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "1748821156")) {
                    ipChange2.ipc$dispatch("1748821156", new Object[]{this, apiName, v, selfPickSettingMo});
                    return;
                }
                SelfPickOrderSettingActivity.this.hideLoading();
                // A null model passes this check, is stored as currData, and skips all rendering
                // below.
                if (selfPickSettingMo != null && !"0".equals(selfPickSettingMo.code)) {
                    AlertMessage.show(selfPickSettingMo.message);
                    return;
                }
                currData = selfPickSettingMo;
                // Nothing on the screen is filled unless both data and shopTrade are present.
                if (currData != null && currData.data != null && currData.data.shopTrade != null) {
                    if (currData.data.shopTrade.selfFetch != null) {
                        // Only "1" shows the "on" text; any other value shows "off". A missing
                        // selfFetch leaves the status text as laid out.
                        if ("1".equals(currData.data.shopTrade.selfFetch.value)) {
                            setOnlySelfPickStatus(true);
                        } else {
                            setOnlySelfPickStatus(false);
                        }
                    }
                    // 渲染页面
                    refreshDescription(currData.data.shopTrade.bdPhone, currData.data.shopTrade.bdName);
                    // An empty or missing price leaves the input as it is.
                    if (currData.data.shopTrade.selfPickMnyStart != null && !TextUtils.isEmpty(currData.data.shopTrade.selfPickMnyStart.value)) {
                        etStartPriceTitle.setText(currData.data.shopTrade.selfPickMnyStart.value);
                    }
                    // The watcher is added after the initial setText, so filling in the loaded
                    // value does not write back. After that, every edit is stored in currData as
                    // raw text, in a price object made when the server sent none.
                    etStartPriceTitle.addTextChangedListener(new TextWatcher() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "-595018718")) {
                                ipChange3.ipc$dispatch("-595018718", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(count), Integer.valueOf(after)});
                            }
                        }

                        @Override
                        public void onTextChanged(CharSequence s, int start, int before, int count) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "1432998338")) {
                                ipChange3.ipc$dispatch("1432998338", new Object[]{this, s, Integer.valueOf(start), Integer.valueOf(before), Integer.valueOf(count)});
                                return;
                            }
                            if (currData.data.shopTrade.selfPickMnyStart == null) {
                                currData.data.shopTrade.selfPickMnyStart = new SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickMnyStartBean();
                            }
                            currData.data.shopTrade.selfPickMnyStart.value = s.toString();
                        }

                        @Override
                        public void afterTextChanged(Editable s) {
                            IpChange ipChange3 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange3, "1259753665")) {
                                ipChange3.ipc$dispatch("1259753665", new Object[]{this, s});
                            }
                        }
                    });
                    // Both ends must be non-empty. Non-numeric values then pass through
                    // applyBookingRange without any effect.
                    if (currData.data.shopTrade.selfPickBookingRangeStr != null && currData.data.shopTrade.selfPickBookingRangeStr.value != null
                            && !TextUtils.isEmpty(currData.data.shopTrade.selfPickBookingRangeStr.value.start) && !TextUtils.isEmpty(currData.data.shopTrade.selfPickBookingRangeStr.value.end)) {
                        applyBookingRange(currData.data.shopTrade.selfPickBookingRangeStr.value.start, currData.data.shopTrade.selfPickBookingRangeStr.value.end);
                    }
                    // The cutoff is shown exactly as the server sent it.
                    if (currData.data.shopTrade.abortTime != null && !TextUtils.isEmpty(currData.data.shopTrade.abortTime.value)) {
                        tvLimitOrderTimeContent.setText(currData.data.shopTrade.abortTime.value);
                    }
                    // Without a time-list object no rows are built, and selfPickTimeRanges stays
                    // its own separate list.
                    if (currData.data.shopTrade.selfPickTimeList == null) {
                        return;
                    }
                    // Aliases the model's list, so changes to selfPickTimeRanges are changes to
                    // the saved data.
                    selfPickTimeRanges = currData.data.shopTrade.selfPickTimeList.value;
                    // A null list is replaced, and the new list is stored back into the model, so
                    // rows added later are part of what gets saved.
                    if (selfPickTimeRanges == null) {
                        selfPickTimeRanges = new ArrayList<>();
                        currData.data.shopTrade.selfPickTimeList.value = selfPickTimeRanges;
                    }
                    // Passing true means the bean is already in the list, so only a row is built
                    // and no picker opens.
                    for (int i = 0; i < currData.data.shopTrade.selfPickTimeList.value.size(); i++) {
                        SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX timeRangeBean = selfPickTimeRanges.get(i);
                        addTimeLayout(true, i, timeRangeBean.start, timeRangeBean.end);
                    }
                }
            }

            @Override
            public void onCallError(int i, MtopResponse mtopResponse, String s, Object o) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-1779118175")) {
                    ipChange2.ipc$dispatch("-1779118175", new Object[]{this, Integer.valueOf(i), mtopResponse, s, o});
                    return;
                }
                // The base callback handles the error first; the loading view is then hidden so
                // the screen is not left blocked.
                super.onCallError(i, mtopResponse, s, o);
                SelfPickOrderSettingActivity.this.hideLoading();
            }
        });
    }

    /**
     * Turns two day indices into labels with Utils.getArrangeTimeByIndex. When both labels are
     * "当天" the text becomes "仅当天"; otherwise it is "start-end". A true flag removes the arrow and
     * uses the title color; false shows the arrow and blue text, which is what the only caller
     * here passes.
     */
    private void updateDaysContent(boolean isDaoJish, int oneIndex, int twoIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1241121492")) {
            ipChange.ipc$dispatch("-1241121492", new Object[]{this, Boolean.valueOf(isDaoJish), Integer.valueOf(oneIndex), Integer.valueOf(twoIndex)});
            return;
        }
        String oneTime = Utils.getArrangeTimeByIndex(oneIndex);
        String twoTime = Utils.getArrangeTimeByIndex(twoIndex);
        tvCanSelfPickDaysContent.setCompoundDrawablesWithIntrinsicBounds(null, null, (isDaoJish ? null : ResUtil.getDrawable(R.drawable.coupon_right_arrow)), null);
        tvCanSelfPickDaysContent.setText((oneTime.equals(twoTime) && "当天".equals(oneTime)) ? "仅当天" : String.format(Locale.getDefault(), "%s-%s", oneTime, twoTime));
        tvCanSelfPickDaysContent.setTextColor(ResUtil.getColor(isDaoJish ? R.color.bg_drawer_title_color : R.color.blue_color_007aff));
    }

    /**
     * Acts only when both strings are numeric; otherwise the days text and click listener stay
     * unchanged.
     */
    private void applyBookingRange(final String start, final String end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-834379542")) {
            ipChange.ipc$dispatch("-834379542", new Object[]{this, start, end});
        } else if (Util.isNumeric(start) && Util.isNumeric(end)) {
            final int fromTimeInt = Integer.parseInt(start);
            final int toTimeInt = Integer.parseInt(end);
            updateDaysContent(false, fromTimeInt, toTimeInt);
            // This replaces the click listener that ButterKnife attached for
            // R.id.tv_can_self_pick_days_content, because a view holds only one OnClickListener.
            // After a numeric range loads or is chosen, the picker opens on its indices instead of 0
            // and 0. The indices are read from the current range on each tap.
            tvCanSelfPickDaysContent.setOnClickListener(new View.OnClickListener() {
                private static transient IpChange $ipChange;

                @Override // android.view.View.OnClickListener
                public void onClick(View v) {
                    IpChange ipChange2 = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange2, "2000766562")) {
                        ipChange2.ipc$dispatch("2000766562", new Object[]{this, v});
                        return;
                    }
                    // Reads the range from currData on every tap, so the picker reopens on the
                    // most recently stored indices rather than those captured here.
                    SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickBookingRangeStrBean.ValueBean range = currData.data.shopTrade.selfPickBookingRangeStr.value;
                    showDaysPicker(Integer.parseInt(range.start), Integer.parseInt(range.end));
                }
            });
        }
    }

    /**
     * With loadSettings true it only renders a row for a bean already in the list. With false it
     * first appends a new bean with the given start and end, then renders the row and opens the
     * range picker straight away. Cancelling that picker removes the row and the bean again.
     */
    private void addTimeLayout(boolean loadSettings, int index, String start, String end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2027249767")) {
            ipChange.ipc$dispatch("-2027249767", new Object[]{this, Boolean.valueOf(loadSettings), Integer.valueOf(index), start, end});
            return;
        }
        if (!loadSettings) {
            SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX timeRangeBean = new SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickTimeListBean.ValueBeanX();
            timeRangeBean.start = start;
            timeRangeBean.end = end;
            // Appended before the row is built, so the bean's index equals the row's index in the
            // container.
            selfPickTimeRanges.add(timeRangeBean);
        }
        final SelfPickTimeLayout timeLayout = createTimeLayout(loadSettings, index, start, end);
        if (!loadSettings) {
            showTimeRangePicker(true, timeLayout, index, start, end);
        }
    }

    /**
     * Builds one row, wires its tap and delete actions, appends it to the end of the container and
     * updates the add button. The index passed in is only given to the row's constructor.
     */
    private SelfPickTimeLayout createTimeLayout(boolean loadSettings, final int index, final String start, final String end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1339012005")) {
            return (SelfPickTimeLayout) ipChange.ipc$dispatch("-1339012005", new Object[]{this, Boolean.valueOf(loadSettings), Integer.valueOf(index), start, end});
        }
        final SelfPickTimeLayout layout = new SelfPickTimeLayout(SelfPickOrderSettingActivity.this, index, start, end);
        layout.setOnClickListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-9337279")) {
                    ipChange2.ipc$dispatch("-9337279", new Object[]{this, v});
                } else if (!(v instanceof SelfPickTimeLayout)) {
                } else {
                    // A tap on a row whose delete icon is showing opens the editor. Otherwise the
                    // tap turns the delete icon on for every row.
                    if (((SelfPickTimeLayout) v).isDeleteIconShow()) {
                        // 删除其他时段后位置会变化，按当前位置取数据
                        int position = llCanSelfPickTimesContainer.indexOfChild(layout);
                        showTimeRangePicker(false, layout, position, selfPickTimeRanges.get(position).start, selfPickTimeRanges.get(position).end);
                        return;
                    }
                    int count = llCanSelfPickTimesContainer.getChildCount();
                    for (int i = 0; i < count; i++) {
                        View child = llCanSelfPickTimesContainer.getChildAt(i);
                        if (child instanceof SelfPickTimeLayout) {
                            ((SelfPickTimeLayout) child).showDeleteIcon(true);
                        }
                    }
                }
            }
        });
        layout.setIvDeleteListener(new View.OnClickListener() {
            private static transient IpChange $ipChange;

            @Override
            public void onClick(View v) {
                IpChange ipChange2 = $ipChange;
                if (AndroidInstantRuntime.support(ipChange2, "-2019441120")) {
                    ipChange2.ipc$dispatch("-2019441120", new Object[]{this, v});
                    return;
                }
                // The delete listener receives the icon, which sits two levels below its row, so
                // the row is reached through two getParent calls.
                SelfPickTimeLayout timeLayout = (SelfPickTimeLayout) v.getParent().getParent();
                for (int i = 0; i < llCanSelfPickTimesContainer.getChildCount(); i++) {
                    final SelfPickTimeLayout childLayout = (SelfPickTimeLayout) llCanSelfPickTimesContainer.getChildAt(i);
                    if (timeLayout == childLayout) {
                        llCanSelfPickTimesContainer.removeView(timeLayout);
                        // The bean is removed at the same index as the row, so the list stays
                        // aligned with the children.
                        selfPickTimeRanges.remove(i);
                    }
                }
                // Deleting a row can bring the count under three, so the add entry may need to
                // show again.
                refreshAddButton();
            }
        });
        layout.showDeleteIcon(true);
        llCanSelfPickTimesContainer.addView(layout);
        // Refreshed after the row is added, so the counter includes the new row.
        refreshAddButton();
        return layout;
    }

    /**
     * Redraws a row's start and end text through SelfPickTimeLayout.update.
     */
    private void updateTimeLayout(SelfPickTimeLayout selfPickTimeLayout, String start, String end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1218553149")) {
            ipChange.ipc$dispatch("-1218553149", new Object[]{this, selfPickTimeLayout, start, end});
        } else {
            selfPickTimeLayout.update(start, end);
        }
    }

    /**
     * Shows the add entry while fewer than three rows exist and hides it at three. The three-range
     * limit is enforced only by hiding this entry. For example, two rows give "添加时段（2/3)", and
     * three rows hide the entry.
     */
    private void refreshAddButton() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "522107825")) {
            ipChange.ipc$dispatch("522107825", new Object[]{this});
            return;
        }
        int count = llCanSelfPickTimesContainer.getChildCount();
        if (count < 3) {
            llAddCanSelfPickTimes.setVisibility(View.VISIBLE);
        } else {
            llAddCanSelfPickTimes.setVisibility(View.GONE);
        }
        tvAddCanSelfPickTimes.setText("添加时段（" + count + "/3)");
    }

    @Override
    protected View createContentView() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1532749109")) {
            return (View) ipChange.ipc$dispatch("-1532749109", new Object[]{this});
        }
        return View.inflate(this, R.layout.activity_self_pick_order_setting, null);
    }

    /**
     * Only forwards to the base class, after the dispatch check; the response callbacks call it
     * and hideLoading through this activity.
     */
    @Override
    public void showLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1056963892")) {
            ipChange.ipc$dispatch("-1056963892", new Object[]{this});
        } else {
            super.showLoading();
        }
    }

    @Override
    public void hideLoading() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "776254161")) {
            ipChange.ipc$dispatch("776254161", new Object[]{this});
        } else {
            super.hideLoading();
        }
    }

    /**
     * Like the lifecycle overrides below, this adds only the dispatch check before forwarding to
     * the base class.
     */
    @Override
    protected void onDestroy() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1248835888")) {
            ipChange.ipc$dispatch("1248835888", new Object[]{this});
            return;
        }
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "667909523")) {
            ipChange.ipc$dispatch("667909523", new Object[]{this});
            return;
        }
        super.onResume();
    }

    @Override
    protected void onPause() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1278534924")) {
            ipChange.ipc$dispatch("-1278534924", new Object[]{this});
            return;
        }
        super.onPause();
    }

    @Override
    protected String getMidText() {
        IpChange ipChange = $ipChange;
        // Title text for the base title bar, taken from a string resource.
        return AndroidInstantRuntime.support(ipChange, "-493716768") ? (String) ipChange.ipc$dispatch("-493716768", new Object[]{this}) : getResources().getString(R.string.self_pick_order_setting);
    }

    @Override
    public void finish() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1242958580")) {
            ipChange.ipc$dispatch("-1242958580", new Object[]{this});
            return;
        }
        super.finish();
    }

    /**
     * Checks the data in a fixed order: day range first, then cutoff time, then at least one time
     * range. The first failed check shows its message and stops. If currData, its shopTrade or its
     * range object is missing, the method returns with no message. Once all checks pass, currData
     * is sent whole, including the price exactly as typed.
     */
    private void saveSettings() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-526281800")) {
            ipChange.ipc$dispatch("-526281800", new Object[]{this});
        } else if (currData == null || currData.data.shopTrade == null || currData.data.shopTrade.selfPickBookingRangeStr == null) {
        } else {
            if (currData.data.shopTrade.selfPickBookingRangeStr.value == null) {
                // Creating an empty value makes the next check report missing days instead of
                // failing on null.
                currData.data.shopTrade.selfPickBookingRangeStr.value = new SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickBookingRangeStrBean.ValueBean();
            }
            if (!TextUtils.isEmpty(currData.data.shopTrade.selfPickBookingRangeStr.value.start) && !TextUtils.isEmpty(currData.data.shopTrade.selfPickBookingRangeStr.value.end)) {
                if (currData.data.shopTrade.abortTime == null || TextUtils.isEmpty(currData.data.shopTrade.abortTime.value)) {
                    AlertMessage.show("请设置截单时间");
                } else if (selfPickTimeRanges == null || selfPickTimeRanges.size() <= 0) {
                    AlertMessage.show("请设置可自提时间段");
                } else {
                    showLoading();
                    // The request body is the edited currData itself, so any in-place change made
                    // on this screen is sent.
                    MtopService.saveSelfPickOrderSetting(currData, new MtopDataCallbackV2<SaveSettingResultMo>() {
                        private static transient IpChange $ipChange;

                        @Override
                        public void onRequestComplete(String apiName, String v, SaveSettingResultMo saveSettingResultMo) {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "140526203")) {
                                ipChange2.ipc$dispatch("140526203", new Object[]{this, apiName, v, saveSettingResultMo});
                                return;
                            }
                            SelfPickOrderSettingActivity.this.hideLoading();
                            // A null result counts as a failure.
                            if (saveSettingResultMo == null) {
                                AlertMessage.show("保存失败");
                                return;
                            }
                            // "0" means success, the same code the load response uses.
                            if ("0".equals(saveSettingResultMo.code)) {
                                AlertMessage.show("保存成功");
                            } else {
                                AlertMessage.show("保存失败:" + saveSettingResultMo.message);
                            }
                        }

                        @Override
                        public void onCallError(int code, MtopResponse mtopResponse, String msg, Object rejectData) {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "526461725")) {
                                ipChange2.ipc$dispatch("526461725", new Object[]{this, Integer.valueOf(code), mtopResponse, msg, rejectData});
                                return;
                            }
                            // Defers to the base error handling, then hides the loading view.
                            super.onCallError(code, mtopResponse, msg, rejectData);
                            SelfPickOrderSettingActivity.this.hideLoading();
                        }

                        @Override
                        public void onRequestBizFailed(int code, MtopResponse mtopResponse, String retCode, String retMsg) {
                            IpChange ipChange2 = $ipChange;
                            if (AndroidInstantRuntime.support(ipChange2, "1590739886")) {
                                ipChange2.ipc$dispatch("1590739886", new Object[]{this, Integer.valueOf(code), mtopResponse, retCode, retMsg});
                            } else if (!TextUtils.isEmpty(retMsg)) {
                                AlertMessage.show("保存失败:" + retMsg);
                            }
                        }
                    });
                }
            } else {
                AlertMessage.show("请设置可自提天数");
            }
        }
    }

    /**
     * ButterKnife sends taps on these four ids here. The days text's entry is replaced once
     * applyBookingRange sets its own listener.
     */
    @OnClick({R.id.tv_can_self_pick_days_content, R.id.tv_limit_order_time_content, R.id.ll_add_can_self_pick_times, R.id.tv_save})
    public void onViewClicked(View view) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1480222742")) {
            ipChange.ipc$dispatch("-1480222742", new Object[]{this, view});
            return;
        }
        switch (view.getId()) {
            case R.id.tv_save:
                saveSettings();
                return;
            case R.id.tv_can_self_pick_days_content:
                // Opens on index 0 for both ends until a loaded or chosen range replaces this
                // listener.
                showDaysPicker(0, 0);
                return;
            case R.id.ll_add_can_self_pick_times:
                int count = selfPickTimeRanges.size();
                // A new range starts as the whole day, 00:00 to 23:59. The list size before the
                // add is the index the new row and bean will get.
                addTimeLayout(false, count, "00:00", "23:59");
                return;
            case R.id.tv_limit_order_time_content:
                // 截单时间弹窗
                if (currData != null && currData.data != null && currData.data.shopTrade != null) {
                    // A missing cutoff object is created, so the picked time has a place to go.
                    if (currData.data.shopTrade.abortTime == null) {
                        currData.data.shopTrade.abortTime = new SelfPickSettingMo.DataBean.ShopTradeBean.AbortTimeBean();
                    }
                    showAbortTimePicker(currData.data.shopTrade.abortTime.value);
                }
                return;
            default:
                return;
        }
    }

    /**
     * Offers seven day labels from Utils.getArrangeTimes(7). The start is preselected from
     * oneIndex and the end from twoIndex, and the end-column options come from
     * Utils.getOtherArrangeTimes(oneIndex). On confirm, the chosen labels are turned back into
     * indices, stored as decimal strings, and passed to applyBookingRange, which updates the text
     * and the tap listener.
     */
    private void showDaysPicker(int oneIndex, int twoIndex) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "443072335")) {
            ipChange.ipc$dispatch("443072335", new Object[]{this, Integer.valueOf(oneIndex), Integer.valueOf(twoIndex)});
            return;
        }
        final List<String> listTime = Utils.getArrangeTimes(7);
        final String oneTime = Utils.getArrangeTimeByIndex(oneIndex);
        List<String> alreadyOtherTimes = Utils.getOtherArrangeTimes(oneIndex);
        final String twoTime = Utils.getArrangeTimeByIndex(twoIndex);
        DialogUtil.showBookingOrderArrangeTime(
                this, listTime,
                oneTime, alreadyOtherTimes, twoTime,
                ResUtil.getStringRes(R.string.confirm),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1409602764")) {
                            ipChange2.ipc$dispatch("-1409602764", new Object[]{this, dialog, params});
                            return;
                        }
                        dialog.dismiss();
                        // An unchanged choice only closes the dialog, so the model is not written.
                        if (params[0].equals(oneTime) && params[1].equals(twoTime)) {
                            return;
                        }
                        int oneIndex2 = Utils.getIndexByArrangeTime((String) params[0]);
                        int twoIndex2 = Utils.getIndexByArrangeTime((String) params[1]);
                        // If the model has no range object, the dialog is already closed and the
                        // choice is dropped.
                        if (currData == null || currData.data == null || currData.data.shopTrade == null || currData.data.shopTrade.selfPickBookingRangeStr == null) {
                            return;
                        }
                        if (currData.data.shopTrade.selfPickBookingRangeStr.value == null) {
                            currData.data.shopTrade.selfPickBookingRangeStr.value = new SelfPickSettingMo.DataBean.ShopTradeBean.SelfPickBookingRangeStrBean.ValueBean();
                        }
                        // Indices are stored as decimal strings; for example, a chosen index 3
                        // becomes "3", which applyBookingRange and saveSettings later read back.
                        currData.data.shopTrade.selfPickBookingRangeStr.value.start = "" + oneIndex2;
                        currData.data.shopTrade.selfPickBookingRangeStr.value.end = "" + twoIndex2;
                        applyBookingRange("" + oneIndex2, "" + twoIndex2);
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-965991341")) {
                            ipChange2.ipc$dispatch("-965991341", new Object[]{this, dialog, params});
                            return;
                        }
                        dialog.dismiss();
                    }
                }
        );
    }

    /**
     * 截单时间设置picker
     */
    private void showAbortTimePicker(String hourMinuteStr) {
        // Splits the current "HH:mm" value with TimesUtil to preselect the hour and minute.
        // Confirm writes the new "hour:minute" to both the text and the model. onViewClicked
        // creates abortTime before this opens, so the write has an object to go into.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1548776606")) {
            ipChange.ipc$dispatch("1548776606", new Object[]{this, hourMinuteStr});
            return;
        }
        String hour = TimesUtil.getHour(hourMinuteStr);
        String minute = TimesUtil.getMinute(hourMinuteStr);
        DialogUtil.showSelfPickTime(SelfPickOrderSettingActivity.this, endHourOptions, hour, minuteOptions, minute,
                "",
                ResUtil.getStringRes(R.string.confirm),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-522379918")) {
                            ipChange2.ipc$dispatch("-522379918", new Object[]{this, dialog, params});
                            return;
                        }
                        tvLimitOrderTimeContent.setText(params[0] + ":" + params[1]);
                        // 修改截单时间数据
                        currData.data.shopTrade.abortTime.value = params[0] + ":" + params[1];
                        dialog.dismiss();
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-78768495")) {
                            ipChange2.ipc$dispatch("-78768495", new Object[]{this, dialog, params});
                            return;
                        }
                        dialog.dismiss();
                    }
                });
    }

    /**
     *
     * @param statu true:开启 false：关闭
     */
    public void setOnlySelfPickStatus(boolean statu) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2122413366")) {
            ipChange.ipc$dispatch("2122413366", new Object[]{this, Boolean.valueOf(statu)});
            return;
        }
        if (statu) {
            tvStatusOnlySelfPick.setText("已开启");
        } else {
            tvStatusOnlySelfPick.setText("已关闭");
        }
    }

    /**
     * Opens a start/end picker for one row. Confirm is accepted only if the end is strictly later
     * than the start; then the row and the bean at position are updated and the dialog closes. On
     * cancel, a newly added range is removed from the container and the list, while an existing
     * one keeps its old values.
     */
    private void showTimeRangePicker(final boolean isAddNew, final SelfPickTimeLayout selfPickTimeLayout, final int position, String start, String end) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-824125511")) {
            ipChange.ipc$dispatch("-824125511", new Object[]{this, Boolean.valueOf(isAddNew), selfPickTimeLayout, Integer.valueOf(position), start, end});
            return;
        }
        String startHour = TimesUtil.getHour(start);
        String startMinute = TimesUtil.getMinute(start);
        String endHour = TimesUtil.getHour(end);
        String endMinute = TimesUtil.getMinute(end);
        DialogUtil.showPickTime(SelfPickOrderSettingActivity.this,
                startHourOptions, startHour, minuteOptions, startMinute, endHourOptions, endHour, minuteOptions, endMinute,
                "",
                ResUtil.getStringRes(R.string.confirm),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1462484531")) {
                            ipChange2.ipc$dispatch("-1462484531", new Object[]{this, dialog, params});
                        } else if (TimeUtils.string2Milliseconds(params[2] + ":" + params[3], SelfPickOrderSettingActivity.HHmm_SDF) <= TimeUtils.string2Milliseconds(params[0] + ":" + params[1], SelfPickOrderSettingActivity.HHmm_SDF)) {
                            // The dialog stays open after this message, so the user can correct
                            // the values.
                            AlertMessage.show("结束时间应晚于开始时间，请修改");
                        } else {
                            selfPickTimeLayout.update(params[0] + ":" + params[1], params[2] + ":" + params[3]);
                            // The bean is updated by position, which matches the row because list
                            // and children share indices.
                            selfPickTimeRanges.get(position).start = params[0] + ":" + params[1];
                            selfPickTimeRanges.get(position).end = params[2] + ":" + params[3];
                            dialog.dismiss();
                        }
                    }
                },
                ResUtil.getStringRes(R.string.cancel),
                new DialogUtil.OnClickListener() {
                    private static transient IpChange $ipChange;

                    @Override // com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils.DialogUtil.OnClickListener
                    public void onClick(NiceDialog dialog, Object... params) {
                        IpChange ipChange2 = $ipChange;
                        if (AndroidInstantRuntime.support(ipChange2, "-1018873108")) {
                            ipChange2.ipc$dispatch("-1018873108", new Object[]{this, dialog, params});
                            return;
                        }
                        if (isAddNew) {
                            // For a new range, position was the list size when the row was
                            // appended, so it points at that row and its bean.
                            llCanSelfPickTimesContainer.removeViewAt(position);
                            selfPickTimeRanges.remove(position);
                            // Removing the unconfirmed row may bring the count under three, so the
                            // add entry is shown again.
                            refreshAddButton();
                        }

                        dialog.dismiss();
                    }
                });
    }
}
