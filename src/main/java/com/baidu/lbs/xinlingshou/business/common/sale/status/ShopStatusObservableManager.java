/*
 * Keeps one process-wide copy of the shop's business status, fetches it from the server and asks
 * the server to change it. refreshStatus requests the status unless the logged-in account is a
 * supplier. A non-null reply replaces the cached shopStatus, is pushed to every registered
 * ShopStatusObserver, and then goes to the single IsNoticeListener. setShopStatus compares a
 * requested state code with the cached one, and only when they differ does modifyShopStatus send
 * an open or close request. A business failure on that request reaches the StatusChangeListener
 * with the server message, and all of this state lives in the instance returned by getInstance.
 */
package com.baidu.lbs.xinlingshou.business.common.sale.status;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.business.common.login.LoginManager;
import com.baidu.lbs.xinlingshou.manager.shop.ShopInfoDetailManager;
import com.baidu.lbs.xinlingshou.model.OnlineStatusInfo;
import com.baidu.lbs.xinlingshou.model.ShopStatusMo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;
import com.valravel.ebai.baselib.answers.AnswersUtil;
import com.valravel.ebai.util.AlertMessage;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.domain.MtopResponse;

public class ShopStatusObservableManager implements ShopStatusObservable {

    /**
     * Hook checked at the start of every method; when it reports support for that method's key,
     * the call and its arguments are handed to it and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    /**
     * volatile so the double-checked creation in getInstance hands a fully built object to other
     * threads.
     */
    private static volatile ShopStatusObservableManager instance;

    /**
     * Receives the server message when a change request fails at the business level.
     */
    public static interface StatusChangeListener {
        void onStatusChange(String errorMsg);
    }

    /**
     * Receives each non-null status fetched by refreshStatus, after the observers have been
     * updated.
     */
    public static interface IsNoticeListener {
        void onNotice(ShopStatusMo shopStatus);
    }

    /**
     * Plain ArrayList with no locking; add accepts duplicates, so an observer registered twice is
     * updated twice per notification.
     */
    private List<ShopStatusObserver> observers;
    /**
     * Cached status; null until the first non-null refresh reply, and afterwards only replaced,
     * never cleared.
     */
    private ShopStatusMo shopStatus;
    private OnlineStatusInfo onlineStatusInfo;
    /**
     * Single-slot listeners: each setter replaces the previous one, and passing null turns that
     * callback off.
     */
    private StatusChangeListener statusChangeListener;
    private IsNoticeListener noticeListener;

