package com.valravel.ebai.netdiagnose.definition;

import com.valravel.ebai.netdiagnose.model.SignalIntensity;

/** Receives one reading of the mobile signal's strength. */
public interface SignalStrengthListener {
    void onResult(SignalIntensity intensity);
}
