/*
 * Base for store page floors whose subclasses build their views in init() and receive resource
 * lists through refresh(), which by default, like onDestroy(), does nothing. Clicks are routed
 * through ERouter and reported using the page name and key in floorData. An event is sent only
 * when the page name, control key and page key are all non-empty.
 */
package com.baidu.lbs.xinlingshou.widget.store.dynamic;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.baidu.lbs.xinlingshou.model.StoreOperateMo;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.erouter.ERouter;

import java.util.List;

public abstract class DynamicPageLayout extends LinearLayout {

    public Context context;

    public DynamicFloorData floorData;

    public DynamicPageLayout(Context context) {
        super(context);
        this.context = context;
    }

    public DynamicPageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    public DynamicPageLayout(Context context,DynamicFloorData floorData) {
        super(context);
        this.context = context;
        // A null argument is replaced by an empty instance so the routing and tracking methods can
        // read its fields; with empty fields they still route but send no event.
        if(floorData!=null){
            this.floorData = floorData;
        }else {
            this.floorData = new DynamicFloorData();
        }
    }

    public abstract void init();

    public abstract void initData();

    /**
     * 刷新资源
     * @param pageName 页面name
     */
    public void refresh(String pageName, List<StoreOperateMo> resList){

    }

    public void onDestroy(){

    }

    public void routeUrlAndSpm(Context context, String url, String spmKey) {
        routeUrlAndSpm(context, url, floorData.spmPageName, spmKey, floorData.spmPageKey);
    }

    public void burySpm(String spmKey) {
        burySpm(floorData.spmPageName, spmKey, floorData.spmPageKey);
    }

    /**
     * 路由跳转+控件打点
     * @param context
     * @param url
     */
    private void routeUrlAndSpm(Context context, String url, String spmPageName, String spmKey, String spmPageKey) {
        // Navigation happens first and does not depend on the tracking check that follows.
        ERouter.route(context, url);
        burySpm(spmPageName, spmKey, spmPageKey);
    }

    /**
     * 控件打点
     * @param spmKey
     */
    private void burySpm(String pageName, String spmKey, String pageKey) {
        if (TextUtils.isEmpty(pageName) || TextUtils.isEmpty(spmKey) || TextUtils.isEmpty(pageKey)) {
            return;
        }
        UTUtil.sendControlEventInPage(pageName, spmKey, pageKey);
    }

}
