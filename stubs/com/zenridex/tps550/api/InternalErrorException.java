// Stand-in for a piece of the terminal's card-reader kit (not served).
package com.zenridex.tps550.api;

/**
 * The reader failed inside.
 */
public class InternalErrorException extends ZenridexException {
}
