/*
 * Decides by reflection whether an object is an Android Fragment and whether it is currently shown
 * to the user, so it works with the platform, support-library and AndroidX Fragment classes
 * without linking against any of them. isFragmentVisible combines the three probes
 * fragmentIsHidden, fragmentGetUserVisibleHint and fragmentIsResumed, applied to the fragment and,
 * when one is found, to its parent. Each public method first offers the call to $ipChange, and
 * otherwise answers false when reflection fails.
 */
package com.alibaba.aes.autolog.util;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.lang.reflect.Method;

import p.r.o.x.y.PrivacyApi;

/**
 * Fragment扩展
 */

public class AESFragmentUtils {
    /**
     * Dispatch hook shared by every method here: when AndroidInstantRuntime.support accepts it for
     * a method's key, that method returns what ipc$dispatch yields and skips its own body.
     */
    private static transient IpChange $ipChange;

    public static boolean isFragmentVisible(Object object){
        if (AndroidInstantRuntime.support($ipChange,"-138256715")) {
            return (boolean)$ipChange.ipc$dispatch("-138256715",new Object[]{object});
        }
        /**
         * 忽略反射调用失败的异常
         */
    	Object parentFragment = null;
        // getParentFragment must be a public method of the runtime class; if it is absent or the
        // call throws, including on a null object, parentFragment stays null and the object is
        // judged on its own.
        try {
	        Method method = object.getClass().getMethod("getParentFragment");
	        parentFragment = PrivacyApi.invoke(method,object);
        } catch (Exception e){
        }
        try {
            //兼容系统的Fragment

                if (null == parentFragment) {
                    if (!fragmentIsHidden(object)
                        && fragmentGetUserVisibleHint(object)
                        && fragmentIsResumed(object)
                    ) {
                        return true;
                    }
                } else {
                    // A nested fragment is reported visible only when its parent also passes the
                    // same three checks.
                    if (!fragmentIsHidden(object)
                        && fragmentGetUserVisibleHint(object)
                        && fragmentIsResumed(object)
                        && !fragmentIsHidden(parentFragment)
                        && fragmentGetUserVisibleHint(parentFragment)
                        && fragmentIsResumed(parentFragment)
                    ) {
                        return true;
                    }
                }

        } catch (Exception e) {
        }

	    return false;

    }



    public static boolean fragmentGetUserVisibleHint(Object fragment){
        if (AndroidInstantRuntime.support($ipChange,"209656181")) {
            return (boolean)$ipChange.ipc$dispatch("209656181",new Object[]{fragment});
        }
        try {
           Method method = fragment.getClass().getMethod("getUserVisibleHint");
           return (boolean)PrivacyApi.invoke(method,fragment);
        }catch (Exception e){
        }
        return false;

    }

    public static boolean fragmentIsHidden(Object fragment){
        if (AndroidInstantRuntime.support($ipChange,"-760898407")) {
            return (boolean)$ipChange.ipc$dispatch("-760898407",new Object[]{fragment});
        }
        // A failed lookup yields false, which reads as not hidden here, so the hint and resumed
        // probes still decide the outcome.
        try{
            Method method = fragment.getClass().getMethod("isHidden");
            return (boolean)PrivacyApi.invoke(method,fragment);
        }catch (Exception e){
        }
        return false;
    }


    public static boolean isFragment(Object object){
        if (AndroidInstantRuntime.support($ipChange,"-1550961501")) {
            return (boolean)$ipChange.ipc$dispatch("-1550961501",new Object[]{object});
        }
        if (null == object) {
            return false;
        }
        Class fragmentClass = null;
        Class<?> androidXFragmentClass = null;
        Class<?> androidFragmentClass = null;

        // Each class is looked up separately and again on every call; one missing from the app
        // just leaves its variable null.
        try{
            androidFragmentClass = Class.forName("android.app.Fragment");
        }catch (Exception e){
        }
        //类在support库或androidx，可能不存在
        try{
            fragmentClass = Class.forName("android.support.v4.app.Fragment");
        }catch (Exception e){
        }
        try{
            androidXFragmentClass = Class.forName("androidx.fragment.app.Fragment");
        }catch (Exception e){
        }

        if (null == fragmentClass
            && null == androidXFragmentClass
            && null == androidFragmentClass
        ) {
            return false;
        }

        try{

            // Support-library and AndroidX types are tested first, and the platform Fragment only
            // if it loaded.
            if ((null != fragmentClass && fragmentClass.isInstance(object))
                || (null != androidXFragmentClass && androidXFragmentClass.isInstance(object))
            ) {
                return true;
            }

            if (null == androidFragmentClass) {
                return false;
            }

            if (androidFragmentClass.isInstance(object)) {
                return true;
            }

        }catch (Exception e){
        }

        return false;
    }

    public static boolean fragmentIsResumed(Object fragment){
        if (AndroidInstantRuntime.support($ipChange,"-926556048")) {
            return (boolean)$ipChange.ipc$dispatch("-926556048",new Object[]{fragment});
        }
        try {
            // A missing method or a result that cannot be cast to boolean is caught and reported
            // as false.
            Method method = fragment.getClass().getMethod("isResumed");
            return (boolean)PrivacyApi.invoke(method,fragment);
        }catch (Exception e){}
       return false;
    }


}
