// Stand-in for the chat kit's DPSModuleEventHandlerCallback (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSModuleEventHandlerCallback {
}
