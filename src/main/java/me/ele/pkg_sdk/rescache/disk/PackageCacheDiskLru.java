/*
 * Stores strings, byte arrays and whole files as entries of an on-disk LRU cache kept in a
 * subdirectory of the app's external or internal cache directory. Every use of the underlying
 * DiskLruCache runs while holding one lock object. init() opens the cache and clears the
 * initializing flag, and until then getContentFromDisk, getBinaryFromDisk and checkExistFromDisk
 * wait on that lock. Writes go through an editor that is committed once the value is written.
 * Reads go through a snapshot, and an entry whose recorded length differs from what was read is
 * removed. clear() deletes the cache and reopens it through init(), while close() drops it so a
 * later init() opens it again.
 */
package me.ele.pkg_sdk.rescache.disk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;
import java.io.Writer;
import java.nio.channels.FileChannel;
import java.nio.file.Files;

import me.ele.pkg_sdk.utils.LogUtils;

public class PackageCacheDiskLru implements IDiskCache {

    private static final String TAG = "PackageCacheDiskLru";

    // Default disk cache size: 10MB (10 * 1024 * 1024 Bytes)
    private static final int DEFAULT_CACHE_SIZE = 10 * 1024 * 1024;
    private static final int ZERO_SIZE = 0;

    private final DiskCacheParams params;
    /**
     * Null when the cache was never opened, could not be opened, was cleared or closed; every
     * method treats null as no cache and returns false or null.
     */
    private volatile DiskLruCache diskLruCache;
    private final Object lock = new Object();
    /**
     * Starts true so that reads issued before the first init() wait for it; clear() sets it true
     * again while it rebuilds the cache.
     */
    private boolean initializing = true;

    /**
     * Only resolves the directory and size limit; nothing on disk is touched until init() runs.
     */
    public PackageCacheDiskLru(Context context, String subdir, int cacheSize) {
        params = new DiskCacheParams(context, subdir);
        setDiskCacheSize(cacheSize);
    }

    /**
     * Sizes of zero or less are ignored by DiskCacheParams, and a new size only takes effect the
     * next time init() opens the cache.
     */
    public void setDiskCacheSize(int cacheSize) {
        if (params != null) {
            params.setDiskCacheSize(cacheSize);
        }
    }

    @Override
    public void init() {
        synchronized (lock) {
            // Opening happens only when no open cache exists, so calling init() again on an open
            // cache only resets the flag and wakes waiters.
            if (diskLruCache == null || diskLruCache.isClosed()) {
                File diskCacheDir = params.diskCacheDir;
                if (diskCacheDir != null) {
                    if (!diskCacheDir.exists()) {
                        diskCacheDir.mkdirs();
                    }

                    // The cache is opened only when the volume has more usable space than the
                    // limit; with 8 MB free and the default 10 MB limit it stays null and every
                    // operation becomes a no-op.
                    if (getAvailableSpace(diskCacheDir) > params.diskCacheSize) {
                        try {
                            // Entries are always written and read at value index 0 throughout this
                            // class.
                            diskLruCache = DiskLruCache.open(diskCacheDir, 1, 1, params.diskCacheSize);
                            LogUtils.logi(TAG, "Disk cache initialized");
                        } catch (IOException e) {
                            // Nulling the directory makes every later init() skip opening, so the
                            // cache stays unavailable for this instance.
                            params.diskCacheDir = null;
                            LogUtils.loge(TAG, "initDiskCache - " + e);
                        }
                    }
                }
            }
            // Cleared even when opening was skipped or failed, so waiting readers wake up and then
            // find a null cache.
            initializing = false;
            lock.notifyAll();
        }
    }

    /**
     * Holds both the instance monitor and the lock; true only means remove() returned without an
     * IOException, its own result is not looked at.
     */
    @Override
    public synchronized boolean removeOneItemFromDisk(String key) {
        synchronized (lock) {
            if (diskLruCache != null && key != null) {
                try {
                    diskLruCache.remove(key);
                    return true;
                } catch (IOException e) {
                    e.printStackTrace();
                    return false;
                }
            }
        }
        return false;
    }

