/*
 * Builds React Native page containers and opens them through RNRouter. Fragments are always built
 * on the main dynamic bundle with RNFragment as the container class. Activity launches go through
 * overloads that fill in defaults (status bar flag true, request code 0) and all end in the full
 * startActivity. That method routes to the order bundle when the remotely configured page list
 * contains the page name, and to the main dynamic bundle otherwise. Both branches build the same
 * container params and differ only in the bundle name.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.Context;
import android.os.Bundle;

import com.baidu.lbs.xinlingshou.manager.OrangeConfigManager;
import com.baidu.lbs.xinlingshou.rn.bundle.RallaLorConstants;
import com.baidu.lbs.xinlingshou.rn.container2.RNActivity;
import com.baidu.lbs.xinlingshou.rn.container2.RNFragment;
import com.baidu.lbs.xinlingshou.rn.container2.RNTransparentActivity;
import com.valravel.ebai.baselib.fragment.BaseFragment;
import com.valravel.ebai.rnrouter.RNRouter;
import com.valravel.ebai.rnrouter.params.ActivityContainerParams;
import com.valravel.ebai.rnrouter.params.FragmentContainerParams;
import com.valravel.ebai.rnrouter.util.AndroidBundle;

import java.util.Map;

public class ReactNativeMainBundleContainerUtil {

    /**
     * Shorthand with no initial arguments, no activity-name tag and no lazy loading.
     */
    public static BaseFragment createFragmentInstance(String pageName) {
        return createFragmentInstance(pageName, null, false, false);
    }


    /**
     * Same as the one-argument form, but the caller can turn lazy loading on.
     */
    public static BaseFragment createFragmentInstance(String pageName, boolean lazyLoad) {
        return createFragmentInstance(pageName, null, false,lazyLoad);
    }

    /**
     * @param pageName        页面名字
     * @param rnBundle        rn额外的参数
     * @param activityAsTag   是否用父activity的名字作为tag
     * @param lazyLoad        是否设置懒加载
     * @return BaseFragment   rnfragment
     */
    public static BaseFragment createFragmentInstance(String pageName, Bundle rnBundle, boolean activityAsTag, boolean lazyLoad) {
        // The two booleans go in as fragment extras keyed "activityAsTag" and "lazyLoad", and
        // rnBundle becomes the initial arguments. The cast assumes toFragment yields a
        // BaseFragment and throws ClassCastException otherwise.
        return (BaseFragment) FragmentContainerParams.newBuilder()
                .withPageName(pageName)
                .withBundleName(RallaLorConstants.BUNDLE_NAME_MAIN_DYNAMIC)
                .withFragmentExtra("activityAsTag", activityAsTag)
                .withFragmentExtra("lazyLoad",lazyLoad)
                .withInitialArgs(rnBundle)
                .withTargetContainerClass(RNFragment.class)
                .build()
                .toFragment();
    }

    /**
     * Opens an activity with the status bar flag true and request code 0.
     */
    public static void startActivity(Context context, String pageName,boolean isTransparent, Map<String, Object> params, Bundle rnBundle, int launchFlags) {
        startActivity(context, pageName,isTransparent, true, params, rnBundle, launchFlags, 0);
    }

    /**
     * Lets the caller set the status bar flag while keeping request code 0.
     */
    public static void startActivity(Context context, String pageName,boolean isTransparent, boolean statusBarExist, Map<String, Object> params, Bundle rnBundle, int launchFlags) {
        startActivity(context, pageName,isTransparent, statusBarExist, params, rnBundle, launchFlags, 0);
    }

    /**
     * Keeps the status bar flag true but passes a caller-chosen request code.
     */
    public static void startActivity(Context context, String pageName,boolean isTransparent,Map<String, Object> params, Bundle rnBundle, int launchFlags, int requestCode) {
        startActivity(context, pageName,isTransparent,true, params, rnBundle, launchFlags, requestCode);
    }

    public static void startActivity(Context context, String pageName,boolean isTransparent, boolean statusBarExist, Map<String, Object> params, Bundle rnBundle, int launchFlags, int requestCode) {
        // The page list is looked up on every call rather than cached here. For example, a page
        // name in that list is routed with BUNDLE_NAME_ORDER, and any other name goes to the main
        // dynamic bundle.
        if(OrangeConfigManager.getInstance().getPageInOrderBundle().contains(pageName)){
            // AndroidBundle converts params into the initial arguments. rnBundle is added as
            // intent extras, and statusBarExist goes under "useStatusBar". isTransparent selects
            // RNTransparentActivity over RNActivity.
            ActivityContainerParams activityContainerParams = ActivityContainerParams
                    .newBuilder(context)
                    .withPageName(pageName)
                    .withBundleName(RallaLorConstants.BUNDLE_NAME_ORDER)
                    .withInitialArgs(AndroidBundle.fromObjectMap(params))
                    .withIntentExtras(rnBundle)
                    .withIntentExtra("useStatusBar", statusBarExist)
                    .withTargetContainerClass(isTransparent?RNTransparentActivity.class:RNActivity.class)
                    .withLaunchFlags(launchFlags)
                    .withRequestCode(requestCode)
                    .build();

            RNRouter.get().route(activityContainerParams);
        }else{
            // Same settings as the order branch; only the bundle name, taken from
            // getMainBundleName, differs.
            ActivityContainerParams activityContainerParams = ActivityContainerParams
                    .newBuilder(context)
                    .withBundleName(getMainBundleName())
                    .withPageName(pageName)
                    .withInitialArgs(AndroidBundle.fromObjectMap(params))
                    .withIntentExtras(rnBundle)
                    .withIntentExtra("useStatusBar", statusBarExist)
                    .withTargetContainerClass(isTransparent?RNTransparentActivity.class:RNActivity.class)
                    .withLaunchFlags(launchFlags)
                    .withRequestCode(requestCode)
                    .build();

            RNRouter.get().route(activityContainerParams);
        }
    }

    /**
     * Returns the same constant that createFragmentInstance uses directly, so fragments and
     * non-order activities share one bundle.
     */
    public static String getMainBundleName(){
        return RallaLorConstants.BUNDLE_NAME_MAIN_DYNAMIC;
    }
}
