/*
 * Lets a shop edit the time ranges during which it accepts orders: up to three editable ranges, or
 * one 24-hour switch. Read-only delivery and actual-acceptance ranges are shown beside them.
 * Routing injects an edit flag, the current ranges as a comma-separated "start-end" string and a
 * delivery opening text; initData parses these and decides what may be edited. Edits reach the
 * range list through the row delete callback, the add footer and a time wheel pop-up that writes
 * its choice back into the chosen range object. Saving and leaving both go through
 * isTimeUnChanged, which also fills the list that save sends, so it must run before
 * updateTimeRequest.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.business;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Autowired;
import com.alibaba.android.arouter.facade.annotation.Route;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseEBaiActivity;
import com.baidu.lbs.xinlingshou.business.common.widget.OrderTimeGridView;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ViewAdapterTimeItemList;
import com.baidu.lbs.xinlingshou.business.home.mine.business.adapter.ViewAdapterTimeItemListTogether;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoNewManager;
import com.baidu.lbs.xinlingshou.model.ShopBusinessTimeMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopNetCallback;
import com.baidu.lbs.xinlingshou.widget.TitleTopView;
import com.valravel.ebai.erouter.ERouter;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.valravel.ebai.niceuilib.dialog.NiceDialog;
import com.valravel.ebai.niceuilib.dialog.NiceDialogBuilder;
import com.valravel.ebai.niceuilib.dialog.OnCancelClickListener;
import com.valravel.ebai.niceuilib.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.ViewHolder;
import com.valravel.ebai.util.AlertMessage;
import com.valravel.ebai.util.TimeUtils;
import com.valravel.ebai.widget.commonui.wheel.TimeBucketWheelPopWindow;
import com.valravel.ebai.widget.list.view.AutoFeedListView;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

/**
 * Screen for editing order-accepting ranges; the routed fields below hold the inputs, and the
 * range lists and widgets hold the editing state.
 */
@Route(path = "/mine/shopopentime")
public class ShopOpenTimeActivity extends BaseEBaiActivity {
    /**
     * Upper bound on order ranges: addTimePart refuses a fourth, updateOrderAddState disables the
     * add button at three, and both string builders return an empty result for longer lists.
     */
    private static final int MAX_TIME_ITEMS = 3;

    private TitleTopView mTitleBar;
    private Button btnSave;
    private CheckBox cb_24_hours_open;

    //===接单start====
    private AutoFeedListView mOrderAcceptTimeView;  //列表
    private View mOrderAddTime;
    private View mOrderAddTimeContainer;    //底部的编辑栏
    private ViewAdapterTimeItemList mOrderAdaptper;
    private TextView mOrderBtnAddText;
    private ImageView mOrderImagePlus;
    //===接单end====

    @Autowired(name = "isGlobal", required = true)
    public int mOrderTimeEnable = -1;

    /**
     * Also the baseline that isTimeUnChanged compares against; initData replaces an empty value
     * with "00:00-00:00".
     */
    @Autowired(name = "value", required = true)
    public String mShopOrderTimes;// 营业时间 ；eg.10:00-16:00,18:00-20:00

    private TimeBucketWheelPopWindow mTimePopWindow;
    /**
     * Working range list, replaced by the parsed value in initData; the delete callback and
     * addTimePart change its size, while the pop-up edits range objects in place.
     */
    private List<ShopBusinessTimeMo> mOrderTimeList = new ArrayList<ShopBusinessTimeMo>();// 接单时间;一天最多有三个时间段
    /**
     * What save sends and stores. isTimeUnChanged sets it either to a fresh one-item "00:00-24:00"
     * list or to the very same list object as mOrderTimeList.
     */
    private List<ShopBusinessTimeMo> mOrderTimeListFinal = new ArrayList<ShopBusinessTimeMo>();
    /**
     * Default range for each newly added row; addTimePart splits it at "-" into start and end.
     */
    private final String TIME_PART = "08:00-20:00";

