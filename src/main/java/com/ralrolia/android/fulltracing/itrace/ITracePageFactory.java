package com.ralrolia.android.fulltracing.itrace;

/**
 * Wraps a page object, such as an Activity, in an ITracePage; handed to LFullTracer.setTracePageFactory.
 */
public interface ITracePageFactory {

    ITracePage createTracePage(Object object);
}
