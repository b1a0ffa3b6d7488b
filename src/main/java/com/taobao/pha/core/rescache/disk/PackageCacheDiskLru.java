/*
 * Stores string content in a DiskLruCache opened in a directory chosen by DiskCacheParams. All
 * access is serialised on one lock object. init opens the cache only when the directory has more
 * usable space than the configured size, then clears the initializing flag and wakes waiting
 * threads. checkExistFromDisk and getContentFromDisk block until that has happened. Writes store
 * one value per key as text. Reads turn it back into a String and drop the entry when its
 * default-charset byte length differs from the stored length. clear deletes the cache and runs
 * init again, and close releases it so a later init reopens it.
 */
package com.taobao.pha.core.rescache.disk;

import android.content.Context;
import android.os.Build;
import android.os.Environment;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.pha.core.utils.LogUtils;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.OutputStreamWriter;
import java.io.Reader;
import java.io.StringWriter;

public class PackageCacheDiskLru implements IDiskCache {

  private static transient IpChange $ipChange;

  private static final String TAG = "PackageCacheDiskLru";
  /**
   * 10 * 1024 * 1024 = 10485760 bytes. It stays in force when setDiskCacheSize gets zero or a
   * negative size.
   */
  private static final int DEFAULT_DISK_CACHE_SIZE = 1024 * 1024 * 10; // 10MB

  /**
   * Each entry has a single value at index 0, matching the valueCount of 1 passed to
   * DiskLruCache.open.
   */
  private static final int VALUE_INDEX = 0;

  // Params
  private final DiskCacheParams cacheParams;

  /**
   * Stays null when init found too little space or open failed. Every operation checks it,
   * returning false or null in that case.
   */
  private volatile DiskLruCache diskLruCache;

  private final Object lock = new Object();

  /**
   * Starts true so readers that arrive before init() block in lock.wait() instead of seeing a null
   * cache. It is cleared at the end of init whether or not the open succeeded.
   */
  private boolean initializing = true;

  /**
   * Only records the directory and size; nothing is opened until init() is called, and readers
   * wait until then.
   */
  public PackageCacheDiskLru(Context context, String dirName,
      int diskCacheSize) {
    cacheParams = new DiskCacheParams(context, dirName);
    setDiskCacheSize(diskCacheSize);
  }

  public void setDiskCacheSize(int size) {
    if (AndroidInstantRuntime.support($ipChange, "-585088707")) {
      $ipChange.ipc$dispatch("-585088707", new Object[]{this, size});
      return;
    }

    if (cacheParams != null) {
      cacheParams.setDiskCacheSize(size);
    }
  }

  @Override
  public void init() {
    if (AndroidInstantRuntime.support($ipChange, "-989374022")) {
      $ipChange.ipc$dispatch("-989374022", new Object[]{this});
      return;
    }

    synchronized (lock) {
      // Reopens only when there is no cache or it was closed, so a repeated init on an open cache
      // only clears the flag.
      if (diskLruCache == null || diskLruCache.isClosed()) {
        File dir = cacheParams.diskCacheDir;
        if (dir != null) {
          if (! dir.exists()) {
            // 创建缓存目录
            dir.mkdirs();
          }
          // Opens only when usable space is strictly greater than the configured size. For
          // example, with a 10 MB limit and 8 MB free the cache stays null and all operations
          // return false or null.
          if (getAvailableSpace(dir) > cacheParams.diskCacheSize) {
            try {
              diskLruCache = DiskLruCache.open(dir, 1, 1, cacheParams.diskCacheSize);
              LogUtils.logi(TAG, "Disk cache initialized");
            } catch (final IOException e) {
              // Nulling the directory makes later init calls skip the open attempt entirely.
              cacheParams.diskCacheDir = null;
              LogUtils.loge(TAG, "initDiskCache - " + e);
            }
          }
        }
      }
      initializing = false;
      // Runs even when opening failed, so threads waiting in checkExistFromDisk or
      // getContentFromDisk are released instead of waiting indefinitely.
      lock.notifyAll();
    }
  }

  @Override
  public synchronized boolean removeOneItemFromDisk(String path) {
    if (AndroidInstantRuntime.support($ipChange, "986018066")) {
      return (boolean) $ipChange.ipc$dispatch("986018066", new Object[]{this, path});
    }

    synchronized (lock) {
      if (diskLruCache != null && path != null) {
        try {
          diskLruCache.remove(path);
          return true;
        } catch (IOException e) {
          e.printStackTrace();
        }
      }
    }
    return false;
  }

