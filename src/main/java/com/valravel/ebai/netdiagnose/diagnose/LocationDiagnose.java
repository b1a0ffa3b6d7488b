/*
 * Asks SystemLocationUtils for the current location with a LocationCallback and spins until the
 * callback sets a volatile flag, then returns the filled LocationMo.
 */
package com.valravel.ebai.netdiagnose.diagnose;

import com.valravel.ebai.netdiagnose.model.LocationMo;
import com.valravel.ebai.netdiagnose.utils.SystemLocationUtils;

public class LocationDiagnose extends BaseDiagnoseImpl<LocationMo> {

    volatile boolean locationReceived = false;

    @Override
    public LocationMo execute(LocationMo mo) {
        // Reset first so a flag left from an earlier run cannot end this wait at once.
        locationReceived = false;
        if (mo == null) {
            mo = new LocationMo();
        }
        // Without a context no request is made and an empty result is returned.
        if (mContext == null) {
            return mo;
        }
        SystemLocationUtils.getCurLocation(mContext, new LocationCallback(this, mo));
        // Spins the calling thread; volatile makes the callback's write visible here.
        while (!locationReceived) {
            //wait for location
        }
        return mo;
    }

    @Override
    public String getDiagnoseName() {
        return "定位信息";
    }

    @Override
    public String getNodeName() {
        return "location";
    }
}
