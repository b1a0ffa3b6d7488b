// Stand-in for the terminal's USB device table (zenridex usb, a device): no reader is attached.
package com.zenridex.tps550.api.usb;

public final class UsbUtil {
    private UsbUtil() {
    }

    /** The USB device name of reader slot index, or null when none is attached. */
    public static String getUsbDevice(int index) {
        return null;
    }
}
