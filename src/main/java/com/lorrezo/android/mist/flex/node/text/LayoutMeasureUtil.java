/*
 * Measures text layouts and works out where to draw them inside a padded node. getWidth and
 * getHeight give the widest line end and the layout height, minus trailing line spacing on older
 * releases. calculateTranslation combines these with gravity and a padding array into an x/y
 * offset. isBoring scans text in 500-char chunks, borrowing a shared scratch buffer through obtain
 * and handing it back through recycle. measureResult divides measured sizes back by a scale
 * factor. Each method first offers its call to the $ipChange hook.
 */
package com.lorrezo.android.mist.flex.node.text;

import android.os.Build;
import android.text.BoringLayout;
import android.text.Layout;
import android.text.Spanned;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.style.ParagraphStyle;
import android.view.Gravity;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

/**
 * Util used to compute Bounds for spanned text.
 */

public final class LayoutMeasureUtil {

    private static transient IpChange $ipChange;

    /**
     * 计算Layout在自然显示下的宽度
     */
    public static int getWidth(Layout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-572032730")) {
            return (Integer) change.ipc$dispatch("-572032730", new Object[]{layout});
        }
        if (layout == null) {
            return 0;
        }

        int line = layout.getLineCount();
        int width = 0;
        // Takes the largest getLineRight, truncated, so rights of 120.7 and 80 give 120. Starting
        // from 0 means an empty layout gives 0.
        for (int i = 0; i < line; i++) {
            int right = (int) layout.getLineRight(i);
            width = Math.max(width, right);
        }

