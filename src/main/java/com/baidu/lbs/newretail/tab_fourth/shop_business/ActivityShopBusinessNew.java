/*
 * Shows a store's business settings as a RecyclerView list with a header item and acts as the view
 * side of ShopBusinessPresenter. The presenter pushes the list and single-row updates in through
 * the UI callbacks, and the activity turns navigation requests into startActivity calls for the
 * matching settings screens. A String-to-String HashMap holds the shared state. It starts empty on
 * a fresh launch or is read back from the saved Bundle, goes to the presenter at creation and on
 * every back action, and is refreshed from the presenter when state is saved. The back key and the
 * title's left button go to the presenter, and in this class only gotoBack and gotoFinish call
 * finish().
 */
package com.baidu.lbs.newretail.tab_fourth.shop_business;

import com.alibaba.fastjson.JSON;
import com.baidu.lbs.xinlingshou.business.home.mine.business.ShopConnectPhoneActivity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import androidx.recyclerview.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;

import com.baidu.lbs.newretail.tab_fourth.shop_business.adapter.ShopBusinessAdapter;
import com.baidu.lbs.newretail.tab_fourth.shop_business.presenter.ShopBusinessPresenter;
import com.baidu.lbs.newretail.tab_fourth.shop_qualification.ui.ActivityShopQualification;
import com.baidu.lbs.newretail.tab_fourth.tab_entity.CustomItem;
import com.baidu.lbs.newretail.tab_second.bookingorder.ui.BookingOrderSettingActivity;
import com.baidu.lbs.manager.shopinfo.ShopInfoDetailManager;
import com.baidu.lbs.net.type.ShopInfoTrade;
import com.baidu.lbs.net.type.ShopInfoTrade$AlertnatePhone;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnCancelClickListener;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.CustomDialog2;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogBuilder;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.DialogContentView;
import com.valravel.ebai.niceuilib.dialog.DialogSimpleContentView;
import com.ralbevo.jinyuaniwm.lqlibrary.dialog.OnOkClickListener;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.HashMap;
import java.util.List;

/**
 * Each non-empty method opens with the same guard. PatchProxy.isSupport checks changeQuickRedirect
 * for a replacement registered under that method's numeric id. If one exists, accessDispatch
 * forwards the call and the body below is skipped. Each method carries its own id, so keep an id
 * with its method when editing.
 */
public class ActivityShopBusinessNew extends BaseTitleActivity implements ShopBusinessPresenter.UI {

    /**
     * Bundle key for the shared map. onSaveInstanceState writes it and initView reads it back
     * after the activity is recreated.
     */
    public static final String VALUES = "Values";

    public static final String VALUE1 = "Value1";

    public static final String VALUE2 = "Value2";

    public static final String VALUE3 = "Value3";

    public static final String VALUE4 = "Value4";

    /**
     * Static redirect holder read by every PatchProxy guard in this class, including the one in
     * the anonymous OK listener.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Built in createContentView but attached to rv only in showView, so the list stays empty
     * until the presenter delivers data.
     */
    private ShopBusinessAdapter adapter;

    ShopBusinessPresenter presenter;

    private RecyclerView rv;

    /**
     * Form state shared with the presenter. It is handed over in initView and again on each back
     * action through presenter.onBack.
     */
    private HashMap<String, String> map;

