/*
 * Reports page lifecycle events to a performance monitor through IPage objects, which
 * PageFactoryProxy builds and this class caches per APMPAGE value. onPageCreate and onPageAppear
 * fetch the cached IPage or build a new one. onPageDisappear and onPageDestroy act only on pages
 * already in the cache. Destroy drops the cache entry, so the next create builds a fresh IPage on
 * the new root view. Page names take the "APM_PAGE_" prefix, and React Native component names map
 * to the same form. The cache is a static HashMap without locking, shared by every caller.
 */
package com.baidu.lbs.xinlingshou.utils;

import android.os.Bundle;
import android.util.Log;
import android.view.View;

import com.taobao.monitor.procedure.IPage;
import com.taobao.monitor.procedure.PageFactoryProxy;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;

/**
 * 页面埋点工具
 * 自定义页面规则：上报的页面名 为APM_PAGE_PageName
 */
public class ApmReportUtil {

    public static final String LAUNCH_STAGE_APPLICATION_INIT = "ApplicationInit";
    public static final String LAUNCH_STAGE_ACTIVITY_INIT = "ActivityInit";
    public static boolean LAUNCH_STAGE_ACTIVITY_INIT_REPORTED = false;

    private static final String PAGE_NAME_PREFIX = "APM_PAGE_";
    /**
     * One IPage per enum value, kept until onPageDestroy removes it, so a later create builds a
     * new IPage for its new root view.
     */
    private static HashMap<APMPAGE, IPage> pageCache = new HashMap<>();

    public enum APMPAGE {
        ORDERGOINGLIST, //订单回执列表
        NEWORDER, // 新订单列表
        ORDERTAB, // 订单tab
        MSGTAB, // 消息tab
        GROWTASKTAB, // 成长tab
        STOREOPERATETAB, // 开店tab
        MINETAB  // 我的tab
    }

    /**
     * Lists all seven APMPAGE values, so the membership checks in onPageDisappear and
     * onPageDestroy reject no current value; a new enum value must be added here before disappear
     * and destroy will report it.
     */
    private static final List<APMPAGE> TRACKED_PAGES = Arrays.asList(ApmReportUtil.APMPAGE.ORDERTAB,
            ApmReportUtil.APMPAGE.MSGTAB,
            ApmReportUtil.APMPAGE.GROWTASKTAB,
            ApmReportUtil.APMPAGE.STOREOPERATETAB,
            ApmReportUtil.APMPAGE.MINETAB,
            ApmReportUtil.APMPAGE.ORDERGOINGLIST,
            APMPAGE.NEWORDER);

    /**
     * Enum concatenation uses the constant's name, so NEWORDER gives "APM_PAGE_NEWORDER".
     */
    public static String generatePageName(APMPAGE pageName) {

        return PAGE_NAME_PREFIX + pageName;
    }

    public static IPage createAndGetApmPage(View mDecorView, ApmReportUtil.APMPAGE apmpage) {
        IPage iPage;

        // A non-null cached IPage is returned as is, and the passed view is ignored, so it keeps
        // the view it was built with; a key mapped to null falls through and is replaced by a
        // newly built page.
        if (pageCache.containsKey(apmpage)) {
            if (pageCache.get(apmpage) != null) return pageCache.get(apmpage);
        }
        iPage = PageFactoryProxy.getInstance().createPage(mDecorView, true);
        pageCache.put(apmpage, iPage);

        return iPage;
    }

    /**
     * 页面初始化回调，在Activity oncreate回调和 fragment的onViewCreate回调时调用
     *
     * @param rootView 页面rootView
     * @param apmpage  页面名枚举变量
     */
    public static void onPageCreate(View rootView, APMPAGE apmpage) {

        IPage iPage = createAndGetApmPage(rootView, apmpage);

        // Calling this twice without onPageDestroy in between reuses the same IPage and fires
        // onPageCreate on it again.
        iPage.getPageLifecycleCallback().onPageCreate(generatePageName(apmpage), "", null);

    }


    /**
     * 页面可见回调，用于将Activity或Fragment的onResume方法回调
     *
     * @param rootView 页面rootView
     * @param apmpage  页面名枚举变量
     */
    public static void onPageAppear(View rootView, APMPAGE apmpage) {

        IPage iPage = createAndGetApmPage(rootView, apmpage);

        iPage.getPageLifecycleCallback().onPageAppear();
    }

    /**
     * 页面不可见回调，用于将Activity或Fragment的onPause方法回调
     *
     * @param rootView 页面rootView
     * @param apmpage  页面名枚举变量
     */
    public static void onPageDisappear(View rootView, APMPAGE apmpage) {

        if (!TRACKED_PAGES.contains(apmpage)) return;
        // Returning when nothing is cached stops disappear and destroy from building an IPage only
        // to report an event for a page that was never created.
        if (!pageCache.containsKey(apmpage)) return;

        IPage iPage = createAndGetApmPage(rootView, apmpage);

        iPage.getPageLifecycleCallback().onPageDisappear();
    }

    /**
     * 页面销毁回调，用于将Activity或Fragment的onDestroy方法回调
     *
     * @param rootView 页面rootView
     * @param apmpage  页面名枚举变量
     */
    public static void onPageDestroy(View rootView, APMPAGE apmpage) {
        if (!TRACKED_PAGES.contains(apmpage)) return;
        if (!pageCache.containsKey(apmpage)) return;
        // Catching Throwable means a failing callback is only printed, and the cache entry is
        // still removed below.
        try {
            IPage iPage = createAndGetApmPage(rootView, apmpage);
            iPage.getPageLifecycleCallback().onPageDestroy();

        } catch (Throwable e) {
            e.printStackTrace();
        }
        pageCache.remove(apmpage);
    }

    /**
     * 获取RN页面名字
     *
     * @param componentName
     * @return 返回自定义页面（订单列表做特殊逻辑，rn内部传递自定义字段orderListType=new/going，返回的标识列表类型）
     */
    public static String getApmPageNameFromRN(String componentName, Bundle bundle) {

        Log.d("lsw", " ：" + componentName);

        // Only "OrderList" with a bundle gets a suffix: orderListType "new" gives
        // "APM_PAGE_OrderList_new", a missing key concatenates as "APM_PAGE_OrderList_null", and a
        // non-String value throws ClassCastException at the cast.
        if ("OrderList".equals(componentName)) {
            if (bundle != null) {
                String orderListType = (String) bundle.get("orderListType");
                Log.d("lsw PageName: ", "APM_PAGE_" + componentName + "_" + orderListType);
                return "APM_PAGE_" + componentName + "_" + orderListType;
            } else {
                return "APM_PAGE_" + componentName;
            }
        } else {
            return "APM_PAGE_" + componentName;
        }
    }

    public static String getApmPageNameFromRN(String componentName) {

        // With a null bundle, "OrderList" maps to "APM_PAGE_OrderList" like every other component.
        return getApmPageNameFromRN(componentName, null);
    }

}
