/*
 * Builds outgoing instant-messaging messages as AIMMsgSendMessage objects (text with optional @
 * mentions, image, location, audio, video and custom) and wraps each in an EIMMessageImpl through
 * getEMsg. Public create* methods check EIMClient.useIm2() and hand their arguments to a private
 * build* method, which fills one typed content object, places it in an AIMMsgContent with the
 * matching content type, then sets cid, receivers and groupShare on the send message. The static
 * isNeedSetReceiver flag is read by every builder and applies to the whole process. Where no cid
 * is given, the image, video, audio and location paths take it from the EIMConvManager singleton.
 */
package me.ele.im.base.message;

import android.text.TextUtils;

import com.alibaba.dingpaas.aim.AIMMsgAudioContent;
import com.alibaba.dingpaas.aim.AIMMsgAudioType;
import com.alibaba.dingpaas.aim.AIMMsgContent;
import com.alibaba.dingpaas.aim.AIMMsgContentType;
import com.alibaba.dingpaas.aim.AIMMsgCustomContent;
import com.alibaba.dingpaas.aim.AIMMsgGeoContent;
import com.alibaba.dingpaas.aim.AIMMsgImageCompressType;
import com.alibaba.dingpaas.aim.AIMMsgImageContent;
import com.alibaba.dingpaas.aim.AIMMsgImageFileType;
import com.alibaba.dingpaas.aim.AIMMsgOrientation;
import com.alibaba.dingpaas.aim.AIMMsgSendMessage;
import com.alibaba.dingpaas.aim.AIMMsgStructContent;
import com.alibaba.dingpaas.aim.AIMMsgStructElement;
import com.alibaba.dingpaas.aim.AIMMsgStructElementAt;
import com.alibaba.dingpaas.aim.AIMMsgStructElementType;
import com.alibaba.dingpaas.aim.AIMMsgStructElementUid;
import com.alibaba.dingpaas.aim.AIMMsgTextContent;
import com.alibaba.dingpaas.aim.AIMMsgVideoContent;
import com.alibaba.dingpaas.base.DPSUserId;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.base.constant.EIMConversationTypeEnum;
import me.ele.im.base.conversation.EIMConvManager;
import me.ele.im.base.user.EIMUserId;
import me.ele.im.base.utils.CollectionUtils;
import me.ele.im.base.utils.FileSizeUtil;

/**
 * 构建消息的builder类
 */
public class EIMMessageBuilder {
    private static final String TAG = EIMMessageBuilder.class.getSimpleName();

    /**
     * Every method begins the same way: when AndroidInstantRuntime.support reports that this
     * holder handles the method's key string, the arguments are boxed into an Object array and
     * passed to ipc$dispatch. That result is returned and the method body never runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * 是否需要设置消息的接收者
     */
    public static boolean isNeedSetReceiver = true;

    /**
     * Only static methods are used, so no instances are made.
     */
    private EIMMessageBuilder() {

    }