    @Override
    public String getMidText() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3538, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3538, new Class[0], String.class);
        }
        return getResources().getString(2131231788);
    }

    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3537, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3537, new Class[0], View.class);
        }
        View contentView = View.inflate(this, 2130903190, null);
        rv = (RecyclerView) contentView.findViewById(R.id.rv);
        adapter = new ShopBusinessAdapter(this, 1, 0);
        return contentView;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3539, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3539, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onCreate(savedInstanceState);
        initView(savedInstanceState);
    }

    private void initView(Bundle savedInstanceState) {
        if (PatchProxy.isSupport(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3540, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{savedInstanceState}, this, changeQuickRedirect, false, 3540, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        presenter = new ShopBusinessPresenter(this);
        // A null Bundle means a fresh start, so the presenter gets an empty map to fill through
        // initVariables. Otherwise the map saved under VALUES is restored, and the presenter
        // rebuilds the view from it with initView, so a restore never calls initVariables.
        if (savedInstanceState == null) {
            map = new HashMap<>();
            presenter.initVariables(map);
        } else {
            // The unchecked cast relies on onSaveInstanceState having stored presenter.getMap()
            // under VALUES.
            map = (HashMap<String, String>) savedInstanceState.getSerializable(VALUES);
            presenter.initView(map);
        }
    }

    @Override
    public void onBackPressed() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3541, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3541, new Class[0], Void.TYPE);
            return;
        }
        // There is no super call, so the system's default back action does not run. What happens
        // next is left to the presenter, which receives the current map.
        presenter.onBack(map);
    }

    @Override
    public void onLeftClick() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3542, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3542, new Class[0], Void.TYPE);
            return;
        }
        // The title bar's left button takes the same path as the hardware back key, so both get
        // identical unsaved-change handling.
        presenter.onBack(map);
    }

    @Override
    public void showLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3543, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3543, new Class[0], Void.TYPE);
            return;
        }
        // Exposes the base class's loading indicator to the presenter through the UI interface
        // without changing it.
        super.showLoading();
    }

    @Override
    public void hideLoading() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3544, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3544, new Class[0], Void.TYPE);
            return;
        }
        super.hideLoading();
    }

    @Override
    public void showMessage(String msg) {
        if (PatchProxy.isSupport(new Object[]{msg}, this, changeQuickRedirect, false, 3545, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{msg}, this, changeQuickRedirect, false, 3545, new Class[]{String.class}, Void.TYPE);
            return;
        }
        AlertMessage.show(msg);
    }

    @Override
    public void onRefreshViewFail() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3546, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3546, new Class[0], Void.TYPE);
            return;
        }
        // A failed refresh is treated as an expired login. LoginManager is asked to log in again
        // from this activity, and no error message is shown here.
        LoginManager.getInstance().cookieExpiredRelogin(this);
    }

    @Override
    public void showView(CustomItem shopInfo, List<CustomItem> items) {
        if (PatchProxy.isSupport(new Object[]{shopInfo, items}, this, changeQuickRedirect, false, 3547, new Class[]{CustomItem.class, List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{shopInfo, items}, this, changeQuickRedirect, false, 3547, new Class[]{CustomItem.class, List.class}, Void.TYPE);
            return;
        }
        // Each call attaches the adapter again, then sets the header item from shopInfo and
        // replaces the rows with items, so repeated calls show the latest data.
        rv.setAdapter(adapter);
        adapter.setHeaderItem(shopInfo);
        adapter.updateDataSetChanged(items);
    }


    /**
     * 跳转-》营业资质
     *
     * @param context
     */
    @Override
    public void gotoQualification(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3548, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3548, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The context argument is not used. Every goto method here that takes a context starts its
        // screen from the activity itself.
        startActivity(new Intent(this, ActivityShopQualification.class));
    }

    /**
     * 跳转-》二维码
     *
     * @param context
     */
    @Override
    public void gotoTwoCode(Context context, String value1, String value2) {
        if (PatchProxy.isSupport(new Object[]{context, value1, value2}, this, changeQuickRedirect, false, 3549, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, value1, value2}, this, changeQuickRedirect, false, 3549, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
            return;
        }
        Intent intent = new Intent(this, ActivityQrCode.class);
        // value1 and value2 are passed in that order as the extras baidu_sign and elm_sign.
        // Swapping the arguments swaps what the QR screen receives.
        intent.putExtra("baidu_sign", value1);
        intent.putExtra("elm_sign", value2);
        startActivity(intent);
    }

    /**
     * 跳转-》营业时间设置
     *
     * @param context
     */
    @Override
    public void gotoOpenTime(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3550, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3550, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startActivity(new Intent(this, ActivityShopOpenTime.class));
    }

    /**
     * 跳转-》预约单设置
     *
     * @param context
     */
    @Override
    public void gotoBookingOrderSetting(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3551, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3551, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startActivity(new Intent(this, BookingOrderSettingActivity.class));
    }

    /**
     * 跳转-》百度配送
     *
     * @param context
     */
    @Override
    public void gotoBdSend(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3552, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3552, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        startActivity(new Intent(this, ActivityBaiduSend.class));
    }

    /**
     * 更新商家开发票状态
     *
     * @param position
     * @param isAll
     */
    @Override
    public void updateInvoiceOpen(int position, boolean isAll) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3553, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3553, new Class[]{Integer.TYPE, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // position must index an existing adapter item. isAll is stored in that item's arg1, and
        // updateItemChanged rebinds only that row. For example, updateInvoiceOpen(3, true) sets
        // item 3's arg1 to true and redraws row 3 alone.
        adapter.getItems().get(position).arg1 = isAll;
        adapter.updateItemChanged(position);
    }

    /**
     * 更新开发票最低金额
     *
     * @param position
     * @param cost
     */
    @Override
    public void updateInvoiceMinPrice(int position, String cost) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), cost}, this, changeQuickRedirect, false, 3554, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), cost}, this, changeQuickRedirect, false, 3554, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Only the item's arg3 changes. Unlike updateInvoiceOpen, no rebind is requested, so this
        // call does not redraw the row.
        adapter.getItems().get(position).arg3 = cost;
    }

    /**
     * 更新包装费
     *
     * @param position
     * @param cost
     */
    @Override
    public void updateWrapperCost(int position, String cost) {
        if (PatchProxy.isSupport(new Object[]{new Integer(position), cost}, this, changeQuickRedirect, false, 3555, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(position), cost}, this, changeQuickRedirect, false, 3555, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // Stores cost in arg1 of the item at position without a rebind. In updateInvoiceOpen arg1
        // holds a boolean, so what arg1 means depends on which row position points to.
        adapter.getItems().get(position).arg1 = cost;
    }

    /**
     * 跳转-》通知员工
     *
     * @param context
     * @param isAll
     */
    @Override
    public void gotoNotice(Context context, boolean isAll) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3556, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3556, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // isAll is not forwarded, and the notice screen is opened with no extras.
        startActivity(new Intent(this, ActivitySalerNotice.class));
    }

    /**
     * 跳转-》店铺介绍
     *
     * @param context
     * @param isAll
     */
    @Override
    public void gotoDescribe(Context context, boolean isAll) {
        if (PatchProxy.isSupport(new Object[]{context, new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3557, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, new Byte(isAll ? (byte) 1 : (byte) 0)}, this, changeQuickRedirect, false, 3557, new Class[]{Context.class, Boolean.TYPE}, Void.TYPE);
            return;
        }
        // As with gotoNotice, isAll is ignored and the description screen gets no extras.
        startActivity(new Intent(this, ActivityShopDescribe.class));
    }

    /**
     * 跳转-》客服电话
     *
     * @param context
     */
    @Override
    public void gotoPhoneServer(Context context) {
        if (PatchProxy.isSupport(new Object[]{context}, this, changeQuickRedirect, false, 3558, new Class[]{Context.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context}, this, changeQuickRedirect, false, 3558, new Class[]{Context.class}, Void.TYPE);
            return;
        }
        // The phone screen edits the numbers it is handed (none: one empty row).
        ShopInfoTrade trade = ShopInfoDetailManager.getInstance().getShopInfoDetail().shopTrade;
        // getShopInfoDetail() must return non-null here. fastjson serializes the phone data to a
        // JSON string passed under alternatePhoneInfo. If shopTrade or its takeoutAlternatePhone
        // is null, a newly constructed AlertnatePhone is serialized instead, so the extra is
        // always set.
        startActivity(new Intent(this, ShopConnectPhoneActivity.class).putExtra("alternatePhoneInfo", JSON.toJSONString(
                trade == null || trade.takeoutAlternatePhone == null ? new ShopInfoTrade$AlertnatePhone() : trade.takeoutAlternatePhone)));
    }

    /**
     * 回退，有修改时先确认是否保存
     *
     * @param isModified
     * @param map
     */
    @Override
    public void gotoBack(boolean isModified, Object map) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isModified ? (byte) 1 : (byte) 0), map}, this, changeQuickRedirect, false, 3559, new Class[]{Boolean.TYPE, Object.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isModified ? (byte) 1 : (byte) 0), map}, this, changeQuickRedirect, false, 3559, new Class[]{Boolean.TYPE, Object.class}, Void.TYPE);
            return;
        }
        // With no changes the screen closes at once. With changes, a centered dialog asks for
        // confirmation, and the activity stays open until the user chooses.
        if (isModified) {
            // The simple content view gets an empty title plus the message and is wrapped in a
            // DialogContentView before going to the builder.
            DialogSimpleContentView dialogMessage = new DialogSimpleContentView(this);
            dialogMessage.setData("", "\u662f\u5426\u4fdd\u5b58\u4fee\u6539\uff1f");
            DialogContentView contentView = new DialogContentView(dialogMessage);
            DialogBuilder builder = CustomDialog2.builder(this);
            builder.setContentView(contentView)
                    .setCancelable(true)
                    .setOkButton("\u786e\u8ba4", 2131558419, new OnOkClickListener() {
                        @Override
                        public void onOkClick(CustomDialog2 dialog, View view) {
                            // Inside the anonymous listener, this is the listener, so the guard
                            // forwards the listener object. changeQuickRedirect still resolves to
                            // the activity's static field.
                            if (PatchProxy.isSupport(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3536, new Class[]{CustomDialog2.class, View.class}, Void.TYPE)) {
                                PatchProxy.accessDispatch(new Object[]{dialog, view}, this, changeQuickRedirect, false, 3536, new Class[]{CustomDialog2.class, View.class}, Void.TYPE);
                                return;
                            }
                            // The dialog is dismissed before saving. This listener does not finish
                            // the activity, so anything after the save is up to
                            // presenter.saveDate().
                            dialog.dismiss();
                            presenter.saveDate();
                        }
                    })
                    .setCancelButton("\u53d6\u6d88", new OnCancelClickListener() {
                        // The cancel callback has an empty body. Nothing is saved and the activity
                        // is not finished, so the edits stay on screen.
                        @Override
                        public void onCancelClick(CustomDialog2 dialog, View view) {
                        }
                    })
                    .setGravity(Gravity.CENTER);
            builder.build().show();
        } else {
            finish();
        }
    }

    /**
     * 关闭页面
     */
    @Override
    public void gotoFinish() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3560, new Class[0], Void.TYPE)) {
            // Uses if/else instead of an early return, with the same effect: when a replacement is
            // dispatched, finish() is skipped.
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3560, new Class[0], Void.TYPE);
        } else {
            finish();
        }
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        if (PatchProxy.isSupport(new Object[]{outState}, this, changeQuickRedirect, false, 3561, new Class[]{Bundle.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{outState}, this, changeQuickRedirect, false, 3561, new Class[]{Bundle.class}, Void.TYPE);
            return;
        }
        super.onSaveInstanceState(outState);
        // The presenter's map is saved, not the activity's map field, so initView restores
        // whatever the presenter held at this moment.
        outState.putSerializable(VALUES, presenter.getMap());
    }

    @Override
    public void onDestroy() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 3562, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 3562, new Class[0], Void.TYPE);
            return;
        }
        super.onDestroy();
        // The presenter's onDestory() is called after super.onDestroy(), as the last step of
        // teardown.
        presenter.onDestory();
    }
}
