package com.valravel.ebai.receiptprint.command;

import android.os.Build;

import java.util.ArrayList;
import java.util.List;

/**
 * Text measured in printer dots on a 58 mm receipt (384 dots a line): a half-width character is
 * 12 dots and a full-width one (Chinese) 24, both doubled at the big font size.
 */
public class TextLayoutUtils {
    private static final int LINE_COLUMNS = 32;
    private static final int HALF_WIDTH_DOTS = 12;

    /** Dots that text takes at this font size; sizes 2 and above print double width. */
    public static int measureWidth(int fontSize, String text) {
        if (text == null) {
            return 0;
        }
        int columns = 0;
        for (int i = 0; i < text.length(); i++) {
            columns += isHalfWidth(text.charAt(i)) ? 1 : 2;
        }
        return columns * HALF_WIDTH_DOTS * (fontSize >= 2 ? 2 : 1);
    }

    /**
     * Breaks text into lines of at most maxWidth dots at this scale (1 normal, 2 double); an
     * empty text gives one empty line, and a character wider than maxWidth still gets a line.
     */
    public static List<String> wrapText(int scale, String text, int maxWidth) {
        List<String> lines = new ArrayList<>();
        if (text == null || text.isEmpty()) {
            lines.add(text == null ? "" : text);
            return lines;
        }
        StringBuilder line = new StringBuilder();
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            int charWidth = measureWidth(scale, String.valueOf(c));
            if (width + charWidth > maxWidth && line.length() > 0) {
                lines.add(line.toString());
                line.setLength(0);
                width = 0;
            }
            line.append(c);
            width += charWidth;
        }
        lines.add(line.toString());
        return lines;
    }

    /**
     * Centres text on a full line, filling both sides with fill (a space when fill is empty);
     * text as wide as the line or wider comes back unchanged.
     */
    public static String padCenter(String text, String fill) {
        String content = text == null ? "" : text;
        String pad = fill == null || fill.isEmpty() ? " " : fill;
        int free = LINE_COLUMNS - measureWidth(0, content) / HALF_WIDTH_DOTS;
        int padColumns = Math.max(1, measureWidth(0, pad) / HALF_WIDTH_DOTS);
        if (free < 2 * padColumns) {
            return content;
        }
        int each = free / 2 / padColumns;
        StringBuilder side = new StringBuilder();
        for (int i = 0; i < each; i++) {
            side.append(pad);
        }
        return side + content + side;
    }

    /** True when this device is the named printer model. */
    public static boolean isDeviceModel(String model) {
        return Build.MODEL != null && Build.MODEL.trim().equalsIgnoreCase(model);
    }

    public static boolean containsText(String text, String part) {
        return text != null && part != null && text.contains(part);
    }

    private static boolean isHalfWidth(char c) {
        return c < 0x2E80 || (c >= 0xFF61 && c <= 0xFFDC);
    }
}
