/*
 * Copies React Native bundles packed under assets/bundles into app storage on a background thread
 * and records each one's manifest under its asset folder name. For each folder it reads meta.json;
 * if a meta file saved earlier under react-native-bundles/<bundleName>/<version> has the same
 * bundle URL and MD5, copying is skipped, otherwise the zip is written, unzipped there and the
 * meta saved. When the loop ends a flag is set and a ConditionVariable opened, so checkInitState
 * and getBundleManifestBlocked hold callers until the copy has run. onApplicationCreate must be
 * called for those waits to return.
 */
package com.valravel.ebai.reactnative.manager;

import android.app.Application;
import android.content.res.AssetManager;
import android.os.ConditionVariable;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.valravel.ebai.reactnative.RnConfigs;
import com.valravel.ebai.reactnative.model.BundleManifestModel;
import com.valravel.ebai.reactnative.utils.FileUtil;
import com.baidu.lbs.xinlingshou.manager.ThreadPoolExecutorManager;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.Map;

public class CopyEmbeddedBundlesManager {

    static class Holder {
        static final CopyEmbeddedBundlesManager instance = new CopyEmbeddedBundlesManager();
    }

    private CopyEmbeddedBundlesManager() {
    }

    /**
     * Starts closed and is opened once at the end of copyEmbeddedBundles; after that every block()
     * returns at once.
     */
    private ConditionVariable initLock = new ConditionVariable();

    public static CopyEmbeddedBundlesManager getInstance() {
        return Holder.instance;
    }

    /**
     * Set true after the copy loop ends, whether or not each bundle succeeded.
     */
    private boolean initialized = false;
    /**
     * Keyed by asset folder name rather than model.bundleName; gets an entry only when saved meta
     * matched or the copy succeeded.
     */
    private Map<String, BundleManifestModel> bundleManifests = new HashMap<>();
    private Gson gson = new Gson();
    private static String logTag = "RNContainer_embedded";

    public void onApplicationCreate(@NonNull Application application) {
        // Keeps asset copying off the calling thread; checkInitState waits for this task, so
        // without this call those waits never return.
        ThreadPoolExecutorManager.getInstance().cachedThreadPool().execute(() -> copyEmbeddedBundles(application));
    }

    private void copyEmbeddedBundles(Application application) {
        AssetManager assetManager = application.getAssets();
        try {
            String children[] = assetManager.list("bundles");
            // A null or empty listing skips the loop, but initialization still completes below.
            if (children != null && children.length > 0) {
                FileInputStream fos = null;
                String readMeta;
                for (int i = 0; i < children.length; i++) {
                    InputStream metaInput = null;
                    InputStream zipInput = null;
                    // Each bundle has its own try block, so an IOException or runtime exception in
                    // one bundle skips only that bundle and the loop goes on.
                    try {
                        String currentBundleName = children[i];
                        String metaFile = "bundles/" + currentBundleName + "/meta.json";
                        metaInput = assetManager.open(metaFile);
                        readMeta = readStream(metaInput);
                        // Empty meta, or null from a read error, leaves the bundle without a
                        // manifest entry.
                        if (!TextUtils.isEmpty(readMeta)) {
                            logMessage("assets meta:" + readMeta);
                            BundleManifestModel model = gson.fromJson(readMeta, BundleManifestModel.class);
                            if (model != null) {
                                // For example bundleName "home" and version "1.2" give
                                // <filesDir>/react-native-bundles/home/1.2, so each version gets
                                // its own directory.
                                String rootPath = application.getFilesDir().getAbsolutePath() + File.separator + "react-native-bundles" + File.separator + model.bundleName + File.separator + model.version;
                                File rootFile = new File(rootPath);
                                if (!rootFile.exists()) {
                                    rootFile.mkdirs();
                                }
                                File localMetaFile = new File(rootPath, "meta");
                                if (localMetaFile.exists()) {
                                    fos = new FileInputStream(localMetaFile);
                                    String readLocalMeta = readStream(fos);
                                    if (!TextUtils.isEmpty(readLocalMeta)) {
                                        BundleManifestModel localModel = gson.fromJson(readLocalMeta, BundleManifestModel.class);
                                        // Version is already part of the path, so only bundleUrl
                                        // and bundleMd5 decide whether the copy is skipped; the
                                        // asset manifest, not the saved one, is recorded.
                                        if (localModel != null && TextUtils.equals(model.bundleUrl, localModel.bundleUrl) && TextUtils.equals(model.bundleMd5, localModel.bundleMd5)) {
                                            logMessage("已保存过" + model.bundleName + " | " + model.version);
                                            bundleManifests.put(currentBundleName, model);
                                            // The finally block still runs on continue, closing
                                            // metaInput.
                                            continue;
                                        }
                                    }
                                }

                                File destFile = new File(rootFile, "app.bundle.js.zip");
                                String bundleFileName = "bundles/" + currentBundleName + "/android.zip";
                                zipInput = assetManager.open(bundleFileName);
                                boolean copySuccess = copyStreamToFile(destFile, zipInput);
                                // A failed copy records no manifest and writes no meta, so the
                                // next launch tries again.
                                if (copySuccess) {
                                    new FileUtil.ZipArchive(destFile).unzipTo(rootFile);
                                    // Meta is written only after unzipping succeeds; if unzipTo
                                    // throws, no matching meta exists and the next launch repeats
                                    // the copy.
                                    writeStringToFile(localMetaFile, gson.toJson(model));
                                    bundleManifests.put(currentBundleName, model);
                                }
                            }
                        }
                    } catch (IOException | RuntimeException e) {
                        logMessage("Exception: " + e);
                        e.printStackTrace();
                    } finally {
                        if (metaInput != null) {
                            metaInput.close();
                        }
                        if (zipInput != null) {
                            zipInput.close();
                        }
                    }
                }
            }
        } catch (IOException e) {
            logMessage("IOException: " + e.getMessage());
            e.printStackTrace();
        }
        // Reached after the outer IOException too, so waiting callers are released once the worker
        // finishes.
        initialized = true;
        initLock.open();
    }

