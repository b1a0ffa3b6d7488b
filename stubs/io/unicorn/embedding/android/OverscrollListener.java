// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): hears a page scrolled past its end
package io.unicorn.embedding.android;

public interface OverscrollListener {
}
