// Stand-in for the Baidu map kit's route line (com.baidu.mapapi route search, a map service that can't be had): a found route and its time in seconds.
package com.baidu.mapapi.search.core;

public class RouteLine {
    private int duration;

    public int getDuration() {
        return duration;
    }
}