    public void checkInitState() {
        // ConditionVariable.block returns immediately if open() already ran, so no wakeup is lost
        // when the copy finishes before this call.
        if (!initialized) {
            initLock.block();
        }
    }

    /**
     * Returns the live map rather than a copy, so callers may see entries still being added while
     * the copy runs.
     */
    public Map<String, BundleManifestModel> getBundleManifests() {
        return bundleManifests;
    }

    public BundleManifestModel getBundleManifest(String bundleName) {
        // Does not wait for the copy and can return null before it finishes;
        // getBundleManifestBlocked waits first.
        return bundleManifests.get(bundleName);
    }

    public BundleManifestModel getBundleManifestBlocked(String bundleName) {
        checkInitState();
        return getBundleManifest(bundleName);
    }

    /**
     * Joins lines without separators, dropping line breaks, and returns null when reading fails,
     * which callers treat as empty.
     */
    private String readStream(InputStream inputStream) {
        String readMeta = null;
        BufferedReader reader = null;
        try {
            reader = new BufferedReader(new InputStreamReader(inputStream));
            StringBuilder sb = new StringBuilder();
            String line;
            while ((line = reader.readLine()) != null) {
                sb.append(line);
            }
            readMeta = sb.toString();
        } catch (IOException e) {
            logMessage("IOException: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (reader != null) {
                try {
                    // Closing the reader also closes the stream passed in.
                    reader.close();
                } catch (IOException e) {
                    logMessage("IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return readMeta;
    }

    /**
     * Copies in 8 KB chunks and returns true only once every write and close(true) completed;
     * close(false) runs in the finally on every path.
     */
    private boolean copyStreamToFile(final File destFile, final InputStream inputStream) {
        FileUtil.SafeFileWriter writer = null;
        boolean success = false;
        try {
            writer = new FileUtil.SafeFileWriter(destFile);
            byte[] buffer = new byte[8192];
            int bytesRead;
            while ((bytesRead = inputStream.read(buffer)) != -1) {
                writer.write(buffer, 0, bytesRead);
            }
            writer.close(true);
            success = true;
        } catch (IOException e) {
            logMessage("IOException: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e) {
                    logMessage("IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    /**
     * Same write-then-close(true) pattern as copyStreamToFile, returning true only when both
     * complete.
     */
    private boolean writeStringToFile(final File destFile, final String string) {
        FileUtil.SafeFileWriter writer = null;
        boolean success = false;
        try {
            writer = new FileUtil.SafeFileWriter(destFile);
            writer.write(string);
            writer.close(true);
            success = true;
        } catch (IOException e) {
            logMessage("IOException: " + e.getMessage());
            e.printStackTrace();
        } finally {
            if (writer != null) {
                try {
                    writer.close(false);
                } catch (IOException e) {
                    logMessage("IOException: " + e.getMessage());
                    e.printStackTrace();
                }
            }
        }
        return success;
    }

    private void logMessage(String msg) {
        // Debug builds log to Logcat; otherwise messages go to RnConfigs.mLogToFile when it is set
        // and are dropped when it is null.
        if (RnConfigs.DEBUG) {
            Log.d(logTag, msg);
        } else {
            if (RnConfigs.mLogToFile != null) {
                RnConfigs.mLogToFile.logd("ReactNativeContainer", logTag, msg);
            }
        }
    }
}
