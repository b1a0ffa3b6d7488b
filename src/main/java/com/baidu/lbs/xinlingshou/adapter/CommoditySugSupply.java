/*
 * Requests product-name suggestions for a shop and UPC code, caches the names returned and reports
 * each outcome to registered listeners. getCommoditySug starts the request, and the response lands
 * in mGoodsSugCallback. On success that callback updates mCommoditySugs, and for success and both
 * failure kinds alike it then calls onCommoditySugDone, which notifies the listeners.
 */
package com.baidu.lbs.xinlingshou.adapter;

import android.app.Activity;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.GoodsSugs;
import com.baidu.lbs.util.AlertMessage;
import com.baidu.lbs.util.Util;
import com.baidu.lbs.xinlingshou.login.LoginManager;

import java.io.IOException;
import java.net.ConnectException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class CommoditySugSupply {
    /**
     * Last suggestions received; only a successful response with a non-null upc_name list replaces
     * it, so failures leave the earlier names in place.
     */
    List<String> mCommoditySugs = new ArrayList<String>();
    private List<CommoditySugListener> mListeners = new ArrayList<CommoditySugListener>();
    Activity mActivity;
    public CommoditySugSupply(Activity activity){
        mActivity = activity;
    }
    public void getCommoditySug(String shopId, String upcId, int count) {
        NetInterface.getGoodsSugInfos(shopId, upcId, count, mGoodsSugCallback);
    }

    public void addCommoditySugListener(CommoditySugListener l) {
        // Duplicates and null are ignored, so a listener registered twice is still notified once
        // per result.
        if (l != null && !mListeners.contains(l)) {
            mListeners.add(l);
        }
    }

    public void removeCommodityListener(CommoditySugListener l) {
        if (l != null && mListeners.contains(l)) {
            mListeners.remove(l);
        }
    }

    private NetCallback<GoodsSugs> mGoodsSugCallback = new NetCallback<GoodsSugs>() {
        @Override
        public void onCallFailure(Call call, IOException e) {
            // Connection failures produce no alert, but listeners are still notified with -1 and
            // an empty message.
            if (!(e instanceof ConnectException)) {
                AlertMessage.show(Util.netExceptionReason(e));
            }
            onCommoditySugDone(-1, "");
        }

        @Override
        public void onRequestSuccess(int i, String s, GoodsSugs info) {
            if (info != null && info.upc_name != null) {
                mCommoditySugs.clear();
                mCommoditySugs.addAll(info.upc_name);
            }
            onCommoditySugDone(i, s);
        }

        @Override
        public void onRequestFailure(int errNo, String resp, GoodsSugs sugs) {
            super.onRequestFailure(errNo, resp, sugs);
            // Listeners hear of the failure before any relogin starts.
            onCommoditySugDone(errNo, resp);
            // -409: login cookie expired, ask the user to log in again
            if (errNo == -409) {
                LoginManager.getInstance().cookieExpiredRelogin(mActivity);
            }
        }
    };

    final void onCommoditySugDone(int errNo, String errMsg){
        // Snapshot taken once and handed to every listener, so changes a listener makes to it do
        // not reach mCommoditySugs.
        List<String> sugs = new ArrayList<String>();
        sugs.addAll(mCommoditySugs);
        for(int i=0; i<mListeners.size(); ++i){
            CommoditySugListener l = mListeners.get(i);
            if(l != null){
                l.onCommoditySugDone(sugs, errNo, errMsg);
            }
        }
    }

    public interface CommoditySugListener{
        void onCommoditySugDone(List<String> sugs, int errNo, String errMsg);
    }
}
