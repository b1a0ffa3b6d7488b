// Stand-in for the USB smart-card reader kit (acs smartcard, a device): one kind of failed reader call.
package com.acs.smartcard;

public class ProtocolMismatchException extends ReaderException {
    public ProtocolMismatchException(String message) {
        super(message);
    }
}
