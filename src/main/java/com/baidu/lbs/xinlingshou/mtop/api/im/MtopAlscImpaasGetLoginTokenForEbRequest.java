/*
 * Collects client and device details for one mtop call whose API name and version are preset.
 * These are strings such as app version, system type, source app, device id, SDK version, domain
 * and extra data, plus two doubles, x and y. Every getter and setter follows one pattern. It asks
 * the shared static IpChange hook whether it supports the method's own key. If so, the call goes
 * to ipc$dispatch; otherwise the field is read or written directly. Fields are independent, so
 * setters may run in any order, and any field left unset stays null or 0.0.
 */
package com.baidu.lbs.xinlingshou.mtop.api.im;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import mtopsdk.mtop.domain.IMTOPDataObject;

public class MtopAlscImpaasGetLoginTokenForEbRequest implements IMTOPDataObject {
    /**
     * Hook shared by every instance of this class; nothing in this class assigns it.
     */
    private static transient IpChange $ipChange;

    private String API_NAME = "mtop.alsc.impaas.getLoginTokenForEb";

    private String VERSION = "1.0";

    private boolean NEED_ECODE = false;

    private boolean NEED_SESSION = false;
    /**
     * Every string field starts as null. Each setter stores its argument unchanged, so null or
     * empty strings pass through without any check.
     */
    private String appVersion = null;

    private String sysType = null;

    private String sourceApp = null;

    private String appName = null;

    private String sourceTraceId = null;

    private String deviceId = null;

    private String userTypeCode = null;

    private String imSdkVersion = null;

    private String industryType = null;

    private String extData = null;

    private String domain = null;

    /**
     * x and y start at 0.0. A caller cannot tell an unset value from an explicitly set 0.0.
     */
    private double x = 0;

    private double y = 0;

    private String startTime = null;

    public String getAPI_NAME() {
        final IpChange ipChange = $ipChange;
        // When support returns true, the dispatched result is cast to String and replaces the
        // field value in the return.
        return AndroidInstantRuntime.support(ipChange, "-1325864932") ? (String) ipChange.ipc$dispatch("-1325864932", new Object[]{ this }) : this.API_NAME;
    }

    public void setAPI_NAME(final String API_NAME) {
        final IpChange ipChange = $ipChange;
        // A supporting hook receives {this, API_NAME}, and the early return skips the assignment.
        if (AndroidInstantRuntime.support(ipChange, "1965532226")) {
            ipChange.ipc$dispatch("1965532226", new Object[]{ this, API_NAME });
            return;
        }
        this.API_NAME = API_NAME;
    }

