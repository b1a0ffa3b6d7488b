// Stand-in for the file cache kit (alivfs): a module's cache; each object is a serialized file named
// after its key's MD5, and beyond the size limit the least recently written go first.
package com.taobao.alivfssdk.cache;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.Arrays;
import java.util.Comparator;

public class AVFSCache {
    private final File dir;
    private volatile long limitSize = Long.MAX_VALUE;
    private final IAVFSCache fileCache = new IAVFSCache() {
        @Override
        public synchronized boolean setObjectForKey(String key, Object value) {
            if (key == null || !(value instanceof Serializable) || (!dir.isDirectory() && !dir.mkdirs())) {
                return false;
            }
            try (ObjectOutputStream out = new ObjectOutputStream(new FileOutputStream(file(key)))) {
                out.writeObject(value);
            } catch (Exception e) {
                file(key).delete();
                return false;
            }
            trim();
            return true;
        }

        @Override
        public synchronized Object objectForKey(String key) {
            File f = key == null ? null : file(key);
            if (f == null || !f.isFile()) {
                return null;
            }
            try (ObjectInputStream in = new ObjectInputStream(new FileInputStream(f))) {
                return in.readObject();
            } catch (Exception e) {
                return null;
            }
        }
    };

    AVFSCache(File dir) {
        this.dir = dir;
    }

    public void moduleConfig(AVFSCacheConfig config) {
        if (config != null && config.limitSize > 0) {
            limitSize = config.limitSize;
        }
    }

    public IAVFSCache getFileCache() {
        return fileCache;
    }

    private File file(String key) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(key.getBytes(StandardCharsets.UTF_8));
            return new File(dir, String.format("%032x", new BigInteger(1, digest)));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    private void trim() {
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        long total = 0;
        for (File f : files) {
            total += f.length();
        }
        Arrays.sort(files, Comparator.comparingLong(File::lastModified));
        for (int i = 0; i < files.length && total > limitSize; i++) {
            total -= files[i].length();
            files[i].delete();
        }
    }
}
