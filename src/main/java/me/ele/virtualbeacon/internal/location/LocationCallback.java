/*
 * Reports a location attempt as a success flag plus the resulting Location.
 */
package me.ele.virtualbeacon.internal.location;

import android.location.Location;

public interface LocationCallback {

	void location(boolean locationResult, Location location);
}
