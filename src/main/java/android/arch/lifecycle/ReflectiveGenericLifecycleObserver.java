/*
 * Delivers lifecycle events to methods of an arbitrary target object that carry @OnLifecycleEvent,
 * found by reflection rather than through an interface. createInfo scans the target's class once,
 * pulls in handlers from its superclass and interfaces, checks each annotated method's signature,
 * and caches the result per class in handlerCache. On every event, onStateChanged runs the
 * handlers registered for that exact event and then those registered for ON_ANY. Each handler gets
 * zero, one or two arguments according to its call type.
 */
package android.arch.lifecycle;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * {@link GenericLifecycleObserver} that uses one or more methods annotated with
 * {@link OnLifecycleEvent}.
 */
public class ReflectiveGenericLifecycleObserver implements GenericLifecycleObserver {
    /**
     * Shared by all instances and keyed by class, so each class is scanned only once; entries for
     * superclasses and interfaces are stored too, because createInfo recurses through them.
     */
    static final Map<Class, ClassInfo> handlerCache = new HashMap<>();

    private final Object target;
    private final ClassInfo info;

    ReflectiveGenericLifecycleObserver(Object target) {
        this.target = target;
        // Handlers are resolved eagerly, so a badly declared annotated method makes construction
        // throw IllegalArgumentException.
        info = createInfo(target.getClass());
    }

    @Override
    public final void onStateChanged(LifecycleOwner source, Lifecycle.Event event) {
        ClassInfo classInfo = info;
        // Event-specific handlers run before ON_ANY ones; get returns null for an event with no
        // handlers, and invokeCallbacks treats that as nothing to do.
        invokeCallbacks(classInfo.callbacks.get(event), source, event);
        invokeCallbacks(classInfo.callbacks.get(Lifecycle.Event.ON_ANY), source, event);
    }

    private void invokeCallbacks(List<MethodReference> handlers,
                                 LifecycleOwner source,
                                 Lifecycle.Event event) {
        if (handlers != null) {
            // Walks the list from last to first.
            for (int i = handlers.size() - 1; i >= 0; i--) {
                MethodReference handler = handlers.get(i);
                try {
                    // callType is the parameter count chosen in createInfo: 0 calls m(), 1 calls
                    // m(owner), 2 calls m(owner, event).
                    switch (handler.callType) {
                        case 0:
                            handler.method.invoke(target);
                            break;
                        case 1:
                            handler.method.invoke(target, source);
                            break;
                        case 2:
                            handler.method.invoke(target, source, event);
                            break;
                    }
                } catch (InvocationTargetException e) {
                    // Unwraps the reflective wrapper so the handler's own exception becomes the
                    // cause.
                    throw new RuntimeException("Failed to call observer method", e.getCause());
                } catch (IllegalAccessException e) {
                    throw new RuntimeException(e);
                }
            }
        }
    }

    private static ClassInfo createInfo(Class<?> klass) {
        ClassInfo info = handlerCache.get(klass);
        if (info != null) {
            return info;
        }
        // getSuperclass returns null for Object and for interfaces, which ends the recursion.
        Class superclass = klass.getSuperclass();
        Map<MethodReference, Lifecycle.Event> handlerToEvent = new HashMap<>();
        if (superclass != null) {
            ClassInfo superInfo = createInfo(superclass);
            if (superInfo != null) {
                // Superclass handlers are copied without a conflict check, unlike the interface
                // handlers below.
                handlerToEvent.putAll(superInfo.handlerToEvent);
            }
        }

        Class[] interfaces = klass.getInterfaces();
        for (Class intrfc : interfaces) {
            for (Map.Entry<MethodReference, Lifecycle.Event> entry : createInfo(
                    intrfc).handlerToEvent.entrySet()) {
                // Rejects an interface handler whose equal key is already mapped to a different
                // event; a matching event is a no-op.
                verifyAndPutHandler(handlerToEvent, entry.getKey(), entry.getValue(), klass);
            }
        }
        Method[] methods = klass.getDeclaredMethods();
        for (Method method : methods) {
            OnLifecycleEvent annotation = method.getAnnotation(OnLifecycleEvent.class);
            if (annotation == null) {
                continue;
            }
            Class<?>[] params = method.getParameterTypes();
            int callType = 0;
            if (params.length > 0) {
                callType = 1;
                // The parameter must be LifecycleOwner or a supertype of it, such as Object, since
                // the owner instance is what gets passed.
                if (!params[0].isAssignableFrom(LifecycleOwner.class)) {
                    throw new IllegalArgumentException(
                            "invalid parameter type. Must be one and instanceof LifecycleOwner");
                }
            }
            Lifecycle.Event event = annotation.value();

            if (params.length > 1) {
                callType = 2;
                if (!params[1].isAssignableFrom(Lifecycle.Event.class)) {
                    throw new IllegalArgumentException(
                            "invalid parameter type. second arg must be an event");
                }
                // Example: @OnLifecycleEvent(ON_START) void f(LifecycleOwner o, Lifecycle.Event e)
                // throws here, while the same method with ON_ANY passes.
                if (event != Lifecycle.Event.ON_ANY) {
                    throw new IllegalArgumentException(
                            "Second arg is supported only for ON_ANY value");
                }
            }
            // This check runs after the two-parameter checks, so a three-parameter method fails
            // here only when its first two parameters are valid.
            if (params.length > 2) {
                throw new IllegalArgumentException("cannot have more than 2 params");
            }
            MethodReference methodReference = new MethodReference(callType, method);
            verifyAndPutHandler(handlerToEvent, methodReference, event, klass);
        }
        // Only fully built infos are cached; if a check above throws, nothing is stored for this
        // class.
        info = new ClassInfo(handlerToEvent);
        handlerCache.put(klass, info);
        return info;
    }

    private static void verifyAndPutHandler(Map<MethodReference, Lifecycle.Event> handlers,
            MethodReference newHandler,
            Lifecycle.Event newEvent,
            Class klass) {
        // An absent key is added, the same event leaves the map unchanged, and a different event
        // throws naming the method and class.
        Lifecycle.Event event = handlers.get(newHandler);
        if (event != null && newEvent != event) {
            Method method = newHandler.method;
            throw new IllegalArgumentException("Method " + method.getName() + " in " + klass.getName()
                    + " already declared with different @OnLifecycleEvent value: previous"
                    + " value " + event + ", new value " + newEvent);
        } else if (event == null) {
            handlers.put(newHandler, newEvent);
        }
    }
}
