/*
 * Connects the app's native side to FlutterBoost and the flutter_scaffold plugin. initFlutter
 * starts the FlutterBoost engine with a Platform that routes page opens through EbaiPageRouter,
 * then registers a network sender and action channels, then a crash-report callback, and finally
 * loads the page switches. Flutter network requests are split by host: "MTOP" goes through
 * MtopService and any other host goes through NetInterface's HTTP call. Both paths answer the Dart
 * side with a map holding code and msg, plus data on success. The "flutter" preference store in
 * spFlutterUtils is shared state: the updateImportantSwitch channel writes to it and
 * initFlutterSwitch reads the page switches from it.
 */
package com.baidu.lbs.xinlingshou.flutter;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.alibaba.ha.bizerrorreporter.BizErrorReporter;
import com.alibaba.ha.bizerrorreporter.module.AggregationType;
import com.alibaba.ha.bizerrorreporter.module.BizErrorModule;
import com.baidu.lbs.xinlingshou.flutter.router.EbaiPageRouter;
import com.baidu.lbs.xinlingshou.flutter.router.FlutterSwitch;
import com.baidu.lbs.xinlingshou.flutter.router.UrlUtil;
import com.baidu.lbs.xinlingshou.mtop.MtopService;
import com.baidu.lbs.xinlingshou.mtop.callback.MtopJsonCallback;
import com.baidu.lbs.xinlingshou.net.http.NetInterface;
import com.baidu.lbs.xinlingshou.services.ut.UTUtil;
import com.valravel.ebai.data.SPUtils;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.idlefish.flutterboost.FlutterBoost;
import com.idlefish.flutterboost.Platform;
import com.idlefish.flutterboost.interfaces.IContainerRecord;

