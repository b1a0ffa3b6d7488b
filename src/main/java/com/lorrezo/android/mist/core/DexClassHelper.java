/*
 * Writes resolver bytes to a uniquely named file under the app's private directory, then loads a
 * class from such a file through a signature-checked DexClassLoader and instantiates it. When that
 * yields nothing, newResolverFromPath falls back to loading the class by name from the supplied
 * loader. It reports the outcome to the monitor, and in debug builds it also shows a toast on the
 * main thread. Loaders are kept in a static map keyed by class name, and the methods that read or
 * fill it are synchronized on the class.
 */
package com.lorrezo.android.mist.core;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.os.Looper;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.widget.Toast;

import com.lorrezo.android.mist.api.MistCore;
import com.lorrezo.android.mist.api.MistDexOptimizer;
import com.lorrezo.android.mist.util.KbdLog;
import com.lorrezo.android.mist.util.KbdUtils;
import com.lorrezo.android.mist.util.VerifySignHelper;

import dalvik.system.DexClassLoader;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.lang.reflect.Constructor;
import java.util.HashMap;

public class DexClassHelper {
    static final String BASE_DIR = "lorrezo";
    static final String FILE_DIR = "files";

    public static String TEMPLATE_DEX_EXT = "zip";

    /**
     * One loader per class name; an entry is reused only while its file path matches, and loading
     * the same class from another path overwrites it.
     */
    static HashMap<String, MistClassLoader> sCachedClassLoader = new HashMap<String, MistClassLoader>();

    public interface ConstructorFinder<T> {
        Constructor<T> findConstructor(Class<T> clz);
    }

    /**
     * Returns the absolute path of the written file, or null when a directory cannot be made or
     * the write fails; each failure is both logged and reported to the monitor.
     */
    public static String saveResolverFromBytes(Context context, String fileName, byte[] contents) {
        File basePath = context.getDir(BASE_DIR, 0);
        if (basePath == null || !basePath.exists() || !basePath.isDirectory()) {
            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "save_apk_fail_create_path", BASE_DIR);

            KbdLog.e("Error occur while save file : create '" + basePath + "' fail.");
            return null;
        }

        File path = new File(basePath, FILE_DIR);
        if (!path.exists() && !path.mkdirs()) {
            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "save_apk_fail_create_path", FILE_DIR);

