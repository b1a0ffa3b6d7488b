// Stand-in for the gateway client's streamed answers: the stream failed.
package com.taobao.tao.stream;

public class MtopStreamErrorEvent extends MtopBaseStreamEvent {
}
