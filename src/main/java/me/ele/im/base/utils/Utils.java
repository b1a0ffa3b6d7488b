package me.ele.im.base.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Patterns;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;

import me.ele.im.base.conversation.EIMConversation;
import me.ele.im.base.image.EIMImageUrlManager;

/**
 * Helpers of the chat SDK: screen units, image hashes, URLs in text and call throttling.
 */
public class Utils {
    private static volatile boolean newImageHashEnable;
    private static volatile boolean havePermissionView;
    private static long lastCheckTime;
    private static long windowStart;
    private static int windowCount;

    public static int dp2px(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /** Whether images resolve through the newer hash layout. */
    public static void setsNewImageHashEnable(boolean enable) {
        newImageHashEnable = enable;
    }

    public static boolean isHavePermissionView() {
        return havePermissionView;
    }

    public static void setHavePermissionView(boolean have) {
        havePermissionView = have;
    }

    public static String getUrlFromHash(String hash) {
        return newImageHashEnable ? EIMImageUrlManager.buildUrlFromHash(hash) : EIMImageUrlManager.getUrl(hash);
    }

    public static String getUrlFromHash(String hash, int width, int height) {
        return EIMImageUrlManager.getUrl(hash, width, height);
    }

    /** The web URLs found in the text, in order. */
    public static List<String> extractUrls(String text) {
        List<String> urls = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return urls;
        }
        Matcher matcher = Patterns.WEB_URL.matcher(text);
        while (matcher.find()) {
            urls.add(matcher.group());
        }
        return urls;
    }

    /** The chat type of a conversation without one of its own: its business group type's name. */
    public static String getConversationTypeFromBusiness(EIMConversation conversation) {
        if (conversation == null || conversation.getGroupType() == null) {
            return "";
        }
        return conversation.getGroupType().name();
    }

    /** True when called again within intervalMillis of the last call that passed. */
    public static synchronized boolean antiShakeCheck(long intervalMillis) {
        long now = SystemClock.elapsedRealtime();
        if (lastCheckTime != 0 && now - lastCheckTime < intervalMillis) {
            return true;
        }
        lastCheckTime = now;
        return false;
    }

    /** True when more than maxCount calls came within the window of windowMillis. */
    public static synchronized boolean antiShakeCheck(long windowMillis, int maxCount) {
        long now = SystemClock.elapsedRealtime();
        if (windowCount == 0 || now - windowStart >= windowMillis) {
            windowStart = now;
            windowCount = 0;
        }
        windowCount++;
        return windowCount > maxCount;
    }
}
