/*
 * Holds one long-press menu entry, with an id, an icon URL and a label, and lets Android pass it
 * through a Parcel. writeToParcel writes the three strings in a fixed order. The protected Parcel
 * constructor reads them back in that same order. CREATOR calls that constructor to rebuild items
 * and allocates arrays of them, so a field added to one side has to be added to the other at the
 * same position.
 */
package me.ele.im.uikit.message.window;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class LongClickMenuItem implements Parcelable {
    private static transient IpChange $ipChange;
    public String id;
    public String iconUrl;
    public String text;

    public LongClickMenuItem(String id, String iconUrl, String text) {
        this.id = id;
        this.iconUrl = iconUrl;
        this.text = text;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        IpChange ipChange = $ipChange;
        // If $ipChange supports this key, writing is forwarded to it and the default writes are
        // skipped.
        if (AndroidInstantRuntime.support(ipChange, "273148272")) {
            ipChange.ipc$dispatch("273148272", new Object[]{this, dest, new Integer(flags)});
            return;
        }
        // The order id, iconUrl, text must match the reads in the Parcel constructor.
        dest.writeString(this.id);
        dest.writeString(this.iconUrl);
        dest.writeString(this.text);
    }

    @Override
    public int describeContents() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1466595141")) {
            return ((Number) ipChange.ipc$dispatch("-1466595141", new Object[]{this})).intValue();
        }
        // No file descriptors are written, so no content flags are reported.
        return 0;
    }

    /**
     * Reads in write order; a string written as null comes back as null.
     */
    protected LongClickMenuItem(Parcel in) {
        this.id = in.readString();
        this.iconUrl = in.readString();
        this.text = in.readString();
    }

    /**
     * Android looks up this static field named CREATOR to rebuild items from a Parcel.
     */
    public static final Creator<LongClickMenuItem> CREATOR = new Creator<LongClickMenuItem>() {
        transient private static IpChange $ipChange;

        @Override
        public LongClickMenuItem createFromParcel(Parcel source) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "-1337615406")) {
                return (LongClickMenuItem) ipChange.ipc$dispatch("-1337615406", new Object[]{this, source});
            }
            return new LongClickMenuItem(source);
        }

        @Override
        public LongClickMenuItem[] newArray(int size) {
            IpChange ipChange = $ipChange;
            if (AndroidInstantRuntime.support(ipChange, "711079737")) {
                return (LongClickMenuItem[]) ipChange.ipc$dispatch("711079737", new Object[]{this, new Integer(size)});
            }
            return new LongClickMenuItem[size];
        }
    };

}
