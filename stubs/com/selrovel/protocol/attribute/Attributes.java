// Stand-in for the long-link kit's request attributes: typed keys that a request carries beside its
// headers (the business name, the no-auth flag) and the slot that holds each one's value.
package com.selrovel.protocol.attribute;

public final class Attributes {
    public static final Key<String> REQUEST_BIZ_NAME = new Key<String>("request-biz-name");
    public static final Key<Boolean> NO_AUTH = new Key<Boolean>("no-auth");

    public static final class Key<T> {
        final String name;

        Key(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return name;
        }
    }

    public static final class Attribute<T> {
        private T value;

        public void set(T value) {
            this.value = value;
        }
    }
}
