/*
 * Saves two delivery-map settings in the private SharedPreferences file "delivery_model": an
 * integer distance and a flag for the reference-range background. Each getter and setter opens
 * that file again from the given Activity, so no state is kept in this class.
 */
package me.ele.map.assembly.area.bean;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;

public class DeliveryModel {

    public static final String DELIVERY_MODEL = "delivery_model";
    public static final String DISTANCE_DATA = "DISTANCE_DATA";
    public static final String ENABLE_REFERENCE_RANGE = "enable_reference_range";

    public static int getSaveDistance(Activity activity) {
        // Returns 0 until a distance has been saved.
        return activity.getSharedPreferences(DELIVERY_MODEL, Context.MODE_PRIVATE).getInt(DISTANCE_DATA, 0);
    }

    public static void saveDistance(Activity activity, int distance) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(DELIVERY_MODEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(DISTANCE_DATA, distance);
        // apply updates the in-memory values at once and writes to disk in the background, so a
        // read that follows straight away already sees the new value.
        editor.apply();
    }

    public static boolean getEnableReferenceRangeBg(Activity activity) {
        // Defaults to true, so the background shows until false is saved.
        return activity.getSharedPreferences(DELIVERY_MODEL, Context.MODE_PRIVATE).getBoolean(ENABLE_REFERENCE_RANGE, true);
    }

    public static void saveEnableReferenceRange(Activity activity, boolean reference_range) {
        SharedPreferences sharedPreferences = activity.getSharedPreferences(DELIVERY_MODEL, Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(ENABLE_REFERENCE_RANGE, reference_range);
        editor.apply();
    }

}
