/*
 * Receives Slide results through DefaultSlideSubscriber.onNotify and reads each pod's peaExtra
 * into a response JSON. It merges the "data" objects whose hasUpdate is true and passes the merged
 * JSON to every registered UpdateDataListener through dispatchUpdate, tagged UpdateConstant.SLIDE.
 * The main pod's peaExtra is the response itself; every other pod's peaExtra holds a url whose
 * body is fetched over HTTP by downloadAndRead. The listener list is shared by register,
 * unregister and dispatch, and each locks on the list. When a foreground request finds nothing to
 * update, a toast is posted to the main thread.
 */
package com.taobao.update.datasource.slide;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.alibaba.fastjson.JSONObject;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.slide.api.SlideSubscriber;
import com.taobao.slide.model.ResultDO;
import com.taobao.update.datasource.IUpdater;
import com.taobao.update.datasource.UpdateConstant;
import com.taobao.update.datasource.UpdateDataSource;
import com.taobao.update.datasource.data.UpdateDataListener;
import com.taobao.update.datasource.logger.Log;
import com.taobao.update.datasource.logger.LoggerWrapper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

public class SlideUpdater implements IUpdater {
    private static transient /* synthetic */ IpChange $ipChange;
    /**
     * Guarded by synchronizing on the list itself. dispatchUpdate copies it under the lock, so
     * listeners can register or unregister during onUpdate without disturbing the iteration.
     */
    private List<UpdateDataListener> mListeners;
    /**
     * Starts as an empty HashMap and is replaced by each non-empty map that onNotify receives.
     * getmResultDos returns this field directly.
     */
    private Map<String, ResultDO> mResultDos;
    private Handler handler;
    private Log log = LoggerWrapper.getLog(SlideUpdater.class, null);

    /**
     * The background flag decides whether the "already up to date" toasts are shown. It has no
     * effect on dispatching.
     */
    public class DefaultSlideSubscriber extends SlideSubscriber {
        private static transient /* synthetic */ IpChange $ipChange;
        private boolean background;

        public DefaultSlideSubscriber(Handler handler, boolean background) {
            super(handler);
            this.background = background;
        }

