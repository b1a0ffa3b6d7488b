// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): what the renderer draws into
package io.unicorn.embedding.android;

public enum RenderMode {
    surface, texture, image
}
