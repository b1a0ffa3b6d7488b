package com.lorrezo.android.mist.flex.node.text;

import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextDirectionHeuristic;
import android.text.TextDirectionHeuristics;
import android.text.TextPaint;
import android.text.TextUtils;

import androidx.core.text.TextDirectionHeuristicCompat;
import androidx.core.text.TextDirectionHeuristicsCompat;

/**
 * Builds the static layouts of text nodes, with or without a line limit.
 */
public class StaticLayoutHelper {

    /** A layout of at most maxLines lines, the last ellipsized. */
    public static StaticLayout make(CharSequence source, int start, int end, TextPaint paint, int width,
                                    Layout.Alignment align, float spacingMult, float spacingAdd, boolean includePad,
                                    TextUtils.TruncateAt ellipsize, int ellipsisWidth, int maxLines,
                                    TextDirectionHeuristicCompat textDir) {
        return StaticLayout.Builder.obtain(source, start, end, paint, Math.max(0, width))
                .setAlignment(align)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsisWidth)
                .setMaxLines(maxLines > 0 ? maxLines : Integer.MAX_VALUE)
                .setTextDirection(toFramework(textDir))
                .build();
    }

    /** A layout of as many lines as the text needs. */
    public static StaticLayout getStaticLayoutNoMaxLines(CharSequence source, int start, int end, TextPaint paint, int width,
                                                         Layout.Alignment align, float spacingMult, float spacingAdd,
                                                         boolean includePad, TextUtils.TruncateAt ellipsize, int ellipsisWidth) {
        return StaticLayout.Builder.obtain(source, start, end, paint, Math.max(0, width))
                .setAlignment(align)
                .setLineSpacing(spacingAdd, spacingMult)
                .setIncludePad(includePad)
                .setEllipsize(ellipsize)
                .setEllipsizedWidth(ellipsisWidth)
                .build();
    }

    private static TextDirectionHeuristic toFramework(TextDirectionHeuristicCompat dir) {
        if (dir == TextDirectionHeuristicsCompat.RTL) {
            return TextDirectionHeuristics.RTL;
        } else if (dir == TextDirectionHeuristicsCompat.LTR) {
            return TextDirectionHeuristics.LTR;
        } else if (dir == TextDirectionHeuristicsCompat.FIRSTSTRONG_RTL) {
            return TextDirectionHeuristics.FIRSTSTRONG_RTL;
        }
        return TextDirectionHeuristics.FIRSTSTRONG_LTR;
    }
}
