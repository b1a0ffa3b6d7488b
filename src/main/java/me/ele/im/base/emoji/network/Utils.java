/*
 * Helpers for the emoji download: environment-dependent endpoint URLs, an MD5 file checksum as
 * lower-case hex, zip extraction into a folder, and a named single-thread executor. The methods
 * hold no shared state and work only from their arguments and EIMClient's environment.
 */
package me.ele.im.base.emoji.network;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.security.MessageDigest;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

import me.ele.im.base.EIMClient;

public class Utils {
    private static transient /* synthetic */ IpChange $ipChange;

    /**
     * DEBUG and PRERELEASE get their own hosts; every other environment uses the default host.
     */
    public static String buildUrlForEmojiVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1045358788")) {
            return (String) ipChange.ipc$dispatch("1045358788", new Object[0]);
        }
        EIMClient.EIMEnv env = EIMClient.getIMEnv();
        switch (env) {
            case DEBUG:
                return "https://api-daily.example/im.api/alsc/im/getEmojiVersion";
            case PRERELEASE:
                return "https://api-pre.example/im.api/alsc/im/getEmojiVersion";
            default:
                return "https://api.example/im.api/alsc/im/getEmojiVersion";
        }
    }

    /**
     * Same environment mapping as the version URL, but with the data path.
     */
    public static String buildUrlForEmojiData() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-882799116")) {
            return (String) ipChange.ipc$dispatch("-882799116", new Object[0]);
        }
        EIMClient.EIMEnv env = EIMClient.getIMEnv();
        switch (env) {
            case DEBUG:
                return "https://api-daily.example/im.api/alsc/im/getEmojiData";
            case PRERELEASE:
                return "https://api-pre.example/im.api/alsc/im/getEmojiData";
            default:
                return "https://api.example/im.api/alsc/im/getEmojiData";
        }
    }

    /**
     * Hashes the whole file with MD5 and returns 32 lower-case hex characters; a missing file
     * throws from FileInputStream.
     */
    public static String getMD5Checksum(String filename) throws Exception {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1520752813") ? (String) ipChange.ipc$dispatch("1520752813", new Object[]{filename}) : byte2String(createChecksum(filename, "MD5"));
    }

    private static byte[] createChecksum(String filename, String algorithm) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864519244")) {
            return (byte[]) ipChange.ipc$dispatch("-864519244", new Object[]{filename, algorithm});
        }
        InputStream fis = new FileInputStream(filename);
        byte[] buffer = new byte[1024];
        // Reads the file in 1024-byte chunks and feeds only the bytes actually read; the loop
        // stops when read returns -1 at end of file.
        MessageDigest complete = MessageDigest.getInstance(algorithm);
        int numRead;
        do {
            numRead = fis.read(buffer);
            if (numRead > 0) {
                complete.update(buffer, 0, numRead);
            }
        } while (numRead != -1);
        fis.close();
        return complete.digest();
    }

    private static String byte2String(byte[] bytes) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-519942210")) {
            return (String) ipChange.ipc$dispatch("-519942210", new Object[]{bytes});
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : bytes) {
            // Adding 256 forces a three-digit hex value, and substring(1) drops the leading 1,
            // keeping two digits with a leading zero. Example: byte 0x0A gives 10 + 256 = 266,
            // which is "10a" and then "0a"; byte -1 gives 255 + 256 = 511, which is "1ff" and then
            // "ff".
            sb.append(Integer.toString((b & 255) + 256, 16).substring(1));
        }
        return sb.toString();
    }

    /**
     * Extracts every entry of the stream into outPath, recreating directories and overwriting
     * existing files. Entries whose canonical path falls outside the output folder are skipped.
     * Closing the ZipInputStream at the end also closes the given stream.
     */
    public static void UnZipFolder(InputStream inputStream, String outPath) throws Exception {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1257006147")) {
            ipChange.ipc$dispatch("-1257006147", new Object[]{inputStream, outPath});
            return;
        }
        ZipInputStream zipInputStream = new ZipInputStream(inputStream);
        File outDir = new File(outPath);
        if (!outDir.exists()) {
            // mkdir creates only the last folder level; any missing parents are created later, per
            // file, by mkdirs.
            outDir.mkdir();
        }
        // The trailing separator keeps the prefix check exact: a sibling folder such as "emoji2"
        // does not start with "emoji/".
        String outDirPath = outDir.getCanonicalPath() + File.separator;
        while (true) {
            ZipEntry zipEntry = zipInputStream.getNextEntry();
            if (zipEntry == null) {
                break;
            }
            String entryName = zipEntry.getName();
            if (zipEntry.isDirectory()) {
                // strip the trailing separator of the directory entry
                String dirName = entryName.substring(0, entryName.length() - 1);
                File dir = new File(outPath + File.separator + dirName);
                // Directories that resolve outside the output folder are not created.
                if ((dir.getCanonicalPath() + File.separator).startsWith(outDirPath)) {
                    dir.mkdirs();
                }
                continue;
            }
            Log.i("tag", outPath + File.separator + entryName);
            File file = new File(outPath + File.separator + entryName);
            // skip entries that would end up outside the target folder
            if (!file.getCanonicalPath().startsWith(outDirPath)) {
                continue;
            }
            if (!file.exists()) {
                Log.i("tag", "Create the file:" + outPath + File.separator + entryName);
                // Parent folders are created here because a file entry may come before its
                // directory entry, or without one.
                file.getParentFile().mkdirs();
                file.createNewFile();
            }
            // FileOutputStream truncates an existing file, so older content is replaced entirely.
            FileOutputStream outputStream = new FileOutputStream(file);
            byte[] buffer = new byte[2048];
            while (true) {
                // read returns data only for the current entry and -1 at its end, after which
                // getNextEntry moves on to the next entry.
                int len = zipInputStream.read(buffer);
                if (len == -1) {
                    break;
                }
                outputStream.write(buffer, 0, len);
                outputStream.flush();
            }
            outputStream.close();
        }
        zipInputStream.close();
    }

    public static ThreadFactory newThreadFactory(final String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "564433087")) {
            return (ThreadFactory) ipChange.ipc$dispatch("564433087", new Object[]{name});
        }
        return new ThreadFactory() {
            private static transient /* synthetic */ IpChange $ipChange;

            public Thread newThread(Runnable r) {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1111914800")) {
                    return (Thread) ipChange.ipc$dispatch("-1111914800", new Object[]{this, r});
                }
                // Every thread gets the same name; as a non-daemon thread it keeps the JVM from
                // exiting while it runs.
                Thread t = new Thread(r, name);
                t.setDaemon(false);
                return t;
            }
        };
    }

    public static ExecutorService SingleThreadExecutor(ThreadFactory threadFactory) {
        IpChange ipChange = $ipChange;
        // One core thread and one maximum thread, with a queue bounded at 100. Under the default
        // rejection policy, a task submitted while the queue is full throws
        // RejectedExecutionException.
        return AndroidInstantRuntime.support(ipChange, "855194885") ? (ExecutorService) ipChange.ipc$dispatch("855194885", new Object[]{threadFactory}) : new ThreadPoolExecutor(1, 1, 0, TimeUnit.MILLISECONDS, new LinkedBlockingQueue(100), threadFactory);
    }
}
