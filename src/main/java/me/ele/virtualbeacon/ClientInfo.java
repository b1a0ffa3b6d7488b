/*
 * Holds the shop, device, order-timing and request settings of one client, built either by one of
 * two public constructors or by the nested Builder. The Builder collects values through chained
 * setters, and build() hands itself to a private constructor that copies every field and the two
 * property maps, then logs the result through toString(). The fields that have setters can change
 * later, while product key, client type, supplier data and coordinates are fixed once built. The
 * two maps stay reachable and mutable through their getters.
 */
package me.ele.virtualbeacon;

import java.util.Date;
import java.util.HashMap;

import me.ele.virtualbeacon.internal.LogCollector;

import mtopsdk.mtop.intf.Mtop;

public class ClientInfo {
    private long                        shopId;
    private String                      token;
    private String                      deviceId;
    private boolean                     bluetoothPrinterConnected;
    /**
     * Both dates are stored as the same object that was passed in; neither this class nor the
     * Builder makes a copy.
     */
    private Date                        lastConfirmOrderTime;
    private Date                        lastPrintOrderTime;
    private boolean                     autoConfirmOrder;
    private String                      lifecycleId;
    private Mtop                        mtopInstance;
    private String                      productKey;
    private String                      clientType;
    private boolean                     isSupplier;
    private String                      supplierId;
    /**
     * Both maps start empty and are never reassigned, so they are never null; the Builder path
     * clears and refills them, and the getters hand out these same instances.
     */
    private HashMap<String, Object>     globalCustomProperty = new HashMap<String, Object>();
    private HashMap<String, String>     extCookieProperty = new HashMap<String, String>();
    /**
     * Coordinates can only be set through Builder.shopLongitudeAndLatitude; both stay 0 when
     * either public constructor is used.
     */
    private long                        shopLongitude;
    private long                        shopLatitude;

    /**
     * With this constructor, mtopInstance, productKey, clientType and supplierId stay null,
     * isSupplier stays false, coordinates stay 0 and both maps stay empty; unlike the Builder
     * path, nothing is logged.
     */
    public ClientInfo(long shopId, String token, String deviceId,
                      boolean bluetoothPrinterConnected, boolean autoConfirmOrder,
                      Date lastConfirmOrderTime, Date lastPrintOrderTime, String lifecycleId) {
        this.shopId = shopId;
        this.token = token;
        this.deviceId = deviceId;
        this.bluetoothPrinterConnected = bluetoothPrinterConnected;
        this.lastConfirmOrderTime = lastConfirmOrderTime;
        this.lastPrintOrderTime = lastPrintOrderTime;
        this.autoConfirmOrder = autoConfirmOrder;
        this.lifecycleId = lifecycleId;
    }

    /**
     * Works like the token constructor but stores an Mtop instance instead, leaving token null.
     */
    public ClientInfo(long shopId, Mtop mtopInstance, String deviceId,
                      boolean bluetoothPrinterConnected, boolean autoConfirmOrder,
                      Date lastConfirmOrderTime, Date lastPrintOrderTime, String lifecycleId) {
        this.shopId = shopId;
        this.mtopInstance = mtopInstance;
        this.deviceId = deviceId;
        this.bluetoothPrinterConnected = bluetoothPrinterConnected;
        this.lastConfirmOrderTime = lastConfirmOrderTime;
        this.lastPrintOrderTime = lastPrintOrderTime;
        this.autoConfirmOrder = autoConfirmOrder;
        this.lifecycleId = lifecycleId;
    }