import io.flutter.embedding.android.FlutterView;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import io.flutter.plugin.common.PluginRegistry;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import me.ele.flutter_scaffold.FlutterScaffoldPlugin;
import me.ele.flutter_scaffold.channel.ActionChannel;
import me.ele.flutter_scaffold.channel.CrashReportChannel;
import me.ele.flutter_scaffold.channel.NetworkChannel;
import me.ele.flutter_scaffold.network.FRequest;
import me.ele.flutter_scaffold.network.GsonHelper;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class EbaiFlutterManager {

    private static final String TAG = "EbaiFlutterManager";

    public static Context mContext;
    /**
     * Preference store named "flutter", built from AppUtils' application context when this class
     * is initialized.
     */
    public static SPUtils spFlutterUtils = new SPUtils(AppUtils.getApplicationContext(), "flutter");

    /**
     * Runs the four setup steps in a fixed order, so FlutterBoost is initialized before any
     * channel or callback is registered.
     */
    public static void initFlutter(Application application) {
        // flutter boost
        initFBPlugin(application);
        // 网络请求
        intNetworkChannel();
        // 全局异常监控
        initCrashReport();
        // Flutter页面开关
        initFlutterSwitch(application);
    }

    /**
     * 初始化FBPlugin
     */
    private static void initFBPlugin(Application application) {
        // Platform adapter handed to FlutterBoost; besides routing, it turns debug off, sets the
        // engine start trigger and returns null for the initial route and the render mode.
        Platform platform = new Platform() {

            @Override
            public Application getApplication() {
                return application;
            }

            @Override
            public boolean isDebug() {
                return false;
            }

            @Override
            public void openContainer(Context context, String url, Map<String, Object> map, int i, Map<String, Object> map1) {
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                // 给所有通过Flutter.openPage的url添加统一scheme
                if (!url.contains("ebai://")) {
                    url = "ebai://" + url;
                }
                // A non-empty argument map is merged into the url by UrlUtil and is also passed
                // unchanged to EbaiPageRouter; a null or empty map leaves the url as it is.
                if (map != null && map.size() > 0) {
                    url = UrlUtil.getRouteUrlMapObj(url, map);
                }
                EbaiPageRouter.openPageByUrl(context, url, map, i);
            }

            @Override
            public void closeContainer(IContainerRecord iContainerRecord, Map<String, Object> map, Map<String, Object> map1) {
                super.closeContainer(iContainerRecord, map, map1);
            }

            @Override
            public int whenEngineStart() {
                // Selects FlutterBoost's ANY_ACTIVITY_CREATED mode as the engine start trigger.
                return FlutterBoost.ConfigBuilder.ANY_ACTIVITY_CREATED;
            }

            @Override
            public void registerPlugins(PluginRegistry registry) {
                FlutterUtils.alreadyRegisteredWith(registry);
                super.registerPlugins(registry);
            }

            @Override
            public String initialRoute() {
                return null;
            }

            @Override
            public FlutterView.RenderMode renderMode() {
                return null;
            }

            @Override
            public int whenEngineDestroy() {
                return 0;
            }
        };
        FlutterBoost.instance().init(platform);
    }

    /**
     * NetworkChannel通信
     */
    private static void intNetworkChannel() {
        // Each Dart network request arrives as a JSON string, is decoded into an FRequest and is
        // sent down one of two native paths, which receive result and answer it.
        NetworkChannel.registerSender(new NetworkChannel.RequestSender() {
            @Override
            public void sendRequest(String json, final MethodChannel.Result result) {
                FRequest paramsObj = GsonHelper.getGson().fromJson(json, FRequest.class);
                String host = paramsObj.getHost();
                String path = paramsObj.getPath();
                String method = paramsObj.getMethod();
                HashMap<String, String> params = (HashMap) paramsObj.getParams();

                // Exact, case-sensitive match: "mtop" or any other host value goes to the plain
                // HTTP path.
                if (TextUtils.equals("MTOP", host)) {
                    sendEachRequestForMtop(method, host, path, params, result);
                } else {
                    sendEachRequest(method, host, path, params, result);
                }
            }
        });

        //获取公共参数
        FlutterScaffoldPlugin.getInstance().addActionChannel("getCommonParams", new ActionChannel() {
            @Override
            public void onActionCall(MethodCall call, MethodChannel.Result result) {
                // Serializes the parameters from NetInterface.buildComGetParams as a JSON object
                // string; a null or empty map is treated as failure and returned as the error
                // details.
                Map<String, String> map = NetInterface.buildComGetParams().getUrlParams();
                String mapJson = new Gson().toJson(map);
                if (map != null && map.size() > 0) {
                    result.success(mapJson);
                } else {
                    result.error("获取公共参数失败", "获取错误", map);
                }
            }
        });
        //FlutterIm重要消息接收
        FlutterScaffoldPlugin.getInstance().addActionChannel("updateImportantSwitch", new ActionChannel() {
            @Override
            public void onActionCall(MethodCall call, MethodChannel.Result result) {
                // Stores the Dart-supplied isOpen flag under im_important_switch in the shared
                // "flutter" preferences.
                boolean im_important_switch = call.argument("isOpen");
                spFlutterUtils.putBoolean("im_important_switch", im_important_switch);
            }
        });
        // FlutterIm UT埋点统计
        FlutterScaffoldPlugin.getInstance().addActionChannel("analyzeByUT", new ActionChannel() {
            @Override
            public void onActionCall(MethodCall call, MethodChannel.Result result) {
                // Arguments are expected as a map with string values; "page" and "name" become the
                // page and the event name of a UT control event.
                Map<String, String> params = (Map<String, String>) call.arguments();
                String imPage = params.get("page");
                String eventName = params.get("name");
                UTUtil.sendControlEvent(imPage, eventName);
            }
        });
    }

    /**
     * 各个原生网络请求
     */
    private static void sendEachRequest(String method, String host, String path, HashMap<String, String> params, final MethodChannel.Result result) {
        // OkHttp callbacks run on a background thread, so each outcome is posted to a main-looper
        // Handler before the Flutter result is answered, because MethodChannel results belong on
        // the platform thread.
        NetInterface.flutterNetRequest(host, path, method, params, new Callback() {
            public Handler mHandler = new Handler(Looper.getMainLooper());

            @Override
            public void onFailure(final Call call, final IOException e) {
                call.request().tag();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> resultMap = new HashMap<>();
                        // A transport failure, with no response at all, answers error code "-1"
                        // with code -1009 and the exception text in the details.
                        resultMap.put("code", -1009);
                        resultMap.put("msg", e.toString());
                        result.error("-1", "网络错误", resultMap);
                    }
                });
            }

            @Override
            public void onResponse(final Call call, final Response response) throws IOException {
                // The body is read here on the callback thread because reading it is blocking I/O,
                // and an OkHttp body can be consumed only once.
                final String responseString = response.body().string();
                call.request().tag();
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("code", response.code());
                        resultMap.put("msg", response.message());
                        // A canceled call reports "-6001" with the status code and message as the
                        // details.
                        if (call.isCanceled()) {
                            result.error("-6001", "系统错误", resultMap);
                        } else {
                            // Any 2xx status counts as success: 204 answers success, while 404
                            // answers error code "404" with the same code and msg details.
                            if (response.code() >= 200 && response.code() < 300) {
                                JSONObject jsonObject = null;
                                String data = "";
                                // Only the top-level "data" field is forwarded, as a string: for
                                // {"data":{"id":1}} data becomes {"id":1}. A body that is not JSON
                                // or has no "data" leaves data as the empty string and still
                                // reports success.
                                try {
                                    jsonObject = new JSONObject(responseString);
                                    data = jsonObject.getString("data");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                                resultMap.put("data", data);
                                result.success(resultMap);
                            } else {
                                result.error("" + response.code(), "网络错误", resultMap);
                            }
                        }
                    }
                });
            }
        });
    }

    /**
     * 各个原生网络请求(使用mtop请求)
     */
    private static void sendEachRequestForMtop(final String method, final String host, final String
            path, final HashMap<String, String> params, final MethodChannel.Result result) {
        // MTOP path: success always answers code 200, the MTOP return message as msg, and the
        // body's "data" object serialized as text.
        MtopService.requestFlutter(host, path, params, new MtopJsonCallback() {

            @Override
            public void onCallSuccess(int code, mtopsdk.mtop.domain.MtopResponse response, BaseOutDo baseOutDo, String responseBody, Object tag) {
                String errorMsg = "";
                String responseBodyData = "";
                try {
                    errorMsg = response.getRetMsg();
                    // errorMsg is read before parsing, so it survives a later parse failure; a
                    // body that is not JSON or has no "data" object leaves responseBodyData empty.
                    JSONObject jsonObject = (new JSONObject(responseBody)).getJSONObject("data");
                    if (jsonObject != null) {
                        responseBodyData = jsonObject.toString();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                Map<String, Object> resultMap = new HashMap<>();
                resultMap.put("code", 200);
                resultMap.put("msg", errorMsg);
                // A case-insensitive match on kickOfflineDevice anywhere in the body replaces the
                // data with a fixed JSON payload in place of the parsed object.
                if (!TextUtils.isEmpty(responseBody) && responseBody.toLowerCase().contains("kickOfflineDevice".toLowerCase())) {
                    resultMap.put("data", "{\"data\":\"踢出设备成功\"}");
                } else {
                    resultMap.put("data", responseBodyData);
                }
                result.success(resultMap);
            }

            @Override
            public void onCallError(int code, mtopsdk.mtop.domain.MtopResponse response, String responseBody, Object tag) {
                super.onCallError(code, response, responseBody, tag);
                // Errors answer code "-1" with code -1009 and the MTOP return message; mHandler is
                // not declared in this anonymous class, so it comes from MtopJsonCallback or one
                // of its supertypes.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        Map<String, Object> resultMap = new HashMap<>();
                        resultMap.put("code", -1009);
                        resultMap.put("msg", response.getRetMsg());
                        result.error("-1", "网络错误", resultMap);
                    }
                });
            }

            // Cached MTOP responses are ignored here.
            @Override
            public void onCallCached(MtopCacheEvent event, BaseOutDo outDo, Object object) {
            }
        });
    }

    /**
     * 读取Flutter页面开关
     */
    private static void initFlutterSwitch(Context context) {
        // Both switches default to true when their key has never been written to the "flutter"
        // preferences.
        FlutterSwitch.isToFlutterAPIPage = spFlutterUtils.getBoolean("flutter_page_api", true);
        FlutterSwitch.isToFlutterDevice = spFlutterUtils.getBoolean("flutter_page_device_list", true);
    }

    /**
     * 上报异常日志
     */
    static void initCrashReport() {
        // Flutter-side exceptions arrive as RuntimeException; each non-null one is sent to
        // BizErrorReporter as FLUTTER_EXCEPTION, grouped by stack trace, with the fixed version
        // "1.0.0" and the reporting thread attached.
        CrashReportChannel.registerReportCallback(new CrashReportChannel.CrashReportCallback() {
            @Override
            public void sendCrashReport(RuntimeException throwable) {
                if (throwable == null) {
                    return;
                }
                BizErrorModule bizErrorModule = new BizErrorModule();
                bizErrorModule.aggregationType = AggregationType.STACK;
                bizErrorModule.businessType = "FLUTTER_EXCEPTION";
                // 错误码
                bizErrorModule.exceptionCode = "";
                // 错误ID
                bizErrorModule.exceptionId = "";
                // 异常的描述信息
                bizErrorModule.exceptionDetail = "";
                // 异常版本
                bizErrorModule.exceptionVersion = "1.0.0";
                // 上报异常的线程
                bizErrorModule.thread = Thread.currentThread();
                // 上报的throwable
                bizErrorModule.throwable = throwable;
                bizErrorModule.exceptionArg1 = null;
                // The context comes from me.ele.foundation.Application, not from the Application
                // passed to initFlutter.
                BizErrorReporter.getInstance().send(me.ele.foundation.Application.getApplicationContext(), bizErrorModule);
            }
        });
    }
}
