package com.valravel.ebai.prefetch.executor.mtop;

import mtopsdk.mtop.common.MtopCacheEvent;
import mtopsdk.mtop.domain.BaseOutDo;
import mtopsdk.mtop.domain.MtopResponse;

/** Keeps a prefetched answer until a page asks for it, with what its listener call needs. */
public class ResponseHolder {
    public int requestType;
    public MtopResponse mtopResponse;
    public BaseOutDo baseOutDo;
    public MtopCacheEvent mtopCacheEvent;
    public Object reqContext;

    /** An error or system error. */
    public ResponseHolder(int requestType, MtopResponse mtopResponse, Object reqContext) {
        this.requestType = requestType;
        this.mtopResponse = mtopResponse;
        this.reqContext = reqContext;
    }

    /** A success. */
    public ResponseHolder(int requestType, MtopResponse mtopResponse, BaseOutDo baseOutDo, Object reqContext) {
        this(requestType, mtopResponse, reqContext);
        this.baseOutDo = baseOutDo;
    }

    /** A cached answer. */
    public ResponseHolder(MtopCacheEvent mtopCacheEvent, BaseOutDo baseOutDo, Object reqContext) {
        this.mtopCacheEvent = mtopCacheEvent;
        this.baseOutDo = baseOutDo;
        this.reqContext = reqContext;
    }
}
