/*
 * Dish search screen built on BasicSearchActivity. Typed text goes to the dish suggestion request
 * with the inherited sugCallBack. A search key goes to the dish menu request. On success, the
 * matched list from the parsed DishResultInfo is passed to showResult. A failed request or a
 * failed call ends in showError.
 */
package com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search;

import android.os.Bundle;
import android.text.TextUtils;

import com.baidu.lbs.net.http.NetCallback;
import com.baidu.lbs.net.http.NetInterface;
import com.baidu.lbs.net.type.DishMenuInfo;
import com.baidu.lbs.net.type.DishMenuListInfo;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.data.DishResultInfo;
import com.baidu.lbs.xinlingshou.zhuangqian_menu.dishes.dishes_single.search.view.SearchDishItemView;

import java.io.IOException;

import okhttp3.Call;

public class SearchDishActivity extends BasicSearchActivity<DishMenuListInfo, DishMenuInfo, SearchDishItemView>{

    private boolean isFirstInit =true;

    public void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
    }
    public void onResume(){
        super.onResume();
        // Runs reSearch on every resume, including the first one after onCreate.
        reSearch();
    }

    @Override
    public void doSug(String text){
        NetInterface.getDishSugInfos(text, sugCallBack);
    }

    @Override
    public void doSearch(String text){
        // A null or empty key sends no request and only calls hideLoading.
        if(!TextUtils.isEmpty(text)){
            NetInterface.getDishMenuInfos(text, 0, getSearchCallBack());
        }else{
            hideLoading();
        }
    }

    public NetCallback getSearchCallBack(){
        // A new callback is built for each search; it is typed to parse the response as
        // DishResultInfo.
        return  new NetCallback<DishResultInfo>(){
             @Override
             public void onRequestSuccess(int statusCode, String header, DishResultInfo result){
                 // Passes the response's menu_list straight to showResult.
                 showResult(result.getViewData());
             }

            @Override
            public void onRequestFailure(int statusCode, String header, DishResultInfo result) {
                 // Runs the base NetCallback failure handling before showing the error.
                 super.onRequestFailure(statusCode, header, result);
                showError();
            }

            @Override
            public void onCallFailure(Call call, IOException e) {
                // A transport failure, reported as an IOException, also ends in showError.
                showError();
            }

        };
    }
}
