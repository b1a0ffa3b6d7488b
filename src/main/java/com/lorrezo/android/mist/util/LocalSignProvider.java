/*
 * Keeps a single process-wide instance whose certificates come from the "template_check" asset. On
 * the first getInstance call, the asset is copied into the app's "mist" directory if no copy is
 * there yet. The copy's path and the name "classes.dex" are then passed to
 * VerifySignHelper.loadCertificates, and the result is stored for getInternalCerts. Later calls
 * return the same instance and ignore their context.
 */
package com.lorrezo.android.mist.util;

import android.content.Context;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.security.cert.Certificate;

public class LocalSignProvider {
    private static final String certFileName = "template_check";
    private static final Object lock = new Object();
    /**
     * Volatile, so the unlocked null check in getInstance sees a fully built instance once another
     * thread has published it.
     */
    private static volatile LocalSignProvider instance = null;
    private static transient IpChange $ipChange;
    private final Certificate[] certificates;

    public static LocalSignProvider getInstance(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1366259353")) {
            return (LocalSignProvider) ipChange.ipc$dispatch("1366259353", new Object[]{context});
        }
        // Double-checked creation: the lock is taken only while no instance exists, and the check
        // is repeated inside it so two threads cannot both construct one.
        if (instance == null) {
            synchronized (lock) {
                if (instance == null) {
                    instance = new LocalSignProvider(context);
                }
            }
        }
        return instance;
    }

    private LocalSignProvider(Context context) {
        this.certificates = loadCertificates(context, certFileName);
    }

    /**
     * May return null when the certificate file could not be prepared. Because the instance is
     * cached, that null stays for the life of the process.
     */
    Certificate[] getInternalCerts(){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1405736773")) {
            return (Certificate[]) ipChange.ipc$dispatch("-1405736773", new Object[]{this});
        } else {
            return this.certificates;
        }
    }

    private static Certificate[] loadCertificates(Context context, String certFile){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "967216618")) {
            return (Certificate[]) ipChange.ipc$dispatch("967216618", new Object[]{context, certFile});
        }
        File file = prepareCertFile(context, certFile);
        // When the file cannot be prepared, null is returned and loading is skipped.
        if (file == null) {
            return null;
        }
        return VerifySignHelper.loadCertificates(file.getPath(), "classes.dex");
    }

    // Copies the asset into the app's "mist" dir on first use and returns it, or null on failure.
    private static File prepareCertFile(Context context, String fileName){
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-922870443")) {
            return (File) ipChange.ipc$dispatch("-922870443", new Object[]{context, fileName});
        }
        File outDir = context.getDir("mist", 0);
        File file = new File(outDir, fileName);
        // An existing copy is used as it is and is never refreshed from the asset.
        if (file.exists()) {
            return file;
        }
        File resultFile = null;
        InputStream is = null;
        try {
            is = context.getAssets().open(fileName);
            byte[] bytes = FileUtil.readInputStreamAsBytes(is);
            // resultFile stays null if the save reports failure, so callers get null rather than a
            // file that may not have been written.
            if (FileUtil.saveBytesToFile(file.getPath(), bytes)) {
                resultFile = file;
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The asset stream is closed on every path; a failure to close is only printed.
            if (is != null) {
                try {
                    is.close();
                } catch (IOException e2) {
                    e2.printStackTrace();
                }
            }
        }
        return resultFile;
    }
}
