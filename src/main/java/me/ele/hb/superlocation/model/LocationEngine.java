package me.ele.hb.superlocation.model;

/**
 * Which location kit serves the requests.
 */
public enum LocationEngine {
    AMAP, SYSTEM
}
