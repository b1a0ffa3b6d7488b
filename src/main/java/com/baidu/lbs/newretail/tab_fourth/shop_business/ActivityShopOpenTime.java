/*
 * Lets a shop view and edit its order-accepting hours, with delivery and real-time hours shown
 * read-only beside them. On create it reads the cached shop detail from ShopInfoDetailManager and
 * parses comma-separated "start-end" strings into ShopBusinessTime lists for three adapters. Edits
 * happen in a wheel pop-up whose confirm listener writes straight into the ShopBusinessTime
 * objects held by mOrderTimeList. Add and minus buttons keep that list at no more than three
 * entries. Saving turns the list back into the same string form and compares it with the loaded
 * string to spot changes; on success it updates the cached detail and finishes. Most methods first
 * ask Robust's PatchProxy whether to dispatch the call elsewhere.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemList$EditBusinessTimeListener;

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
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.model.ShopBusinessTime;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoBasic;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.newretail.common_view.shop_center.item_view.GridViewInOrderTime;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemList;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemListTogether;
import com.baidu.lbs.uilib.wheel.TimeBucketWheelPopWindow;
import com.baidu.lbs.uilib.widget.AutoFeedListView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ActivityShopOpenTime extends BaseActivity {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Cap on order-time entries. addTimePart refuses to add past it, initData and
     * updateOrderAddState hide the add row when it is reached, and getTimeString returns "" for
     * any longer list.
     */
    private static final int MAX_TIME_ITEMS = 3;
    private Button btnSave;
    private View mOrderAddTime;
    private View mOrderAddTimeContainer;
    private LinearLayout mLayoutActualTime;
    private LinearLayout mLayoutBaiduSend;
    LinearLayout mLayoutHeadNotice;
    private TextView mOrderBtnAddText;
    private AutoFeedListView mOrderListView;
    private FrameLayout mFrameClose;
    private ImageView mOrderImagePlus;
    private TitleTopView mTitleBar;
    private TextView mSendTitle;
    /**
     * The editable order times. initData replaces it with the parseTimes result, addTimePart and
     * the minus button change its size, and OnConfirmClickListener edits its elements in place. It
     * is the list that gets serialized on save.
     */
    List<ShopBusinessTime> mOrderTimeList = new ArrayList();
    ViewAdapterTimeItemList mOrderAdaptper;
    private ViewAdapterTimeItemListTogether mDeliveryAdaptper;
    private ViewAdapterTimeItemListTogether mActualInOrderTimeAdaptper;
    private GridViewInOrderTime listActualInOrderTime;
    private GridViewInOrderTime mDeliveryListView;
    private TextView mTvDispatch;
    /**
     * Created on first use in showTimePopWindow and reused for every later edit, so it keeps
     * whatever wheel values it was last given.
     */
    TimeBucketWheelPopWindow mTimePopWindow;
    private List<ShopBusinessTime> mDeliveryTimeList = new ArrayList();
    private List<ShopBusinessTime> mRealDeliveryTimeList = new ArrayList();
    /**
     * Baseline order-time string as loaded, e.g. "08:00-12:00,14:00-20:00". It becomes
     * "00:00-00:00" when the loaded value is empty or no shop detail exists. isTimeUnChanged
     * compares against it.
     */
    private String mShopOrderTimes;
    /**
     * Chosen in initData from one of two dispatch fields, depending on the delivery party. It
     * stays null if neither is set.
     */
    private String mShopDispatchTimes;
    /**
     * Set only when the real-time entry's display flag is "1". Otherwise it stays null and its
     * section is hidden.
     */
    private String mActualInOrderTimes;
    /**
     * Raw isglobal flag; isOrderTimeEnable treats only "0" as editable. It stays null when there
     * is no takeoutOpenTime or no detail at all, which leaves editing off.
     */
    private String mOrderTimeEnable;
    private Context mContext;
    private CustomDialog2 mConfirmDialog;
    private CustomDialog2 mCommonDialog;
    ShopInfoDetailManager mShopInfoDetailManager;
    private final String TIME_PART = "08:00-20:00";

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When PatchProxy reports a replacement for this method, the call goes to accessDispatch
        // and the original body is skipped; the same guard opens the other methods and listeners.
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3603, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3603, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        setContentView(2130903194);
        mContext = this;
        // Order matters: initData toggles views, adapters and the save button that initView looks
        // up and creates, so it must run last.
        initTitleBar();
        initView();
        initData();
    }

    private void initTitleBar() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3604, new Class[0], Void.TYPE);
            return;
        }
        mTitleBar = (TitleTopView) findViewById(R.id.title_view);
        mTitleBar.setTitle(2131231253);
        mTitleBar.setLeftImageRes(2130837775);
        // The back arrow goes through alterDailog, like the hardware back key, so unsaved edits
        // raise a confirmation first.
        mTitleBar.setOnLeftClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3592, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3592, new Class[]{View.class}, Void.TYPE);
                } else {
                    alterDailog();
                }
            }
        });
    }

    @SuppressLint("InflateParams")
    private void initView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3605, new Class[0], Void.TYPE);
            return;
        }
        mFrameClose = (FrameLayout) findViewById(R.id.head_notice_close);
        listActualInOrderTime = ((GridViewInOrderTime) findViewById(R.id.list_actual_in_order_time));
        mLayoutHeadNotice = (LinearLayout) findViewById(R.id.layout_head_notice);
        mLayoutBaiduSend = (LinearLayout) findViewById(R.id.layout_delivery_party);
        mTvDispatch = (TextView) findViewById(R.id.text_title_notice);
        // The close control only hides the notice banner; it changes no data.
        mFrameClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3594, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3594, new Class[]{View.class}, Void.TYPE);
                } else {
                    mLayoutHeadNotice.setVisibility(View.GONE);
                }
            }
        });

        mOrderListView = (AutoFeedListView) findViewById(R.id.list_order_view);
        // The add-time row is inflated without a parent and wrapped in a FrameLayout footer.
        // Hiding the row with GONE therefore leaves the footer attached to the list.
        mOrderAddTimeContainer = LayoutInflater.from(this).inflate(2130903195, null);
        mOrderAddTime = mOrderAddTimeContainer.findViewById(R.id.btn_add_time);
        mOrderImagePlus = (ImageView) mOrderAddTime.findViewById(R.id.img_plus);
        mOrderBtnAddText = (TextView) mOrderAddTime.findViewById(R.id.btn_add_text);
        mOrderAdaptper = new ViewAdapterTimeItemList(mContext);

        FrameLayout foter = new FrameLayout(mContext);
        foter.addView(mOrderAddTimeContainer, 0, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT));
        // The footer is added with isSelectable false, so taps on it are left to the add row's own
        // listener and not handed to mTimeItemClickListener as a time item.
        mOrderListView.addFooterView(foter, null, false);

        mOrderListView.setAdapter(mOrderAdaptper);
        // A transparent selector keeps tapped rows from showing a highlight.
        mOrderListView.setSelector(new ColorDrawable(0));
        mOrderListView.setOnItemClickListener(mTimeItemClickListener);
        // Start-time and minus taps inside rows come back through orderEditListener, apart from
        // whole-row clicks.
        mOrderAdaptper.setmEditListener(orderEditListener);

        mOrderAddTime.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3595, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3595, new Class[]{View.class}, Void.TYPE);
                } else {
                    // Adds a default entry and then refreshes the add row, so it is hidden as soon
                    // as the third entry exists.
                    addTimePart(mOrderAdaptper, mOrderTimeList);
                    updateOrderAddState();
                }
            }
        });

        mDeliveryListView = (GridViewInOrderTime) findViewById(R.id.list_delivery_time);
        // The delivery grid is disabled because its times are display-only.
        mDeliveryListView.setEnabled(false);
        mDeliveryAdaptper = new ViewAdapterTimeItemListTogether(mContext);
        mDeliveryListView.setAdapter(mDeliveryAdaptper);

        listActualInOrderTime = (GridViewInOrderTime) findViewById(R.id.list_actual_in_order_time);
        // The real-time grid is display-only too.
        listActualInOrderTime.setEnabled(false);
        mActualInOrderTimeAdaptper = new ViewAdapterTimeItemListTogether(mContext);
        listActualInOrderTime.setAdapter(mActualInOrderTimeAdaptper);

        mLayoutActualTime = (LinearLayout) findViewById(R.id.layout_actual_time);
        btnSave = (Button) findViewById(R.id.shop_save);
        btnSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (PatchProxy.isSupport(new Object[]{view}, this, changeQuickRedirect, false, 3596, new Class[]{View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{view}, this, changeQuickRedirect, false, 3596, new Class[]{View.class}, Void.TYPE);
                } else if (isTimeUnChanged()) {
                    Toast.makeText(getApplicationContext(), "您还未修改接单时间信息", Toast.LENGTH_SHORT).show();
                } else {
                    updateTimeRequest();
                }
            }
        });
        mSendTitle = (TextView) findViewById(R.id.send_title);
    }

    private void initData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3606, new Class[0], Void.TYPE);
            return;
        }
        mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
        ShopInfoDetail shopDetail = mShopInfoDetailManager.getShopInfoDetail();

        // All three parts are required. Without them the else branch sets the default string and
        // mOrderTimeEnable stays null, so editing ends up disabled.
        if (shopDetail != null && shopDetail.shopTrade != null && shopDetail.shopBasic != null) {
            ShopInfoBasic shopBasic = shopDetail.shopBasic;
            final ShopInfoTrade shopTrade = shopDetail.shopTrade;

            if (shopTrade.takeoutOpenTime != null) {
                mOrderTimeEnable = shopTrade.takeoutOpenTime.isglobal;
                mShopOrderTimes = shopTrade.takeoutOpenTime.value;
                // An empty server value is replaced by "00:00-00:00". parseTimes turns that into
                // one 00:00 to 00:00 row, so the list is never empty here.
                if (TextUtils.isEmpty(mShopOrderTimes)) {
                    mShopOrderTimes = "00:00-00:00";
                }
            }

            // For "self" delivery the scheduled dispatch time wins and the real-time value is the
            // fallback; any other party reverses that order. A null party leaves
            // mShopDispatchTimes null.
            if (shopBasic.delivery_party != null) {
                if ("self".equals(shopBasic.delivery_party)) {
                    if (shopTrade.takeoutDispatchTime != null && shopTrade.takeoutDispatchTime.value != null) {
                        mShopDispatchTimes = shopTrade.takeoutDispatchTime.value;
                    } else if (shopTrade.takeoutDispatchRealtime != null && shopTrade.takeoutDispatchRealtime.value != null) {
                        mShopDispatchTimes = shopTrade.takeoutDispatchRealtime.value;
                    }
                } else {
                    if (shopTrade.takeoutDispatchRealtime != null && shopTrade.takeoutDispatchRealtime.value != null) {
                        mShopDispatchTimes = shopTrade.takeoutDispatchRealtime.value;
                    } else if (shopTrade.takeoutDispatchTime != null && shopTrade.takeoutDispatchTime.value != null) {
                        mShopDispatchTimes = shopTrade.takeoutDispatchTime.value;
                    }
                }
            }

            // With no dispatch times, the delivery block and its heading are hidden.
            if (TextUtils.isEmpty(mShopDispatchTimes)) {
                mLayoutBaiduSend.setVisibility(View.GONE);
                mTvDispatch.setVisibility(View.GONE);
            }

            if (shopTrade.takeoutOpenRealtime != null) {
                // Real-time hours are taken only when display is exactly "1". Otherwise
                // mActualInOrderTimes stays null and the check below hides the section.
                if (shopTrade.takeoutOpenRealtime.display != null && "1".equals(shopTrade.takeoutOpenRealtime.display)) {
                    mActualInOrderTimes = shopTrade.takeoutOpenRealtime.value;
                }
                if (TextUtils.isEmpty(mActualInOrderTimes)) {
                    mLayoutActualTime.setVisibility(View.GONE);
                }
            } else {
                mLayoutActualTime.setVisibility(View.GONE);
            }

            // When editing is off, the notice is shown, the list and adapter are disabled, and the
            // save button is disabled and greyed.
            if (!isOrderTimeEnable()) {

                mLayoutHeadNotice.setVisibility(View.VISIBLE);
                mOrderAdaptper.setEnabled(false);
                mOrderAddTimeContainer.setVisibility(View.GONE);
                mOrderListView.setEnabled(false);
                mOrderAdaptper.setEnabled(false);
                btnSave.setEnabled(false);
                btnSave.setBackgroundColor(Color.parseColor("#E5E5E5"));
                disableOrderAddBtn();

            } else {
                mLayoutHeadNotice.setVisibility(View.GONE);
                mOrderAdaptper.setEnabled(true);
                mOrderAddTimeContainer.setVisibility(View.VISIBLE);
                // This runs while mOrderTimeList is still the empty initial list, since it is
                // replaced only further down. The cap is therefore checked again after parsing.
                updateOrderAddState();
            }

        } else {
            mShopOrderTimes = "00:00-00:00";
        }
        // Recomputed after both branches, so the no-detail case, where the flag is null, also
        // hides the add row.
        if (isOrderTimeEnable()) {
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
        } else {
            mOrderAddTimeContainer.setVisibility(View.GONE);
        }
        mOrderTimeList = parseTimes(mShopOrderTimes);
        // With exactly three parsed entries the add row is hidden. Otherwise it is shown again
        // whenever editing is enabled.
        if (MAX_TIME_ITEMS == mOrderTimeList.size() && mOrderAddTimeContainer.getVisibility() == View.VISIBLE) {
            mOrderAddTimeContainer.setVisibility(View.GONE);
        } else if (isOrderTimeEnable()) {
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
        }

        // parseTimes returns an empty list for null or empty input, which is what hides the
        // delivery and real-time sections below.
        mDeliveryTimeList = parseTimes(mShopDispatchTimes);
        mRealDeliveryTimeList = parseTimes(mActualInOrderTimes);

        // The adapter receives mOrderTimeList itself, so the in-place edits made by
        // OnConfirmClickListener reach it through notifyDataSetChanged.
        mOrderAdaptper.setGroup(mOrderTimeList);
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
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (PatchProxy.isSupport(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 3607, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[]{keyCode, event}, this, changeQuickRedirect, false, 3607, new Class[]{int.class, KeyEvent.class}, Boolean.TYPE);
        }
        // Back is consumed by returning true and routed to alterDailog, so leaving with unsaved
        // changes needs confirmation.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            alterDailog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    final void alterDailog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3608, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3608, new Class[0], Void.TYPE);
        } else if (!isTimeUnChanged()) {
            showConfirmDialog();
        } else {
            onBackPressed();
        }
    }

    private void showConfirmDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3609, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3609, new Class[0], Void.TYPE);
            return;
        }
        // The confirm dialog is built on first use and reused on later back presses.
        if (mConfirmDialog == null) {

            DialogSimpleContentView dialogTextBuilder = new DialogSimpleContentView(mContext);
            dialogTextBuilder.setData("", "返回将不保存接单时间的修改，确定要返回吗？");
            DialogContentView contentView = new DialogContentView(dialogTextBuilder);
            DialogBuilder builder = CustomDialog2.newBuilder(mContext);
            builder.setContent(contentView).setCancelable(true).setOkButton("确定", 2131558419, new OnOkClickListener() {
                @Override
                public void onOkClick(CustomDialog2 customDialog, View view) {
                    if (PatchProxy.isSupport(new Object[]{customDialog, view}, this, changeQuickRedirect, false, 3597, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                        PatchProxy.accessDispatch(new Object[]{customDialog, view}, this, changeQuickRedirect, false, 3597, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                    } else {
                        customDialog.dismiss();
                        // Confirming discards edits: it dismisses the dialog and goes back without
                        // sending anything.
                        onBackPressed();
                    }
                }
            }).setCancelButton("取消", new OnCancelClickListener() {
                @Override
                public void onCancelClick(CustomDialog2 customDialog, View view) {
                }
            }).setGravity(Gravity.CENTER);
            mConfirmDialog = builder.build();
        }
        mConfirmDialog.show();

    }

    final void addTimePart(ViewAdapterTimeItemList adapter, List<ShopBusinessTime> list) {
        if (PatchProxy.isSupport(new Object[]{adapter, list}, this, changeQuickRedirect, false, 3610, new Class[]{ViewAdapterTimeItemList.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{adapter, list}, this, changeQuickRedirect, false, 3610, new Class[]{ViewAdapterTimeItemList.class, List.class}, Void.TYPE);
            return;
        }
        // New entries always start as 08:00 to 20:00.
        String[] times = "08:00-20:00".split("-");
        if (times.length > 0) {
            ShopBusinessTime item = new ShopBusinessTime();
            item.start = times[0];
            item.end = times[1];
            // Nothing is added when the list is null or already holds three entries; the adapter
            // is then left untouched.
            if (list == null || list.size() < 0 || list.size() >= MAX_TIME_ITEMS) {
                return;
            }
            list.add(item);
            if (adapter != null) {
                // The whole list is handed to the adapter again after each add.
                adapter.setGroup(list);
            }
        }
    }

    final void updateOrderAddState() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3611, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3611, new Class[0], Void.TYPE);
        } else if (mOrderTimeList != null && mOrderTimeList.size() >= MAX_TIME_ITEMS || !isOrderTimeEnable()) {
            disableOrderAddBtn();
        } else {
            mOrderAddTimeContainer.setVisibility(View.VISIBLE);
            mOrderAddTime.setClickable(true);
            mOrderAddTime.setEnabled(true);
            mOrderImagePlus.setEnabled(true);
            mOrderAddTimeContainer.setEnabled(true);
            // The add label returns to its enabled colour; disableOrderAddBtn sets a different
            // one.
            mOrderBtnAddText.setTextColor(getResources().getColor(2131558591));
        }
    }

    private boolean isOrderTimeEnable() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3612, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3612, new Class[0], Boolean.TYPE);
        }
        // Only the exact string "0" enables editing; null or any other value disables it.
        if ("0".equals(mOrderTimeEnable)) {
            return true;
        } else {
            return false;
        }
    }

    private void disableOrderAddBtn() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3613, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3613, new Class[0], Void.TYPE);
            return;
        }
        mOrderAddTime.setClickable(false);
        mOrderAddTime.setEnabled(false);
        mOrderImagePlus.setEnabled(false);
        // Disabling also hides the whole add row, so it disappears instead of showing greyed out.
        mOrderAddTimeContainer.setVisibility(View.GONE);
        mOrderBtnAddText.setTextColor(getResources().getColor(2131558510));
    }

    /**
     * Splits on "," into ranges and each range on "-". For example, "08:00-12:00,14:00-20:00"
     * gives two items, 08:00 to 12:00 and 14:00 to 20:00. A segment without "-" is skipped, and
     * parts after the second are ignored, so "a-b-c" yields a to b.
     */
    private List<ShopBusinessTime> parseTimes(String times) {
        List<ShopBusinessTime> list;
        if (PatchProxy.isSupport(new Object[]{times}, this, changeQuickRedirect, false, 3614, new Class[]{String.class}, List.class)) {
            return (List) PatchProxy.accessDispatch(new Object[]{times}, this, changeQuickRedirect, false, 3614, new Class[]{String.class}, List.class);
        }
        list = new ArrayList();
        if (!TextUtils.isEmpty(times)) {
            String[] split = times.split(",");
            for (int i = 0; i < split.length; i++) {
                String[] value = split[i].split("-");
                if (value.length > 1) {
                    ShopBusinessTime item = new ShopBusinessTime();
                    item.start = value[0];
                    item.end = value[1];
                    list.add(item);
                }
            }
        }
        return list;
    }

    final void showTimePopWindow(final ShopBusinessTime time) {
        if (PatchProxy.isSupport(new Object[]{time}, this, changeQuickRedirect, false, 3615, new Class[]{ShopBusinessTime.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{time}, this, changeQuickRedirect, false, 3615, new Class[]{ShopBusinessTime.class}, Void.TYPE);
            return;
        }
        // Any pop-up already showing is closed before the shared window is reconfigured. The
        // window is anchored to the title bar's root view.
        dismissTimePopWindow();
        if (mTimePopWindow == null) {
            mTimePopWindow = new TimeBucketWheelPopWindow(this, mTitleBar.getRootView());
        }

        // A null item opens at 08:00 to 20:00. When Util.parseTime does not return two numbers,
        // that side's wheels keep their previous values.
        if (time == null) {
            mTimePopWindow.setFromHour(8);
            mTimePopWindow.setFromMinute(0);
            mTimePopWindow.setToHour(20);
            mTimePopWindow.setToMinute(0);
        } else {
            final int[] fromTime = Util.parseTime(time.start);
            if (fromTime != null && fromTime.length == 2) {
                mTimePopWindow.setFromHour(fromTime[0]);
                mTimePopWindow.setFromMinute(fromTime[1]);
            }
            final int[] toTime = Util.parseTime(time.end);
            if (toTime != null && toTime.length == 2) {
                mTimePopWindow.setToHour(toTime[0]);
                mTimePopWindow.setToMinute(toTime[1]);
            }
        }


        // A fresh listener is bound to this item on every show, so confirming writes into the item
        // that was tapped.
        mTimePopWindow.setOnOkClickListener(new OnConfirmClickListener(time));
        mTimePopWindow.show();
    }

    private void dismissTimePopWindow() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3616, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3616, new Class[0], Void.TYPE);
        } else if (mTimePopWindow != null) {
            mTimePopWindow.dismiss();
        }
    }

    final void updateTimeRequest() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3617, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3617, new Class[0], Void.TYPE);
            return;
        }
        // Sends the serialized current list; mNetCallback handles the outcome.
        String reqTimeString = getTimeString(mOrderTimeList);
        NetInterface.updateAcceptOrderTime(reqTimeString, mNetCallback);
    }

    final String getTimeString(List<ShopBusinessTime> list) {
        if (PatchProxy.isSupport(new Object[]{list}, this, changeQuickRedirect, false, 3618, new Class[]{List.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{list}, this, changeQuickRedirect, false, 3618, new Class[]{List.class}, String.class);
        }
        // Returns "" for a null list or one with more than three entries. Otherwise it joins
        // "start-end" pairs with commas: two items give "08:00-12:00,14:00-20:00" and an empty
        // list gives "". For well-formed data this is the inverse of parseTimes.
        String time = "";
        StringBuffer timeBuffer = new StringBuffer("");
        if (list != null && list.size() <= MAX_TIME_ITEMS) {
            for (int i = 0; i < list.size(); i++) {
                try {
                    ShopBusinessTime item = list.get(i);
                    timeBuffer.append(item.start + "-" + item.end);
                    if (i != list.size() - 1) {
                        timeBuffer.append(",");
                    }
                } catch (Exception exception) {
                    exception.printStackTrace();
                }
            }
            time = timeBuffer.toString();
        }
        return time;
    }

    final boolean isTimeUnChanged() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3619, new Class[0], Boolean.TYPE)) {
            return (Boolean) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3619, new Class[0], Boolean.TYPE);
        }
        // This is an exact string comparison, so entry order and formatting must match the loaded
        // value. A null baseline always counts as changed.
        if (mShopOrderTimes != null && mShopOrderTimes.equals(getTimeString(mOrderTimeList))) {
            return true;
        }
        return false;
    }

    private void showDialog(String message) {
        if (PatchProxy.isSupport(new Object[]{message}, this, changeQuickRedirect, false, 3620, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{message}, this, changeQuickRedirect, false, 3620, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Any earlier message dialog is dismissed, and a new one is built for each message.
        if (mCommonDialog != null) {
            mCommonDialog.dismiss();
        }
        DialogSimpleContentView dialogTextBuilder = new DialogSimpleContentView(mContext);
        dialogTextBuilder.setData("", message);
        DialogContentView contentView = new DialogContentView(dialogTextBuilder);
        DialogBuilder builder = CustomDialog2.newBuilder(mContext);
        builder.setContent(contentView).setCancelable(true).setOkButton("我知道了", 2131558419, new OnOkClickListener() {
            @Override
            public void onOkClick(CustomDialog2 customDialog, View view) {
                if (PatchProxy.isSupport(new Object[]{customDialog, view}, this, changeQuickRedirect, false, 3593, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{customDialog, view}, this, changeQuickRedirect, false, 3593, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                } else {
                    customDialog.dismiss();
                }
            }
        }).setGravity(Gravity.CENTER);
        mCommonDialog = builder.build();
        mCommonDialog.show();
    }

    private NetCallback<Void> mNetCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int code, String message, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 3600, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 3600, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
                return;
            }
            // The cache is updated with the list as sent, so later readers of
            // ShopInfoDetailManager see the new hours. The screen then shows a toast and closes.
            mShopInfoDetailManager.setShopInfoOpenTimes(getTimeString(mOrderTimeList));
            AlertMessage.show(getString(2131230822));
            finish();
        }

        @Override
        public void onRequestFailure(int code, String message, Void data) {
            if (PatchProxy.isSupport(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 3601, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(code), message, data}, this, changeQuickRedirect, false, 3601, new Class[]{Integer.TYPE, String.class, Void.class}, Void.TYPE);
            } else {
                // On failure the server message is shown and the activity stays open with the
                // edits kept.
                showDialog(message);
            }
        }
    };

    /**
     * Confirm handler for the time wheel. It copies the chosen from and to values into the
     * ShopBusinessTime it was created with.
     */
    public class OnConfirmClickListener implements View.OnClickListener {

        private ShopBusinessTime mTime;

        public OnConfirmClickListener(ShopBusinessTime time) {
            this.mTime = time;
        }

        @Override
        public void onClick(View v) {
            if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 3602, new Class[]{View.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 3602, new Class[]{View.class}, Void.TYPE);
            } else if (mTimePopWindow != null) {
                mTimePopWindow.dismiss();
                // With a null item nothing is written and the list is only refreshed. Otherwise
                // start and end become "hour:minute", each part passed through Util.formatTime.
                if (mTime != null) {
                    String hour = Util.formatTime(mTimePopWindow.getFromHour());
                    String minute = Util.formatTime(mTimePopWindow.getFromMinute());
                    mTime.start = hour + ":" + minute;
                    hour = Util.formatTime(mTimePopWindow.getToHour());
                    minute = Util.formatTime(mTimePopWindow.getToMinute());
                    mTime.end = hour + ":" + minute;
                }
                if (mOrderAdaptper != null) {
                    // Needed because the item changed in place while the list size stayed the
                    // same, so the adapter would otherwise show the old text.
                    mOrderAdaptper.notifyDataSetChanged();
                }
            }
        }

    }

    private AdapterView.OnItemClickListener mTimeItemClickListener = new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
            if (PatchProxy.isSupport(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3598, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{parent, view, new Integer(position), new Long(id)}, this, changeQuickRedirect, false, 3598, new Class[]{AdapterView.class, View.class, Integer.TYPE, Long.TYPE}, Void.TYPE);
            } else {
                // The cast assumes every selectable row holds a ShopBusinessTime. The footer is
                // added as non-selectable, so it is not handed here.
                ShopBusinessTime time = (ShopBusinessTime) parent.getItemAtPosition(position);
                showTimePopWindow(time);
            }
        }
    };

    private ViewAdapterTimeItemList$EditBusinessTimeListener orderEditListener = new ViewAdapterTimeItemList$EditBusinessTimeListener() {
        @Override
        public void editTimeCallBack(int position, View v, ShopBusinessTime childTime) {
            if (PatchProxy.isSupport(new Object[]{new Integer(position), v, childTime}, this, changeQuickRedirect, false, 3599, new Class[]{Integer.TYPE, View.class, ShopBusinessTime.class}, Void.TYPE)) {
                PatchProxy.accessDispatch(new Object[]{new Integer(position), v, childTime}, this, changeQuickRedirect, false, 3599, new Class[]{Integer.TYPE, View.class, ShopBusinessTime.class}, Void.TYPE);
                return;
            }

            // Both the start-time text and its arrow open the picker, which edits start and end
            // together. Minus removes the row, and other ids are ignored.
            switch (v.getId()) {
                case R.id.tv_item_start_time:
                case R.id.iv_start_time_arrow:
                    showTimePopWindow(childTime);
                    break;
                case R.id.btn_minus:
                    if (mOrderAdaptper != null) {
                        // The same position is removed from the adapter and from mOrderTimeList.
                        // The add row is then refreshed, so it reappears once fewer than three
                        // entries remain.
                        mOrderAdaptper.removeItem(position);
                        mOrderTimeList.remove(position);
                        updateOrderAddState();
                    }
                    break;
            }

        }
    };
}
