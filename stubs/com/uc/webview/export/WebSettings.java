// Stand-in for the UC web view engine (a renderer, not rebuilt): its settings, handed on to the platform web view's.
package com.uc.webview.export;

public class WebSettings extends android.webkit.WebSettings {
    private final android.webkit.WebSettings base;
    private String lowPriWpkBid;

    public WebSettings(android.webkit.WebSettings base) {
        this.base = base;
    }

    /** The crash-report id of the engine's low-priority channel; kept only. */
    public void setLowPriWpkBid(String bid) {
        this.lowPriWpkBid = bid;
    }

    @Override
    public void setNavDump(boolean enabled) {
        base.setNavDump(enabled);
    }

    @Override
    public boolean getNavDump() {
        return base.getNavDump();
    }

    @Override
    public void setSupportZoom(boolean support) {
        base.setSupportZoom(support);
    }

    @Override
    public boolean supportZoom() {
        return base.supportZoom();
    }

    @Override
    public void setMediaPlaybackRequiresUserGesture(boolean require) {
        base.setMediaPlaybackRequiresUserGesture(require);
    }

    @Override
    public boolean getMediaPlaybackRequiresUserGesture() {
        return base.getMediaPlaybackRequiresUserGesture();
    }

    @Override
    public void setBuiltInZoomControls(boolean enabled) {
        base.setBuiltInZoomControls(enabled);
    }

    @Override
    public boolean getBuiltInZoomControls() {
        return base.getBuiltInZoomControls();
    }

    @Override
    public void setDisplayZoomControls(boolean enabled) {
        base.setDisplayZoomControls(enabled);
    }

    @Override
    public boolean getDisplayZoomControls() {
        return base.getDisplayZoomControls();
    }

    @Override
    public void setAllowFileAccess(boolean allow) {
        base.setAllowFileAccess(allow);
    }

    @Override
    public boolean getAllowFileAccess() {
        return base.getAllowFileAccess();
    }

    @Override
    public void setAllowContentAccess(boolean allow) {
        base.setAllowContentAccess(allow);
    }

    @Override
    public boolean getAllowContentAccess() {
        return base.getAllowContentAccess();
    }

    @Override
    public void setLoadWithOverviewMode(boolean overview) {
        base.setLoadWithOverviewMode(overview);
    }

    @Override
    public boolean getLoadWithOverviewMode() {
        return base.getLoadWithOverviewMode();
    }

    @Override
    public void setEnableSmoothTransition(boolean enable) {
        base.setEnableSmoothTransition(enable);
    }

    @Override
    public boolean enableSmoothTransition() {
        return base.enableSmoothTransition();
    }

    @Override
    public void setUseWebViewBackgroundForOverscrollBackground(boolean view) {
        base.setUseWebViewBackgroundForOverscrollBackground(view);
    }

    @Override
    public boolean getUseWebViewBackgroundForOverscrollBackground() {
        return base.getUseWebViewBackgroundForOverscrollBackground();
    }

    @Override
    public void setSaveFormData(boolean save) {
        base.setSaveFormData(save);
    }

    @Override
    public boolean getSaveFormData() {
        return base.getSaveFormData();
    }

    @Override
    public void setSavePassword(boolean save) {
        base.setSavePassword(save);
    }

    @Override
    public boolean getSavePassword() {
        return base.getSavePassword();
    }

    @Override
    public void setTextZoom(int textZoom) {
        base.setTextZoom(textZoom);
    }

    @Override
    public int getTextZoom() {
        return base.getTextZoom();
    }

    @Override
    public void setAcceptThirdPartyCookies(boolean accept) {
        base.setAcceptThirdPartyCookies(accept);
    }

    @Override
    public boolean getAcceptThirdPartyCookies() {
        return base.getAcceptThirdPartyCookies();
    }

    @Override
    public void setDefaultZoom(android.webkit.WebSettings.ZoomDensity zoom) {
        base.setDefaultZoom(zoom);
    }

    @Override
    public android.webkit.WebSettings.ZoomDensity getDefaultZoom() {
        return base.getDefaultZoom();
    }

    @Override
    public void setLightTouchEnabled(boolean enabled) {
        base.setLightTouchEnabled(enabled);
    }

    @Override
    public boolean getLightTouchEnabled() {
        return base.getLightTouchEnabled();
    }

    @Override
    public void setUserAgent(int ua) {
        base.setUserAgent(ua);
    }

