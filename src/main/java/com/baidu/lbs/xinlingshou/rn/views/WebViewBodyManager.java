package com.baidu.lbs.xinlingshou.rn.views;

import android.text.TextUtils;
import android.view.View;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.baidu.lbs.xinlingshou.rn.views.webview.WebView;
import com.valravel.ebai.util.AppUtils;
import com.facebook.react.bridge.ReadableMap;
import com.facebook.react.uimanager.SimpleViewManager;
import com.facebook.react.uimanager.ThemedReactContext;
import com.facebook.react.uimanager.annotations.ReactProp;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;

public class WebViewBodyManager extends SimpleViewManager<WebView> {

    /**
     * Shared dispatch hook for every method here; the support check on a method's key decides
     * whether its local body runs.
     */
    private static transient /* synthetic */ IpChange $ipChange;

    @Override
    protected WebViewBody createViewInstance(ThemedReactContext context) {
        IpChange ipChange = $ipChange;
        return !AndroidInstantRuntime.support(ipChange, "-1783391953") ? new WebViewBody(context) : (WebViewBody) ipChange.ipc$dispatch("-1783391953", new Object[]{this, context});
    }

    /**
     * Writes the "body" entry of the source map to a local HTML file and loads it.
     */
    @ReactProp(name = "source")
    public void setPropertySource(View view, ReadableMap source) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1245365531")) {
            ipChange.ipc$dispatch("-1245365531", new Object[]{this, view, source});
        } else if (source.hasKey("body")) {
            // A failed write returns null, which isEmpty treats like an empty path, so
            // updateSource is not called.
            String path = saveHtmlFile(source.getString("body"));
            if (!TextUtils.isEmpty(path)) {
                ((WebViewBody) view).updateSource("file:///" + path);
            }
        }
    }

    private String saveHtmlFile(String content) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "869970345")) {
            return (String) ipChange.ipc$dispatch("869970345", new Object[]{this, content});
        }
        // Every call writes the same file name, so a later body overwrites the page an earlier
        // call produced.
        File file = new File(AppUtils.getApplicationContext().getExternalCacheDir(), "/ScanPhoto.html");
        // The body text goes between the font tags unchanged; the meta tags declare UTF-8 and fit
        // the page to the device width.
        String htmlContent = "<!doctype html><html><head><meta charset=\"utf-8\"><meta name=\"viewport\" content=\"width=device-width, initial-scale=1\"></head><body><p><font size=\"14\">" + content + "</font></p></body></html>";
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(file);
            fos.write(htmlContent.getBytes());
            fos.close();
            return file.getPath();
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return null;
        } catch (IOException e) {
            // Reached when write or close fails; close is tried again here, any error from it is
            // ignored, and null is returned.
            e.printStackTrace();
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException ignored) {
                }
            }
            return null;
        }
    }

    @Override
    public String getName() {
        IpChange ipChange = $ipChange;
        // React Native matches this name against the component name used on the JavaScript side.
        return !AndroidInstantRuntime.support(ipChange, "-728213752") ? "WebViewBody" : (String) ipChange.ipc$dispatch("-728213752", new Object[]{this});
    }
}
