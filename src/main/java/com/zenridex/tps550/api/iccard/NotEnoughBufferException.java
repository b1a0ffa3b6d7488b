package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The answer does not fit the buffer given.
 */
public class NotEnoughBufferException extends ZenridexException {
}
