package me.ele.im.uikit;

import android.os.Bundle;

/**
 * Supplied by the host app: loads the classes it names in a chat screen's launch extras (its
 * callbacks and adapters), which the screen then creates.
 */
public interface EIMClassLoader {
    Class<?> loadClass(Bundle bundle, String className) throws Exception;
}
