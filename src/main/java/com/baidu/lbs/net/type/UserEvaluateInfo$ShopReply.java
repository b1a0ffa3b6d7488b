/*
 * Holds a shop's reply to a review, its text and creation time, and writes it to or reads it back
 * from an Android Parcel.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UserEvaluateInfo$ShopReply implements Parcelable, Serializable {
    /**
     * Android finds this CREATOR by name when UserEvaluateInfo reads its nested reply with
     * readParcelable.
     */
    public static final Parcelable.Creator<UserEvaluateInfo$ShopReply> CREATOR = new UserEvaluateInfo$ShopReply$1();
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String content;
    public String create_time;

    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1678, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1678, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // Writes content first and create_time second; the Parcel constructor reads them in the
        // same order. Swapping either side alone would swap the two values.
        dest.writeString(this.content);
        dest.writeString(this.create_time);
    }

    public UserEvaluateInfo$ShopReply() {
    }

    /**
     * Reads in the exact order writeToParcel writes, because a Parcel stores values by position
     * only.
     */
    public UserEvaluateInfo$ShopReply(Parcel in) {
        this.content = in.readString();
        this.create_time = in.readString();
    }
}
