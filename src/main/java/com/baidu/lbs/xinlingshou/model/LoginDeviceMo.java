/*
 * Describes one login device: identifiers, timestamps as strings, a network address, a raw
 * user-agent string, a nested structured user-agent bean, and flags for whether it is the current
 * device and whether it is valid. Every getter and setter, in this class and in the nested bean,
 * first asks AndroidInstantRuntime whether that class's static $ipChange hook supports its key. If
 * it does, the method returns or applies the hook's ipc$dispatch result and skips the field.
 * Otherwise getters read the field directly, and most of them turn a null string into an empty
 * one.
 */
package com.baidu.lbs.xinlingshou.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

/**
 * 登录设备model
 */
public class LoginDeviceMo implements Serializable {
    /**
     * Static and transient: one hook is shared by every instance and excluded from serialized
     * state, and it is separate from the nested bean's own hook.
     */
    private static transient IpChange $ipChange;

    /**
     * Unlike the other string fields, this one is returned by getDeviceId exactly as stored, so it
     * can be null.
     */
    private String deviceId;
    /**
     * Timestamps are kept as plain strings, and this class does no parsing or ordering of them.
     */
    private String createdTime;
    private String deviceType;
    private String id;
    private String invalidation;
    private String ipAddress;
    private String lastActedTime;
    /**
     * This nested structure has no empty fallback in its getter, so it may be returned as null.
     */
    private MobileUserAgentInfoBean mobileUserAgentInfo;
    private String userAgent;
    /**
     * Both booleans stay false until their setters run.
     */
    private boolean curDevice;   // 是否本台设备
    private boolean valid;

