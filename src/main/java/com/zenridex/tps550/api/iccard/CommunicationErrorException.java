package com.zenridex.tps550.api.iccard;

import com.zenridex.tps550.api.ZenridexException;

/**
 * The reader could not talk to the card.
 */
public class CommunicationErrorException extends ZenridexException {
}
