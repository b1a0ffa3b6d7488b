/*
 * Holds a user's rank details as a Serializable object: randCode, plus a pendant URL and a pendant
 * location, each read and written through plain getters and setters.
 */
package me.ele.im.base.rank;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class UserRankDetail implements Serializable {

    /**
     * Being static and transient, $ipChange is never serialized. When AndroidInstantRuntime
     * reports support for a method's key, the call goes to it and the field that method would read
     * or write is left alone.
     */
    private static transient IpChange $ipChange;
    /**
     * All three fields stay null until set, because neither a constructor nor a default assigns
     * them.
     */
    private String pendantLocation;
    private String pendantUrl;
    private String randCode;

    public String getRandCode() {
        if (AndroidInstantRuntime.support($ipChange, "-590671855")) {
            return (String) $ipChange.ipc$dispatch("-590671855", new Object[]{this});
        }
        return this.randCode;
    }

    /**
     * Each setter stores the value as given, null included, with no validation.
     */
    public void setRandCode(String randCode) {
        if (AndroidInstantRuntime.support($ipChange, "-1013286163")) {
            $ipChange.ipc$dispatch("-1013286163", new Object[]{this, randCode});
        } else {
            this.randCode = randCode;
        }
    }

    public String getPendantLocation() {
        if (AndroidInstantRuntime.support($ipChange, "-1966531416")) {
            return (String) $ipChange.ipc$dispatch("-1966531416", new Object[]{this});
        }
        return this.pendantLocation;
    }

    public void setPendantLocation(String pendantLocation) {
        if (AndroidInstantRuntime.support($ipChange, "-551118386")) {
            $ipChange.ipc$dispatch("-551118386", new Object[]{this, pendantLocation});
        } else {
            this.pendantLocation = pendantLocation;
        }
    }

    public String getPendantUrl() {
        if (AndroidInstantRuntime.support($ipChange, "973490450")) {
            return (String) $ipChange.ipc$dispatch("973490450", new Object[]{this});
        }
        return this.pendantUrl;
    }

    public void setPendantUrl(String pendantUrl) {
        if (AndroidInstantRuntime.support($ipChange, "-1996450548")) {
            $ipChange.ipc$dispatch("-1996450548", new Object[]{this, pendantUrl});
        } else {
            this.pendantUrl = pendantUrl;
        }
    }
}
