// Stand-in for the USB smart-card reader kit (acs smartcard, a device): a failed reader call.
package com.acs.smartcard;

public class ReaderException extends Exception {
    public ReaderException(String message) {
        super(message);
    }
}
