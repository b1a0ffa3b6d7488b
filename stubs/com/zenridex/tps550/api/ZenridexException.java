// Stand-in for a piece of the terminal's card-reader kit (not served).
package com.zenridex.tps550.api;

/**
 * A failure of the terminal's card-reader device.
 */
public class ZenridexException extends Exception {
    public ZenridexException() {
        super();
    }

    public ZenridexException(String message) {
        super(message);
    }
}
