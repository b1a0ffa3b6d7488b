/*
 * Downloads, verifies and installs web plugin packages, and finds their files on disk.
 * updatePlugin fetches a zip over HTTP into <filesDir>/WMPlugins and checks its MD5 unless in test
 * mode. It then removes the plugin's old directory and unzips the package into
 * <filesDir>/WMPlugins/<pluginId>. getConfigModel, getPageFile and getBridgeJS read from those
 * directories, so they find something only after an install. downloadPKG runs a test-mode update
 * on a background thread and reports the outcome on the main thread. Every method except
 * closeQuietly first forwards the call to $ipChange when the runtime supports it.
 */
package com.valravel.ebai.web.utils;

import android.content.Context;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.valravel.ebai.data.GsonConverter;
import com.valravel.ebai.util.FileUtils;
import com.valravel.ebai.util.MD5Utils;
import com.valravel.ebai.web.model.WebPluginConfigModel;
import com.valravel.ebai.web.model.WebPluginModel;
import com.valravel.ebai.web.plugin.WebPluginManager;
import com.valravel.ebai.web.plugin.WebPluginOpen;
import com.valravel.ebai.web.plugin.WebPluginSharedPreferences;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebPluginUtils {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * Production update: delegates with isTest false, so a matching stored MD5 skips the download
     * and the downloaded zip must match md5.
     */
    public static boolean updatePlugin(WebPluginModel.WebPluginUpdateBean webPlugin) {
        if (AndroidInstantRuntime.support($ipChange, "-1706425312")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1706425312", new Object[]{webPlugin})).booleanValue();
        }
        return updatePlugin(webPlugin.getPluginId(), webPlugin.getUrl(), webPlugin.getMd5(), false);
    }

    /**
     * Lets the caller choose test mode, which bypasses both the stored-MD5 shortcut and the MD5
     * check of the downloaded file.
     */
    public static boolean updatePlugin(WebPluginModel.WebPluginUpdateBean webPlugin, boolean isTest) {
        if (AndroidInstantRuntime.support($ipChange, "-1359531460")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1359531460", new Object[]{webPlugin, Boolean.valueOf(isTest)})).booleanValue();
        }
        return updatePlugin(webPlugin.getPluginId(), webPlugin.getUrl(), webPlugin.getMd5(), isTest);
    }

    /**
     * Returns true when the stored MD5 already matches, or when the new package was verified and
     * unzipped. Returns false on any Exception, an MD5 mismatch or an unzip failure, and deletes
     * the downloaded zip in each of those cases. It does blocking network and file I/O, so it must
     * not run on the Android main thread.
     */
    public static boolean updatePlugin(String pluginId, String url, String md5, boolean isTest) {
        HttpURLConnection urlConnection = null;
        InputStream inputStream = null;
        FileOutputStream outputStream = null;
        BufferedInputStream input = null;
        String pluginPath;
        if (AndroidInstantRuntime.support($ipChange, "-1771272097")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1771272097", new Object[]{pluginId, url, md5, Boolean.valueOf(isTest)})).booleanValue();
        }
        // The download is skipped when the MD5 recorded for this plugin equals the requested one.
        if (!isTest && WebPluginSharedPreferences.getPlugMd5(pluginId).equals(md5)) {
            return true;
        }
        File zipFile = null;
        try {
            URL link = new URL(url);
            urlConnection = (HttpURLConnection) link.openConnection();
            // Only connecting is limited, to 30 seconds; no read timeout is set here.
            urlConnection.setConnectTimeout(30000);
            inputStream = urlConnection.getInputStream();
            pluginPath = getStorageDir();
            if (!new File(pluginPath).isDirectory()) {
                new File(pluginPath).mkdir();
            }
            // For pluginId "foo" the package lands at <filesDir>/WMPlugins/foo.zip, and the
            // FileOutputStream overwrites any earlier file of that name.
            zipFile = new File(pluginPath + File.separator + pluginId + ".zip");
            if (!zipFile.exists()) {
                zipFile.createNewFile();
            }
            outputStream = new FileOutputStream(zipFile);
            input = new BufferedInputStream(inputStream);
            byte[] buffer = new byte[1024];
            while (true) {
                int length = input.read(buffer);
                if (length == -1) {
                    break;
                }
                outputStream.write(buffer, 0, length);
            }
            // The streams are closed before hashing so the whole zip is written out; the finally
            // block closes them again, which covers exits by exception.
            outputStream.close();
            input.close();
            inputStream.close();
            // Test mode installs whatever was downloaded; otherwise the zip must hash to exactly
            // md5. The old directory is removed before unzipping so files dropped from the new
            // package do not linger. The zip is deleted after unzipping, whether or not the unzip
            // worked.
            if (isTest || checkPluginMD5(zipFile, md5)) {
                if (deleteOldPlugin(pluginPath + File.separator + pluginId)) {
                    boolean isUnzipSuccess = unzipPlugin(zipFile.getAbsolutePath(), pluginPath + File.separator + pluginId);
                    zipFile.delete();
                    return isUnzipSuccess;
                }
                if (zipFile != null) {
                    zipFile.delete();
                }
                return false;
            }
            if (zipFile != null) {
                zipFile.delete();
            }
            return false;
        } catch (Exception e) {
            if (zipFile != null) {
                zipFile.delete();
            }
            return false;
        } catch (Throwable th) {
            if (zipFile != null) {
                zipFile.delete();
            }
            throw th;
        } finally {
            closeQuietly(outputStream);
            closeQuietly(input);
            closeQuietly(inputStream);
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
    }

    /**
     * Close failures are ignored so that one failing stream cannot stop the others from closing or
     * replace the method's result.
     */
    private static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }

    /**
     * Hashes the file with MD5Utils and compares case-sensitively. A null hash or a null md5 gives
     * false, and "ABC" against "abc" also gives false.
     */
    public static boolean checkPluginMD5(File file, String md5) {
        if (AndroidInstantRuntime.support($ipChange, "1473992633")) {
            return ((Boolean) $ipChange.ipc$dispatch("1473992633", new Object[]{file, md5})).booleanValue();
        }
        String fileMd5 = MD5Utils.getFileMD5StringNIO(file);
        if (fileMd5 == null || md5 == null) {
            return false;
        }
        return fileMd5.equals(md5);
    }

    /**
     * Returns true in every case; the outcome of the recursive delete is not consulted.
     */
    public static boolean deleteOldPlugin(String oldPluginDir) {
        if (AndroidInstantRuntime.support($ipChange, "979435122")) {
            return ((Boolean) $ipChange.ipc$dispatch("979435122", new Object[]{oldPluginDir})).booleanValue();
        }
        FileUtils.deleteFileRecursive(new File(oldPluginDir));
        return true;
    }

    public static boolean unzipPlugin(String zipPath, String destPath) {
        if (AndroidInstantRuntime.support($ipChange, "-450781744")) {
            return ((Boolean) $ipChange.ipc$dispatch("-450781744", new Object[]{zipPath, destPath})).booleanValue();
        }
        return FileUtils.unzip(zipPath, destPath);
    }

    /**
     * Builds <filesDir>/WMPlugins from the context held by WebPluginManager, so every plugin path
     * depends on that manager supplying a context.
     */
    public static String getStorageDir() {
        if (AndroidInstantRuntime.support($ipChange, "790275765")) {
            return (String) $ipChange.ipc$dispatch("790275765", new Object[0]);
        }
        return WebPluginManager.getInstance().getPluginContext().getFilesDir() + File.separator + "WMPlugins";
    }

    /**
     * For "foo" this returns <filesDir>/WMPlugins/foo, the same directory that updatePlugin unzips
     * into.
     */
    public static String getPluginDir(String pluginId) {
        if (AndroidInstantRuntime.support($ipChange, "1942259331")) {
            return (String) $ipChange.ipc$dispatch("1942259331", new Object[]{pluginId});
        }
        return getStorageDir() + File.separator + pluginId;
    }

    private static boolean isExternalStorageWritable() {
        if (AndroidInstantRuntime.support($ipChange, "-1653077967")) {
            return ((Boolean) $ipChange.ipc$dispatch("-1653077967", new Object[0])).booleanValue();
        }
        // "mounted" is the value of Environment.MEDIA_MOUNTED, meaning external storage is present
        // with read and write access.
        return "mounted".equals(Environment.getExternalStorageState());
    }

    /**
     * Parses <pluginPath>/config.json with Gson. It returns null when that path is absent or is a
     * directory.
     */
    public static WebPluginConfigModel getConfigModel(String pluginPath) {
        if (AndroidInstantRuntime.support($ipChange, "-1852432427")) {
            return (WebPluginConfigModel) $ipChange.ipc$dispatch("-1852432427", new Object[]{pluginPath});
        }
        String configPath = pluginPath + File.separator + "config.json";
        File config = new File(configPath);
        if (config.exists() && config.isFile()) {
            return (WebPluginConfigModel) new GsonConverter<>().from(FileUtils.read(configPath), WebPluginConfigModel.class);
        }
        return null;
    }

    /**
     * Returns the first page whose name equals url ignoring case, so "Index" matches "index". It
     * returns null when no page matches; configModel must not be null.
     */
    public static WebPluginConfigModel.Pages getPageFile(String url, WebPluginConfigModel configModel) {
        if (AndroidInstantRuntime.support($ipChange, "486250942")) {
            return (WebPluginConfigModel.Pages) $ipChange.ipc$dispatch("486250942", new Object[]{url, configModel});
        }
        WebPluginConfigModel.Pages pages = null;
        for (WebPluginConfigModel.Pages pageTemp : configModel.getPages()) {
            if (pageTemp.getName().equalsIgnoreCase(url)) {
                pages = pageTemp;
                break;
            }
        }
        return pages;
    }

    /**
     * Test-mode install: the empty md5 is never compared, because isTest skips both MD5 checks.
     */
    public static boolean debugUpdatePlugin(String pluginId, String url) {
        if (AndroidInstantRuntime.support($ipChange, "1587950780")) {
            return ((Boolean) $ipChange.ipc$dispatch("1587950780", new Object[]{pluginId, url})).booleanValue();
        }
        return updatePlugin(pluginId, url, "", true);
    }

    public static String getBridgeJS() {
        if (AndroidInstantRuntime.support($ipChange, "1257273141")) {
            return (String) $ipChange.ipc$dispatch("1257273141", new Object[0]);
        }
        // Loads wmapp.js from the installed bdwm.plugin.bridge plugin, and returns null until that
        // plugin has been unzipped.
        String jsPath = getPluginDir("bdwm.plugin.bridge") + File.separator + "wmapp.js";
        File config = new File(jsPath);
        if (config.exists() && config.isFile()) {
            return FileUtils.read(jsPath, false);
        }
        return null;
    }

    public static void downloadPKG(final Context context, final String url, final String pluginId, final WebPluginOpen.OnPluginForceUpdateListener listener) {
        // The support check is inverted here: the normal body runs when support is false, and the
        // else branch forwards the call.
        if (!AndroidInstantRuntime.support($ipChange, "-930030489")) {
            try {
                // A missing url or pluginId is rejected with a toast before any thread starts, so
                // no listener callback fires in that case.
                if (TextUtils.isEmpty(url) || TextUtils.isEmpty(pluginId)) {
                    Toast.makeText(context, "url和pluginId不能为空", Toast.LENGTH_SHORT).show();
                    return;
                }
                Toast.makeText(context, "开始更新测试包", Toast.LENGTH_SHORT).show();
                // debugUpdatePlugin does network and file I/O, so it runs on a new thread. The
                // result is posted to the main looper so the listener runs on the UI thread, and a
                // null listener is tolerated.
                new Thread(new Runnable() {
                    private transient /* synthetic */ IpChange $ipChange;

                    public void run() {
                        if (!AndroidInstantRuntime.support($ipChange, "-48903755")) {
                            if (WebPluginUtils.debugUpdatePlugin(pluginId, url)) {
                                new Handler(Looper.getMainLooper()).post(new Runnable() {
                                    private transient /* synthetic */ IpChange $ipChange;

                                    public void run() {
                                        if (AndroidInstantRuntime.support($ipChange, "-1631393086")) {
                                            $ipChange.ipc$dispatch("-1631393086", new Object[]{this});
                                        } else if (listener != null) {
                                            listener.onUpdateSuccess();
                                        }
                                    }
                                });
                                return;
                            }
                            new Handler(Looper.getMainLooper()).post(new Runnable() {
                                private transient /* synthetic */ IpChange $ipChange;

                                public void run() {
                                    if (AndroidInstantRuntime.support($ipChange, "856119747")) {
                                        $ipChange.ipc$dispatch("856119747", new Object[]{this});
                                    } else if (listener != null) {
                                        listener.onUpdateFailure();
                                    }
                                }
                            });
                            return;
                        }
                        $ipChange.ipc$dispatch("-48903755", new Object[]{this});
                    }
                }).start();
            } catch (Exception e) {
                // This catches only exceptions from showing the toasts or starting the thread.
                // Exceptions inside the update are caught by updatePlugin and arrive as
                // onUpdateFailure.
                e.printStackTrace();
            }
        } else {
            $ipChange.ipc$dispatch("-930030489", new Object[]{context, url, pluginId, listener});
        }
    }
}
