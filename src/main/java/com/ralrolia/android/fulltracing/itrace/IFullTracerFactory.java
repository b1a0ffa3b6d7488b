package com.ralrolia.android.fulltracing.itrace;

/**
 * The tracer that LFullTracer.get() hands out; replaced through LFullTracer.setTracerProxy.
 */
public interface IFullTracerFactory {
}
