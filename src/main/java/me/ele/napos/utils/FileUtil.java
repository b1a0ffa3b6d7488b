/*
 * Static helpers for file I/O on Android: creating paths with their parent folders, reading and
 * writing files, deleting recursively, zipping a folder, turning content and document Uris into
 * filesystem paths, and converting bitmaps or files to Base64 or to saved images. Every static
 * method begins the same way: if AndroidInstantRuntime.support accepts the method's id string, the
 * call is forwarded to $ipChange with the arguments boxed in an Object array, and that result is
 * returned instead of running the body. The write paths share one route. Text, streams and byte
 * lists all end in saveFile(byte[], File), which writes a sibling temporary file and then renames
 * it. Path helpers such as getFile create missing parent folders as a side effect, so even the
 * read methods that go through them can create folders.
 */
package me.ele.napos.utils;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;
import android.util.Base64;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedInputStream;
import java.io.BufferedReader;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.OutputStream;
import java.io.UnsupportedEncodingException;
import java.util.List;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import me.ele.foundation.Application;
import me.ele.napos.utils.app.TrojanApplication;
import me.ele.napos.utils.debug.DebugLogger;

import p.r.o.x.y.PrivacyApi;

public class FileUtil {
    /**
     * Shared dispatch target checked at the top of each static method; while it is null or support
     * rejects the id, the method's own body runs.
     */
    private static transient IpChange $ipChange;

    /**
     * CHARSET_NAME_UTF8, ENCODING_UTF8 and ENCODING_UTF8_TEXT all hold the same charset name, and
     * each one is used at different call sites below.
     */
    private static final String CHARSET_NAME_UTF8 = "UTF-8";
    private static final String TEMP_SUFFIX = ".tmp";
    private static final String ENCODING_UTF8 = "UTF-8";
    private static final String ENCODING_UTF8_TEXT = "UTF-8";
    /**
     * Chunk size in bytes or chars for the read loops in file2String, addFileToZip and
     * fileToBase64.
     */
    private static final int BUFFER_SIZE = 1024;
    /**
     * Only the PNG, JPEG and JPG constants take part in the isNormalBitMapType check, so a GIF is
     * not reported as a normal type.
     */
    private static final String MIME_GIF = "image/gif";
    private static final String MIME_PNG = "image/png";
    private static final String MIME_JPEG = "image/jpeg";
    private static final String MIME_JPG = "image/jpg";

    /**
     * Private so the class serves only as a holder of static methods and is never instantiated.
     */
    private FileUtil() {
    }

