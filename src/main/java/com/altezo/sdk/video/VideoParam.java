/*
 * Carries a video URL, business code, spm id and a string map inside an Intent. writeToParcel
 * writes the strings in the order url, bizCode, spmId, then the map size and each key/value pair.
 * The Parcel constructor and readFromParcel read them back in that same order, so a new field must
 * sit at the same position in all three. A null map is written as size 0 and read back as an empty
 * map.
 */
package com.altezo.sdk.video;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.HashMap;
import java.util.Map;

public class VideoParam implements Parcelable {

    public String bizCode;
    public String spmId;
    public String videoUrl;
    public Map<String, String> extraParams;

    public VideoParam() {
        this.extraParams = new HashMap<>();
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so no content flags apply.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(videoUrl);
        dest.writeString(bizCode);
        dest.writeString(spmId);
        if (extraParams == null) {
            dest.writeInt(0);
        } else {
            // The count goes first so readers know how many pairs follow; pairs come out in
            // HashMap iteration order.
            dest.writeInt(extraParams.size());
            for (Map.Entry<String, String> entry : extraParams.entrySet()) {
                dest.writeString(entry.getKey());
                dest.writeString(entry.getValue());
            }
        }
    }

    public void readFromParcel(Parcel source) {
        videoUrl = source.readString();
        bizCode = source.readString();
        spmId = source.readString();
        int size = source.readInt();
        // Replaces the map rather than merging into it, using the read count as initial capacity.
        extraParams = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = source.readString();
            String value = source.readString();
            extraParams.put(key, value);
        }
    }

    /**
     * Same read sequence as readFromParcel; CREATOR calls it to rebuild instances.
     */
    protected VideoParam(Parcel in) {
        videoUrl = in.readString();
        bizCode = in.readString();
        spmId = in.readString();
        int size = in.readInt();
        extraParams = new HashMap<>(size);
        for (int i = 0; i < size; i++) {
            String key = in.readString();
            String value = in.readString();
            extraParams.put(key, value);
        }
    }

    /**
     * Android looks up this static field to recreate a VideoParam from a Parcel, e.g. when reading
     * the intent extra.
     */
    public static final Creator<VideoParam> CREATOR = new Creator<VideoParam>() {
        @Override
        public VideoParam createFromParcel(Parcel source) {
            return new VideoParam(source);
        }

        @Override
        public VideoParam[] newArray(int size) {
            return new VideoParam[size];
        }
    };
}
