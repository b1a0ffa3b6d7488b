/*
 * Opens a named resource in one of two ways: as a returned InputStream, or through a ReadCallback
 * that gets onSuccess with the stream or onError with an IOException. Both entry points are
 * native.
 */
package me.ele.paganini.utils;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

import java.io.IOException;
import java.io.InputStream;

public class FileLoader {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    public interface ReadCallback {

        void onError(IOException exception);

        void onSuccess(InputStream in);
    }

    /**
     * Redeclares onSuccess as abstract and does not implement onError, so a subclass must supply
     * both.
     */
    public static abstract class SimpleReadCallback implements ReadCallback {

        @Override
        public abstract void onSuccess(InputStream in);
    }

    public static native InputStream open(String name);

    public static native void read(String name, final ReadCallback callback);
}
