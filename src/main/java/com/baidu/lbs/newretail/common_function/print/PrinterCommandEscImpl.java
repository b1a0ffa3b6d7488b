/*
 * Builds an ESC/POS command byte stream for a receipt printer by appending commands to one
 * gprinter EscCommand buffer, in the order the methods are called, and hands back the accumulated
 * bytes through getPrintData. Style setters turn small integer codes into font, size, bold,
 * alignment and barcode-caption commands, and codes they do not recognise append nothing. Helper
 * methods combine these: right-aligned text places the string at a position worked out from a
 * width of 370, and the barcode helpers pick a caption mode and then emit a Code128 barcode. The
 * barcode's encoding depends on printer and device name checks and a compatibility setting. Every
 * method except the constructor first asks PatchProxy whether a replacement exists, and if so runs
 * it instead of its own body.
 */
package com.baidu.lbs.newretail.common_function.print;

import android.text.TextUtils;

import com.baidu.lbs.manager.BlueToothManager;
import com.baidu.lbs.manager.PrinterSettingManager;
import com.baidu.lbs.newretail.common_function.print.printer.Code128Auto;
import com.gprinter.command.EscCommand;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.util.Vector;

/**
 * Keeps no state except the buffer below, and no method here clears it, so text and settings from
 * every call stay in the stream for the life of the instance.
 */
public class PrinterCommandEscImpl implements PrinterCommand {
    /**
     * The only output buffer; every setter and text method appends to it, and getPrintData returns
     * its contents.
     */
    private EscCommand esc = new EscCommand();
    /**
     * Static, so shared by all instances; each method passes it to PatchProxy to decide whether a
     * replacement body runs.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    @Override
    public void setTextType(int type) {
        // When PatchProxy reports support, the dispatched version runs and this method returns
        // without appending anything to esc.
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 1975, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 1975, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Code 0 selects font A and 1 selects font B; any other value appends no command, so the
        // font already in the stream stays in effect.
        if (type == 0) {
            esc.addSelectCharacterFont(EscCommand.FONT.FONTA);
        } else if (type == 1) {
            esc.addSelectCharacterFont(EscCommand.FONT.FONTB);
        }
    }

    @Override
    public void setFontSize(int size) {
        if (PatchProxy.isSupport(new Object[]{size}, this, changeQuickRedirect, false, 1976, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{size}, this, changeQuickRedirect, false, 1976, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Code 0 gives normal size, 1 doubles only the height and 2 doubles both width and height;
        // other codes append nothing.
        if (size == 0) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
        } else if (size == 1) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
        } else if (size == 2) {
            esc.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
        }
    }

    @Override
    public void setFontBoldType(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 1977, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 1977, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Bold is sent as two commands driven by the same code, so 0 turns emphasis and double
        // strike both off and 1 turns both on.
        setFontEmphasized(type);
        setDoubleStrike(type);
    }

    @Override
    public void setFontEmphasized(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 1978, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 1978, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Only 0 and 1 are mapped; any other value leaves the stream unchanged.
        if (type == 0) {
            esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
        } else if (type == 1) {
            esc.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
        }
    }

    @Override
    public void setDoubleStrike(int type) {
        if (PatchProxy.isSupport(new Object[]{type}, this, changeQuickRedirect, false, 1979, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{type}, this, changeQuickRedirect, false, 1979, new Class[]{int.class}, Void.TYPE);
            return;
        }
        if (type == 0) {
            esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.OFF);
        } else if (type == 1) {
            esc.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.ON);
        }
    }

    @Override
    public void setAlign(int align) {
        if (PatchProxy.isSupport(new Object[]{align}, this, changeQuickRedirect, false, 1980, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{align}, this, changeQuickRedirect, false, 1980, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // Code 0 aligns left, 1 centres and 2 aligns right; other values are ignored.
        if (align == 0) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
        } else if (align == 1) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
        } else if (align == 2) {
            esc.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
        }
    }

    @Override
    public void setAbsolutePosition(int position) {
        if (PatchProxy.isSupport(new Object[]{position}, this, changeQuickRedirect, false, 1981, new Class[]{int.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{position}, this, changeQuickRedirect, false, 1981, new Class[]{int.class}, Void.TYPE);
            return;
        }
        // The int is narrowed to short before it is written, so only values within the short range
        // reach the printer unchanged.
        esc.addSetAbsolutePrintPosition((short) position);
    }

    public void addStringAtAbsolutePosition(String data, int position) {
        if (PatchProxy.isSupport(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 1982, new Class[]{String.class, Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data, new Integer(position)}, this, changeQuickRedirect, false, 1982, new Class[]{String.class, Integer.TYPE}, Void.TYPE);
            return;
        }
        // The position command is written first so that the text which follows starts there; if
        // data is null or empty, only the position command is appended.
        esc.addSetAbsolutePrintPosition((short) position);
        addString(data);
    }

    @Override
    public void setBarCodeContentMode(int mode) {
        if (PatchProxy.isSupport(new Object[]{mode}, this, changeQuickRedirect, false, 1983, new Class[]{Integer.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{mode}, this, changeQuickRedirect, false, 1983, new Class[]{Integer.TYPE}, Void.TYPE);
            return;
        }
        // Sets where the human-readable text of later barcodes goes: 0 hides it, 1 prints it below
        // and 2 prints it above.
        if (mode == 0) {
            esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.NO_PRINT);
        } else if (mode == 1) {
            esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
        } else if (mode == 2) {
            esc.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.ABOVE);
        }
    }

    @Override
    public void generateBarCode(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1984, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1984, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Barcode height and module width back to the ESC/POS defaults (162 dots, 3).
        esc.addSetBarcodeHeight((byte) 162);
        esc.addSetBarcodeWidth((byte) 3);
        BlueToothManager.getInstance().getSettingsMangager()
                .getString("printer_name");
        // Code128 auto-encoding unless the printer or the compatibility setting requires raw data
        if (!PrintDataUtils.printerMatch("XD-5811") && PrinterSettingManager.getInstance().getReceiptBarCodeCompatibilityType() == 0) {
            // On a V1-B device the print position is reset to 0 before the encoded barcode, and no
            // newline follows it.
            if (PrintDataUtils.deviceMatch("V1-B")) {
                setAbsolutePosition(0);
                esc.addCODE128(Code128Auto.getCode128(data));
            } else if (PrintDataUtils.deviceMatch("V1-M-S")
                    || PrintDataUtils.deviceMatch("V1s")
                    || PrintDataUtils.deviceMatch("V2")) {
                // On these devices a newline is added after the encoded barcode.
                esc.addCODE128(Code128Auto.getCode128(data));
                addLine();
            } else {
                esc.addCODE128(Code128Auto.getCode128(data));
            }
        } else {
            // When the printer check or the compatibility setting rules out auto-encoding, the
            // data goes to addCODE128 as it is, followed by a newline.
            esc.addCODE128(data);
            addLine();
        }
        // The print position is reset to 0 on every branch so that text printed after the barcode
        // does not inherit an offset.
        setAbsolutePosition(0);
    }

    @Override
    public void addString(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1985, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1985, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // A null or empty string appends nothing, not even a zero-length text command.
        if (TextUtils.isEmpty(data)) {
            return;
        }
        esc.addText(data);
    }

    @Override
    public Vector<Byte> getPrintData() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1986, new Class[0], Vector.class)) {
            return (Vector) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1986, new Class[0], Vector.class);
        }
        // Returns what the buffer holds at this moment; because nothing is cleared, a second call
        // also contains everything from before the first.
        return esc.getCommand();
    }

    public PrinterCommandEscImpl() {
        // The initialise command is the first thing in every stream, and font A is then selected
        // explicitly; unlike the other methods, this body is not routed through PatchProxy.
        esc.addInitializePrinter();
        setTextType(0);
    }

    public void addLine() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 1987, new Class[0], Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 1987, new Class[0], Void.TYPE);
            return;
        }
        // A line break is sent as a text newline rather than as a feed command.
        esc.addText("\n");
    }

    /**
     * 居左对齐
     */
    public void addStringAlignLeft(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1988, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1988, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // The alignment command stays in the stream, so later text keeps this alignment until
        // another setAlign; no newline is appended here.
        setAlign(0);
        addString(data);
    }

