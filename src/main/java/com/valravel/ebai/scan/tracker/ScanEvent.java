package com.valravel.ebai.scan.tracker;

/** Moments of a scan that ScanTrackerInstance reports to its listener. */
public enum ScanEvent {
    SCAN_EVENT_ON_CREATE, SCAN_EVENT_ON_SDK_INIT, SCAN_EVENT_ON_CAMERA_READY, SCAN_EVENT_ON_SUCCESS
}