            KbdLog.e("Error occur while save file : create '" + path + "' fail.");
            return null;
        }

        // Naming by System.nanoTime gives each save its own file, for example
        // "<dir>/files/123456789.zip"; nothing here removes older files.
        File file = new File(path, System.nanoTime() + "." + TEMPLATE_DEX_EXT);
        FileOutputStream fos = null;
        String ret = null;
        String logPath = file.getAbsolutePath();
        try {
            fos = new FileOutputStream(file);
            fos.write(contents);
            fos.flush();

            ret = file.getAbsolutePath();

            // Returning inside try still runs the finally block, so the stream is closed on
            // success too.
            return ret;
        } catch (Throwable e) {
            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "save_apk_fail_write_content", logPath);

            KbdLog.e("Error occur while save file to path : '" + logPath + "' fail.", e);
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (IOException e) {
                    KbdLog.e("Error occur while close file output : " + logPath, e);
                    MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "save_apk_fail_close_file", logPath);
                }
            }
        }

        // Reached only after the write threw, because the success path returns from inside the
        // try.
        return null;
    }

    /**
     * Tries the file first, and only when no instance comes back falls back to the supplied class
     * loader under a shortened class name; the toast or log then flags that fallback.
     */
    public static Object newResolverFromPath(final String resolverPath, final String className, ClassLoader classLoader) {
        Object instance = null;

        if (!TextUtils.isEmpty(resolverPath)) {
            instance = newResolverFromPathInternal(resolverPath, className, classLoader);
        }

        boolean showToast = false;

        if (null == instance) {
            // Only a non-empty path that failed to load counts as worth warning about; with an
            // empty path the fallback is silent apart from the monitor event.
            showToast = !TextUtils.isEmpty(resolverPath);

            try {
                // Drops the first three characters, so "abcd.E" becomes "d.E"; a name shorter than
                // three characters throws, which the catch below logs, and null is returned.
                String templateClz = className.substring(3);
                instance = createCompatInstance(classLoader, templateClz);
            } catch (Throwable e) {
                KbdLog.e("Error occur while new instance of [" + className + "]" + resolverPath, e);
            }

            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "load_internal_class", (instance != null ? "success" : "fail"), className);
        }

        if (showToast) {
            if (MistCore.getInstance().isDebug()) {
                // Posted to the main looper because this method may run on a worker thread and
                // Toast needs a looper thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        Context context = MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext();

                        SpannableStringBuilder builder = new SpannableStringBuilder("注意!resolver加载失败或加载了apk中的生成产物:\n" + className + "\n请清理上述类所在bundle并重新打包(本toast仅在debug时展示)");
                        builder.setSpan(new ForegroundColorSpan(Color.BLACK), 0, builder.length(), 33);

                        Toast toast = Toast.makeText(context, builder, Toast.LENGTH_LONG);
                        toast.setGravity(Gravity.CENTER, 0, 0);
                        toast.getView().setBackgroundColor(Color.parseColor("#dddddd"));

                        int dp10 = KbdUtils.dp2Px(context, 10f);
                        toast.getView().setPadding(dp10, dp10, dp10, dp10);
                        toast.show();
                    }
                });
            } else {
                KbdLog.e("load resolver fail or the class which packed in apk was been loaded:" + className);
            }
        }

        return instance;
    }

    /**
     * Every call verifies the file's signature before the cache is consulted, so a cached loader
     * is returned only for a file that still verifies.
     */
    public static synchronized ClassLoader getTemplateClassLoader(String apkFile, String className, ClassLoader classLoader) {
        if (!VerifySignHelper.verifyApk(MistCore.getInstance().getConfig().getClientInfoProvider().getApplicationContext(), apkFile, "classes.dex")) {
            KbdLog.e("apk verify fail. apkFile:" + apkFile);
            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "apk_verify_fail", className, apkFile);

            return null;
        }

        if (sCachedClassLoader.containsKey(className)) {
            MistClassLoader cacheClassLoader = sCachedClassLoader.get(className);

            if (cacheClassLoader.filepath.equals(apkFile)) {

                return cacheClassLoader;
            }
        }

        // Keeps the directory part with its trailing separator: "/a/files/1.zip" gives libPath
        // "/a/files/" and dexPath "/a/files/opt/". A path with no separator gives an empty libPath
        // and the relative dexPath "opt/".
        String libPath = apkFile.substring(0, apkFile.lastIndexOf(File.separator) + 1);

        String dexPath = libPath + "opt/";
        File dexPathFile = new File(dexPath);
        if (!dexPathFile.exists()) {
            dexPathFile.mkdirs();
        }

        MistDexOptimizer optimizer = null;
        try {
            optimizer = MistCore.getInstance().getConfig().getClientInfoProvider().getMistDexOptimizer();
            if (null != optimizer) {
                // Pause and resume are paired; the finally block resumes the optimizer even when
                // loading throws.
                optimizer.pauseDex2Oat(apkFile, dexPath, libPath, classLoader, className);
            }

            MistClassLoader result = loaderClass(apkFile, dexPath, libPath, classLoader);

            // Cached only after the loader was built without throwing; on failure the old entry,
            // if any, stays and null is returned.
            sCachedClassLoader.put(className, result);

            return result;
        } catch (Throwable e) {
            KbdLog.e("Error occur while load class [" + className + "] from path:" + apkFile, e);
            MistCore.getInstance().getConfig().getMonitor().monitor("click", "UC-KB-20160812", "resolver", null, "class_not_found");
        } finally {
            if (null != optimizer) {
                optimizer.resumeDex2Oat();
            }
        }

        return null;
    }

    public static synchronized MistClassLoader loaderClass(String apkFile, String dexPath, String libPath, ClassLoader classLoader) {
        return new MistClassLoader(apkFile, dexPath, libPath, classLoader);
    }

    /**
     * With a null finder the no-argument constructor is used and args are ignored; otherwise the
     * finder picks the constructor that receives args. Class.forName with true runs static
     * initializers, and any failure is logged and yields null.
     */
    public static <T> T createInstance(ClassLoader clzLoader, String className, ConstructorFinder<T> finder, Object... args) {
        T ret = null;

        try {
            Class<T> clz = (Class<T>) Class.forName(className, true, clzLoader);

            if (null == finder) {
                ret = clz.newInstance();
            } else {
                Constructor<T> constructor = finder.findConstructor(clz);
                ret = constructor.newInstance(args);
            }
        } catch (Throwable e) {
            KbdLog.e("Error occur while create instance of class[" + className + "].", e);
        }

        return ret;
    }

    /**
     * Yields null when signature verification or loading fails, which sends newResolverFromPath to
     * its fallback.
     */
    public static Object newResolverFromPathInternal(String apkFile, final String className, ClassLoader classLoader) {
        ClassLoader pathClassLoader = getTemplateClassLoader(apkFile, className, classLoader);
        if (null == pathClassLoader) {
            return null;
        }

        return createInstance(pathClassLoader, className, null);
    }

    /**
     * A failed class lookup propagates to the caller, while a failed instantiation is only logged
     * and returns null.
     */
    static Object createCompatInstance(ClassLoader clzLoader, String className) throws Throwable {
        Class cls = Class.forName(className, true, clzLoader);
        Object instance = null;

        try {
            instance = cls.newInstance();
        } catch (Throwable e) {
            KbdLog.e("Error occur while create instance of class[" + className + "].", e);
        }

        return instance;
    }

    static class MistClassLoader extends DexClassLoader {
        /**
         * Path of the file the loader reads, compared against the requested path on cache lookups.
         */
        String filepath;

        MistClassLoader(String filepath, String optimizedDirectory, String libraryPath, ClassLoader parent) {
            super(filepath, optimizedDirectory, libraryPath, parent);

            this.filepath = filepath;
        }
    }
}
