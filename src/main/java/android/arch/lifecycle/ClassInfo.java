package android.arch.lifecycle;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The annotated lifecycle methods of one class: each method with its event, and for each event
 * the methods to call.
 */
class ClassInfo {
    final Map<Lifecycle.Event, List<MethodReference>> callbacks;
    final Map<MethodReference, Lifecycle.Event> handlerToEvent;

    ClassInfo(Map<MethodReference, Lifecycle.Event> handlerToEvent) {
        this.handlerToEvent = handlerToEvent;
        this.callbacks = new HashMap<>();
        for (Map.Entry<MethodReference, Lifecycle.Event> entry : handlerToEvent.entrySet()) {
            List<MethodReference> methods = callbacks.get(entry.getValue());
            if (methods == null) {
                methods = new ArrayList<>();
                callbacks.put(entry.getValue(), methods);
            }
            methods.add(entry.getKey());
        }
    }
}
