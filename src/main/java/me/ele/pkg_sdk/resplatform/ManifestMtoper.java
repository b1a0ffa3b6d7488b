/*
 * Sends three resource queries through Mtop: a batch prefetch that delivers resource and offline
 * lists, a single-manifest lookup by page URL that blocks until it has an answer, and an
 * offline-only query. All three build their request in newRequestBusiness, which turns the
 * parameters into JSON, adds type=originaljson and picks the three custom hosts. The hosts come
 * from a shared cache, replaceHosts, which is filled on first use by copying up to three
 * configured overrides into defaultHosts. The asynchronous queries deliver only on success; errors
 * are only logged, and a parse failure stops any remaining delivery.
 */
package me.ele.pkg_sdk.resplatform;

import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.webkit.ValueCallback;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.TypeReference;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.tao.remotebusiness.IRemoteBaseListener;
import com.taobao.tao.remotebusiness.MtopBusiness;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.pkg_sdk.PkgSDK;
import me.ele.pkg_sdk.model.OfflineModel;
import me.ele.pkg_sdk.model.ResPlatformModel;
import me.ele.pkg_sdk.utils.LogUtils;

import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopRequest;
import mtopsdk.mtop.domain.MtopResponse;
import mtopsdk.mtop.intf.Mtop;

public class ManifestMtoper {
    private static transient IpChange $ipChange;
    /**
     * Three hosts, passed to setCustomDomain in index order 0, 1, 2; configured overrides
     * overwrite these entries in place, so after first use this array may hold configured values.
     */
    static final String[] defaultHosts = new String[]{"gateway.example", "pre.gateway.example", "daily.gateway.example"};
    /**
     * Volatile cache of the hosts in use; it stays null until the first request builds it and then
     * points at defaultHosts.
     */
    static volatile String[] replaceHosts = null;
    private static final String TAG = "ManifestMtoper";

