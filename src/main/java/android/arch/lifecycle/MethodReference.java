package android.arch.lifecycle;

import java.lang.reflect.Method;

/**
 * An annotated lifecycle method and how many arguments it takes (0 none, 1 the owner, 2 the owner
 * and the event). Two references are equal when they take the same arguments and have the same
 * name, so an override counts as the method it overrides.
 */
class MethodReference {
    final int callType;
    final Method method;

    MethodReference(int callType, Method method) {
        this.callType = callType;
        this.method = method;
        this.method.setAccessible(true);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (o == null || getClass() != o.getClass()) {
            return false;
        }
        MethodReference that = (MethodReference) o;
        return callType == that.callType && method.getName().equals(that.method.getName());
    }

    @Override
    public int hashCode() {
        return 31 * callType + method.getName().hashCode();
    }
}
