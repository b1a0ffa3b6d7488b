/*
 * Pre-inflates the home activity layout off the main thread at application start and hands that
 * view out once through getView. The inflater callback writes into a static map keyed by layout
 * id, and the static getView reads and clears it. So onApplicationCreate must run, and inflation
 * must finish, before getView can get a cache hit; otherwise getView inflates synchronously.
 */
package com.baidu.lbs.xinlingshou.init.task;

import android.app.Application;
import android.content.Context;
import android.os.Process;
import android.util.LongSparseArray;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.asynclayoutinflater.view.AsyncLayoutInflater;

import com.baidu.lbs.xinlingshou.R;
import com.baidu.lbs.xinlingshou.init.BaseInitTask;
import com.baidu.lbs.xinlingshou.utils.AppProcessUtil;
import com.baidu.lbs.xinlingshou.utils.LogUtil;
import com.valravel.ebai.baselib.answers.tracker.Trackers;
import com.valravel.ebai.data.SettingsManager;

public class AsyncInflateTask extends BaseInitTask implements AsyncLayoutInflater.OnInflateFinishedListener {
    public static final String TAG = "AsyncInflateTask";
    /**
     * Shared by the instance callback and the static getView. It holds at most one view per layout
     * id until that view is taken.
     */
    private static final LongSparseArray<View> preInflatedViews = new LongSparseArray<>();

    @Override
    public void onApplicationCreate(Application app) {
        super.onApplicationCreate(app);
        // Pre-inflation needs both the main process and a stored setting of exactly "1". The
        // default "0" leaves the feature off, so every getView falls back to a normal inflate.
        if (AppProcessUtil.isMainProcess(app, Process.myPid())
                && "1".equals(SettingsManager.getInstance().getString("enable_async_inflate", "0"))) {
            new AsyncLayoutInflater(app)
                    .inflate(R.layout.activity_home, null, this);
        }
    }

    @Override
    public void onInflateFinished(@NonNull View view, int resid, @Nullable ViewGroup parent) {
        preInflatedViews.put(resid, view);
    }

    public static View getView(Context context, int layoutRes, String tag) {
        View view = preInflatedViews.get(layoutRes);
        LogUtil.d("ApmStrategy", "AsyncInflateTask.getView [%s]cacheHit: %b", tag, (view != null));
        // Records 1 for a hit and 0 for a miss, tagged with the caller's tag. A first call after
        // preloading logs 1, and any later call for the same layout logs 0.
        Trackers.timingBuilder("async_inflate", (view != null ? 1L : 0L)).tag("layout", tag).log();
        if (view == null) {
            view = View.inflate(context, layoutRes, null);
        } else {// 预加载的view只交出一次
            preInflatedViews.remove(layoutRes);
        }
        return view;
    }

    @Override
    protected int taskRemoveTiming() {
        return 2;
    }
}
