package com.facebook.react.bridge;

/** Stands in for React Native's native writable array: pushes go into the Java-side array. */
public class WritableNativeArray extends ReadableNativeArray implements WritableArray {

    @Override
    public void pushNull() {
        mArray.pushNull();
    }

    @Override
    public void pushBoolean(boolean value) {
        mArray.pushBoolean(value);
    }

    @Override
    public void pushDouble(double value) {
        mArray.pushDouble(value);
    }

    @Override
    public void pushInt(int value) {
        mArray.pushInt(value);
    }

    @Override
    public void pushString(String value) {
        mArray.pushString(value);
    }

    @Override
    public void pushArray(ReadableArray array) {
        mArray.pushArray(array);
    }

    @Override
    public void pushMap(ReadableMap map) {
        mArray.pushMap(map);
    }
}