    @Override
    public boolean putContentToDiskCache(String key, String value) {
        if (value == null || key == null) {
            return false;
        }

        synchronized (lock) {
            // Writes do not wait for init(); before it has run the cache is null and the write
            // returns false.
            if (diskLruCache != null) {
                OutputStream out = null;
                try {
                    final DiskLruCache.Editor editor = diskLruCache.edit(key);
                    // A null editor ends the write with false and nothing written.
                    if (editor == null) {
                        return false;
                    }

                    out = editor.newOutputStream(0);
                    Writer writer = new OutputStreamWriter(out);
                    writer.write(value);
                    writer.flush();
                    // The entry is committed before the writer is closed; the finally block closes
                    // the stream again for the path where an exception skipped the close.
                    editor.commit();
                    writer.close();
                    out.close();
                    return true;
                } catch (Exception e) {
                    // Any exception leaves the edit uncommitted and falls through to return false.
                    LogUtils.loge(TAG, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
            return false;
        }
    }

    @Override
    public boolean checkExistFromDisk(String key) {
        boolean found = false;
        synchronized (lock) {
            // Readers wait here until init() finishes. An interrupt ends the wait, restores the
            // interrupt status and reports the key as absent.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                    Thread.currentThread().interrupt();
                    return found;
                }
            }
        }

        // The lock is taken again for the lookup itself; a null or empty key reports false without
        // touching the cache.
        synchronized (lock) {
            if (diskLruCache != null && !TextUtils.isEmpty(key)) {
                return diskLruCache.exist(key);
            }
        }
        return found;
    }

    @Override
    public String getContentFromDisk(String key) {
        synchronized (lock) {
            // Unlike checkExistFromDisk, an interrupt here is swallowed and the thread keeps
            // waiting until init() finishes.
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }

            String content = null;
            int size = ZERO_SIZE;
            if (diskLruCache != null) {
                InputStream inputStream = null;
                Reader reader = null;
                try {
                    final DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        LogUtils.logd(TAG, "Disk cache hit");
                        inputStream = snapshot.getInputStream(0);
                        if (inputStream != null) {
                            reader = new InputStreamReader(inputStream);
                            StringWriter writer = new StringWriter();
                            // The recorded byte length of the entry, cast to int, serves both as
                            // the buffer size and as the reference for the length check below.
                            size = (int) snapshot.getLength(0);
                            // A 3000-byte entry is read with a 3000-char buffer; a recorded length
                            // of zero falls back to a 1024-char buffer.
                            final int buffSize = (size > 0) ? size : 1 << 10;
                            char[] buff = new char[buffSize];
                            int c = 0;
                            while ((c = reader.read(buff)) != -1) {
                                writer.write(buff, 0, c);
                            }
                            reader.close();
                            content = writer.toString();
                        }
                    }
                } catch (final IOException e) {
                    LogUtils.loge(TAG, "getBitmapFromDiskCache - " + e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (reader != null) {
                        try {
                            reader.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // Runs exactly once; content is null for a missing key, a null cache or a failed read,
            // and then null is returned.
            do {
                if (content != null) { //remove the error cache
                    byte bytes[] = content.getBytes();
                    // The text is re-encoded with the default charset and must give exactly the
                    // recorded byte count; "héllo" stored as 6 UTF-8 bytes re-encodes to 6 and is
                    // returned, any other count deletes the entry.
                    if (bytes != null && bytes.length == size) {
                        LogUtils.logd(TAG, "succeeded to read the cache content");
                        return content;
                    }

                    try {
                        diskLruCache.remove(key);
                    } catch (Exception e) {
                    }

                    LogUtils.loge(TAG, "failed to get the right content with key: " + key);
                }
                return null;
            } while (false);
        }
    }

    @Override
    public File putBinaryToDiskCache(String key, byte[] value) {
        if (value == null || key == null) {
            return null;
        }

        synchronized (lock) {
            if (diskLruCache != null) {
                OutputStream out = null;
                try {
                    final DiskLruCache.Editor editor = diskLruCache.edit(key);
                    if (editor == null) {
                        return null;
                    }

                    out = editor.newOutputStream(0);
                    out.write(value);
                    out.flush();
                    editor.commit();
                    out.close();
                    // The caller gets the committed file for value 0 rather than the bytes back;
                    // null means no cache, a busy editor or a failed write.
                    return editor.getCleanFile(0);
                } catch (Exception e) {
                    LogUtils.loge(TAG, "addBitmapToCache - " + e);
                } finally {
                    try {
                        if (out != null) {
                            out.close();
                        }
                    } catch (IOException e) {
                    }
                }
            }
            return null;
        }
    }

    @Override
    public File putFileToDiskCache(String key, File file) {
        // The source file must already exist; a missing file or null key returns null before the
        // lock is taken.
        if (file == null || !file.exists() || key == null) {
            return null;
        }

        synchronized (lock) {
            if (diskLruCache != null) {
                DiskLruCache.Editor editor = null;
                try {
                    editor = diskLruCache.edit(key);
                    if (editor == null) {
                        return null;
                    }

                    File destFile = editor.newOutputFile(0);
                    // Moving by rename avoids copying the data; when the rename fails the content
                    // is copied into the editor's file instead.
                    if (!file.renameTo(destFile)) {
                        // java.nio.file.Files is only available from API 26, so older devices copy
                        // through FileChannel.transferFrom.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
                            FileChannel in = null;
                            FileChannel out = null;
                            try {
                                in = new FileInputStream(file).getChannel();
                                out = new FileOutputStream(destFile).getChannel();
                                out.transferFrom(in, 0, in.size());
                            } finally {
                                in.close();
                                out.close();
                            }
                        } else {
                            // Files.copy without options throws when destFile already exists; that
                            // exception reaches the catch block, which aborts the edit.
                            Files.copy(file.toPath(), destFile.toPath());
                        }
                        // The source is deleted after a copy, so in both the rename and the copy
                        // path the file passed in no longer exists afterwards.
                        file.delete();
                    }
                    editor.commit();
                    return editor.getCleanFile(0);
                } catch (Exception e) {
                    LogUtils.loge(TAG, "addBitmapToCache - " + e);
                    // Aborting discards the partial edit so the key is not left with an
                    // uncommitted value.
                    if (editor != null) {
                        try {
                            editor.abort();
                        } catch (Exception ignored) {
                        }
                    }
                }
            }
            return null;
        }
    }

    @Override
    public byte[] getBinaryFromDisk(String key) {
        synchronized (lock) {
            while (initializing) {
                try {
                    lock.wait();
                } catch (InterruptedException e) {
                }
            }

            byte[] binary = null;
            int size = ZERO_SIZE;
            if (diskLruCache != null) {
                InputStream inputStream = null;
                ByteArrayOutputStream out = null;
                try {
                    final DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
                    if (snapshot != null) {
                        LogUtils.logd(TAG, "Disk cache hit");
                        inputStream = snapshot.getInputStream(0);
                        if (inputStream != null) {
                            out = new ByteArrayOutputStream();
                            // As for strings, the recorded length sizes the buffer and is compared
                            // with the bytes actually read.
                            size = (int) snapshot.getLength(0);
                            final int buffSize = (size > 0) ? size : 1 << 10;
                            byte[] buff = new byte[buffSize];
                            int c = 0;
                            while ((c = inputStream.read(buff)) != -1) {
                                out.write(buff, 0, c);
                            }
                            binary = out.toByteArray();
                        }
                    }
                } catch (final IOException e) {
                    LogUtils.loge(TAG, "getBitmapFromDiskCache - " + e);
                } finally {
                    if (inputStream != null) {
                        try {
                            inputStream.close();
                        } catch (IOException e) {
                        }
                    }
                    if (out != null) {
                        try {
                            out.close();
                        } catch (IOException e) {
                        }
                    }
                }
            }

            // A stored empty array has length 0 and recorded size 0, so it is returned; a missing
            // key leaves binary null and also goes to the removing branch.
            if (binary != null && binary.length == size) { //remove the error cache
                LogUtils.logd(TAG, "succeeded to read the cache content");
                return binary;
            } else {
                try {
                    diskLruCache.remove(key);
                } catch (Exception e) {
                }
                LogUtils.loge(TAG, "failed to get the right content with key: " + key);
                return null;
            }
        }
    }

    @Override
    public void clear() {
        synchronized (lock) {
            if (diskLruCache != null && !diskLruCache.isClosed()) {
                // Set so that reads wait while the cache is deleted and reopened; init() clears it
                // again within the same hold of the lock.
                initializing = true;
                try {
                    diskLruCache.delete();
                    LogUtils.logd(TAG, "Disk cache cleared");
                } catch (IOException e) {
                    LogUtils.loge(TAG, "clearCache - " + e);
                }
                diskLruCache = null;
                // init() takes the same lock again and reopens the cache in the same directory,
                // unless an earlier open failure nulled it; when no open cache existed, clear()
                // does nothing.
                init();
            }
        }
    }

    @Override
    public boolean flush() {
        synchronized (lock) {
            if (diskLruCache != null) {
                try {
                    diskLruCache.flush();
                    LogUtils.logd(TAG, "Disk cache flushed");
                    return true;
                } catch (IOException e) {
                    LogUtils.loge(TAG, "flush - " + e);
                }
            }
            return false;
        }
    }

    public void close() {
        synchronized (lock) {
            if (diskLruCache != null) {
                try {
                    if (!diskLruCache.isClosed()) {
                        diskLruCache.close();
                        // Setting the field to null lets the next init() reopen the cache; an
                        // instance that was already closed stays in place, and init() reopens it
                        // through its isClosed() check.
                        diskLruCache = null;
                        LogUtils.logd(TAG, "Disk cache closed");
                    }
                } catch (IOException e) {
                    LogUtils.loge(TAG, "close - " + e);
                }
            }
        }
    }

    private long getAvailableSpace(File path) {
        // A null path counts as zero space, which makes init() skip opening.
        return path == null ? 0 : path.getUsableSpace();
    }

    /**
     * Holds the directory and byte limit that init() reads; both fields are public and mutable,
     * and init() nulls the directory after a failed open.
     */
    public static class DiskCacheParams {
        public int diskCacheSize = DEFAULT_CACHE_SIZE;
        public File diskCacheDir;

        public DiskCacheParams(Context context, String subdir) {
            diskCacheDir = getDiskCacheDir(context, subdir);
        }

        public void setDiskCacheSize(int cacheSize) {
            if (cacheSize > 0) {
                this.diskCacheSize = cacheSize;
            }
        }

        public static File getDiskCacheDir(Context context, String uniqueName) {
            final String cachePath;
            // The external cache directory is used when external storage is mounted or is built
            // in; otherwise the app's internal cache directory is used.
            if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())
                    || !isExternalStorageRemovable()) {
                cachePath = getExternalCacheDir(context).getPath();
            } else {
                cachePath = context.getCacheDir().getPath();
            }
            // For a uniqueName of "pkg" the result is the chosen cache path followed by a
            // separator and "pkg".
            return new File(cachePath + File.separator + uniqueName);
        }

        static File getExternalCacheDir(Context context) {
            File dir = null;
            // getExternalCacheDir() can return null, and it is not called before FROYO; in both
            // cases the path is built by hand under the external storage root.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
                dir = context.getExternalCacheDir();
            }
            if (dir == null) {
                final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
                dir = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
            }
            return dir;
        }

        static boolean isExternalStorageRemovable() {
            return Environment.isExternalStorageRemovable();
        }
    }

}
