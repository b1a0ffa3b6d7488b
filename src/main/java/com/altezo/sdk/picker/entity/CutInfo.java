/*
 * Holds an original path, a cut path and an integer width and height, and moves them across
 * Android Parcels through CREATOR, the Parcel constructor and writeToParcel, which must agree on
 * field order. Every accessor, both CREATOR methods, writeToParcel and describeContents first ask
 * AndroidInstantRuntime.support whether the shared static $ipChange handles that method's string
 * key. If it does, the call goes to ipc$dispatch with the receiver and boxed arguments instead of
 * the local body. The Parcel constructor and the no-argument constructor have no such check and
 * always run their own code.
 */
package com.altezo.sdk.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class CutInfo implements Parcelable {
    /**
     * Shared by all instances and by the anonymous CREATOR; each checked method reads it once into
     * a local before asking support.
     */
    private static transient IpChange $ipChange;
    private String path;
    private String cutPath;
    private int width;//图片宽度
    private int height;//图片高度

    /**
     * Rebuilds instances through the protected Parcel constructor; on dispatch the argument array
     * carries the Creator itself as its first element, not a CutInfo, because this refers to the
     * anonymous class.
     */
    public static final Parcelable.Creator<CutInfo> CREATOR = new Parcelable.Creator<CutInfo>() {
        @Override
        public CutInfo createFromParcel(Parcel in) {
            IpChange ipChange = $ipChange;
            return !AndroidInstantRuntime.support(ipChange, "1994223001") ? new CutInfo(in) : (CutInfo) ipChange.ipc$dispatch("1994223001", new Object[]{this, in});
        }

        @Override
        public CutInfo[] newArray(int size) {
            IpChange ipChange = $ipChange;
            // Locally returns a new array of the requested size filled with nulls; a negative size
            // throws NegativeArraySizeException.
            return !AndroidInstantRuntime.support(ipChange, "-1708854704") ? new CutInfo[size] : (CutInfo[]) ipChange.ipc$dispatch("-1708854704", new Object[]{this, Integer.valueOf(size)});
        }
    };

    public CutInfo() {
    }

    public String getPath() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-56644051") ? this.path : (String) ipChange.ipc$dispatch("-56644051", new Object[]{this});
    }

    public void setPath(String path) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2048722351")) {
            this.path = path;
        } else {
            ipChange.ipc$dispatch("-2048722351", new Object[]{this, path});
        }
    }

    public String getCutPath() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1957421067") ? this.cutPath : (String) ipChange.ipc$dispatch("-1957421067", new Object[]{this});
    }

    public void setCutPath(String cutPath) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "2128202785")) {
            this.cutPath = cutPath;
        } else {
            ipChange.ipc$dispatch("2128202785", new Object[]{this, cutPath});
        }
    }

    public int getWidth() {
        IpChange ipChange = $ipChange;
        // A dispatched result is cast to Integer and unboxed, so the handler must return an
        // Integer; a null result would throw NullPointerException here.
        return !AndroidInstantRuntime.support(ipChange, "317662879") ? this.width : ((Integer) ipChange.ipc$dispatch("317662879", new Object[]{this})).intValue();
    }

    public void setWidth(int width) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1488330165")) {
            this.width = width;
        } else {
            ipChange.ipc$dispatch("-1488330165", new Object[]{this, Integer.valueOf(width)});
        }
    }

    public int getHeight() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-304011836") ? this.height : ((Integer) ipChange.ipc$dispatch("-304011836", new Object[]{this})).intValue();
    }

    public void setHeight(int height) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-60271266")) {
            this.height = height;
        } else {
            ipChange.ipc$dispatch("-60271266", new Object[]{this, Integer.valueOf(height)});
        }
    }

    /**
     * Reads path, cutPath, width, height in exactly the order writeToParcel writes them; swapping
     * the two readInt calls would turn a 100 by 200 image into 200 by 100. A null path written
     * with writeString comes back as null.
     */
    protected CutInfo(Parcel in) {
        this.path = in.readString();
        this.cutPath = in.readString();
        this.width = in.readInt();
        this.height = in.readInt();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-2094841471")) {
            dest.writeString(this.path);
            dest.writeString(this.cutPath);
            dest.writeInt(this.width);
            dest.writeInt(this.height);
            return;
        }
        // flags is boxed into the dispatch arguments, but the local body above never reads it.
        ipChange.ipc$dispatch("-2094841471", new Object[]{this, dest, Integer.valueOf(flags)});
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IpChange ipChange = $ipChange;
        // Returns 0 locally, meaning the parcel holds no special objects such as file descriptors.
        return !AndroidInstantRuntime.support(ipChange, "588900490") ? 0 : ((Integer) ipChange.ipc$dispatch("588900490", new Object[]{this})).intValue();
    }
}
