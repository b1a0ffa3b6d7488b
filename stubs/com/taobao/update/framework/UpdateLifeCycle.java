// Stand-in for the app update kit: a part of the update flow that hears of update info and of the app's life.
package com.taobao.update.framework;

import com.alibaba.fastjson.JSONObject;

public abstract class UpdateLifeCycle {
    /** Told how applying a patch goes. */
    public interface PatchListener {
    }

    /** Applies the update; true when it was applied. */
    public abstract boolean doUpdate(JSONObject updateInfo, boolean isFromLocal, String updateVersion);

    public abstract void patchProcessListener(PatchListener listener);

    public void onBackground() {
    }

    public void onExit() {
    }
}
