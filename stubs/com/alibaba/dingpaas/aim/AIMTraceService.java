// Stand-in for the chat kit's AIMTraceService (the trace service of a user's module): the kit is not served.
package com.alibaba.dingpaas.aim;

public abstract class AIMTraceService {
}
