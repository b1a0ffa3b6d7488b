package me.ele.patch.download;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * Moves a download whose file can no longer be written (external storage full or gone) into the
 * app's internal files: the bytes written so far are copied and writing goes on at the same offset.
 * A download already in internal storage has nowhere to go, so degrade returns false.
 */
class Degrader {
    private final Context context;

    Degrader(Cache cache, Context context) {
        this.context = context;
    }

    boolean degrade(DownloadInfo info) throws IOException {
        File dir = Util.internalDir(context);
        File from = info.originFile();
        if (dir.equals(from.getParentFile())) {
            return false;
        }
        if (!dir.exists() && !dir.mkdirs()) {
            throw new IOException("cannot create " + dir);
        }
        RandomAccessFile source = info.file();
        long offset = source.getFilePointer();
        File to = new File(dir, from.getName());
        RandomAccessFile target = new RandomAccessFile(to, "rw");
        try {
            byte[] buffer = new byte[8192];
            source.seek(0);
            long left = offset;
            while (left > 0) {
                int len = source.read(buffer, 0, (int) Math.min(buffer.length, left));
                if (len == -1) {
                    break;
                }
                target.write(buffer, 0, len);
                left -= len;
            }
            target.seek(offset);
        } catch (IOException e) {
            Util.closeQuietly(target);
            to.delete();
            throw e;
        }
        Util.closeQuietly(source);
        from.delete();
        info.moveTo(to, target);
        return true;
    }
}
