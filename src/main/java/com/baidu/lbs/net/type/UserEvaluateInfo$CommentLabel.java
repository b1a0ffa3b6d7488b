/*
 * Holds one comment label's text and writes it to, or reads it back from, an Android Parcel.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.Serializable;

public class UserEvaluateInfo$CommentLabel implements Parcelable, Serializable {
    /**
     * Android looks up this static CREATOR by name to rebuild labels, including labels inside the
     * list read by UserEvaluateInfo.
     */
    public static final Parcelable.Creator<UserEvaluateInfo$CommentLabel> CREATOR = new UserEvaluateInfo$CommentLabel$1();
    public static ChangeQuickRedirect changeQuickRedirect;
    private static final long serialVersionUID = 1L;
    public String content;

    /**
     * Returns 0 because no file descriptors are written.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(Parcel dest, int flags) {
        if (PatchProxy.isSupport(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1676, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{dest, new Integer(flags)}, this, changeQuickRedirect, false, 1676, new Class[]{Parcel.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // This single string is the only value the Parcel constructor reads, so both sides must
        // change together.
        dest.writeString(this.content);
    }

    public UserEvaluateInfo$CommentLabel() {
    }

    public UserEvaluateInfo$CommentLabel(Parcel in) {
        this.content = in.readString();
    }
}
