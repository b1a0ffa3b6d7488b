package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The card is of a kind the reader does not support.
 */
public class UnsupportedCardException extends ZenridexException {
}