    @Override
    public int getUserAgent() {
        return base.getUserAgent();
    }

    @Override
    public void setUseWideViewPort(boolean use) {
        base.setUseWideViewPort(use);
    }

    @Override
    public boolean getUseWideViewPort() {
        return base.getUseWideViewPort();
    }

    @Override
    public void setSupportMultipleWindows(boolean support) {
        base.setSupportMultipleWindows(support);
    }

    @Override
    public boolean supportMultipleWindows() {
        return base.supportMultipleWindows();
    }

    @Override
    public void setLayoutAlgorithm(android.webkit.WebSettings.LayoutAlgorithm algorithm) {
        base.setLayoutAlgorithm(algorithm);
    }

    @Override
    public android.webkit.WebSettings.LayoutAlgorithm getLayoutAlgorithm() {
        return base.getLayoutAlgorithm();
    }

    @Override
    public void setStandardFontFamily(java.lang.String font) {
        base.setStandardFontFamily(font);
    }

    @Override
    public java.lang.String getStandardFontFamily() {
        return base.getStandardFontFamily();
    }

    @Override
    public void setFixedFontFamily(java.lang.String font) {
        base.setFixedFontFamily(font);
    }

    @Override
    public java.lang.String getFixedFontFamily() {
        return base.getFixedFontFamily();
    }

    @Override
    public void setSansSerifFontFamily(java.lang.String font) {
        base.setSansSerifFontFamily(font);
    }

    @Override
    public java.lang.String getSansSerifFontFamily() {
        return base.getSansSerifFontFamily();
    }

    @Override
    public void setSerifFontFamily(java.lang.String font) {
        base.setSerifFontFamily(font);
    }

    @Override
    public java.lang.String getSerifFontFamily() {
        return base.getSerifFontFamily();
    }

    @Override
    public void setCursiveFontFamily(java.lang.String font) {
        base.setCursiveFontFamily(font);
    }

    @Override
    public java.lang.String getCursiveFontFamily() {
        return base.getCursiveFontFamily();
    }

    @Override
    public void setFantasyFontFamily(java.lang.String font) {
        base.setFantasyFontFamily(font);
    }

    @Override
    public java.lang.String getFantasyFontFamily() {
        return base.getFantasyFontFamily();
    }

    @Override
    public void setMinimumFontSize(int size) {
        base.setMinimumFontSize(size);
    }

    @Override
    public int getMinimumFontSize() {
        return base.getMinimumFontSize();
    }

    @Override
    public void setMinimumLogicalFontSize(int size) {
        base.setMinimumLogicalFontSize(size);
    }

    @Override
    public int getMinimumLogicalFontSize() {
        return base.getMinimumLogicalFontSize();
    }

    @Override
    public void setDefaultFontSize(int size) {
        base.setDefaultFontSize(size);
    }

    @Override
    public int getDefaultFontSize() {
        return base.getDefaultFontSize();
    }

    @Override
    public void setDefaultFixedFontSize(int size) {
        base.setDefaultFixedFontSize(size);
    }

    @Override
    public int getDefaultFixedFontSize() {
        return base.getDefaultFixedFontSize();
    }

    @Override
    public void setLoadsImagesAutomatically(boolean flag) {
        base.setLoadsImagesAutomatically(flag);
    }

    @Override
    public boolean getLoadsImagesAutomatically() {
        return base.getLoadsImagesAutomatically();
    }

    @Override
    public void setBlockNetworkImage(boolean flag) {
        base.setBlockNetworkImage(flag);
    }

    @Override
    public boolean getBlockNetworkImage() {
        return base.getBlockNetworkImage();
    }

    @Override
    public void setBlockNetworkLoads(boolean flag) {
        base.setBlockNetworkLoads(flag);
    }

    @Override
    public boolean getBlockNetworkLoads() {
        return base.getBlockNetworkLoads();
    }

    @Override
    public void setJavaScriptEnabled(boolean flag) {
        base.setJavaScriptEnabled(flag);
    }

    @Override
    public void setAllowUniversalAccessFromFileURLs(boolean flag) {
        base.setAllowUniversalAccessFromFileURLs(flag);
    }

    @Override
    public void setAllowFileAccessFromFileURLs(boolean flag) {
        base.setAllowFileAccessFromFileURLs(flag);
    }

