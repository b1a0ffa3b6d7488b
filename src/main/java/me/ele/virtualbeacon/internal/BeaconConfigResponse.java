/*
 * Holds a beacon configuration that fastjson fills from JSON, with each field bound to a key
 * through @JSONField, so the key can differ from the field name. Major and minor identifiers
 * arrive as hexadecimal text. The Hex getters return that text as received. The int getters parse
 * it in base 16 and return -1 when parsing fails. Being Serializable, a whole instance can be
 * stored or passed between components.
 */
package me.ele.virtualbeacon.internal;

import com.alibaba.fastjson.annotation.JSONField;

import java.io.Serializable;

public class BeaconConfigResponse implements Serializable {

    @JSONField(name = "uploadOn")
    private boolean uploadOn;

    @JSONField(name = "beaconOn")
    private boolean beaconOn;

    /**
     * Bound to the JSON key samplingTime rather than the field name, so renaming the key in the
     * payload means changing this annotation, not the field.
     */
    @JSONField(name = "samplingTime")
    private int sampleTime;

    @JSONField(name = "refreshTime")
    private int refreshTime;

    @JSONField(name = "beaconUuid")
    private String uuid;

    /**
     * Major and minor identifiers are kept as hexadecimal strings; for example "1A" becomes 26
     * through the matching int getter.
     */
    @JSONField(name = "currentMajor")
    private String currentMajor;

    @JSONField(name = "currentMinor")
    private String currentMinor;

    @JSONField(name = "nextMajor")
    private String nextMajor;

    @JSONField(name = "nextMinor")
    private String nextMinor;

    @JSONField(name = "nextStartTime")
    private long nextStartTime;

    @JSONField(name = "beaconServerTime")
    private long beaconServerTime;

    /**
     * Written only through setShopId and printed by toString; nothing in this class reads it back.
     */
    @JSONField(name = "shopId")
    private long shopId;

    @JSONField(name = "deviceId")
    private String deviceId;

    @JSONField(name = "advertiseMode")
    private int advertiseMode;

    @JSONField(name = "txPowerLevel")
    private int txPowerLevel;

    public boolean isUploadOn() {
        return uploadOn;
    }

    public boolean isBeaconOn() {
        return beaconOn;
    }

    public int getRefreshTime() {
        return refreshTime;
    }

    public String getUuid() {
        return uuid;
    }

    public String getCurrentMajorHex() {
        return currentMajor;
    }

    /**
     * Parses currentMajor in base 16, so "00FF" gives 255. A null, empty or non-hex string makes
     * Integer.parseInt throw NumberFormatException. So does a value above Integer.MAX_VALUE such
     * as "FFFFFFFF". The exception is swallowed and the method returns -1, so callers must treat
     * -1 as missing.
     */
    public int getCurrentMajor() {
        int major = -1;
        try {
            major = Integer.parseInt(currentMajor, 16);
        } catch (NumberFormatException e) {

        }

        return major;
    }

    public String getCurrentMinorHex() {
        return currentMinor;
    }

    /**
     * Same base-16 parse as getCurrentMajor, applied to currentMinor; for example "0010" gives 16,
     * and unparsable text gives -1.
     */
    public int getCurrentMinor() {
        int minor = -1;
        try {
            minor = Integer.parseInt(currentMinor, 16);
        } catch (NumberFormatException e) {

        }

        return minor;
    }

    public String getNextMajorHex() {
        return nextMajor;
    }

    /**
     * Parses nextMajor in base 16 with the same -1 fallback; the raw text stays available from
     * getNextMajorHex.
     */
    public int getNextMajor() {
        int major = -1;
        try {
            major = Integer.parseInt(nextMajor, 16);
        } catch (NumberFormatException e) {

        }

        return major;
    }

    public String getNextMinorHex() {
        return nextMinor;
    }

    /**
     * Parses nextMinor in base 16 with the same -1 fallback when the text is null or not
     * hexadecimal.
     */
    public int getNextMinor() {
        int minor = -1;
        try {
            minor = Integer.parseInt(nextMinor, 16);
        } catch (NumberFormatException e) {

        }

        return minor;
    }

    public long getNextStartTime() {
        return nextStartTime;
    }

    public long getBeaconServerTime() {
        return beaconServerTime;
    }

    public void setBeaconOn(boolean beaconOn) {
        this.beaconOn = beaconOn;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public int getAdvertiseMode() {
        return advertiseMode;
    }

    public void setAdvertiseMode(int advertiseMode) {
        this.advertiseMode = advertiseMode;
    }

    public int getTxPowerLevel() {
        return txPowerLevel;
    }

    public void setTxPowerLevel(int txPowerLevel) {
        this.txPowerLevel = txPowerLevel;
    }

    public int getSampleTime() {
        return sampleTime;
    }

    public void setSampleTime(int sampleTime) {
        this.sampleTime = sampleTime;
    }

    public void setUploadOn(boolean uploadOn) {
        this.uploadOn = uploadOn;
    }

    public void setRefreshTime(int refreshTime) {
        this.refreshTime = refreshTime;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setCurrentMajor(String currentMajor) {
        this.currentMajor = currentMajor;
    }

    public void setCurrentMinor(String currentMinor) {
        this.currentMinor = currentMinor;
    }

    public void setNextMajor(String nextMajor) {
        this.nextMajor = nextMajor;
    }

    public void setNextMinor(String nextMinor) {
        this.nextMinor = nextMinor;
    }

    public void setNextStartTime(long nextStartTime) {
        this.nextStartTime = nextStartTime;
    }

    public void setBeaconServerTime(long beaconServerTime) {
        this.beaconServerTime = beaconServerTime;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    @Override
    public String toString() {
        // Prints every field under its Java name, including sampleTime and shopId, and shows the
        // major and minor values as the raw hex strings.
        return "BeaconConfigResponse{" +
                "uploadOn=" + uploadOn +
                ", beaconOn=" + beaconOn +
                ", refreshTime=" + refreshTime +
                ", uuid='" + uuid + '\'' +
                ", currentMajor='" + currentMajor + '\'' +
                ", currentMinor='" + currentMinor + '\'' +
                ", nextMajor='" + nextMajor + '\'' +
                ", nextMinor='" + nextMinor + '\'' +
                ", nextStartTime=" + nextStartTime +
                ", beaconServerTime=" + beaconServerTime +
                ", shopId=" + shopId +
                ", deviceId='" + deviceId + '\'' +
                ", advertiseMode=" + advertiseMode +
                ", txPowerLevel=" + txPowerLevel +
                ", sampleTime=" + sampleTime +
                '}';
    }

}
