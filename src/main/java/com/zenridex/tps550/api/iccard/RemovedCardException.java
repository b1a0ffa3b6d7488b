package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The card was taken out.
 */
public class RemovedCardException extends ZenridexException {
}