    /**
     * Starts a refresh only when nothing is cached, but returns the field as it stands right
     * after; if the request's callback runs later, the first call returns null and the fetched
     * value arrives through the observers and the notice listener.
     */
    public ShopStatusMo getShopStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-975023919")) {
            return (ShopStatusMo) change.ipc$dispatch("-975023919", new Object[]{this});
        }
        if (shopStatus == null) {
            refreshStatus();
        }
        return shopStatus;
    }

    public OnlineStatusInfo getOnlineStatusInfo() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-458643533")) {
            return (OnlineStatusInfo) change.ipc$dispatch("-458643533", new Object[]{this});
        }
        return onlineStatusInfo;
    }

    /**
     * Private so instances come only from getInstance; the observer list starts empty.
     */
    private ShopStatusObservableManager() {
        observers = new ArrayList<ShopStatusObserver>();
    }

    public static ShopStatusObservableManager getInstance() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2038007312")) {
            return (ShopStatusObservableManager) change.ipc$dispatch("2038007312", new Object[0]);
        }
        // The unlocked check skips the lock once the instance exists; the second check, under the
        // class lock, stops two threads that both saw null from each creating one.
        if (instance == null) {
            synchronized (ShopStatusObservableManager.class) {
                if (instance == null) {
                    instance = new ShopStatusObservableManager();
                }
            }
        }
        return instance;
    }

    @Override
    public void registerObserver(ShopStatusObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-473913482")) {
            change.ipc$dispatch("-473913482", new Object[]{this, observer});
            return;
        }
        if (observers != null) {
            observers.add(observer);
        }
    }

    @Override
    public void removeObserver(ShopStatusObserver observer) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "913395253")) {
            change.ipc$dispatch("913395253", new Object[]{this, observer});
            return;
        }
        if (observers != null) {
            // remove(Object) drops only the first match, so a duplicate registration leaves one
            // copy behind.
            if (observers.contains(observer)) {
                observers.remove(observer);
            }
        }
    }

    @Override
    public void notifyObserver() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "321396062")) {
            change.ipc$dispatch("321396062", new Object[]{this});
            return;
        }
        // Observers are called in registration order with the current status and online info; an
        // update that registers or removes an observer changes the list during this for-each loop,
        // which the ArrayList iterator rejects with ConcurrentModificationException.
        if (observers != null && observers.size() > 0) {
            for (ShopStatusObserver observer : observers) {
                observer.update(shopStatus,onlineStatusInfo);
            }
        }
    }

    public void refreshStatus() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1112571168")) {
            change.ipc$dispatch("1112571168", new Object[]{this});
            return;
        }
        // Suppliers send no request at all, so their cached status stays as it was and nobody is
        // notified.
        if (!LoginManager.getInstance().isSupplier()) {
            MtopService.getShopBusinessStatus(new MtopDataCallback<ShopStatusMo>() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String retCode, String retMsg,
                                              ShopStatusMo shopStatusMo) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1174609903")) {
                        change.ipc$dispatch("1174609903", new Object[]{this, retCode, retMsg,
                                shopStatusMo});
                        return;
                    }
                    // A null reply is ignored: the old cache stays and no one is called. Observers
                    // run before the notice listener, so the listener sees the status they already
                    // have.
                    if (shopStatusMo != null) {
                        shopStatus = shopStatusMo;
                        notifyObserver();
                        if (noticeListener != null){
                            noticeListener.onNotice(shopStatus);
                        }
                    }
                }

                @Override
                public void onRequestBizFailed(int actionType, MtopResponse response,
                                               String retCode, String retMsg) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1833818900")) {
                        change.ipc$dispatch("-1833818900", new Object[]{this, actionType,
                                response, retCode, retMsg});
                    }
                }
            });
        }
    }

    public void setShopStatus(String businessState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1023521491")) {
            change.ipc$dispatch("-1023521491", new Object[]{this, businessState});
            return;
        }
        // Empty input and an empty cache both end here without a request; the change is sent only
        // when the code differs from the cached one, e.g. cached "1" with requested "3" sends a
        // close request, while requested "1" does nothing.
        if (TextUtils.isEmpty(businessState)){
            return;
        }
        if (shopStatus != null){
            if (!businessState.equals(shopStatus.getCBusinessState())){
                modifyShopStatus(businessState);
            }
        }
    }

    private void modifyShopStatus(String businessState) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1379221424")) {
            change.ipc$dispatch("1379221424", new Object[]{this, businessState});
            return;
        }
        if (TextUtils.isEmpty(businessState)){
            return;
        }
        // Boxed Boolean so null can mark a code with no mapping: "3" or "9" gives false (close),
        // "1" gives true (open), and any other code, such as "2", falls through to the alert below
        // with no request.
        Boolean isOpen = null;
        if ("3".equals(businessState) || "9".equals(businessState)){
            isOpen = false;
        }else if ("1".equals(businessState)){
            isOpen = true;
        }
        if (isOpen != null){
            MtopService.modifyShopBusinessStatus(isOpen, new MtopDataCallback() {
                private static transient IpChange $ipChange;

                @Override
                public void onRequestComplete(String retCode, String retMsg, Object data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1725280258")) {
                        change.ipc$dispatch("1725280258", new Object[]{this, retCode, retMsg,
                                data});
                        return;
                    }
                    // On success the cached shopStatus is left unchanged here; the shop detail is
                    // reloaded from the network and the operation is recorded with 1.
                    ShopInfoDetailManager.getInstance().getShopInfoDetailNet();
                    AnswersUtil.recordOperatingStatusBuried(1L);
                }

                @Override
                public void onRequestBizFailed(int actionType, MtopResponse response,
                                               String retCode, String retMsg) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "-1158126291")) {
                        change.ipc$dispatch("-1158126291", new Object[]{this, actionType,
                                response, retCode, retMsg});
                        return;
                    }
                    // The server message goes to the listener only if one is set; otherwise the
                    // failure is dropped.
                    if (statusChangeListener != null) {
                        statusChangeListener.onStatusChange(retMsg);
                    }
                }

                @Override
                public void onCallError(int actionType, MtopResponse response, String retCode, Object data) {
                    IpChange change = $ipChange;
                    if (AndroidInstantRuntime.support(change, "1143908990")) {
                        change.ipc$dispatch("1143908990", new Object[]{this, actionType, response,retCode,data});
                        return;
                    }
                    // Default error handling runs first, then the failure is recorded with 0,
                    // against the 1 recorded on success.
                    super.onCallError(actionType, response, retCode, data);
                    AnswersUtil.recordOperatingStatusBuried(0L);
                }
            });
        }else {
            // Fixed alert for codes that have no open or close mapping.
            AlertMessage.show("暂不支持切换至此营业状态");
        }
    }


    public void setChangeListener(StatusChangeListener statusChangeListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1155780289")) {
            change.ipc$dispatch("-1155780289", new Object[]{this, statusChangeListener});
            return;
        }
        this.statusChangeListener = statusChangeListener;
    }

    public void setNoticeListener(IsNoticeListener noticeListener) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "704894263")) {
            change.ipc$dispatch("704894263", new Object[]{this, noticeListener});
            return;
        }
        this.noticeListener = noticeListener;
    }

}
