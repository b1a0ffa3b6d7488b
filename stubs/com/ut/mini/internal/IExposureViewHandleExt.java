// Stand-in for the analytics kit's exposure handle extension: told when exposure data is cleared.
package com.ut.mini.internal;

public interface IExposureViewHandleExt {
    void onExposureDataCleared();
}
