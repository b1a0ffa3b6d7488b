// Stand-in for the UC web view engine (a renderer, not rebuilt): the engine's extras; the script an injector gives is kept per injection point.
package com.uc.webview.export.extension;

import java.util.HashMap;
import java.util.Map;

public class UCExtension {
    public interface InjectJSProvider {
        String getJS(int contextType, String url);
    }

    private final Map<Integer, InjectJSProvider> injectProviders = new HashMap<>();

    public void setInjectJSProvider(InjectJSProvider provider, int contextType) {
        injectProviders.put(contextType, provider);
    }

    /** The script injected at this point of the page with this address, or null when none is set. */
    public String getInjectJS(int contextType, String url) {
        InjectJSProvider provider = injectProviders.get(contextType);
        return provider == null ? null : provider.getJS(contextType, url);
    }
}
