/*
 * Screen for setting up a coupon sent to customers, built around a CouponCreateScrollview that
 * holds the form and the shop list. createContentView wires the listeners and calls refreshData,
 * whose response reaches refreshUI through GuestSeekerCouponCreateActivity$1. refreshUI marks each
 * shop selected, fills the scroll view and shows the publish button. A result for request code 0
 * that carries a city list disables publishing and asks for the customer count of the new
 * selection, after which GuestSeekerCouponCreateActivity$2 either enables publishing or opens a
 * retry dialog. Sending is done by the scroll view, whose success listener closes the screen.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.guestseeker;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.CityList;
import com.baidu.lbs.net.type.GuestSeekerCustomer;
import com.baidu.lbs.net.type.GuestSeekerDefaultCouponInfo;
import com.baidu.lbs.uilib.dialog.ComDialog;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.app.Constant;
import com.baidu.lbs.xinlingshou.base.BaseTitleActivity;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public class GuestSeekerCouponCreateActivity extends BaseTitleActivity implements
        View.OnClickListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Form and shop list view; it owns the loading and error states and supplies the selection
     * that refreshSupplierCustomer calls send.
     */
    CouponCreateScrollview comLoadingScrollViewPull;
    /**
     * Publish button: hidden while loading or after a load error, and disabled while a
     * customer-count request for a changed selection is pending.
     */
    TextView publishTv;
    TextView mPredictCost;
    TextView mPredictIncome;
    /**
     * Created by showDialog on the first customer-count failure and reused afterwards.
     */
    ComDialog comDialog;

    /**
     * Callbacks are created along with the activity and kept in fields, so each request reuses the
     * same instance.
     */
    private NetCallback<GuestSeekerDefaultCouponInfo> callback = new GuestSeekerCouponCreateActivity$1(this);

    private NetCallback<GuestSeekerCustomer> customerNetCallback = new GuestSeekerCouponCreateActivity$2(this);

    private View.OnClickListener retryClickListenr = new GuestSeekerCouponCreateActivity$3(this);


    @Override
    public View createContentView() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9046, new Class[0], View.class)) {
            return (View) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9046, new Class[0], View.class);
        }

        View view = View.inflate(this, R.layout.activity_guest_seeker_coupon_create, null);

        comLoadingScrollViewPull = (CouponCreateScrollview) view
                .findViewById(R.id.loadscrollview);
        comLoadingScrollViewPull.setOnRetryClickListener(retryClickListenr);

        comLoadingScrollViewPull
                .setOnCreateSucessListener(onCreateSuccessListener);
        comLoadingScrollViewPull
                .setDataUpdateListener(onDataUpdateListener);

        // Pull to refresh is turned off; reloading goes through the retry listener instead.
        comLoadingScrollViewPull.getScrollView().setMode(
                PullToRefreshBase.Mode.DISABLED);
        publishTv = (TextView) view.findViewById(R.id.publish_tv);
        publishTv.setOnClickListener(this);

        mPredictCost = (TextView) view.findViewById(R.id.predict_cost);
        mPredictIncome = (TextView) view.findViewById(R.id.predict_income);


        // The load starts only after the views it touches are bound, because refreshData hides
        // publishTv and drives the scroll view's loading state.
        refreshData();

        return view;
    }

    @Override
    public String getMidText() {
        return "给顾客发券";
    }

    final void refreshData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9047, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9047, new Class[0], Void.TYPE);
        } else {
            // Publishing stays hidden until refreshUI reports a successful load.
            Util.hideView(publishTv);
            comLoadingScrollViewPull.showLoading();
            NetInterface.getGuestSeekCouponInfo(callback);
        }
    }

    final void refreshSupplierCustomer(String isAllShop, String joinShopIdJson) {
        if (PatchProxy.isSupport(new Object[]{isAllShop, joinShopIdJson}, this, changeQuickRedirect, false, 9048, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{isAllShop, joinShopIdJson}, this, changeQuickRedirect, false, 9048, new Class[]{String.class, String.class}, Void.TYPE);
        } else {
            NetInterface.getGuestSeekCustomernum(isAllShop, joinShopIdJson, customerNetCallback);
        }
    }

    final void refreshUI(boolean isError, GuestSeekerDefaultCouponInfo defaultCouponInfo) {
        if (PatchProxy.isSupport(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), defaultCouponInfo}, this, changeQuickRedirect, false, 9049, new Class[]{Boolean.TYPE, GuestSeekerDefaultCouponInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Byte(isError ? (byte) 1 : (byte) 0), defaultCouponInfo}, this, changeQuickRedirect, false, 9049, new Class[]{Boolean.TYPE, GuestSeekerDefaultCouponInfo.class}, Void.TYPE);
            return;
        }
        comLoadingScrollViewPull.hideLoading();
        // On error the data is null, which changeCityListData returns unchanged, so the scroll
        // view gets the error flag with no content.
        comLoadingScrollViewPull.refreshData(isError, changeCityListData(defaultCouponInfo));
        if (isError) {
            Util.hideView(publishTv);
        } else {
            Util.showView(publishTv);
        }

    }

    // Every shop starts out as supporting the activity and selected.
    private GuestSeekerDefaultCouponInfo changeCityListData(GuestSeekerDefaultCouponInfo defaultCouponInfo) {
        // A null response or a null city list is returned untouched; otherwise the shop objects
        // are changed in place and the same object is returned. For two cities with three and two
        // shops, all five get is_support_activity 1 and isSelected true.
        if (defaultCouponInfo != null && defaultCouponInfo.city_shop_list != null) {
            for (int i = 0; i < defaultCouponInfo.city_shop_list.length; i++) {
                for (int j = 0; j < defaultCouponInfo.city_shop_list[i].shop_list.length; j++) {
                    defaultCouponInfo.city_shop_list[i].shop_list[j].is_support_activity = 1;
                    defaultCouponInfo.city_shop_list[i].shop_list[j].isSelected = true;
                }
            }
        }
        return defaultCouponInfo;
    }

    @Override
    public void onClick(View v) {
        if (PatchProxy.isSupport(new Object[]{v}, this, changeQuickRedirect, false, 9050, new Class[]{View.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{v}, this, changeQuickRedirect, false, 9050, new Class[]{View.class}, Void.TYPE);
            return;
        }
        switch (v.getId()) {

            case R.id.publish_tv:
                // The scroll view performs the send; on success it calls onCreateSuccessListener,
                // which finishes this activity.
                comLoadingScrollViewPull.toSendCoupon();
                break;
            default:
                break;
        }
    }

    CouponCreateScrollview.OnCreateSuccessListener onCreateSuccessListener = new GuestSeekerCouponCreateActivity$4(this);

    CouponCreateScrollview.DataUpdateListener onDataUpdateListener = new GuestSeekerCouponCreateActivity$5(this);

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9051, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(requestCode), new Integer(resultCode), data}, this, changeQuickRedirect, false, 9051, new Class[]{Integer.TYPE, Integer.TYPE, Intent.class}, Void.TYPE);
            return;
        }
        super.onActivityResult(requestCode, resultCode, data);

        // Only request code 0 with data is handled; a result without the city list extra changes
        // nothing.
        if (requestCode == 0 && data != null) {
            Object cityListObject = data.getSerializableExtra(Constant.KEY_JOIN_SHOP_CITY_LIST);
            if (cityListObject != null) {
                CityList cityList = (CityList) cityListObject;
                comLoadingScrollViewPull.refreshCityInfo(cityList.city_list);
                // Publishing stays disabled until GuestSeekerCouponCreateActivity$2 sees a
                // customer count other than "0" for the new selection.
                publishTv.setEnabled(false);
                refreshSupplierCustomer(comLoadingScrollViewPull.getIsAllShop(), Util.obj2json(comLoadingScrollViewPull.getJoinShopIdList()));
            }
        }
    }

    final void showDialog() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 9052, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 9052, new Class[0], Void.TYPE);
            return;
        }
        // The dialog and its two listeners are built once; later failures show the same dialog
        // again.
        if (comDialog == null) {
            comDialog = new ComDialog(this);
            comDialog.getContentView().setText("网络错误，顾客信息加载失败，请重试");
            comDialog.getOkView().setText("重试");
            comDialog.getCancelView().setText("取消");
            comDialog.setOkClickListener(new GuestSeekerCouponCreateActivity$6(this));

            comDialog.setCancelClickListener(new GuestSeekerCouponCreateActivity$7(this));
        }
        comDialog.show();
    }

}
