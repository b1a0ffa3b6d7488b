/*
 * Runs plugin updates through one shared instance: startUpdate keeps the latest manifest and
 * queues one download task per distinct plugin id on a five-thread pool, unless a batch is still
 * running or the stored overall md5 already matches. Each task reports back through notifyResult,
 * which records its state and lowers the pending count. When the count reaches zero, the overall
 * md5 is stored only if no task failed, and the map is cleared. init must run first because the
 * preference helpers read the context kept here.
 */
package com.valravel.ebai.web.plugin;

import android.content.Context;

import com.valravel.ebai.web.model.WebPluginModel;
import com.valravel.ebai.web.model.WebPluginModel.WebPluginUpdateBean;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class WebPluginManager {
    private ExecutorService mExecutorPool = Executors.newFixedThreadPool(5);
    private LinkedHashMap<String, WebPluginUpdateState> mUpdateTaskList = new LinkedHashMap<>();
    private AtomicInteger mUpdateTaskNum = new AtomicInteger(0);
    private String mAllPluginMD5 = "";
    private Context mContext;
    private static WebPluginManager sInstance = new WebPluginManager();
    private WebPluginModel mLastWebPluginModel;

    public static WebPluginManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        mContext = context;
    }

    public Context getPluginContext() {
        return mContext;
    }

    /**
     * Holding this lock while tasks are queued makes each task's notifyResult wait until the count
     * covers the whole batch, so the count cannot reach zero early.
     */
    private synchronized void updatePluginList(List<WebPluginUpdateBean> pluginList, String allPluginMD5) {
        // While a batch is still in flight, the new manifest is dropped, not queued.
        if (mUpdateTaskNum.intValue() > 0 ) {
            return;
        }

        String curPluginMD5 = WebPluginSharedPreferences.getAllPlugMd5();
        if (curPluginMD5.equals(allPluginMD5)) {
            return;
        }
        mAllPluginMD5 = allPluginMD5;

        mUpdateTaskList.clear();
        mUpdateTaskNum.set(0);
        for (WebPluginUpdateBean updateBean : pluginList) {
            if (addUpdateTask(updateBean)) {
                mUpdateTaskNum.incrementAndGet();
            }
        }
    }

    public synchronized void notifyResult(String pluginId, WebPluginUpdateState state) {
        // Ids outside the current batch are ignored so stray results cannot lower the count.
        if (mUpdateTaskList.containsKey(pluginId)) {
            mUpdateTaskList.put(pluginId, state);
            mUpdateTaskNum.decrementAndGet();
        }

        // Once all tasks have reported, store the overall md5 only if none of them failed
        if (mUpdateTaskNum.intValue() == 0) {
            if(!mUpdateTaskList.containsValue(WebPluginUpdateState.DOWNLOADING)) {
                WebPluginSharedPreferences.setAllPlugMd5(mAllPluginMD5);
            }
            mUpdateTaskList.clear();
        }
    }

    private boolean addUpdateTask(WebPluginUpdateBean updateBean) {
        if (updateBean == null) {
            return false;
        }

        if (mUpdateTaskList.containsKey(updateBean.getPluginId())) {
            return false;
        }

        WebPluginUpdateTask task = new WebPluginUpdateTask(updateBean);
        mUpdateTaskList.put(updateBean.getPluginId(), WebPluginUpdateState.DOWNLOADING);
        mExecutorPool.execute(task);
        return true;
    }

    public void startUpdate(WebPluginModel webPluginModel) {
        // The model is kept even when null, so getLastWebPlugin then returns null.
        mLastWebPluginModel = webPluginModel;
        if (mLastWebPluginModel == null) {
            return ;
        }

        String allPluginMd5 = mLastWebPluginModel.getMd5();
        updatePluginList(mLastWebPluginModel.getPluginList(), allPluginMd5);
    }

    public WebPluginModel getLastWebPlugin() {
        return mLastWebPluginModel;
    }
}
