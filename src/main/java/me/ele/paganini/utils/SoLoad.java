/*
 * Loads a native library once per class loader, with a fallback that copies the packaged .so into
 * the app's files directory and loads the copy. init stores the Application and writes it into
 * ActivityThread's mInitialApplication field by reflection. loadJ2CSo records each new library
 * name, forces a load attempt and calls DPJ2CLoader.loadLibrary. If an UnsatisfiedLinkError
 * escapes, soLoadInFile copies lib<package>_alijtca_plus.so to numbered names under files/ali-s
 * and loads the first copy that loads. All state is static and shared by every call.
 */
package me.ele.paganini.utils;

import android.app.Application;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.Vector;

import p.r.o.x.y.PrivacyApi;

public class SoLoad {

    /**
     * Static, so each class loader that loads SoLoad has its own copy starting false; it is set
     * true once a load path returns.
     */
    public static boolean soLoadedInThisClassLoader = false;
    /**
     * Every lib_name ever passed to loadJ2CSo; it only grows. soJ2CIsLoaded and soPaganiniIsLoaded
     * check it, so they report whether a name was ever requested, not whether loading worked.
     */
    private static Vector<String> m_all_loaders = new Vector<String>();
    private static Context mContext;
    private static boolean needforceCopySo;
    /**
     * Number of numbered copy slots soLoadInFile tries, suffixes .0.so through .9.so.
     */
    private static int Max_So_Number = 10;
    private static Method mEleSoLoadLibrary = null;
    private static Method mEleSoLoad = null;


