package com.valravel.ebai.notification.model;

/** The device that a notification settings snapshot was taken on. */
public class DeviceInfo {
    public String brand;
    public String model;
    public String androidVersion;
    public int sdkVersion;
    public String vendorVersion;
    public String utdid;
}