    @Override
    public void setPluginsEnabled(boolean flag) {
        base.setPluginsEnabled(flag);
    }

    @Override
    public void setPluginState(android.webkit.WebSettings.PluginState state) {
        base.setPluginState(state);
    }

    @Override
    public void setDatabasePath(java.lang.String databasePath) {
        base.setDatabasePath(databasePath);
    }

    @Override
    public void setGeolocationDatabasePath(java.lang.String databasePath) {
        base.setGeolocationDatabasePath(databasePath);
    }

    @Override
    public void setDatabaseEnabled(boolean flag) {
        base.setDatabaseEnabled(flag);
    }

    @Override
    public void setDomStorageEnabled(boolean flag) {
        base.setDomStorageEnabled(flag);
    }

    @Override
    public boolean getDomStorageEnabled() {
        return base.getDomStorageEnabled();
    }

    @Override
    public java.lang.String getDatabasePath() {
        return base.getDatabasePath();
    }

    @Override
    public boolean getDatabaseEnabled() {
        return base.getDatabaseEnabled();
    }

    @Override
    public void setGeolocationEnabled(boolean flag) {
        base.setGeolocationEnabled(flag);
    }

    @Override
    public boolean getJavaScriptEnabled() {
        return base.getJavaScriptEnabled();
    }

    @Override
    public boolean getAllowUniversalAccessFromFileURLs() {
        return base.getAllowUniversalAccessFromFileURLs();
    }

    @Override
    public boolean getAllowFileAccessFromFileURLs() {
        return base.getAllowFileAccessFromFileURLs();
    }

    @Override
    public boolean getPluginsEnabled() {
        return base.getPluginsEnabled();
    }

    @Override
    public android.webkit.WebSettings.PluginState getPluginState() {
        return base.getPluginState();
    }

    @Override
    public void setJavaScriptCanOpenWindowsAutomatically(boolean flag) {
        base.setJavaScriptCanOpenWindowsAutomatically(flag);
    }

    @Override
    public boolean getJavaScriptCanOpenWindowsAutomatically() {
        return base.getJavaScriptCanOpenWindowsAutomatically();
    }

    @Override
    public void setDefaultTextEncodingName(java.lang.String encoding) {
        base.setDefaultTextEncodingName(encoding);
    }

    @Override
    public java.lang.String getDefaultTextEncodingName() {
        return base.getDefaultTextEncodingName();
    }

    @Override
    public void setUserAgentString(java.lang.String ua) {
        base.setUserAgentString(ua);
    }

    @Override
    public java.lang.String getUserAgentString() {
        return base.getUserAgentString();
    }

    @Override
    public void setNeedInitialFocus(boolean flag) {
        base.setNeedInitialFocus(flag);
    }

    @Override
    public void setRenderPriority(android.webkit.WebSettings.RenderPriority priority) {
        base.setRenderPriority(priority);
    }

    @Override
    public void setCacheMode(int mode) {
        base.setCacheMode(mode);
    }

    @Override
    public int getCacheMode() {
        return base.getCacheMode();
    }

    @Override
    public void setMixedContentMode(int mode) {
        base.setMixedContentMode(mode);
    }

    @Override
    public int getMixedContentMode() {
        return base.getMixedContentMode();
    }

    @Override
    public void setVideoOverlayForEmbeddedEncryptedVideoEnabled(boolean flag) {
        base.setVideoOverlayForEmbeddedEncryptedVideoEnabled(flag);
    }

    @Override
    public boolean getVideoOverlayForEmbeddedEncryptedVideoEnabled() {
        return base.getVideoOverlayForEmbeddedEncryptedVideoEnabled();
    }

    @Override
    public void setOffscreenPreRaster(boolean enabled) {
        base.setOffscreenPreRaster(enabled);
    }

    @Override
    public boolean getOffscreenPreRaster() {
        return base.getOffscreenPreRaster();
    }

    @Override
    public void setSafeBrowsingEnabled(boolean enabled) {
        base.setSafeBrowsingEnabled(enabled);
    }

    @Override
    public boolean getSafeBrowsingEnabled() {
        return base.getSafeBrowsingEnabled();
    }

    @Override
    public void setDisabledActionModeMenuItems(int menuItems) {
        base.setDisabledActionModeMenuItems(menuItems);
    }

    @Override
    public int getDisabledActionModeMenuItems() {
        return base.getDisabledActionModeMenuItems();
    }
}
