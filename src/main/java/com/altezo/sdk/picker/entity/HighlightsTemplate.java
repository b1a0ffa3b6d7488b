/*
 * Carries a template id and name as two strings and passes them through Android Parcels.
 * writeToParcel writes id then name, and the Parcel constructor, reached through
 * CREATOR.createFromParcel, reads them back in that order. Each getter, setter, CREATOR method,
 * writeToParcel and describeContents runs its own body only when AndroidInstantRuntime.support
 * rejects its key for the static $ipChange; otherwise ipc$dispatch answers instead. No toString is
 * defined, so printing an instance falls back to Object's class name and hash code.
 */
package com.altezo.sdk.picker.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

public class HighlightsTemplate implements Parcelable {
    private static transient IpChange $ipChange;
    private String id;//高光图模板模板id
    private String name;//高光模板名称

    /**
     * On dispatch, the first element of the argument array is this Creator instance rather than a
     * HighlightsTemplate.
     */
    public static final Parcelable.Creator<HighlightsTemplate> CREATOR = new Parcelable.Creator<HighlightsTemplate>() {
        @Override
        public HighlightsTemplate createFromParcel(Parcel in) {
            IpChange ipChange = $ipChange;
            return !AndroidInstantRuntime.support(ipChange, "1796350491") ? new HighlightsTemplate(in) : (HighlightsTemplate) ipChange.ipc$dispatch("1796350491", new Object[]{this, in});
        }

        @Override
        public HighlightsTemplate[] newArray(int size) {
            IpChange ipChange = $ipChange;
            // A negative size makes local array creation throw NegativeArraySizeException.
            return !AndroidInstantRuntime.support(ipChange, "-1454757482") ? new HighlightsTemplate[size] : (HighlightsTemplate[]) ipChange.ipc$dispatch("-1454757482", new Object[]{this, Integer.valueOf(size)});
        }
    };

    public HighlightsTemplate() {
    }

    public String getId() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-780445782") ? this.id : (String) ipChange.ipc$dispatch("-780445782", new Object[]{this});
    }

    public void setId(String id) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "417336692")) {
            this.id = id;
        } else {
            ipChange.ipc$dispatch("417336692", new Object[]{this, id});
        }
    }

    public String getName() {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "1681763354") ? this.name : (String) ipChange.ipc$dispatch("1681763354", new Object[]{this});
    }

    public void setName(String name) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "302299652")) {
            this.name = name;
        } else {
            ipChange.ipc$dispatch("302299652", new Object[]{this, name});
        }
    }

    /**
     * Has no dispatch check and must mirror writeToParcel's order; swapping the two reads would
     * turn id "t1" and name "Glow" into id "Glow" and name "t1".
     */
    protected HighlightsTemplate(Parcel in) {
        this.id = in.readString();
        this.name = in.readString();
    }

    @Override // android.os.Parcelable
    public void writeToParcel(Parcel dest, int flags) {
        IpChange ipChange = $ipChange;
        if (!AndroidInstantRuntime.support(ipChange, "-1459449126")) {
            dest.writeString(this.id);
            dest.writeString(this.name);
            return;
        }
        // flags is passed on to the dispatcher only; the local body ignores it.
        ipChange.ipc$dispatch("-1459449126", new Object[]{this, dest, Integer.valueOf(flags)});
    }

    @Override // android.os.Parcelable
    public int describeContents() {
        IpChange ipChange = $ipChange;
        // Returns 0 locally, so no file descriptors or other special contents are declared.
        return !AndroidInstantRuntime.support(ipChange, "-285968879") ? 0 : ((Integer) ipChange.ipc$dispatch("-285968879", new Object[]{this})).intValue();
    }
}
