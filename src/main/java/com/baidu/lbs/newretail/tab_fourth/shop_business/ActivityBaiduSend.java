/*
 * Loads the shop's delivery-time settings from the ShopInfoDetailManager singleton and shows them
 * on screen: the delivery type, the editable delivery slots, the read-only order-taking slots and,
 * when it is marked for display, the actual dispatch time. Each time string is a comma-separated
 * list of "start-end" ranges. parseTimes turns it into ShopBusinessTime lists, and getTimeString
 * joins them back. Slots are added through addTimePart, removed through orderEditListener, and
 * edited in a wheel popup whose OnConfirmClickListener writes into the chosen ShopBusinessTime.
 * Saving and leaving both compare the rebuilt string with the loaded mShopDispatchTimes: an
 * unchanged string blocks the upload and lets the screen close without a prompt.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemList$EditBusinessTimeListener;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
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
import com.baidu.lbs.newretail.common_view.shop_center.item_view.ItemShopSettings;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemList;
import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ViewAdapterTimeItemListTogether;
import com.baidu.lbs.uilib.wheel.TimeBucketWheelPopWindow;
import com.baidu.lbs.uilib.widget.AutoFeedListView;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.widget.TitleTopView;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseActivity;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.shopbusiness.editscope.ScopelistActivity;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送时间管理页面
 */
public class ActivityBaiduSend extends BaseActivity {
    /**
     * Robust hot-patch hook that every method checks first through PatchProxy;
     * OnConfirmClickListener has a field of its own with the same role.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Default range given to each newly added slot, split on "-" into start "08:00" and end
     * "20:00".
     */
    private final String TIME_PART = "08:00-20:00";
    /**
     * Cap on editable delivery slots: addTimePart stops adding at this count, the add row is
     * hidden or disabled at it, and getTimeString returns "" for lists longer than it.
     */
    private static final int MAX_TIME_ITEMS = 3;
    private TitleTopView bdSendTitle;
    View mLinearTop;
    private ImageView ivClose;
    LinearLayout layoutHeadNotice;
    private FrameLayout mFrameClose;

    private TextView mTvSendStyleRight;

    private TextView mTvSendStyleExplanation;

    private AutoFeedListView listviewSendTime;

    /**
     * Read-only order-taking slots; initData replaces this list with a new parsed one and hands it
     * to mAcceptTimeAdapter again.
     */
    private List<ShopBusinessTime> mOrderTimeList = new ArrayList<ShopBusinessTime>();
    /**
     * Editable delivery slots, and the list that the save request and the change check both read;
     * it is package-visible, and initData swaps in a new instance.
     */
    List<ShopBusinessTime> mDeliveryTimeList = new ArrayList<>();
    private ItemShopSettings sendRange;
    private LinearLayout mOrderAddTime;
    private ImageView mOrderImagePlus;
    private TextView mOrderBtnAddText;

    private String mShopOrderTimes;
    /**
     * Delivery-time string as loaded, kept as the baseline for isTimeUnChanged; it stays null if
     * the trade info has no dispatch-time entry.
     */
    private String mShopDispatchTimes;
    /**
     * Raw isglobal flag; only "0" counts as editable in isSendTimeEnable.
     */
    private String mSendTimeEnable;

    private Button btnSave;

    private GridViewInOrderTime mGridAcceptTime;
    private TextView mTvAcceptTimeLeft;
    private LinearLayout layoutActualTime;
    private GridViewInOrderTime mListActualDispatchTime;
    /**
     * Set only when the server marks the actual dispatch time with display "1"; empty or null
     * hides layoutActualTime.
     */
    private String mShopDispatchRealTimes;
    private List<ShopBusinessTime> mDispatchRealTimeList = new ArrayList<>();

    /**
     * Package-visible so that OnConfirmClickListener can refresh the rows after a time is picked.
     */
    ViewAdapterTimeItemList mSendTimeAdapter;
    private ViewAdapterTimeItemListTogether mAcceptTimeAdapter;
    private ViewAdapterTimeItemListTogether mActualDispatchTimeAdapter;

    ShopInfoDetailManager mShopInfoDetailManager;

