// Stand-in for the chat kit's AIMMsgContent (a message's content, one part filled per content type): the kit is not served.
package com.alibaba.dingpaas.aim;

public final class AIMMsgContent implements java.io.Serializable {
    public AIMMsgContentType contentType;
    public AIMMsgTextContent textContent;
    public AIMMsgImageContent imageContent;
    public AIMMsgAudioContent audioContent;
    public AIMMsgVideoContent videoContent;
    public AIMMsgGeoContent geoContent;
    public AIMMsgStructContent structContent;
    public AIMMsgCustomContent customContent;

    public AIMMsgContent() {
    }

    public AIMMsgContentType getContentType() {
        return contentType;
    }

    public AIMMsgTextContent getTextContent() {
        return textContent;
    }

    public AIMMsgImageContent getImageContent() {
        return imageContent;
    }

    public AIMMsgAudioContent getAudioContent() {
        return audioContent;
    }

    public AIMMsgVideoContent getVideoContent() {
        return videoContent;
    }

    public AIMMsgGeoContent getGeoContent() {
        return geoContent;
    }

    public AIMMsgStructContent getStructContent() {
        return structContent;
    }

    public AIMMsgCustomContent getCustomContent() {
        return customContent;
    }

    @Override
    public String toString() {
        return "AIMMsgContent{" + "contentType=" + contentType + ", textContent=" + textContent + ", imageContent=" + imageContent + ", audioContent=" + audioContent + ", videoContent=" + videoContent + ", geoContent=" + geoContent + ", structContent=" + structContent + ", customContent=" + customContent + "}";
    }
}
