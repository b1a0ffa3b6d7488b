package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The reader could not power the card.
 */
public class DevicePowerFailureException extends ZenridexException {
}
