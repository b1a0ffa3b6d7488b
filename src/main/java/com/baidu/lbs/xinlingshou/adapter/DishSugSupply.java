/*
 * Fetches dish-name suggestions for a product name and passes the cached result to registered
 * listeners. getDishSugInfos sends the request, and mDishSugCallback refreshes mDishSugs when the
 * response carries names. The callback then calls onDishSugDone, which gives each listener a copy
 * of the list along with the error code and message.
 */
package com.baidu.lbs.xinlingshou.adapter;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishSugs;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

public class DishSugSupply {
    /**
     * Kept across requests; only a success whose name list is non-null replaces it.
     */
    List<String> mDishSugs = new ArrayList<String>();
    private List<DishSugListener> mListeners = new ArrayList<DishSugListener>();
    public DishSugSupply(){
    }

    public void getDishSugInfos(String upcName) {
        NetInterface.getDishSugInfos(upcName, mDishSugCallback);
    }

    public void addDishSugListener(DishSugListener l){
        if(l != null && !mListeners.contains(l)){
            mListeners.add(l);
        }
    }

    public void removeDishListener(DishSugListener l){
        if(l != null && mListeners.contains(l)){
            mListeners.remove(l);
        }
    }

    final void onDishSugDone(int errNo, String errMsg){
        List<String> sugs = new ArrayList<String>();
        sugs.addAll(mDishSugs);
        for(int i=0; i<mListeners.size(); ++i){
            DishSugListener l = mListeners.get(i);
            if(l != null){
                l.onDishSugDone(sugs, errNo, errMsg);
            }
        }
    }

    private NetCallback<DishSugs> mDishSugCallback = new NetCallback<DishSugs>() {
        @Override
        public void onCallFailure(Call call, IOException e) {
            // A network failure reports -1 with the exception message, or null when no exception
            // was passed, along with the names from the last success.
            onDishSugDone(-1, e != null ? e.getMessage() : null);
        }

        @Override
        public void onRequestSuccess(int i, String s, DishSugs info) {
            if(info != null && info.name != null) {
                mDishSugs.clear();
                mDishSugs.addAll(info.name);
            }
            onDishSugDone(i, s);
        }
    };

    public interface DishSugListener{
        void onDishSugDone(List<String> sugs, int errNo, String errMsg);
    }
}
