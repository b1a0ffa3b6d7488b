package me.ele.hb.superlocation.model;

/**
 * Where a location came from: the engine and whether it was a satellite or a network fix.
 */
public enum LocationType {
    SYS_GPS, SYS_NETWORK, AMAP_GPS, AMAP_NETWORK
}
