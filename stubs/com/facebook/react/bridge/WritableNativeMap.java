package com.facebook.react.bridge;

/** Stands in for React Native's native writable map: puts go into the Java-side map. */
public class WritableNativeMap extends ReadableNativeMap implements WritableMap {

    @Override
    public void putBoolean(String key, boolean value) {
        mMap.putBoolean(key, value);
    }

    @Override
    public void putDouble(String key, double value) {
        mMap.putDouble(key, value);
    }

    @Override
    public void putInt(String key, int value) {
        mMap.putInt(key, value);
    }

    @Override
    public void putNull(String key) {
        mMap.putNull(key);
    }

    @Override
    public void putString(String key, String value) {
        mMap.putString(key, value);
    }

    @Override
    public void putMap(String key, ReadableMap value) {
        mMap.putMap(key, value);
    }

    @Override
    public void putArray(String key, ReadableArray value) {
        mMap.putArray(key, value);
    }

    @Override
    public void merge(ReadableMap source) {
        mMap.merge(((ReadableNativeMap) source).mMap);
    }

    @Override
    public WritableMap copy() {
        WritableNativeMap copy = new WritableNativeMap();
        copy.merge(this);
        return copy;
    }
}
