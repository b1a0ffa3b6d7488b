/*
 * Carries the data for one share: an icon given either as a local resource int or as a remote
 * string, plus a title, content text and a link. It flattens itself into a Parcel so it can be
 * handed between components. writeToParcel writes the int first and then the four strings in a
 * fixed order, and ShareModelCreator reads them back in that same order, so the two must change
 * together. Each four-argument constructor fills only one icon field and leaves the other at 0 or
 * null.
 */
package com.baidu.lbs.services.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

/**
 * ShareModel是实现Parcelable的Bean, Parcelable方式的序列化对象一般用于IPC之间的数据传递，
 * 由于可能应用在进程间的通信（IPC)上，因此要求进行整体的打包和传输。
 *
 * 注意：如果在Parcel中含有需要打包的复杂对象，也需要该复杂对象实现Parcelable接口。
 */
public class ShareModel implements Parcelable {

    public static ChangeQuickRedirect changeQuickRedirect;

    private static final long serialVersionUID = 1L;

    /**
     * The framework finds this field by name when rebuilding instances, so it must stay public,
     * static and named CREATOR.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new ShareModelCreator();

    int localIcon;

    String remoteIcon;

    String title;

    String content;

    String url;

    public ShareModel() {

    }

    public ShareModel(String iconId, String title, String content, String url) {
        this.remoteIcon = iconId;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public ShareModel(int iconId, String title, String content, String url) {
        this.localIcon = iconId;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public int getLocalIcon() {
        return localIcon;
    }

    public String getRemoteIcon() {
        return remoteIcon;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getUrl() {
        return url;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int arg1) {
        // If a patch is installed for this method, PatchProxy runs it instead and the body below
        // is skipped.
        if (PatchProxy.isSupport(new Object[]{parcel, new Integer(arg1)}, this, changeQuickRedirect, false, 6201, new Class[]{Parcel.class, int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{parcel, new Integer(arg1)}, this, changeQuickRedirect, false, 6201, new Class[]{Parcel.class, int.class}, Void.TYPE);
            return;
        }
        parcel.writeInt(getLocalIcon());
        parcel.writeString(getRemoteIcon());
        parcel.writeString(getTitle());
        parcel.writeString(getContent());
        parcel.writeString(getUrl());
    }

}
