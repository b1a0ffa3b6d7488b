/*
 * Holds brand, model, SDK level, utdid, and Android and vendor versions.
 */
package com.valravel.ebai.settingsdetection.bean;

public class DeviceInfo {
    public String brand;
    public String model;
    public int sdkVersion;
    public String utdid;
    public String androidVersion;
    public String vendorVersion;
}
