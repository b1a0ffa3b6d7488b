package com.baidu.lbs.xinlingshou.im;

import com.facebook.react.bridge.Arguments;
import com.facebook.react.bridge.JavaOnlyArray;
import com.facebook.react.bridge.JavaOnlyMap;
import com.facebook.react.bridge.WritableArray;
import com.facebook.react.bridge.WritableMap;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

/**
 * Test helper: React Native's native arrays and maps need its JNI library, which a JVM can't load;
 * the chat events the app hands to React Native are built from React Native's Java-only ones here.
 */
@Implements(Arguments.class)
public class ShadowRNArguments {

    @Implementation
    protected static WritableArray createArray() {
        return new JavaOnlyArray();
    }

    @Implementation
    protected static WritableMap createMap() {
        return new JavaOnlyMap();
    }
}
