/*
 * Builds a printer command sequence by appending calls onto one gprinter EscCommand buffer, which
 * every setter and add method writes into in call order. The constructor first appends printer
 * initialisation and selects the standard font, so all later formatting starts from that reset.
 * The setters turn PrinterCommand constants into EscCommand enums, and a constant that matches no
 * case appends nothing. Barcodes go through Code128Encoder unless the device branch sends the raw
 * text. getPrintData returns the accumulated commands, so call it only after all formatting and
 * text have been added.
 */
package com.valravel.ebai.receiptprint.command;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.valravel.ebai.receiptprint.definition.PrinterCommand;
import com.valravel.ebai.receiptprint.parse_utils.Code128Encoder;
import com.gprinter.command.EscCommand;

import java.util.Vector;

public class EscPrinterCommand implements PrinterCommand {
    /**
     * Single command buffer shared by every method; commands accumulate in call order and nothing
     * in this class clears them.
     */
    private EscCommand escCommand;

    public EscPrinterCommand() {
        escCommand = new EscCommand();
        // init
        escCommand.addInitializePrinter();
        // font type
        setTextType(FONT_TYPE_STANDARD);
    }

    @Override
    public void setFontSize(int fontSize) {
        // FONT_MIDDLE doubles only the height and FONT_BIG doubles both height and width; any
        // other value leaves the size unchanged.
        switch (fontSize) {
            case FONT_NORMAL:
                escCommand.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_1);
                break;
            case FONT_MIDDLE:
                escCommand.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_1, EscCommand.HEIGHT_ZOOM.MUL_2);
                break;
            case FONT_BIG:
                escCommand.addSetCharcterSize(EscCommand.WIDTH_ZOOM.MUL_2, EscCommand.HEIGHT_ZOOM.MUL_2);
                break;
        }
    }

    @Override
    public void setDoubleStrike(int open) {
        // Takes FONT_NORMAL (0) for off or FONT_BOLD (1) for on; any other value appends nothing.
        switch (open) {
            case FONT_NORMAL:
                escCommand.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.OFF);
                break;
            case FONT_BOLD:
                escCommand.addTurnDoubleStrikeOnOrOff(EscCommand.ENABLE.ON);
                break;
        }
    }

    @Override
    public void setFontBoldType(int isBold) {
        // Bold sets both emphasized mode and double strike from the same value, so passing
        // FONT_NORMAL turns both off together.
        setFontEmphasized(isBold);
        setDoubleStrike(isBold);
    }

    @Override
    public void setFontEmphasized(int isBold) {
        switch (isBold) {
            case FONT_NORMAL:
                escCommand.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.OFF);
                break;
            case FONT_BOLD:
                escCommand.addTurnEmphasizedModeOnOrOff(EscCommand.ENABLE.ON);
                break;
        }
    }

    @Override
    public void setAbsolutePosition(int position) {
        // The position is narrowed to short, so values outside -32768..32767 wrap.
        escCommand.addSetAbsolutePrintPosition((short) position);
    }

    @Override
    public void setAlign(int align) {
        switch (align) {
            case ALIGN_LEFT:
                escCommand.addSelectJustification(EscCommand.JUSTIFICATION.LEFT);
                break;
            case ALIGN_CENTER:
                escCommand.addSelectJustification(EscCommand.JUSTIFICATION.CENTER);
                break;
            case ALIGN_RIGHT:
                escCommand.addSelectJustification(EscCommand.JUSTIFICATION.RIGHT);
                break;
        }
    }

    @Override
    public void setTextType(int fontType) {
        // FONT_TYPE_COMPRESS selects font B and FONT_TYPE_STANDARD selects font A; the constructor
        // uses the standard case.
        switch (fontType) {
            case FONT_TYPE_COMPRESS:
                escCommand.addSelectCharacterFont(EscCommand.FONT.FONTB);
                break;
            case FONT_TYPE_STANDARD:
                escCommand.addSelectCharacterFont(EscCommand.FONT.FONTA);
                break;
        }
    }

    @Override
    public void addString(String text) {
        // Null or empty text appends nothing, so an unresolved template value can be passed
        // without a check.
        if (!TextUtils.isEmpty(text)) {
            escCommand.addText(text);
        }
    }

    public void addNewLine() {
        escCommand.addText("\n");
    }

    @Override
    public void setBarCodeContentMode(int position) {
        // Chooses where the human-readable barcode text prints; it must be appended before the
        // barcode, as printBarCodeWithHri does.
        switch (position) {
            case BAR_CODE_CONTENT_NULL:
                escCommand.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.NO_PRINT);
                break;
            case BAR_CODE_CONTENT_BELOW:
                escCommand.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.BELOW);
                break;
            case BAR_CODE_CONTENT_ABOVE:
                escCommand.addSelectPrintingPositionForHRICharacters(EscCommand.HRI_POSITION.ABOVE);
                break;
        }
    }

    @Override
    public void generateBarCode(int contentMode, String context, int height, int width, int
            barCodeModel, String deviceModel) {
        // Height and width are narrowed to byte, so values above 127 wrap to negative numbers.
        escCommand.addSetBarcodeHeight((byte) height);
        escCommand.addSetBarcodeWidth((byte) width);

        // The device checks run in order and only the first match applies; the deviceModel
        // argument is read only by the XD-5811 test.
        if (TextLayoutUtils.isDeviceModel("V1-B")) {
            setAbsolutePosition(0);
            escCommand.addCODE128(Code128Encoder.encode(context));
        } else if (TextLayoutUtils.isDeviceModel("V1-M-S")
                || TextLayoutUtils.isDeviceModel("V1s")
                || TextLayoutUtils.isDeviceModel("V2")) {
            escCommand.addCODE128(Code128Encoder.encode(context));
            addNewLine();
        } else if (TextLayoutUtils.isDeviceModel("rk3066")) {
            escCommand.addCODE128(Code128Encoder.encode(context));
            // With contentMode 1 this branch prints the raw text centered under the barcode
            // itself, and the alignment stays centered afterwards because nothing resets it.
            if (contentMode == 1) {
                setAlign(ALIGN_CENTER);
                addString(context);
                addNewLine();
            }
        } else if (!TextLayoutUtils.containsText(deviceModel, "XD-5811") && barCodeModel == 0) {
            // Reached for unmatched devices whose model does not contain XD-5811 and whose
            // barCodeModel is 0; every other case falls to the raw-text branch.
            escCommand.addCODE128(Code128Encoder.encode(context));
        } else {
            // Sends context without Code128Encoder's code-set prefixes.
            escCommand.addCODE128(context);
            addNewLine();
        }
        // Each branch ends at position 0, so the text that follows does not inherit the barcode's
        // position.
        setAbsolutePosition(0);
    }

    @Override
    public Vector<Byte> getPrintData() {
        // Returns everything appended so far, starting with the constructor's initialise and font
        // commands.
        return escCommand.getCommand();
    }

    public void printBarCodeWithHri(int contentMode, String context, int height, int width, int
            barCodeModel, String deviceModel) {
        // The HRI mode is appended first so that it applies to this barcode; contentMode is also
        // passed on because the rk3066 branch reads it.
        setBarCodeContentMode(contentMode);
        generateBarCode(contentMode, context, height, width, barCodeModel, deviceModel);
    }

    /**
     * For a measured text width of 100 and an offset of 20, the text starts at position 250, and a
     * line feed then ends the row.
     */
    public void addPositionedLine(int fontSize, int offset, String text) {
        // right-align against a fixed width of 370
        addStringRightAligned(text, fontSize, 370, offset);
        addNewLine();
    }

    public void addStringRightAligned(String text, int fontSize, int width, int positionOffset) {
        int textWidth = TextLayoutUtils.measureWidth(fontSize, text);
        // The start position is the right edge minus the offset minus the measured width, so wider
        // text starts further left; text wider than width minus offset gives a negative position.
        int rightAlignedPosition = width - positionOffset - textWidth;
        addStringAt(text, rightAlignedPosition);
    }

    public void addStringAt(String text, int position) {
        // The position is appended before the text so that the text prints at that position.
        setAbsolutePosition(position);
        addString(text);
    }

    public void addBitmap(Bitmap bitmap, int width, int height) {
        escCommand.addRastBitImage(bitmap, width, height);
    }
}
