// Stand-in for a piece of the terminal's card-reader kit (not served).
package com.zenridex.tps550.api;

/**
 * The reader is already open.
 */
public class DeviceAlreadyOpenException extends ZenridexException {
}
