// Stand-in for the update kit's data source (an update server, not rebuilt): there is no update
// server, so a check finds nothing; update info handed in (a scanned link) is kept and offered to
// the listeners of its type once it is a JSON object with that type's key.
package com.taobao.update.datasource;

import android.app.Application;
import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.taobao.update.framework.UpdateRuntime;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class UpdateDataSource {
    /** The update group the app belongs to; none is set. */
    public static volatile String sGroup;
    private static final UpdateDataSource INSTANCE = new UpdateDataSource();
    private final Map<String, UpdateListener> listeners = new HashMap<>();
    private final Map<String, JSONObject> cachedInfo = new HashMap<>();

    public static UpdateDataSource getInstance() {
        return INSTANCE;
    }

    public Application getApplication() {
        Context context = UpdateRuntime.getContext();
        return context instanceof Application ? (Application) context : null;
    }

    public synchronized void registerListener(String type, UpdateListener listener) {
        listeners.put(type, listener);
    }

    public synchronized void invalidUpdateInfo(String type) {
        cachedInfo.remove(type);
    }

    /** Asks the update server; none can be reached, so no listener hears of an update. */
    public void startUpdate(boolean background, boolean fromScan) {
        android.util.Log.i("UpdateDataSource", "no update server: nothing to update (background=" + background + ")");
    }

    /** Update info handed in directly: a JSON object whose keys name the update types. */
    public void addUpdateInfo(String info) {
        JSONObject json;
        try {
            json = JSON.parseObject(info);
        } catch (RuntimeException e) {
            return;
        }
        if (json == null) {
            return;
        }
        List<Object[]> calls = new ArrayList<>();
        synchronized (this) {
            for (Map.Entry<String, UpdateListener> entry : listeners.entrySet()) {
                JSONObject typed = json.getJSONObject(entry.getKey());
                if (typed != null) {
                    cachedInfo.put(entry.getKey(), typed);
                    calls.add(new Object[]{entry.getValue(), typed});
                }
            }
        }
        for (Object[] call : calls) {
            ((UpdateListener) call[0]).onUpdate(false, (JSONObject) call[1], ((JSONObject) call[1]).getString("version"));
        }
    }
}
