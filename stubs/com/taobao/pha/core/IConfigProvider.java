// Stand-in for the PHA web-app container (a container, not rebuilt): the container's switches by name.
package com.taobao.pha.core;

public interface IConfigProvider {
    /** The value of a switch, or null when it is not set. */
    String getConfig(String key);

    /** Sets no switch, so every switch keeps its default. */
    class DefaultConfigProvider implements IConfigProvider {
        @Override
        public String getConfig(String key) {
            return null;
        }
    }
}
