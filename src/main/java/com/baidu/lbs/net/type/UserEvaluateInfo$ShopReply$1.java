/*
 * Android Parcel creator for shop replies; createFromParcel hands the Parcel to ShopReply's Parcel
 * constructor, which reads both strings.
 */
package com.baidu.lbs.net.type;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

public final class UserEvaluateInfo$ShopReply$1 implements Parcelable.Creator<UserEvaluateInfo$ShopReply> {
    public static ChangeQuickRedirect changeQuickRedirect;

    UserEvaluateInfo$ShopReply$1() {
    }

    public final UserEvaluateInfo$ShopReply createFromParcel(Parcel source) {
        if (PatchProxy.isSupport(new Object[]{source}, this, changeQuickRedirect, false, 1677, new Class[]{Parcel.class}, UserEvaluateInfo$ShopReply.class)) {
            return (UserEvaluateInfo$ShopReply) PatchProxy.accessDispatch(new Object[]{source}, this, changeQuickRedirect, false, 1677, new Class[]{Parcel.class}, UserEvaluateInfo$ShopReply.class);
        }
        return new UserEvaluateInfo$ShopReply(source);
    }

    /**
     * Returns an array of the given size with every slot null, which Android fills when reading
     * reply arrays.
     */
    public final UserEvaluateInfo$ShopReply[] newArray(int size) {
        return new UserEvaluateInfo$ShopReply[size];
    }
}
