package com.ralrolia.android.fulltracing;

import com.ralrolia.android.fulltracing.itrace.IFullTracerFactory;

/**
 * The tracer LFullTracer.get() creates when no proxy has been set.
 */
public class DefaultTracer implements IFullTracerFactory {
}
