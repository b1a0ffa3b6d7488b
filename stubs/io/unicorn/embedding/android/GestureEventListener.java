// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): hears the gestures a page consumes
package io.unicorn.embedding.android;

public interface GestureEventListener {
}
