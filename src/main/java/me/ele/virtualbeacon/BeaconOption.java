/*
 * Mutable holder for seven option fields, with getters, setters, value equality and a
 * field-by-field copy. equals and hashCode read the same seven fields, so two options that compare
 * equal also hash alike. Every method except hashCode first lets $ipChange take the call. Setters
 * store values as given, with no range or null check.
 */
package me.ele.virtualbeacon;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class BeaconOption {
    private static transient IpChange $ipChange;
    private boolean enabled;
    private boolean emitSignal;
    /**
     * May be null; equals and hashCode treat a null uuid as a value of its own, equal only to
     * another null.
     */
    private String uuid;
    private int major;
    private int minor;
    /**
     * advertiseMode and txPowerLevel are plain ints, copied and compared as they are, with no
     * range enforced here.
     */
    private int advertiseMode;
    private int txPowerLevel;

    @Override
    public boolean equals(Object obj) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "173581639")) {
            return (boolean) ipChange.ipc$dispatch("173581639", new Object[]{this, obj});
        } else {
            if (this == obj) return true;
            // Uses getClass rather than instanceof, so a subclass instance never equals a plain
            // BeaconOption even when every field matches.
            if (obj == null || getClass() != obj.getClass()) return false;

            BeaconOption that = (BeaconOption) obj;

            // The six primitive fields are checked before uuid, and the first mismatch returns
            // false.
            if (enabled != that.enabled) return false;
            if (emitSignal != that.emitSignal) return false;
            if (major != that.major) return false;
            if (minor != that.minor) return false;
            if (advertiseMode != that.advertiseMode) return false;
            if (txPowerLevel != that.txPowerLevel) return false;
            return uuid != null ? uuid.equals(that.uuid) : that.uuid == null;
        }

    }

    @Override
    public int hashCode() {
        // Folds the same fields as equals, with multiplier 31, in declaration order. Example:
        // enabled true, emitSignal false, uuid null, major 1 and the rest 0 give 1, 31, 961,
        // 29792, 923552, 28630112, then 887533472; larger results wrap past the int range.
        int result = (enabled ? 1 : 0);
        result = 31 * result + (emitSignal ? 1 : 0);
        result = 31 * result + (uuid != null ? uuid.hashCode() : 0);
        result = 31 * result + major;
        result = 31 * result + minor;
        result = 31 * result + advertiseMode;
        result = 31 * result + txPowerLevel;
        return result;
    }

    @Override
    public BeaconOption clone() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1521002057")) {
            return (BeaconOption) ipChange.ipc$dispatch("-1521002057", new Object[]{this});
        } else {
            // The result equals the source and has the same hashCode, and later setter calls on
            // either object leave the other unchanged.
            BeaconOption beaconOption = new BeaconOption();
            beaconOption.enabled = this.enabled;
            beaconOption.emitSignal = this.emitSignal;
            beaconOption.uuid = this.uuid;
            beaconOption.major = this.major;
            beaconOption.minor = this.minor;
            beaconOption.advertiseMode = this.advertiseMode;
            beaconOption.txPowerLevel = this.txPowerLevel;
            return beaconOption;
        }

    }


    public boolean isEnabled() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1209375217")) {
            return (boolean) ipChange.ipc$dispatch("1209375217", new Object[]{this});
        } else {
            return enabled;
        }
    }

    /**
     * Setters only assign. Changing any field changes equals and hashCode, so an option already
     * used as a hash key should not be mutated.
     */
    public void setEnabled(boolean enabled) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "764099533")) {
            ipChange.ipc$dispatch("764099533", new Object[]{this, enabled});
        } else {
            this.enabled = enabled;
        }
    }

    public boolean isEmitSignal() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1803751099")) {
            return (boolean) ipChange.ipc$dispatch("-1803751099", new Object[]{this});
        } else {
            return emitSignal;
        }
    }

    public void setEmitSignal(boolean emitSignal) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-118573395")) {
            ipChange.ipc$dispatch("-118573395", new Object[]{this, emitSignal});
        } else {
            this.emitSignal = emitSignal;
        }
    }

    public String getUuid() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1867086605")) {
            return (String) ipChange.ipc$dispatch("1867086605", new Object[]{this});
        } else {
            return uuid;
        }
    }

    /**
     * Accepts null, which getUuid then returns as it is.
     */
    public void setUuid(String uuid) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1752353137")) {
            ipChange.ipc$dispatch("1752353137", new Object[]{this, uuid});
        } else {
            this.uuid = uuid;
        }
    }

    public int getMajor() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1730637334")) {
            return (int) ipChange.ipc$dispatch("1730637334", new Object[]{this});
        } else {
            return major;
        }
    }



    /**
     * major and minor are kept as full ints, with no bound applied when they are set.
     */
    public void setMajor(int major) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-635795020")) {
            ipChange.ipc$dispatch("-635795020", new Object[]{this, major});
        } else {
            this.major = major;
        }
    }

    public int getMinor() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "355248794")) {
            return (int) ipChange.ipc$dispatch("355248794", new Object[]{this});
        } else {
            return minor;
        }
    }

    public void setMinor(int minor) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-323166800")) {
            ipChange.ipc$dispatch("-323166800", new Object[]{this, minor});
        } else {
            this.minor = minor;
        }
    }

    public int getAdvertiseMode() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2003417285")) {
            return (int) ipChange.ipc$dispatch("2003417285", new Object[]{this});
        } else {
            return advertiseMode;
        }
    }

    /**
     * Stored unchecked; which values are meaningful is left to the code that reads this option.
     */
    public void setAdvertiseMode(int advertiseMode) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1365500133")) {
            ipChange.ipc$dispatch("1365500133", new Object[]{this, advertiseMode});
        } else {
            this.advertiseMode = advertiseMode;
        }
    }

    public int getTxPowerLevel() {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "256498814")) {
            return (int) ipChange.ipc$dispatch("256498814", new Object[]{this});
        } else {
            return txPowerLevel;
        }
    }

    /**
     * Like advertiseMode, kept as given and included in equals, hashCode and clone.
     */
    public void setTxPowerLevel(int txPowerLevel) {
        final IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2112797924")) {
            ipChange.ipc$dispatch("2112797924", new Object[]{this, txPowerLevel});
        } else {
            this.txPowerLevel = txPowerLevel;
        }
    }
}
