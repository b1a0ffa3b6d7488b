/*
 * Caches one process-wide SupplierInfo and refreshes it over the network through MtopService. A
 * successful, non-null response replaces the cache, then calls every SupplierInfoListener and
 * after them every SupplierInfoObserver. Business errors, other errors and cached-call callbacks
 * reach only the listeners, always with status -1. clearAll drops the cache and notifies nobody.
 */
package com.baidu.lbs.xinlingshou.manager.supplier;

import com.baidu.lbs.xinlingshou.model.SupplierInfo;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopDataCallback;

import java.util.ArrayList;
import java.util.List;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

public class SupplierInfoObservableManager implements SupplierInfoObservable {

    /**
     * Volatile so that the unlocked check in getInstance never sees a partly built object.
     */
    private static volatile SupplierInfoObservableManager instance;
    /**
     * Is null before the first successful fetch and after clearAll, and a null response leaves it
     * unchanged.
     */
    private SupplierInfo supplierInfo;

    /**
     * These listeners get both success and failure callbacks, and addListener keeps them free of
     * null and duplicates.
     */
    private List<SupplierInfoListener> supplierListeners = new ArrayList<>();
    /**
     * These observers hear only of successful fetches, right after the listeners.
     */
    private List<SupplierInfoObserver> observers = new ArrayList<>();
    
    private SupplierInfoObservableManager(){
    }

    /**
     * The inner null check under the lock stops two threads that both passed the outer check from
     * each creating an instance.
     */
    public static SupplierInfoObservableManager getInstance(){
        if (null == instance){
            synchronized (SupplierInfoObservableManager.class){
                if (null == instance){
                    instance = new SupplierInfoObservableManager();
                }
            }
        }
        return instance;
    }

    //清除缓存
    public void clearAll(){
        supplierInfo = null;
    }

    public SupplierInfo getSupplierInfo(){
        return supplierInfo;
    }

    /**
     * Returns at once, and the outcome arrives later through the callback.
     */
    public void getSupplierInfoNet(){
        MtopService.getSupplierInfo(new MtopDataCallback<SupplierInfo>() {
            @Override
            public void onRequestComplete(String code, String message, SupplierInfo supplierInfo) {
                // A null payload is ignored: the cache stays as it was and no listener is told,
                // not even of a failure.
                if (supplierInfo != null){
                    // The outer-class qualifier is needed because the parameter shadows the field.
                    SupplierInfoObservableManager.this.supplierInfo = supplierInfo;
 
                    notifyListeners();
                    notifyObserver();
                }
            }

            @Override
            public void onRequestBizFailed(int i, MtopResponse mtopResponse, String s, String s1) {
                super.onRequestBizFailed(i, mtopResponse, s, s1);
                // The error code i is dropped, and listeners receive -1.
                notifyListenersOfFailure(-1);
            }

            @Override
            public void onRequestOtherFailed(int i, MtopResponse mtopResponse, String s, String s1) {
                super.onRequestOtherFailed(i, mtopResponse, s, s1);
                notifyListenersOfFailure(-1);
            }

            @Override
            public void onCallCached(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object o) {
                super.onCallCached(mtopCacheEvent, baseOutDo, o);
                // A cached-call callback is reported to listeners the same way as a failure.
                notifyListenersOfFailure(-1);
            }
        });
    }

    /**
     * 添加监听器
     */
    public void addListener(SupplierInfoListener listener){
        if (null != listener && !supplierListeners.contains(listener)){
            supplierListeners.add(listener);
        }
    }

    /**
     * 移除监听器
     */
    public void removeListener(SupplierInfoListener listener){
        if (null != listener){
            supplierListeners.remove(listener);
        }
    }

    /**
     * 通知更新
     */
    private void notifyListeners(){
        // A copy is walked, so a listener that removes itself in its callback does not make the
        // next one be skipped.
        for (SupplierInfoListener listener : new ArrayList<>(supplierListeners)) {
            if (null != listener){
                listener.onSupplierInfoUpdate();
            }
        }
    }

    private void notifyListenersOfFailure(int statusCode){
        // Walks a copy for the same reason as notifyListeners.
        for (SupplierInfoListener listener : new ArrayList<>(supplierListeners)) {
            if (null != listener){
                listener.onSupplierInfoFail(statusCode);
            }
        }
    }

    @Override
    public void registerObserver(SupplierInfoObserver observer) {
        if (this.observers != null){
            this.observers.add(observer);
        }
    }

    @Override
    public void removeObserver(SupplierInfoObserver observer) {
        if (this.observers != null && this.observers.contains(observer)){
            this.observers.remove(observer);
        }
    }

    @Override
    public void notifyObserver() {
        // Within this class it runs only after a successful fetch, and SupplierInfoObserver has no
        // failure callback.
        if (this.observers != null && this.observers.size() > 0){
            for (SupplierInfoObserver observer:this.observers){
                observer.supplierInfoUpdate();
            }
        }
    }

    /**
     * 供应商信息监听器
     */
    public interface SupplierInfoListener{
        /**
         * Called after supplierInfo has been replaced, and the new value can be read with
         * getSupplierInfo.
         */
        void onSupplierInfoUpdate();
        /**
         * statusCode is always -1 from this manager.
         */
        void onSupplierInfoFail(int statusCode);
    }

}
