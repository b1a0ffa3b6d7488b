// Stand-in for the USB smart-card reader kit (acs smartcard, a device): one kind of failed reader call.
package com.acs.smartcard;

public class DevicePowerFailureException extends ReaderException {
    public DevicePowerFailureException(String message) {
        super(message);
    }
}
