package com.baidu.lbs.waimai.antispam.model;

/**
 * What the anti-spam module has learned about this device; the helper's setters fill it and
 * PhoneInfoUtil turns it into JSON.
 */
public class PhoneInfo {
    private String cuid;
    private String timestamp;
    private String model;
    private String brand;
    private String os_version;
    private String loc_lat;
    private String loc_lng;
    private int batteryVoltage;
    private float[] accelerometerData1;
    private float[] accelerometerData2;
    private String antispam_sms_phone;

    public void setCuid(String cuid) {
        this.cuid = cuid;
    }

    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    public void setDevice(String model, String brand, String osVersion) {
        this.model = model;
        this.brand = brand;
        this.os_version = osVersion;
    }

    public void setLoc_lat(String loc_lat) {
        this.loc_lat = loc_lat;
    }

    public void setLoc_lng(String loc_lng) {
        this.loc_lng = loc_lng;
    }

    public void setBatteryVoltage(int batteryVoltage) {
        this.batteryVoltage = batteryVoltage;
    }

    public void setAccelerometerData1(float[] accelerometerData1) {
        this.accelerometerData1 = accelerometerData1;
    }

    public void setAccelerometerData2(float[] accelerometerData2) {
        this.accelerometerData2 = accelerometerData2;
    }

    public void setAntispam_sms_phone(String antispam_sms_phone) {
        this.antispam_sms_phone = antispam_sms_phone;
    }
}
