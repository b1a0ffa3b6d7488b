/*
 * Collects analytics events and traffic figures and passes them to a shared event queue for
 * upload. One lazily built instance owns the queue, an activity lifecycle callback, two traffic
 * trackers and the UMID token. The static track methods each build an Event and route it through
 * sendEvent. sendEvent checks the remote switch and the event's permission, marks testing builds,
 * merges the default parameters and then queues the event. Config and environment listeners are
 * registered once, in the constructor, and an environment change resends full device info and
 * requests a sync.
 */
package me.ele.gandalf;

import android.app.Application;
import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.wireless.security.open.SecException;
import com.alibaba.wireless.security.open.SecurityGuardManager;
import com.alibaba.wireless.security.open.umid.IUMIDComponent;
import com.alibaba.wireless.security.open.umid.IUMIDInitListenerEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import me.ele.configmanager.ConfigManager;
import me.ele.foundation.EnvManager;
import me.ele.foundation.FrameworkApp;
import me.ele.gandalf.extend.devubt.DevUbtEvent;

import okhttp3.Headers;
import okhttp3.RequestBody;

/**
 * Gandalf 追踪器，负责埋点事件的发送和流量的监听
 */
public class Gandalf implements EnvManager.EnvChangeListener {
    private Application application;
    private GandalfLifeCycleCallbacks callback;

    private EventQueue eventQueue;

    /**
     * The UMID request starts first, before the queue exists, because its reply arrives later
     * through a listener. The lifecycle callback is registered here so that isInBackground can
     * count started activities. Registering this object as an environment listener is what makes
     * onEnvChanged run.
     */
    private Gandalf(Application application) {
        super();

        this.application = application;
        this.initUmidToken(application);

        eventQueue = new EventQueue(application, RequestBodyFactory.ASCII_005);
        callback = new GandalfLifeCycleCallbacks();
        application.registerActivityLifecycleCallbacks(callback);

        // 绑定配置修改的回调
        ConfigManager.addOnConfigChangedListener(FrameworkApp.TRACKER, new OnConfigChangeListener());
        EnvManager.addEnvChangeListener(this);
    }

    private static Gandalf instance;

    /**
     * Limits are in decimal bytes: 2 * 1000 * 1000 = 2,000,000. setMaxNetworkTraffic and
     * setMaxImageTraffic replace these defaults.
     */
    private TrafficTracker networkTrafficTracker = new TrafficTracker("network", 2 * 1000 * 1000); // 2M 的流量数据
    private TrafficTracker imageTrafficTracker = new TrafficTracker("image", 10 * 1000 * 1000); // 10M 的流量数据

    /**
     * The class lock and the null check ensure only one instance is built. ConfigManager is
     * initialised before the constructor adds its config listener. instance is assigned before
     * trackDeviceInfo runs because sendEvent calls setUp and getInstance again. On the same thread
     * the lock is reentrant, and the non-null check returns at once.
     */
    public synchronized static void setUp() {
        if (instance == null) {
            Application application = (Application) me.ele.foundation.Application.getApplicationContext();
            ConfigManager.init();
            instance = new Gandalf(application);
            Gandalf.trackDeviceInfo();// 开启第一个全量 device info
        }
    }

    /**
     * The null check here takes no lock. setUp checks again under the class lock, so two first
     * callers racing here still build a single instance.
     */
    public static Gandalf getInstance() {
        if (instance == null) {
            setUp();
        }
        return instance;
    }

    // umid ==========================================
    private IUMIDComponent umidComponent;
    /**
     * This field is written by the UMID init listener and read by callers on other threads. The
     * empty string means no token has been received yet.
     */
    private volatile String umidToken = "";

    /**
     * The current value is returned at once. When it is still empty, a background UMID request is
     * started, and this call returns the empty string.
     */
    public String getUmidToken() {
        if (TextUtils.isEmpty(umidToken)) {
            asyncUmidToken();
        }
        return umidToken;
    }