    /**
     * Returns as soon as startRequest is called; results reach the callbacks later from the
     * listener, and param is sent as the request's JSON data.
     */
    public static void prefetchManifests(Map<String, Object> param, final ValueCallback<List<ResPlatformModel>> callback, 
     final ValueCallback<List<OfflineModel>> offlineCallback) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-1496001012")) {
            ipc$self.ipc$dispatch("-1496001012", new Object[]{param, callback, offlineCallback});
            return;
        }
        newRequestBusiness("mtop.alsc.mobile.resource.batch.query", "1.0", param, new IRemoteBaseListener() {
            private transient IpChange $ipChange;

            @Override
            public void onSuccess(int requestType, MtopResponse rsp, BaseOutDo baseOutDo, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "-1149907063")) {
                    ipc$self.ipc$dispatch("-1149907063", new Object[]{this, Integer.valueOf(requestType), rsp, baseOutDo, requestContext});
                    return;
                }
                // Nothing is delivered unless there is both a response and the main callback; an
                // offlineCallback alone does not get the offline list.
                boolean canDeliver = rsp != null && callback != null;
                if (canDeliver) {
                    try {
                        // resourceList is parsed first; if it is missing or malformed, the
                        // exception lands in the catch below, so the offline list is not delivered
                        // either.
                        callback.onReceiveValue(JSON.parseObject(rsp.getDataJsonObject().getJSONArray("resourceList").toString(), new TypeReference<List<ResPlatformModel>>() {
                        }));
                        // offlineList is optional, and the offline callback fires only when that
                        // key is present.
                        if (offlineCallback != null && rsp.getDataJsonObject().has("offlineList")) {
                            offlineCallback.onReceiveValue(JSON.parseObject(rsp.getDataJsonObject().getJSONArray("offlineList").toString(), new TypeReference<List<OfflineModel>>() {
                            }));
                        }
                    } catch (Throwable e) {
                        LogUtils.logw(ManifestMtoper.TAG, "prefetchManifests onError:" + Log.getStackTraceString(e));
                    }
                }
            }

            @Override
            public void onSystemError(int requestType, MtopResponse rsp, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "340860735")) {
                    ipc$self.ipc$dispatch("340860735", new Object[]{this, Integer.valueOf(requestType), rsp, requestContext});
                    return;
                }
                // Failed requests are only logged and no callback is called, so a caller waiting
                // on a callback hears nothing.
                LogUtils.logw(ManifestMtoper.TAG, "onSystemError:" + rsp);
            }

            @Override
            public void onError(int requestType, MtopResponse rsp, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "457875566")) {
                    ipc$self.ipc$dispatch("457875566", new Object[]{this, Integer.valueOf(requestType), rsp, requestContext});
                    return;
                }
                LogUtils.logw(ManifestMtoper.TAG, "onError:" + rsp);
            }
        }).startRequest();
    }

    /**
     * Looks up one manifest by page URL and waits for the response on the calling thread. The
     * first value of the pair flags a business failure; the second is the manifest text.
     */
    public static Pair<Boolean, String> fetchManifest(String url) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "1516337885")) {
            return (Pair<Boolean, String>) ipc$self.ipc$dispatch("1516337885", new Object[]{url});
        }
        HashMap<String, Object> data = new HashMap<>();
        data.put("url", url);
        data.put("rsc_type", Integer.valueOf(1));
        // No listener is passed because syncRequest hands the response back directly.
        MtopResponse response = newRequestBusiness("mtop.alsc.mobile.resource.query", "1.0", data, null).syncRequest();
        if (response != null) {
            try {
                // Only the first ret entry is checked: if it starts with FAIL_BIZ_ the result is
                // (true, null); any other content falls through to read the manifest field.
                if (response.getRet() != null && response.getRet().length > 0
                        && !TextUtils.isEmpty(response.getRet()[0]) && response.getRet()[0].startsWith("FAIL_BIZ_")) {
                    return new Pair<>(Boolean.valueOf(true), null);
                }
                return new Pair<>(Boolean.valueOf(false), response.getDataJsonObject().getString("manifest"));
            } catch (Throwable e) {
                LogUtils.logw(TAG, "fetchManifest onError:" + Log.getStackTraceString(e));
            }
        }
        // A null response, or any exception while reading one, gives (false, null), the same pair
        // as a success with no manifest, so callers cannot tell these cases apart from the pair
        // alone.
        return new Pair<>(Boolean.valueOf(false), null);
    }

    /**
     * Works like prefetchManifests but asks only for the offline list; the callback fires only on
     * a successful response that has an offlineList key.
     */
    public static void offlineManifests(Map<String, Object> param, final ValueCallback<List<OfflineModel>> offlineCallback) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-716125516")) {
            ipc$self.ipc$dispatch("-716125516", new Object[]{param, offlineCallback});
            return;
        }
        newRequestBusiness("mtop.alsc.mobile.resource.offline.query", "1.0", param, new IRemoteBaseListener() {
            private transient IpChange $ipChange;

            @Override
            public void onSuccess(int requestType, MtopResponse rsp, BaseOutDo baseOutDo, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "-634386614")) {
                    ipc$self.ipc$dispatch("-634386614", new Object[]{this, Integer.valueOf(requestType), rsp, baseOutDo, requestContext});
                    return;
                }
                boolean canDeliver = rsp != null && offlineCallback != null;
                if (canDeliver) {
                    try {
                        if (rsp.getDataJsonObject().has("offlineList")) {
                            offlineCallback.onReceiveValue(JSON.parseObject(rsp.getDataJsonObject().getJSONArray("offlineList").toString(), new TypeReference<List<OfflineModel>>() {
                            }));
                        }
                    } catch (Throwable e) {
                        LogUtils.logw(ManifestMtoper.TAG, "offlineManifests onError:" + Log.getStackTraceString(e));
                    }
                }
            }

            @Override
            public void onSystemError(int requestType, MtopResponse rsp, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "-1768172514")) {
                    ipc$self.ipc$dispatch("-1768172514", new Object[]{this, Integer.valueOf(requestType), rsp, requestContext});
                    return;
                }
                LogUtils.logw(ManifestMtoper.TAG, "onSystemError:" + rsp);
            }

            @Override
            public void onError(int requestType, MtopResponse rsp, Object requestContext) {
                IpChange ipc$self = $ipChange;
                if (AndroidInstantRuntime.support(ipc$self, "-2055591795")) {
                    ipc$self.ipc$dispatch("-2055591795", new Object[]{this, Integer.valueOf(requestType), rsp, requestContext});
                    return;
                }
                LogUtils.logw(ManifestMtoper.TAG, "onError:" + rsp);
            }
        }).startRequest();
    }

    /**
     * Builds the Mtop business but does not start it; each caller chooses startRequest or
     * syncRequest.
     */
    private static MtopBusiness newRequestBusiness(String apiName, String version, Map<String, Object> param, IRemoteBaseListener callback) {
        IpChange ipc$self = $ipChange;
        if (AndroidInstantRuntime.support(ipc$self, "-830794812")) {
            return (MtopBusiness) ipc$self.ipc$dispatch("-830794812", new Object[]{apiName, version, param, callback});
        }
        MtopRequest mtopReq = new MtopRequest();
        mtopReq.setApiName(apiName);
        mtopReq.setVersion(version);
        mtopReq.setNeedEcode(false);
        mtopReq.setNeedSession(false);
        // When param is null, no data is set on the request.
        if (param != null) {
            mtopReq.setData(JSONObject.toJSONString(param));
        }
        // The guide domains are set here first; the call below sets the custom domain again with
        // the cached or default hosts.
        MtopBusiness business = MtopBusiness.build(Mtop.getMtopInstance(""), mtopReq).setCustomDomain("guide.example", "pre.guide.example", "daily.guide.example");
        // Builds the host cache while it is missing or has fewer than three entries; once it is
        // set, later requests reuse it and do not read the config again.
        if (replaceHosts == null || replaceHosts.length < 3) {
            // overrides from the config are written into the shared default array
            String[] hosts = defaultHosts;
            String[] replaceHost = PkgSDK.configProvider().getReplaceHost();
            if (replaceHost != null && replaceHost.length > 0) {
                int i;
                // Copies at most three entries, walking from the last index down to 0: a config of
                // two hosts overwrites indices 1 and 0 and leaves index 2 at its default, while a
                // config of five copies only indices 2, 1 and 0.
                if (replaceHost.length >= 3) {
                    i = 2;
                } else {
                    i = replaceHost.length - 1;
                }
                while (i >= 0) {
                    hosts[i] = replaceHost[i];
                    i--;
                }
            }
            // The cache points at the same array as defaultHosts, not at a copy.
            replaceHosts = hosts;
        }
        if (replaceHosts == null || replaceHosts.length < 3) {
            business.setCustomDomain(defaultHosts[0], defaultHosts[1], defaultHosts[2]);
        } else {
            business.setCustomDomain(replaceHosts[0], replaceHosts[1], replaceHosts[2]);
        }
        business.addHttpQueryParameter("type", "originaljson");
        // Only the asynchronous queries pass a listener; fetchManifest passes null and reads its
        // response from syncRequest.
        if (callback != null) {
            business.registerListener(callback);
        }
        return business;
    }
}