    public String getDeviceId() {
        IpChange ipChange = $ipChange;
        // Each accessor passes its own distinct string key, together with this and any arguments,
        // to the hook.
        if (AndroidInstantRuntime.support(ipChange, "-757827466")) {
            return (String) ipChange.ipc$dispatch("-757827466", new Object[]{this});
        }
        // Returned raw, so a missing id comes back as null rather than an empty string, and
        // callers comparing it must handle null.
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1900142808")) {
            ipChange.ipc$dispatch("-1900142808", new Object[]{this, deviceId});
            return;
        }
        this.deviceId = deviceId;
    }

    public String getCreatedTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2057459258")) {
            return (String) ipChange.ipc$dispatch("-2057459258", new Object[]{this});
        }
        // Only the returned value becomes empty; the field itself stays null, so serializing this
        // object still writes null.
        return this.createdTime == null ? "" : this.createdTime;
    }

    public void setCreatedTime(String createdTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1656678800")) {
            ipChange.ipc$dispatch("-1656678800", new Object[]{this, createdTime});
            return;
        }
        // Stores the reference as given, including null, which the getter then reports as an empty
        // string.
        this.createdTime = createdTime;
    }

    public String getDeviceType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-468537067")) {
            return (String) ipChange.ipc$dispatch("-468537067", new Object[]{this});
        }
        return this.deviceType == null ? "" : this.deviceType;
    }

    public void setDeviceType(String deviceType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "545336681")) {
            ipChange.ipc$dispatch("545336681", new Object[]{this, deviceType});
            return;
        }
        this.deviceType = deviceType;
    }

    public String getId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-223244800")) {
            return (String) ipChange.ipc$dispatch("-223244800", new Object[]{this});
        }
        // An unset id reads as an empty string, so an empty result cannot tell a missing id from
        // an empty one.
        return this.id == null ? "" : this.id;
    }

    public void setId(String id) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "510697950")) {
            ipChange.ipc$dispatch("510697950", new Object[]{this, id});
            return;
        }
        this.id = id;
    }

    public String getInvalidation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-394873789")) {
            return (String) ipChange.ipc$dispatch("-394873789", new Object[]{this});
        }
        // This string is stored apart from the valid boolean; the two have separate setters, and
        // nothing here derives one from the other.
        return this.invalidation == null ? "" : this.invalidation;
    }

    public void setInvalidation(String invalidation) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1041695483")) {
            ipChange.ipc$dispatch("1041695483", new Object[]{this, invalidation});
            return;
        }
        this.invalidation = invalidation;
    }

    public String getIpAddress() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "775404094")) {
            return (String) ipChange.ipc$dispatch("775404094", new Object[]{this});
        }
        return this.ipAddress == null ? "" : this.ipAddress;
    }

    public void setIpAddress(String ipAddress) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "597485560")) {
            ipChange.ipc$dispatch("597485560", new Object[]{this, ipAddress});
            return;
        }
        this.ipAddress = ipAddress;
    }

    public String getLastActedTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1108417511")) {
            return (String) ipChange.ipc$dispatch("-1108417511", new Object[]{this});
        }
        // Follows the same null-to-empty rule, so when sorting by this string with plain
        // comparison, unset entries come before every non-empty one.
        return this.lastActedTime == null ? "" : this.lastActedTime;
    }

    public void setLastActedTime(String lastActedTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1869868163")) {
            ipChange.ipc$dispatch("-1869868163", new Object[]{this, lastActedTime});
            return;
        }
        this.lastActedTime = lastActedTime;
    }

    public MobileUserAgentInfoBean getMobileUserAgentInfo() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "197145442")) {
            return (MobileUserAgentInfoBean) ipChange.ipc$dispatch("197145442", new Object[]{this});
        }
        // May be null when no nested bean was set, so callers must check before reading its
        // fields.
        return this.mobileUserAgentInfo;
    }

    public void setMobileUserAgentInfo(MobileUserAgentInfoBean mobileUserAgentInfo) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1132301236")) {
            ipChange.ipc$dispatch("1132301236", new Object[]{this, mobileUserAgentInfo});
            return;
        }
        // Stores the reference, not a copy, so later changes made to the bean also show through
        // this device.
        this.mobileUserAgentInfo = mobileUserAgentInfo;
    }

    public String getUserAgent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1627188501")) {
            return (String) ipChange.ipc$dispatch("-1627188501", new Object[]{this});
        }
        // This raw string is independent of mobileUserAgentInfo, and setting one does not update
        // the other.
        return this.userAgent == null ? "" : this.userAgent;
    }

    public void setUserAgent(String userAgent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-868440853")) {
            ipChange.ipc$dispatch("-868440853", new Object[]{this, userAgent});
            return;
        }
        this.userAgent = userAgent;
    }

    public boolean isCurDevice() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1201981399")) {
            return ((Boolean) ipChange.ipc$dispatch("-1201981399", new Object[]{this})).booleanValue();
        }
        // Reads the flag as stored; only setCurDevice changes it.
        return this.curDevice;
    }

    public void setCurDevice(boolean curDevice) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1611841969")) {
            // The primitive argument is boxed with Boolean.valueOf because ipc$dispatch takes an
            // Object array.
            ipChange.ipc$dispatch("-1611841969", new Object[]{this, Boolean.valueOf(curDevice)});
            return;
        }
        this.curDevice = curDevice;
    }

    public boolean isValid() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1978861021")) {
            return ((Boolean) ipChange.ipc$dispatch("-1978861021", new Object[]{this})).booleanValue();
        }
        return this.valid;
    }

    public void setValid(boolean valid) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-659866731")) {
            ipChange.ipc$dispatch("-659866731", new Object[]{this, Boolean.valueOf(valid)});
            return;
        }
        this.valid = valid;
    }

    /**
     * Static nested and serializable, so it can be built without a LoginDeviceMo and is serialized
     * as part of one. It has its own static $ipChange hook, and every getter in it returns an
     * empty string for null.
     */
    public static class MobileUserAgentInfoBean implements Serializable {
        private static transient IpChange $ipChange;
        private String appVersion;
        private String channel;
        /**
         * Separate from the outer deviceId and not kept in step with it here; this getter, unlike
         * the outer one, replaces null with an empty string.
         */
        private String deviceId;
        private String deviceName;
        /**
         * Duplicates the outer deviceType field, and each copy is read and written only through
         * its own accessors.
         */
        private String deviceType;
        private String osVersion;

        public String getDeviceId() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-554662044")) {
                return (String) ipChange.ipc$dispatch("-554662044", new Object[]{this});
            }
            // For a bean with only deviceName set, this returns an empty string while
            // getDeviceName returns the name.
            return this.deviceId == null ? "" : this.deviceId;
        }

        public void setDeviceId(String deviceId) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "103017978")) {
                ipChange.ipc$dispatch("103017978", new Object[]{this, deviceId});
                return;
            }
            this.deviceId = deviceId;
        }

        public String getChannel() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-429141946")) {
                return (String) ipChange.ipc$dispatch("-429141946", new Object[]{this});
            }
            return this.channel == null ? "" : this.channel;
        }

        public void setChannel(String channel) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2034752016")) {
                ipChange.ipc$dispatch("-2034752016", new Object[]{this, channel});
                return;
            }
            this.channel = channel;
        }

        public String getDeviceType() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1499905155")) {
                return (String) ipChange.ipc$dispatch("1499905155", new Object[]{this});
            }
            return this.deviceType == null ? "" : this.deviceType;
        }

        public void setDeviceType(String deviceType) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1437503419")) {
                ipChange.ipc$dispatch("1437503419", new Object[]{this, deviceType});
                return;
            }
            this.deviceType = deviceType;
        }

        public String getAppVersion() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1107472438")) {
                return (String) ipChange.ipc$dispatch("-1107472438", new Object[]{this});
            }
            // An unset version reads as an empty string, so comparing versions needs an emptiness
            // check first.
            return this.appVersion == null ? "" : this.appVersion;
        }

        public void setAppVersion(String appVersion) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-2081790636")) {
                ipChange.ipc$dispatch("-2081790636", new Object[]{this, appVersion});
                return;
            }
            this.appVersion = appVersion;
        }

        public String getDeviceName() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-383396524")) {
                return (String) ipChange.ipc$dispatch("-383396524", new Object[]{this});
            }
            return this.deviceName == null ? "" : this.deviceName;
        }

        public void setDeviceName(String deviceName) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1110273782")) {
                ipChange.ipc$dispatch("-1110273782", new Object[]{this, deviceName});
                return;
            }
            this.deviceName = deviceName;
        }

        public String getOsVersion() {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "734535959")) {
                return (String) ipChange.ipc$dispatch("734535959", new Object[]{this});
            }
            // Uses the same empty fallback; the version is a free-form string and is not parsed
            // here.
            return this.osVersion == null ? "" : this.osVersion;
        }

        public void setOsVersion(String osVersion) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-669426625")) {
                ipChange.ipc$dispatch("-669426625", new Object[]{this, osVersion});
                return;
            }
            // Stores the value as given; null is accepted and later reported as empty by the
            // getter.
            this.osVersion = osVersion;
        }
    }
}
