/*
 * Adapts a geo message body from the AIM SDK to the EIMLocationContent interface. Every getter
 * first asks AndroidInstantRuntime.support whether the static $ipChange hook handles the method's
 * key, and if so returns the cast result of ipc$dispatch; otherwise it reads the wrapped
 * AIMMsgGeoContent. A null payload is tolerated throughout: getters fall back to UNDEF, empty
 * strings, zeros or null instead of throwing. Coordinates, location name and the map picture's
 * size, URL, media id and local path come from the payload, while the image-specific getters
 * return fixed defaults.
 */
package me.ele.im.base.message.content;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgGeoContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collections;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMLocationContentImpl implements EIMMessageContent.EIMLocationContent {
    /**
     * Static hook checked at the start of every getter; its ipc$dispatch receives this instance in
     * an Object array, and the result is cast to the getter's return type, so a value of another
     * type would fail with ClassCastException.
     */
    private static transient IpChange $ipChange;
    /**
     * Geo payload read by every getter; assigned only in the constructor, and null is accepted and
     * handled by each getter.
     */
    private AIMMsgGeoContent aimMsgGeoContent;

    public EIMLocationContentImpl(AIMMsgGeoContent aimMsgGeoContent) {
        this.aimMsgGeoContent = aimMsgGeoContent;
    }

    /**
     * Reports GEO only when a payload is present, so an adapter built around null can be
     * recognised by getting UNDEF.
     */
    public EIMMessage.ContentType getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-359311929")) {
            return (EIMMessage.ContentType) ipChange.ipc$dispatch("-359311929", new Object[]{this});
        } else if (this.aimMsgGeoContent != null) {
            return EIMMessage.ContentType.GEO;
        } else {
            return EIMMessage.ContentType.UNDEF;
        }
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "908406661")) {
            return (String) ipChange.ipc$dispatch("908406661", new Object[]{this});
        } else if (this.aimMsgGeoContent == null) {
            return "";
        } else {
            // Fall back to the local picture when no remote URL is set
            String picUrl = this.aimMsgGeoContent.picUrl;
            // TextUtils.isEmpty treats both null and "" as missing, so a picUrl of "" also yields
            // the local path; that path is returned without any check of its own.
            return TextUtils.isEmpty(picUrl) ? this.aimMsgGeoContent.getPicLocalPath() : picUrl;
        }
    }

    public long getSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-663188589")) {
            return ((Long) ipChange.ipc$dispatch("-663188589", new Object[]{this})).longValue();
        } else if (this.aimMsgGeoContent == null) {
            return 0;
        } else {
            return 0;
        }
    }

    public Map<String, String> getExtension() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1073493792")) {
            return (Map) ipChange.ipc$dispatch("-1073493792", new Object[]{this});
        } else if (this.aimMsgGeoContent == null) {
            return Collections.emptyMap();
        } else {
            return Collections.emptyMap();
        }
    }

    /**
     * Returns the raw latitude with no range check; 0 without a payload, which looks the same as a
     * real reading of 0.
     */
    public double getLatitude() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "878118338")) {
            return ((Double) ipChange.ipc$dispatch("878118338", new Object[]{this})).doubleValue();
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.latitude;
        } else {
            return 0;
        }
    }

    public double getLongitude() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "172411497")) {
            return ((Double) ipChange.ipc$dispatch("172411497", new Object[]{this})).doubleValue();
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.longitude;
        } else {
            return 0;
        }
    }

    /**
     * The stored name is returned as is, so it may be null even though a missing payload yields an
     * empty string.
     */
    public String getLocationName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1179780032")) {
            return (String) ipChange.ipc$dispatch("-1179780032", new Object[]{this});
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.locationName;
        } else {
            return "";
        }
    }

    /**
     * Height and width describe the map picture, not the area shown; both are 0 without a payload.
     */
    public int getHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "567654892")) {
            return ((Integer) ipChange.ipc$dispatch("567654892", new Object[]{this})).intValue();
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.picHeight;
        } else {
            return 0;
        }
    }

    public int getWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1316786825")) {
            return ((Integer) ipChange.ipc$dispatch("-1316786825", new Object[]{this})).intValue();
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.picWidth;
        } else {
            return 0;
        }
    }

    /**
     * Unless dispatched, a fresh empty array is returned on each call, never null, whether or not
     * a payload exists.
     */
    public byte[] getData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1858075719")) {
            return (byte[]) ipChange.ipc$dispatch("1858075719", new Object[]{this});
        }
        return new byte[0];
    }

    /**
     * Image type, quality and orientation have no source in the geo payload and are 0 unless
     * dispatched.
     */
    public int getImgType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "257647872")) {
            return ((Integer) ipChange.ipc$dispatch("257647872", new Object[]{this})).intValue();
        }
        return 0;
    }

    public int getQuality() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1089678754")) {
            return ((Integer) ipChange.ipc$dispatch("-1089678754", new Object[]{this})).intValue();
        }
        return 0;
    }

    public int getOrientation() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1246433939")) {
            return ((Integer) ipChange.ipc$dispatch("-1246433939", new Object[]{this})).intValue();
        }
        return 0;
    }

    /**
     * Returns null rather than an empty string, unlike getLocationName, so callers must handle
     * null.
     */
    public String getName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1446695829")) {
            return (String) ipChange.ipc$dispatch("-1446695829", new Object[]{this});
        }
        return null;
    }

    /**
     * Media id is read through an accessor while local path below reads the field directly; both
     * give null without a payload, unlike getUrl which gives "".
     */
    public String getMediaId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2068341941")) {
            return (String) ipChange.ipc$dispatch("2068341941", new Object[]{this});
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.getPicMediaId();
        } else {
            return null;
        }
    }

    public String getLocalPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1061406086")) {
            return (String) ipChange.ipc$dispatch("1061406086", new Object[]{this});
        } else if (this.aimMsgGeoContent != null) {
            return this.aimMsgGeoContent.picLocalPath;
        } else {
            return null;
        }
    }
}