        return width;
    }

    /**
     * Padding is read as left, top, right, bottom at indexes 0 to 3. Returns {x, y} in the units
     * of node_width and node_height.
     */
    public static float[] calculateTranslation(Layout layout, int horizontalGravity, int alignment, float node_width, float node_height, int[] padding) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-678733723")) {
            return (float[]) change.ipc$dispatch("-678733723", new Object[]{layout,horizontalGravity,alignment,node_width,node_height,padding});
        }
        float[] xy = new float[2];
        int width = getWidth(layout);
        switch (horizontalGravity) {
            case Gravity.LEFT:
                xy[0] = padding[0];
                break;

            case Gravity.CENTER_HORIZONTAL:
                // Centers in the full node width without subtracting padding: node 200, left
                // padding 10 and text 100 give x 50. When text plus left padding fill the node, x
                // is 0.
                if (node_width > padding[0] + width) {
                    xy[0] = (node_width - width) / 2f;
                } else {
                    xy[0] = 0;
                }

                break;

            case Gravity.RIGHT:
            // Every other value, combined flags included, aligns right: node 200, text 100 and
            // right padding 10 give x 90.
            default:
                xy[0] = node_width - width - padding[2];
                break;

        }

        int height = getHeight(layout);
        switch (alignment) {
            case Gravity.TOP:
            default:
                xy[1] = padding[1];
                break;

            case Gravity.CENTER_VERTICAL:
                // Ignores padding, and goes negative when the text is taller than the node.
                xy[1] = (node_height - height) / 2f;
                break;

            case Gravity.BOTTOM:
                xy[1] = node_height - height - padding[3];
                break;

        }

        return xy;
    }

    /**
     * 计算Layout在自然显示下的高度
     */
    public static int getHeight(Layout layout) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "6124941")) {
            return (Integer) change.ipc$dispatch("6124941", new Object[]{layout});
        }
        if (layout == null) {
            return 0;
        }

        // On older platforms, leave out the extra line spacing that a StaticLayout adds below its last line.
        int bottomPadding = 0;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.KITKAT_WATCH && layout instanceof StaticLayout) {
            // Uses the last line: with ascent -20 and descent 5, javaDrawText is 25.
            int descent = layout.getLineDescent(layout.getLineCount() - 1);
            int ascent = layout.getLineAscent(layout.getLineCount() - 1);
            float javaDrawText = descent - ascent;
            // With add 5 and multiplier 1.5 this is 25 - 20 / 1.5, about 11.67; with add 0 and
            // multiplier 1 it is 0, so nothing is removed.
            float javaDrawLine = javaDrawText - (javaDrawText - layout.getSpacingAdd()) / layout.getSpacingMultiplier();
            // Rounds half away from zero: 11.67 becomes 12 and -11.67 becomes -12.
            bottomPadding = javaDrawLine >= 0 ? (int) (javaDrawLine + 0.5) : -(int) (-javaDrawLine + 0.5);
        }

        return layout.getHeight() - bottomPadding;
    }


    /**
     * Returns single-line metrics with the given width if the text needs no
     * bidi or paragraph handling, otherwise null.
     */
    public static BoringLayout.Metrics isBoring(CharSequence text, TextPaint paint, float textWidth) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1324106022")) {
            return (BoringLayout.Metrics) change.ipc$dispatch("-1324106022", new Object[]{text,paint,textWidth});
        }
        TextDirectionHeuristic mTextDir = TextDirectionHeuristics.FIRSTSTRONG_LTR;
        // Buffer size matches the chunk size; it is handed back through recycle after the scan.
        final char[] chs = obtain(500);
        final int len = text.length();
        boolean boring = true;

        outer:
        for (int i = 0; i < len; i += 500) {
            int j = i + 500;
            if (j > len) j = len;
            TextUtils.getChars(text, i, j, chs, 0);
            final int n = j - i;
            for (int k = 0; k < n; k++) {
                final char c = chs[k];
                // Newline, tab, right-to-left script blocks, bidi control marks and surrogate
                // halves each rule out the single-line fast path, and the first hit stops both
                // loops.
                if (c == '\n' || c == '\t' || (c >= '\u0590' && c <= '\u08FF') ||
                        c == '\u200F' || (c >= '\u202A' && c <= '\u202E') ||
                        (c >= '\u2066' && c <= '\u2069') ||
                        (c >= '\uD800' && c <= '\uDFFF') ||
                        (c >= '\uFB1D' && c <= '\uFDFF') ||
                        (c >= '\uFE70' && c <= '\uFEFE')) {
                    boring = false;
                    break outer;
                }
            }
            if (mTextDir != null && mTextDir.isRtl(chs, 0, n)) {
                boring = false;
                break outer;
            }
        }
        recycle(chs);

        // Paragraph-level spans also rule it out. Empty text skips the scan and stays boring
        // unless such spans exist.
        if (boring && text instanceof Spanned &&
                ((Spanned) text).getSpans(0, text.length(), ParagraphStyle.class).length > 0) {
            boring = false;
        }

        // If we got to the end of the string without seeing any
        // characters that forced end-of-string, then it's safe
        // to try fast-path boring layout.
        if (boring) {
            BoringLayout.Metrics fm = new BoringLayout.Metrics();
            paint.getFontMetricsInt(fm);
            // Only font metrics come from the paint; the width is textWidth rounded up, so 10.2
            // gives 11.
            fm.width = (int) Math.ceil(textWidth);
            return fm;
        }
        return null;
    }

    static final Object sLock = new Object();
    static char[] sTemp;

    static char[] obtain(int len) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1997618040")) {
            return (char[]) change.ipc$dispatch("-1997618040", new Object[]{len});
        }
        char[] buf;

        // Taking the array and clearing sTemp under the lock hands it to one caller at a time.
        // Callers in the meantime get a fresh array.
        synchronized (sLock) {
            buf = sTemp;
            sTemp = null;
        }

        if (buf == null || buf.length < len)
            buf = new char[len];

        return buf;
    }

    static void recycle(char[] temp) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-1518327283")) {
            change.ipc$dispatch("-1518327283", new Object[]{temp});
            return;
        }
        // Arrays over 1000 chars are not kept; a smaller one replaces whatever is cached.
        if (temp.length > 1000)
            return;

        synchronized (sLock) {
            sTemp = temp;
        }
    }

    /**
     * Scale 2 turns width 100, ascent -20 and descent 6 into {50, -10, 3}. Scale 0 is not
     * rejected, so the float divisions give infinities or NaN.
     */
    public static float[] measureResult(float width, int ascent, int descent, float scale) {
        IpChange change = $ipChange;
        if (AndroidInstantRuntime.support(change, "-481600412")) {
            return (float[]) change.ipc$dispatch("-481600412", new Object[]{width,ascent,descent,scale});
        }
        float[] result = new float[3];

        result[0] = scale != 1 ? width * 1f / scale : width;
        result[1] = 1f * ascent / scale;
        result[2] = 1f * descent / scale;

        return result;
    }
}
