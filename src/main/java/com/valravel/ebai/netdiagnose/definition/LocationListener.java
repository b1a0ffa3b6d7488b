package com.valravel.ebai.netdiagnose.definition;

import com.valravel.ebai.netdiagnose.model.LocationMo;

/** Receives the device's position once it is known. */
public interface LocationListener {
    void onLocation(LocationMo locationMo);
}
