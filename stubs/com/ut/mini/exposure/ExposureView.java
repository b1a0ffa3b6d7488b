// Stand-in for the analytics kit's record of one view being watched for exposure.
package com.ut.mini.exposure;

import android.view.View;

import java.util.Map;

public class ExposureView {
    /** lastState: 0 not seen yet, 1 on screen, 2 left the screen. */
    public int lastState = 0;
    public View view;
    public String tag;
    public String block;
    public Map<String, Object> viewData;
    public long beginTime;
    public long endTime;
    public long lastCalTime;
    public double area;

    public ExposureView(View view) {
        this.view = view;
    }
}
