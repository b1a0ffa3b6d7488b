/*
 * Runs plugin downloads for a WebPluginModel and records the list md5 once every plugin has
 * downloaded. startUpdate hands the list to updatePluginList, which queues one WebPluginUpdateTask
 * per distinct plugin id on a pool of five threads and marks it DOWNLOADING in mUpdateTaskList,
 * while mUpdateTaskNum counts tasks not yet reported. Each task reports back through notifyResult;
 * when the count reaches zero the list md5 is saved only if no entry is still DOWNLOADING, and the
 * map is cleared. init must run before any preference access, since WebPluginSharedPreferences
 * takes its Context from this singleton.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.plugin;

import android.content.Context;

import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel;
import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel$WebPluginUpdateBean;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.atomic.AtomicInteger;

public class WebPluginManager {
    public static ChangeQuickRedirect changeQuickRedirect;
    private static WebPluginManager sInstance = new WebPluginManager();
    /**
     * md5 of the list in the current round, written to preferences only after a fully successful
     * round.
     */
    private String mAllPluginMD5 = "";
    private Context mContext;
    private WebPluginModel mLastWebPluginModel;
    private ExecutorService mExecutorPool = Executors.newFixedThreadPool(5);
    /**
     * Plugin id to state for the current round, kept in insertion order and cleared when the round
     * ends.
     */
    private LinkedHashMap<String, WebPluginUpdateState> mUpdateTaskList = new LinkedHashMap();
    private AtomicInteger mUpdateTaskNum = new AtomicInteger(0);

    public static WebPluginManager getInstance() {
        return sInstance;
    }

    public void init(Context context) {
        this.mContext = context;
    }

    public Context getPluginContext() {
        return this.mContext;
    }

    private synchronized void updatePluginList(List<WebPluginModel$WebPluginUpdateBean> list, String allPluginMd5) {
        if (PatchProxy.isSupport(new Object[]{list, allPluginMd5}, this, changeQuickRedirect, false, 663, new Class[]{List.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{list, allPluginMd5}, this, changeQuickRedirect, false, 663, new Class[]{List.class, String.class}, Void.TYPE);
        } else if (this.mUpdateTaskNum.intValue() <= 0 && !WebPluginSharedPreferences.getAllPlugMd5().equals(allPluginMd5)) {
            this.mAllPluginMD5 = allPluginMd5;
            this.mUpdateTaskList.clear();
            this.mUpdateTaskNum.set(0);
            for (WebPluginModel$WebPluginUpdateBean bean : list) {
                // A task may finish before the count is incremented, but its notifyResult waits
                // for this object's lock until this synchronized loop returns, so the count is
                // complete first.
                if (addUpdateTask(bean)) {
                    this.mUpdateTaskNum.incrementAndGet();
                }
            }
        }
    }

    public synchronized void notifyResult(String pluginId, WebPluginUpdateState webPluginUpdateState) {
        if (PatchProxy.isSupport(new Object[]{pluginId, webPluginUpdateState}, this, changeQuickRedirect, false, 664, new Class[]{String.class, WebPluginUpdateState.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{pluginId, webPluginUpdateState}, this, changeQuickRedirect, false, 664, new Class[]{String.class, WebPluginUpdateState.class}, Void.TYPE);
        } else {
            // Only ids queued in this round change the state or decrement the count.
            if (this.mUpdateTaskList.containsKey(pluginId)) {
                this.mUpdateTaskList.put(pluginId, webPluginUpdateState);
                this.mUpdateTaskNum.decrementAndGet();
            }
            if (this.mUpdateTaskNum.intValue() == 0) {
                // Example: A succeeds and B fails, leaving B DOWNLOADING; the md5 is not saved, so
                // the next startUpdate with the same list starts a new round.
                if (!this.mUpdateTaskList.containsValue(WebPluginUpdateState.DOWNLOADING)) {
                    WebPluginSharedPreferences.setAllPlugMd5(this.mAllPluginMD5);
                }
                this.mUpdateTaskList.clear();
            }
        }
    }

    private boolean addUpdateTask(WebPluginModel$WebPluginUpdateBean webPluginUpdateBean) {
        if (PatchProxy.isSupport(new Object[]{webPluginUpdateBean}, this, changeQuickRedirect, false, 665, new Class[]{WebPluginModel$WebPluginUpdateBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{webPluginUpdateBean}, this, changeQuickRedirect, false, 665, new Class[]{WebPluginModel$WebPluginUpdateBean.class}, Boolean.TYPE)).booleanValue();
        }
        // Null beans and repeated ids return false and are not counted.
        if (webPluginUpdateBean == null || this.mUpdateTaskList.containsKey(webPluginUpdateBean.getPluginId())) {
            return false;
        }
        WebPluginUpdateTask task = new WebPluginUpdateTask(webPluginUpdateBean);
        this.mUpdateTaskList.put(webPluginUpdateBean.getPluginId(), WebPluginUpdateState.DOWNLOADING);
        this.mExecutorPool.execute(task);
        return true;
    }

    public void startUpdate(WebPluginModel webPluginModel) {
        if (PatchProxy.isSupport(new Object[]{webPluginModel}, this, changeQuickRedirect, false, 666, new Class[]{WebPluginModel.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{webPluginModel}, this, changeQuickRedirect, false, 666, new Class[]{WebPluginModel.class}, Void.TYPE);
            return;
        }
        this.mLastWebPluginModel = webPluginModel;
        if (this.mLastWebPluginModel != null) {
            updatePluginList(this.mLastWebPluginModel.getPluginList(), this.mLastWebPluginModel.getMd5());
        }
    }

    public WebPluginModel getLastWebPlugin() {
        return this.mLastWebPluginModel;
    }
}
