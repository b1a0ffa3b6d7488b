/*
 * Turns bracketed tokens such as [smile] in a message into inline image spans. getSpannableString
 * picks an icon size from getScale and sp2px. dealPattern then finds each token, looks up its icon
 * file name in the given map and asks the EmojiMananger singleton for the bitmap. Tokens with no
 * mapping or no bitmap stay as text. getTextEmojiType separately sorts text into word, Emoji or
 * mix by how many characters bracketed tokens cover.
 */
package me.ele.im.base.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.util.TypedValue;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmoticonConverter {

    private static transient IpChange $ipChange;

    public static SpannableString getSpannableString(Context context, String text, Map<String, String> emojiMap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "950134739")) {
            return (SpannableString) ipChange.ipc$dispatch("950134739", new Object[]{context, text, emojiMap});
        }

        SpannableString spannableString = new SpannableString(text);
        // With a null or empty map the text is returned as a plain SpannableString. The regex
        // matches [, one or more characters other than ], then ], so in a[b]c only [b] is a token.
        if (emojiMap != null && emojiMap.size() != 0) {
            float scale = getScale(text);
            int size = sp2px(context, 16, scale);
            // 转换为Emoji表情
            Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
            dealPattern(context, spannableString, pattern, 0, emojiMap, size);
        }
        return spannableString;
    }

    private static float getScale(String text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-281725967")) {
            return (Float) ipChange.ipc$dispatch("-281725967", new Object[]{text});
        }

        float scale = 1f;
        if (TextUtils.isEmpty(text)) {
            return scale;
        }
        // A short message that is itself bracketed gets 1.5x icons: [ok] has length 4 and scales,
        // [smile] has length 7 and stays at 1, and [a]x does not end with ] so it stays at 1.
        if (text.startsWith("[") && text.endsWith("]") && text.length() < 6) {
            scale = 1.5f;
        }
        return scale;
    }

    /**
     * 遍历模式
     */
    private static void dealPattern(Context context, SpannableString spannableString, Pattern patten,
                                    int start, Map<String, String> emojiMap, int size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "715715767")) {
            ipChange.ipc$dispatch("715715767", new Object[]{context, spannableString, patten, start, emojiMap, size});
            return;
        }

        try {
            // The matcher always scans from the start of the text; matches before start were
            // handled by an outer call and are skipped.
            Matcher matcher = patten.matcher(spannableString);
            while (matcher.find()) {
                String key = matcher.group();
                // 跳过起始位置之前的匹配
                if (matcher.start() < start) {
                    continue;
                }
                String value = "";
                // Tokens absent from the map, or mapped to an empty name, are passed over.
                if (emojiMap.get(key) != null) {
                    value = emojiMap.get(key);
                }
                if (!TextUtils.isEmpty(value)) {
                    Bitmap bitmap;
                    // The map value is the icon file name passed to the icon cache. If no bitmap
                    // comes back, the token is skipped and the scan goes on. Spans
                    // already set are kept.
                    bitmap = getBotMapInfo(value);
                    if (bitmap == null) {
                        continue;
                    }
                    // The bitmap is scaled to a size-by-size square whatever its aspect ratio.
                    bitmap = Bitmap.createScaledBitmap(bitmap, size, size, true);
                    CenteredImageSpan imageSpan = new CenteredImageSpan(bitmap);
                    int end = matcher.start() + key.length();
                    spannableString.setSpan(imageSpan, matcher.start(), end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
                    // After the first converted token, a recursive call handles the text from that
                    // token's end and this loop stops, so each converted token adds one call
                    // level. INCLUSIVE_EXCLUSIVE means text inserted at the span's start joins it.
                    if (end < spannableString.length()) {
                        // 如果整个字符串还未验证完，则继续。。。
                        dealPattern(context, spannableString, patten, end, emojiMap, size);
                    }
                    break;
                }

            }
        } catch (Exception e) {
            // An exception stops the scan, but spans set before it remain.
            e.printStackTrace();
        }
    }

    public static Bitmap getBotMapInfo(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1334173390")) {
            return (Bitmap) ipChange.ipc$dispatch("1334173390", new Object[]{path});
        }

        Bitmap bitmap = EmojiMananger.INT().getBitmap(path);
        return bitmap;
    }

    /**
     * applyDimension gives sp times the scaled density; that is multiplied by density, increased
     * by 20, multiplied by scale and truncated. At density and scaled density 2, 16sp gives 32,
     * then 32*2+20 = 84, or 126 at scale 1.5.
     */
    public static int sp2px(Context context, final int sp, float scale) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1347768234")) {
            return (Integer) ipChange.ipc$dispatch("-1347768234", new Object[]{context, sp, scale});
        }

        //获取屏幕分辨率使用TypedValue
        final float value = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, sp, context.getResources().getDisplayMetrics());
        //修正Sp为了更好的效果
        return (int) ((value * context.getResources().getDisplayMetrics().density + 20f) * scale);
    }

    /**
     * 消息类型
     */
    public static String getTextEmojiType(CharSequence text) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1189989262")) {
            return (String) ipChange.ipc$dispatch("1189989262", new Object[]{text});
        }

        if (TextUtils.isEmpty(text)) {
            return "";
        }
        // Counts characters covered by bracketed tokens, whether or not they map to an icon: hi
        // has 0 and is word, [a][b] covers all 6 and is Emoji, and hi[a] covers 3 of 5 and is mix.
        int textLength = 0;
        // 统计表情占用的字符数
        Pattern pattern = Pattern.compile("\\[[^\\]]+\\]", Pattern.CASE_INSENSITIVE);
        Matcher matcher = pattern.matcher(text);
        while (matcher.find()) {
            textLength += matcher.end() - matcher.start();
        }
        if (textLength == 0) {
            return "word";
        }
        if (textLength >= text.length()) {
            return "Emoji";
        }
        return "mix";
    }
}
