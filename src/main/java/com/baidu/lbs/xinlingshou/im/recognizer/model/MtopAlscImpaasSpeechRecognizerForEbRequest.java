/*
 * Holds the parameters of one speech-recognizer call as a data object marked with the mtop
 * IMTOPDataObject interface. Every field is private and has a public getter and setter. Each
 * accessor first asks AndroidInstantRuntime whether the shared static $ipChange claims its method
 * key. If it does, the accessor delegates to ipc$dispatch, passing this and any argument, and
 * returns there. SpeechRecognizerLoader.load builds a fresh instance on each call, fills it
 * through the setters and hands it to MtopService.sendRequest, so instances are not reused between
 * requests on that path.
 */
package com.baidu.lbs.xinlingshou.im.recognizer.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAlscImpaasSpeechRecognizerForEbRequest implements IMTOPDataObject {
    /**
     * Static and transient, so one slot serves every instance and Java serialization skips it.
     * Each accessor copies it into a local before testing, so the support check and the dispatch
     * always use the same value even if the field is swapped during the call.
     */
    private static transient IpChange $ipChange;
    /**
     * Starts as the fixed API name. setAPI_NAME can replace it per instance, and load leaves it at
     * this default.
     */
    private String API_NAME = "mtop.alsc.impaas.speechRecognizerForEb";
    private String VERSION = "1.0";
    private boolean NEED_ECODE = false;
    /**
     * VERSION and NEED_ECODE start at the same values load writes explicitly. NEED_SESSION starts
     * true, and load sets it to false, so a caller that builds this object without setNEED_SESSION
     * sends the opposite session flag.
     */
    private boolean NEED_SESSION = true;
    /**
     * Every payload field starts null. load fills appVersion, sourceApp, appName, format, msgId,
     * mediaId, deviceId, userTypeCode and industryType from RequestRecognizerBody, and sysType,
     * imSdkVersion, domain and startTime from fixed values or the clock.
     */
    private String appVersion = null;
    private String sysType = null;
    private String sourceApp = null;
    private String appName = null;
    /**
     * load never sets sourceTraceId, sampleRate, x or y, so on that path they keep their null
     * defaults when the request is sent.
     */
    private String sourceTraceId = null;
    private String format = null;
    private String msgId = null;
    private String mediaId = null;
    private String deviceId = null;
    private String sampleRate = null;
    private String userTypeCode = null;
    private String imSdkVersion = null;
    private String industryType = null;
    private String domain = null;
    private String x = null;
    private String y = null;
    /**
     * Kept as a String rather than a long. load stores the current time in milliseconds as decimal
     * digits here.
     */
    private String startTime = null;

    /**
     * When the runtime claims the key, the dispatched Object is cast to String. A result of
     * another type would throw ClassCastException inside this getter rather than at the caller.
     */
    public String getAPI_NAME() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-940345711")) {
            return (String) change.ipc$dispatch("-940345711", new Object[]{this});
        }
        return this.API_NAME;
    }

    /**
     * The dispatch branch returns before the assignment. When the runtime claims this key, the
     * field keeps its previous value unless the dispatched code writes it.
     */
    public void setAPI_NAME(String API_NAME) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1031726189")) {
            change.ipc$dispatch("1031726189", new Object[]{this, API_NAME});
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2047488173")) {
            return (String) change.ipc$dispatch("2047488173", new Object[]{this});
        }
        return this.VERSION;
    }

    public void setVERSION(String VERSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1726337641")) {
            change.ipc$dispatch("1726337641", new Object[]{this, VERSION});
            return;
        }
        this.VERSION = VERSION;
    }

    /**
     * The dispatched Object is cast to Boolean and auto-unboxed to the primitive return type, so
     * this getter returns normally only when the dispatch yields a Boolean.
     */
    public boolean isNEED_ECODE() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "208190438")) {
            return (Boolean) change.ipc$dispatch("208190438", new Object[]{this});
        }
        return this.NEED_ECODE;
    }

    /**
     * The primitive argument is autoboxed to a Boolean when it is placed in the Object array given
     * to ipc$dispatch.
     */
    public void setNEED_ECODE(boolean NEED_ECODE) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1610267114")) {
            change.ipc$dispatch("1610267114", new Object[]{this, NEED_ECODE});
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-608065822")) {
            return (Boolean) change.ipc$dispatch("-608065822", new Object[]{this});
        }
        return this.NEED_SESSION;
    }

    public void setNEED_SESSION(boolean NEED_SESSION) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-704094098")) {
            change.ipc$dispatch("-704094098", new Object[]{this, NEED_SESSION});
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    /**
     * Returns whatever requestBody.appVersion held when load ran, including null, because the
     * setter stores its argument without any check.
     */
    public String getAppVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "857199992")) {
            return (String) change.ipc$dispatch("857199992", new Object[]{this});
        }
        return this.appVersion;
    }

    public void setAppVersion(String appVersion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1306487450")) {
            change.ipc$dispatch("-1306487450", new Object[]{this, appVersion});
            return;
        }
        this.appVersion = appVersion;
    }

    /**
     * After load runs, this reads "ANDROID", the only value the loader writes here.
     */
    public String getSysType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1765853700")) {
            return (String) change.ipc$dispatch("-1765853700", new Object[]{this});
        }
        return this.sysType;
    }

    public void setSysType(String sysType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-523143430")) {
            change.ipc$dispatch("-523143430", new Object[]{this, sysType});
            return;
        }
        this.sysType = sysType;
    }

    public String getSourceApp() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1687010725")) {
            return (String) change.ipc$dispatch("-1687010725", new Object[]{this});
        }
        return this.sourceApp;
    }

    public void setSourceApp(String sourceApp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1572037499")) {
            change.ipc$dispatch("1572037499", new Object[]{this, sourceApp});
            return;
        }
        this.sourceApp = sourceApp;
    }

    public String getAppName() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2120856031")) {
            return (String) change.ipc$dispatch("-2120856031", new Object[]{this});
        }
        return this.appName;
    }

    public void setAppName(String appName) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1356686197")) {
            change.ipc$dispatch("1356686197", new Object[]{this, appName});
            return;
        }
        this.appName = appName;
    }

    public String getSourceTraceId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1178054778")) {
            return (String) change.ipc$dispatch("1178054778", new Object[]{this});
        }
        return this.sourceTraceId;
    }

    public void setSourceTraceId(String sourceTraceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "291296060")) {
            change.ipc$dispatch("291296060", new Object[]{this, sourceTraceId});
            return;
        }
        this.sourceTraceId = sourceTraceId;
    }

    public String getFormat() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1863062776")) {
            return (String) change.ipc$dispatch("1863062776", new Object[]{this});
        }
        return this.format;
    }

    public void setFormat(String format) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "525279206")) {
            change.ipc$dispatch("525279206", new Object[]{this, format});
            return;
        }
        this.format = format;
    }

    /**
     * msgId and mediaId come straight from requestBody. Since voiceUrl is never copied into this
     * object, these two fields are what the request carries to identify the voice message.
     */
    public String getMsgId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1901901009")) {
            return (String) change.ipc$dispatch("1901901009", new Object[]{this});
        }
        return this.msgId;
    }

    public void setMsgId(String msgId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1320756677")) {
            change.ipc$dispatch("1320756677", new Object[]{this, msgId});
            return;
        }
        this.msgId = msgId;
    }

    public String getMediaId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2020882828")) {
            return (String) change.ipc$dispatch("-2020882828", new Object[]{this});
        }
        return this.mediaId;
    }

    public void setMediaId(String mediaId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "160888194")) {
            change.ipc$dispatch("160888194", new Object[]{this, mediaId});
            return;
        }
        this.mediaId = mediaId;
    }

    public String getDeviceId() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1387045010")) {
            return (String) change.ipc$dispatch("1387045010", new Object[]{this});
        }
        return this.deviceId;
    }

    public void setDeviceId(String deviceId) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "166394508")) {
            change.ipc$dispatch("166394508", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }

    /**
     * Stored as text like the other payload fields. Neither accessor converts or range-checks the
     * value.
     */
    public String getSampleRate() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1957737429")) {
            return (String) change.ipc$dispatch("-1957737429", new Object[]{this});
        }
        return this.sampleRate;
    }

    public void setSampleRate(String sampleRate) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1624765715")) {
            change.ipc$dispatch("1624765715", new Object[]{this, sampleRate});
            return;
        }
        this.sampleRate = sampleRate;
    }

    public String getUserTypeCode() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-548263373")) {
            return (String) change.ipc$dispatch("-548263373", new Object[]{this});
        }
        return this.userTypeCode;
    }

    public void setUserTypeCode(String userTypeCode) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "581585675")) {
            change.ipc$dispatch("581585675", new Object[]{this, userTypeCode});
            return;
        }
        this.userTypeCode = userTypeCode;
    }

    /**
     * load fixes this to "2.0" whatever RequestRecognizerBody contains, so it does not follow the
     * caller's appVersion.
     */
    public String getImSdkVersion() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-601327485")) {
            return (String) change.ipc$dispatch("-601327485", new Object[]{this});
        }
        return this.imSdkVersion;
    }

    public void setImSdkVersion(String imSdkVersion) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1063401797")) {
            change.ipc$dispatch("-1063401797", new Object[]{this, imSdkVersion});
            return;
        }
        this.imSdkVersion = imSdkVersion;
    }

    public String getIndustryType() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-498550727")) {
            return (String) change.ipc$dispatch("-498550727", new Object[]{this});
        }
        return this.industryType;
    }

    public void setIndustryType(String industryType) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "2122677701")) {
            change.ipc$dispatch("2122677701", new Object[]{this, industryType});
            return;
        }
        this.industryType = industryType;
    }

    public String getDomain() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-308901563")) {
            return (String) change.ipc$dispatch("-308901563", new Object[]{this});
        }
        return this.domain;
    }

    public void setDomain(String domain) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1913861433")) {
            change.ipc$dispatch("1913861433", new Object[]{this, domain});
            return;
        }
        this.domain = domain;
    }

    /**
     * x and y are independent String slots. Setting one leaves the other untouched, and no
     * accessor checks how they relate.
     */
    public String getX() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "576774093")) {
            return (String) change.ipc$dispatch("576774093", new Object[]{this});
        }
        return this.x;
    }

    public void setX(String x) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "12533833")) {
            change.ipc$dispatch("12533833", new Object[]{this, x});
            return;
        }
        this.x = x;
    }

    public String getY() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "788125006")) {
            return (String) change.ipc$dispatch("788125006", new Object[]{this});
        }
        return this.y;
    }

    public void setY(String y) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-2025522456")) {
            change.ipc$dispatch("-2025522456", new Object[]{this, y});
            return;
        }
        this.y = y;
    }

    /**
     * Returns the stored text unchanged. Turning it back into a number or a time is left to
     * whoever reads it.
     */
    public String getStartTime() {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1508437540")) {
            return (String) change.ipc$dispatch("1508437540", new Object[]{this});
        }
        return this.startTime;
    }

    /**
     * Accepts any string, including null or non-numeric text. Only load's own call puts a
     * millisecond count here.
     */
    public void setStartTime(String startTime) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "1846685906")) {
            change.ipc$dispatch("1846685906", new Object[]{this, startTime});
            return;
        }
        this.startTime = startTime;
    }
}
