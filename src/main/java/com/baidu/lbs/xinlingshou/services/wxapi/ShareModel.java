/*
 * A parcelable holder for share data: an int local icon, a remote icon string, a title, content
 * and a URL. writeToParcel writes these in a fixed order, one int then four strings, and
 * CREATOR.createFromParcel reads them back in that same order, so the two must change together.
 * Every method first checks the $ipChange hook and, when AndroidInstantRuntime.support accepts its
 * key, returns the result of ipc$dispatch instead of running its own body.
 */
package com.baidu.lbs.xinlingshou.services.wxapi;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class ShareModel implements Parcelable {

    /**
     * Shared by all instances; each method reads it once into a local before asking support
     * whether to forward the call with its key and arguments.
     */
    private static transient IpChange $ipChange;
    private static final long serialVersionUID = 1L;
    private int localIcon;
    private String remoteIcon;
    private String title;
    private String content;
    private String url;
    /**
     * Android finds the unparcelling factory through a public static field named CREATOR, so this
     * name cannot change.
     */
    public static final Parcelable.Creator<ShareModel> CREATOR = new Parcelable.Creator<ShareModel>() {
        private static transient IpChange $ipChange;

        public ShareModel createFromParcel(Parcel parcel) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-865565640")) {
                return (ShareModel) ipChange.ipc$dispatch("-865565640", new Object[]{this, parcel});
            }
            ShareModel shareModel = new ShareModel();
            // Reads must follow writeToParcel exactly (int, then remoteIcon, title, content, url),
            // since a Parcel holds no field names and a shifted order would put strings into the
            // wrong fields.
            shareModel.localIcon = parcel.readInt();
            shareModel.remoteIcon = parcel.readString();
            shareModel.title = parcel.readString();
            shareModel.content = parcel.readString();
            shareModel.url = parcel.readString();
            return shareModel;

        }

        public ShareModel[] newArray(int i) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "1968738947")) {
                return (ShareModel[]) ipChange.ipc$dispatch("1968738947", new Object[]{this, Integer.valueOf(i)});
            }
            // A negative size yields null instead of the exception array creation would throw.
            return i < 0 ? null : new ShareModel[i];
        }
    };

    public ShareModel() {

    }

    /**
     * The two constructors differ only in the first parameter's type; this one leaves localIcon at
     * 0, so a caller can check for 0 to know that no local icon was given.
     */
    public ShareModel(String remoteIcon, String title, String content, String url) {
        this.remoteIcon = remoteIcon;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    /**
     * This one leaves remoteIcon null, which writeString and readString carry through the parcel
     * as null.
     */
    public ShareModel(int localIcon, String title, String content, String url) {
        this.localIcon = localIcon;
        this.title = title;
        this.content = content;
        this.url = url;
    }

    public int getLocalIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "51021931")) {
            return ((Integer) ipChange.ipc$dispatch("51021931", new Object[]{this})).intValue();
        }
        return localIcon;
    }

    public String getRemoteIcon() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1619805071")) {
            return (String) ipChange.ipc$dispatch("-1619805071", new Object[]{this});
        }
        return remoteIcon;
    }

    public String getTitle() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2092158332")) {
            return (String) ipChange.ipc$dispatch("2092158332", new Object[]{this});
        }
        return title;
    }


    public String getContent() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1557762781")) {
            return (String) ipChange.ipc$dispatch("1557762781", new Object[]{this});
        }
        return content;
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1560248659")) {
            return (String) ipChange.ipc$dispatch("1560248659", new Object[]{this});
        }
        return url;
    }

    public void writeToParcel(Parcel parcel, int i) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1172781577")) {
            ipChange.ipc$dispatch("-1172781577", new Object[]{this, parcel, Integer.valueOf(i)});
            return;
        }
        // Goes through the getters, so a dispatched getter's value is what gets written.
        parcel.writeInt(getLocalIcon());
        parcel.writeString(getRemoteIcon());
        parcel.writeString(getTitle());
        parcel.writeString(getContent());
        parcel.writeString(getUrl());

    }

    public int describeContents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1888342356")) {
            return ((Integer) ipChange.ipc$dispatch("1888342356", new Object[]{this})).intValue();
        }
        // Zero declares that the parcel holds no special objects such as file descriptors.
        return 0;
    }
}
