// Stand-in for the chat kit's DPSSettingSamplingRateCallback (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSSettingSamplingRateCallback {
}
