package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The card does not answer.
 */
public class UnresponsiveCardException extends ZenridexException {
}
