// Stand-in for the chat kit's DPSKickoutListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSKickoutListener {
}