  @Override
  public boolean putContentToDiskCache(String key, String content) {
    if (AndroidInstantRuntime.support($ipChange, "495635704")) {
      return (boolean) $ipChange.ipc$dispatch("495635704", new Object[]{this, key, content});
    }

    if (content == null || key == null) {
      return false;
    }

    synchronized (lock) {
      if (diskLruCache != null) {
        OutputStream out = null;
        DiskLruCache.Editor editor = null;
        try {
          editor = diskLruCache.edit(key);
          // A null editor means no edit could be started for this key, so nothing is written and
          // false is returned.
          if (editor == null) {
            return false;
          }
          out = editor.newOutputStream(VALUE_INDEX);
          // Written with the platform default charset. getContentFromDisk later compares
          // content.getBytes() in that same charset against the stored length.
          OutputStreamWriter stw = new OutputStreamWriter(out);
          stw.write(content);
          // Flushing before commit pushes the writer's buffered characters into the entry's stream
          // so the committed value holds all of the content.
          stw.flush();
          editor.commit();
          stw.close();
          out.close();
          return true;
        } catch (final Exception e) {
          LogUtils.loge(TAG, "addBitmapToCache - " + e);
          if (editor != null) {
            try {
              // Aborting discards the partly written value so a failed write does not leave an
              // entry behind.
              editor.abort();
            } catch (final Exception ignored) {
            }
          }
        } finally {
          try {
            if (out != null) {
              out.close();
            }
          } catch (final IOException e) {
          }
        }
      }
    }
    return false;
  }

  @Override
  public boolean checkExistFromDisk(String key) {
    if (AndroidInstantRuntime.support($ipChange, "300153026")) {
      return (boolean) $ipChange.ipc$dispatch("300153026", new Object[]{this, key});
    }

    synchronized (lock) {
      // Wait while disk cache is started from background thread
      while (initializing) {
        try {
          lock.wait();
        } catch (final InterruptedException e) {
          // Restores the interrupt flag for the caller and reports the key as absent instead of
          // waiting further.
          Thread.currentThread().interrupt();
          return false;
        }
      }
      // An empty or null key, or a cache that failed to open, yields false.
      if (diskLruCache != null && ! TextUtils.isEmpty(key)) {
        return diskLruCache.exist(key);
      }
    }
    return false;
  }

  @Override
  public String getContentFromDisk(String key) {
    if (AndroidInstantRuntime.support($ipChange, "487938582")) {
      return (String) $ipChange.ipc$dispatch("487938582", new Object[]{this, key});
    }

    // The 1024-char buffer is used when the stored length is unknown or zero. contentLength starts
    // at -1, so content read without reaching the length assignment cannot pass the check below.
    int bufferSize = 1024;
    int contentLength = -1;
    String content = null;
    synchronized (lock) {
      // Wait while disk cache is started from background thread
      while (initializing) {
        try {
          lock.wait();
        } catch (final InterruptedException e) {
        }
      }
      if (diskLruCache != null) {
        InputStream inputStream = null;
        Reader reader = null;
        try {
          final DiskLruCache.Snapshot snapshot = diskLruCache.get(key);
          if (snapshot == null) {
            return null;
          }
          LogUtils.logd(TAG, "Disk cache hit");
          inputStream = snapshot.getInputStream(VALUE_INDEX);
          if (inputStream != null) {
            reader = new InputStreamReader(inputStream);
            StringWriter writer = new StringWriter();
            // Sizes the buffer from the stored byte length, so a 5000-byte entry reads into a
            // 5000-char buffer instead of 1024.
            int len = (int)snapshot.getLength(VALUE_INDEX);
            if (len > 0) {
              bufferSize = len;
            }
            char[] buffer = new char[bufferSize];
            int n;
            while ((n = reader.read(buffer)) != - 1) {
              writer.write(buffer, 0, n);
            }
            reader.close();
            content = writer.toString();
            contentLength = len;
          }
        } catch (final IOException e) {
          LogUtils.loge(TAG, "getBitmapFromDiskCache - " + e);
        } finally {
          try {
            if (inputStream != null) {
              inputStream.close();
            }
          } catch (final IOException e) {
          }
          try {
            if (reader != null) {
              reader.close();
            }
          } catch (final IOException e) {
          }
        }
      }
      // the stored length must match the content, otherwise the entry is dropped
      if (content != null) {
        byte[] bytes = content.getBytes();
        if (bytes != null && bytes.length == contentLength) {
          LogUtils.logd(TAG, "succeeded to read the cache content");
          return content;
        }
        try {
          diskLruCache.remove(key);
        } catch (Exception ec) {
        }
        LogUtils.loge(TAG, "failed to get the right content with key: " + key);
      }
      return null;
    }
  }

  @Override
  public void clear() {
    if (AndroidInstantRuntime.support($ipChange, "-82652333")) {
      $ipChange.ipc$dispatch("-82652333", new Object[]{this});
      return;
    }

    synchronized (lock) {
      // Set before deleting, and init() below reenters the same lock, reopens the cache and sets
      // the flag back to false.
      initializing = true;
      if (diskLruCache != null) {
        if (! diskLruCache.isClosed()) {
          try {
            diskLruCache.delete();
            LogUtils.logd(TAG, "Disk cache cleared");
          } catch (final IOException e) {
            LogUtils.loge(TAG, "clearCache - " + e);
          }
          // Only reset when the cache was open; a closed cache is left in place, and init reopens
          // it because isClosed() is true.
          diskLruCache = null;
        }
      }

      init();
    }
  }

