/*
 * Stores a string in a file in the app's cache directory using Java object serialization, and
 * reads it back. Each call picks the directory again: the external cache when storage is mounted,
 * the internal cache otherwise. The choice is kept in the shared static cacheDir, so a read finds
 * a write only if the storage state is unchanged between them.
 */
package com.baidu.lbs.xinlingshou.business.home.mine.qualification.utils;

import android.content.Context;
import android.os.Environment;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.nio.channels.FileChannel;

public class JsonUtil {

    private static File cacheDir;

    public static void writeJson(Context context, String filename, String json) {
        // Replaces any existing content, since append is false.
        writeJson(context, filename, json, false);
    }

    public static void writeJson(Context context, String filename, String json, boolean append) {
        FileOutputStream fos = null;
        ObjectOutputStream oos = null;

        try {
            if (Environment.getExternalStorageState().equals("mounted")) {
                cacheDir = context.getExternalCacheDir();
            } else {
                cacheDir = context.getCacheDir();
            }

            File JsonFile = new File(cacheDir, filename);
            boolean exist = JsonFile.exists();

            fos = new FileOutputStream(JsonFile, append);
            oos = new ObjectOutputStream(fos);
            // ObjectOutputStream writes a 4-byte stream header when constructed; when appending to
            // a file that already existed, the file is truncated to 4 bytes before the channel's
            // current position, and then the object is written.
            if (append && exist) {
                FileChannel channel = fos.getChannel();
                long newSize = channel.position() - 4L;
                channel.truncate(newSize);
            }

            // Write errors, including a missing or unwritable directory, are only printed; the
            // caller gets no signal.
            oos.writeObject(json);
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

            if (oos != null) {
                try {
                    oos.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

    }

    public static String readJson(Context context, String filename) {
        String jsonString = null;
        FileInputStream fis = null;
        ObjectInputStream ois = null;
        if (Environment.getExternalStorageState().equals("mounted")) {
            cacheDir = context.getExternalCacheDir();
        } else {
            cacheDir = context.getCacheDir();
        }

        File JsonFile = new File(cacheDir, filename);

        try {
            fis = new FileInputStream(JsonFile);
            ois = new ObjectInputStream(fis);
            // Reads only the first object in the file; a missing file, a bad stream or content
            // that is not a String is printed, and the result stays null.
            jsonString = (String) ois.readObject();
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

            if (ois != null) {
                try {
                    ois.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

        }

        return jsonString;
    }
}
