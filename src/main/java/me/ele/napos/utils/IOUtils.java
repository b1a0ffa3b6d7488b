/*
 * Saves bitmaps as PNG files under the public DCIM folder or a given directory, and reads text
 * assets through the application's AssetManager into one string. Both paths report failure by
 * returning false or null instead of throwing.
 */
package me.ele.napos.utils;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.InputStreamReader;

import me.ele.napos.utils.app.TrojanApplication;
import me.ele.napos.utils.debug.DebugLogger;

public class IOUtils {
    public static File getDCIMDirectory() {
        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DCIM);
    }

    public static File getDCIMImageFile(String name) {
        return new File(getDCIMDirectory(), name);
    }

    public static boolean saveDCIMImageFile(String name, Bitmap bitmap) {
        // Images saved this way go into the "Camera" subfolder of DCIM.
        return saveImageFile(new File(getDCIMDirectory(), "Camera"), name, bitmap);
    }

    public static boolean saveImageFile(File directory, String name, Bitmap bitmap) {
        File file = new File(directory, name);

        try {
            // If the directory cannot be created, opening the stream below throws and the method
            // returns false.
            directory.mkdirs();

            // Any existing file of the same name is removed so the new image fully replaces it.
            if (file.exists()) {
                file.delete();
            }

            FileOutputStream out = new FileOutputStream(file);
            try {
                // PNG is lossless, so the quality argument of 100 has no effect on the output.
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
                out.flush();
            } finally {
                // Closing in finally releases the stream even when compress or flush throws.
                out.close();
            }
        } catch (Exception e) {
            DebugLogger.e(e.toString());
            return false;
        }
        return true;
    }

    //从assert文件获取文件内容
    public static String getContentFromAsserts(String fileName) {

        try {
            InputStream in = TrojanApplication.getApplication().getAssets().open(fileName);
            BufferedReader br = new BufferedReader(new InputStreamReader(in));
            String line = null;
            StringBuffer sb = new StringBuffer();
            // readLine strips line terminators, so lines are joined with no separator; "a\nb"
            // becomes "ab".
            while ((line = br.readLine()) != null) {
                sb.append(line);
            }
            br.close();
            in.close();
            return sb.toString();
        } catch (Exception e) {
        }

        // A missing asset or any read error ends here as null.
        return null;
    }
}
