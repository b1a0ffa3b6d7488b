package com.zenridex.tps550.api;

/**
 * The reader is not open.
 */
public class DeviceNotOpenException extends ZenridexException {
}
