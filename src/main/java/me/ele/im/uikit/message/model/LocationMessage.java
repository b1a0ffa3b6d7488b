/*
 * Wraps an IM location message for the chat list, reading coordinates, a title and address, and a
 * URL from the SDK's location content. The constructor fills the coordinates and text once, while
 * the content object is refreshed whenever the raw message changes, so the URL and local path
 * follow updates but the coordinates and text do not. The static factory turns a failed cast or
 * construction into null instead of an exception.
 */
package me.ele.im.uikit.message.model;

import android.text.TextUtils;
import android.view.ViewGroup;

import com.amap.api.maps.model.LatLng;

import me.ele.im.base.log.EIMLogUtil;
import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;
import me.ele.im.uikit.MemberInfo;
import me.ele.im.uikit.message.BaseMessageViewHolder;
import me.ele.im.uikit.message.LeftLocationMessageViewHolder;
import me.ele.im.uikit.message.RightLocationMessageViewHolder;

public class LocationMessage extends Message implements MessageViewHolder {

    private static final String TAG = LocationMessage.class.getSimpleName();

    private EIMMessageContent.EIMLocationContent attachment;

    private LatLng latLng;
    private String title;
    private String subtitle;
    private final String url;

    /**
     * The cast throws when the content is not location content, so any non-location message makes
     * this return null after logging.
     */
    public static LocationMessage create(MemberInfo from, EIMMessage sdkMessage) {
        try {
            EIMMessageContent.EIMLocationContent image = (EIMMessageContent.EIMLocationContent) sdkMessage.getContent();
            return new LocationMessage(from, sdkMessage);
        } catch (Exception e) {
            EIMLogUtil.e(TAG, e);
            return null;
        }
    }

    private String getUrl(EIMMessageContent.EIMLocationContent attachment) {
        if (attachment == null) {
            return null;
        }
        String url = attachment.getUrl();
        if (url.startsWith("/")) {
            url = "file://" + url;
        }
        return url;
    }

    @SuppressWarnings("unchecked")
    public LocationMessage(MemberInfo from, EIMMessage rawMsg) {
        // 11 is the message type id handed to the base class.
        super(from, rawMsg, 11);
        attachment = (EIMMessageContent.EIMLocationContent) rawMsg.getContent();
        latLng = new LatLng(attachment.getLatitude(), attachment.getLongitude());
        String locationName = attachment.getLocationName();
        if (!TextUtils.isEmpty(locationName)) {
            // "Shop&&Main St 5" gives title "Shop" and subtitle "Main St 5"; a name without "&&"
            // leaves both null, and parts after the second are ignored.
            String[] strings = locationName.split("&&");
            if (strings != null && strings.length > 1) {
                title = strings[0];
                subtitle = strings[1];
            }
        }
        url = attachment.getUrl();
    }

    @Override
    protected void onRawMessageUpdated() {
        try {
            attachment = (EIMMessageContent.EIMLocationContent) getRawMessage().getContent();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public BaseMessageViewHolder createViewHolder(ViewGroup viewGroup) {
        // Sent messages get the left-hand holder, all others the right-hand one.
        if (isDirectionSend()) {
            return LeftLocationMessageViewHolder.create(viewGroup);
        }
        return RightLocationMessageViewHolder.create(viewGroup);
    }

    @Override
    public String getUrl() {
        return getUrl(attachment);
    }

    public String getLocationTitle() {
        return title;
    }

    public String getLocationAddress() {
        return subtitle;
    }

    public LatLng getLatLng() {
        return this.latLng;
    }

    public String getLocalPath() {
        // Returns an empty string rather than null when there is no attachment.
        return attachment != null ? attachment.getLocalPath() : "";
    }

}
