/*
 * Process-wide singleton that holds a shop id and a concurrent map of result callbacks keyed by
 * business id. Callers register with putResultCall, look up with getResultCall and remove with
 * rmvResultCall. initEnv only stores the shop id and reports success at once; nothing here calls
 * onFailure.
 */
package com.altezo.sdk.picker;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class MultiImageManager {

    private static final MultiImageManager instance = new MultiImageManager();

    /**
     * ConcurrentHashMap rejects null keys and values, so a null businessId or callback throws
     * NullPointerException on put, get or remove.
     */
    private final Map<String, IResultCallBack> resultCallbacks = new ConcurrentHashMap<>();

    /**
     * Stays 0 until initEnv or setShopId is called.
     */
    private Long shopId = 0L;

    public interface InitClientCallBack {
        void onSuccess();

        void onFailure(String errorMessage);
    }

    public interface IResultCallBack {

        void success(String path, Object results);

        void fail(String errorCode, String errorMessage);
    }

    private MultiImageManager(){}

    public static MultiImageManager getInstance() {
        return instance;
    }

    public void initEnv(Long shopId, InitClientCallBack initClientCallBack) {
        // The id is stored before the callback, so onSuccess can already read it through
        // getShopId; a null callback is allowed.
        this.shopId = shopId;
        if (null != initClientCallBack) {
            initClientCallBack.onSuccess();
        }
    }

    public void putResultCall(String businessId, IResultCallBack iResultCallBack) {
        // A second registration under the same businessId replaces the first.
        resultCallbacks.put(businessId, iResultCallBack);
    }

    public void rmvResultCall(String businessId) {
        resultCallbacks.remove(businessId);
    }

    public IResultCallBack getResultCall(String businessId) {
        return resultCallbacks.get(businessId);
    }

    public Long getShopId() {
        return shopId;
    }

    public void setShopId(Long shopId) {
        this.shopId = shopId;
    }
}
