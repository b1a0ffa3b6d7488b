package me.ele.im.base.message;

import java.util.List;
import java.util.Map;

import me.ele.im.base.message.content.EIMMsgStructElement;

/**
 * The content of a chat message; one nested type per kind of message.
 */
public interface EIMMessageContent {
    EIMMessage.ContentType getType();

    interface EIMTextContent extends EIMMessageContent {
        String getContent();

        List<EIMMsgStructElement> getStructElements();
    }

    interface EIMImageContent extends EIMMessageContent {
        String getUrl();

        long getSize();

        Map<String, String> getExtension();

        String getName();

        int getImgType();

        int getHeight();

        int getWidth();

        int getOrientation();

        int getQuality();

        byte[] getData();

        String getMediaId();

        String getLocalPath();
    }

    interface EIMAudioContent extends EIMMessageContent {
        String getUrl();

        long getSize();

        Map<String, String> getExtension();

        long getDuration();

        List<Integer> getVolumns();

        byte[] getData();

        String getMediaId();

        String getMimeType();
    }

    interface EIMVideoContent extends EIMMessageContent {
        String getUrl();

        long getSize();

        Map<String, String> getExtension();

        String getFileName();

        String getFileType();

        long duration();

        int getWidth();

        int getHeight();

        String picUrl();

        int getPicWidth();

        int getPicHeight();

        String getMediaId();

        String getLocalPath();
    }

    interface EIMFileContent extends EIMMessageContent {
        String getUrl();

        long getSize();

        Map<String, String> getExtension();

        String getFileName();

        String getFileType();
    }

    interface EIMCustomContent extends EIMMessageContent {
        Map<String, String> getExtension();

        String getData();

        int customType();

        long getSize();

        String getUrl();
    }

    interface EIMLinkedContent extends EIMMessageContent {
        long getSize();

        Map<String, String> getExtension();

        String getText();

        String getPicUrl();

        String getTitle();

        String getUrl();
    }

    interface EIMLocationContent extends EIMMessageContent {
        String getUrl();

        long getSize();

        Map<String, String> getExtension();

        double getLatitude();

        double getLongitude();

        String getLocationName();

        int getHeight();

        int getWidth();

        byte[] getData();

        int getImgType();

        int getQuality();

        int getOrientation();

        String getName();

        String getMediaId();

        String getLocalPath();
    }
}
