// Stand-in for the gateway client's streamed answers: the stream ended.
package com.taobao.tao.stream;

public class MtopStreamFinishEvent extends MtopBaseStreamEvent {
}