    /**
     * Reached only through Builder.build(); a null builder gives an object with all default values
     * and writes no log line.
     */
    private ClientInfo(Builder builder) {
        if (builder != null) {
            this.shopId = builder.shopId;
            this.token = builder.token;
            this.deviceId = builder.deviceId;
            this.bluetoothPrinterConnected = builder.bluetoothPrinterConnected;
            this.autoConfirmOrder = builder.autoConfirmOrder;
            this.lastConfirmOrderTime = builder.lastConfirmOrderTime;
            this.lastPrintOrderTime = builder.lastPrintOrderTime;
            this.lifecycleId = builder.lifecycleId;
            this.mtopInstance = builder.mtopInstance;
            this.productKey = builder.productKey;
            this.clientType = builder.clientType;
            this.isSupplier = builder.isSupplier;
            this.supplierId = builder.supplierId;
            this.shopLongitude = builder.shopLongitude;
            this.shopLatitude = builder.shopLatitude;
            // Clearing and then calling putAll copies the builder's entries into this object's own
            // map, so later puts or removes on the builder's map do not reach this object; a null
            // or empty builder map leaves this one empty.
            extCookieProperty.clear();
            if (builder.extCookieProperty != null && builder.extCookieProperty.size() > 0) {
                extCookieProperty.putAll(builder.extCookieProperty);
            }
            globalCustomProperty.clear();
            if (builder.globalCustomProperty != null && builder.globalCustomProperty.size() > 0) {
                globalCustomProperty.putAll(builder.globalCustomProperty);
            }
            // Logged only after every field is set, so the line shows the final state; toString
            // hides the token but prints deviceId and the full contents of both maps.
            LogCollector.error("VirtualBeacon", "ClientInfo: " + toString());
        }
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public String getToken() {
        return token;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public void setDeviceId(String deviceId) {
        this.deviceId = deviceId;
    }

    public boolean isBluetoothPrinterConnected() {
        return bluetoothPrinterConnected;
    }

    public void setBluetoothPrinterConnected(boolean bluetoothPrinterConnected) {
        this.bluetoothPrinterConnected = bluetoothPrinterConnected;
    }

    public Date getLastConfirmOrderTime() {
        return lastConfirmOrderTime;
    }

    public void setLastConfirmOrderTime(Date lastConfirmOrderTime) {
        this.lastConfirmOrderTime = lastConfirmOrderTime;
    }

    public Date getLastPrintOrderTime() {
        return lastPrintOrderTime;
    }

    public void setLastPrintOrderTime(Date lastPrintOrderTime) {
        this.lastPrintOrderTime = lastPrintOrderTime;
    }

    public boolean isAutoConfirmOrder() {
        return autoConfirmOrder;
    }

    public void setAutoConfirmOrder(boolean autoConfirmOrder) {
        this.autoConfirmOrder = autoConfirmOrder;
    }

    public String getLifecycleId() {
        return lifecycleId;
    }

    public void setLifecycleId(String lifecycleId) {
        this.lifecycleId = lifecycleId;
    }

    public Mtop getMtopInstance() {
        return mtopInstance;
    }

    public void setMtopInstance(Mtop mtopInstance) {
        this.mtopInstance = mtopInstance;
    }

    public String getProductKey() {
        return productKey;
    }

    public String getClientType() {
        return clientType;
    }

    /**
     * Returns the internal map itself, so a caller that puts or removes entries changes this
     * object's state.
     */
    public HashMap<String, String> getExtCookieProperty() {
        return extCookieProperty;
    }

    public boolean isSupplier() {
        return isSupplier;
    }

    public String getSupplierId() {
        return supplierId;
    }

    /**
     * Returns the internal map itself, in the same way as getExtCookieProperty.
     */
    public HashMap<String, Object> getGlobalCustomProperty() {
        return globalCustomProperty;
    }

    public long getShopLongitude() {
        return shopLongitude;
    }

    public long getShopLatitude() {
        return shopLatitude;
    }

    /**
     * A null token prints as token='null' and any other token prints as token='***'; every other
     * field prints as is, including null values.
     */
    @Override
    public String toString() {
        // the token is masked because this text is written to the log
        return "ClientInfo{" +
                "shopId=" + shopId +
                ", token='" + (token == null ? null : "***") + '\'' +
                ", deviceId='" + deviceId + '\'' +
                ", bluetoothPrinterConnected=" + bluetoothPrinterConnected +
                ", autoConfirmOrder=" + autoConfirmOrder +
                ", lastConfirmOrderTime=" + lastConfirmOrderTime +
                ", lastPrintOrderTime=" + lastPrintOrderTime +
                ", lifecycleId='" + lifecycleId + '\'' +
                ", mtopInstance=" + mtopInstance +
                ", productKey='" + productKey + '\'' +
                ", clientType='" + clientType + '\'' +
                ", isSupplier=" + isSupplier +
                ", supplierId='" + supplierId + '\'' +
                ", globalCustomProperty=" + globalCustomProperty +
                ", extCookieProperty=" + extCookieProperty +
                ", shopLongitude=" + shopLongitude +
                ", shopLatitude=" + shopLatitude +
                '}';
    }

    /**
     * Each setter returns this so calls can be chained, and a later call to the same setter
     * overwrites the earlier value; fields never set keep Java defaults (0, false, null), and the
     * two maps start empty.
     */
    public static class Builder {
        private long shopId;
        private String token;
        private String deviceId;
        private boolean bluetoothPrinterConnected;
        private boolean autoConfirmOrder;
        private Date lastConfirmOrderTime;
        private Date lastPrintOrderTime;
        private String lifecycleId;
        private Mtop mtopInstance;
        private String productKey;
        private String clientType;
        private boolean isSupplier;
        private String supplierId;
        private HashMap<String, String> extCookieProperty = new HashMap<String, String>();
        private HashMap<String, Object> globalCustomProperty = new HashMap<String, Object>();
        private long shopLongitude;
        private long shopLatitude;

        public Builder shopId(long shopId) {
            this.shopId = shopId;
            return this;
        }

        public Builder token(String token) {
            this.token = token;
            return this;
        }

        public Builder deviceId(String deviceId) {
            this.deviceId = deviceId;
            return this;
        }

        public Builder bluetoothPrinterConnected(boolean bluetoothPrinterConnected) {
            this.bluetoothPrinterConnected = bluetoothPrinterConnected;
            return this;
        }

        public Builder autoConfirmOrder(boolean autoConfirmOrder) {
            this.autoConfirmOrder = autoConfirmOrder;
            return this;
        }

        public Builder lastConfirmOrderTime(Date lastConfirmOrderTime) {
            this.lastConfirmOrderTime = lastConfirmOrderTime;
            return this;
        }

        public Builder lastPrintOrderTime(Date lastPrintOrderTime) {
            this.lastPrintOrderTime = lastPrintOrderTime;
            return this;
        }

        public Builder lifecycleId(String lifecycleId) {
            this.lifecycleId = lifecycleId;
            return this;
        }

        public Builder mtopInstance(Mtop mtopInstance) {
            this.mtopInstance = mtopInstance;
            return this;
        }

        public Builder productKey(String productKey) {
            this.productKey = productKey;
            return this;
        }

        public Builder clientType(String clientType) {
            this.clientType = clientType;
            return this;
        }

        /**
         * Stores the caller's map as given, not a copy; null is accepted because the ClientInfo
         * constructor skips a null map and leaves its own map empty.
         */
        public Builder extCookieProperty(HashMap<String, String> extCookieProperty) {
            this.extCookieProperty = extCookieProperty;
            return this;
        }

        public Builder isSupplier(boolean isSupplier) {
            this.isSupplier = isSupplier;
            return this;
        }

        public Builder supplierId(String supplierId) {
            this.supplierId = supplierId;
            return this;
        }

        public Builder globalCustomProperty(HashMap<String, Object> globalCustomProperty) {
            this.globalCustomProperty = globalCustomProperty;
            return this;
        }

        /**
         * Takes longitude first, then latitude; the two can only be set together, since neither
         * has a setter of its own.
         */
        public Builder shopLongitudeAndLatitude(long shopLongitude, long shopLatitude) {
            this.shopLongitude = shopLongitude;
            this.shopLatitude = shopLatitude;
            return this;
        }

        /**
         * Each call creates a new ClientInfo with its own copies of the two maps, so one Builder
         * can produce several objects that do not share maps; the Date and Mtop objects are still
         * shared.
         */
        public ClientInfo build() {
            return new ClientInfo(this);
        }
    }
}
