// Stand-in for the Weex engine's native bridge (MUS framework) (an engine, not rebuilt): marks node types that
// measure themselves; kept here by type name, as the engine would hold them
package com.taobao.android.weex_framework.jni;

import com.taobao.android.weex_framework.MUSValue;

import java.util.Set;
import java.util.concurrent.CopyOnWriteArraySet;

public class MUSCommonNativeBridge {
    private static final Set<String> CUSTOM_MEASURE = new CopyOnWriteArraySet<>();

    /** Returns whether the type is now marked. */
    public static boolean registerUINodeCustomMeasure(MUSValue typeName) {
        String name = typeName == null ? null : typeName.getStringValue();
        if (name == null) {
            return false;
        }
        CUSTOM_MEASURE.add(name);
        return true;
    }
}
