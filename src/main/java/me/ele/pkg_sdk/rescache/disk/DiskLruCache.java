package me.ele.pkg_sdk.rescache.disk;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

/**
 * A bounded disk cache: each entry is valueCount files "key.index" in one directory. An edit writes
 * "key.index.tmp" files that commit renames into place; once the directory grows past maxSize the
 * least recently used entries are removed.
 */
public final class DiskLruCache {
    private static final String TMP = ".tmp";

    private final File directory;
    private final int valueCount;
    private final long maxSize;
    private boolean closed;

    private DiskLruCache(File directory, int valueCount, long maxSize) {
        this.directory = directory;
        this.valueCount = valueCount;
        this.maxSize = maxSize;
    }

    public static DiskLruCache open(File directory, int appVersion, int valueCount, long maxSize) throws IOException {
        if (maxSize <= 0) throw new IllegalArgumentException("maxSize <= 0");
        if (valueCount <= 0) throw new IllegalArgumentException("valueCount <= 0");
        if (!directory.isDirectory() && !directory.mkdirs()) {
            throw new IOException("can't create " + directory);
        }
        for (File f : listFiles(directory)) {
            if (f.getName().endsWith(TMP)) f.delete();
        }
        return new DiskLruCache(directory, valueCount, maxSize);
    }

    private static List<File> listFiles(File dir) {
        File[] files = dir.listFiles();
        List<File> list = new ArrayList<>();
        if (files != null) Collections.addAll(list, files);
        return list;
    }

    private File cleanFile(String key, int index) {
        return new File(directory, key + "." + index);
    }

    private File dirtyFile(String key, int index) {
        return new File(directory, key + "." + index + TMP);
    }

    private void checkNotClosed() {
        if (closed) throw new IllegalStateException("cache is closed");
    }

    public synchronized boolean isClosed() {
        return closed;
    }

    public synchronized boolean exist(String key) {
        checkNotClosed();
        for (int i = 0; i < valueCount; i++) {
            if (!cleanFile(key, i).exists()) return false;
        }
        return true;
    }

    /**
     * The entry's values, or null when it is not complete on disk.
     */
    public synchronized Snapshot get(String key) throws IOException {
        checkNotClosed();
        if (!exist(key)) return null;
        InputStream[] ins = new InputStream[valueCount];
        long[] lengths = new long[valueCount];
        long now = System.currentTimeMillis();
        try {
            for (int i = 0; i < valueCount; i++) {
                File f = cleanFile(key, i);
                f.setLastModified(now);
                lengths[i] = f.length();
                ins[i] = new FileInputStream(f);
            }
        } catch (FileNotFoundException e) {
            for (InputStream in : ins) {
                if (in != null) in.close();
            }
            return null;
        }
        return new Snapshot(ins, lengths);
    }

    public synchronized Editor edit(String key) throws IOException {
        checkNotClosed();
        return new Editor(key);
    }

    public synchronized boolean remove(String key) throws IOException {
        checkNotClosed();
        boolean removed = false;
        for (int i = 0; i < valueCount; i++) {
            removed |= cleanFile(key, i).delete();
        }
        return removed;
    }

    public synchronized void flush() throws IOException {
        checkNotClosed();
        trimToSize();
    }

    public synchronized void close() throws IOException {
        closed = true;
    }

    /**
     * Closes the cache and deletes everything in its directory.
     */
    public void delete() throws IOException {
        close();
        for (File f : listFiles(directory)) {
            f.delete();
        }
    }

    private void trimToSize() {
        List<File> files = new ArrayList<>();
        long size = 0;
        for (File f : listFiles(directory)) {
            if (f.isFile() && !f.getName().endsWith(TMP)) {
                files.add(f);
                size += f.length();
            }
        }
        if (size <= maxSize) return;
        Collections.sort(files, new Comparator<File>() {
            @Override
            public int compare(File a, File b) {
                return Long.compare(a.lastModified(), b.lastModified());
            }
        });
        for (File f : files) {
            if (size <= maxSize) break;
            size -= f.length();
            f.delete();
        }
    }

    public final class Editor {
        private final String key;

        private Editor(String key) {
            this.key = key;
        }

        public File newOutputFile(int index) {
            return dirtyFile(key, index);
        }

        public OutputStream newOutputStream(int index) throws IOException {
            return new FileOutputStream(dirtyFile(key, index));
        }

        public File getCleanFile(int index) {
            return cleanFile(key, index);
        }

        /**
         * Moves the written values into place; a value not written keeps its earlier file.
         */
        public void commit() throws IOException {
            synchronized (DiskLruCache.this) {
                for (int i = 0; i < valueCount; i++) {
                    File dirty = dirtyFile(key, i);
                    if (!dirty.exists()) continue;
                    File clean = cleanFile(key, i);
                    clean.delete();
                    if (!dirty.renameTo(clean)) throw new IOException("can't commit " + clean);
                }
                trimToSize();
            }
        }

        public void abort() {
            for (int i = 0; i < valueCount; i++) {
                dirtyFile(key, i).delete();
            }
        }
    }

    public static final class Snapshot implements java.io.Closeable {
        private final InputStream[] ins;
        private final long[] lengths;

        private Snapshot(InputStream[] ins, long[] lengths) {
            this.ins = ins;
            this.lengths = lengths;
        }

        public InputStream getInputStream(int index) {
            return ins[index];
        }

        public long getLength(int index) {
            return lengths[index];
        }

        @Override
        public void close() {
            for (InputStream in : ins) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
