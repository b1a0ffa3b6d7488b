package com.zenridex.tps550.api;

/**
 * The reader is already open.
 */
public class DeviceAlreadyOpenException extends ZenridexException {
}
