/*
 * Input filter that refuses any edit whose inserted text contains a character from a fixed set of
 * emoji and symbol ranges.
 */
package com.baidu.lbs.comwmlib;

import android.text.InputFilter;
import android.text.Spanned;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class EmojiInputFilter implements InputFilter {
    public static ChangeQuickRedirect changeQuickRedirect;
    private Pattern mPattern;
    /**
     * Two supplementary-plane ranges written as surrogate pairs, plus the BMP block U+2600 to
     * U+27FF.
     */
    private String mRule = "[\ud83c\udc00-\ud83c\udfff]|[\ud83d\udc00-\ud83d\udfff]|[\u2600-\u27ff]";

    public EmojiInputFilter() {
        this.mPattern = Pattern.compile(this.mRule, Pattern.CASE_INSENSITIVE | Pattern.UNICODE_CASE);
    }

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        if (PatchProxy.isSupport(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 902, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class)) {
            return (CharSequence) PatchProxy.accessDispatch(new Object[]{source, new Integer(start), new Integer(end), dest, new Integer(dstart), new Integer(dend)}, this, changeQuickRedirect, false, 902, new Class[]{CharSequence.class, Integer.TYPE, Integer.TYPE, Spanned.class, Integer.TYPE, Integer.TYPE}, CharSequence.class);
        }
        // Scans all of source, not only the span from start to end.
        Matcher emojiMatcher = this.mPattern.matcher(source);
        // Returning null keeps the inserted text unchanged, while "" drops all of it; typing or
        // pasting "ab" followed by U+2600 therefore inserts nothing, letters included.
        if (!emojiMatcher.find()) {
            return null;
        }
        return "";
    }
}
