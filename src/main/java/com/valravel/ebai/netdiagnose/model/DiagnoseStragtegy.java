package com.valravel.ebai.netdiagnose.model;

/** When a step may end the whole diagnosis early: never, on failure, on success, or either. */
public enum DiagnoseStragtegy {
    TillEnd, FailCanStop, SuccessCanStop, BothCanStop
}
