/*
 * File helpers for bundle storage: recursive deletion, extraction of a zip archive into a
 * directory, and a writer that builds a file under a temporary name and moves it onto the target
 * only when told the write succeeded. SafeFileWriter uses deleteFiles to discard its temporary
 * file.
 */
package com.valravel.ebai.reactnative.utils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public class FileUtil {

    private static final String FILE_SEPARATOR = File.separator;

    /**
     * 删除文件/文件夹
     */
    public static boolean deleteFiles(File dirFile) {
        // Deletes children depth first so a directory is empty when its own delete runs; the
        // result only reports whether an exception occurred, such as a null listing for an
        // unreadable directory, because the booleans from delete are not checked.
        try {
            if (dirFile.isDirectory()) {
                //如果下面还有文件
                File files[] = dirFile.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFiles(files[i]);
                }
                dirFile.delete();
            } else {
                dirFile.delete();
            }
            return true;
        } catch (Exception ex) {
            return false;
        }
    }

    /**
     * The constructor opens the stream and unzipTo closes it when it finishes, so each instance
     * extracts only once.
     */
    public static class ZipArchive {
        ZipInputStream zipInputStream;

        public ZipArchive(File file) throws IOException {
            zipInputStream = new ZipInputStream(new FileInputStream(file));
        }

        /**
         * 解压文件到一个目录
         *
         * @param parentDir
         * @throws IOException
         */
        public void unzipTo(File parentDir) throws IOException {
            byte[] buffer = new byte[32 * 1024];
            // The trailing separator stops a sibling with a shared prefix from passing: for parent
            // /data/b, an entry resolving to /data/b2/x gives /data/b2/x/, which does not start
            // with /data/b/.
            String parentPath = parentDir.getCanonicalPath() + FILE_SEPARATOR;
            ZipEntry entry;
            try {
                while ((entry = zipInputStream.getNextEntry()) != null) {
                    File entryFile = new File(parentDir, entry.getName());
                    // 防止条目路径跳出目标目录
                    if (!(entryFile.getCanonicalPath() + FILE_SEPARATOR).startsWith(parentPath)) {
                        throw new IOException("zip entry is outside of the target dir: " + entry.getName());
                    }
                    if (entry.isDirectory()) {
                        if (!entryFile.exists() && !entryFile.mkdirs()) {
                            throw new IOException("unable to create directory " + entryFile.getAbsolutePath());
                        }
                    } else {
                        // The parent directory must already exist, either on disk or from an
                        // earlier directory entry; an existing file at this path is overwritten.
                        FileOutputStream outputStream = new FileOutputStream(entryFile);

                        int len;
                        try {
                            // read returns -1 at the end of the current entry, which ends this
                            // loop; the next getNextEntry call then moves on to the following
                            // entry.
                            while ((len = zipInputStream.read(buffer)) > 0) {
                                outputStream.write(buffer, 0, len);
                            }
                        } finally {
                            outputStream.close();
                        }

                    }
                }
            } finally {
                zipInputStream.close();
            }
        }
    }

    /**
     * 先写入临时文件，成功后再重命名为目标文件
     */
    public static class SafeFileWriter {
        File mTarget;
        File mTmp;
        FileOutputStream mWriter;

        public SafeFileWriter(File saveTarget) throws IOException {
            mTarget = saveTarget;

            // For a target app.bundle.js, the temp file is app.bundle.js.<millis>.tmp in the same
            // directory, so an unfinished write leaves the target untouched.
            mTmp = new File(saveTarget.getAbsolutePath() + "." + System.currentTimeMillis() + ".tmp");

            mWriter = new FileOutputStream(mTmp);
        }

        public void write(String content) throws IOException {
            // Encodes the text with the platform default charset.
            mWriter.write(content.getBytes());
        }

        public void write(byte[] content, int offset, int length) throws IOException {
            mWriter.write(content, offset, length);
        }

        /**
         * Call once when writing ends: true renames the temp file onto the target, false deletes
         * it. A failed rename deletes it too and throws.
         */
        public void close(boolean successful) throws IOException {
            mWriter.close();

            if (successful) {
                if (!mTmp.renameTo(mTarget)) {
                    deleteFiles(mTmp);
                    throw new IOException("unable to rename to " + mTarget.getAbsolutePath());
                }
            } else {
                deleteFiles(mTmp);
            }
        }
    }

}
