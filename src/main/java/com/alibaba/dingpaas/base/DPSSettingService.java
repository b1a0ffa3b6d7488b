/*
 * Declares the setters a caller uses to hand configuration to a native engine: identity strings,
 * server addresses, connection options, host lists and callbacks. It also nests CppProxy, a
 * concrete subclass that wraps a native handle. Every CppProxy override follows one path: read the
 * static $ipChange hook, and if AndroidInstantRuntime.support accepts it for that method's key,
 * pass this and the arguments to ipc$dispatch and stop. Otherwise it forwards the arguments with
 * nativeRef to a private native method of matching name. No setter returns a value or keeps a
 * Java-side copy of its input, and the handle is released at most once, through
 * djinniPrivateDestroy or finalize.
 */
package com.alibaba.dingpaas.base;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Setting service
 */
public abstract class DPSSettingService {

    /**
     * 设置 Media Host
     */
    public abstract void setMediaHost(java.util.ArrayList<com.alibaba.dingpaas.base.DPSMediaHost> mediaHost);

    /**
     * 设置App ID
     */
    public abstract void setAppID(String appId);

    /**
     * 设置App Key
     */
    public abstract void setAppKey(String appKey);

    /**
     * 设置数据文件夹
     */
    public abstract void setDataPath(String dataPath);

    /**
     * 设置App名称
     */
    public abstract void setAppName(String appName);

    /**
     * 设置App版本号
     */
    public abstract void setAppVersion(String appVersion);

    /**
     * 设置App的语言版本
     */
    public abstract void setAppLocale(String appLocale);

    /**
     * 设置操作系统名称
     */
    public abstract void setOSName(String OSName);

    /**
     * 设置操作系统版本号
     */
    public abstract void setOSVersion(String OSVersion);

    /**
     * 设置设备名称
     */
    public abstract void setDeviceName(String deviceName);

    /**
     * 设置设备型号
     */
    public abstract void setDeviceType(String deviceType);

    /**
     * 设置设备的语言版本
     */
    public abstract void setDeviceLocale(String deviceLocale);

    /**
     * 设置设备ID
     */
    public abstract void setDeviceId(String deviceId);

    /**
     * 设置设备时区
     */
    public abstract void setTimeZone(String timeZone);

    /**
     * 设置IM长链地址
     */
    public abstract void setLonglinkServerAddress(String serverAddress);

    /**
     * 设置文件上传服务器地址
     */
    public abstract void setFileUploadServerAddress(String serverAddress);

    /**
     * 设置是否在后台自动关闭与IM长链的连接
     * @param autoDisconnect 是否在后台关闭与IM长链的连接
     */
    public abstract void setAutoDisconnectBackground(boolean autoDisconnect);

    /**
     * 设置首次登录时拉取的会话数量
     * @param convSize 自定义会话数量
     */
    public abstract void setFirstLoginConvSize(int convSize);

    /**
     * 设置 AuthToken 获取回调
     * @param authTokenCallback AuthToken 回调
     */
    public abstract void setAuthTokenCallback(DPSAuthTokenCallback authTokenCallback);

    /**
     * 设置定制采样率的回调
     * @param samplingRateCallback 回调函数
     */
    public abstract void setSamplingRateCallback(DPSSettingSamplingRateCallback samplingRateCallback);

    /**
     * 增加数据同步协议协商
     * @param protocolInfo 增加协商协议信息
     */
    public abstract void addSyncProtocolSetting(java.util.ArrayList<DPSSyncProtocolInfo> protocolInfo);

    /**
     * 设置是否支持多会话
     * @param multiConvSupport 是否支持多会话
     */
    public abstract void setMultiConvSupport(boolean multiConvSupport);

    /**
     * 设置长连接连接方式
     * @param connectionType 长连接连接方式
     */
    public abstract void setLongLinkConnectionType(DPSConnectionType connectionType);

    /**
     * 设置文件上传连接方式
     * @param connectionType 文件上传连接方式
     */
    public abstract void setFileUploadConnectionType(DPSConnectionType connectionType);

    /**
     * 设置自定义User Agent
     * @param userAgent 自定义User Agent
     */
    public abstract void setCustomUserAgent(String userAgent);

