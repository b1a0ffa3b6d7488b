/*
 * Callback that receives a finished map of named sensor values.
 */
package me.ele.virtualbeacon.internal.sensor;

import java.util.HashMap;

public interface SensorsCallback {
    void finish(HashMap<String, Object> map);
}