  @Override
  public boolean flush() {
    if (AndroidInstantRuntime.support($ipChange, "1325203264")) {
      return (boolean) $ipChange.ipc$dispatch("1325203264", new Object[]{this});
    }

    synchronized (lock) {
      if (diskLruCache != null) {
        try {
          diskLruCache.flush();
          LogUtils.logd(TAG, "Disk cache flushed");
          return true;
        } catch (final IOException e) {
          LogUtils.loge(TAG, "flush - " + e);
        }
      }
    }
    return false;
  }

  public void close() {
    if (AndroidInstantRuntime.support($ipChange, "219875272")) {
      $ipChange.ipc$dispatch("219875272", new Object[]{this});
      return;
    }

    synchronized (lock) {
      if (diskLruCache != null) {
        try {
          if (! diskLruCache.isClosed()) {
            diskLruCache.close();
            // Clearing the reference lets a later init() open a fresh cache.
            diskLruCache = null;
            LogUtils.logd(TAG, "Disk cache closed");
          }
        } catch (final IOException e) {
          LogUtils.loge(TAG, "close - " + e);
        }
      }
    }
  }

  /**
   * 获取路径空间大小
   */
  private long getAvailableSpace(File path) {
    if (AndroidInstantRuntime.support($ipChange, "1673800637")) {
      return (long) $ipChange.ipc$dispatch("1673800637", new Object[]{this, path});
    }

    if (path == null) {
      // A null path reports 0 bytes, which can never exceed a positive cache size, so init leaves
      // the cache unopened.
      return 0;
    }
    // Usable space is the number of bytes this process can write on that volume.
    return path.getUsableSpace();
  }

  /**
   * 缓存属性类
   * <p>
   * Class containing disk cache parameters.
   */
  public static class DiskCacheParams {

    private static transient IpChange $ipChange;

    /**
     * Public and mutable: init sets it to null after a failed open.
     */
    public File  diskCacheDir;
    // 缓存大小
    public int diskCacheSize = DEFAULT_DISK_CACHE_SIZE;

    public DiskCacheParams(Context context, String uniqueName) {
      diskCacheDir = getDiskCacheDir(context, uniqueName);
    }

    /**
     * 设置缓存大小
     */
    public void setDiskCacheSize(int size) {
      if (AndroidInstantRuntime.support($ipChange, "2026994436")) {
        $ipChange.ipc$dispatch("2026994436", new Object[]{this, size});
        return;
      }

      // Zero or negative sizes are ignored, keeping the 10 MB default or the last positive size.
      if (size > 0) {
        diskCacheSize = size;
      }
    }

    /**
     * Get the external app cache directory.
     * <p>
     * 获取缓存目录
     *
     * @param uniqueName 缓存路径名
     */
    File getDiskCacheDir(Context context, String uniqueName) {
      if (AndroidInstantRuntime.support($ipChange, "-1944443740")) {
        return (File) $ipChange.ipc$dispatch("-1944443740", new Object[]{this, context, uniqueName});
      }

      // Uses the external cache directory when external storage is mounted or not removable, and
      // the internal cache directory otherwise. uniqueName is then appended as a subdirectory.
      final String cachePath = Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) || ! isExternalStorageRemovable() ? getExternalCacheDir(context).getPath() : context.getCacheDir().getPath();

      return new File(cachePath + File.separator + uniqueName);
    }

    /**
     * 获取外部缓存目录
     */
    File getExternalCacheDir(Context context) {
      if (AndroidInstantRuntime.support($ipChange, "1045512704")) {
        return (File) $ipChange.ipc$dispatch("1045512704", new Object[]{this, context});
      }

      File cacheDirFile = null;
      // FROYO is API level 8; below it the Context method is not called and the path is built by
      // hand.
      if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.FROYO) {
        cacheDirFile = context.getExternalCacheDir();
      }

      // fall back to building the external cache dir path ourselves
      if (cacheDirFile == null) {
        // getExternalCacheDir can return null, so the path is assembled under the external storage
        // root as /Android/data/<package name>/cache/.
        final String cacheDir = "/Android/data/" + context.getPackageName() + "/cache/";
        cacheDirFile = new File(Environment.getExternalStorageDirectory().getPath() + cacheDir);
      }
      return cacheDirFile;
    }

    boolean isExternalStorageRemovable() {
      if (AndroidInstantRuntime.support($ipChange, "1244599090")) {
        return (boolean) $ipChange.ipc$dispatch("1244599090", new Object[]{this});
      }

      return Environment.isExternalStorageRemovable();
    }
  }

}
