package com.facebook.react.bridge;

/** Stands in for React Native's native map base (its C++ side can't load here): Java-side maps. */
public abstract class NativeMap {
}
