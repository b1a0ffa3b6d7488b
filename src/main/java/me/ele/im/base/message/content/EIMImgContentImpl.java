/*
 * Adapts an AIMMsgImageContent to the app's image message interface. Most getters read one field
 * of the wrapped object and fall back to an empty value, or to -1 for enum-backed values, when
 * nothing is wrapped. Width and height are the exception: when the stored dimension is not
 * positive they call guessSizeFromUrl, which looks for a digits-separator-digits pair first in the
 * thumbnail URL and then in the original URL.
 */
package me.ele.im.base.message.content;

import android.text.TextUtils;
import android.util.Pair;

import com.alibaba.dingpaas.aim.AIMMsgImageContent;

import java.util.Collections;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import me.ele.im.base.message.EIMMessage;
import me.ele.im.base.message.EIMMessageContent;

public class EIMImgContentImpl implements EIMMessageContent.EIMImageContent {

    private AIMMsgImageContent aimMsgImageContent;

    public EIMImgContentImpl(AIMMsgImageContent aimMsgImageContent) {
        this.aimMsgImageContent = aimMsgImageContent;
    }

    @Override
    public EIMMessage.ContentType getType() {
        if (null != aimMsgImageContent)
            return EIMMessage.ContentType.IMAGE;

        return EIMMessage.ContentType.UNDEF;
    }

    @Override
    public String getUrl() {
        return null != aimMsgImageContent ? aimMsgImageContent.originalUrl : "";
    }

    @Override
    public long getSize() {
        return null != aimMsgImageContent ? aimMsgImageContent.size : 0;
    }

    @Override
    public Map<String, String> getExtension() {
        return null != aimMsgImageContent ? aimMsgImageContent.extension : Collections.emptyMap();
    }

    @Override
    public String getName() {
        return null != aimMsgImageContent ? aimMsgImageContent.fileName : "";
    }

    @Override
    public int getImgType() {
        return null != aimMsgImageContent && null != aimMsgImageContent.type ? aimMsgImageContent.type.getValue() : -1;
    }

    @Override
    public int getHeight() {
        if (null != aimMsgImageContent) {
            // A stored positive height wins; only zero or negative heights trigger the URL guess,
            // and if the guess also fails, the non-positive stored value is returned unchanged.
            if (aimMsgImageContent.height > 0) {
                return aimMsgImageContent.height;
            } else {
                Pair<Integer, Integer> sizePair = guessSizeFromUrl();
                if (sizePair != null && sizePair.second > 0) return sizePair.second;
                return aimMsgImageContent.height;
            }

        } else {
            return 0;
        }
    }

    /**
     * Returns a (width, height) pair from the first pattern match, or null. It returns null at
     * once when the stored height is positive, so getWidth gets no guess for an image that has a
     * real height but no width.
     */
    private Pair<Integer, Integer> guessSizeFromUrl() {
        if (aimMsgImageContent.height > 0 || TextUtils.isEmpty(aimMsgImageContent.thumbnailUrl)) {
            return null;
        }
        // The separator may be x, X or *, so a URL ending in pic_640x480.jpg gives width 640 and
        // height 480; only the first match in each URL is used.
        Pattern pattern = Pattern.compile("(\\d+)[Xx*](\\d+)");
        Matcher matcher = pattern.matcher(aimMsgImageContent.thumbnailUrl);
        if (matcher != null && matcher.find()) {
            try {
                // Digit runs too long for an int throw NumberFormatException, which is printed,
                // and the search then moves on to the original URL.
                int width = Integer.parseInt(matcher.group(1));
                int height = Integer.parseInt(matcher.group(2));
                return new Pair<>(width, height);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // Reached when the thumbnail URL gave no usable pair; the original URL is scanned with the
        // same pattern.
        matcher = pattern.matcher(aimMsgImageContent.originalUrl);
        if (matcher != null && matcher.find()) {
            try {
                int width = Integer.parseInt(matcher.group(1));
                int height = Integer.parseInt(matcher.group(2));
                return new Pair<>(width, height);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    @Override
    public int getWidth() {
        if (null != aimMsgImageContent) {
            if (aimMsgImageContent.width > 0) {
                return aimMsgImageContent.width;
            } else {
                Pair<Integer, Integer> sizePair = guessSizeFromUrl();
                if (sizePair != null && sizePair.first > 0) return sizePair.first;
                return aimMsgImageContent.width;
            }
        } else {
            return 0;
        }
    }

    @Override
    public int getOrientation() {
        // -1 stands for an absent orientation enum, so callers must treat it as unknown.
        return null != aimMsgImageContent && null != aimMsgImageContent.orientation ? aimMsgImageContent.orientation.getValue() : -1;
    }

    @Override
    public int getQuality() {
        // Quality is reported as the value of the fileType enum, with -1 when that enum is absent.
        return null != aimMsgImageContent && null != aimMsgImageContent.fileType ? aimMsgImageContent.fileType.getValue() : -1;
    }

    @Override
    public byte[] getData() {
        return null != aimMsgImageContent ? aimMsgImageContent.getBlurredData() : new byte[0];
    }

    @Override
    public String getMediaId() {
        return null != aimMsgImageContent ? aimMsgImageContent.mediaId : "";
    }

    @Override
    public String getLocalPath() {
        return null != aimMsgImageContent ? aimMsgImageContent.getLocalPath() : null;
    }

}
