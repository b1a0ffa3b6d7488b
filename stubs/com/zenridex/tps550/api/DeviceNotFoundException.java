// Stand-in for a piece of the terminal's card-reader kit (not served).
package com.zenridex.tps550.api;

/**
 * No reader device is attached.
 */
public class DeviceNotFoundException extends ZenridexException {
}
