// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): hears the renderer's drawing surface come and go
package io.unicorn.embedding.android;

public interface SurfaceTextureListener {
}