        @Override
        public void onNotify(Map<String, ResultDO> map) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-421459623")) {
                ipChange.ipc$dispatch("-421459623", new Object[]{this, map});
                return;
            }
            // A null or empty map logs an error and leaves mResultDos as it was.
            if (map == null || map.size() <= 0) {
                SlideUpdater.this.log.e("resultDOs size == 0");
                if (!this.background) {
                    SlideUpdater.this.toast("您使用的版本已是最新的了哦");
                }
            } else {
                // Stored before any parsing, so pods that report no update are still kept here.
                SlideUpdater.this.mResultDos = map;
                Iterator<Map.Entry<String, ResultDO>> it = map.entrySet().iterator();
                JSONObject mergedData = null;
                while (it.hasNext()) {
                    Map.Entry<String, ResultDO> entry = it.next();
                    SlideUpdater.this.log.e(entry.getKey() + ":" + entry.getValue());
                    if (entry.getValue() != null) {
                        ResultDO value = entry.getValue();
                        // The main pod is matched against the name PodNameGetter builds for
                        // UpdateDataSource.sGroup and is parsed as "main". Every other key,
                        // dexpatch included, is passed under its own key, so parsePeaExtra treats
                        // its peaExtra as a url holder.
                        if (entry.getKey().equals(PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main"))) {
                            mergedData = SlideUpdater.this.parsePeaExtra(value, mergedData, "main");
                        } else {
                            mergedData = SlideUpdater.this.parsePeaExtra(value, mergedData, entry.getKey());
                        }
                    }
                }
                // mergedData stays null when no pod's data had hasUpdate true, for example when
                // every peaExtra was empty or every download failed.
                if (mergedData != null) {
                    SlideUpdater.this.log.e("dispatch slide response:" + mergedData.toJSONString());
                    SlideUpdater.this.dispatchUpdate(UpdateConstant.SLIDE, this.background, mergedData.toJSONString());
                } else if (!this.background) {
                    SlideUpdater.this.toast("您使用的版本已是最新的了哦");
                }
            }
        }
    }

    public SlideUpdater(Handler handler) {
        this.mListeners = new ArrayList();
        this.mResultDos = new HashMap();
        this.handler = handler;
    }

    public Map<String, ResultDO> getmResultDos() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1165908909")) {
            return (Map) ipChange.ipc$dispatch("-1165908909", new Object[]{this});
        }
        return this.mResultDos;
    }

    public Handler getHandler() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "618765506")) {
            return (Handler) ipChange.ipc$dispatch("618765506", new Object[]{this});
        }
        return this.handler;
    }

    @Override
    public void dispatchUpdate(String from, boolean background, String updateInfo, String... extras) {
        IpChange ipChange = $ipChange;
        // Hot-patch hook, the same pattern used by every method here: a replacement registered
        // with the runtime takes the call.
        if (AndroidInstantRuntime.support(ipChange, "1771691232")) {
            ipChange.ipc$dispatch("1771691232", new Object[]{this, from, Boolean.valueOf(background), updateInfo, extras});
            return;
        }
        ArrayList arrayList;
        // Snapshot taken under the lock; listeners are then called outside it, in registration
        // order. Each gets null as the second argument, and extras are passed on as given.
        synchronized (this.mListeners) {
            arrayList = new ArrayList(this.mListeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((UpdateDataListener) it.next()).onUpdate(from, null, background, updateInfo, extras);
        }
    }

    @Override
    public void registerDataListener(UpdateDataListener updateDataListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "991101969")) {
            ipChange.ipc$dispatch("991101969", new Object[]{this, updateDataListener});
            return;
        }
        synchronized (this.mListeners) {
            // Duplicates are not checked, so a listener added twice receives onUpdate twice.
            // unRegisterDataListener removes only one occurrence.
            this.mListeners.add(updateDataListener);
        }
    }

    @Override
    public void unRegisterDataListener(UpdateDataListener updateDataListener) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "983126328")) {
            ipChange.ipc$dispatch("983126328", new Object[]{this, updateDataListener});
            return;
        }
        synchronized (this.mListeners) {
            this.mListeners.remove(updateDataListener);
        }
    }

    @Override
    public String from() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-596008718")) {
            return (String) ipChange.ipc$dispatch("-596008718", new Object[]{this});
        }
        return UpdateConstant.SLIDE;
    }

    /**
     * Returns mergedData extended with this pod's "data" object when its hasUpdate is true;
     * otherwise mergedData comes back unchanged. For example, if the first pod gives
     * {"hasUpdate":true,"main":{...}}, mergedData becomes that data. A second pod with
     * {"hasUpdate":true,"dynamic":{...}} then adds its "dynamic" object through mergeJson.
     */
    private JSONObject parsePeaExtra(ResultDO resultDO, JSONObject mergedData, String podName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "280115603")) {
            return (JSONObject) ipChange.ipc$dispatch("280115603", new Object[]{this, resultDO, mergedData, podName});
        }
        JSONObject response = null;
        if (!TextUtils.isEmpty(resultDO.peaExtra)) {
            // A JSON parse error, or an IOException from the download, is caught here. response
            // then stays null and this pod contributes nothing.
            try {
                JSONObject parsed = JSONObject.parseObject(resultDO.peaExtra);
                // A non-main pod with no "url" key, or with an empty url, also leaves response
                // null.
                if (!podName.equals("main")) {
                    // Non-main pods only carry a url pointing to the actual response
                    if (parsed.containsKey("url")) {
                        String url = parsed.getString("url");
                        if (!TextUtils.isEmpty(url)) {
                            parsed = JSONObject.parseObject(downloadAndRead(url));
                            response = parsed;
                        }
                    }
                } else {
                    response = parsed;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (response != null && response.containsKey("data")) {
                JSONObject data = response.getJSONObject("data");
                // Only a data object that contains hasUpdate set to true is merged. A response
                // without a "data" key is dropped without logging.
                if (data != null && data.containsKey("hasUpdate") && data.getBoolean("hasUpdate")) {
                    if (mergedData == null) {
                        mergedData = response.getJSONObject("data");
                    } else {
                        mergeJson(mergedData, response.getJSONObject("data"));
                    }
                    this.log.e("merge slide response:" + mergedData.toJSONString());
                } else {
                    this.log.e("no update slide response:" + data);
                }
            }
        } else {
            this.log.e("peaExtra == null");
        }
        return mergedData;
    }

    /**
     * Copies only the top-level values that are JSONObjects, overwriting a same-named key in
     * target. Scalars such as hasUpdate, and arrays, are skipped, so target keeps the first pod's
     * scalar fields.
     */
    private void mergeJson(JSONObject target, JSONObject source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882948018")) {
            ipChange.ipc$dispatch("882948018", new Object[]{this, target, source});
            return;
        }
        Iterator<String> it = source.keySet().iterator();
        while (it.hasNext()) {
            String key = it.next();
            Object value = source.get(key);
            if (value != null && (value instanceof JSONObject)) {
                target.put(key, value);
            }
        }
    }

    /**
     * Uses a 3 second connect timeout and an 8 second read timeout. The body is decoded with the
     * platform default charset. An HTTP error status makes getInputStream throw IOException, which
     * parsePeaExtra catches. The nested finally blocks close the stream before disconnecting.
     */
    private String downloadAndRead(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "912503753")) {
            return (String) ipChange.ipc$dispatch("912503753", new Object[]{this, url});
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(url).openConnection();
        try {
            httpURLConnection.setConnectTimeout(3000);
            httpURLConnection.setRequestMethod("GET");
            httpURLConnection.setReadTimeout(8000);
            InputStream inputStream = httpURLConnection.getInputStream();
            try {
                return new String(readInputStream(inputStream));
            } finally {
                inputStream.close();
            }
        } finally {
            httpURLConnection.disconnect();
        }
    }

    /**
     * Reads in chunks of up to 1024 bytes until read returns -1. A 2500-byte body might arrive as
     * reads of 1024, 1024 and 452. The input stream is left open for the caller to close.
     */
    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-550680856")) {
            return (byte[]) ipChange.ipc$dispatch("-550680856", new Object[]{inputStream});
        }
        byte[] buffer = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(buffer);
            if (read == -1) {
                byteArrayOutputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(buffer, 0, read);
        }
    }

    /**
     * Posts to the main looper, so callers on any thread can use it. The toast uses the
     * application from UpdateDataSource.
     */
    private void toast(final String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "169152373")) {
            ipChange.ipc$dispatch("169152373", new Object[]{this, message});
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            private static transient /* synthetic */ IpChange $ipChange;

            @Override
            public void run() {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-475006124")) {
                    ipChange.ipc$dispatch("-475006124", new Object[]{this});
                    return;
                }
                Toast.makeText(UpdateDataSource.getInstance().getApplication(), message, Toast.LENGTH_LONG).show();
            }
        });
    }
}
