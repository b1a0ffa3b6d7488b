/*
 * Keeps the single in-memory copy of the shop's detail for the process, fetches it, and reports
 * changes to two audiences: ShopInfoDetailUpdateListener instances and ObserverShopInfo observers.
 * getShopInfoDetailNet sends the stored md5. ShopDetailCallback writes md5 and mShopInfoDetail
 * back and notifies, and ShopInfoStatusCallback starts a new fetch after a status upload succeeds.
 * Most setters make no network call: they copy a value into the cached detail and fire
 * notifyShopInfoDetailSuccessUpdate so every screen sees it. Each per-field setter does nothing
 * while no detail is cached.
 */
package com.baidu.lbs.manager.shopinfo;

import android.text.TextUtils;

import com.baidu.lbs.manager.AutoReceiveStatusManager;
import com.baidu.lbs.manager.supplierinfo.SupplierInfoManager;
import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.ShopInfoDetail;
import com.baidu.lbs.util.Utils;
import com.baidu.lbs.xinlingshou.login.LoginManager;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.ArrayList;
import java.util.List;

public class ShopInfoDetailManager implements ObserverableShopInfo {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Listeners in the order they were added. addListener keeps out null and duplicates.
     */
    private List<ShopInfoDetailUpdateListener> mListeners = new ArrayList<>();
    /**
     * Package-private so that ShopDetailCallback can replace it. It stays null until a fetch
     * returns a body or setShopInfoDetail is called, and clearAll sets it back to null.
     */
    ShopInfoDetail mShopInfoDetail;
    /**
     * The md5 of the cached detail, sent with each fetch and compared against each reply. No shown
     * assignment makes it null.
     */
    String md5 = "";
    private NetCallback<ShopInfoDetail> mShopDetailCallback;
    private NetCallback<Void> mUpdateShopInfoStatusCallback;
    /**
     * Private, so instances come only from getInstance. Both callbacks get this instance so they
     * can write its fields and call its notify methods.
     */
    private ShopInfoDetailManager() {
        mShopDetailCallback = new ShopDetailCallback(this);
        mUpdateShopInfoStatusCallback = new ShopInfoStatusCallback(this);
    }

    private static ShopInfoDetailManager mInstance;

