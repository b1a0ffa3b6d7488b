package com.zenridex.tps550.api;

/**
 * No reader device is attached.
 */
public class DeviceNotFoundException extends ZenridexException {
}
