package me.ele.supply.battery.profile;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.XmlResourceParser;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The device's power profile (the framework's power_profile.xml): the average current of each
 * component in mA, some as one value, some as an array by level.
 */
public class NPowerProfile {
    private static final String TAG_DEVICE = "device";
    private static final String TAG_ITEM = "item";
    private static final String TAG_ARRAY = "array";
    private static final String TAG_ARRAYITEM = "value";
    private static final String ATTR_NAME = "name";
    private static final String BATTERY_CAPACITY = "battery.capacity";

    private static volatile NPowerProfile sInstance;

    public final HashMap<String, Double> sPowerItemMap = new HashMap<>();
    public final HashMap<String, Double[]> sPowerArrayMap = new HashMap<>();

    /** Reads the profile once; a device without one leaves the instance null. */
    public static synchronized void init(Context context) {
        if (sInstance != null) {
            return;
        }
        Resources resources = Resources.getSystem();
        int id = resources.getIdentifier("power_profile", "xml", "android");
        if (id == 0) {
            return;
        }
        NPowerProfile profile = new NPowerProfile();
        XmlResourceParser parser = resources.getXml(id);
        try {
            profile.read(parser);
        } catch (Exception e) {
            throw new RuntimeException("power_profile read failed", e);
        } finally {
            parser.close();
        }
        sInstance = profile;
    }

    public static NPowerProfile getInstance() {
        return sInstance;
    }

    /** The profile can be used when it was read and names a battery capacity. */
    public static boolean enableUse() {
        NPowerProfile profile = sInstance;
        return profile != null && profile.isCapacityValid();
    }

    void read(XmlResourceParser parser) throws Exception {
        String arrayName = null;
        List<Double> array = new ArrayList<>();
        int event = parser.getEventType();
        while (event != XmlResourceParser.END_DOCUMENT) {
            if (event == XmlResourceParser.START_TAG) {
                String tag = parser.getName();
                if (TAG_ARRAY.equals(tag)) {
                    arrayName = parser.getAttributeValue(null, ATTR_NAME);
                    array.clear();
                } else if (TAG_ITEM.equals(tag) || TAG_ARRAYITEM.equals(tag)) {
                    String name = TAG_ITEM.equals(tag) ? parser.getAttributeValue(null, ATTR_NAME) : null;
                    if (parser.next() == XmlResourceParser.TEXT) {
                        double value = parseDouble(parser.getText());
                        if (name != null) {
                            sPowerItemMap.put(name, value);
                        } else if (arrayName != null) {
                            array.add(value);
                        }
                    }
                }
            } else if (event == XmlResourceParser.END_TAG && TAG_ARRAY.equals(parser.getName()) && arrayName != null) {
                sPowerArrayMap.put(arrayName, array.toArray(new Double[0]));
                arrayName = null;
            }
            event = parser.next();
        }
    }

    private static double parseDouble(String text) {
        try {
            return Double.parseDouble(text.trim());
        } catch (Exception e) {
            return 0;
        }
    }

    public boolean isCapacityValid() {
        return getBatteryCapacity() > 0;
    }

    public double getBatteryCapacity() {
        return getAveragePower(BATTERY_CAPACITY);
    }

    public Double[] getPowerArrayMap(String key) {
        return sPowerArrayMap.get(key);
    }

    /** A single value, or the first level of an array; 0 when the profile lacks the key. */
    public double getAveragePower(String key) {
        return getAveragePowerOrDefault(key, 0);
    }

    public double getAveragePowerOrDefault(String key, double defaultValue) {
        Double value = sPowerItemMap.get(key);
        if (value != null) {
            return value;
        }
        Double[] values = sPowerArrayMap.get(key);
        if (values != null && values.length > 0) {
            return values[0];
        }
        return defaultValue;
    }

    /** The value at one level; past the end of the array, the last level. */
    public double getAveragePower(String key, int level) {
        Double[] values = sPowerArrayMap.get(key);
        if (values != null && values.length > 0) {
            return values[Math.max(0, Math.min(level, values.length - 1))];
        }
        Double value = sPowerItemMap.get(key);
        return value == null ? 0 : value;
    }
}