    /**
     * Single wheel popup that is reused for every slot edit; OnConfirmClickListener reads the
     * picked hours and minutes from it.
     */
    TimeBucketWheelPopWindow mTimePopWindow;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // When a Robust patch covers this method, PatchProxy runs the patched body and the
        // original branch is skipped; every method below follows the same pattern.
        if(PatchProxy.isSupport(new Object[]{savedInstanceState},this,changeQuickRedirect,false,3481,new Class[]{Bundle.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{savedInstanceState},this,changeQuickRedirect,false,3481,new Class[]{Bundle.class},Void.TYPE);
        }else {
            super.onCreate(savedInstanceState);
            setContentView(R.layout.activity_baidu_send);
            // initUI must run before initData, because initData writes into the views and adapters
            // that initUI creates.
            initUI();

            initData();
        }
    }

    /**
     * Finds the views, wires the click handlers and binds the three time adapters to their lists;
     * no shop data is read here.
     */
    private void initUI() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3484,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3484,new Class[0],Void.TYPE);
        }else {
            mFrameClose = (FrameLayout) findViewById(R.id.frame_close);
            layoutHeadNotice = (LinearLayout) findViewById(R.id.layoutHeadNotice);
            bdSendTitle = (TitleTopView) findViewById(R.id.bd_send_title);
            mLinearTop = findViewById(R.id.linearTop);
            ivClose = (ImageView) findViewById(R.id.iv_close);
            // Closing the locked-time notice swaps it for the normal top section.
            mFrameClose.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,3472,new Class[]{View.class},Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,3472,new Class[]{View.class},Void.TYPE);
                    }else {
                        layoutHeadNotice.setVisibility(View.GONE);
                        mLinearTop.setVisibility(View.VISIBLE);
                    }
                }
            });
            // 配送类型解释
            mTvSendStyleExplanation = (TextView) findViewById(R.id.tv_send_style_explanation);
            // 接单时间左icon
            mTvAcceptTimeLeft = (TextView) findViewById(R.id.tv_accept_time_left);
            // 配送方式
            mTvSendStyleRight = (TextView) findViewById(R.id.tv_send_style_right);
            // 配送范围
            sendRange = (ItemShopSettings) findViewById(R.id.scope_list);
            // The right-hand icon of the delivery-range row opens the range editor.
            sendRange.registerImageViewListener(new ItemShopSettings.ImageViewRightOnClickListener() {

                @Override
                public void rightImgOnClickListener() {
                    if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3473,new Class[0],Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3473,new Class[0],Void.TYPE);
                    }else {
                        startScopeListActivity();
                    }
                }
            });
            //配送时间
            listviewSendTime = (AutoFeedListView) findViewById(R.id.listview_send_time);
            // The adapter starts on the empty initial list; initData later sets the parsed list,
            // since parseTimes returns a new object.
            mSendTimeAdapter = new ViewAdapterTimeItemList(this);
            mSendTimeAdapter.setGroup(mDeliveryTimeList);
            mOrderAddTime = (LinearLayout) findViewById(R.id.order_add_time);
            mOrderImagePlus = (ImageView) findViewById(R.id.order_img_plus);
            mOrderBtnAddText = (TextView) findViewById(R.id.order_btn_add_text);
            mOrderAddTime.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,3474,new Class[]{View.class},Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,3474,new Class[]{View.class},Void.TYPE);
                    }else {
                        // Reads the field when the click happens, so the new slot goes into
                        // whatever list initData last set.
                        addTimePart(mSendTimeAdapter, mDeliveryTimeList);
                        updateOrderAddState();
                    }
                }
            });
            // Start, end and delete taps on each slot row are routed to orderEditListener.
            mSendTimeAdapter.setmEditListener(orderEditListener);
            listviewSendTime.setAdapter(mSendTimeAdapter);

            mGridAcceptTime = (GridViewInOrderTime) findViewById(R.id.listview_actual_time);
            mAcceptTimeAdapter = new ViewAdapterTimeItemListTogether(this);
            mAcceptTimeAdapter.setGroup(mOrderTimeList);
            mGridAcceptTime.setAdapter(mAcceptTimeAdapter);

            btnSave = (Button) findViewById(R.id.btn_save);
            btnSave.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,3475,new Class[]{View.class},Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,3475,new Class[]{View.class},Void.TYPE);
                    }else {
                        // Skips the network call when the joined slots equal the loaded string,
                        // and tells the user that nothing has changed.
                        if (isTimeUnChanged()) {
                            Toast.makeText(getApplicationContext(), "您还未修改配送时间信息", Toast.LENGTH_SHORT).show();
                        } else updateTimeRequest();
                    }
                }
            });

            // The actual-dispatch grid gets its list only in initData, and only when a displayable
            // value exists.
            layoutActualTime = (LinearLayout) findViewById(R.id.layout_actual_time);
            mListActualDispatchTime = (GridViewInOrderTime) findViewById(R.id.listview_actual_dispatch_time);
            mActualDispatchTimeAdapter = new ViewAdapterTimeItemListTogether(this);
            mListActualDispatchTime.setAdapter(mActualDispatchTimeAdapter);

            // Sets up the title bar; its back arrow goes through the same unsaved-changes check as
            // the hardware back key.
            initTitleBar();
        }
    }

    /**
     * Fills the screen from the cached shop detail, sets the edit state from isglobal, and finally
     * parses the delivery slots into mDeliveryTimeList.
     */
    private void initData() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3485,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3485,new Class[0],Void.TYPE);
        }else {
            mShopInfoDetailManager = ShopInfoDetailManager.getInstance();
            ShopInfoDetail shopInfoDetail = mShopInfoDetailManager
                    .getShopInfoDetail();
            // With no cached detail, the screen falls back to a single "00:00" to "00:00" slot and
            // hides the accept-time, delivery-type explanation and add-slot views; mSendTimeEnable
            // stays null.
            if (shopInfoDetail == null || shopInfoDetail.shopTrade == null || shopInfoDetail.shopBasic == null) {
                mShopDispatchTimes = "00:00-00:00";
                mTvAcceptTimeLeft.setVisibility(View.GONE);
                mGridAcceptTime.setVisibility(View.GONE);
                mTvSendStyleRight.setText("");
                mTvSendStyleExplanation.setVisibility(View.GONE);
                mOrderAddTime.setVisibility(View.GONE);
            } else {
                ShopInfoTrade _tradeinfo = shopInfoDetail.shopTrade;
                ShopInfoBasic _shopinfo = shopInfoDetail.shopBasic;
                if (_tradeinfo == null || _shopinfo == null) {
                    return;
                }
                if (!TextUtils.isEmpty(_shopinfo.delivery_party_value)) {
                    mTvSendStyleRight.setText(_shopinfo.delivery_party_value);
                } else {
                    mTvSendStyleRight.setText("");
                }

                // Only delivery_party "self" shows the merchant-delivers explanation; null and any
                // other value hide it.
                if (_shopinfo.delivery_party != null) {
                    if (_shopinfo.delivery_party.equals("self")) {
                        mTvSendStyleExplanation.setVisibility(View.VISIBLE);
                        mTvSendStyleExplanation.setText("商家负责配送订单");
                    } else mTvSendStyleExplanation.setVisibility(View.GONE);
                } else {
                    mTvSendStyleExplanation.setVisibility(View.GONE);
                }

                //2.配送时间
                if (_tradeinfo.takeoutDispatchTime != null && _tradeinfo.takeoutDispatchTime.isglobal != null) {
                    //status= 0 可以调整配送时间。
                    //status= 1 配送时间不可调整。
                    //这个字段取“takeout_dispatch_time”的isglobal字段
                    if ("0".equals(_tradeinfo.takeoutDispatchTime.isglobal)) {//如果是0，配送时间可调整
                        // Editable state: the notice is hidden and the list, add row and adapter
                        // are enabled.
                        layoutHeadNotice.setVisibility(View.GONE);
                        mLinearTop.setVisibility(View.VISIBLE);
                        listviewSendTime.setEnabled(true);
                        listviewSendTime.setClickable(true);
                        mOrderAddTime.setClickable(true);
                        mOrderAddTime.setEnabled(true);
                        mSendTimeAdapter.setEnabled(true);
                        mOrderBtnAddText.setEnabled(true);
                        mSendTimeAdapter.setEnabled(true);
                    } else if ("1".equals(_tradeinfo.takeoutDispatchTime.isglobal)) {//如果是1，配送时间不可调整
                        //不可调整时显示提示信息
                        layoutHeadNotice.setVisibility(View.VISIBLE);
                        mLinearTop.setVisibility(View.GONE);
                        listviewSendTime.setEnabled(false);
                        listviewSendTime.setClickable(false);
                        // Locked state: the save button also stops taking clicks and is shown
                        // grey, along with the add row and the slot list.
                        btnSave.setClickable(false);
                        btnSave.setBackgroundColor(Color.parseColor("#E5E5E5"));
                        mOrderAddTime.setClickable(false);
                        mOrderAddTime.setEnabled(false);
                        mOrderImagePlus.setEnabled(false);
                        mOrderBtnAddText.setEnabled(false);
                        mSendTimeAdapter.setEnabled(false);
                        mOrderBtnAddText.setTextColor(getResources().getColor(R.color.color_disable_gray));
                    } else {
                        // Any isglobal other than "0" or "1" gets the same editable layout as "0",
                        // but isSendTimeEnable still treats it as not editable once the add row is
                        // refreshed.
                        layoutHeadNotice.setVisibility(View.GONE);
                        mLinearTop.setVisibility(View.VISIBLE);
                        listviewSendTime.setEnabled(true);
                        listviewSendTime.setEnabled(true);
                        listviewSendTime.setClickable(true);
                        mOrderAddTime.setClickable(true);
                        mOrderAddTime.setEnabled(true);
                        mSendTimeAdapter.setEnabled(true);
                        mOrderBtnAddText.setEnabled(true);
                        mSendTimeAdapter.setEnabled(true);
                    }
                    // Stored only when takeoutDispatchTime and its isglobal are present; otherwise
                    // mShopDispatchTimes stays null, parses to an empty list, and isTimeUnChanged
                    // returns false.
                    mSendTimeEnable = _tradeinfo.takeoutDispatchTime.isglobal;
                    mShopDispatchTimes = _tradeinfo.takeoutDispatchTime.value;

                    // An empty server value becomes one "00:00" to "00:00" slot, so the baseline
                    // and the parsed list agree on first load.
                    if (TextUtils.isEmpty(mShopDispatchTimes)) {
                        mShopDispatchTimes = "00:00-00:00";
                    }
                }
                //3.商户接单时间
                if (_tradeinfo.takeoutOpenTime != null) {
                    // An empty value hides the accept-time title and grid; parseTimes then yields
                    // an empty list for the adapter.
                    mShopOrderTimes = _tradeinfo.takeoutOpenTime.value;
                    //接单时间为空，隐藏title，直接不展示内容
                    if (TextUtils.isEmpty(mShopOrderTimes)) {
                        mGridAcceptTime.setVisibility(View.GONE);
                        mTvAcceptTimeLeft.setVisibility(View.GONE);
                    }
                    // Assigning a new list needs the setGroup that follows, or the adapter would
                    // keep showing the old empty list.
                    mOrderTimeList = parseTimes(mShopOrderTimes);
                    mAcceptTimeAdapter.setGroup(mOrderTimeList);
                }
                //3.实际配送时间
                if (_tradeinfo.takeoutDispatchRealtime != null) {
                    // The real-time value is taken only when display is exactly "1"; any other
                    // display leaves mShopDispatchRealTimes null.
                    if ("1".equals(_tradeinfo.takeoutDispatchRealtime.display))
                        mShopDispatchRealTimes = _tradeinfo.takeoutDispatchRealtime.value;
                }
                // TextUtils.isEmpty covers both null and "", so either case hides the section.
                if (!TextUtils.isEmpty(mShopDispatchRealTimes)) {
                    mDispatchRealTimeList = parseTimes(mShopDispatchRealTimes);
                    layoutActualTime.setVisibility(View.VISIBLE);
                    mActualDispatchTimeAdapter.setGroup(mDispatchRealTimeList);
                } else {
                    layoutActualTime.setVisibility(View.GONE);
                }
            }
            // Runs on both branches, so the fallback and the server value pass through the same
            // parsing; for example "08:00-12:00,14:00-20:00" gives two slots.
            mDeliveryTimeList = parseTimes(mShopDispatchTimes);
            // At exactly three loaded slots the add row is hidden; with fewer it keeps the
            // visibility from the layout.
            if(mDeliveryTimeList!=null&& MAX_TIME_ITEMS ==mDeliveryTimeList.size()){
                mOrderAddTime.setVisibility(View.GONE);
            }
            // Rebinds the adapter to the new list object, so adapter rows and mDeliveryTimeList
            // refer to the same slots.
            mSendTimeAdapter.setGroup(mDeliveryTimeList);
        }
    }

    /**
     * 跳转到配送范围
     */
    final void startScopeListActivity() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3486,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3486,new Class[0],Void.TYPE);
        }else {
            // Opens the delivery-range editor; nothing is passed to it and no result is read back.
            Intent intent = new Intent(this, ScopelistActivity.class);
            startActivity(intent);
        }
    }

    /**
     * 判断当前设置的配送时间是否与原配送时间一致
     */
    final boolean isTimeUnChanged() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3495,new Class[0],Boolean.TYPE)){
            return (Boolean) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3495,new Class[0],Boolean.TYPE);
        }else {
            // Compares strings, not slots: a baseline "08:00-12:00,14:00-20:00" rebuilt from
            // unchanged slots gives the same text and returns true. A baseline with a malformed
            // part such as "08:00-12:00,x" rebuilds as "08:00-12:00" and counts as changed; a null
            // baseline always counts as changed.
            return mShopDispatchTimes!=null && mShopDispatchTimes.equals(getTimeString(mDeliveryTimeList));
        }
    }

    /**
     * 获取设置好的配送时间
     */
    final String getTimeString(List<ShopBusinessTime> list) {
        if(PatchProxy.isSupport(new Object[]{list},this,changeQuickRedirect,false,3496,new Class[]{List.class},String.class)){
            return (String) PatchProxy.accessDispatch(new Object[]{list},this,changeQuickRedirect,false,3496,new Class[]{List.class},String.class);
        }else {
            // Empty result for a null list or one longer than MAX_TIME_ITEMS; an empty list also
            // yields "".
            String timeString = "";
            StringBuffer sb = new StringBuffer("");
            if(list!=null&&list.size()<= MAX_TIME_ITEMS){
                for (int i = 0; i < list.size(); i++)  {
                    try {
                        ShopBusinessTime businessTime = list.get(i);
                        // Joins each slot as start-end with a comma between slots, so two slots
                        // give "08:00-12:00,14:00-20:00"; an element that throws is skipped and
                        // logged.
                        sb.append(businessTime.start + "-" + businessTime.end);
                        if (i != list.size() - 1) sb.append(",");
                    }catch (Exception e){
                        e.printStackTrace();
                    }
                }
                timeString = sb.toString();
            }
            return timeString;
        }
    }

    final void updateTimeRequest() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3497,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3497,new Class[0],Void.TYPE);
        }else {
            // Sends the slots joined in the same format that parseTimes reads; the outcome arrives
            // in mNetCallback.
            NetInterface.updateBaiduSendTime(getTimeString(mDeliveryTimeList), mNetCallback);
        }
    }

    /**
     * On success the cached shop detail is updated with the new string, a toast is shown and the
     * screen closes; on failure the server message is shown in a dialog and the edits stay in
     * place.
     */
    private NetCallback<Void> mNetCallback = new NetCallback<Void>() {
        @Override
        public void onRequestSuccess(int statusCode, String message, Void data) {
            if(PatchProxy.isSupport(new Object[]{new Integer(statusCode),message,data},this,changeQuickRedirect,false,3478,new Class[]{Integer.TYPE,String.class,Void.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode),message,data},this,changeQuickRedirect,false,3478,new Class[]{Integer.TYPE,String.class,Void.class},Void.TYPE);
            }else {
                // Updates the cache in ShopInfoDetailManager so that other screens reading it see
                // the saved times without another fetch.
                mShopInfoDetailManager.setShopInfoDispatchTimes(getTimeString(mDeliveryTimeList));
                AlertMessage.show(getString(R.string.baidu_send_toast_success));
                finish();
            }
        }

        @Override
        public void onRequestFailure(int statusCode, String message, Void data) {
            if(PatchProxy.isSupport(new Object[]{new Integer(statusCode),message,data},this,changeQuickRedirect,false,3479,new Class[]{Integer.TYPE,String.class,Void.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{new Integer(statusCode),message,data},this,changeQuickRedirect,false,3479,new Class[]{Integer.TYPE,String.class,Void.class},Void.TYPE);
            }else {
                // The screen stays open, so the user can change the slots and save again.
                showDialog(message);
            }
        }
    };

    /**
     * 顶部导航栏
     */
    private void initTitleBar() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3487,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3487,new Class[0],Void.TYPE);
        }else {
            // Looks the title view up again and sets the title and back icon.
            bdSendTitle = (TitleTopView) findViewById(R.id.bd_send_title);
            bdSendTitle.setTitle(R.string.bd_send_title);
            bdSendTitle.setLeftImageRes(R.drawable.nav_back);
            // The back arrow goes through alterDailog, just as the hardware back key does in
            // onKeyDown.
            bdSendTitle.setOnLeftClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if(PatchProxy.isSupport(new Object[]{v},this,changeQuickRedirect,false,3476,new Class[]{View.class},Void.TYPE)){
                        PatchProxy.accessDispatch(new Object[]{v},this,changeQuickRedirect,false,3476,new Class[]{View.class},Void.TYPE);
                    }else {
                        alterDailog();
                    }
                }
            });
        }
    }

    /**
     * 时间字符串转时间对象列表
     */
    private List<ShopBusinessTime> parseTimes(String value) {
        if(PatchProxy.isSupport(new Object[]{value},this,changeQuickRedirect,false,3488,new Class[]{String.class},List.class)){
            return (List<ShopBusinessTime>) PatchProxy.accessDispatch(new Object[]{value},this,changeQuickRedirect,false,3488,new Class[]{String.class},List.class);
        }else {
            // Always returns a new non-null list; null or empty input gives an empty list.
            List<ShopBusinessTime> shopBusinessTimes = new ArrayList<ShopBusinessTime>();
            if (!TextUtils.isEmpty(value)) {
                // Splits "08:00-12:00,14:00-20:00" into two parts, and each part on "-" into start
                // and end.
                String[] times = value.split(",");
                for (int i = 0; i < times.length; i++) {
                    String[] args = times[i].split("-");
                    // A part without "-" is dropped; any text after a second "-" is ignored.
                    if (args.length > 1) {
                        ShopBusinessTime businessTime = new ShopBusinessTime();
                        businessTime.start = args[0];
                        businessTime.end = args[1];
                        shopBusinessTimes.add(businessTime);
                    }
                }
            }
            return shopBusinessTimes;
        }
    }

    private boolean isSendTimeEnable() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3489,new Class[0],Boolean.TYPE)){
            return (Boolean) PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3489,new Class[0],Boolean.TYPE);
        }else {
            // Only the exact string "0" enables editing; null, "1" and any other value disable it.
            return "0".equals(mSendTimeEnable);
        }
    }

    /**
     * 不可调整时,disable + 按钮
     */
    private void disableOrderAddBtn() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3490,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3490,new Class[0],Void.TYPE);
        }else {
            // Hides the add row at the slot cap; below the cap the row is shown but disabled and
            // grey.
            if(mDeliveryTimeList!=null&&mDeliveryTimeList.size()>= MAX_TIME_ITEMS){
                mOrderAddTime.setVisibility(View.GONE);
            }else {
                mOrderAddTime.setVisibility(View.VISIBLE);
            }
            mOrderAddTime.setClickable(false);
            mOrderAddTime.setEnabled(false);
            mOrderImagePlus.setEnabled(false);
            mOrderBtnAddText.setTextColor(getResources().getColor(R.color.color_disable_gray));
        }
    }

    final void updateOrderAddState() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3491,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3491,new Class[0],Void.TYPE);
        }else {
            // The add row is disabled once there are three slots or editing is locked; otherwise
            // it is shown and enabled in blue. Called after every add and every delete.
            if ((mDeliveryTimeList != null && mDeliveryTimeList.size() >= MAX_TIME_ITEMS) || !isSendTimeEnable()) {
                disableOrderAddBtn();
            } else {
                mOrderAddTime.setVisibility(View.VISIBLE);
                mOrderAddTime.setClickable(true);
                mOrderAddTime.setEnabled(true);
                mOrderImagePlus.setEnabled(true);
                mOrderAddTime.setEnabled(true);
                mOrderBtnAddText.setTextColor(getResources().getColor(R.color.color_blue));
            }
        }
    }

    /**
     * Handles taps inside a slot row: the start or end icon opens the wheel for that slot, and the
     * delete icon removes the slot at that position.
     */
    private ViewAdapterTimeItemList$EditBusinessTimeListener orderEditListener = new ViewAdapterTimeItemList$EditBusinessTimeListener() {
        @Override
        public void editTimeCallBack(int position, View view, ShopBusinessTime businessTime) {
            if(PatchProxy.isSupport(new Object[]{new Integer(position),view,businessTime},this,changeQuickRedirect,false,3477,new Class[]{Integer.TYPE,View.class,ShopBusinessTime.class},Void.TYPE)){
                PatchProxy.accessDispatch(new Object[]{new Integer(position),view,businessTime},this,changeQuickRedirect,false,3477,new Class[]{Integer.TYPE,View.class,ShopBusinessTime.class},Void.TYPE);
            }else {
                // The row view's id tells which control was tapped; any other id is ignored.
                switch (view.getId()) {
                    case R.id.order_img_start:
                    case R.id.order_img_end:
                        // The slot object passed from the row is edited in place later by
                        // OnConfirmClickListener.
                        showTimePopWindow(businessTime);
                        break;
                    case R.id.order_img_delete:
                        if (mSendTimeAdapter != null) {
                            // Removes the slot both from the adapter and from mDeliveryTimeList,
                            // which saving and the change check read, then refreshes the add row,
                            // since deleting may bring the count back under the cap.
                            mSendTimeAdapter.removeItem(position);

                            mDeliveryTimeList.remove(position);
                            updateOrderAddState();
                        }
                        break;
                    default:
                        break;
                }
            }
        }
    };

    /**
     * 添加一项配送时间
     */
    final void addTimePart(ViewAdapterTimeItemList adapter, List<ShopBusinessTime> list) {
        if(PatchProxy.isSupport(new Object[]{adapter,list},this,changeQuickRedirect,false,3492,new Class[]{ViewAdapterTimeItemList.class,List.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{adapter,list},this,changeQuickRedirect,false,3492,new Class[]{ViewAdapterTimeItemList.class,List.class},Void.TYPE);
        }else {
            // Builds the new slot from TIME_PART, so a fresh slot always reads "08:00" to "20:00".
            String[] args = TIME_PART.split("-");
            if (args.length > 0) {
                ShopBusinessTime businessTime = new ShopBusinessTime();
                businessTime.start = args[0];
                businessTime.end = args[1];
                // Adds only while the list holds fewer than MAX_TIME_ITEMS; at three slots the tap
                // changes nothing.
                if (list != null && list.size() >= 0 && list.size() < MAX_TIME_ITEMS) {
                    list.add(businessTime);
                    // Rebinding through setGroup makes the adapter show the new row.
                    if (adapter != null) adapter.setGroup(list);
                }
            }
        }
    }

    /**
     * 显示滚轮选择器
     */
    final void showTimePopWindow(ShopBusinessTime businessTime) {
        if (PatchProxy.isSupport(new Object[]{businessTime}, this, changeQuickRedirect, false, 3493, new Class[]{ShopBusinessTime.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{businessTime}, this, changeQuickRedirect, false, 3493, new Class[]{ShopBusinessTime.class}, Void.TYPE);
        } else {
            // Dismisses an open popup before it is set up again, so only one wheel is ever
            // showing.
            dismissTimePopWindow();
            if (mTimePopWindow == null) {
                // Built on first use and anchored to the title view's root view.
                mTimePopWindow = new TimeBucketWheelPopWindow(this, bdSendTitle.getRootView());
            }
            // Without a slot, the wheel starts at 08:00 to 20:00, the same range as TIME_PART.
            if (businessTime == null) {
                mTimePopWindow.setFromHour(8);
                mTimePopWindow.setFromMinute(0);
                mTimePopWindow.setToHour(20);
                mTimePopWindow.setToMinute(0);
            } else {
                // Util.parseTime is expected to return {hour, minute}; any other result leaves
                // that side of the wheel at its previous values.
                int[] intTimes = Util.parseTime(businessTime.start);
                if (intTimes != null && intTimes.length == 2) {
                    mTimePopWindow.setFromHour(intTimes[0]);
                    mTimePopWindow.setFromMinute(intTimes[1]);
                }
                intTimes = Util.parseTime(businessTime.end);
                if (intTimes != null && intTimes.length == 2) {
                    mTimePopWindow.setToHour(intTimes[0]);
                    mTimePopWindow.setToMinute(intTimes[1]);
                }
            }

            // A new listener bound to this slot replaces the previous one, so a confirm writes
            // only into the slot being edited.
            mTimePopWindow.setOnOkClickListener(new OnConfirmClickListener(this, businessTime));
            mTimePopWindow.show();
        }
    }

    /**
     * 关闭滚轮
     */
    private void dismissTimePopWindow() {
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3494,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3494,new Class[0],Void.TYPE);
        }else {
            // Safe to call before the popup has ever been created.
            if (mTimePopWindow != null) mTimePopWindow.dismiss();
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if(PatchProxy.isSupport(new Object[]{new Integer(keyCode),event},this,changeQuickRedirect,false,3482,new Class[]{Integer.TYPE,KeyEvent.class},Boolean.TYPE)){
            return (Boolean) PatchProxy.accessDispatch(new Object[]{new Integer(keyCode),event},this,changeQuickRedirect,false,3482,new Class[]{Integer.TYPE,KeyEvent.class},Boolean.TYPE);
        }else {
            // The back key is consumed here and handled through the unsaved-changes check; other
            // keys use the default handling.
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                alterDailog();
                return true;
            }
            return super.onKeyDown(keyCode, event);
        }
    }

    final void alterDailog(){
        if(PatchProxy.isSupport(new Object[0],this,changeQuickRedirect,false,3483,new Class[0],Void.TYPE)){
            PatchProxy.accessDispatch(new Object[0],this,changeQuickRedirect,false,3483,new Class[0],Void.TYPE);
        }else {
            // Unchanged slots close the screen at once; otherwise the user must confirm that the
            // edits will be lost.
            if (isTimeUnChanged())
                onBackPressed();
            else {
                DialogSimpleContentView dialogContent = new DialogSimpleContentView(ActivityBaiduSend.this);
                // Warns that going back will not save the delivery-time changes.
                dialogContent.setData("", "返回将不保存接配送时间的修改，确定要返回吗？");
                DialogContentView dialogContentView = new DialogContentView(dialogContent);
                DialogBuilder customDialog = CustomDialog2.newBuilder(ActivityBaiduSend.this);
                customDialog.setContentHolder(dialogContentView)
                        .setCancelable(true)
                        .setOkButton("确认", R.color.main_color, new OnOkClickListener() {
                                    @Override
                                    public void onOkClick(CustomDialog2 dialog, View v) {
                                        if(PatchProxy.isSupport(new Object[]{dialog,v},this,changeQuickRedirect,false,3471,new Class[]{CustomDialog2.class,View.class},Void.TYPE)){
                                            PatchProxy.accessDispatch(new Object[]{dialog,v},this,changeQuickRedirect,false,3471,new Class[]{CustomDialog2.class,View.class},Void.TYPE);
                                        }else {
                                            dialog.dismiss();
                                            // Closes the dialog before leaving, so it is not left
                                            // showing while the activity finishes.
                                            onBackPressed();
                                        }
                                    }
                                }
                        )
                        .setCancelButton("取消", new OnCancelClickListener() {
                                    // The cancel handler adds no action of its own; the user stays
                                    // on the screen with the edits kept.
                                    @Override
                                    public void onCancelClick(CustomDialog2 dialog, View v) {

                                    }
                                }
                        ).setGravity(Gravity.CENTER);
                customDialog.create().show();
            }
        }
    }

    /**
     * 错误弹窗
     */
    private void showDialog(String msg) {
        if(PatchProxy.isSupport(new Object[]{msg},this,changeQuickRedirect,false,3498,new Class[]{String.class},Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{msg},this,changeQuickRedirect,false,3498,new Class[]{String.class},Void.TYPE);
        }else {
            DialogSimpleContentView dialogContent = new DialogSimpleContentView(ActivityBaiduSend.this);
            // Shows the server's failure message with an empty title.
            dialogContent.setData("", msg);
            DialogContentView dialogContentView = new DialogContentView(dialogContent);
            DialogBuilder customDialog = CustomDialog2.newBuilder(ActivityBaiduSend.this);
            customDialog.setContentHolder(dialogContentView)
                    .setCancelable(true)
                    .setOkButton("我知道了", R.color.main_color, new OnOkClickListener() {
                                @Override
                                public void onOkClick(CustomDialog2 dialog, View v) {
                                    if(PatchProxy.isSupport(new Object[]{dialog,v},this,changeQuickRedirect,false,3470,new Class[]{CustomDialog2.class,View.class},Void.TYPE)){
                                        PatchProxy.accessDispatch(new Object[]{dialog,v},this,changeQuickRedirect,false,3470,new Class[]{CustomDialog2.class,View.class},Void.TYPE);
                                    }else {
                                        // Closes the dialog only; the user stays on the edit
                                        // screen.
                                        dialog.dismiss();
                                    }
                                }
                            }
                    )
                    .setCancelButton("取消", new OnCancelClickListener() {
                                @Override
                                public void onCancelClick(CustomDialog2 dialog, View v) {

                                }
                            }
                    ).setGravity(Gravity.CENTER);
            customDialog.create().show();
        }
    }
}
