/*
 * Android Parcel creator that rebuilds UserEvaluateInfo objects, leaving all field reading to
 * UserEvaluateInfo's Parcel constructor.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserEvaluateInfo$1 implements Parcelable.Creator<UserEvaluateInfo> {
    public static ChangeQuickRedirect changeQuickRedirect;

    UserEvaluateInfo$1() {
    }

    public final UserEvaluateInfo createFromParcel(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 1674, new Class[]{Parcel.class}, UserEvaluateInfo.class)) {
            return (UserEvaluateInfo) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 1674, new Class[]{Parcel.class}, UserEvaluateInfo.class);
        }
        return new UserEvaluateInfo(source);
    }

    /**
     * Returns an array of the given size with every slot null; Android fills it when reading
     * arrays of this type.
     */
    public final UserEvaluateInfo[] newArray(int size) {
        return new UserEvaluateInfo[size];
    }
}