    public String getVERSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1290083902") ? (String) ipChange.ipc$dispatch("-1290083902", new Object[]{ this }) : this.VERSION;
    }

    public void setVERSION(final String VERSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1340818420")) {
            ipChange.ipc$dispatch("1340818420", new Object[]{ this, VERSION });
            return;
        }
        this.VERSION = VERSION;
    }

    public boolean isNEED_ECODE() {
        final IpChange ipChange = $ipChange;
        // The hook's result is unboxed from Boolean, so a null result throws NullPointerException
        // instead of falling back to the field.
        return AndroidInstantRuntime.support(ipChange, "-1344232591") ? ((Boolean) ipChange.ipc$dispatch("-1344232591", new Object[]{ this })).booleanValue() : this.NEED_ECODE;
    }

    public void setNEED_ECODE(final boolean NEED_ECODE) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "85387957")) {
            // The boolean argument is boxed because ipc$dispatch takes an Object[].
            ipChange.ipc$dispatch("85387957", new Object[]{ this, new Boolean(NEED_ECODE) });
            return;
        }
        this.NEED_ECODE = NEED_ECODE;
    }

    public boolean isNEED_SESSION() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-2132944979") ? ((Boolean) ipChange.ipc$dispatch("-2132944979", new Object[]{ this })).booleanValue() : this.NEED_SESSION;
    }

    public void setNEED_SESSION(final boolean NEED_SESSION) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1529116039")) {
            ipChange.ipc$dispatch("-1529116039", new Object[]{ this, new Boolean(NEED_SESSION) });
            return;
        }
        this.NEED_SESSION = NEED_SESSION;
    }

    public String getAppVersion() {
        final IpChange ipChange = $ipChange;
        // Support is checked separately for each key. Whether one accessor is redirected says
        // nothing about any other.
        return AndroidInstantRuntime.support(ipChange, "-259583933") ? (String) ipChange.ipc$dispatch("-259583933", new Object[]{ this }) : this.appVersion;
    }

    public void setAppVersion(final String appVersion) {
        final IpChange ipChange = $ipChange;
        // Without hook support, the value is assigned as given, so a later call overwrites it and
        // the last call wins.
        if (AndroidInstantRuntime.support(ipChange, "-1567050757")) {
            ipChange.ipc$dispatch("-1567050757", new Object[]{ this, appVersion });
            return;
        }
        this.appVersion = appVersion;
    }

    public String getSysType() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-808458479") ? (String) ipChange.ipc$dispatch("-808458479", new Object[]{ this }) : this.sysType;
    }

    public void setSysType(final String sysType) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-908662651")) {
            ipChange.ipc$dispatch("-908662651", new Object[]{ this, sysType });
            return;
        }
        this.sysType = sysType;
    }

    public String getSourceApp() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-753204688") ? (String) ipChange.ipc$dispatch("-753204688", new Object[]{ this }) : this.sourceApp;
    }

    public void setSourceApp(final String sourceApp) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "455253574")) {
            ipChange.ipc$dispatch("455253574", new Object[]{ this, sourceApp });
            return;
        }
        this.sourceApp = sourceApp;
    }

    public String getAppName() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1163460810") ? (String) ipChange.ipc$dispatch("-1163460810", new Object[]{ this }) : this.appName;
    }

    public void setAppName(final String appName) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "971166976")) {
            ipChange.ipc$dispatch("971166976", new Object[]{ this, appName });
            return;
        }
        this.appName = appName;
    }

    public String getSourceTraceId() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-115180081") ? (String) ipChange.ipc$dispatch("-115180081", new Object[]{ this }) : this.sourceTraceId;
    }

    public void setSourceTraceId(final String sourceTraceId) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1144278905")) {
            // As with every setter here, a supporting hook leaves sourceTraceId untouched, and it
            // stays null on a fresh object.
            ipChange.ipc$dispatch("-1144278905", new Object[]{ this, sourceTraceId });
            return;
        }
        this.sourceTraceId = sourceTraceId;
    }

    public String getDeviceId() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1001525789") ? (String) ipChange.ipc$dispatch("1001525789", new Object[]{ this }) : this.deviceId;
    }

    public void setDeviceId(final String deviceId) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1100200545")) {
            ipChange.ipc$dispatch("1100200545", new Object[]{ this, deviceId });
            return;
        }
        this.deviceId = deviceId;
    }

    public String getUserTypeCode() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-35791298") ? (String) ipChange.ipc$dispatch("-35791298", new Object[]{ this }) : this.userTypeCode;
    }

    public void setUserTypeCode(final String userTypeCode) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-711649184")) {
            // No format or allowed-value check is made, so any string, including null, is stored.
            ipChange.ipc$dispatch("-711649184", new Object[]{ this, userTypeCode });
            return;
        }
        this.userTypeCode = userTypeCode;
    }

    public String getImSdkVersion() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-88855410") ? (String) ipChange.ipc$dispatch("-88855410", new Object[]{ this }) : this.imSdkVersion;
    }

    public void setImSdkVersion(final String imSdkVersion) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1938330640")) {
            ipChange.ipc$dispatch("1938330640", new Object[]{ this, imSdkVersion });
            return;
        }
        this.imSdkVersion = imSdkVersion;
    }

    public String getIndustryType() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "13921348") ? (String) ipChange.ipc$dispatch("13921348", new Object[]{ this }) : this.industryType;
    }

    public void setIndustryType(final String industryType) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "829442842")) {
            ipChange.ipc$dispatch("829442842", new Object[]{ this, industryType });
            return;
        }
        this.industryType = industryType;
    }

    public String getExtData() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1655422677") ? (String) ipChange.ipc$dispatch("1655422677", new Object[]{ this }) : this.extData;
    }

    public void setExtData(final String extData) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1837758143")) {
            // extData is kept as a single string. This class does not parse or merge it.
            ipChange.ipc$dispatch("-1837758143", new Object[]{ this, extData });
            return;
        }
        this.extData = extData;
    }

    public String getDomain() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "2077286800") ? (String) ipChange.ipc$dispatch("2077286800", new Object[]{ this }) : this.domain;
    }

    public void setDomain(final String domain) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1423710642")) {
            ipChange.ipc$dispatch("-1423710642", new Object[]{ this, domain });
            return;
        }
        this.domain = domain;
    }

    public double getX() {
        final IpChange ipChange = $ipChange;
        // The hook's result is cast to Double and unboxed, so a null result throws
        // NullPointerException rather than returning x.
        return AndroidInstantRuntime.support(ipChange, "-1413160020") ? ((Double) ipChange.ipc$dispatch("-1413160020", new Object[]{ this })).doubleValue() : this.x;
    }

    public void setX(final double x) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1419374924")) {
            // The primitive is boxed to fit the Object[]. Example: setX(1.5) with a supporting
            // hook sends {this, 1.5}, and x stays 0.0 on a fresh object.
            ipChange.ipc$dispatch("-1419374924", new Object[]{ this, new Double(x) });
            return;
        }
        this.x = x;
    }

    public double getY() {
        final IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1413130229") ? ((Double) ipChange.ipc$dispatch("-1413130229", new Object[]{ this })).doubleValue() : this.y;
    }

    public void setY(final double y) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1418451403")) {
            // This mirrors setX but passes its own key, so the hook may support one of the two
            // setters without the other.
            ipChange.ipc$dispatch("-1418451403", new Object[]{ this, new Double(y) });
            return;
        }
        this.y = y;
    }

    public String getStartTime() {
        final IpChange ipChange = $ipChange;
        // startTime is held as a string, and no parsing or validation happens in this class.
        return AndroidInstantRuntime.support(ipChange, "-1852723719") ? (String) ipChange.ipc$dispatch("-1852723719", new Object[]{ this }) : this.startTime;
    }

    public void setStartTime(final String startTime) {
        final IpChange ipChange = $ipChange;
        // This is the last setter and follows the same rule: if the hook supports its key, the
        // early return leaves startTime unchanged.
        if (AndroidInstantRuntime.support(ipChange, "729901981")) {
            ipChange.ipc$dispatch("729901981", new Object[]{ this, startTime });
            return;
        }
        this.startTime = startTime;
    }
}
