/*
 * Identifies a user by uid and domain and keeps the matching DPSUserId that the AIM SDK works
 * with. Each constructor except the empty one sets all three fields so they agree. The
 * SerializedName annotations fix the JSON keys Gson uses for these fields.
 */
package me.ele.im.base.user;

import android.text.TextUtils;

import com.alibaba.dingpaas.base.DPSUserId;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class EIMUserId implements Serializable {

    private static final long serialVersionUID = 7826690281503894626L;

    @SerializedName("uid")
    public String uid;

    @SerializedName("domain")
    public String domain;

    @SerializedName("aimUserId")
    public DPSUserId aimUserId;

    public EIMUserId(String userId) {
        this.uid = userId;
        // Without an explicit domain the user belongs to the "eleme" domain, the same value the
        // recognizer request sends.
        this.domain = "eleme";
        this.aimUserId = new DPSUserId(this.uid, this.domain);
    }

    public EIMUserId(String userId, String domain) {
        this.uid = userId;
        this.domain = domain;
        this.aimUserId = new DPSUserId(this.uid, domain);
    }

    /**
     * uid and domain are copied out of the given DPSUserId, so a null argument throws
     * NullPointerException.
     */
    public EIMUserId(DPSUserId aimUserId) {
        this.uid = aimUserId.uid;
        this.domain = aimUserId.domain;
        this.aimUserId = aimUserId;
    }

    /**
     * Leaves every field null, so equals on such an instance throws until uid and domain are set.
     */
    public EIMUserId() {

    }

    public DPSUserId getAimUserId() {
        return aimUserId;
    }

    public String getUid() {
        return uid;
    }

    public String getDomain() {
        return domain;
    }

    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof EIMUserId)) return false;
        EIMUserId other = (EIMUserId) obj;
        // Equality uses domain and uid only; aimUserId is ignored.
        return this.domain.equals(other.domain) && this.uid.equals(other.uid);
    }

    @Override
    public String toString() {
        return "EIMUserId{uid=" + uid + ",domain=" + domain + "}";
    }

    public static boolean isValid(EIMUserId eimUserId) {
        // Valid means non-null with a non-empty uid; the domain is not checked.
        return null != eimUserId && !TextUtils.isEmpty(eimUserId.getUid());
    }
}
