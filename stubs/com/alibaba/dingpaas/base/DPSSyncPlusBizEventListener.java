// Stand-in for the chat kit's DPSSyncPlusBizEventListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSSyncPlusBizEventListener {
}