    /**
     * Adds a separator to dir only when it lacks one, so "a/b" and "a/b/" both give "a/b/c.txt"
     * for "c.txt". Then it delegates to getFile(String), which may create the parent folders or
     * return null.
     */
    public static File getFile(String fileName, String dir) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "144090103")) {
            return (File) ipChange.ipc$dispatch("144090103", new Object[]{fileName, dir});
        }
        if (!dir.endsWith(File.separator)) {
            dir = dir + File.separator;
        }
        return FileUtil.getFile(dir + fileName);
    }

    /**
     * Same joining rule as the String overload, but it reads the folder from directory.getPath(),
     * which File normally stores without a trailing separator.
     */
    public static File getFile(String fileName, File directory) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1108131690")) {
            return (File) ipChange.ipc$dispatch("1108131690", new Object[]{fileName, directory});
        }
        if (directory.getPath().endsWith(File.separator)) {
            return FileUtil.getFile(directory.getPath() + fileName);
        }
        return FileUtil.getFile(directory.getPath() + File.separator + fileName);
    }

    /**
     * Returns the File without creating the file itself; only its parent folder chain is made. It
     * returns null only when the parent is missing and mkdirs fails.
     */
    public static File getFile(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "690162305")) {
            return (File) ipChange.ipc$dispatch("690162305", new Object[]{path});
        }
        File file = new File(path);
        // For a bare name with no parent component, getParentFile returns null and the exists call
        // that follows throws NullPointerException.
        File fileDir = file.getParentFile();
        if (!fileDir.exists()) {
            if (!fileDir.mkdirs()) {
                return null;
            }
        }
        return file;
    }

    /**
     * Deletes children depth-first and then the folder itself, because File.delete removes only
     * empty folders. The boolean covers only the top-level delete: a child that fails to delete
     * makes the final folder delete return false.
     */
    public static boolean deleteFile(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1948428630")) {
            return (Boolean) ipChange.ipc$dispatch("-1948428630", new Object[]{file});
        }
        if (file.exists()) {
            if (file.isDirectory()) {
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        FileUtil.deleteFile(f);
                    }
                }
            } else {
                return file.delete();
            }
        }
        // Reached for a folder once its children are gone, or for a path that does not exist, in
        // which case File.delete returns false.
        return file.delete();
    }

    /**
     * Wraps the path in a File without creating anything and uses the recursive delete above.
     */
    public static boolean deleteFile(String path) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-636139651")) {
            return (Boolean) ipChange.ipc$dispatch("-636139651", new Object[]{path});
        }
        File file = new File(path);
        return FileUtil.deleteFile(file);
    }

    /**
     * Joins all chunks into one array first, so the whole content sits in memory before it is
     * written through the temp-and-rename save.
     */
    public static File saveFile(List<byte[]> buffers, String fileName, String dir) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1318559659")) {
            return (File) ipChange.ipc$dispatch("1318559659", new Object[]{buffers, fileName, dir});
        }
        byte[] buffer = FileUtil.listByte2ByteArray(buffers);
        return saveFile(buffer, fileName, dir);
    }

    /**
     * Reads the whole file into one String. An IOException from opening or reading is thrown to
     * the caller after both the reader and the stream are closed.
     */
    public static String file2String(File file) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-970813124")) {
            return (String) ipChange.ipc$dispatch("-970813124", new Object[]{file});
        }
        StringBuilder stringBuilder = new StringBuilder();
        BufferedReader reader = null;
        InputStream inputStream = null;
        try {
            inputStream = new FileInputStream(file);
            // Always decodes as UTF-8, whatever the platform default charset is.
            reader = new BufferedReader(new InputStreamReader(inputStream, ENCODING_UTF8_TEXT));
            int read;
            char[] buffer = new char[BUFFER_SIZE];
            // The text is read in chunks, so line terminators are kept as they are in the file.
            while ((read = reader.read(buffer)) != -1) {
                stringBuilder.append(buffer, 0, read);
            }
        } catch (IOException e) {
            throw e;
        } finally {
            // The reader is closed before the underlying stream, and closing the stream again
            // after the reader has closed it is harmless.
            StreamUtil.closeIO(reader);
            StreamUtil.closeIO(inputStream);
        }
        return stringBuilder.toString();
    }

    /**
     * Goes through getFile(path), so reading a path whose parent folders are missing creates those
     * folders. If that creation fails, getFile returns null.
     */
    public static String file2String(String path) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1788145609")) {
            return (String) ipChange.ipc$dispatch("1788145609", new Object[]{path});
        }
        return FileUtil.file2String(FileUtil.getFile(path));
    }

    /**
     * Uses the same getFile route as file2String, so it can create parent folders. The stream is
     * closed in finally even when the conversion throws.
     */
    public static byte[] file2ByteArray(String path) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "15483096")) {
            return (byte[]) ipChange.ipc$dispatch("15483096", new Object[]{path});
        }
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(FileUtil.getFile(path));
            return StreamUtil.convertInputStream2Bytes(inputStream);
        } finally {
            StreamUtil.closeIO(inputStream);
        }
    }

    /**
     * Works in two passes: the first sums the lengths to size the result, and the second copies
     * byte by byte in list order. For example, chunks of 2 and 3 bytes give a 5-byte array with
     * the first chunk's bytes at positions 0 to 1.
     */
    public static byte[] listByte2ByteArray(List<byte[]> buffers) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-736953317")) {
            return (byte[]) ipChange.ipc$dispatch("-736953317", new Object[]{buffers});
        }
        int entireBufSize = 0;
        // The total is an int, so chunks adding up past Integer.MAX_VALUE wrap to a negative size
        // and the array allocation throws NegativeArraySizeException.
        for (byte[] buffer : buffers) {
            entireBufSize += buffer.length;
        }
        byte[] entireByteArray = new byte[entireBufSize];
        int dstPos = 0;
        for (int i = 0, size = buffers.size(); i < size; i++) {
            for (int j = 0, len = buffers.get(i).length; j < len; j++) {
                entireByteArray[dstPos] = buffers.get(i)[j];
                dstPos++;
            }
        }
        return entireByteArray;
    }

    /**
     * Resolves the target through getFile(fileName, dir), which creates dir if needed, and then
     * uses the temp-and-rename writer.
     */
    public static File saveFile(byte[] buffer, String fileName, String dir) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1385273387")) {
            return (File) ipChange.ipc$dispatch("-1385273387", new Object[]{buffer, fileName, dir});
        }
        File file = FileUtil.getFile(fileName, dir);
        return saveFile(buffer, file);
    }

    /**
     * Writes buffer to a temp file beside file and then renames it onto file's name. The returned
     * File is the same object that was passed in, whether or not the rename worked.
     */
    public static File saveFile(byte[] buffer, File file) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "686422354")) {
            return (File) ipChange.ipc$dispatch("686422354", new Object[]{buffer, file});
        }
        // The temp name comes from replacing the extension text with ".tmp", so "photo.png"
        // becomes "photo.tmp". A name without a dot makes getFileExtension throw, and
        // String.replace changes every match of the extension text, not only the last one.
        String tempName = file.getName().replace(FileUtil.getFileExtension(file.getName()), TEMP_SUFFIX);
        File tempFile = FileUtil.getFile(tempName, file.getParent());
        // The existing target is deleted before writing, so the old content is gone even if the
        // write that follows fails.
        if (file.exists()) {
            file.delete();
        }
        if (tempFile != null && tempFile.exists()) {
            tempFile.delete();
        }
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(tempFile);
            outputStream.write(buffer);
            // renameTo reports success only as a boolean, and it is not checked here. The rename
            // runs inside the try, before the finally closes the output stream.
            tempFile.renameTo(file); // 重命名文件修改名称
        } catch (IOException e) {
            throw e;
        } finally {
            StreamUtil.closeIO(outputStream);
        }
        return file;
    }

    /**
     * Reads the whole stream into memory, then saves under dir like the byte[] overload. This
     * method does not close the input stream.
     */
    public static File saveFile(InputStream inputStream, String fileName, String dir) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "665648163")) {
            return (File) ipChange.ipc$dispatch("665648163", new Object[]{inputStream, fileName, dir});
        }
        byte[] buffer = StreamUtil.convertInputStream2Bytes(inputStream);
        return FileUtil.saveFile(buffer, fileName, dir);
    }

    /**
     * Same as the overload above but targets a given File. The stream is still left open.
     */
    public static File saveFile(InputStream inputStream, File file) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1969439712")) {
            return (File) ipChange.ipc$dispatch("-1969439712", new Object[]{inputStream, file});
        }
        byte[] buffer = StreamUtil.convertInputStream2Bytes(inputStream);
        return FileUtil.saveFile(buffer, file);
    }

    /**
     * Encodes the text as UTF-8 bytes before saving.
     */
    public static File saveFile(String text, String fileName, String dir) throws UnsupportedEncodingException, IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1639210802")) {
            return (File) ipChange.ipc$dispatch("1639210802", new Object[]{text, fileName, dir});
        }
        return FileUtil.saveFile(text.getBytes(ENCODING_UTF8), fileName, dir);
    }

    /**
     * Returns the suffix starting at the last dot, dot included, so "a.b.jpg" gives ".jpg". With
     * no dot, lastIndexOf gives -1 and substring throws StringIndexOutOfBoundsException.
     */
    public static String getFileExtension(String fileName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "352248621")) {
            return (String) ipChange.ipc$dispatch("352248621", new Object[]{fileName});
        }
        int indexOf = fileName.lastIndexOf(".");
        int length = fileName.length();
        String ext = fileName.substring(indexOf, length);
        return ext;
    }

    /**
     * String concatenation calls the root File's toString, which is its path, and then adds a
     * trailing separator.
     */
    public static String getSDCardPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1325289208")) {
            return (String) ipChange.ipc$dispatch("-1325289208", new Object[0]);
        }
        return FileUtil.getRootPath() + File.separator;
    }

    /**
     * Uses the shared external storage root only when it is mounted and writable. Otherwise it
     * falls back to the app's external files folder, which can itself be null.
     */
    public static File getRootPath() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-417118026")) {
            return (File) ipChange.ipc$dispatch("-417118026", new Object[0]);
        }
        return FileUtil.sdCardIsAvailable() ? Environment.getExternalStorageDirectory() : Application.getApplicationContext().getExternalFilesDir(null);
    }

    /**
     * Stricter than hasSDCardMounted: the state must be MEDIA_MOUNTED and the storage root must
     * also be writable.
     */
    public static boolean sdCardIsAvailable() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1023361914")) {
            return (Boolean) ipChange.ipc$dispatch("1023361914", new Object[0]);
        }
        String sdStatus = Environment.getExternalStorageState();
        if (!sdStatus.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        File f = new File(Environment.getExternalStorageDirectory().getPath());
        return f.canWrite();
    }

    /**
     * Checks only the mounted state. A read-only mount reports a different state and so returns
     * false.
     */
    public static boolean hasSDCardMounted() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1978521891")) {
            return (Boolean) ipChange.ipc$dispatch("-1978521891", new Object[0]);
        }
        String state = Environment.getExternalStorageState();
        if (state.equals(Environment.MEDIA_MOUNTED)) {
            return true;
        }
        return false;
    }

    /**
     * 获取当前sdcard的最新状态
     *
     * @return 返回当前sdcard的空余空间大小值
     */
    public static long getAvailaleSize() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2104654266")) {
            return (Long) ipChange.ipc$dispatch("-2104654266", new Object[0]);
        }
        if (hasSDCardMounted()) {
            File path = Environment.getExternalStorageDirectory();
            StatFs stat = new StatFs(path.getPath());
            // Free bytes equal block size times available blocks. For example, 4096-byte blocks
            // with 1000 free give 4,096,000. The method returns -1 when the storage is not
            // mounted.
            long blockSize = stat.getBlockSize();
            long availableBlocks = stat.getAvailableBlocks();
            return (blockSize * availableBlocks);
        } else {
            return -1;
        }
    }

    /**
     * 生成唯一文件名
     */
    public static String generateFileName(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-151602116")) {
            return (String) ipChange.ipc$dispatch("-151602116", new Object[]{url});
        }
        String name = FileUtil.getFileName(url);
        if (name != null) {
            try {
                CRC32 crc32 = new CRC32();
                crc32.update(url.getBytes(CHARSET_NAME_UTF8));
                // Long.toHexString does not zero-pad, so the prefix can be shorter than 8 hex
                // digits.
                name = Long.toHexString(crc32.getValue()) + '_' + name;
            } catch (UnsupportedEncodingException e) {
                e.printStackTrace();
            }
        }
        return name;
    }

    /**
     * 获取不带路径的文件名
     *
     * @param pathAndName
     *         文件路径和文件名
     */
    public static String getFileName(String pathAndName) {
        // Uses java.io.File to take the part after the last separator. A url's query string
        // therefore stays in the name, and nothing is checked on disk.
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "867759359")) {
            return (String) ipChange.ipc$dispatch("867759359", new Object[]{pathAndName});
        }
        File file = new File(pathAndName);
        return file.getName();
    }

    /**
     * 压缩
     *
     * @param srcDirPath  源
     * @param destZipPath 目标文件 ：xxx.zip
     */
    public static void zip(File srcDirPath, File destZipPath) throws
                                                              IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-244348703")) {
            ipChange.ipc$dispatch("-244348703", new Object[]{srcDirPath, destZipPath});
            return;
        }
        // A missing source returns silently, before the destination file is created.
        if (!srcDirPath.exists()) {
            return;
        }
        ZipOutputStream out = null;
        // The destination stream is opened outside the try, so an open failure throws without
        // entering the finally.
        FileOutputStream outputStream = new FileOutputStream(destZipPath);
        try {
            out = new ZipOutputStream(outputStream);
            // DEFLATED with BEST_COMPRESSION favours small archive size over speed.
            out.setMethod(ZipOutputStream.DEFLATED);
            out.setLevel(Deflater.BEST_COMPRESSION);
            FileUtil.addFileToZip(srcDirPath, out, srcDirPath.getAbsolutePath());
        } catch (IOException e) {
            throw e;
        } finally {
            StreamUtil.closeIO(out);
            StreamUtil.closeIO(outputStream);
        }
    }

    /**
     * Walks the tree recursively and adds one entry per regular file. Folders produce no entries
     * of their own, so empty folders are not stored. destZipFilePath receives the source root's
     * absolute path from zip and is used only to make entry names relative.
     */
    private static void addFileToZip(File file, ZipOutputStream zipStream, String destZipFilePath) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "881685100")) {
            ipChange.ipc$dispatch("881685100", new Object[]{file, zipStream, destZipFilePath});
            return;
        }
        if (file.exists()) {
            InputStream bis = null;
            FileInputStream inputStream = null;
            if (!file.isDirectory()) {
                String filePath = file.getAbsolutePath();
                // The entry name is the file's absolute path with its first (source folder path
                // length + 1) characters dropped. For example, a source folder "/d/src" (6 chars)
                // drops 7 characters, so "/d/src/a/b.txt" becomes "a/b.txt". A file path shorter
                // than that throws StringIndexOutOfBoundsException.
                ZipEntry zipEntry = new ZipEntry(filePath.substring(destZipFilePath.length() + 1));
                // The size is set from the file's length on disk before the content is streamed
                // in.
                zipEntry.setSize(file.length());
                zipStream.putNextEntry(zipEntry);
                inputStream = new FileInputStream(file);
                try {
                    bis = new BufferedInputStream(inputStream);
                    int read = 0;
                    byte[] buffer = new byte[BUFFER_SIZE];
                    while ((read = bis.read(buffer, 0, BUFFER_SIZE)) != -1) {
                        zipStream.write(buffer, 0, read);
                    }
                } finally {
                    StreamUtil.closeIO(bis);
                    StreamUtil.closeIO(inputStream);
                }
            } else {
                // listFiles returns null for an unreadable folder, and that folder is then
                // skipped.
                File[] files = file.listFiles();
                if (files != null) {
                    for (File f : files) {
                        FileUtil.addFileToZip(f, zipStream, destZipFilePath);
                    }
                }
            }
        }
    }

    /**
     * rename alias
     */
    public static void renameTo(File oldFile, String newName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "801871198")) {
            ipChange.ipc$dispatch("801871198", new Object[]{oldFile, newName});
            return;
        }
        // The new file is placed in the same parent folder, so newName should be a bare name.
        // renameTo's result is discarded, so the caller cannot tell whether the rename happened.
        File newFile = new File(oldFile.getParent() + File.separator + newName);
        oldFile.renameTo(newFile);
    }


    // 将图片内容编码为Base64字符串
    public static String encodeBase64(String inputfile) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1957329221")) {
            return (String) ipChange.ipc$dispatch("1957329221", new Object[]{inputfile});
        }
        BitmapFactory.Options opt = new BitmapFactory.Options();
        // RGB_565 decodes to 16 bits per pixel with no alpha, so any transparency is lost before
        // the JPEG step.
        opt.inPreferredConfig = Bitmap.Config.RGB_565;
        // decodeFile returns null for a missing or undecodable file, and the compress call below
        // then throws NullPointerException.
        Bitmap bitmap = BitmapFactory.decodeFile(inputfile, opt);
        // 将Bitmap转换成字节数组
        ByteArrayOutputStream bao = new ByteArrayOutputStream();
        // Re-encodes the image as JPEG at quality 100, so the Base64 covers the re-encoded pixels
        // rather than the file's original bytes.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 100, bao);
        byte[] data = bao.toByteArray();
        // Base64.DEFAULT inserts line breaks into the output. The bytes are ASCII, so the
        // default-charset String constructor keeps them unchanged.
        byte[] encode = Base64.encode(data, Base64.DEFAULT);
        return new String(encode);
    }

    /**
     * 将文件转换成Base64字符串
     */
    public static String fileToBase64(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "949204665")) {
            return (String) ipChange.ipc$dispatch("949204665", new Object[]{file});
        }
        // Outcomes: "" for a null file or a read failure, null if closing a stream throws, and
        // otherwise the Base64 of the raw file bytes.
        String base64 = "";

        //如果上传的文件为空的话，就返回空字符串
        if (file==null){
            return "";
        }
        InputStream in = null;
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            in = new FileInputStream(file);
            byteArrayOutputStream = new ByteArrayOutputStream();
            byte[] b = new byte[BUFFER_SIZE];
            int n = -1;
            while ((n = in.read(b)) != -1) {
                byteArrayOutputStream.write(b, 0, n);
            }
            // Encodes the file's exact bytes, with no image decoding, unlike encodeBase64.
            base64 = Base64.encodeToString(byteArrayOutputStream.toByteArray(), Base64.DEFAULT);
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (in != null) {
                    in.close();
                }
                if (byteArrayOutputStream != null) {
                    byteArrayOutputStream.close();
                }
            } catch (Exception e) {
                e.printStackTrace();
                // A return inside finally replaces the value computed in the try, so a close
                // failure yields null even after a successful encode.
                return null;
            }
        }
        return base64;
    }

    /**
     * 将Uri转换成文件
     */
    public static File uriToFile(final Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-275092073")) {
            return (File) ipChange.ipc$dispatch("-275092073", new Object[]{uri});
        }
        if (uri == null) {
            return null;
        }
        String filePath = "";

        // A colon in the path is taken as a document Uri. getDocumentId then expects a document
        // Uri and gives an id such as "image:42".
        if (uri.getPath().contains(":")) {
            String docId = DocumentsContract.getDocumentId(uri);
            String[] split = docId.split(":");
            // Takes the part after the first colon as the MediaStore image row id. An id without a
            // colon makes split[1] throw ArrayIndexOutOfBoundsException.
            String id = split[1];
            String[] column = {MediaStore.Images.Media.DATA};
            String sel = MediaStore.Images.Media._ID + "=?";
            // Always looks up the external images table, whatever the document's own type prefix
            // is.
            Cursor cursor = PrivacyApi.query(TrojanApplication.getApplication().getContentResolver(),
                            MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                            column, sel, new String[]{id}, null);
            // A null cursor gives a null result, while an empty cursor leaves filePath as "" and
            // the method returns new File("").
            if (cursor == null) {
                return null;
            }
            int idx = cursor.getColumnIndex(column[0]);
            if (cursor.moveToFirst()) {
                filePath = cursor.getString(idx);
            }
            cursor.close();
        } else {
            String[] proj = {MediaStore.Images.Media.DATA};
            // A content Uri without a colon is queried directly for its data column. Any other
            // scheme uses the Uri's path as is.
            if (uri.getScheme().equalsIgnoreCase(ContentResolver.SCHEME_CONTENT)) {
                Cursor cursor = PrivacyApi.query(TrojanApplication.getApplication().getContentResolver(), uri, proj,
                        null, null, null);
                if (cursor == null) {
                    return null;
                }
                if (cursor.moveToFirst()) {
                    filePath = cursor.getString(cursor.getColumnIndex(MediaStore.Images.Media.DATA));
                }
                cursor.close();
            } else {
                filePath = uri.getPath();
            }
        }
        // Also reached when a query matched no row, in which case the File holds an empty path.
        return new File(filePath);
    }

    /**
     * 获得uri 文件的MIME类型
     */
    public static String getMimeType(Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1969460521")) {
            return (String) ipChange.ipc$dispatch("1969460521", new Object[]{uri});
        }
        // A null Uri gives "", but a Uri the resolver cannot type can still give null from
        // getType.
        if (uri == null) {
            return "";
        }

        ContentResolver cr = TrojanApplication.getApplication().getContentResolver();
        return cr.getType(uri);
    }

    /**
     * Starts from "" and returns "" for null input or an unrecognised document. The query branches
     * can also return null when no row matches. The document branches run only on KitKat or later
     * with a document Uri, and everything else is treated as a plain file or content Uri.
     */
    public static String getPhotoPathFromContentUri(Context context, Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1508228041")) {
            return (String) ipChange.ipc$dispatch("1508228041", new Object[]{context, uri});
        }
        String photoPath = "";
        if (context == null || uri == null) {
            return photoPath;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT && DocumentsContract.isDocumentUri(context, uri)) {
            String documentId = DocumentsContract.getDocumentId(uri);
            if (isExternalStorageDocument(uri)) {
                // External storage ids look like "primary:DCIM/a.jpg". Only the primary volume is
                // resolved, to the external storage root plus "/DCIM/a.jpg", and other volumes
                // leave "".
                String[] split = documentId.split(":");
                if (split.length < 2) {
                    return photoPath;
                }
                String type = split[0];
                if ("primary".equalsIgnoreCase(type)) {
                    photoPath = Environment.getExternalStorageDirectory() + "/" + split[1];
                }
            } else if (isDownloadsDocument(uri)) {
                // Downloads document ids are parsed as a number and appended to the public
                // downloads Uri. A non-numeric id makes Long.valueOf throw NumberFormatException.
                Uri contentUri = ContentUris.withAppendedId(
                        Uri.parse("content://downloads/public_downloads"), Long.valueOf(documentId));
                photoPath = getDataColumn(context, contentUri, null, null);
            } else if (isMediaDocument(uri)) {
                String[] split = documentId.split(":");
                if (split.length < 2) {
                    return photoPath;
                }
                String type = split[0];
                Uri contentUri = null;
                // Media ids look like "image:42". The prefix picks the images, video or audio
                // table, and 42 becomes the _id selection argument. Any other prefix returns "".
                if ("image".equals(type)) {
                    contentUri = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                } else if ("video".equals(type)) {
                    contentUri = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                } else if ("audio".equals(type)) {
                    contentUri = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                }
                if (contentUri == null) {
                    return photoPath;
                }
                String selection = "_id=?";
                String[] selectionArgs = new String[]{
                        split[1]
                };
                photoPath = getDataColumn(context, contentUri, selection, selectionArgs);
            }
        } else {
            // A file Uri returns its path straight away, and any other scheme is queried for its
            // _data column.
            if ("file".equalsIgnoreCase(uri.getScheme())) {
                photoPath = uri.getPath();
                return photoPath;
            }
            photoPath = getDataColumn(context, uri, null, null);
        }
        return photoPath;
    }

    /**
     * Returns the path of a null-scheme or file Uri directly and queries a content Uri for its
     * data column. It returns null for a null Uri, for any other scheme, for a null or empty
     * cursor, or when the column is absent.
     */
    public static String getRealFilePath(Context context, Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "33275330")) {
            return (String) ipChange.ipc$dispatch("33275330", new Object[]{context, uri});
        }
        if (null == uri) {
            return null;
        }
        String scheme = uri.getScheme();
        String data = null;
        if (scheme == null) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_FILE.equals(scheme)) {
            data = uri.getPath();
        } else if (ContentResolver.SCHEME_CONTENT.equals(scheme)) {
            Cursor cursor = PrivacyApi.query(context.getContentResolver(), uri, new String[]{MediaStore.Images.ImageColumns.DATA},
                    null, null, null);
            if (null != cursor) {
                if (cursor.moveToFirst()) {
                    int index = cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA);
                    if (index > -1) {
                        data = cursor.getString(index);
                    }
                }
                cursor.close();
            }
        }
        return data;
    }

    /**
     * Matches only on the Uri authority string, with no check of the path.
     */
    private static boolean isExternalStorageDocument(Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1023661064")) {
            return (Boolean) ipChange.ipc$dispatch("-1023661064", new Object[]{uri});
        }
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    /**
     * Authority-only match for the downloads provider, used to choose the numeric id lookup.
     */
    private static boolean isDownloadsDocument(Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-225579149")) {
            return (Boolean) ipChange.ipc$dispatch("-225579149", new Object[]{uri});
        }
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    /**
     * Authority-only match for the media provider, whose ids carry a type prefix.
     */
    private static boolean isMediaDocument(Uri uri) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-601138580")) {
            return (Boolean) ipChange.ipc$dispatch("-601138580", new Object[]{uri});
        }
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Queries a single "_data" column and returns the first row's value, or null when the cursor
     * is null or empty.
     */
    private static String getDataColumn(Context context, Uri uri, String selection,
                                        String[] selectionArgs) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "862852296")) {
            return (String) ipChange.ipc$dispatch("862852296", new Object[]{context, uri, selection, selectionArgs});
        }
        Cursor cursor = null;
        final String column = "_data";
        final String[] projection = {column};
        try {
            cursor = PrivacyApi.query(context.getContentResolver(), uri, projection, selection, selectionArgs,
                    null);
            if (cursor != null && cursor.moveToFirst()) {
                // getColumnIndexOrThrow throws IllegalArgumentException when the provider does not
                // expose "_data", and the exception reaches the caller after the finally closes
                // the cursor.
                final int index = cursor.getColumnIndexOrThrow(column);
                return cursor.getString(index);
            }
        } finally {
            // Runs on every exit, including the early return of the value, so the cursor is closed
            // after getString has already copied the string out.
            if (cursor != null && !cursor.isClosed()) {
                cursor.close();
            }
        }
        return null;
    }

    /**
     * 将bitmap转换成base64字符串
     *
     * @return base64 字符串
     */
    public static String bitmapToBase64(Bitmap bitmap) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "88451439")) {
            return (String) ipChange.ipc$dispatch("88451439", new Object[]{bitmap});
        }
        String result = null;
        ByteArrayOutputStream baos = null;
        try {
            // A null bitmap skips everything and the method returns null.
            if (bitmap != null) {
                baos = new ByteArrayOutputStream();
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, baos);

                baos.flush();
                // Closing a ByteArrayOutputStream has no effect, so toByteArray still works
                // afterwards and the second flush and close in finally are harmless.
                baos.close();

                byte[] bitmapBytes = baos.toByteArray();
                result = Base64.encodeToString(bitmapBytes, android.util.Base64.DEFAULT);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            try {
                if (baos != null) {
                    baos.flush();
                    baos.close();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return result;
    }

    /**
     * 保存方法
     */
    public static boolean saveImageFile(File dir, String fileName, Bitmap bm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2032021225")) {
            return (Boolean) ipChange.ipc$dispatch("-2032021225", new Object[]{dir, fileName, bm});
        }
        // Defaults to JPEG at the maximum quality of 100.
        return saveImageFile(dir, fileName, bm, Bitmap.CompressFormat.JPEG, 100);
    }

    /**
     * 保存方法
     */
    public static boolean saveImageFile(File dir, String fileName, Bitmap bm, Bitmap.CompressFormat format) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1552280484")) {
            return (Boolean) ipChange.ipc$dispatch("-1552280484", new Object[]{dir, fileName, bm, format});
        }
        // Keeps the chosen format but fixes quality at 100, a value PNG ignores.
        return saveImageFile(dir, fileName, bm, format, 100);
    }

    /**
     * 保存方法
     */
    public static boolean saveImageFile(File dir, String fileName, Bitmap bm, Bitmap.CompressFormat format, int quality) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-876025425")) {
            return (Boolean) ipChange.ipc$dispatch("-876025425", new Object[]{dir, fileName, bm, format, quality});
        }
        File myCaptureFile = new File(dir, fileName);
        boolean success = true;
        try {
            // The boolean from mkdirs is not checked. A folder that cannot be created shows up
            // only when opening the output stream throws.
            dir.mkdirs();
            if (myCaptureFile.exists()) {
                myCaptureFile.delete();
            }

            // try-with-resources closes the stream even if compress throws. The result is true
            // unless an exception is thrown, and compress's own boolean does not affect it.
            try (FileOutputStream fos = new FileOutputStream(myCaptureFile)) {
                // 也可以在压缩图片的时候获取到图片的字节数
                // 如果没有输出直接拿字节数拿不到值
                bm.compress(format, quality, fos);
                // 输出流要刷新一下 否则有可能拿不到最底下的几组字节数
                fos.flush();
            }
        } catch (Exception e) {
            // Any Exception, including a NullPointerException for a null bitmap or folder, is
            // logged and turned into false.
            DebugLogger.e(e.toString());
            success = false;
        }
        return success;
    }

    /**
     * 获取图片按JPEG压缩后的字节数
     */
    public static long getSaveSize(Bitmap bm) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1204365630")) {
            return (Long) ipChange.ipc$dispatch("-1204365630", new Object[]{bm});
        }
        long length = 0;
        // Measures size by compressing to memory as JPEG at quality 100. The count therefore
        // matches what saveImageFile(dir, name, bm) would write, not the bitmap's pixel memory.
        ByteArrayOutputStream baos = new ByteArrayOutputStream();
        // 也可以在压缩图片的时候获取到图片的字节数
        // 如果没有输出直接拿字节数拿不到值
        bm.compress(Bitmap.CompressFormat.JPEG, 100, baos);
        // 输出流要刷新一下 否则有可能拿不到最底下的几组字节数
        length = baos.toByteArray().length;
        try {
            baos.flush();
            baos.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return length;
    }

    /**
     * 图片按比例大小压缩方法
     *
     * @param image 源图片
     * @param width 压缩后最大宽度
     * @param size  压缩后最大质量
     *
     * @return 处理后图片
     */
    public static Bitmap ImageCompressL(Bitmap image, long width, long size) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2142258395")) {
            return (Bitmap) ipChange.ipc$dispatch("-2142258395", new Object[]{image, width, size});
        }
        int w, h;
        float rate;
        w = image.getWidth();
        h = image.getHeight();

        // Both bounds are the square root of size, so the limit is a square. For example, size
        // 1,000,000 caps each side at 1000 pixels.
        double scaleWidth = Math.sqrt(size);
        double scaleHeight = Math.sqrt(size);
        Bitmap newImage = null;

        //大于设定的宽高
        if (w > scaleWidth || h > scaleHeight) {
            Matrix matrix = new Matrix();
            // Takes the smaller of the two ratios so the aspect ratio is kept and both sides fit.
            // For a 2000x1000 image and a bound of 1000, rate is min(0.5, 1.0) = 0.5, which gives
            // 1000x500.
            rate = Math.min((float) (scaleWidth / w), (float) (scaleHeight / h));
            matrix.postScale(rate, rate);
            newImage = Bitmap.createBitmap(image, 0, 0, image.getWidth(), image.getHeight(), matrix, true);
        }
        // Returns null, not the input, when the image already fits within the bound.
        return newImage;
    }

    /**
     * Returns "" for a blank path. Otherwise it returns the decoder's MIME type, which is null
     * when the file cannot be decoded.
     */
    public static String getBitMapType(String fileUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-999104383")) {
            return (String) ipChange.ipc$dispatch("-999104383", new Object[]{fileUrl});
        }
        String options_out_mime = "";
        if (StringUtil.isNotBlank(fileUrl)) {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // inJustDecodeBounds reads only the header for size and type, so no pixel memory is
            // allocated and decodeFile itself returns null here.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(fileUrl, options);
            options_out_mime = options.outMimeType;
        }
        return options_out_mime;
    }

    public static boolean isNormalBitMapType(String fileUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1135474602")) {
            return (Boolean) ipChange.ipc$dispatch("1135474602", new Object[]{fileUrl});
        }
        boolean isType = false;
        String bitType = StringUtil.getSecurityContent(getBitMapType(fileUrl));
        // A file counts as normal only for JPG, JPEG or PNG, by exact string match on the value
        // from getSecurityContent.
        if (MIME_JPG.equals(bitType) || MIME_JPEG.equals(bitType) || MIME_PNG.equals(bitType)) {
            return true;
        }
        return isType;
    }

    /**
     * Returns the text after the last dot, with no dot, so "a/b.tar.gz" gives "gz". With no dot,
     * lastIndexOf gives -1 and the +1 makes substring(0) return the whole path instead of
     * throwing.
     */
    public static String getFileType(String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1804202386")) {
            return (String) ipChange.ipc$dispatch("-1804202386", new Object[]{filePath});
        }
        return filePath.substring(filePath.lastIndexOf(".") + 1);
    }

    /**
     * Callback with a single method that receives progress as an int percent value.
     */
    public interface ProgressCallback {
        void onPercentChange(int percent);
    }
}
