// Stand-in for the analytics kit's exposure tag that a view handle gives for a view.
package com.ut.mini.internal;

public class ExposureViewTag {
    public String block;
    public String viewId;
    public boolean notExposure;
}