    //=========配送时间及实际接单单元start=====s
    private List<ShopBusinessTimeMo> mDeliveryTimeList = new ArrayList<>();
    private List<ShopBusinessTimeMo> mRealDeliveryTimeList = new ArrayList<>();
    private LinearLayout mLayoutActualTime;

    @Autowired(name = "delivery_open_time_key", required = true)
    public String mDeliveryOpenTimesStr;

    private LinearLayout mLayoutHeadNotice;
    private FrameLayout mFrameClose;
    private LinearLayout mLayoutBaiduSend; //包括配送时间和实际接单时间
    private TextView mSendTitle; //发送时间标题
    private TextView tvDeliveryOpenTime;
    private OrderTimeGridView mDeliveryListView;
    //实际接单时间
    private OrderTimeGridView listActualInOrderTime;
    private ViewAdapterTimeItemListTogether mDeliveryAdaptper;
    private ViewAdapterTimeItemListTogether mActualInOrderTimeAdaptper;
    private TextView mTvDispatch; //配送方
    /**
     * This and mActualInOrderTimes go through parseTimes in initData; when either yields no
     * ranges, its section is hidden.
     */
    private String mShopDispatchTimes;
    private String mActualInOrderTimes;
    //=========end====e
    private Context mContext;

    /**
     * Both are built on first use and reused for later shows.
     */
    private NiceDialog mCommonDialog, mConfirmDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Injection runs first, so the routed fields already hold their values when initData reads
        // them.
        ERouter.getInstance().inject(this);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_shop_open_time);
        mContext = this;
        initTitleBar();
        initView();
        // Must come last: it reads both the views looked up in initView and the injected fields.
        initData();
    }

    private void initTitleBar() {
        mTitleBar = (TitleTopView) this.findViewById(R.id.shop_opentime_title);
        mTitleBar.setTitle(R.string.item_accept_order_time);
        mTitleBar.setLeftImageRes(R.drawable.com_btn_back);
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Leaves at once when nothing changed, otherwise asks before dropping the edits.
                alterDailog();
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initView() {
        cb_24_hours_open = (CheckBox) findViewById(R.id.cb_24_hours_open);
        // Toggling only changes visibility and leaves the range list as it is; isTimeUnChanged
        // reads the box to choose what is saved.
        cb_24_hours_open.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (isChecked) {
                    mOrderAcceptTimeView.setVisibility(View.GONE);
                    mOrderAddTimeContainer.setVisibility(View.GONE);
                } else {
                    // The footer comes back even with three ranges, but the add button stays
                    // disabled from updateOrderAddState, and addTimePart refuses a fourth anyway.
                    if (isOrderTimeEnable()) {
                        mOrderAddTimeContainer.setVisibility(View.VISIBLE);
                    } else {
                        mOrderAddTimeContainer.setVisibility(View.GONE);
                    }
                    mOrderAcceptTimeView.setVisibility(View.VISIBLE);
                }
            }
        });
        //配送方信息
        mFrameClose = findViewById(R.id.frame_close);
        tvDeliveryOpenTime = (TextView) findViewById(R.id.tv_delivery_open_time);
        listActualInOrderTime = (OrderTimeGridView) findViewById(R.id.list_actual_in_order_time);
        mLayoutHeadNotice = findViewById(R.id.layout_head_notice);
        mLayoutBaiduSend = findViewById(R.id.layout_baidu_send);
        mTvDispatch = findViewById(R.id.tv_dispatch);
        mFrameClose.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                mLayoutHeadNotice.setVisibility(View.GONE);
            }
        });

        /////////////////////////////接单 start
        mOrderAcceptTimeView = (AutoFeedListView) findViewById(R.id.item_shop_order_listview);
        LayoutInflater inflater = LayoutInflater.from(this);
        // Inflated without a parent, wrapped in a frame and added as the list footer, so it
        // follows the last row and disappears whenever the list is hidden.
        mOrderAddTimeContainer = inflater.inflate(R.layout.activity_shop_open_times_footer, null);
        mOrderAddTime = mOrderAddTimeContainer.findViewById(R.id.common_btn_add);
        mOrderImagePlus = (ImageView) mOrderAddTime.findViewById(R.id.common_imageview);
        mOrderBtnAddText = (TextView) mOrderAddTime.findViewById(R.id.common_item_text_title);
        mOrderAdaptper = new ViewAdapterTimeItemList(mContext);
        final FrameLayout fl = new FrameLayout(mContext);
        fl.addView(mOrderAddTimeContainer, 0, new FrameLayout.LayoutParams(
                FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // Not selectable, so item clicks never report the footer and mTimeItemClickListener can
        // cast every clicked item to a range.
        mOrderAcceptTimeView.addFooterView(fl, null, false);
        mOrderAcceptTimeView.setAdapter(mOrderAdaptper);
        mOrderAcceptTimeView.setSelector(new ColorDrawable(0));  //去除listview的selector
        mOrderAcceptTimeView.setOnItemClickListener(mTimeItemClickListener);
        // Delete taps and time taps inside rows arrive in orderEditListener.
        mOrderAdaptper.setmEditListener(orderEditListener);

        //添加新接单
        mOrderAddTime.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View view) {
                // Appends a default range and refreshes the adapter; updateOrderAddState then
                // disables and hides the add button once three ranges exist.
                addTimePart(mOrderAdaptper, mOrderTimeList);
                updateOrderAddState();
            }
        });

        ////////配送方信息
        mDeliveryListView = (OrderTimeGridView) findViewById(R.id.list_shop_deliery);
        mDeliveryListView.setEnabled(false); //只能查看
        mDeliveryAdaptper = new ViewAdapterTimeItemListTogether(mContext);
        mDeliveryListView.setAdapter(mDeliveryAdaptper);

        ////////实际接单时间
        listActualInOrderTime = (OrderTimeGridView) findViewById(R.id.list_actual_in_order_time);
        listActualInOrderTime.setEnabled(false); //只能查看
        mActualInOrderTimeAdaptper = new ViewAdapterTimeItemListTogether(mContext);
        listActualInOrderTime.setAdapter(mActualInOrderTimeAdaptper);
        mLayoutActualTime = (LinearLayout) findViewById(R.id.laout_actual_time);

        btnSave = (Button) findViewById(R.id.shop_open_btn_save);

        btnSave.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // isTimeUnChanged also fills mOrderTimeListFinal, so the request must only be sent
                // after it has run, as here.
                if (isTimeUnChanged()) {
                    Toast.makeText(ShopOpenTimeActivity.this.getApplicationContext(), "您还未修改接单时间信息", Toast.LENGTH_SHORT).show();
                } else {
                    updateTimeRequest();
                }
            }
        });
        mSendTitle = (TextView) findViewById(R.id.tv_send_title);
    }

    private AdapterView.OnItemClickListener mTimeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> adapterView, View view, int position, long l) {
            Object item = adapterView.getItemAtPosition(position);
            showTimePopWindow((ShopBusinessTimeMo) item);
        }
    };

    //=======接单时间EditListener==========
    private ViewAdapterTimeItemList.EditBusinessTimeListener orderEditListener = new ViewAdapterTimeItemList.EditBusinessTimeListener() {
        @Override
        public void editTimeCallBack(int position, View widget, ShopBusinessTimeMo time) {
            switch (widget.getId()) {
                case R.id.img_delete: {
                    if (mOrderAdaptper != null) {
                        // Removes the same index from the adapter and from mOrderTimeList, so both
                        // drop the same range.
                        mOrderAdaptper.removeItem(position);
                        mOrderTimeList.remove(position);
                        updateOrderAddState();
                    }
                }
                break;
                // Tapping either end of a row opens the same pop-up, which edits the whole range.
                case R.id.tv_send_time_from:
                case R.id.tv_send_time_to:
                    showTimePopWindow(time);
                    break;
                default:
                    break;
            }
        }
    };

    private void initData() {

        // An empty value becomes one 00:00-00:00 range; left unedited, getTimeString rebuilds the
        // same string, so the screen counts as unchanged.
        if (TextUtils.isEmpty(mShopOrderTimes)) {
            mShopOrderTimes = "00:00-00:00";
        }
        // Read-only mode: the notice is shown, rows and the add button are disabled, and save is
        // disabled and greyed out.
        if (!isOrderTimeEnable()) {
            mLayoutHeadNotice.setVisibility(View.VISIBLE);
            mOrderAdaptper.setEnabled(false); //禁止修改接单时间
            mOrderAddTimeContainer.setVisibility(View.GONE);
            mOrderAcceptTimeView.setEnabled(false);
            mOrderAdaptper.setEnabled(false);
            btnSave.setEnabled(false);
            btnSave.setBackgroundColor(Color.parseColor("#E5E5E5"));
            disableOrderAddBtn();
        } else {
            mLayoutHeadNotice.setVisibility(View.GONE);
            mOrderAdaptper.setEnabled(true);
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
            updateOrderAddState();
        }

        // Repeats the footer choice made above and also locks the 24-hour box when editing is not
        // allowed.
        if (isOrderTimeEnable()) {
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
            cb_24_hours_open.setEnabled(true);
        } else {
            mOrderAddTimeContainer.setVisibility(View.GONE);
            cb_24_hours_open.setEnabled(false);
        }

        // Checking the box here fires its listener, which hides the list and footer;
        // setChecked(false) on a box that is already unchecked fires nothing.
        if ("00:00-24:00".equals(mShopOrderTimes)) { //全天接单
            cb_24_hours_open.setChecked(true);
            mOrderAcceptTimeView.setVisibility(View.GONE);
        } else {
            cb_24_hours_open.setChecked(false);
            mOrderAcceptTimeView.setVisibility(View.VISIBLE);
        }

        // For "00:00-24:00" this yields one range, so even in 24-hour mode the list holds that
        // range and the footer check below sees a size of one.
        mOrderTimeList = parseTimes(mShopOrderTimes);
        // Runs after the earlier visibility settings and has the last word on the footer. It hides
        // the footer at three ranges when it was visible and shows it otherwise when editing is
        // allowed.
        if (MAX_TIME_ITEMS == mOrderTimeList.size() && mOrderAddTimeContainer.getVisibility() == View.VISIBLE) {
            mOrderAddTimeContainer.setVisibility(View.GONE);
        } else if (isOrderTimeEnable()) {
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
        }

        //解析配送时间及实际接单时间
        mDeliveryTimeList = parseTimes(mShopDispatchTimes);
        mRealDeliveryTimeList = parseTimes(mActualInOrderTimes);

        //初始化listview
        mOrderAdaptper.setGroup(mOrderTimeList);
        // Each read-only section is shown only when its string parsed to at least one range.
        if (mDeliveryTimeList.size() > 0) {
            mDeliveryAdaptper.setGroup(mDeliveryTimeList);
        } else {
            mLayoutBaiduSend.setVisibility(View.GONE);
            mTvDispatch.setVisibility(View.GONE);
        }
        if (mRealDeliveryTimeList.size() > 0) {
            mActualInOrderTimeAdaptper.setGroup(mRealDeliveryTimeList);
        } else {
            mLayoutActualTime.setVisibility(View.GONE);
        }

        //营业时间
        if (TextUtils.isEmpty(mDeliveryOpenTimesStr)) {
            tvDeliveryOpenTime.setVisibility(View.GONE);
        } else {
            tvDeliveryOpenTime.setVisibility(View.VISIBLE);
            tvDeliveryOpenTime.setText(mDeliveryOpenTimesStr);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, android.view.KeyEvent event) {
        // Back goes through the same unsaved-changes check as the title bar button; returning true
        // stops the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alterDailog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private void alterDailog() {
        if (isTimeUnChanged()) {
            // onBackPressed does not pass through onKeyDown, so this does not loop back into
            // alterDailog.
            onBackPressed();
        } else {
            showConfirmDialog();
        }
    }

    /**
     * 显示弹窗，提示
     */
    private void showConfirmDialog() {
        // Not cancelable, so the user must pick a button; OK leaves without saving, and the cancel
        // handler does nothing itself.
        if (mConfirmDialog == null) {
            DialogSimpleContentView simpleContentView = new DialogSimpleContentView(mContext);
            simpleContentView.setData("", "返回将不保存接单时间的修改，确定要返回吗？");

            ViewHolder holder = new ViewHolder(simpleContentView);
            NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
            dialogBuilder.setContentHolder(holder).setCancelable(false).setOnOkClickListener("确定", R.color.blue_0088FF,
                    new OnOkClickListener() {
                        @Override
                        public void onOkClick(@NonNull NiceDialog dialog, @NonNull View v) {
                            dialog.dismiss();
                            onBackPressed();
                        }
                    }).setOnCancelClickListener("取消", new OnCancelClickListener() {
                @Override
                public void onCancelClick(@NonNull NiceDialog dialog, @NonNull View v) {
                }
            }).setGravity(Gravity.CENTER);
            mConfirmDialog = dialogBuilder.create();
        }

        mConfirmDialog.show();
    }

    /**
     * 添加新的接单时间
     */
    private void addTimePart(ViewAdapterTimeItemList viewAdapterTimeItemList, List<ShopBusinessTimeMo> list) {
        // Splitting "08:00-20:00" gives ["08:00", "20:00"], the start and end of the new range.
        String[] timePart = TIME_PART.split("-");

        if (timePart.length <= 0) {
            return;
        }
        ShopBusinessTimeMo time = new ShopBusinessTimeMo();
        time.start = timePart[0];
        time.end = timePart[1];

        // A null list, or one already holding three ranges, gets nothing added.
        if (list == null || list.size() < 0 || list.size() >= MAX_TIME_ITEMS) {
            return;
        }

        list.add(time);
        if (viewAdapterTimeItemList != null) {
            // Hands the list to the adapter again so the new row shows.
            viewAdapterTimeItemList.setGroup(list);
        }
    }

    /**
     * 更新添加按钮的状态
     */
    private void updateOrderAddState() {
        // Since && binds tighter than ||, this reads (list holds three or more) OR (editing not
        // allowed); either case disables and hides the add button.
        if (mOrderTimeList != null && mOrderTimeList.size() >= MAX_TIME_ITEMS
                || !isOrderTimeEnable()) { // 当前是否允许接单
            disableOrderAddBtn();
            return;
        }
        // Otherwise shows the footer and turns back on each part that disableOrderAddBtn turned
        // off.
        mOrderAddTimeContainer.setVisibility(View.VISIBLE);
        mOrderAddTime.setClickable(true);
        mOrderAddTime.setEnabled(true);
        mOrderImagePlus.setEnabled(true);
        mOrderAddTimeContainer.setEnabled(true);
        mOrderBtnAddText.setTextColor(getResources().getColor(R.color.manager_text_shop_addtimes));
    }

    private boolean isOrderTimeEnable() {
        return mOrderTimeEnable == 0;
    }

    /**
     * 禁止添加按钮
     */
    private void disableOrderAddBtn() {
        // Besides disabling the button, this hides the whole footer, so the greyed text color only
        // matters once the footer is shown again elsewhere.
        mOrderAddTime.setClickable(false);
        mOrderAddTime.setEnabled(false);
        mOrderImagePlus.setEnabled(false);
        mOrderAddTimeContainer.setVisibility(View.GONE);
        mOrderBtnAddText.setTextColor(getResources().getColor(R.color.common_item_bg_enalbed_light_color));
    }

    /**
     * 解析时间
     */
    private List<ShopBusinessTimeMo> parseTimes(String times) {
        List<ShopBusinessTimeMo> timeList = new ArrayList<ShopBusinessTimeMo>();
        if (TextUtils.isEmpty(times)) {
            return timeList;
        }

        // Example: "10:00-16:00,bad,18:00-20:00" gives two ranges. "bad" has no "-" and is
        // skipped, and any text after a second "-" is ignored.
        String[] orderTime = times.split(",");
        for (int i = 0; i < orderTime.length; ++i) {
            final String[] time = orderTime[i].split("-");
            if (time.length <= 1) {
                continue;
            }
            ShopBusinessTimeMo timeItem = new ShopBusinessTimeMo();
            timeItem.start = time[0];
            timeItem.end = time[1];
            timeList.add(timeItem);
        }
        return timeList;
    }

    /**
     * 显示时间选择窗口
     */
    private void showTimePopWindow(ShopBusinessTimeMo time) {
        // Closes any open wheel first; a single pop-up is created lazily against the window's root
        // view and reused.
        dismissTimePopWindow();
        if (mTimePopWindow == null) {
            mTimePopWindow = new TimeBucketWheelPopWindow(this, mTitleBar.getRootView());
        }
        // With no range to edit, the wheel starts at 08:00 to 20:00.
        if (time == null) {
            mTimePopWindow.setFromHour(8);
            mTimePopWindow.setFromMinute(0);
            mTimePopWindow.setToHour(20);
            mTimePopWindow.setToMinute(0);
        } else {
            int startParts[] = TimeUtils.parseTime(time.start);
            // If the text does not parse into an hour and a minute, that end of the wheel keeps
            // whatever it showed before.
            if (startParts != null && startParts.length == 2) {
                mTimePopWindow.setFromHour(startParts[0]);
                // The minute wheel steps by five and takes an index: 35 minutes becomes 7, and 37
                // also becomes 7, which confirm turns back into 35.
                mTimePopWindow.setFromMinute(startParts[1] / 5);
            }
            int endParts[] = TimeUtils.parseTime(time.end);
            if (endParts != null && endParts.length == 2) {
                mTimePopWindow.setToHour(endParts[0]);
                mTimePopWindow.setToMinute(endParts[1] / 5);
            }
        }
        // Each show binds a fresh listener to this range, replacing the previous one.
        mTimePopWindow.setOnOkClickListener(new OnConfirmClickListener(time));
        mTimePopWindow.show();
    }

    private void dismissTimePopWindow() {
        if (mTimePopWindow != null) {
            mTimePopWindow.dismiss();
        }
    }

    /**
     * 保存请求的回调
     */
    private MtopNetCallback<Void> mNetCallback = new MtopNetCallback<Void>() {

        @Override
        public void onRequestSuccess(String tag, String msg, Void result) {
            // Stores the saved ranges as one comma-joined string, then closes the screen.
            String times = getTimeString(mOrderTimeListFinal);
            ShopInfoNewManager.getInstance().setShopOpenTimes(times);
            AlertMessage.showLong(mContext, getString(R.string.alert_save_success));
            finish();
        }

        // After the base handling, shows a failure dialog; the screen stays open, so save can be
        // tried again.
        public void onCallError(int type, MtopResponse response, String errorCode, Object data) {
            super.onCallError(type, response, errorCode, data);
            showDialog("保存失败");
        }
    };

    private void updateTimeRequest() {
        // Sends each range in mOrderTimeListFinal as its own "start-end" string.
        MtopService.modifyShopOrderSetOpenTime(getTimeStringList(mOrderTimeListFinal), mNetCallback);
    }

    /**
     * 组装时间
     */
    private List<String> getTimeStringList(List<ShopBusinessTimeMo> list) {
        List<String> timesList = new ArrayList<String>();
        // More than three ranges sends an empty list instead.
        if (list == null || list.size() > MAX_TIME_ITEMS) {
            return timesList;
        }

        for (int i = 0; i < list.size(); ++i) {
            try {
                StringBuffer buffer = new StringBuffer("");
                ShopBusinessTimeMo time = list.get(i);
                String timeStr = time.start + "-" + time.end;
                buffer.append(timeStr);
                timesList.add(buffer.toString());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return timesList;
    }

    /**
     * Example: [10:00-16:00, 18:00-20:00] gives "10:00-16:00,18:00-20:00"; an empty list, or one
     * longer than three, gives "".
     */
    private String getTimeString(List<ShopBusinessTimeMo> list) {
        StringBuffer buffer = new StringBuffer("");
        if (list == null || list.size() > MAX_TIME_ITEMS) {
            return "";
        }
        for (int i = 0; i < list.size(); ++i) {
            try {
                ShopBusinessTimeMo time = list.get(i);
                String timeStr = time.start + "-" + time.end;
                buffer.append(timeStr);
                // Adds a comma only between ranges, never after the last one.
                if (i != list.size() - 1) {
                    buffer.append(",");
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return buffer.toString();
    }

    /**
     * Holds the range a pop-up was opened for and writes the wheel's choice into it when OK is
     * pressed.
     */
    private class OnConfirmClickListener implements View.OnClickListener {
        public OnConfirmClickListener(ShopBusinessTimeMo time) {
            mTime = time;
        }

        private ShopBusinessTimeMo mTime;

        @Override
        public void onClick(View view) {
            if (mTimePopWindow == null) {
                return;
            }
            mTimePopWindow.dismiss();
            // With no bound range, the choice is dropped and only the list is refreshed.
            if (mTime != null) {
                String start_hour = TimeUtils.formatTime(mTimePopWindow.getFromHour());
                // Converts the wheel index back to minutes: index 7 times five is 35.
                String start_minute = TimeUtils.formatTime(mTimePopWindow.getFromMinute() * 5);
                mTime.start = start_hour + ":" + start_minute;
                String end_hour = TimeUtils.formatTime(mTimePopWindow.getToHour());
                String end_minute = TimeUtils.formatTime(mTimePopWindow.getToMinute() * 5);
                mTime.end = end_hour + ":" + end_minute;
            }
            // Rows show the changed object's new text only after this refresh.
            if (mOrderAdaptper != null) {
                mOrderAdaptper.notifyDataSetChanged();
            }
        }
    }

    /**
     * 校验时间是否有变化，无变化true，否则false
     */
    private boolean isTimeUnChanged() {

        // A checked box means one all-day range, whatever the list holds. Example: starting from
        // "10:00-16:00", checking gives "00:00-24:00", which differs, so it counts as changed;
        // starting from "00:00-24:00", unchecking leaves that one range in the list, so it counts
        // as unchanged.
        if (cb_24_hours_open.isChecked()) {
            mOrderTimeListFinal = parseTimes("00:00-24:00");
        } else {
            mOrderTimeListFinal = mOrderTimeList;
        }
        // Compares text, so ranges that differ only in order or formatting count as changed.
        if (mShopOrderTimes != null && mShopOrderTimes.equals(getTimeString(mOrderTimeListFinal))) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * 展示通用对话框
     *
     * @param message 提示的内容
     */
    private void showDialog(String message) {
        // Built on first use, and its text is set only then; later calls show the same dialog.
        if (mCommonDialog == null) {
            DialogSimpleContentView simpleContentView = new DialogSimpleContentView(mContext);
            simpleContentView.setData("", message);

            ViewHolder holder = new ViewHolder(simpleContentView);
            NiceDialogBuilder dialogBuilder = NiceDialog.newDialog(mContext);
            dialogBuilder.setContentHolder(holder).setCancelable(true).setOnOkClickListener("我知道了",
                    R.color.blue_0088FF, new OnOkClickListener() {
                                @Override
                                public void onOkClick(@NonNull NiceDialog dialog, @NonNull View v) {
                                    dialog.dismiss();
                                }
                            }
                    ).setGravity(Gravity.CENTER);
            mCommonDialog = dialogBuilder.create();
        }

        mCommonDialog.show();
    }
}
