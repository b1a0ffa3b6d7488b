/*
 * Receives a location result and copies its longitude, latitude, address and result into the
 * LocationMo that LocationDiagnose returns. It then sets that diagnose's flag to end its waiting
 * loop.
 */
package com.valravel.ebai.netdiagnose.diagnose;

import com.valravel.ebai.netdiagnose.definition.LocationListener;
import com.valravel.ebai.netdiagnose.model.LocationMo;

public class LocationCallback implements LocationListener {
    final LocationDiagnose diagnose;
    final LocationMo mo;

    LocationCallback(LocationDiagnose diagnose, LocationMo mo) {
        this.diagnose = diagnose;
        this.mo = mo;
    }

    @Override
    public void onLocation(LocationMo locationMo) {
        mo.setLocLng(locationMo.getLocLng());
        mo.setLocLat(locationMo.getLocLat());
        mo.setAddress(locationMo.getAddress());
        mo.setResult(locationMo.getResult());
        // The flag is written last, so the volatile write publishes the copied fields to the
        // waiting thread before it leaves its loop.
        diagnose.locationReceived = true;
    }
}
