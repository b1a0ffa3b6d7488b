// Stand-in for the PHA web-app container (a container, not rebuilt): reads streams; the container assets are not shipped
package com.taobao.pha.core.utils;

import java.io.IOException;
import java.io.InputStream;
import java.io.Reader;

public class FileUtils {
    public static String readFully(Reader in) throws IOException {
        StringBuilder out = new StringBuilder();
        char[] buffer = new char[4096];
        int n;
        while ((n = in.read(buffer)) > 0) {
            out.append(buffer, 0, n);
        }
        return out.toString();
    }
    /** The container's own assets are not shipped, so none is found. */
    public static InputStream loadAssetStream(String assetName) {
        return null;
    }
    public static String loadAsset(String assetName) {
        return null;
    }
}
