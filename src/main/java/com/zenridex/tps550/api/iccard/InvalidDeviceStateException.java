package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The reader is in a state that does not allow the call.
 */
public class InvalidDeviceStateException extends ZenridexException {
}
