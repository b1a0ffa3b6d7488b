// Stand-in for the tracing kit's API (opentracing): a carrier format for span contexts.
package com.taobao.opentracing.api.propagation;

public interface Format<C> {
    final class Builtin<C> implements Format<C> {
        public static final Format<TextMap> TEXT_MAP = new Builtin<>("TEXT_MAP");
        public static final Format<TextMap> HTTP_HEADERS = new Builtin<>("HTTP_HEADERS");
        public static final Format<Binary> BINARY = new Builtin<>("BINARY");

        private final String name;

        private Builtin(String name) {
            this.name = name;
        }

        @Override
        public String toString() {
            return Builtin.class.getSimpleName() + "." + name;
        }
    }
}