    /**
     * Synchronized lazy creation: threads that call this at the same time on first use still get
     * one shared instance.
     */
    public static synchronized ShopInfoDetailManager getInstance() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1318, new Class[0], ShopInfoDetailManager.class)) {
            return (ShopInfoDetailManager) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1318, new Class[0], ShopInfoDetailManager.class);
        }
        if (mInstance == null) {
            mInstance = new ShopInfoDetailManager();
        }
        return mInstance;
    }

    /**
     * Null and already-registered listeners are ignored, so a listener added twice still gets one
     * callback per event.
     */
    public void addListener(ShopInfoDetailUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1319, new Class[]{ShopInfoDetailUpdateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1319, new Class[]{ShopInfoDetailUpdateListener.class}, Void.TYPE);
        } else if (listener != null && !mListeners.contains(listener)) {
            mListeners.add(listener);
        }

    }

    /**
     * Removes the given listener only. Observers registered with registerObserver are not
     * affected.
     */
    public void removeListener(ShopInfoDetailUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{listener}, this, changeQuickRedirect, false, 1320, new Class[]{ShopInfoDetailUpdateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{listener}, this, changeQuickRedirect, false, 1320, new Class[]{ShopInfoDetailUpdateListener.class}, Void.TYPE);
        } else if (listener != null) {
            mListeners.remove(listener);
        }
    }

    /**
     * Drops every listener at once. The observer list is untouched.
     */
    public void removeListener() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1321, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1321, new Class[0], Void.TYPE);
        } else if (mListeners != null && mListeners.size() > 0) {
            mListeners.clear();
        }
    }

    /**
     * Returns null before the first successful fetch and after clearAll.
     */
    public ShopInfoDetail getShopInfoDetail() {
        return mShopInfoDetail;
    }

    /**
     * Asynchronous; the result arrives in ShopDetailCallback. The current md5 is sent so that the
     * callback can tell whether the reply carries a different detail.
     */
    public void getShopInfoDetailNet() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1322, new Class[0], Void.TYPE);
        } else {
            NetInterface.getShopInfoDetail(md5, mShopDetailCallback);
        }
    }

    /**
     * Resets the cache without notifying anyone. md5 goes back to its initial value, so the next
     * reply whose md5 differs from it replaces the cache.
     */
    public void clearAll() {
        md5 = "";
        mShopInfoDetail = null;
    }

    /**
     * Replaces the cache directly. md5 is not touched and no listener or observer is notified.
     */
    public void setShopInfoDetail(ShopInfoDetail shopInfoDetail) {
        mShopInfoDetail = shopInfoDetail;
    }

    /**
     * Dish editing is allowed by default whenever the detail, shopTrade or dishPrivileges is
     * missing.
     */
    public boolean canEditDish() {
        if (mShopInfoDetail == null || mShopInfoDetail.shopTrade == null
                || mShopInfoDetail.shopTrade.dishPrivileges == null) {
            return true;
        }
        //是否不可编辑菜品，1为不可编辑
        boolean is_forbidden = mShopInfoDetail.shopTrade.dishPrivileges.is_forbidden_set_dish_price == 1;
        return !is_forbidden;
    }

    /**
     * This is the only setter that calls the network, and it does not write serv_status locally.
     * It uploads only when the value is non-empty, a detail with shopBasic is cached, and the
     * value differs from the cached serv_status. After the upload succeeds, ShopInfoStatusCallback
     * refetches the whole detail, and that fetch brings the new status.
     */
    public void setShopInfoStatus(String serv_status) {
        if (PatchProxy.isSupport(new Object[]{serv_status}, this, changeQuickRedirect, false, 1323, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serv_status}, this, changeQuickRedirect, false, 1323, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(serv_status) && mShopInfoDetail != null
                && mShopInfoDetail.shopBasic != null && !serv_status.equals(mShopInfoDetail.shopBasic.serv_status)) {//为空或者没有变化都不走接口
            uploadShopInfoStatus(serv_status);
        }
    }

    /**
     * Change-only: the value is written and listeners are notified only when it is non-empty and
     * differs from the cached one. Assumes shopTrade.takeoutOpenTime is present.
     */
    public void setShopInfoOpenTimes(String takeout_open_time) {//营业时间
        if (PatchProxy.isSupport(new Object[]{takeout_open_time}, this, changeQuickRedirect, false, 1324, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_open_time}, this, changeQuickRedirect, false, 1324, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(takeout_open_time) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null
                && !takeout_open_time.equals(mShopInfoDetail.shopTrade.takeoutOpenTime.value)) {
            mShopInfoDetail.shopTrade.takeoutOpenTime.value = takeout_open_time;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * Same change-only rule as the opening time. Assumes shopTrade.takeoutDispatchTime is present.
     */
    public void setShopInfoDispatchTimes(String takeout_dispatch_time) {
        if (PatchProxy.isSupport(new Object[]{takeout_dispatch_time}, this, changeQuickRedirect, false, 1325, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_dispatch_time}, this, changeQuickRedirect, false, 1325, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(takeout_dispatch_time) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && !takeout_dispatch_time.equals(mShopInfoDetail.shopTrade.takeoutDispatchTime.value)) {
            mShopInfoDetail.shopTrade.takeoutDispatchTime.value = takeout_dispatch_time;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * Change-only, and the nonBusinesshoursBooking holder is checked before it is read.
     */
    public void setShopInfoNightBooking(String non_businesshours_booking) {
        if (PatchProxy.isSupport(new Object[]{non_businesshours_booking}, this, changeQuickRedirect, false, 1326, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{non_businesshours_booking}, this, changeQuickRedirect, false, 1326, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(non_businesshours_booking) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.nonBusinesshoursBooking != null
                && !non_businesshours_booking.equals(mShopInfoDetail.shopTrade.nonBusinesshoursBooking.value)) {
            mShopInfoDetail.shopTrade.nonBusinesshoursBooking.value = non_businesshours_booking;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * All-or-nothing: nothing is written unless all four strings are non-empty and all four
     * holders exist. There is no comparison with cached values, so listeners are notified even
     * when nothing changed. Unlike the other methods, there is no patch guard here.
     */
    @Deprecated
    public void setFourShopInfo(String non_businesshours_booking, String invoice, String invoice_min_price, String box_price) {
        if (!TextUtils.isEmpty(non_businesshours_booking) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null
                && mShopInfoDetail.shopTrade.nonBusinesshoursBooking != null
                && !TextUtils.isEmpty(invoice) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null
                && mShopInfoDetail.shopTrade.takeoutInvoice != null
                && !TextUtils.isEmpty(invoice_min_price) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null
                && mShopInfoDetail.shopTrade.takeoutInvoiceMinPrice != null
                && !TextUtils.isEmpty(box_price) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null
                && mShopInfoDetail.shopTrade.takeoutBoxPrice != null) {
            mShopInfoDetail.shopTrade.nonBusinesshoursBooking.value = non_businesshours_booking;
            mShopInfoDetail.shopTrade.takeoutInvoice.value = invoice;
            mShopInfoDetail.shopTrade.takeoutInvoiceMinPrice.value = invoice_min_price;
            mShopInfoDetail.shopTrade.takeoutBoxPrice.value = box_price;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * All-or-nothing over three fields: invoice, minimum invoice price and box price. As with
     * setFourShopInfo, there is no equality check, so every accepted call notifies.
     */
    public void setShopInfo(String invoice, String invoice_min_price, String box_price) {
        if (PatchProxy.isSupport(new Object[]{invoice, invoice_min_price, box_price}, this, changeQuickRedirect, false, 1327, new Class[]{String.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{invoice, invoice_min_price, box_price}, this, changeQuickRedirect, false, 1327, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else if (mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && !TextUtils.isEmpty(invoice)
                && mShopInfoDetail.shopTrade.takeoutInvoice != null
                && !TextUtils.isEmpty(invoice_min_price) && mShopInfoDetail.shopTrade.takeoutInvoiceMinPrice != null
                && !TextUtils.isEmpty(box_price) && mShopInfoDetail.shopTrade.takeoutBoxPrice != null) {
            mShopInfoDetail.shopTrade.takeoutInvoice.value = invoice;
            mShopInfoDetail.shopTrade.takeoutInvoiceMinPrice.value = invoice_min_price;
            mShopInfoDetail.shopTrade.takeoutBoxPrice.value = box_price;
            notifyShopInfoDetailSuccessUpdate();
        }

    }

    /**
     * Synchronized on the manager. "Ele" writes the ele block and "EleStart" writes the baidu
     * block; any other source changes nothing. Nothing is notified, so listeners see the change
     * only on a later notify or refetch.
     */
    public synchronized void setBookingOrderIsOpen(String poiSource, String nonBusinessHourBooking){
        if (PatchProxy.isSupport(new Object[]{poiSource, nonBusinessHourBooking}, this, changeQuickRedirect, false, 1328, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{poiSource, nonBusinessHourBooking}, this, changeQuickRedirect, false, 1328, new Class[]{String.class, String.class}, Void.TYPE);
        } else if (null != mShopInfoDetail && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.shop_book_info != null) {
            if ("Ele".equals(poiSource)) {
                mShopInfoDetail.shopTrade.shop_book_info.ele.non_businesshours_booking = nonBusinessHourBooking;
            } else if ("EleStart".equals(poiSource)) {
                mShopInfoDetail.shopTrade.shop_book_info.baidu.non_businesshours_booking = nonBusinessHourBooking;
            }
        }
    }

    /**
     * advanceTime goes to advance_need_order_day and advanceTypeTime to advance_order_day, chosen
     * by the same source strings as setBookingOrderIsOpen. Nothing is notified.
     */
    public synchronized void setBookingOrderArrangeTime(String poiSource, String advanceTime, String advanceTypeTime){
        if(PatchProxy.isSupport(new Object[]{poiSource, advanceTime, advanceTypeTime}, this, changeQuickRedirect, false, 1329, new Class[]{String.class, String.class, String.class}, Void.TYPE)){
            PatchProxy.accessDispatch(new Object[]{poiSource, advanceTime, advanceTypeTime}, this, changeQuickRedirect, false, 1329, new Class[]{String.class, String.class, String.class}, Void.TYPE);
        } else if(null != mShopInfoDetail && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.shop_book_info != null){
            if ("Ele".equals(poiSource)) {
                mShopInfoDetail.shopTrade.shop_book_info.ele.advance_need_order_day = advanceTime;
                mShopInfoDetail.shopTrade.shop_book_info.ele.advance_order_day = advanceTypeTime;
            } else if ("EleStart".equals(poiSource)) {
                mShopInfoDetail.shopTrade.shop_book_info.baidu.advance_need_order_day = advanceTime;
                mShopInfoDetail.shopTrade.shop_book_info.baidu.advance_order_day = advanceTypeTime;
            }
        }
    }

    /**
     * Change-only on takeoutBoxPrice, with the holder checked for null first.
     */
    public void setMealFee(String box_price) {//餐盒包装费
        if (PatchProxy.isSupport(new Object[]{box_price}, this, changeQuickRedirect, false, 1330, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{box_price}, this, changeQuickRedirect, false, 1330, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(box_price) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.takeoutBoxPrice != null
                && !box_price.equals(mShopInfoDetail.shopTrade.takeoutBoxPrice.value)) {
            mShopInfoDetail.shopTrade.takeoutBoxPrice.value = box_price;
            notifyShopInfoDetailSuccessUpdate();
        }

    }

    /**
     * Change-only on isSupportCard, with the holder checked for null first.
     */
    public void setHeka(String is_support_card) {//合卡
        if (PatchProxy.isSupport(new Object[]{is_support_card}, this, changeQuickRedirect, false, 1331, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{is_support_card}, this, changeQuickRedirect, false, 1331, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(is_support_card) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.isSupportCard != null
                && !is_support_card.equals(mShopInfoDetail.shopTrade.isSupportCard.value)) {
            mShopInfoDetail.shopTrade.isSupportCard.value = is_support_card;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * Change-only. Assumes shopTrade.advanceOrderTime is present.
     */
    public void setShopInfoAdvanceTime(String advance_order_time) {
        if (PatchProxy.isSupport(new Object[]{advance_order_time}, this, changeQuickRedirect, false, 1332, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{advance_order_time}, this, changeQuickRedirect, false, 1332, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(advance_order_time) && mShopInfoDetail != null
                && mShopInfoDetail.shopTrade != null && !advance_order_time.equals(mShopInfoDetail.shopTrade.advanceOrderTime.value)) {
            mShopInfoDetail.shopTrade.advanceOrderTime.value = advance_order_time;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    public String getContractUrl() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1333, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1333, new Class[0], String.class);
        }
        // When nothing is cached, null is handed to Utils.safe, and its result is returned.
        return Utils.safe(mShopInfoDetail == null ? null : mShopInfoDetail.contractUrl);
    }

    /**
     * Change-only. Assumes shopTrade.takeoutPhone is present.
     */
    public void setShopInfoConnectPhone(String takeout_phone) {
        if (PatchProxy.isSupport(new Object[]{takeout_phone}, this, changeQuickRedirect, false, 1334, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{takeout_phone}, this, changeQuickRedirect, false, 1334, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(takeout_phone) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null && !takeout_phone.equals(mShopInfoDetail.shopTrade.takeoutPhone.value)) {
            mShopInfoDetail.shopTrade.takeoutPhone.value = takeout_phone;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * ivr_phone is a plain string field. Because equals is called on the argument, a null cached
     * value counts as a change.
     */
    public void setShopInfoIvrPhone(String ivr_phone) {
        if (PatchProxy.isSupport(new Object[]{ivr_phone}, this, changeQuickRedirect, false, 1335, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{ivr_phone}, this, changeQuickRedirect, false, 1335, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(ivr_phone) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null && !ivr_phone.equals(mShopInfoDetail.shopTrade.ivr_phone)) {
            mShopInfoDetail.shopTrade.ivr_phone = ivr_phone;
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * Copies the list so that later edits to the caller's list do not reach the cache. There is no
     * comparison, so each non-empty call notifies.
     */
    public void setShopPhone(List<String> data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1336, new Class[]{List.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1336, new Class[]{List.class}, Void.TYPE);
        } else if (!Utils.isListEmpty(data) && mShopInfoDetail != null && mShopInfoDetail.shopTrade != null) {
            mShopInfoDetail.shopTrade.takeoutAlternatePhone.value = new ArrayList<>(data);
            notifyShopInfoDetailSuccessUpdate();
        }
    }

    /**
     * Sends the status only. ShopInfoStatusCallback handles the reply and refetches the detail
     * when the upload succeeds.
     */
    private void uploadShopInfoStatus(String serv_status) {
        if (PatchProxy.isSupport(new Object[]{serv_status}, this, changeQuickRedirect, false, 1337, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{serv_status}, this, changeQuickRedirect, false, 1337, new Class[]{String.class}, Void.TYPE);
        } else if (!TextUtils.isEmpty(serv_status)) {
            NetInterface.uploadShopInfoStatus(serv_status, mUpdateShopInfoStatusCallback);
        }
    }

    /**
     * Package-private so the callbacks can call it. Listeners are called first, in the order
     * added, and observers after them.
     */
    final void notifyShopInfoDetailSuccessUpdate() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1338, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1338, new Class[0], Void.TYPE);
            return;
        }
        // The index loop reads size() on each pass. A listener added from inside a callback is
        // therefore called in the same pass, without ConcurrentModificationException.
        for (int i = 0; i < mListeners.size(); i++) {
            ShopInfoDetailUpdateListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onShopInfoDetailUpdate();
            }
        }
        // Observers receive the current cached detail after all listeners have run.
        notifyObserver();
    }

    /**
     * Failures go only to listeners; observers are never told. errno is -1 for a transport failure
     * or a cancel, and otherwise the server's errno.
     */
    final void notifyShopInfoDetailFailUpdate(int errno) {
        if (PatchProxy.isSupport(new Object[]{new Integer(errno)}, this, changeQuickRedirect, false, 1339, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(errno)}, this, changeQuickRedirect, false, 1339, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        for (int i = 0; i < mListeners.size(); i++) {
            ShopInfoDetailUpdateListener listener = mListeners.get(i);
            if (listener != null) {
                listener.onShopInfoFail(errno);
            }
        }

    }

    /*
    * 设置自动接单的签约状态
    * */
    final void processComShopInfoDetailUpdate() {
        // Called only from ShopDetailCallback, and only when a reply's md5 differed and its detail
        // was just stored.
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1340, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1340, new Class[0], Void.TYPE);
        } else if (null != mShopInfoDetail && mShopInfoDetail.shopTrade != null && mShopInfoDetail.shopTrade.auto_confirm_order_info != null
                && "1".equals(mShopInfoDetail.shopTrade.auto_confirm_order_info.is_disabled)) {//该店铺签约已解除
            AutoReceiveStatusManager.getInstance().setAutoReceive(false, true);
        }
    }

    /*
    * 区分供应商或商户来做接口调用。
    * */
    public static void refreshShopOrSupplierData() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 1341, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 1341, new Class[0], Void.TYPE);
        } else if (LoginManager.getInstance().isSupplier()) {
            SupplierInfoManager.getInstance().getSupplierInfoNet();
        } else {
            ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
        }
    }

    @Override
    public void registerObserver(ObserverShopInfo observerShopInfo) {
        if (PatchProxy.isSupport(new Object[]{observerShopInfo}, this, changeQuickRedirect, false, 1342, new Class[]{ObserverShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observerShopInfo}, this, changeQuickRedirect, false, 1342, new Class[]{ObserverShopInfo.class}, Void.TYPE);
        } else if (observerShopInfoList != null) {
            observerShopInfoList.add(observerShopInfo);
        }
    }

    @Override
    public void removeObserver(ObserverShopInfo observerShopInfo) {
        if (PatchProxy.isSupport(new Object[]{observerShopInfo}, this, changeQuickRedirect, false, 1343, new Class[]{ObserverShopInfo.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{observerShopInfo}, this, changeQuickRedirect, false, 1343, new Class[]{ObserverShopInfo.class}, Void.TYPE);
        } else if (observerShopInfoList != null && observerShopInfoList.contains(observerShopInfo)) {
            observerShopInfoList.remove(observerShopInfo);
        }
    }

    @Override
    public void notifyObserver() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1344, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1344, new Class[0], Void.TYPE);
        } else if (observerShopInfoList != null && observerShopInfoList.size() > 0) {
            // Uses a for-each iterator, so an observer must not register or remove observers from
            // inside update.
            for (ObserverShopInfo observerShopInfo : observerShopInfoList) {
                observerShopInfo.update(mShopInfoDetail);
            }
        }
    }

    /**
     * Instance field initializers run before the constructor body, so this list exists before any
     * method can run, even though it is declared last.
     */
    private List<ObserverShopInfo> observerShopInfoList = new ArrayList<>();

    /**
     * Implemented by callers of addListener. Callbacks come from the two notify methods on
     * whatever thread calls them.
     */
    public interface ShopInfoDetailUpdateListener {

        void onShopInfoDetailUpdate();
        /**
         * errno is -1 for a transport failure or a cancel, and otherwise the errno the server
         * returned.
         */
        void onShopInfoFail(int errno);
    }

}
