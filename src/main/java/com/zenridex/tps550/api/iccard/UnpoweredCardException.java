package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The card is not powered.
 */
public class UnpoweredCardException extends ZenridexException {
}
