/*
 * Downloads plugin zip packages over HTTP, checks them by MD5 and unpacks them under the app's
 * files directory, then reads plugin files back from there. The updatePlugin overloads all lead
 * into the four-argument form. That form skips the download when the stored digest already
 * matches; otherwise it writes the response to a temporary zip, checks it, removes the previous
 * install and extracts the new one. Paths come from getStorageDir and getPluginDir, so download,
 * config lookup and bridge script reading share the same WMPlugins/<pluginId> layout. downloadPKG
 * runs a forced debug update on a new thread and reports the result to a listener on the main
 * thread.
 */
package com.baidu.lbs.uilib.websdk.base_web.websdk.utils;

import com.baidu.lbs.waimai.woodylibrary.net.GsonConverter;
import com.valravel.ebai.util.FileUtils;
import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.widget.Toast;

import com.valravel.ebai.web.model.WebPluginConfigModel;
import com.baidu.lbs.uilib.websdk.base_web.websdk.model.WebPluginModel$WebPluginUpdateBean;
import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginManager;
import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginOpen$OnPluginForceUpdateListener;
import com.baidu.lbs.uilib.websdk.base_web.websdk.plugin.WebPluginSharedPreferences;
import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

import me.ele.util.IOUtils;

public class WebPluginUtils {
    /**
     * Set by the Robust patch framework. PatchProxy checks it at the top of each static method
     * below, and when a patch supports that method, the patch's result is returned instead of
     * running the body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public WebPluginUtils() {
    }

    public static boolean updatePlugin(final WebPluginModel$WebPluginUpdateBean plugin) {
        if (PatchProxy.isSupport(new Object[]{plugin}, null, changeQuickRedirect, true, 680, new Class[]{WebPluginModel$WebPluginUpdateBean.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{plugin}, null, changeQuickRedirect, true, 680, new Class[]{WebPluginModel$WebPluginUpdateBean.class}, Boolean.TYPE)).booleanValue();
        }
        // Never forced, so an unchanged digest returns true without any network access.
        return updatePlugin(plugin.getPluginId(), plugin.getUrl(), plugin.getMd5(), false);
    }

    public static boolean updatePlugin(final WebPluginModel$WebPluginUpdateBean plugin, boolean needForceUpdate) {
        if (PatchProxy.isSupport(new Object[]{plugin, new Byte(needForceUpdate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 681, new Class[]{WebPluginModel$WebPluginUpdateBean.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{plugin, new Byte(needForceUpdate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 681, new Class[]{WebPluginModel$WebPluginUpdateBean.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // Same as above, but the caller can force a download even when the stored digest matches.
        return updatePlugin(plugin.getPluginId(), plugin.getUrl(), plugin.getMd5(), needForceUpdate);
    }

    /**
     * Returns true when the plugin is already current, or when it was downloaded, verified and
     * extracted. Returns false when any step fails or throws.
     */
    public static boolean updatePlugin(final String pluginId, final String url, String md5, boolean needForceUpdate) {
        if (PatchProxy.isSupport(new Object[]{pluginId, url, md5, new Byte(needForceUpdate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 682, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pluginId, url, md5, new Byte(needForceUpdate ? (byte) 1 : (byte) 0)}, null, changeQuickRedirect, true, 682, new Class[]{String.class, String.class, String.class, Boolean.TYPE}, Boolean.TYPE)).booleanValue();
        }
        // A download happens when forced or when the digest saved for pluginId differs from md5.
        // For example, saved "a1" against incoming "b2" downloads, while equal values return true
        // at once.
        if (needForceUpdate || !WebPluginSharedPreferences.getPlugMd5(pluginId).equals(md5)) {
            // Declared outside the try so the finally block can release and delete whatever was
            // created before a failure.
            File tempFile = null;
            HttpURLConnection conn = null;
            InputStream is = null;
            FileOutputStream out = null;
            BufferedInputStream bis = null;
            try {
                URL httpsURL = new URL(url);
                conn = (HttpURLConnection) httpsURL.openConnection();
                // Connecting is bounded at 30000 ms. getInputStream throws on connection errors,
                // which lands in the catch.
                conn.setConnectTimeout(30000);
                is = conn.getInputStream();
                String storageDir = getStorageDir();
                // mkdir creates only the last path level. If it fails, creating the temp file
                // throws and the method returns false.
                if (!new File(storageDir).isDirectory()) {
                    new File(storageDir).mkdir();
                }
                // For pluginId "abc" the archive is WMPlugins/abc.zip, next to the extraction
                // folder WMPlugins/abc.
                tempFile = new File(storageDir + File.separator + pluginId + ".zip");
                if (!tempFile.exists()) {
                    tempFile.createNewFile();
                }
                // FileOutputStream truncates a leftover zip from an earlier attempt, so old bytes
                // never mix with the new download.
                out = new FileOutputStream(tempFile);
                bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                // Copies in 1024-byte chunks until read returns -1 at the end of the stream.
                while ((len = bis.read(buffer)) != -1) {
                    out.write(buffer, 0, len);
                }
                // Streams are closed before hashing so the whole file is written out. The finally
                // block closes them again quietly in case an exception skipped these calls.
                out.close();
                bis.close();
                is.close();
                // The digest check is skipped only when the update is forced with an empty md5, as
                // debugUpdatePlugin does. Every unforced call must match md5 through
                // checkPluginMD5.
                if ((!needForceUpdate || !TextUtils.isEmpty(md5)) && !checkPluginMD5(tempFile, md5)) {
                    return false;
                }
                // Verification comes before deletion, so a download that fails the check leaves
                // the installed plugin in place.
                if (!deleteOldPlugin(storageDir + File.separator + pluginId)) {
                    return false;
                }
                // Extracts into WMPlugins/<pluginId>. If unzip fails at this point, the old plugin
                // has already been deleted.
                if (!unzipPlugin(tempFile.getAbsolutePath(), storageDir + File.separator + pluginId)) {
                    return false;
                }
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                IOUtils.closeQuietly(out);
                IOUtils.closeQuietly(bis);
                IOUtils.closeQuietly(is);
                if (conn != null) {
                    conn.disconnect();
                }
                // The temporary zip is deleted on every path, success included, because the
                // extracted folder no longer needs it.
                if (tempFile != null) {
                    tempFile.delete();
                }
            }
        } else {
            // The digest is unchanged and the update is not forced, so the plugin counts as up to
            // date.
            return true;
        }
    }

