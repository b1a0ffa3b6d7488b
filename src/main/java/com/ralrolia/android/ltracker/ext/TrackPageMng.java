/*
 * Maps a tracking context to a page object. An Activity context is returned as is, and a null one
 * gives null. Any other context gets a NULLActivity that is stored per context, reused on later
 * calls, and records each view tracked under it. Both maps are WeakHashMaps, so entries drop out
 * once their context or view is only weakly reachable. The outer map is guarded by synchronizing
 * on itself. The public entry first prepares a Looper on the calling thread if it has none, then
 * does the lookup.
 */
package com.ralrolia.android.ltracker.ext;

import android.app.Activity;
import android.os.Looper;
import android.util.Log;

import com.alibaba.analytics.utils.Logger;
import com.ralrolia.android.ltracker.SpmLogCator;
import com.ralrolia.android.ltracker.utils.ViewUtils;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Set;
import java.util.WeakHashMap;

public enum  TrackPageMng {
    inst;

    private final Map<Object, NULLActivity> pageObjList;

    TrackPageMng(){
        pageObjList = new WeakHashMap<>();
    }

    public Object getTrackPageObject(Object trackContext, Object trackView){
        try {
            // Checked first, so prepare only runs on threads without a Looper. A RuntimeException
            // is printed only in debug, other throwables go to handleThrowable, and either way the
            // lookup still runs.
            if (Looper.myLooper() == null) {
                Looper.prepare();
            }
        } catch (Throwable t){
            if(t instanceof  RuntimeException) {
                if(Logger.isDebug()){
                    SpmLogCator.debug("TrackPageMng", "仅打印，不会crash：" + Log.getStackTraceString(t));
                }
            } else {
                SpmLogCator.handleThrowable("TrackPageMng", t);
            }
        }
        return getTrackPageObjectImpl(trackContext, trackView);
    }

    private Object getTrackPageObjectImpl(Object trackContext, Object trackView){
        if(trackContext == null){
            return trackContext;
        }
        if(ViewUtils.isActivityInstance(trackContext)){ // 是Activity，return
            return trackContext;
        } else { // 不是Activity，添加到mapping
            // The lock makes threads with the same context share one NULLActivity and makes
            // addTrackView calls one at a time.
            synchronized (pageObjList) {
                NULLActivity pageObject = getPageObjectByMap(trackContext);
                if(pageObject == null){
                    pageObject = new NULLActivity(trackContext);
                }
                pageObject.addTrackView(trackView);
                // Put again even when found, which just replaces the entry with the same object.
                putPageObjectToMap(trackContext, pageObject);
                return pageObject;
            }
        }
    }

    private NULLActivity getPageObjectByMap(Object trackContext){
        if(trackContext != null){
            return pageObjList.get(trackContext);
        }
        return null;
    }

    private void putPageObjectToMap(Object trackContext, NULLActivity pageObject){
        if(trackContext != null){
            pageObjList.put(trackContext, pageObject);
        }
    }

    /**
     * Activity subclass used only as a page placeholder, built directly with new. It holds the
     * context weakly: a WeakHashMap keeps values strongly, so a strong link back to the key would
     * keep the entry alive forever.
     */
    public static class NULLActivity extends Activity {
        private final WeakReference<Object> trackContextRef;
        private final Map<Object, String> trackViewMap;

        public NULLActivity(Object trackContext){
            trackContextRef = new WeakReference<>(trackContext);
            trackViewMap = new WeakHashMap<>();
        }

        public void addTrackView(Object trackView) {
            // "1" is only a placeholder value, and the map works as a weak set, so adding the same
            // view twice keeps one entry.
            trackViewMap.put(trackView, "1");
        }

        public Object getTrackContext(){
            return trackContextRef.get();
        }

        /**
         * The live key set of the weak map, which can shrink as tracked views are collected.
         */
        public Set<Object> getTrackViewSet(){
            return trackViewMap.keySet();
        }
    }
}
