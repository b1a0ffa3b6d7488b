// Stand-in for the Unicorn renderer of the Weex engine (an engine, not rebuilt): the renderer's picture provider slot
package io.unicorn.plugin.image;

public class ExternalAdapterImage {
    public interface ImageProvider {
    }
    private static final ExternalAdapterImage INSTANCE = new ExternalAdapterImage();
    private volatile ImageProvider provider;
    public static ExternalAdapterImage instance() {
        return INSTANCE;
    }
    public ImageProvider getProvider() {
        return provider;
    }
    public void installProvider(ImageProvider provider) {
        this.provider = provider;
    }
}