    /**
     * 居中对齐
     */
    public void addStringAlignCenter(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1989, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1989, new Class[]{String.class}, Void.TYPE);
            return;
        }
        setAlign(1);
        addString(data);
    }

    /**
     * 居右对齐
     */
    public void addStringAlignRight(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1990, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1990, new Class[]{String.class}, Void.TYPE);
            return;
        }
        // Uses measuring type 1 and a margin of 0.
        addStringAlignRight(1, data);
    }

    public void addStringAlignRight(int type, String data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 1991, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 1991, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
        } else {
            addStringAlignRight(type, 0, data);
        }
    }

    public void addStringAlignRight(int type, int margin, String data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), new Integer(margin), data}, this, changeQuickRedirect, false, 1992, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), new Integer(margin), data}, this, changeQuickRedirect, false, 1992, new Class[]{Integer.TYPE, Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The start position is 370 minus the margin minus the measured width, so the text ends
        // margin units before 370. For example, a width of 100 with a margin of 10 gives 370 - 10
        // - 100 = 260. A newline then ends the row, and the alignment setting itself is never
        // changed.
        addStringAtAbsolutePosition(data, 370 - margin - PrintDataUtils.getStringWidth(type, data));
        addLine();
    }

    public void addBarCodeContentBelow(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1993, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1993, new Class[]{String.class}, Void.TYPE);
        } else {
            // Mode 1 prints the barcode with its text below it.
            addBarCode(1, data);
        }
    }

    public void addBarCodeWithoutContent(String data) {
        if (PatchProxy.isSupport(new Object[]{data}, this, changeQuickRedirect, false, 1994, new Class[]{String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{data}, this, changeQuickRedirect, false, 1994, new Class[]{String.class}, Void.TYPE);
        } else {
            // Mode 0 prints the barcode with no human-readable text.
            addBarCode(0, data);
        }
    }

    public void addBarCode(int type, String data) {
        if (PatchProxy.isSupport(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 1995, new Class[]{Integer.TYPE, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{new Integer(type), data}, this, changeQuickRedirect, false, 1995, new Class[]{Integer.TYPE, String.class}, Void.TYPE);
            return;
        }
        // The caption mode is written before the barcode because it applies to barcodes that
        // follow it in the stream.
        setBarCodeContentMode(type);
        generateBarCode(data);
    }
}
