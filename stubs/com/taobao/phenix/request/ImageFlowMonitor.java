// Stand-in for the image loading kit (phenix): told of each step of a picture load.
package com.taobao.phenix.request;

public interface ImageFlowMonitor {
    void onProcess(ImageStatistics stat, String process, String msgInfo);
}
