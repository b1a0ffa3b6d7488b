package com.zenridex.tps550.api;

/**
 * The reader failed inside.
 */
public class InternalErrorException extends ZenridexException {
}