    /**
     * The local variable shadows the field. The field is set only when the component was obtained,
     * so asyncUmidToken returns early if this lookup failed. A token is stored only for error code
     * 200; any other code leaves umidToken empty.
     */
    private void initUmidToken(Context context) {
        IUMIDComponent umidComponent;
        try {
            umidComponent = SecurityGuardManager.getInstance(context).getUMIDComp();
        } catch (SecException e) {
            Log.e("umid", "SecurityGuardManager.getInstance(context) Error: " + e.getErrorCode());
            return;
        }
        if (umidComponent != null) {
            this.umidComponent = umidComponent;
            try {
                umidComponent.initUMID(0, new IUMIDInitListenerEx() {
                    @Override
                    public void onUMIDInitFinishedEx(String umidToken, int errorCode) {
                        if (errorCode == 200) {
                            Gandalf.this.umidToken = umidToken;
                        }
                    }
                });
            } catch (SecException e) {
                Log.e("umid", "umidComponent.registerInitListener Error: " + e.getErrorCode());
            }
        }
    }

    /**
     * Each call made while the token is empty starts a new thread to run the synchronous UMID init
     * off the caller's thread.
     */
    private void asyncUmidToken() {
        if (umidComponent == null) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    umidComponent.initUMIDSync(0);
                } catch (SecException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
    // umid 结束 ==========================================

    @Override
    public void onEnvChanged(EnvManager.Env env) {
        // 环境变化时，立即发送一个 device info 信息，然后同步数据
        sendEvent(Event.typeFullDeviceInfo());
        // The device info event is queued first, and the sync is requested after it.
        sync();
    }

    /**
     * This reads instance directly rather than through getInstance, so setUp must have run first.
     * A count of zero or less is treated as background.
     */
    public static boolean isInBackground() {
        return instance.callback.getStartedActivityCount() <= 0;
    }

    /**
     * 获取整个应用的 Application
     *
     * @return Application
     */
    public static Application getApplication() {
        // Calling this method builds the singleton if it does not exist yet.
        return getInstance().application;
    }

    /**
     * 设置可接受多大量级的数据 单位为字节
     *
     * @param max 最大流量
     */
    public static void setMaxNetworkTraffic(long max) {
        getInstance().networkTrafficTracker.setLimit(max);
    }

    /**
     * 设置可接受多大量级的数据 单位为字节
     *
     * @param max 最大流量
     */
    public static void setMaxImageTraffic(long max) {
        getInstance().imageTrafficTracker.setLimit(max);
    }

    protected static GandalfConfig getConfig() {
        return GandalfConfig.getInstance();
    }

    /**
     * 设置 TrackPolicy
     *
     * @param policy 追踪策略
     */
    public static void setTrackPolicy(TrackPolicy policy) {
        getConfig().setTrackPolicy(policy);
    }

    /**
     * 设置批量发送 event 的阈值
     */
    public static void setBatchSize(int size) {
        getConfig().setBatchSize(size);
    }

    /**
     * 设置发送Event到Server的周期
     *
     * @param period 周期的值
     * @param unit   周期的单位
     */
    public static void setPeriod(long period, TimeUnit unit) {
        getConfig().setPeriod(period, unit);
    }

    /**
     * sendEvent reads both on every Event. The map is merged first, and the generator's output is
     * merged only if that first merge succeeded.
     */
    private Map<String, Object> defaultParameter;
    private DefaultParameterGenerator defaultParameterGenerator;

    public interface DefaultParameterGenerator {
        Map<String, Object> generate();
    }

    public static void setDefaultParameterGenerator(DefaultParameterGenerator defaultParameterGenerator) {
        getInstance().defaultParameterGenerator = defaultParameterGenerator;
    }

    public static void setUploadListener(UploadListener uploadListener) {
        getEventQueue().setUploadListener(uploadListener);
    }

    /**
     * With one argument, the provider is set on PostPolicy.EVENT.
     */
    public static void setPeriodProvider(PostPolicy.PeriodProvider periodProvider) {
        setPeriodProvider(PostPolicy.EVENT, periodProvider);
    }

    /**
     * A null policy throws NullPointerException before any provider is set.
     */
    public static void setPeriodProvider(PostPolicy postPolicy, PostPolicy.PeriodProvider periodProvider) {
        if (postPolicy == null) {
            throw new NullPointerException();
        }
        postPolicy.setProvider(periodProvider);
    }

    @Deprecated
    public interface PeriodProvider extends PostPolicy.PeriodProvider {

    }

    public static void setDefaultParameter(Map<String, Object> defaultParameter) {
        getInstance().defaultParameter = defaultParameter;
    }

    public interface UploadListener {
        void onUpload(RequestBody requestBody, Headers headers, String body);
    }

    /**
     * setUp is called on every access, so the queue exists even when only static methods are used.
     * Each call takes the class lock briefly.
     */
    protected static EventQueue getEventQueue() {
        setUp();
        return instance.eventQueue;
    }

    /**
     * 埋点的 HTTP 请求方法枚举
     */
    public enum HttpMethod {
        GET, POST, PUT, DELETE, PATCH
    }

    // region - Debug
    public static void debug(String key, Object value) {
        // The app's package name is used as the debug event name. Nothing is sent while the
        // application is null.
        if (getApplication() != null) {
            debug(getApplication().getPackageName(), key, value);
        }
    }

    public static void debug(String name, String key, Object value) {
        sendEvent(Event.typeDebug(name, key, value));
    }

    public static void debug(FrameworkApp app, String key, Object value) {
        debug(app.name(), key, value);
    }
    // endregion

    // region - Page
    public static void trackPage(String pageText, Map<String, Object> extraParams) {
        sendEvent(Event.typePage(pageText, extraParams));
    }

    /**
     * The event is built from the previous page's text and params, then pageParams are added with
     * putAll.
     */
    public static void trackPage(String prevPageText, Map<String, Object> prevParams, Map<String, Object> pageParams) {
        sendEvent(Event.typePage(prevPageText, prevParams).putAll(pageParams));
    }
    // endregion

    // region - Error
    public static void trackError(String error, Map<String, Object> extraParams) {
        sendEvent(Event.typeError(error, extraParams));
    }
    // endregion

    // region - Network

    /**
     * 通用网络请求
     *
     * @param uri          uri
     * @param method       GET, POST, PUT ...
     * @param length       返回的长度 在错误时可为 0
     * @param resultCode   http 的 status code
     * @param time         Api 耗时 单位 毫秒
     * @param allParamsMap 客户端拼接的参数 map
     */
    public static void trackHttp(String uri,
                                 HttpMethod method,
                                 int length,
                                 int resultCode,
                                 long time,
                                 Map<String, Object> allParamsMap
    ) {
        sendEvent(Event.typeHttp(uri, method, length, resultCode, time, allParamsMap));
    }

    /**
     * 通用网络请求.
     * 可以接收 Response Body
     *
     * @param uri         uri
     * @param method      GET, POST, PUT ...
     * @param length      返回的长度 在错误时可为 0
     * @param resultCode  http 的 status code
     * @param time        Api 耗时 单位 毫秒
     * @param stringValue 具体的返回值
     * @param extraParams 客户端直接指定的参数 map
     */
    public static void trackResponse(String uri,
                                     HttpMethod method,
                                     int length,
                                     int resultCode,
                                     long time,
                                     String stringValue,
                                     Map<String, Object> extraParams
    ) {
        sendEvent(Event.typeResponse(uri, method, length, resultCode, time, stringValue, extraParams));
    }

    public static void trackWebUrl(String url, int length) {
        sendEvent(Event.typeWebUrl(url, length));
    }

    public static void trackDeviceInfo() {
        // 上报全量的 DeviceInfo
        sendEvent(Event.typeFullDeviceInfo());
    }

    public static void trackNetworkTraffic(String url, long traffic, Map<String, Object> params) {
        getInstance().networkTrafficTracker.track(url, traffic, params);
    }

    public static void trackImageTraffic(String url, long traffic, Map<String, Object> params) {
        getInstance().imageTrafficTracker.track(url, traffic, params);
    }
    // endregion

    /**
     * ubt 的上报接口，id 在实时列表中时实时上报
     */
    public static void trackEvent(String id, String eventNames, Map<String, Object> extraParams) {
        // The realtime flag is taken from the config list, which is re-read on every call.
        sendEvent(Event.typeEvent(id, eventNames, extraParams).setRealTime(getRealTimeUBTList().contains(id)));
    }

    /**
     * ubt 的上报接口，id 在实时列表中时实时上报
     */
    public static void trackEvent(String id, String eventNames, Map<String, Object> extraParams, Map<String, Object> commonParams) {
        sendEvent(Event.typeEvent(id, eventNames, extraParams).putAll(commonParams).setRealTime(getRealTimeUBTList().contains(id)));
    }

    /**
     * ubt 的上报接口，id 在实时列表中时实时上报
     */
    public static void trackEvent(int id, String eventNames, Map<String, Object> extraParams) {
        // The id is converted to decimal text, so 1024 is matched against the entry "1024" in the
        // realtime list.
        trackEvent(String.valueOf(id), eventNames, extraParams);
    }

    public static void trackFrameWork(FrameworkApp frameworkApp, String key, Map value) {
        sendEvent(Event.typeFrameWork(frameworkApp, key, value));
    }

    /**
     * The config value is split on commas without trimming. "a,b" gives ["a", "b"], but "a, b"
     * gives "a" and " b", so the id "b" would not match. An empty or missing value returns an
     * empty ArrayList. Otherwise the result is a fixed-size list from Arrays.asList.
     */
    public static List<String> getRealTimeUBTList() {
        // 以逗号分隔的事件 id 列表
        String ubt_rt_list = ConfigManager.getString("ubt_rt_list", "");
        List realTimeUBTList = new ArrayList<String>();
        if (!TextUtils.isEmpty(ubt_rt_list)) {
            realTimeUBTList = Arrays.asList(ubt_rt_list.split(","));
        }
        return realTimeUBTList;
    }

    /**
     * Only Event and DevUbtEvent are accepted; any other type throws. While RemoteControl is
     * disabled, every event is dropped without an error. A DevUbtEvent is queued as is, with no
     * permission check or defaults. An Event is dropped if it is not permitted or if either
     * combine returns false.
     */
    public static void sendEvent(IEvent event) {
        if (!(event instanceof Event) && !(event instanceof DevUbtEvent))
            throw new IllegalStateException("please use sendExternalEvent");

        if (RemoteControl.enable()) {
            if (!(event instanceof Event)) {
                getEventQueue().addEvent(event);
                return;
            }

            Event gandalfEvent = (Event) event;

            if (!gandalfEvent.permitted())
                return;

            gandalfEvent.setTesting(EnvManager.isTesting());

            boolean combineSuccess = gandalfEvent.combine(getInstance().defaultParameter);
            // 添加生成器接口
            if (combineSuccess && getInstance().defaultParameterGenerator != null) {
                combineSuccess = gandalfEvent.combine(getInstance().defaultParameterGenerator.generate());
            }
            if (combineSuccess)
                getEventQueue().addEvent(gandalfEvent);
        }
    }

    /**
     * Only DevUbtEvent is rejected. Everything else is queued directly, without the remote switch
     * check, the permission check or the default parameters that sendEvent applies.
     */
    public static void sendExternalEvent(IEvent event) {
        if (event instanceof DevUbtEvent)
            throw new IllegalStateException("please use sendEvent()");

        getEventQueue().addEvent(event);
    }

    public static void sync() {
        // This only asks the shared queue to start syncing; setUp runs first if needed.
        getEventQueue().startSync();
    }
}
