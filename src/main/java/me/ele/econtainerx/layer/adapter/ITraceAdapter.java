package me.ele.econtainerx.layer.adapter;

/**
 * The app's tracing of the container layer; the layer hands it out to whoever traces.
 */
public interface ITraceAdapter {
}
