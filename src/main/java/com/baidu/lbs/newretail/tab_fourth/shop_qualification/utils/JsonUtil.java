/*
 * Saves a string to a named file in the app's cache directory, and loads it back, using Java
 * object serialization rather than plain text. writeJson either replaces the file or, with
 * saveOld, appends another serialized string to the existing stream. readJson deserializes the
 * first object in the file. Both methods resolve the directory again on every call into the shared
 * static rootFile, preferring the external cache when external storage reports "mounted". I/O
 * failures are printed and swallowed: a failed write gives the caller no signal, and a failed read
 * returns null.
 */
package com.baidu.lbs.newretail.tab_fourth.shop_qualification.utils;

import android.content.Context;
import android.os.Environment;
import android.util.Log;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

public class JsonUtil {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Overwritten at the start of each read or write. It is only read right after being set, in
     * the same call.
     */
    private static File rootFile;

    public JsonUtil() {
    }

    /**
     * This form always replaces the file's contents, because it passes saveOld as false.
     */
    public static void writeJson(Context context, String Json, String fileName) {
        if (PatchProxy.isSupport(new Object[]{context, Json, fileName}, (Object)null, changeQuickRedirect, true, 4345, new Class[]{Context.class, String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Json, fileName}, (Object)null, changeQuickRedirect, true, 4345, new Class[]{Context.class, String.class, String.class}, Void.TYPE);
        } else {
            writeJson(context, Json, fileName, false);
        }
    }

    public static void writeJson(Context context, String Json, String fileName, boolean saveOld) {
        if (PatchProxy.isSupport(new Object[]{context, Json, fileName, new Byte((byte)(saveOld ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 4346, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{context, Json, fileName, new Byte((byte)(saveOld ? 1 : 0))}, (Object)null, changeQuickRedirect, true, 4346, new Class[]{Context.class, String.class, String.class, Boolean.TYPE}, Void.TYPE);
        } else {
            rootFile = Environment.getExternalStorageState().equals("mounted") ? context.getExternalCacheDir() : context.getCacheDir();
            FileOutputStream fos = null;
            ObjectOutputStream object = null;

            try {
                File file = new File(rootFile, fileName);
                // Records whether the file existed before the stream opens. Opening the stream
                // creates the file, so exists() would be true from then on.
                boolean append = file.exists();
                // saveOld is passed as the append flag. When it is false, opening the stream
                // truncates any existing file.
                fos = new FileOutputStream(file, saveOld);
                // Constructing the ObjectOutputStream writes the stream header to fos right away.
                // That is why the header can be trimmed before any object is written.
                object = new ObjectOutputStream(fos);
                if (saveOld && append) {
                    // drop the stream header just written so the appended object continues the existing stream
                    FileChannel channel = fos.getChannel();
                    // Worked example: if the file already held 100 bytes, the position after the
                    // header is 104, and truncating to 100 restores the old length. The header is
                    // kept when the file is new, since the stream then needs it.
                    long position = channel.position();
                    channel.truncate(position - 4L);
                }

                // The string is written as a serialized object, so the file can only be read back
                // through ObjectInputStream, as readJson does.
                object.writeObject(Json);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            } finally {
                if (fos != null) {
                    try {
                        fos.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (object != null) {
                    try {
                        object.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

        }
    }

    /**
     * Returns null when the file is missing or unreadable, or when its first object is not a
     * String. The cast failure is caught by the catch of Exception.
     */
    public static String readJson(Context context, String fileName) {
        String Json = null;
        if (PatchProxy.isSupport(new Object[]{context, fileName}, (Object)null, changeQuickRedirect, true, 4347, new Class[]{Context.class, String.class}, String.class)) {
            Json = (String)PatchProxy.accessDispatch(new Object[]{context, fileName}, (Object)null, changeQuickRedirect, true, 4347, new Class[]{Context.class, String.class}, String.class);
        } else {
            rootFile = Environment.getExternalStorageState().equals("mounted") ? context.getExternalCacheDir() : context.getCacheDir();
            File file = new File(rootFile, fileName);
            Log.i("aaa", "getAbsolutePath: " + file.getAbsolutePath());
            FileInputStream fis = null;
            ObjectInputStream object = null;

            try {
                fis = new FileInputStream(file);
                object = new ObjectInputStream(fis);
                // Reads a single object. After saveOld appends, only the first, oldest string in
                // the file comes back.
                Json = (String)object.readObject();
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (fis != null) {
                    try {
                        fis.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

                if (object != null) {
                    try {
                        object.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }

            }

            return Json;
        }

        return Json;
    }
}
