/*
 * Holds one registry entry as Gson reads it from JSON: a set of names, a name map, and a type.
 */
package me.ele.rc;

import com.google.gson.annotations.SerializedName;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

public class Values {
    @SerializedName("set")
    Set<String> set = new HashSet<String>(0);

    @SerializedName("map")
    Map<String, String> map = new HashMap<String, String>(0);

    @SerializedName("type")
    Type type = null;

    /**
     * JSON type values must match these constant names; RegistryCentral treats a missing type like
     * CLZ_MAP.
     */
    enum Type {
        CLZ_MAP,
        STR_MAP,
        SET
    }

    Values() {
    }

    public Set<String> getSet() {
        return set;
    }

    public Map<String, String> getMap() {
        return map;
    }
}
