/*
 * Keeps text files in a keyed XOR form with two trailing check bytes, and gzips files on request.
 * writeEncoded runs a string's bytes through encode with xorKeyPrimary, and readDecodedFile
 * reverses this with decode under the same key, so both sides must share one key for a round trip.
 * compressFile separately gzips a file of at most 3145728 bytes into path plus suffix and returns
 * whichever path now holds the data. Failures go to FileUtil2.handleException and come back as
 * null, false or the unchanged path instead of exceptions.
 */
package com.uc.crashsdk.logging;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.util.zip.GZIPOutputStream;

public final class FileCodec {
    /**
     * Every key must have exactly 8 entries, since encode and decode return null for any other
     * length.
     */
    private static final int[] xorKeyAlt1 = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final int[] xorKeyAlt2 = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};
    private static final int[] xorKeyPrimary = {0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00};

    /**
     * 读取混淆文件内容 读取失败，返回null
     */
    public static String readDecodedFile(String path) {
        File file = new File(path);
        if (!file.exists()) {
            return null;
        }
        FileInputStream fis = null;
        try {
            byte[] bytes;
            fis = new FileInputStream(file);
            // The buffer is sized from file.length() and filled by a single read call.
            bytes = new byte[(int) file.length()];
            fis.read(bytes);
            // The stream is closed and set to null before decoding, so the close in the finally
            // block has nothing left to do.
            FileUtil2.closeQuietly(fis);
            fis = null;
            bytes = decode(bytes, xorKeyPrimary);
            // decode returns null for fewer than 2 bytes or a check-byte mismatch, and an empty
            // payload is treated as unreadable too.
            if (bytes == null || bytes.length <= 0) {
                return null;
            }
            int last = bytes.length - 1;
            // Only one trailing newline is dropped: decoded "ab\n" (3 bytes, last = 2) becomes
            // "ab", while "ab\n\n" becomes "ab\n".
            if (bytes[last] == '\n') {
                return new String(bytes, 0, last);
            }
            return new String(bytes);
        } catch (Exception e) {
            FileUtil2.handleException(e);
            return null;
        } finally {
            FileUtil2.closeQuietly((Closeable) fis);
        }
    }

    public static String compressFile(String path, String suffix, boolean compress) {
        boolean useTempFile = false;
        // When compress is false the path comes back untouched, so the later compress check is
        // always true.
        if (!compress) {
            return path;
        }
        if (FileUtil2.isEmpty(path)) {
            return path;
        }
        File file = new File(path);
        // files larger than 3 MB are left as they are
        if (!file.exists() || file.length() > 3145728) {
            return path;
        }
        byte[] data = FileUtil2.readBytes(file);
        if (data == null || data.length <= 0) {
            return path;
        }
        String newPath = path;
        boolean compressed = false;
        if (compress) {
            boolean gzipped;
            ByteArrayOutputStream byteArrayOutputStream = null;
            GZIPOutputStream gZIPOutputStream = null;
            try {
                byteArrayOutputStream = new ByteArrayOutputStream();
                gZIPOutputStream = new GZIPOutputStream(byteArrayOutputStream);
                gZIPOutputStream.write(data);
                byteArrayOutputStream.flush();
            } catch (Throwable t) {
                FileUtil2.handleException(t);
            } finally {
                FileUtil2.closeQuietly(byteArrayOutputStream);
                FileUtil2.closeQuietly(gZIPOutputStream);
            }
            try {
                // The buffer is read only after both streams are closed, because closing the GZIP
                // stream writes its final trailer into the buffer.
                data = byteArrayOutputStream.toByteArray();
                gzipped = true;
            } catch (Throwable t) {
                FileUtil2.handleException(t);
                gzipped = false;
            }
            if (!gzipped || data == null || data.length <= 0) {
                return path;
            }
            newPath = path + suffix;
            compressed = true;
        }
        if (compressed) {
            String targetPath;
            File targetFile;
            // When the target equals the source file's name, the data goes to a ".tmp" file first,
            // then the original is deleted and the temp file is renamed onto it.
            if (newPath.equals(file.getName())) {
                targetPath = newPath + ".tmp";
                useTempFile = true;
            } else {
                targetPath = newPath;
            }
            targetFile = new File(targetPath);
            boolean written = FileUtil2.writeBytes(targetFile, data);
            if (written) {
                if (useTempFile) {
                    file.delete();
                    targetFile.renameTo(file);
                }
                // The suffixed path is returned only after a successful write; otherwise the
                // original path is returned.
                return newPath;
            }
        }
        return path;
    }

    /**
     * XORs the data with the 8-byte key and checks the two trailing check bytes.
     */
    private static byte[] decode(byte[] data, int[] key) {
        // Input shorter than 2 bytes cannot hold the check bytes, and the zero offsets mean
        // decoding starts at the first byte.
        if (data.length - 0 < 2 || key == null || key.length != 8) {
            return null;
        }
        // Example: 10 input bytes give 8 payload bytes, with the check bytes at indexes 8 and 9.
        int length = (data.length - 2) - 0;
        try {
            byte[] result = new byte[length];
            byte checksum = (byte) 0;
            for (int i = 0; i < length; i++) {
                result[i] = (byte) (key[i % 8] ^ data[i + 0]);
                // The checksum is the XOR of the decoded bytes, which matches encode's XOR of the
                // plain bytes.
                checksum = (byte) (result[i] ^ checksum);
            }
            // Each check byte is the checksum XORed with key[0] or key[1], and a mismatch in
            // either one returns null.
            if (data[length + 0] != ((byte) ((key[0] ^ checksum) & 255))) {
                return null;
            }
            if (data[(length + 0) + 1] == ((byte) ((key[1] ^ checksum) & 255))) {
                return result;
            }
            return null;
        } catch (Exception e) {
            FileUtil2.handleException(e);
            return null;
        }
    }

    /**
     * XORs the data with the 8-byte key and appends two check bytes.
     */
    private static byte[] encode(byte[] data, int[] key) {
        if (data == null || key == null || key.length != 8) {
            return null;
        }
        int length = data.length;
        try {
            // The output is two bytes longer than the input, so an empty input yields only the two
            // check bytes, built from a checksum of 0.
            byte[] result = new byte[(length + 2)];
            byte checksum = (byte) 0;
            for (int i = 0; i < length; i++) {
                byte value = data[i];
                result[i] = (byte) (key[i % 8] ^ value);
                checksum = (byte) (checksum ^ value);
            }
            result[length] = (byte) (key[0] ^ checksum);
            result[length + 1] = (byte) (key[1] ^ checksum);
            return result;
        } catch (Exception e) {
            FileUtil2.handleException(e);
            return null;
        }
    }

    public static boolean writeEncoded(String path, String content) {
        boolean success = true;
        FileOutputStream fileOutputStream;
        try {
            File file = new File(path);
            // Any existing file is deleted before the new stream opens it, so the result replaces
            // the old content rather than appending to it.
            if (file.exists()) {
                file.delete();
            }
            fileOutputStream = new FileOutputStream(file);
        } catch (Throwable t) {
            FileUtil2.handleException(t);
            fileOutputStream = null;
        }
        if (fileOutputStream == null) {
            return false;
        }
        // getBytes() uses the platform default charset, which is also what new String in
        // readDecodedFile uses when reading back.
        byte[] encoded = encode(content.getBytes(), xorKeyPrimary);
        if (encoded == null) {
            FileUtil2.closeQuietly(fileOutputStream);
            return false;
        }
        try {
            fileOutputStream.write(encoded);
        } catch (Throwable t) {
            FileUtil2.handleException(t);
            success = false;
        } finally {
            FileUtil2.closeQuietly(fileOutputStream);
        }
        // Returns true only when opening, encoding and writing all succeed.
        return success;
    }
}
