// Stand-in for the USB smart-card reader kit (acs smartcard): a reader device, which is not
// rebuilt; no reader is ever attached, so opening fails and every card call reports it.
package com.acs.smartcard;

import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;

public class Reader {
    private final UsbManager manager;

    public Reader(UsbManager manager) {
        this.manager = manager;
    }

    public void open(UsbDevice device) throws ReaderException {
        throw new InvalidDeviceStateException("no reader attached");
    }

    public void close() {
    }

    public boolean isOpened() {
        return false;
    }

    public byte[] power(int slot, int action) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }

    public byte[] getAtr(int slot) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }

    public int setProtocol(int slot, int preferredProtocols) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }

    public int getProtocol(int slot) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }

    public int getState(int slot) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }

    public int transmit(int slot, byte[] command, int commandLength, byte[] response, int responseLength) throws ReaderException {
        throw new InvalidDeviceStateException("reader not open");
    }
}
