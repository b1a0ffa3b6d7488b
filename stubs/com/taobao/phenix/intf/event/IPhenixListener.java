// Stand-in for the image loading kit (phenix): told of one kind of event of a picture load.
package com.taobao.phenix.intf.event;

public interface IPhenixListener<T> {
    /** True when the listener handled the event. */
    boolean onHappen(T event);
}
