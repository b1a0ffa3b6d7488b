// Stand-in for the chat kit's AIMMsgGetLocalMsgListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;


public interface AIMMsgGetLocalMsgListener {
}
