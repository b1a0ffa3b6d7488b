// Stand-in for the USB smart-card reader kit (acs smartcard, a device): one kind of failed reader call.
package com.acs.smartcard;

public class CommunicationErrorException extends ReaderException {
    public CommunicationErrorException(String message) {
        super(message);
    }
}
