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
    private List<UpdateDataListener> mListeners;
    private Map<String, ResultDO> mResultDos;
    private Handler handler;
    private Log log = LoggerWrapper.getLog(SlideUpdater.class, null);

    public class DefaultSlideSubscriber extends SlideSubscriber {
        private static transient /* synthetic */ IpChange $ipChange;
        private boolean background;

        public DefaultSlideSubscriber(Handler handler, boolean z) {
            super(handler);
            this.background = z;
        }

        @Override
        public void onNotify(Map<String, ResultDO> map) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-421459623")) {
                ipChange.ipc$dispatch("-421459623", new Object[]{this, map});
                return;
            }
            if (map == null || map.size() <= 0) {
                SlideUpdater.this.log.e("resultDOs size == 0");
                if (!this.background) {
                    SlideUpdater.this.toast("您使用的版本已是最新的了哦");
                }
            } else {
                SlideUpdater.this.mResultDos = map;
                Iterator<Map.Entry<String, ResultDO>> it = map.entrySet().iterator();
                JSONObject jSONObject2 = null;
                while (it.hasNext()) {
                    Map.Entry<String, ResultDO> next = it.next();
                    SlideUpdater.this.log.e(next.getKey() + ":" + next.getValue());
                    if (next.getValue() != null) {
                        ResultDO value = next.getValue();
                        if (next.getKey().equals(PodNameGetter.create(UpdateDataSource.sGroup).getPodName("main"))) {
                            jSONObject2 = SlideUpdater.this.parsePeaExtra(value, jSONObject2, "main");
                        } else {
                            jSONObject2 = SlideUpdater.this.parsePeaExtra(value, jSONObject2, next.getKey());
                        }
                    }
                }
                if (jSONObject2 != null) {
                    SlideUpdater.this.log.e("dispatch slide response:" + jSONObject2.toJSONString());
                    SlideUpdater.this.dispatchUpdate(UpdateConstant.SLIDE, this.background, jSONObject2.toJSONString());
                } else if (!this.background) {
                    SlideUpdater.this.toast("您使用的版本已是最新的了哦");
                }
            }
        }
    }

    public SlideUpdater(Handler handler2) {
        this.mListeners = new ArrayList();
        this.mResultDos = new HashMap();
        this.handler = handler2;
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
    public void dispatchUpdate(String str, boolean z, String str2, String... strArr) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1771691232")) {
            ipChange.ipc$dispatch("1771691232", new Object[]{this, str, Boolean.valueOf(z), str2, strArr});
            return;
        }
        ArrayList arrayList;
        synchronized (this.mListeners) {
            arrayList = new ArrayList(this.mListeners);
        }
        Iterator it = arrayList.iterator();
        while (it.hasNext()) {
            ((UpdateDataListener) it.next()).onUpdate(str, null, z, str2, strArr);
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

    private JSONObject parsePeaExtra(ResultDO resultDO, JSONObject jSONObject, String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "280115603")) {
            return (JSONObject) ipChange.ipc$dispatch("280115603", new Object[]{this, resultDO, jSONObject, str});
        }
        JSONObject jSONObject2 = null;
        if (!TextUtils.isEmpty(resultDO.peaExtra)) {
            try {
                JSONObject parseObject = JSONObject.parseObject(resultDO.peaExtra);
                if (!str.equals("main")) {
                    // Non-main pods only carry a url pointing to the actual response
                    if (parseObject.containsKey("url")) {
                        String string = parseObject.getString("url");
                        if (!TextUtils.isEmpty(string)) {
                            parseObject = JSONObject.parseObject(downloadAndRead(string));
                            jSONObject2 = parseObject;
                        }
                    }
                } else {
                    jSONObject2 = parseObject;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (jSONObject2 != null && jSONObject2.containsKey("data")) {
                JSONObject jSONObject3 = jSONObject2.getJSONObject("data");
                if (jSONObject3 != null && jSONObject3.containsKey("hasUpdate") && jSONObject3.getBoolean("hasUpdate")) {
                    if (jSONObject == null) {
                        jSONObject = jSONObject2.getJSONObject("data");
                    } else {
                        mergeJson(jSONObject, jSONObject2.getJSONObject("data"));
                    }
                    this.log.e("merge slide response:" + jSONObject.toJSONString());
                } else {
                    this.log.e("no update slide response:" + jSONObject3);
                }
            }
        } else {
            this.log.e("peaExtra == null");
        }
        return jSONObject;
    }

    private void mergeJson(JSONObject jSONObject, JSONObject jSONObject2) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "882948018")) {
            ipChange.ipc$dispatch("882948018", new Object[]{this, jSONObject, jSONObject2});
            return;
        }
        Iterator<String> it = jSONObject2.keySet().iterator();
        while (it.hasNext()) {
            String next = it.next();
            Object obj = jSONObject2.get(next);
            if (obj != null && (obj instanceof JSONObject)) {
                jSONObject.put(next, obj);
            }
        }
    }

    private String downloadAndRead(String str) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "912503753")) {
            return (String) ipChange.ipc$dispatch("912503753", new Object[]{this, str});
        }
        HttpURLConnection httpURLConnection = (HttpURLConnection) new URL(str).openConnection();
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

    public static byte[] readInputStream(InputStream inputStream) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-550680856")) {
            return (byte[]) ipChange.ipc$dispatch("-550680856", new Object[]{inputStream});
        }
        byte[] bArr = new byte[1024];
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        while (true) {
            int read = inputStream.read(bArr);
            if (read == -1) {
                byteArrayOutputStream.close();
                return byteArrayOutputStream.toByteArray();
            }
            byteArrayOutputStream.write(bArr, 0, read);
        }
    }

    private void toast(final String str) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "169152373")) {
            ipChange.ipc$dispatch("169152373", new Object[]{this, str});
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
                Toast.makeText(UpdateDataSource.getInstance().getApplication(), str, 1).show();
            }
        });
    }
}
