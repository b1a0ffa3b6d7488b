/*
 * Builds a TSPL label program as a list of text command lines, taking positions and sizes in
 * display units and converting them to printer dots. setPhysicalSize sets the dpi and the physical
 * width that every conversion uses, and emits the SIZE, GAP and CLS header, so it must come before
 * any draw call. setDisplaySize must also come before drawing, since each draw call converts its
 * numbers at once. print leaves the stored commands unchanged, so one script can be printed again
 * with another copy count.
 */
package com.valravel.ebai.printer;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class TsplScript {
    private List<String> commands = new ArrayList<>(50);
    private float displayWidth;
    private float displayHeight;
    private float physicalWidth;
    private float physicalHeight;
    private float gap;
    private float dpi;

    /**
     * Emits no command; it only changes how later draw calls scale their numbers, and commands
     * already added keep their earlier values.
     */
    public TsplScript setDisplaySize(int width, int height) {
        displayWidth = width;
        displayHeight = height;
        return this;
    }

    /**
     * Each call appends another SIZE/GAP/CLS block after whatever commands are already in the
     * list.
     */
    public TsplScript setPhysicalSize(int width, int height, int gap, int dpi) {
        physicalWidth = width;
        physicalHeight = height;
        this.gap = gap;
        this.dpi = dpi;
        commands.add(String.format("SIZE %d mm, %d mm", width, height));
        commands.add(String.format("GAP %d mm", gap));
        commands.add("CLS");
        return this;
    }


    //send box line from left top to right bottom
    public TsplScript drawBox(float left, float top, float width, float height, float lineWidth) {
        // TSPL BOX takes the end corner rather than a size, so width and height are added to left
        // and top before conversion, and each corner is rounded on its own.
        commands.add(
                String.format("BOX %d, %d, %d, %d, %d", toDots(left), toDots(top), toDots(left + width), toDots(top + height), toDots(lineWidth)));
        return this;
    }

    public TsplScript drawBar(float left, float top, float barWidth, float barHeight) {
        commands.add(String.format("BAR %d, %d, %d, %d", toDots(left), toDots(top), toDots(barWidth), toDots(barHeight)));
        return this;
    }

    public TsplScript drawBarCode(float left, float top, float height, String content) {
        // Fixed Code 128 with readable text under it, no rotation, and narrow and wide bar widths
        // 2 and 4; only position, height and content change.
        commands.add(String.format("BARCODE %d, %d, \"128\", %d, 1, 0, 2, 4, \"%s\"", toDots(left), toDots(top), toDots(height), content));
        return this;
    }

    public TsplScript drawTextBlock(float left, float top, float width, float height, float fontSize, String text, Align align) {
        // A null text adds nothing, but an empty string still adds a BLOCK command.
        if (text == null) {
            return this;
        }
        Font font = selectFont(fontSize);
        commands.add(String.format("BLOCK %d, %d, %d, %d, \"%s\", 0, %d, %d, 0, %d, \"%s\"", toDots(left), toDots(top), toDots(width), toDots(height), font.name, font.scale, font.scale, align.ordinal(), escapeText(text)));
        return this;
    }

    public TsplScript drawText(float left, float top, float fontSize, String text, Align align) {
        if (text == null) {
            return this;
        }
        Font font = selectFont(fontSize);
        commands.add(String.format("TEXT %d, %d, \"%s\", 0, %d, %d, %d, \"%s\"", toDots(left), toDots(top), font.name, font.scale, font.scale, align.ordinal(), escapeText(text)));
        return this;
    }

    public byte[] print(int num) {
        // Works on a copy, so repeated calls never pile up PRINT or EOP lines in the script.
        List<String> cmds = new ArrayList<>(commands);
        cmds.add(String.format("PRINT %d", num));
        cmds.add("EOP");

        try {
            // If GB18030 encoding throws, the same text is encoded with the platform default
            // charset instead.
            return TextUtils.join("\r\n", cmds).getBytes("GB18030");
        } catch (Exception e) {
            return TextUtils.join("\r\n", cmds).getBytes();
        }
    }

    // converts display units to printer dots
    private int toDots(float value) {
        // Scales by dpi * physicalWidth / displayWidth. Example: displayWidth 384, physicalWidth
        // 48, dpi 8 turns 192 into 192 / 384 * 8 * 48 = 192 dots. With no display width set,
        // values count in physical units: 10 gives 10 / 48 * 8 * 48 = 80. Before setPhysicalSize,
        // dpi is 0, so every result is 0; with both widths 0, the NaN rounds to 0.
        return Math.round(value / (displayWidth > 0 ? displayWidth : physicalWidth) * dpi * physicalWidth);
    }

    // TSPL escape for a double quote inside a string is \["]
    private String escapeText(String text) {
        // For example, 5"x becomes 5\["]x.
        return text.replace("\"", "\\[\"]");
    }

    private Font selectFont(float fontSize) {
        Font item = new Font();
        item.scale = 1;
        // Examples: size 12 gives TSS24.BF2 at scale 1, 15 gives TSS32.BF2, 18 gives TSS24.BF2 at
        // scale 2, and 25 gives scale 3.
        if (fontSize < 11) {
            item.name = "TSS16.BF2";
        } else if (fontSize < 14) {
            item.name = "TSS24.BF2";
        } else if (fontSize < 17) {
            item.name = "TSS32.BF2";
        } else if (fontSize < 21) {
            item.name = "TSS24.BF2";
            item.scale = 2;
        } else {
            item.name = "TSS24.BF2";
            item.scale = 3;
        }
        return item;
    }

    static class Font {
        String name;
        int scale;
    }

    /**
     * The ordinal is written as the TSPL alignment number (Default 0, Left 1, Center 2, Right 3),
     * so reordering these constants changes the printed alignment.
     */
    public enum Align {
        Default,
        Left,
        Center,
        Right
    }
}
