// Stand-in for the chat kit's DPSEngineListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSEngineListener {
}
