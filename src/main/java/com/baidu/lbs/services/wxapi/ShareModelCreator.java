/*
 * Rebuilds a ShareModel from a Parcel by reading one int and then four strings in exactly the
 * order ShareModel.writeToParcel wrote them. Reading in any other order would shift every value
 * into the wrong field.
 */
package com.baidu.lbs.services.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

final class ShareModelCreator implements Parcelable.Creator<ShareModel> {

    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final ShareModel[] newArray(int size) {
        return null;
    }

    @Override
    public final ShareModel createFromParcel(Parcel parcel) {
        if (PatchProxy.isSupport(new Object[]{parcel}, this, changeQuickRedirect, false, 6200, new Class[]{Parcel.class}, ShareModel.class)) {
            return (ShareModel) PatchProxy.accessDispatch(new Object[]{parcel}, this, changeQuickRedirect, false, 6200, new Class[]{Parcel.class}, ShareModel.class);
        }
        // Starts from the empty constructor and sets the package-private fields directly, which
        // works only because both classes share a package.
        ShareModel shareModel = new ShareModel();
        shareModel.localIcon = parcel.readInt();
        shareModel.remoteIcon = parcel.readString();
        shareModel.title = parcel.readString();
        shareModel.content = parcel.readString();
        shareModel.url = parcel.readString();
        return shareModel;
    }

}