    /**
     * 设置是否支持IPv6
     * @param enalbleIpv6 是否支持IPv6
     */
    public abstract void setEnableIpv6(boolean enalbleIpv6);

    /**
     * 设置是否禁用SSL验证
     * @param disableSslVerify 是否禁用SSL验证
     */
    public abstract void setDisableSslVerify(boolean disableSslVerify);

    /**
     * 设置环境类型
     * @param envType 环境类型
     */
    public abstract void setEnvType(DPSEnvType envType);

    /**
     * 设置验证TLS证书时校验的域名
     * @param tlsVerifyHost 校验域名
     */
    public abstract void setTlsVerifyHost(String tlsVerifyHost);

    /**
     * 设置是否支持多连接
     * @param enableMultiConnection 是否支持多连接
     */
    public abstract void setEnableMultiConnection(boolean enableMultiConnection);

    /**
     * 设置是否网络优化
     * @param enableNetworkOptimize 是否网络优化
     */
    public abstract void setEnableNetworkOptimize(boolean enableNetworkOptimize);

    /**
     * 设置 http 请求的回调
     * @param httpRequestCallback 网络请求实现回调
     */
    public abstract void setHttpRequest(DPSHttpRequestCallback httpRequestCallback);

    /**
     * 设置 http 请求域名列表
     * @param uriHosts http 请求域名
     */
    public abstract void setRequestHostList(java.util.ArrayList<DPSRequestUriHost> uriHosts);

    /**
     * Final subclass that binds each abstract setter to a native function. The Java object holds
     * only a long handle and a one-shot destroyed flag, and both are set during construction.
     */
    public static final class CppProxy extends DPSSettingService
    {
        /**
         * Shared by all proxies of this class. Each method copies it into a local once, so the
         * support check and the dispatch call use the same reference even if the field is
         * reassigned between them.
         */
        private static transient IpChange $ipChange;
        /**
         * Native handle passed as the first argument to every native call. It is final and checked
         * for non-zero in the constructor, so no constructed proxy holds 0 or ever changes its
         * handle.
         */
        private final long nativeRef;
        /**
         * Starts false and is only read and flipped by djinniPrivateDestroy, which turns it true
         * the first time it runs.
         */
        private final AtomicBoolean destroyed = new AtomicBoolean(false);
        /**
         * Private, so Java code outside this class cannot create a proxy with new. For example,
         * CppProxy(0) throws RuntimeException("nativeRef is zero") before the field is assigned
         * and never yields an object, while a non-zero value such as 42 is stored unchanged.
         */
        private CppProxy(long nativeRef)
        {
            if (nativeRef == 0) throw new RuntimeException("nativeRef is zero");
            this.nativeRef = nativeRef;
        }

