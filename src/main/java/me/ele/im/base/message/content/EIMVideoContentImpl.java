/*
 * Exposes an AIM video message body through the EIMVideoContent interface. Each getter checks the
 * shared $ipChange dispatcher first, then reads the wrapped AIMMsgVideoContent, returning UNDEF,
 * an empty string, 0 or null when that payload is null. Playback data such as URL, size, name,
 * type, duration, dimensions, media id and local path, along with the cover image, all come from
 * that one payload. No value is computed or combined; each getter passes one payload field or
 * accessor through.
 */
package me.ele.im.base.message.content;

import com.alibaba.dingpaas.aim.AIMMsgVideoContent;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Collections;
import java.util.Map;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMVideoContentImpl implements EIMMessageContent.EIMVideoContent {
    private static transient IpChange $ipChange;
    /**
     * Payload read by every getter; assigned only in the constructor, and null is accepted.
     */
    private AIMMsgVideoContent aimMsgVideoContent;

    public EIMVideoContentImpl(AIMMsgVideoContent aimMsgVideoContent) {
        this.aimMsgVideoContent = aimMsgVideoContent;
    }

    public EIMMessage.ContentType getType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876859991")) {
            return (EIMMessage.ContentType) ipChange.ipc$dispatch("-876859991", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            return EIMMessage.ContentType.VIDEO;
        } else {
            return EIMMessage.ContentType.UNDEF;
        }
    }

    public String getUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "165388007")) {
            return (String) ipChange.ipc$dispatch("165388007", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.url;
        } else {
            return "";
        }
    }

    public long getSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "107871989")) {
            return ((Long) ipChange.ipc$dispatch("107871989", new Object[]{this})).longValue();
        } else if (this.aimMsgVideoContent != null) {
            // File size as the payload reports it; 0 when there is no payload, which a caller
            // cannot tell apart from an empty file.
            return this.aimMsgVideoContent.fileSize;
        } else {
            return 0;
        }
    }

    public Map<String, String> getExtension() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-80771522")) {
            return (Map) ipChange.ipc$dispatch("-80771522", new Object[]{this});
        }
        // An immutable empty map is returned whether or not a payload exists, so callers must not
        // try to add entries to it.
        return Collections.emptyMap();
    }

    public String getFileName() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1143104155")) {
            return (String) ipChange.ipc$dispatch("-1143104155", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.fileName;
        } else {
            return "";
        }
    }

    public String getFileType() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "740197524")) {
            return (String) ipChange.ipc$dispatch("740197524", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.fileType;
        } else {
            return "";
        }
    }

    public long duration() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-57586094")) {
            return ((Long) ipChange.ipc$dispatch("-57586094", new Object[]{this})).longValue();
        } else if (this.aimMsgVideoContent != null) {
            // Duration is passed through in whatever unit the payload uses; no conversion happens
            // here.
            return this.aimMsgVideoContent.duration;
        } else {
            return 0;
        }
    }

    public int getWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1111254613")) {
            return ((Integer) ipChange.ipc$dispatch("1111254613", new Object[]{this})).intValue();
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.width;
        } else {
            return 0;
        }
    }

    public int getHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1472471858")) {
            return ((Integer) ipChange.ipc$dispatch("-1472471858", new Object[]{this})).intValue();
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.height;
        } else {
            return 0;
        }
    }

    public String picUrl() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1864778291")) {
            return (String) ipChange.ipc$dispatch("1864778291", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            // Returns the cover image URL, not the video URL that getUrl gives.
            return this.aimMsgVideoContent.coverUrl;
        } else {
            return "";
        }
    }

    public int getPicWidth() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "658091065")) {
            return ((Integer) ipChange.ipc$dispatch("658091065", new Object[]{this})).intValue();
        } else if (this.aimMsgVideoContent != null) {
            // Cover dimensions come from the same width and height fields as getWidth and
            // getHeight, so a 1280 by 720 payload reports 1280 and 720 for both pairs.
            return this.aimMsgVideoContent.width;
        } else {
            return 0;
        }
    }

    public int getPicHeight() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1659327338")) {
            return ((Integer) ipChange.ipc$dispatch("1659327338", new Object[]{this})).intValue();
        } else if (this.aimMsgVideoContent != null) {
            return this.aimMsgVideoContent.height;
        } else {
            return 0;
        }
    }

    public String getMediaId() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1517006057")) {
            return (String) ipChange.ipc$dispatch("-1517006057", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            // A missing payload yields an empty media id here but a null local path below, so
            // callers testing for a missing value need to check both ways.
            return this.aimMsgVideoContent.mediaId;
        } else {
            return "";
        }
    }

    public String getLocalPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "105751400")) {
            return (String) ipChange.ipc$dispatch("105751400", new Object[]{this});
        } else if (this.aimMsgVideoContent != null) {
            // Local path is read through the payload's accessor method rather than a field.
            return this.aimMsgVideoContent.getLocalPath();
        } else {
            return null;
        }
    }
}
