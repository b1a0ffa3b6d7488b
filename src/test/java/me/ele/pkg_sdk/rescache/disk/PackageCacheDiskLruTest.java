package me.ele.pkg_sdk.rescache.disk;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class PackageCacheDiskLruTest {

    private PackageCacheDiskLru open(String dir, int size) {
        PackageCacheDiskLru cache = new PackageCacheDiskLru(RuntimeEnvironment.getApplication(), dir, size);
        cache.init();
        return cache;
    }

    @Test
    public void storedManifestsAndFilesAreReadBackAfterReopening() {
        PackageCacheDiskLru cache = open("pkg_test", 1024 * 1024);
        assertTrue(cache.putContentToDiskCache("manifest", "{\"v\":1}"));
        File stored = cache.putBinaryToDiskCache("bin", new byte[]{1, 2, 3});
        assertTrue(stored.isFile());
        cache.close();

        PackageCacheDiskLru again = open("pkg_test", 1024 * 1024);
        assertTrue(again.checkExistFromDisk("manifest"));
        assertEquals("{\"v\":1}", again.getContentFromDisk("manifest"));
        assertArrayEquals(new byte[]{1, 2, 3}, again.getBinaryFromDisk("bin"));

        assertTrue(again.removeOneItemFromDisk("manifest"));
        assertFalse(again.checkExistFromDisk("manifest"));
        assertNull(again.getContentFromDisk("manifest"));
    }

    @Test
    public void readsDoNotWaitAfterAClosedCacheIsCleared() throws Exception {
        PackageCacheDiskLru cache = open("pkg_closed", 1024 * 1024);
        cache.close();
        cache.clear();
        Thread reader = new Thread(() -> cache.getContentFromDisk("manifest"));
        reader.setDaemon(true);
        reader.start();
        reader.join(10000);
        assertFalse(reader.isAlive());
    }

    @Test
    public void theLeastRecentlyUsedEntriesGoWhenTheCacheIsFull() throws Exception {
        PackageCacheDiskLru cache = open("pkg_small", 10);
        cache.putBinaryToDiskCache("old", new byte[6]);
        Thread.sleep(1100);
        cache.putBinaryToDiskCache("new", new byte[6]);

        assertFalse(cache.checkExistFromDisk("old"));
        assertTrue(cache.checkExistFromDisk("new"));
    }
}
