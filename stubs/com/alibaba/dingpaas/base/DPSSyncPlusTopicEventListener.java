// Stand-in for the chat kit's DPSSyncPlusTopicEventListener (a callback): the kit is not served.
package com.alibaba.dingpaas.base;


public interface DPSSyncPlusTopicEventListener {
}
