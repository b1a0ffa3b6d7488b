/*
 * Android Parcel creator for comment labels; createFromParcel hands the Parcel to the label's
 * Parcel constructor, which reads the content string.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserEvaluateInfo$CommentLabel$1 implements Parcelable.Creator<UserEvaluateInfo$CommentLabel> {
    public static ChangeQuickRedirect changeQuickRedirect;

    UserEvaluateInfo$CommentLabel$1() {
    }

    public final UserEvaluateInfo$CommentLabel createFromParcel(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 1675, new Class[]{Parcel.class}, UserEvaluateInfo$CommentLabel.class)) {
            return (UserEvaluateInfo$CommentLabel) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 1675, new Class[]{Parcel.class}, UserEvaluateInfo$CommentLabel.class);
        }
        return new UserEvaluateInfo$CommentLabel(source);
    }

    /**
     * Returns an array of the given size with every slot null, ready for Android to fill when
     * reading label arrays.
     */
    public final UserEvaluateInfo$CommentLabel[] newArray(int size) {
        return new UserEvaluateInfo$CommentLabel[size];
    }
}
