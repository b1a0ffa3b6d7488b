// Stand-in for the terminal's built-in thermal printer (zenridex printer, a device): no printer is
// attached, so a started job takes the text and pictures and prints nothing.
package com.zenridex.tps550.api.printer;

import android.graphics.Bitmap;

import com.zenridex.tps550.api.ZenridexException;

public final class ThermalPrinter {
    private ThermalPrinter() {
    }

    public static void start() throws ZenridexException {
    }

    public static void stop() throws ZenridexException {
    }

    /** 0 left, 1 centre, 2 right. */
    public static void setAlgin(int align) throws ZenridexException {
    }

    public static void enlargeFontSize(int width, int height) throws ZenridexException {
    }

    public static void addString(String text) throws ZenridexException {
    }

    public static void printString() throws ZenridexException {
    }

    public static void printLogo(Bitmap bitmap) throws ZenridexException {
    }
}
