package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The reader broke its protocol.
 */
public class DeviceProtocolErrorException extends ZenridexException {
}
