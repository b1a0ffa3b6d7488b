package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The card does not speak the protocol asked for.
 */
public class ProtocolMismatchException extends ZenridexException {
}
