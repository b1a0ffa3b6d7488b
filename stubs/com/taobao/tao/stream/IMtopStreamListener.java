// Stand-in for the gateway client's streamed answers: receives a streamed answer.
package com.taobao.tao.stream;

import mtopsdk.mtop.domain.BaseOutDo;

public interface IMtopStreamListener {
    void onReceiveData(MtopStreamResponse response, BaseOutDo pojo, int requestType, Object requestContext);

    void onError(MtopStreamErrorEvent event, int requestType, Object requestContext);

    void onFinish(MtopStreamFinishEvent event, int requestType, Object requestContext);
}
