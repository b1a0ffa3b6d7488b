// Stand-in for the chat kit's AIMGroupListAllAdminsListener (a callback): the kit is not served.
package com.alibaba.dingpaas.aim;


public interface AIMGroupListAllAdminsListener {
}
