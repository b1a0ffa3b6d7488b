package me.ele.patch.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.Closeable;
import java.io.File;
import java.io.IOException;

/**
 * Where downloads are recorded and written: the record in its own preferences, the file under
 * "patch" in the app's external files, or in its internal files when external storage is absent and
 * the request allows it.
 */
class Util {
    private static final String SP_NAME = "patch_download";
    private static final String DIR_NAME = "patch";
    private static final String FILE_NAME = "patch.download";

    static SharedPreferences getSp(Context context) {
        return context.getSharedPreferences(SP_NAME, Context.MODE_PRIVATE);
    }

    static File internalDir(Context context) {
        return new File(context.getFilesDir(), DIR_NAME);
    }

    static DownloadInfo createDownloadInfo(Context context, String url, boolean useInternal) throws IOException {
        File dir = context.getExternalFilesDir(DIR_NAME);
        if (dir == null) {
            if (!useInternal) {
                throw new IOException("external storage unavailable for " + url);
            }
            dir = internalDir(context);
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        return DownloadInfo.create(new File(dir, FILE_NAME), "rw", false);
    }

    static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException ignored) {
            }
        }
    }
}
