/*
 * Downloads and installs React Native bundles described by remote config, and reports which
 * installed bundle to load. Config maps arrive either as a broadcast extra or from an OrangeConfig
 * namespace listener. Each is handled on a fresh thread and passed to the synchronized
 * onManifestUpdated, so only one update runs at a time. Each version lives in its own directory
 * under files/react-native-bundles, holding the unzipped bundle and a key=value meta file, and a
 * sibling "current" file names the active version. Downloads go through SafeFileWriter, which
 * writes a temp file and renames it only on success, and ZipArchive, which extracts into the
 * version directory.
 */
package com.baidu.lbs.xinlingshou.rn;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;

import com.baidu.lbs.xinlingshou.utils.FileUtil;
import com.valravel.ebai.data.SettingsManager;
import com.valravel.ebai.util.AppUtils;
import com.google.gson.Gson;
import com.taobao.orange.OConfigListener;
import com.taobao.orange.OrangeConfig;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigInteger;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class BundleUpdater {
    /**
     * These keys are read from incoming config maps and also end up as keys in each version's meta
     * file.
     */
    public static final String REACT_NATIVE_NAMESPACE = "react_native_namespace";

    public static final String REACT_NATIVE_BUNDLE_VERSION = "bundle_version";

    public static final String REACT_NATIVE_BUNDLE_URL = "bundle_url";

    public static final String REACT_NATIVE_BUNDLE_MD5 = "bundle_md5";

    public static final String REACT_NATIVE_HOT_RELOAD = "hot_reload";

    public static final String REACT_BUNDLE_FILE_NAME = "app.bundle.js";

    private static final String LOG_TAG = "RN_BUNDLE_UPDATER";

    /**
     * Volatile so that the double-checked locking in get publishes a fully constructed instance.
     */
    private static volatile BundleUpdater instance;

    private Context context;

    private BundleUpdater(Context context) {
        this.context = context;
    }

    /**
     * Lazily creates the single instance with the application context; the second null check
     * inside the lock stops two threads that both saw null from each creating one.
     */
    public static BundleUpdater get() {
        if (instance == null) {
            synchronized (BundleUpdater.class) {
                if (instance == null) {
                    instance = new BundleUpdater(AppUtils.getApplicationContext());
                }
            }
        }
        return instance;
    }

    /**
     * Registers two independent update sources. Each callback starts its own thread because
     * onManifestUpdated does disk and network work, and since it is synchronized, concurrent
     * triggers wait their turn instead of overlapping.
     */
    private void registerUpdateListeners(Context context) {
        IntentFilter intentFilter = new IntentFilter();
        // The action is the class's canonical name, so a sender must use exactly that string.
        intentFilter.addAction(BundleUpdater.class.getCanonicalName());
        BroadcastReceiver receiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, final Intent intent) {
                new Thread("BundleUpdaterThread-" + System.currentTimeMillis()) {
                    @Override
                    public void run() {
                        // Intents whose "configs" extra is missing or is not a Map are ignored
                        // without logging.
                        if (intent.getSerializableExtra("configs") instanceof Map) {
                            Map<String, String> configs = (Map<String, String>)intent.getSerializableExtra("configs");
                            onManifestUpdated(configs);
                        }
                    }
                }.start();
            }
        };
        // On Android 13 and later the receiver is registered as not exported; older versions
        // instead guard it with a package-scoped permission string.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            context.registerReceiver(receiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(receiver, intentFilter, context.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
        OrangeConfig.getInstance().registerListener(new String[]{REACT_NATIVE_NAMESPACE}, new OConfigListener() {
            @Override
            public void onConfigUpdate(String namespace, Map<String, String> configs) {
                if (REACT_NATIVE_NAMESPACE.equals(namespace)) {
                    new Thread("BundleUpdaterThread-" + System.currentTimeMillis()) {
                        @Override
                        public void run() {
                            // Reads the full namespace config again instead of using the
                            // callback's map, and caches it as JSON under "rn_orange_configs" only
                            // after the update attempt returns.
                            Map<String, String> configs = OrangeConfig.getInstance().getConfigs(REACT_NATIVE_NAMESPACE);
                            onManifestUpdated(configs);
                            SettingsManager.getInstance().putString("rn_orange_configs", new Gson().toJson(configs));
                        }
                    }.start();

                }
            }
        }, true);
    }

    /**
     * Each call registers another receiver and listener, so repeated calls would process every
     * update more than once.
     */
    public static void install(Context context) {
        BundleUpdater.get()
                .registerUpdateListeners(context);
    }

    /**
     * Decides whether the announced version needs downloading and, on success, marks it current.
     * If meta already exists, a different url or a differing supplied md5 re-downloads the same
     * version. Without meta, the version is fetched only if it is newer than the one in "current",
     * or whenever nothing is current yet.
     */
    synchronized void onManifestUpdated(Map<String, String> configs) {
        String bundleVersion = configs.get(REACT_NATIVE_BUNDLE_VERSION);
        String bundleJsUrl = configs.get(REACT_NATIVE_BUNDLE_URL);
        String bundleMd5 = configs.get(REACT_NATIVE_BUNDLE_MD5);

        // Version and url are required; md5 and hot_reload are optional.
        if (TextUtils.isEmpty(bundleVersion) || TextUtils.isEmpty(bundleJsUrl)) {
            Log.w(LOG_TAG, "empty bundle version or url, ignore update changes.");
            return;
        }
        File versionDir = new File(context.getFilesDir(), "react-native-bundles");
        if (!versionDir.exists()) {
            // mkdir rather than mkdirs is enough here because the parent directory is created just
            // above.
            versionDir.mkdir();
        }
        File myVersionDir = new File(versionDir, bundleVersion);
        if (!myVersionDir.exists()) {
            myVersionDir.mkdir();
        }
        File metaFile = new File(myVersionDir, "meta");
        Map<String, String> existingMeta = new HashMap<>();
        boolean shouldUpdate = false;
        if (metaFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(metaFile));
                String line;
                while ((line = reader.readLine()) != null) {
                    // Comment lines starting with "#" and blank lines are skipped; other lines are
                    // split at the first "=" only, so values may themselves contain "=".
                    if (line.startsWith("#") || line.isEmpty()) {
                        continue;
                    }
                    String[] parts = line.split("=", 2);
                    existingMeta.put(parts[0], parts[1]);
                }
                reader.close();
                if (!bundleJsUrl.equals(existingMeta.get(REACT_NATIVE_BUNDLE_URL))
                        || (bundleMd5 != null && !bundleMd5.equals(existingMeta.get(REACT_NATIVE_BUNDLE_MD5)))) {
                    shouldUpdate = true;
                    Log.w(LOG_TAG, "bundle version " + bundleVersion + " updated, url: " +
                            existingMeta.get(REACT_NATIVE_BUNDLE_URL) + " -> " + bundleJsUrl);
                }
            } catch (IOException e) {
                // A read failure leaves shouldUpdate false, so this config is skipped.
                e.printStackTrace();
            }
        } else {
            shouldUpdate = this.compareSemVersion(getCurrentVersion(), bundleVersion);
        }
        if (shouldUpdate) {
            // The meta written after download is the incoming config plus a _timestamp entry; keys
            // from the old meta are dropped.
            existingMeta.clear();
            existingMeta.putAll(configs);
            existingMeta.put("_timestamp", "" + System.currentTimeMillis());
            trace("RN准备更新: %s", bundleVersion);
            boolean success = doUpdate(new File(versionDir, bundleVersion),
                    existingMeta, 0);
            if (success) {
                // "current" is rewritten only after doUpdate succeeds, so a failed download keeps
                // the previously active version.
                File currentFile = new File(versionDir, "current");
                trace("RN成功更新至: %s", bundleVersion);
                try {
                    BufferedWriter writer = new BufferedWriter(new FileWriter(currentFile));
                    writer.write(bundleVersion);
                    writer.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
                // The broadcast is sent unless hot_reload is exactly "0"; a missing key still
                // sends it.
                if (!"0".equals(configs.get(REACT_NATIVE_HOT_RELOAD))) {
                    context.sendBroadcast(new Intent("RN_BUNDLE_UPDATED"));
                }
            } else {
                trace("RN更新版本失败");
            }
        }
    }


    /**
     * Reports whether newBundleVersion is newer than the version in "current"; a missing,
     * unreadable or empty file counts as updated.
     */
    boolean ifVersionUpdated(String newBundleVersion, File versionDir) {
        try {
            BufferedReader reader = new BufferedReader(new FileReader(new File(versionDir, "current")));
            String currentBundleVersion = reader.readLine();
            if (TextUtils.isEmpty(currentBundleVersion)) {
                return true;
            }
            return compareSemVersion(currentBundleVersion, newBundleVersion);
        } catch (IOException e) {
        }
        return true;
    }

    /**
     * Returns true when updated is a higher dotted version than current. Parts are compared left
     * to right as integers and the first difference decides; if updated still has parts after
     * current runs out, it counts as higher. For example, "1.0.1" vs "1.1.0" gives 1 = 1 and then
     * 1 > 0, so true; "1.0" vs "1.0.0" reaches i == 2 and gives true; equal versions fall through
     * to false. An empty current always gives true.
     */
    boolean compareSemVersion(String current, String updated) {
        if (TextUtils.isEmpty(current)) {
            return true;
        }
        String[] currentParts = current.split("\\.");
        String[] updatedParts = updated.split("\\.");
        for (int i = 0; i < updatedParts.length; i++) {
            if (i == currentParts.length) {
                return true;
            }
            // A part that is not an integer on either side is skipped, as if the two parts were
            // equal.
            try {
                // currentVer holds the part from updated and updatedVer the part from current, so
                // the first test below means "updated part is greater".
                int currentVer = Integer.parseInt(updatedParts[i]);
                int updatedVer = Integer.parseInt(currentParts[i]);
                if (currentVer > updatedVer) {
                    return true;
                }
                if (currentVer < updatedVer) {
                    return false;
                }
            } catch (NumberFormatException e) {

            }
        }
        return false;
    }

    /**
     * Downloads the zip, verifies it, unzips it into versionDir and writes the meta file. On a
     * checksum or length mismatch it calls itself with retry + 1, so retries 0 to 2 allow at most
     * three downloads before returning false. Any other failure returns false without retrying.
     */
    boolean doUpdate(File versionDir, Map<String, String> configs, int retry) {
        if (retry >= 3) {
            return false;
        }
        File metaFile = new File(versionDir, "meta");
        SafeFileWriter writer = null;
        String bundleUrl = configs.get(REACT_NATIVE_BUNDLE_URL);
        HttpURLConnection httpConn = null;
        try {
            httpConn = (HttpURLConnection) new URL(bundleUrl).openConnection();
            httpConn.setInstanceFollowRedirects(true);
            // Any status other than 200 fails without a retry.
            if (httpConn.getResponseCode() == HttpURLConnection.HTTP_OK) {
                InputStream inputStream = httpConn.getInputStream();
                File app_bundle_js = new File(versionDir, REACT_BUNDLE_FILE_NAME + ".zip");
                writer = new SafeFileWriter(app_bundle_js);
                byte[] buffer = new byte[65536];
                int totalLength = 0;
                int n;
                MessageDigest md5 = MessageDigest.getInstance("MD5");
                try {
                    while ((n = inputStream.read(buffer)) > 0) {
                        writer.write(buffer, 0, n);
                        md5.update(buffer, 0, n);
                        totalLength += n;
                    }
                } finally {
                    inputStream.close();
                }
                // The digest is formatted as lowercase hex, zero-padded to 32 characters; the
                // comparison is case-sensitive, so an uppercase supplied md5 never matches.
                String calculatedMd5 = String.format("%032x", new BigInteger(1, md5.digest()));
                String suppliedMd5 = configs.get(REACT_NATIVE_BUNDLE_MD5);
                if (!TextUtils.isEmpty(suppliedMd5) && !calculatedMd5.equals(configs.get(REACT_NATIVE_BUNDLE_MD5))) {
                    Log.w(LOG_TAG, "retry to download bundle again as md5 is not match, " + suppliedMd5 + " != " + calculatedMd5);
                    writer.close(false);
                    return doUpdate(versionDir, configs, retry + 1);
                }
                // Without an md5, the only integrity check is the length, and only when the server
                // reports a positive Content-Length; with neither, the download is accepted as is.
                if (TextUtils.isEmpty(suppliedMd5) && totalLength != httpConn.getContentLength() && httpConn.getContentLength() > 0) {
                    Log.w(LOG_TAG, "retry to download bundle again as content length is not match, " + httpConn.getContentLength() + " != " + totalLength);
                    writer.close(false);
                    return doUpdate(versionDir, configs, retry + 1);
                }
                // The zip is renamed into place before extraction, and extracted files land
                // directly in versionDir, overwriting files with the same names.
                writer.close(true);
                File app_bundle_zip = new File(versionDir, REACT_BUNDLE_FILE_NAME + ".zip");
                new ZipArchive(app_bundle_zip).unzipTo(versionDir);
                // Meta is written last, so a meta file only appears once a download has been
                // extracted without error.
                writer = new SafeFileWriter(metaFile);
                for (Map.Entry<String, String> entry : configs.entrySet()) {
                    writer.write(entry.getKey() + "=" + entry.getValue() + "\n");
                }
                writer.close(true);
            } else {
                Log.e(LOG_TAG, "invalid http response code " + httpConn.getResponseCode() + " while downloading " + bundleUrl);
                return false;
            }
        } catch (MalformedURLException e) {
            Log.e(LOG_TAG, "unknown bundle js url " + bundleUrl);
            return false;
        } catch (IOException e) {
            e.printStackTrace();
            return false;
        } catch (NoSuchAlgorithmException e) {
            e.printStackTrace();
            return false;
        } finally {
            // Runs on every exit, including after a nested retry has returned. It discards the
            // temp file of the last writer and disconnects the connection.
            try {
                if (writer != null) {
                    writer.close(false);
                }
            } catch (IOException e) {
            }
            if (httpConn != null) {
                httpConn.disconnect();
            }
        }
        return true;
    }

    /**
     * Returns the first line of "current", or null when the file is absent or unreadable.
     */
    public String getCurrentVersion() {
        File versionDir = new File(context.getFilesDir(), "react-native-bundles");
        File currentFile = new File(versionDir, "current");
        if (currentFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(currentFile));
                String version = reader.readLine();
                reader.close();
                return version;
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Returns the absolute path of app.bundle.js in the current version's directory, but only when
     * that version is newer than the app's own version name and the file exists; otherwise returns
     * null.
     */
    public String getCurrentBundle() {
        File versionDir = new File(context.getFilesDir(), "react-native-bundles");
        File currentFile = new File(versionDir, "current");
        if (currentFile.exists()) {
            try {
                BufferedReader reader = new BufferedReader(new FileReader(currentFile));
                String version = reader.readLine();
                reader.close();

                // A bundle that is not newer than the installed app is ignored; for example, app
                // 2.3.4 with bundle 2.3.4 returns null.
                if (!compareSemVersion(AppUtils.getVersionName(), version)) {
                    return null;
                }
                File bundleFile = new File(new File(versionDir, version), REACT_BUNDLE_FILE_NAME);
                if (bundleFile.exists()) {
                    return bundleFile.getAbsolutePath();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return null;
    }

    /**
     * Runs compareSemVersion against fixed expectations and throws AssertionError at the first
     * mismatch.
     */
    void test() {
        Case[] cases = new Case[]{
            new Case("1.0", "1.0", false),
            new Case("1.0", "1.0.0", true),
            new Case("1.0", "0.9", false),
            new Case("1.0.1", "1.1.0", true),
            new Case("1.0.12", "1.0.2", false),
            new Case("1.0.1", "2.0", true),
            new Case("1.2.2.0", "1.1.3", false),
            new Case("1.0.3", "1.1.2", true),
            new Case("2.3.4", "2.33.4", true),
            new Case("2.3.4", "3", true),
        };
        for (Case c : cases) {
            c.check();
        }
    }

    /**
     * A non-static inner class, so check can call the enclosing instance's compareSemVersion.
     */
    public class Case {
        String exist;
        String update;
        boolean expection;

        public Case(String exist, String update, boolean expection) {
            this.exist = exist;
            this.update = update;
            this.expection = expection;
        }

        void check() {
            if (compareSemVersion(exist, update) != expection) {
                // The message shows the result actually returned, which is the negated
                // expectation.
                throw new AssertionError("case failed, " + exist + " <-> " + update + " => " + !expection);
            }
        }
    }

    /**
     * bundle is appended to the version directory path as plain text, so it must begin with a
     * separator, e.g. "/app.bundle.js". Returns null if either directory or the file is missing.
     */
    public String getBundlePath(String bundleVersion, String bundle) {
        File versionDir = new File(context.getFilesDir(), "react-native-bundles");
        if (!versionDir.exists()) {
            return null;
        }
        File currentDir = new File(versionDir, bundleVersion);
        if (!currentDir.exists()) {
            return null;
        }
        File bundleJs = new File(currentDir.getAbsolutePath() + bundle);
        if (bundleJs.exists()) {
            return bundleJs.getAbsolutePath();
        }
        return null;
    }


    static void trace(String format, Object... args) {
        // Tracing is disabled.
    }

    /**
     * The stream opened in the constructor is consumed and closed by unzipTo, so each instance can
     * extract only once.
     */
    public static class ZipArchive {
        ZipInputStream zipInputStream;

        public ZipArchive(File zipFile) throws IOException {
            zipInputStream = new ZipInputStream(new FileInputStream(zipFile));
        }

        public void unzipTo(File dir) throws IOException {
            byte[] buffer = new byte[1024 * 32];
            String dirPath = dir.getCanonicalPath();
            ZipEntry zipEntry;
            try {
                while ((zipEntry = zipInputStream.getNextEntry()) != null) {
                    File file = new File(dir, zipEntry.getName());
                    // reject entries that would be extracted outside the target directory
                    String filePath = file.getCanonicalPath();
                    if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                        throw new IOException("illegal zip entry " + zipEntry.getName());
                    }
                    // Directory entries are created with mkdirs. File entries are opened directly,
                    // so their parent must already exist, either the target itself or one made by
                    // an earlier directory entry, or else FileOutputStream throws.
                    if (zipEntry.isDirectory()) {
                        if (!file.exists()) {
                            if (!file.mkdirs()) {
                                throw new IOException("unable to create directory " + file.getAbsolutePath());
                            }
                        }
                        continue;
                    }
                    FileOutputStream stream = new FileOutputStream(file);
                    int n;
                    try {
                        // ZipInputStream.read returns data only from the current entry, so this
                        // loop stops at the entry's end.
                        while ((n = zipInputStream.read(buffer)) > 0) {
                            stream.write(buffer, 0, n);
                        }
                    } finally {
                        stream.close();
                    }
                }
            } finally {
                zipInputStream.close();
            }
        }
    }

    /**
     * Writes to a sibling temp file named target.<millis>.tmp and moves it onto the target only on
     * close(true), so an interrupted write leaves the target untouched.
     */
    public static class SafeFileWriter {

        File mTarget;
        File mTmp;
        FileOutputStream mWriter;

        public SafeFileWriter(File file) throws IOException {
            mTarget = file;
            mTmp = new File(mTarget.getAbsolutePath() + "." + System.currentTimeMillis() + ".tmp");
            mWriter = new FileOutputStream(mTmp);
        }

        public void write(String s) throws IOException {
            // getBytes uses the platform default charset.
            mWriter.write(s.getBytes());
        }

        public void write(byte[] buffer, int offset, int length) throws IOException {
            mWriter.write(buffer, offset, length);
        }

        /**
         * close(true) renames the temp file onto the target, and if the rename fails it deletes
         * the temp and throws; close(false) just deletes the temp.
         */
        public void close(boolean replaceFile) throws IOException {
            mWriter.close();
            if (replaceFile) {
                if (!mTmp.renameTo(mTarget)) {
                    FileUtil.deleteFiles(mTmp);
                    throw new IOException("unable to rename to " + mTarget.getAbsolutePath());
                }
            } else {
                FileUtil.deleteFiles(mTmp);
            }
        }
    }

}
