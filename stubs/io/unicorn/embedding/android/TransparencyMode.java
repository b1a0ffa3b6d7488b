// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): whether the renderer's view lets what is behind it show
package io.unicorn.embedding.android;

public enum TransparencyMode {
    opaque, transparent
}
