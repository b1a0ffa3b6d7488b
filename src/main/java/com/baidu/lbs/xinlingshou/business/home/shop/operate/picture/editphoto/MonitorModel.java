/*
 * Holds one set of measurements about compressing and uploading an image as a Serializable bean:
 * three long durations, sizes before and after compression, an int success value, a message, an
 * upload speed and three string labels. Every getter and setter first passes the static $ipChange
 * and its own key to AndroidInstantRuntime.support. When that returns true, the call goes through
 * ipc$dispatch with this and any argument, and the field is neither read nor written. Otherwise
 * the accessor reads or writes its field directly. No accessor checks ranges or nulls, so negative
 * numbers and null strings are stored as given.
 */
package com.baidu.lbs.xinlingshou.business.home.shop.operate.picture.editphoto;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.Serializable;

public class MonitorModel implements Serializable {
    /**
     * Static and transient, so all instances share one hook and Java serialization skips it. It
     * starts as null, as Java leaves any unassigned static reference, and every accessor consults
     * it before touching its field.
     */
    private static transient IpChange $ipChange;
    /**
     * The three durations (time, compressTime, interfaceTime) are stored independently; nothing
     * here adds them up or derives one from another.
     */
    private long time;
    private long compressTime;
    private long interfaceTime;
    /**
     * Sizes before and after compression are kept apart, and no ratio is derived from them. For
     * 200000 before and 50000 after, the caller would compute 0.25 itself.
     */
    private long compressBeforeSize;
    private long compressAfterSize;
    /**
     * An int rather than a boolean; the class gives no meaning to any particular value.
     */
    private int success;
    private String message;
    private float uploadSpeed;
    /**
     * Free-form labels stored without validation, and they may be null.
     */
    private String imageType;
    private String imageSizeSection;
    private String compressScale;

    public long getTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-111256276")) {
            // When the runtime handles this key, its boxed Long is unboxed and returned in place
            // of the field; a null return would make longValue() throw NullPointerException.
            return ((Long)ipChange.ipc$dispatch("-111256276", new Object[]{this})).longValue();
        }
        return this.time;
    }

    public void setTime(long time) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "757473688")) {
            // The dispatched call receives the instance and the new value, and the early return
            // leaves the field unchanged.
            ipChange.ipc$dispatch("757473688", new Object[]{this, time});
            return;
        }
        this.time = time;
    }

    public long getCompressTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2062735510")) {
            return ((Long)ipChange.ipc$dispatch("-2062735510", new Object[]{this})).longValue();
        }
        return this.compressTime;
    }

    public void setCompressTime(long compressTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1063988454")) {
            ipChange.ipc$dispatch("-1063988454", new Object[]{this, compressTime});
            return;
        }
        this.compressTime = compressTime;
    }

    /**
     * Spelled getIinterfaceTime while its setter is setInterfaceTime, so callers must use this
     * exact name to read interfaceTime.
     */
    public long getIinterfaceTime() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1838618652")) {
            return ((Long)ipChange.ipc$dispatch("1838618652", new Object[]{this})).longValue();
        }
        return this.interfaceTime;
    }

    public void setInterfaceTime(long interfaceTime) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-262518087")) {
            ipChange.ipc$dispatch("-262518087", new Object[]{this, interfaceTime});
            return;
        }
        this.interfaceTime = interfaceTime;
    }

    public long getCompressBeforeSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "553791159")) {
            return ((Long)ipChange.ipc$dispatch("553791159", new Object[]{this})).longValue();
        }
        return this.compressBeforeSize;
    }

    public void setCompressBeforeSize(long compressBeforeSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "830979181")) {
            ipChange.ipc$dispatch("830979181", new Object[]{this, compressBeforeSize});
            return;
        }
        this.compressBeforeSize = compressBeforeSize;
    }

    public long getCompressAfterSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "717375774")) {
            return ((Long)ipChange.ipc$dispatch("717375774", new Object[]{this})).longValue();
        }
        return this.compressAfterSize;
    }

    public void setCompressAfterSize(long compressAfterSize) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-40237746")) {
            ipChange.ipc$dispatch("-40237746", new Object[]{this, compressAfterSize});
            return;
        }
        this.compressAfterSize = compressAfterSize;
    }

    public int getSuccess() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1053669077")) {
            // The dispatched result is cast to Integer and unboxed, so it must be a non-null
            // Integer.
            return ((Integer)ipChange.ipc$dispatch("1053669077", new Object[]{this})).intValue();
        }
        return this.success;
    }

    public void setSuccess(int success) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "827263957")) {
            ipChange.ipc$dispatch("827263957", new Object[]{this, success});
            return;
        }
        this.success = success;
    }

    public String getMessage() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2083376126")) {
            return (String)ipChange.ipc$dispatch("-2083376126", new Object[]{this});
        }
        return this.message;
    }

    public void setMessage(String message) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1776404044")) {
            ipChange.ipc$dispatch("-1776404044", new Object[]{this, message});
            return;
        }
        this.message = message;
    }

    public float getUploadSpeed() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1198397743")) {
            // As with the other numeric getters, the dispatched Object must be a non-null Float
            // for floatValue() to succeed.
            return ((Float)ipChange.ipc$dispatch("1198397743", new Object[]{this})).floatValue();
        }
        return this.uploadSpeed;
    }

    public void setUploadSpeed(float uploadSpeed) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-584314923")) {
            ipChange.ipc$dispatch("-584314923", new Object[]{this, Float.valueOf(uploadSpeed)});
            return;
        }
        this.uploadSpeed = uploadSpeed;
    }

    @Override
    public String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "213577885")) {
            return (String)ipChange.ipc$dispatch("213577885", new Object[]{this});
        }
        // Concatenates all eleven fields in declaration order; a null message or label appears as
        // the word null rather than throwing.
        return "MonitorModel{time='" + this.time + '\'' + ", compressTime=" + this.compressTime + "', interfaceTime=" + this.interfaceTime + "', compressBeforeSize='" + this.compressBeforeSize + '\'' + ", compressAfterSize=" + this.compressAfterSize + "', success=" + this.success + "', message=" + this.message + "', uploadSpeed='" + this.uploadSpeed + '\'' + ", imageType='" + this.imageType + '\'' + ", imageSizeSection='" + this.imageSizeSection + '\'' + ", compressScale='" + this.compressScale + '\'' + '}';
    }

    public String getImageType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1314270256")) {
            return (String)ipChange.ipc$dispatch("1314270256", new Object[]{this});
        }
        return this.imageType;
    }

    public void setImageType(String imageType) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "122467398")) {
            ipChange.ipc$dispatch("122467398", new Object[]{this, imageType});
            return;
        }
        this.imageType = imageType;
    }

    public String getImageSizeSection() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "648992996")) {
            return (String)ipChange.ipc$dispatch("648992996", new Object[]{this});
        }
        return this.imageSizeSection;
    }

    public void setImageSizeSection(String imageSizeSection) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1767118970")) {
            ipChange.ipc$dispatch("1767118970", new Object[]{this, imageSizeSection});
            return;
        }
        this.imageSizeSection = imageSizeSection;
    }

    public String getCompressScale() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "141500547")) {
            return (String)ipChange.ipc$dispatch("141500547", new Object[]{this});
        }
        return this.compressScale;
    }

    public void setCompressScale(String compressScale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1777114029")) {
            ipChange.ipc$dispatch("-1777114029", new Object[]{this, compressScale});
            return;
        }
        this.compressScale = compressScale;
    }
}