    /**
     * Compares the file's MD5 with the second argument using case-sensitive equals. Returns false
     * if either value is null.
     */
    public static boolean checkPluginMD5(File pluginFile, String plugInnerURL) {
        if (PatchProxy.isSupport(new Object[]{pluginFile, plugInnerURL}, null, changeQuickRedirect, true, 683, new Class[]{File.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pluginFile, plugInnerURL}, null, changeQuickRedirect, true, 683, new Class[]{File.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        String getFromLocalMD5 = FileUtils.getFileMD5(pluginFile);
        return getFromLocalMD5 != null && plugInnerURL != null && getFromLocalMD5.equals(plugInnerURL);
    }

    /**
     * Recursively removes the folder and always reports true, whether or not anything was there.
     */
    public static boolean deleteOldPlugin(String filePath) {
        if (PatchProxy.isSupport(new Object[]{filePath}, null, changeQuickRedirect, true, 684, new Class[]{String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{filePath}, null, changeQuickRedirect, true, 684, new Class[]{String.class}, Boolean.TYPE)).booleanValue();
        }
        FileUtils.deleteFileRecursive(new File(filePath));
        return true;
    }

    /**
     * Hands the work to FileUtils.unzip and passes its boolean result straight through.
     */
    public static boolean unzipPlugin(String absolutePath, String storageDirPath) {
        if (PatchProxy.isSupport(new Object[]{absolutePath, storageDirPath}, null, changeQuickRedirect, true, 685, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{absolutePath, storageDirPath}, null, changeQuickRedirect, true, 685, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return FileUtils.unzip(absolutePath, storageDirPath);
    }

    /**
     * Builds <filesDir>/WMPlugins from the plugin manager's context, so that context must be
     * available before any download or lookup.
     */
    public static String getStorageDir() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 686, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 686, new Class[0], String.class);
        }
        return WebPluginManager.getInstance().getPluginContext().getFilesDir() + File.separator + "WMPlugins";
    }

    /**
     * This is the same folder updatePlugin extracts into, e.g. <filesDir>/WMPlugins/abc for
     * pluginId abc.
     */
    public static String getPluginDir(String pluginId) {
        if (PatchProxy.isSupport(new Object[]{pluginId}, null, changeQuickRedirect, true, 687, new Class[]{String.class}, String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[]{pluginId}, null, changeQuickRedirect, true, 687, new Class[]{String.class}, String.class);
        }
        return getStorageDir() + File.separator + pluginId;
    }

    /**
     * True only for the MEDIA_MOUNTED state, so a read-only mount counts as not writable.
     */
    private static boolean isExternalStorageWritable() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 688, new Class[0], Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 688, new Class[0], Boolean.TYPE)).booleanValue();
        }
        return Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState());
    }

    /**
     * Returns null when <dir>/config.json is missing or is not a regular file. Otherwise its text
     * is parsed with GsonConverter into the config model.
     */
    public static WebPluginConfigModel getConfigModel(String PluginDir) {
        if (PatchProxy.isSupport(new Object[]{PluginDir}, null, changeQuickRedirect, true, 689, new Class[]{String.class}, WebPluginConfigModel.class)) {
            return (WebPluginConfigModel) PatchProxy.accessDispatch(new Object[]{PluginDir}, null, changeQuickRedirect, true, 689, new Class[]{String.class}, WebPluginConfigModel.class);
        }
        String configPath = PluginDir + File.separator + "config.json";
        File file = new File(configPath);
        if (!file.exists() || !file.isFile()) {
            return null;
        }
        String json = FileUtils.read(configPath);
        WebPluginConfigModel model = new GsonConverter<WebPluginConfigModel>().from(json, WebPluginConfigModel.class);
        return model;
    }

    /**
     * Scans the pages in order and returns the first whose name equals bundle ignoring case, so
     * bundle "Home" matches a page named "home". Later duplicates are ignored, and null means no
     * page matched.
     */
    public static WebPluginConfigModel.Pages getPageFile(String bundle, WebPluginConfigModel config) {
        if (PatchProxy.isSupport(new Object[]{bundle, config}, null, changeQuickRedirect, true, 690, new Class[]{String.class, WebPluginConfigModel.class}, WebPluginConfigModel.Pages.class)) {
            return (WebPluginConfigModel.Pages) PatchProxy.accessDispatch(new Object[]{bundle, config}, null, changeQuickRedirect, true, 690, new Class[]{String.class, WebPluginConfigModel.class}, WebPluginConfigModel.Pages.class);
        }
        WebPluginConfigModel.Pages models = null;
        for (WebPluginConfigModel.Pages pages : config.getPages()) {
            if (pages.getName().equalsIgnoreCase(bundle)) {
                models = pages;
                break;
            }
        }
        return models;
    }

    /**
     * A forced update with an empty md5, so it always downloads and skips the digest check at the
     * verification step.
     */
    public static boolean debugUpdatePlugin(String pluginId, final String url) {
        if (PatchProxy.isSupport(new Object[]{pluginId, url}, null, changeQuickRedirect, true, 691, new Class[]{String.class, String.class}, Boolean.TYPE)) {
            return ((Boolean) PatchProxy.accessDispatch(new Object[]{pluginId, url}, null, changeQuickRedirect, true, 691, new Class[]{String.class, String.class}, Boolean.TYPE)).booleanValue();
        }
        return updatePlugin(pluginId, url, "", true);
    }

    /**
     * Reads wmapp.js from the bdwm.plugin.bridge plugin folder as text. Returns null when that
     * file has not been installed.
     */
    public static String getBridgeJS() {
        if (PatchProxy.isSupport(new Object[0], null, changeQuickRedirect, true, 692, new Class[0], String.class)) {
            return (String) PatchProxy.accessDispatch(new Object[0], null, changeQuickRedirect, true, 692, new Class[0], String.class);
        }
        String PluginDir = getPluginDir("bdwm.plugin.bridge");
        String configPath = PluginDir + File.separator + "wmapp.js";
        File file = new File(configPath);
        if (file.exists() && file.isFile()) {
            return FileUtils.read(configPath, false);
        }
        return null;
    }

    /**
     * The caller's thread must be able to show a Toast. The download itself runs on a new
     * background thread, and the listener hears the result on the main thread.
     */
    public static void downloadPKG(final Context context, final String url, final String pluginId, final WebPluginOpen$OnPluginForceUpdateListener listener) {
        if (PatchProxy.isSupport(new Object[]{context, url, pluginId, listener}, null, changeQuickRedirect, true, 693, new Class[]{Context.class, String.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, url, pluginId, listener}, null, changeQuickRedirect, true, 693, new Class[]{Context.class, String.class, String.class, WebPluginOpen$OnPluginForceUpdateListener.class}, Void.TYPE);
            return;
        }
        try {
            // An empty or null url or pluginId shows an error toast and starts nothing, so the
            // listener is never called.
            if (!TextUtils.isEmpty(url) && !TextUtils.isEmpty(pluginId)) {
                Toast.makeText(context, "开始更新测试包", Toast.LENGTH_SHORT).show();
                new Thread(new WebPluginUtils$1(pluginId, url, listener)).start();
            } else {
                Toast.makeText(context, "url和pluginId不能为空", Toast.LENGTH_SHORT).show();
            }
        } catch (Exception e) {
            // Exceptions from showing the toast or starting the thread are printed and not
            // rethrown, and the listener is not called in that case.
            e.printStackTrace();
        }
    }
}