    /**
     * 将AIMMsgSendMessage包装为业务使用的EIMMessageImpl对象
     */
    public static EIMMessageImpl getEMsg(AIMMsgSendMessage aimMsgSendMessage) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1700891876")) {
            return (EIMMessageImpl) ipChange.ipc$dispatch("1700891876", new Object[]{aimMsgSendMessage});
        }
        return new EIMMessageImpl(aimMsgSendMessage);
    }

    public static EIMMessage createTextMessage(String cid, EIMConversationTypeEnum type, String text, Map<EIMUserId, String> atMap, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1219222763")) {
            return (EIMMessage) ipChange.ipc$dispatch("-1219222763", new Object[]{cid, type, text, atMap, extension, dpsUserIDList});
        }
        // Nothing is built unless EIMClient.useIm2() is true. Otherwise null is returned, so
        // callers must check the result; the other create* methods follow the same rule.
        if (EIMClient.useIm2()) {
            return getEMsg(buildTextMessage(text, cid, extension, atMap, dpsUserIDList));
        }
        return null;
    }

    /**
     * Produces one of two content shapes: plain CONTENT_TYPE_TEXT, or CONTENT_TYPE_AT with a
     * struct of mention elements followed by one text element. The cid is used as given and is
     * never filled from the conversation manager. The extension is copied both onto the text
     * content and onto the send message.
     */
    private static AIMMsgSendMessage buildTextMessage(String text, String cid, Map<String, String> extension, Map<EIMUserId, String> atMap, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1368079294")) {
            return (AIMMsgSendMessage) ipChange.ipc$dispatch("1368079294", new Object[]{text, cid, extension, atMap, dpsUserIDList});
        }
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        // The struct form needs two things: a non-empty atMap and the
        // EIMGrayConfig.sendAtStructMessage switch turned on. If either is missing, the text is
        // sent plain and any @ entries are not encoded.
        if (CollectionUtils.isEmpty(atMap) || !EIMGrayConfig.sendAtStructMessage) {
            aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_TEXT;
            getTextContent(text, extension, aIMMsgContent);
        } else {
            // An exception while building the struct is printed and swallowed. The message is
            // still returned with contentType already set to AT, and structContent.elements may be
            // left unassigned.
            try {
                aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_AT;
                aIMMsgContent.structContent = new AIMMsgStructContent();
                ArrayList<AIMMsgStructElement> elements = new ArrayList<>();
                // Adds one AT element per map entry, in the iteration order of atMap's key set.
                // For example, two mentioned users give three elements: two AT elements and then
                // the trailing TEXT element.
                for (EIMUserId userId : atMap.keySet()) {
                    String atName = atMap.get(userId);
                    // A user whose display name matches but who has a non-empty uid still gets the
                    // non-everyone form. Both branches build the same DPSUserId from uid and
                    // domain.
                    AIMMsgStructElementType aIMMsgStructElementType = AIMMsgStructElementType.ELEMENT_TYPE_AT;
                    // "所有人" without a uid means @everyone
                    AIMMsgStructElementAt aIMMsgStructElementAt = "所有人".equals(atName) && TextUtils.isEmpty(userId.uid) ? new AIMMsgStructElementAt(true, new DPSUserId(userId.uid, userId.domain), atName) : new AIMMsgStructElementAt(false, new DPSUserId(userId.uid, userId.domain), atName);
                    // Each element gets its own AIMMsgTextContent holding the full text. Because
                    // getTextContent also reassigns aIMMsgContent.textContent, that field ends up
                    // holding the instance made by the last call.
                    elements.add(new AIMMsgStructElement(aIMMsgStructElementType, getTextContent(text, extension, aIMMsgContent), new AIMMsgStructElementUid(new DPSUserId(userId.uid, userId.domain), atName, ""), aIMMsgStructElementAt));
                }
                // The full text goes into one TEXT element placed after all the mention elements.
                elements.add(new AIMMsgStructElement(AIMMsgStructElementType.ELEMENT_TYPE_TEXT, getTextContent(text, extension, aIMMsgContent), null, null));
                aIMMsgContent.structContent.elements = elements;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        aIMMsgSendMessage.cid = cid;
        aIMMsgSendMessage.content = aIMMsgContent;
        // A null or empty receiver list leaves receivers at its default.
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        // groupShare is set to true on every send message this class builds.
        aIMMsgSendMessage.groupShare = true;
        if (extension != null) {
            // Copying into a new HashMap means later changes to the caller's map do not reach the
            // message.
            aIMMsgSendMessage.extension = new HashMap(extension);
        }
        return aIMMsgSendMessage;
    }

    /**
     * Works mostly by side effect: it replaces aIMMsgContent.textContent with a new object holding
     * the text and a copy of the extension, then returns that same object. Callers that use the
     * return value also change the passed content.
     */
    private static AIMMsgTextContent getTextContent(String text, Map<String, String> extension, AIMMsgContent aIMMsgContent) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2139099993")) {
            return (AIMMsgTextContent) ipChange.ipc$dispatch("2139099993", new Object[]{text, extension, aIMMsgContent});
        }
        aIMMsgContent.textContent = new AIMMsgTextContent();
        aIMMsgContent.textContent.text = text;
        if (extension != null) {
            aIMMsgContent.textContent.extension = new HashMap(extension);
        }
        return aIMMsgContent.textContent;
    }

    public static EIMMessage createImgMessage(String localPath, String fileName, int width, int height, long size, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1495421310")) {
            return (EIMMessage) ipChange.ipc$dispatch("1495421310", new Object[]{localPath, fileName, Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(size), extension, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // A null cid makes buildImageMessage use the current conversation, and -2 leaves
            // orientation unset.
            return getEMsg(buildImageMessage(null, localPath, fileName, width, height, size, null, -2, extension, dpsUserIDList));
        }
        return null;
    }

    public static EIMMessage createImgMessageEx(String cid, String localPath, String fileName, int width, int height, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2052260057")) {
            return (EIMMessage) ipChange.ipc$dispatch("-2052260057", new Object[]{cid, localPath, fileName, Integer.valueOf(width), Integer.valueOf(height), extension, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // Size is passed as 0, so the image content's size stays at its default.
            return getEMsg(buildImageMessage(cid, localPath, fileName, width, height, 0, null, -2, extension, dpsUserIDList));
        }
        return null;
    }

    public static EIMMessage createImgMessageEx2(String cid, String localPath, String fileName, int width, int height, int size, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1077248086")) {
            return (EIMMessage) ipChange.ipc$dispatch("1077248086", new Object[]{cid, localPath, fileName, Integer.valueOf(width), Integer.valueOf(height), Integer.valueOf(size), extension, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // The int size is widened to long here, and buildImageMessage narrows it back to int.
            return getEMsg(buildImageMessage(cid, localPath, fileName, width, height, (long) size, null, -2, extension, dpsUserIDList));
        }
        return null;
    }

    /**
     * Copies only positive width, height and size onto the image content; zero or negative values
     * leave the defaults. The extension is attached to the image content only, not to the send
     * message, unlike the text and custom builders.
     */
    private static AIMMsgSendMessage buildImageMessage(String cid, String localPath, String fileName, int width, int height, long size, String extra, int orientation, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-428393800")) {
            return (AIMMsgSendMessage) ipChange.ipc$dispatch("-428393800", new Object[]{cid, localPath, fileName, Integer.valueOf(width), Integer.valueOf(height), Long.valueOf(size), extra, Integer.valueOf(orientation), extension, dpsUserIDList});
        }
        AIMMsgImageContent aIMMsgImageContent = new AIMMsgImageContent();
        aIMMsgImageContent.localPath = localPath;
        aIMMsgImageContent.fileName = fileName;
        if (width > 0) {
            aIMMsgImageContent.width = width;
        }
        if (height > 0) {
            aIMMsgImageContent.height = height;
        }
        if (size > 0) {
            aIMMsgImageContent.size = (int) size;
        }
        if (extension != null) {
            aIMMsgImageContent.extension = new HashMap(extension);
        }
        // -2 means orientation not specified
        if (orientation > -2) {
            // All three callers in this class pass -2, so from here this branch is never reached.
            aIMMsgImageContent.orientation = AIMMsgOrientation.forValue(orientation);
        }
        // Compression type, file type and MIME type are fixed to original JPEG whatever file sits
        // at localPath.
        aIMMsgImageContent.type = AIMMsgImageCompressType.IMAGE_COMPRESS_TYPE_ORIGINAL;
        aIMMsgImageContent.fileType = AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG;
        aIMMsgImageContent.mimeType = "image/jpeg";
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_IMAGE;
        aIMMsgContent.imageContent = aIMMsgImageContent;
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        // A null or empty cid is replaced by the cid from the EIMConvManager singleton at build
        // time. Any other value is used unchanged.
        if (TextUtils.isEmpty(cid)) {
            aIMMsgSendMessage.cid = EIMConvManager.getInstance().getCid();
        } else {
            aIMMsgSendMessage.cid = cid;
        }
        aIMMsgSendMessage.content = aIMMsgContent;
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        aIMMsgSendMessage.groupShare = true;
        return aIMMsgSendMessage;
    }

    /**
     * Unlike the create* methods, this does not check EIMClient.useIm2(): it always builds and
     * wraps a message. Height comes before width in the parameter list, so positional callers must
     * keep that order. The conversation is always the one held by EIMConvManager.
     */
    public static EIMMessage getLocationMessage(String localPicPath, int height, int width, double latitude, double longitude, String locationName, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1201775653")) {
            return (EIMMessage) ipChange.ipc$dispatch("-1201775653", new Object[]{localPicPath, Integer.valueOf(height), Integer.valueOf(width), Double.valueOf(latitude), Double.valueOf(longitude), locationName, dpsUserIDList});
        }
        AIMMsgGeoContent aGeoContent = new AIMMsgGeoContent();
        aGeoContent.picLocalPath = localPicPath;
        aGeoContent.picFileType = AIMMsgImageFileType.IMAGE_FILE_TYPE_PNG;
        // Non-positive picture dimensions are skipped, leaving the content's defaults.
        if (width > 0) {
            aGeoContent.picWidth = width;
        }
        if (height > 0) {
            aGeoContent.picHeight = height;
        }
        aGeoContent.latitude = latitude;
        aGeoContent.longitude = longitude;
        aGeoContent.mimeType = "image/jpeg";
        aGeoContent.locationName = locationName;
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_GEO;
        aIMMsgContent.geoContent = aGeoContent;
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        aIMMsgSendMessage.cid = EIMConvManager.getInstance().getCid();
        aIMMsgSendMessage.content = aIMMsgContent;
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        aIMMsgSendMessage.groupShare = true;
        return getEMsg(aIMMsgSendMessage);
    }

    /**
     * Audio messages always target the conversation held by EIMConvManager, since no cid is
     * accepted. A duration of zero or less is not copied, and format and MIME type are fixed to
     * AMR.
     */
    private static AIMMsgSendMessage buildAudioMessage(String localPath, long duration, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "96405797")) {
            return (AIMMsgSendMessage) ipChange.ipc$dispatch("96405797", new Object[]{localPath, Long.valueOf(duration), dpsUserIDList});
        }
        AIMMsgAudioContent aIMMsgAudioContent = new AIMMsgAudioContent();
        aIMMsgAudioContent.localPath = localPath;
        if (duration > 0) {
            aIMMsgAudioContent.duration = duration;
        }
        aIMMsgAudioContent.mimeType = "audio/amr";
        aIMMsgAudioContent.audioType = AIMMsgAudioType.AUDIO_TYPE_AMR;
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_AUDIO;
        aIMMsgContent.audioContent = aIMMsgAudioContent;
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        aIMMsgSendMessage.cid = EIMConvManager.getInstance().getCid();
        aIMMsgSendMessage.content = aIMMsgContent;
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        aIMMsgSendMessage.groupShare = true;
        return aIMMsgSendMessage;
    }

    public static EIMMessage createAudioMessage(String localPath, long duration, List<Integer> waveForm, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "178933769")) {
            return (EIMMessage) ipChange.ipc$dispatch("178933769", new Object[]{localPath, Long.valueOf(duration), waveForm, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // The message is built from localPath, duration and dpsUserIDList only.
            return getEMsg(buildAudioMessage(localPath, duration, dpsUserIDList));
        }
        return null;
    }

    public static EIMMessage createVideoMessage(String localVideoPath, String fileName, int width, int height, String localCoverPicPath, long duration, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "935986291")) {
            return (EIMMessage) ipChange.ipc$dispatch("935986291", new Object[]{localVideoPath, fileName, Integer.valueOf(width), Integer.valueOf(height), localCoverPicPath, Long.valueOf(duration), dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // A null cid makes buildVideoMessage use the conversation held by EIMConvManager.
            return getEMsg(buildVideoMessage(null, localVideoPath, fileName, width, height, localCoverPicPath, duration, dpsUserIDList));
        }
        return null;
    }

    /**
     * Unlike width and height, duration is copied even when zero or negative. Cover image type and
     * MIME type are fixed to JPEG, and the video to MP4.
     */
    private static AIMMsgSendMessage buildVideoMessage(String cid, String localVideoPath, String fileName, int width, int height, String localCoverPicPath, long duration, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1704693282")) {
            return (AIMMsgSendMessage) ipChange.ipc$dispatch("1704693282", new Object[]{cid, localVideoPath, fileName, Integer.valueOf(width), Integer.valueOf(height), localCoverPicPath, Long.valueOf(duration), dpsUserIDList});
        }
        AIMMsgVideoContent aIMMsgVideoContent = new AIMMsgVideoContent();
        aIMMsgVideoContent.duration = duration;
        aIMMsgVideoContent.localPath = localVideoPath;
        aIMMsgVideoContent.mimeType = "video/mp4";
        aIMMsgVideoContent.fileType = ".mp4";
        aIMMsgVideoContent.fileName = fileName;
        if (width > 0) {
            aIMMsgVideoContent.width = width;
        }
        if (height > 0) {
            aIMMsgVideoContent.height = height;
        }
        // The file size is measured from the file at localVideoPath when this runs and cast to
        // long, so the file must already be in place when the message is built.
        aIMMsgVideoContent.fileSize = (long) FileSizeUtil.getFileOrFilesSize(localVideoPath, 1);
        aIMMsgVideoContent.coverLocalPath = localCoverPicPath;
        aIMMsgVideoContent.coverFileType = AIMMsgImageFileType.IMAGE_FILE_TYPE_JPG;
        aIMMsgVideoContent.coverMimeType = "image/jpeg";
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_VIDEO;
        aIMMsgContent.videoContent = aIMMsgVideoContent;
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        if (TextUtils.isEmpty(cid)) {
            aIMMsgSendMessage.cid = EIMConvManager.getInstance().getCid();
        } else {
            aIMMsgSendMessage.cid = cid;
        }
        aIMMsgSendMessage.content = aIMMsgContent;
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        aIMMsgSendMessage.groupShare = true;
        return aIMMsgSendMessage;
    }

    public static EIMMessage createLinkedMessage(String previewTitle, String previewUrl, String previewImg, String previewSummary, Map<String, String> extension) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-992075044")) {
            return (EIMMessage) ipChange.ipc$dispatch("-992075044", new Object[]{previewTitle, previewUrl, previewImg, previewSummary, extension});
        }
        // Under IM2 the returned message wraps a newly constructed AIMMsgSendMessage with no cid,
        // content, receivers or extension set by this method.
        if (EIMClient.useIm2()) {
            return getEMsg(new AIMMsgSendMessage());
        }
        return null;
    }

    public static EIMMessage createCustomMessage(String cid, int subType, String content, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-251701393")) {
            return (EIMMessage) ipChange.ipc$dispatch("-251701393", new Object[]{cid, Integer.valueOf(subType), content, extension, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // The content string is stored as bytes in custom content of the given subType; the
            // cid is passed through without a default.
            return getEMsg(buildCustomMessage(cid, subType, content, extension, dpsUserIDList));
        }
        return null;
    }

    public static EIMMessage createCustomMessage(String cid, int subType, int customType, String desc, long subject, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1825817148")) {
            return (EIMMessage) ipChange.ipc$dispatch("1825817148", new Object[]{cid, Integer.valueOf(subType), Integer.valueOf(customType), desc, Long.valueOf(subject), extension, dpsUserIDList});
        }
        if (EIMClient.useIm2()) {
            // Passes an empty string as content, so binaryData becomes a zero-length byte array
            // rather than staying unset.
            return getEMsg(buildCustomMessage(cid, subType, "", extension, dpsUserIDList));
        }
        return null;
    }

    /**
     * This builder is public, so callers can get the raw AIMMsgSendMessage without the
     * EIMMessageImpl wrapper or the useIm2() check. The cid is used as given, and a null cid is
     * not replaced.
     */
    public static AIMMsgSendMessage buildCustomMessage(String cid, int subType, String content, Map<String, String> extension, ArrayList<DPSUserId> dpsUserIDList) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "968221680")) {
            return (AIMMsgSendMessage) ipChange.ipc$dispatch("968221680", new Object[]{cid, Integer.valueOf(subType), content, extension, dpsUserIDList});
        }
        AIMMsgCustomContent aIMMsgCustomContent = new AIMMsgCustomContent();
        aIMMsgCustomContent.type = subType;
        // A null content leaves binaryData at its default. Otherwise String.getBytes() encodes it
        // in the platform default charset, so the receiving side must decode with a matching
        // charset.
        if (content != null) {
            aIMMsgCustomContent.binaryData = content.getBytes();
        }
        AIMMsgContent aIMMsgContent = new AIMMsgContent();
        aIMMsgContent.contentType = AIMMsgContentType.CONTENT_TYPE_CUSTOM;
        aIMMsgContent.customContent = aIMMsgCustomContent;
        AIMMsgSendMessage aIMMsgSendMessage = new AIMMsgSendMessage();
        aIMMsgSendMessage.cid = cid;
        aIMMsgSendMessage.content = aIMMsgContent;
        if (isNeedSetReceiver && dpsUserIDList != null && dpsUserIDList.size() > 0) {
            aIMMsgSendMessage.receivers = dpsUserIDList;
        }
        aIMMsgSendMessage.groupShare = true;
        // As in the text builder, the extension is copied onto the send message. Custom content
        // carries no extension of its own.
        if (extension != null) {
            aIMMsgSendMessage.extension = new HashMap(extension);
        }
        return aIMMsgSendMessage;
    }

    public static EIMMessage createLocationMessage(String localPicPath, double latitude, double longitude, String locationName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1364802353")) {
            return (EIMMessage) ipChange.ipc$dispatch("1364802353", new Object[]{localPicPath, Double.valueOf(latitude), Double.valueOf(longitude), locationName});
        }
        EIMMessageImpl message = null;
        return message;
    }

    public static EIMMessage createTextMessage(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1398753761")) {
            return (EIMMessage) ipChange.ipc$dispatch("-1398753761", new Object[]{text});
        }
        EIMMessageImpl message = null;
        return message;
    }

    public static EIMMessage createTextMessage(String text, Map<Long, String> atIds) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1931981222")) {
            return (EIMMessage) ipChange.ipc$dispatch("1931981222", new Object[]{text, atIds});
        }
        EIMMessageImpl message = null;
        return message;
    }

    public static EIMMessage createTextMessage(String cid, EIMConversationTypeEnum type, String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2044358645")) {
            return (EIMMessage) ipChange.ipc$dispatch("2044358645", new Object[]{cid, type, text});
        }
        EIMMessage message = null;
        return message;
    }
}
