package com.lorrezo.dynamic.mistx.bridged;

import com.lorrezo.dynamic.mistx.MistItemApi;

import java.util.List;

/**
 * An object that template expressions reach through the native core: its fields are read and its
 * methods called by name on behalf of the item.
 */
public interface BridgedModel {

    Object dispatchFieldRead(MistItemApi api, String fieldName);

    Object dispatchMethodInvocation(MistItemApi api, String methodName, List<Object> args);
}
