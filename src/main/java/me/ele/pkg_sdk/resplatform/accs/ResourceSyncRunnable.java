/*
 * Applies one resource sync message from ACCS. run parses the JSON payload, skips a msg_id already
 * recorded in the shared sMessages list, then dispatches on operate. publish goes to
 * ManifestManager's manifestAccsSync. offline clears every URL in url_list from the manifest
 * cache, the SDK resource cache and the adapter's resource handler. Any other operate value is
 * ignored, and errors are logged.
 */
package me.ele.pkg_sdk.resplatform.accs;

import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.adapter.IResHandler;
import me.ele.pkg_sdk.api.PkgSDKAPIImpl;
import me.ele.pkg_sdk.manifest.ManifestCacheManager;
import me.ele.pkg_sdk.manifest.ManifestManager;
import me.ele.pkg_sdk.utils.LogUtils;

public class ResourceSyncRunnable implements Runnable {

    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Raw JSON text as received by AccsSyncListener, parsed only when run executes.
     */
    private String payload;

    private static final String TAG = "AccsSync";

    public ResourceSyncRunnable(String payload) {
        this.payload = payload;
    }

    @Override
    public void run() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "266537941")) {
            ipChange.ipc$dispatch("266537941", new Object[]{this});
            return;
        }
        try {
            JSONObject jsonObject = JSON.parseObject(payload);
            String msgId = jsonObject.getString("msg_id");
            // Messages without a msg_id skip deduplication and are always processed. The id is
            // recorded before handling, so a message that then fails is still not handled again
            // under the same id.
            if (!TextUtils.isEmpty(msgId)) {
                if (sMessages.contains(msgId)) {
                    LogUtils.logw(TAG, "has handle msgId：" + msgId);
                    return;
                }
                sMessages.add(msgId);
            }

            // Only publish and offline are handled. A missing or unknown operate leaves the
            // message recorded but does nothing else.
            String operate = jsonObject.getString("operate");
            if ("publish".equals(operate)) {
                handlePublish(jsonObject);
                LogUtils.logi(TAG, "handlePublish:" + payload);
            } else if ("offline".equals(operate)) {
                handleOffline(jsonObject.getJSONArray("url_list"));
                LogUtils.logi(TAG, "handleOffline:" + payload);
            }
        } catch (Throwable throwable) {
            LogUtils.logw(TAG, "ResourceSyncRunnable error:" + Log.getStackTraceString(throwable));
        }
    }

    private void handlePublish(JSONObject jsonObject) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1887655753")) {
            ipChange.ipc$dispatch("-1887655753", new Object[]{this, jsonObject});
        } else {
            ManifestManager.instance().manifestAccsSync(jsonObject);
        }
    }

    public static void handleOffline(JSONArray jsonArray) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1203612371")) {
            ipChange.ipc$dispatch("-1203612371", new Object[]{jsonArray});
            return;
        }
        // A message without url_list does nothing, and empty entries in the array are skipped one
        // by one.
        if (jsonArray == null) {
            return;
        }
        int size = jsonArray.size();
        for (int i = 0; i < size; i++) {
            String resUrl = jsonArray.getString(i);
            if (!TextUtils.isEmpty(resUrl)) {
                Uri uri = Uri.parse(resUrl);
                ManifestCacheManager.getInstance().clearCache(uri);
                PkgSDKAPIImpl.instance().clearResourceCache(resUrl);

                // The resource handler is optional; when the adapter returns null, only the two
                // caches are cleared.
                IResHandler handler = PkgSDK.adapter().getResHandler();
                if (handler != null) {
                    handler.removeRes(resUrl);
                }
            }
        }
    }

    /**
     * Process-wide synchronized list of handled msg_id values, shared by every runnable instance.
     */
    public static final List<String> sMessages = Collections.synchronizedList(new ArrayList<>());
}