        /**
         * Releases the native object behind the given handle. It is reached only from
         * djinniPrivateDestroy, which lets it run at most once per proxy.
         */
        private native void nativeDestroy(long nativeRef);
        /**
         * getAndSet(true) returns the previous flag atomically. The first caller sees false and
         * calls nativeDestroy; a later call from finalize or another thread sees true and does
         * nothing, so two racing callers cannot both free the handle.
         */
        public void djinniPrivateDestroy()
        {
            IpChange change = $ipChange;
            // When the hook reports support for this key, the dispatched call replaces the whole
            // body, including the destroyed check, and nativeDestroy is not reached.
            if (AndroidInstantRuntime.support(change, "-653794091")) {
                change.ipc$dispatch("-653794091", new Object[]{this});
                return;
            }
            if (!destroyed.getAndSet(true))
                nativeDestroy(this.nativeRef);
        }
        /**
         * Runs if the garbage collector finalizes the proxy, so a handle that was never released
         * explicitly is still destroyed. After an explicit djinniPrivateDestroy the flag is
         * already true, so this second path releases nothing.
         */
        protected void finalize() throws java.lang.Throwable
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1227616684")) {
                change.ipc$dispatch("-1227616684", new Object[]{this});
                return;
            }
            // Releases the native handle first, then chains to the superclass finalizer. On the
            // dispatched path above, neither of these two steps runs.
            djinniPrivateDestroy();
            super.finalize();
        }
        /**
         * Hands the ArrayList of DPSMediaHost values to native code as the same reference. Nothing
         * here checks it, so null or an empty list reaches setMediaHostNative unchanged.
         */
        @Override
        public void setMediaHost(java.util.ArrayList<com.alibaba.dingpaas.base.DPSMediaHost> mediaHost)
        {
            IpChange change = $ipChange;
            // The key string is an opaque identifier matched by AndroidInstantRuntime.support, and
            // each override has its own key. The Object[] always starts with this, followed by the
            // method's arguments in declaration order.
            if (AndroidInstantRuntime.support(change, "-1105258590")) {
                change.ipc$dispatch("-1105258590", new Object[]{this, mediaHost});
                return;
            }
            setMediaHostNative(this.nativeRef, mediaHost);
        }
        private native void setMediaHostNative(long _nativeRef, java.util.ArrayList<com.alibaba.dingpaas.base.DPSMediaHost> mediaHost);

        /**
         * Forwards the app identifier exactly as given. Empty strings and null are not screened on
         * the Java side.
         */
        @Override
        public void setAppID(String appId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1450246402")) {
                change.ipc$dispatch("1450246402", new Object[]{this, appId});
                return;
            }
            setAppIDNative(this.nativeRef, appId);
        }
        private native void setAppIDNative(long _nativeRef, String appId);

        /**
         * Follows the same dispatch-or-forward pattern as setAppID under a different key. The
         * string goes to setAppKeyNative untouched.
         */
        @Override
        public void setAppKey(String appKey)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1870833758")) {
                change.ipc$dispatch("-1870833758", new Object[]{this, appKey});
                return;
            }
            setAppKeyNative(this.nativeRef, appKey);
        }
        private native void setAppKeyNative(long _nativeRef, String appKey);

        /**
         * The path is passed on as text. Nothing here checks that the folder exists, is writable
         * or is absolute.
         */
        @Override
        public void setDataPath(String dataPath)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "117288337")) {
                change.ipc$dispatch("117288337", new Object[]{this, dataPath});
                return;
            }
            setDataPathNative(this.nativeRef, dataPath);
        }
        private native void setDataPathNative(long _nativeRef, String dataPath);

        /**
         * Forwards the name string directly to setAppNameNative when the hook does not take the
         * call.
         */
        @Override
        public void setAppName(String appName)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1353130510")) {
                change.ipc$dispatch("-1353130510", new Object[]{this, appName});
                return;
            }
            setAppNameNative(this.nativeRef, appName);
        }
        private native void setAppNameNative(long _nativeRef, String appName);

        /**
         * The version is passed as a free-form string. No format or ordering check happens before
         * setAppVersionNative receives it.
         */
        @Override
        public void setAppVersion(String appVersion)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1250710071")) {
                change.ipc$dispatch("-1250710071", new Object[]{this, appVersion});
                return;
            }
            setAppVersionNative(this.nativeRef, appVersion);
        }
        private native void setAppVersionNative(long _nativeRef, String appVersion);

        /**
         * The locale text is forwarded without parsing, so any string, including an empty one,
         * reaches setAppLocaleNative.
         */
        @Override
        public void setAppLocale(String appLocale)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1882971645")) {
                change.ipc$dispatch("-1882971645", new Object[]{this, appLocale});
                return;
            }
            setAppLocaleNative(this.nativeRef, appLocale);
        }
        private native void setAppLocaleNative(long _nativeRef, String appLocale);

        /**
         * The parameter keeps the capitalised name OSName, and the same value flows unchanged into
         * both the dispatch array and setOSNameNative.
         */
        @Override
        public void setOSName(String OSName)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1713379921")) {
                change.ipc$dispatch("1713379921", new Object[]{this, OSName});
                return;
            }
            setOSNameNative(this.nativeRef, OSName);
        }
        private native void setOSNameNative(long _nativeRef, String OSName);

        /**
         * Same pattern as setOSName. The version string is neither trimmed nor validated before it
         * goes to native code.
         */
        @Override
        public void setOSVersion(String OSVersion)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-792846070")) {
                change.ipc$dispatch("-792846070", new Object[]{this, OSVersion});
                return;
            }
            setOSVersionNative(this.nativeRef, OSVersion);
        }
        private native void setOSVersionNative(long _nativeRef, String OSVersion);

        /**
         * Forwards the device name string. The proxy stores nothing, so reading the value back
         * depends on native code.
         */
        @Override
        public void setDeviceName(String deviceName)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-279193217")) {
                change.ipc$dispatch("-279193217", new Object[]{this, deviceName});
                return;
            }
            setDeviceNameNative(this.nativeRef, deviceName);
        }
        private native void setDeviceNameNative(long _nativeRef, String deviceName);

        /**
         * The device model string goes straight to setDeviceTypeNative under this method's own
         * dispatch key.
         */
        @Override
        public void setDeviceType(String deviceType)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-2026383312")) {
                change.ipc$dispatch("-2026383312", new Object[]{this, deviceType});
                return;
            }
            setDeviceTypeNative(this.nativeRef, deviceType);
        }
        private native void setDeviceTypeNative(long _nativeRef, String deviceType);

        /**
         * Kept separate from setAppLocale. Each goes to its own native method, so the app and
         * device locales can differ.
         */
        @Override
        public void setDeviceLocale(String deviceLocale)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-621384112")) {
                change.ipc$dispatch("-621384112", new Object[]{this, deviceLocale});
                return;
            }
            setDeviceLocaleNative(this.nativeRef, deviceLocale);
        }
        private native void setDeviceLocaleNative(long _nativeRef, String deviceLocale);

        /**
         * Forwards the device identifier unchanged. Duplicate calls simply call setDeviceIdNative
         * again with the newer value.
         */
        @Override
        public void setDeviceId(String deviceId)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2061422511")) {
                change.ipc$dispatch("2061422511", new Object[]{this, deviceId});
                return;
            }
            setDeviceIdNative(this.nativeRef, deviceId);
        }
        private native void setDeviceIdNative(long _nativeRef, String deviceId);

        /**
         * The time zone is sent as a string, not a java.util.TimeZone, so no Java-side lookup or
         * normalisation takes place.
         */
        @Override
        public void setTimeZone(String timeZone)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "972034727")) {
                change.ipc$dispatch("972034727", new Object[]{this, timeZone});
                return;
            }
            setTimeZoneNative(this.nativeRef, timeZone);
        }
        private native void setTimeZoneNative(long _nativeRef, String timeZone);

        /**
         * Sends the long-link server address as plain text. Host and port parsing, if any, happens
         * beyond this call.
         */
        @Override
        public void setLonglinkServerAddress(String serverAddress)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1796053251")) {
                change.ipc$dispatch("1796053251", new Object[]{this, serverAddress});
                return;
            }
            setLonglinkServerAddressNative(this.nativeRef, serverAddress);
        }
        private native void setLonglinkServerAddressNative(long _nativeRef, String serverAddress);

        /**
         * Same handling as setLonglinkServerAddress, but it targets
         * setFileUploadServerAddressNative, so the two addresses are set independently.
         */
        @Override
        public void setFileUploadServerAddress(String serverAddress)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1832405590")) {
                change.ipc$dispatch("-1832405590", new Object[]{this, serverAddress});
                return;
            }
            setFileUploadServerAddressNative(this.nativeRef, serverAddress);
        }
        private native void setFileUploadServerAddressNative(long _nativeRef, String serverAddress);

        /**
         * When dispatched, the int is autoboxed to Integer inside the Object[]; otherwise it goes
         * to native code as a primitive. There is no range check, so 0 or a negative count such as
         * -5 reaches setFirstLoginConvSizeNative as is.
         */
        @Override
        public void setFirstLoginConvSize(int convSize)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "478666299")) {
                change.ipc$dispatch("478666299", new Object[]{this, convSize});
                return;
            }
            setFirstLoginConvSizeNative(this.nativeRef, convSize);
        }
        private native void setFirstLoginConvSizeNative(long _nativeRef, int convSize);

        /**
         * Passes the Java callback object itself to native code, which can later call into it. The
         * proxy keeps no Java field referring to it.
         */
        @Override
        public void setAuthTokenCallback(DPSAuthTokenCallback authTokenCallback)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-945874739")) {
                change.ipc$dispatch("-945874739", new Object[]{this, authTokenCallback});
                return;
            }
            setAuthTokenCallbackNative(this.nativeRef, authTokenCallback);
        }
        private native void setAuthTokenCallbackNative(long _nativeRef, DPSAuthTokenCallback authTokenCallback);

        /**
         * Hands the sampling-rate callback object to native code in the same way as
         * setAuthTokenCallback, with no null check.
         */
        @Override
        public void setSamplingRateCallback(DPSSettingSamplingRateCallback samplingRateCallback)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-382446637")) {
                change.ipc$dispatch("-382446637", new Object[]{this, samplingRateCallback});
                return;
            }
            setSamplingRateCallbackNative(this.nativeRef, samplingRateCallback);
        }
        private native void setSamplingRateCallbackNative(long _nativeRef, DPSSettingSamplingRateCallback samplingRateCallback);

        /**
         * Named add rather than set. Whether repeated calls accumulate or replace entries is up to
         * addSyncProtocolSettingNative, since the Java side only forwards the list.
         */
        @Override
        public void addSyncProtocolSetting(java.util.ArrayList<DPSSyncProtocolInfo> protocolInfo)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "38402708")) {
                change.ipc$dispatch("38402708", new Object[]{this, protocolInfo});
                return;
            }
            addSyncProtocolSettingNative(this.nativeRef, protocolInfo);
        }
        private native void addSyncProtocolSettingNative(long _nativeRef, java.util.ArrayList<DPSSyncProtocolInfo> protocolInfo);

        /**
         * On the dispatch path the boolean is autoboxed to Boolean; on the native path it stays a
         * primitive.
         */
        @Override
        public void setMultiConvSupport(boolean multiConvSupport)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1468218432")) {
                change.ipc$dispatch("-1468218432", new Object[]{this, multiConvSupport});
                return;
            }
            setMultiConvSupportNative(this.nativeRef, multiConvSupport);
        }
        private native void setMultiConvSupportNative(long _nativeRef, boolean multiConvSupport);

        /**
         * Passes the DPSConnectionType constant as an object, and a null constant is not rejected
         * in Java.
         */
        @Override
        public void setLongLinkConnectionType(DPSConnectionType connectionType)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "627216459")) {
                change.ipc$dispatch("627216459", new Object[]{this, connectionType});
                return;
            }
            setLongLinkConnectionTypeNative(this.nativeRef, connectionType);
        }
        private native void setLongLinkConnectionTypeNative(long _nativeRef, DPSConnectionType connectionType);

        /**
         * Takes the same enum type as setLongLinkConnectionType but routes it to a separate native
         * setter, so file upload can use a different connection type.
         */
        @Override
        public void setFileUploadConnectionType(DPSConnectionType connectionType)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-936787886")) {
                change.ipc$dispatch("-936787886", new Object[]{this, connectionType});
                return;
            }
            setFileUploadConnectionTypeNative(this.nativeRef, connectionType);
        }
        private native void setFileUploadConnectionTypeNative(long _nativeRef, DPSConnectionType connectionType);

        /**
         * The user-agent text is forwarded verbatim to setCustomUserAgentNative, and no default is
         * substituted for null or empty input.
         */
        @Override
        public void setCustomUserAgent(String userAgent)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1334003157")) {
                change.ipc$dispatch("1334003157", new Object[]{this, userAgent});
                return;
            }
            setCustomUserAgentNative(this.nativeRef, userAgent);
        }
        private native void setCustomUserAgentNative(long _nativeRef, String userAgent);

        /**
         * Forwards the flag under the parameter name enalbleIpv6 exactly as declared in the
         * abstract method.
         */
        @Override
        public void setEnableIpv6(boolean enalbleIpv6)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "136371720")) {
                change.ipc$dispatch("136371720", new Object[]{this, enalbleIpv6});
                return;
            }
            setEnableIpv6Native(this.nativeRef, enalbleIpv6);
        }
        private native void setEnableIpv6Native(long _nativeRef, boolean enalbleIpv6);

        /**
         * Forwards the flag unchanged to setDisableSslVerifyNative, and no Java-side state records
         * the choice.
         */
        @Override
        public void setDisableSslVerify(boolean disableSslVerify)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "2138115803")) {
                change.ipc$dispatch("2138115803", new Object[]{this, disableSslVerify});
                return;
            }
            setDisableSslVerifyNative(this.nativeRef, disableSslVerify);
        }
        private native void setDisableSslVerifyNative(long _nativeRef, boolean disableSslVerify);

        /**
         * Passes the DPSEnvType constant straight through, and any value of the enum is accepted.
         */
        @Override
        public void setEnvType(DPSEnvType envType)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1008486507")) {
                change.ipc$dispatch("1008486507", new Object[]{this, envType});
                return;
            }
            setEnvTypeNative(this.nativeRef, envType);
        }
        private native void setEnvTypeNative(long _nativeRef, DPSEnvType envType);

        /**
         * The host name used during certificate checks is forwarded as a string, and nothing here
         * compares it with the configured server addresses.
         */
        @Override
        public void setTlsVerifyHost(String tlsVerifyHost)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "832092130")) {
                change.ipc$dispatch("832092130", new Object[]{this, tlsVerifyHost});
                return;
            }
            setTlsVerifyHostNative(this.nativeRef, tlsVerifyHost);
        }
        private native void setTlsVerifyHostNative(long _nativeRef, String tlsVerifyHost);

        /**
         * Boolean forwarded to setEnableMultiConnectionNative, following the same boxing rule as
         * the other flag setters.
         */
        @Override
        public void setEnableMultiConnection(boolean enableMultiConnection)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "654655636")) {
                change.ipc$dispatch("654655636", new Object[]{this, enableMultiConnection});
                return;
            }
            setEnableMultiConnectionNative(this.nativeRef, enableMultiConnection);
        }
        private native void setEnableMultiConnectionNative(long _nativeRef, boolean enableMultiConnection);

        /**
         * Forwards the optimisation flag, and the proxy neither caches it nor prevents repeated
         * calls.
         */
        @Override
        public void setEnableNetworkOptimize(boolean enableNetworkOptimize)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-290239288")) {
                change.ipc$dispatch("-290239288", new Object[]{this, enableNetworkOptimize});
                return;
            }
            setEnableNetworkOptimizeNative(this.nativeRef, enableNetworkOptimize);
        }
        private native void setEnableNetworkOptimizeNative(long _nativeRef, boolean enableNetworkOptimize);

        /**
         * Gives native code a Java callback object for issuing HTTP requests, passed by reference
         * as with the other callback setters.
         */
        @Override
        public void setHttpRequest(DPSHttpRequestCallback httpRequestCallback)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-1832363994")) {
                change.ipc$dispatch("-1832363994", new Object[]{this, httpRequestCallback});
                return;
            }
            setHttpRequestNative(this.nativeRef, httpRequestCallback);
        }
        private native void setHttpRequestNative(long _nativeRef, DPSHttpRequestCallback httpRequestCallback);

        /**
         * Hands the ArrayList of DPSRequestUriHost to native code by reference, so an empty list
         * is passed as-is rather than treated as a missing value.
         */
        @Override
        public void setRequestHostList(java.util.ArrayList<DPSRequestUriHost> uriHosts)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "1930724939")) {
                change.ipc$dispatch("1930724939", new Object[]{this, uriHosts});
                return;
            }
            setRequestHostListNative(this.nativeRef, uriHosts);
        }
        private native void setRequestHostListNative(long _nativeRef, java.util.ArrayList<DPSRequestUriHost> uriHosts);

        /**
         * Implemented last although it is declared earlier in the abstract class. Java matches
         * overrides by signature, so member order has no effect on behaviour.
         */
        @Override
        public void setAutoDisconnectBackground(boolean autoDisconnect)
        {
            IpChange change = $ipChange;
            if (AndroidInstantRuntime.support(change, "-563064457")) {
                change.ipc$dispatch("-563064457", new Object[]{this, autoDisconnect});
                return;
            }
            setAutoDisconnectBackgroundNative(this.nativeRef, autoDisconnect);
        }
        private native void setAutoDisconnectBackgroundNative(long _nativeRef, boolean autoDisconnect);
    }
}