    /**
     * Copies in 1024-byte chunks until read returns 0 or -1, and try-with-resources closes both
     * streams. An IOException is rethrown unchecked, which ends the current soLoadInFile call.
     */
    private static void copyFileUsingFileStreams(File source, File dest) {
        Log.v("soload", String.format("copy from %s to %s", source.getAbsolutePath(), dest.getAbsolutePath()));
        try (InputStream input = new FileInputStream(source);
             OutputStream output = new FileOutputStream(dest)) {
            byte[] buf = new byte[1024];
            int bytesRead;
            while ((bytesRead = input.read(buf)) > 0) {
                output.write(buf, 0, bytesRead);
            }
        } catch (IOException e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }


    /**
     * Gets the Application through ActivityThread's currentActivityThread and getApplication
     * methods. Any reflection failure is printed and gives null, which soLoadInFile treats as
     * running too early to go on.
     */
    private static Context getContextPrivate() {
        try {
            final Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            final Object thread = PrivacyApi.invoke(method, null);
            final Method getApplicationMethod =
                    activityThreadClass.getDeclaredMethod("getApplication");
            return (Context) PrivacyApi.invoke(getApplicationMethod, thread);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    private static Method getElePrivateMethod(String name) {
        Method found = null;
        try {
            Method[] all_meth = Class.forName("me.ele.paganini.utils.DPJ2CLoader").getMethods();
            for (Method tm : all_meth) {
                if (tm.getName().equals(name)) {
                    found = tm;
                    break;
                }
            }
        } catch (Exception e) {
            Log.v("EleSoLoad", Log.getStackTraceString(e));
            return null;
        }
        return found;
    }

    /**
     * Sets mContext for the copy fallback and writes the application into ActivityThread.
     * setContextPrivate rethrows any reflection failure, so init throws instead of returning in
     * that case.
     */
    public static void init(Application application) {
        Log.v("soload", "enter Init Context context " + application);
        SoLoad.mContext = application;
        setContextPrivate(application);
    }


    /**
     * First call with a name: it is added, soLoadedInThisClassLoader is cleared and
     * needforceCopySo is set, so a new library forces a fresh attempt even after an earlier
     * success. Later calls with a known name skip that block: they return at once if the last
     * attempt got through, and otherwise retry, because needforceCopySo is never cleared.
     */
    public static void loadJ2CSo(String lib_name, Class<?> caller_class) {
        if (!m_all_loaders.contains(lib_name)) {
            m_all_loaders.add(lib_name);
            Log.v("soload", "enter loadJ2cSo .... soLoadedInThisClassLoader is " + soLoadedInThisClassLoader);
            Log.v("soload", "enter loadJ2cSo .... current class is " + caller_class.getName());
            Log.v("soload", "enter loadJ2cSo .... current classloader is " + caller_class.getClassLoader().toString());

            if (SoLoad.soLoadedInThisClassLoader) {
                SoLoad.soLoadedInThisClassLoader = false;
            }
            SoLoad.needforceCopySo = true;
        }

        if (soLoadedInThisClassLoader) {
            return;
        }

        if (needforceCopySo) {
            try {
                Log.v("soload", "loadLibrary so " + lib_name);
                realSoLoadLibrary(lib_name);
                // Set once realSoLoadLibrary returns. It and DPJ2CLoader both catch Exceptions, so
                // only an Error such as UnsatisfiedLinkError skips this line and reaches the
                // fallback.
                soLoadedInThisClassLoader = true;
            } catch (UnsatisfiedLinkError e2) {
                Log.v("soload", "loadJ2CSo UnsatisfiedLinkError " + e2);
                try {
                    // Exceptions from the fallback, such as the RuntimeException from a failed
                    // file copy, are discarded here.
                    soLoadInFile(caller_class);
                } catch (Exception e) {}
            }
        }
    }

    /**
     * Passes an absolute path, so DPJ2CLoader.load goes through System.load. Exceptions are logged
     * here, while an UnsatisfiedLinkError propagates to soLoadInFile's catch.
     */
    private static void realSoLoad(String p) {
        try {
            DPJ2CLoader.load(p);
        } catch (Exception e) {
            Log.v("EleSoLoad", "realSoLoad UnsatisfiedLinkError " + Log.getStackTraceString(e));
        }
    }

    private static void realSoLoadLibrary(String p) {
        try {
            DPJ2CLoader.loadLibrary(p);
        } catch (Exception e) {
            Log.v("EleSoLoad", "realSoLoadLibrary UnsatisfiedLinkError " + Log.getStackTraceString(e));
        }
    }

    /**
     * Writes the application into the current ActivityThread's mInitialApplication by reflection;
     * any failure is rethrown as a RuntimeException.
     */
    private static void setContextPrivate(Application application) {
        try {
            final Class<?> activityThreadClass =
                    Class.forName("android.app.ActivityThread");
            final Method method = activityThreadClass.getDeclaredMethod("currentActivityThread");
            final Object thread = PrivacyApi.invoke(method, null);
            final Field field = activityThreadClass.getDeclaredField("mInitialApplication");
            field.setAccessible(true);
            field.set(thread, application);
            Log.v("soload", "set application successfull");
        } catch (Exception e) {
            e.printStackTrace();
            throw new RuntimeException(e);
        }
    }

    public static Boolean soJ2CIsLoaded() {
        return m_all_loaders.contains("library-release_alijtca_plus");
    }

    public static Boolean soPaganiniIsLoaded() {
        return m_all_loaders.contains("paganini");
    }


    /**
     * Example with package com.example: the source is
     * nativeLibraryDir/libcom.example_alijtca_plus.so, and the slots are
     * files/ali-s/libcom.example_alijtca_plus.so.0.so through .9.so.
     */
    private static void soLoadInFile(Class caller_class) {
        // init may not have run, so the context is fetched by reflection.
        if (SoLoad.mContext == null) {
            SoLoad.mContext = SoLoad.getContextPrivate();
        }
        if (SoLoad.mContext == null) {
            Log.v("soload", String.format("class [%s] run too early before get android Context,you'd better to skip this class if meet crash ...", caller_class.getName()));
            return;
        }
        File ali_so_dir_file = new File(SoLoad.mContext.getFilesDir(), "ali-s");
        String so_dir = ali_so_dir_file.getAbsolutePath();
        if (!new File(so_dir).exists()) {
            new File(so_dir).mkdirs();
        }
        ApplicationInfo ai = SoLoad.mContext.getApplicationInfo();
        String so_name = "lib" + SoLoad.mContext.getPackageName() + "_alijtca_plus" + ".so";
        File origin_file = new File(ai.nativeLibraryDir, so_name);
        // An existing copy is loaded first. If it throws UnsatisfiedLinkError the file stays in
        // place, so the second check is skipped and the loop moves to the next index. The first
        // missing index gets a fresh copy and is loaded. break stops at the first load that
        // returns.
        for (int i = 0; i < Max_So_Number; i++) {
            String str_tmp = so_name + "." + i + ".so";
            File final_f = new File(so_dir, str_tmp);
            if (final_f.exists()) {
                try {
                    realSoLoad(final_f.getAbsolutePath());
                    soLoadedInThisClassLoader = true;
                    break;
                } catch (UnsatisfiedLinkError error) {
                    Log.v("soload", "[soLoadInFile-1] UnsatisfiedLinkError " + error);
                }
            }
            if (!final_f.exists()) {
                copyFileUsingFileStreams(origin_file, final_f);
                try {
                    realSoLoad(final_f.getAbsolutePath());
                    soLoadedInThisClassLoader = true;
                    break;
                } catch (UnsatisfiedLinkError error) {
                    Log.v("soload", "[soLoadInFile-2] UnsatisfiedLinkError " + error);
                }
            }

        }
    }


}
