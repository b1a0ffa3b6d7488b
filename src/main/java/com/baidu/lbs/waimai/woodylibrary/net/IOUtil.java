/*
 * Static helpers turn streams into byte arrays and hex text, gzip and ungzip strings and files,
 * build zip archives from a file or a directory tree, and read or write Java-serialized objects.
 * Each static method first asks PatchProxy.isSupport, using the shared changeQuickRedirect field,
 * whether to hand the call to PatchProxy.accessDispatch. It runs its own body only when that check
 * is false. String and path overloads check for null, wrap their arguments in File or stream
 * objects and delegate to the File or stream overloads. Caught I/O errors are printed rather than
 * thrown, so callers see failure only as null, an empty string, false, or a missing or partial
 * output file.
 */
package com.baidu.lbs.waimai.woodylibrary.net;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.BufferedReader;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OptionalDataException;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.util.zip.GZIPInputStream;
import java.util.zip.GZIPOutputStream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Stream process tool
 */
public final class IOUtil {
    /**
     * Read by every static method below as an argument to PatchProxy.isSupport and accessDispatch.
     * It is public and never assigned in this class, so any value it holds is set from outside.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     *  buffer size byte
     */
    private static final int BUFFER_SIZE = 1024;

    /**
     *  utf-16 character set
     */
    public static final String CHARSET_NAME_UTF_16 = "UTF-16";

    /**
     *  utf-16big-endian character set
     */
    public static final String CHARSET_NAME_UTF_16BE = "UTF-16BE";

    /**
     *  utf-16LE character set
     */
    public static final String CHARSET_NAME_UTF_16LE = "UTF-16LE";

    /**
     *  US-ASCII character set
     */
    public static final String CHARSET_NAME_US_ASCII = "US-ASCII";

    /**
     *  ISO-8859-1 character set
     */
    public static final String CHARSET_NAME_ISO_8859_1 = "ISO-8859-1";

    /**
     *  UTF-8 character set
     */
    public static final String CHARSET_NAME_UTF_8 = "UTF-8";

    /**
     * The private constructor means the class only holds static members and is never instantiated.
     */
    private IOUtil() {
    }

    /**
     * inputStream to byte array
     * 
     * @param input    data source,for example FileInputStream, ByteArrayInputStream, StringBufferInputStream
     * @return byte array, or null if input is null
     */
    public static byte[] inputStream2ByteArray(InputStream input) {
        // If PatchProxy.isSupport accepts this call, its arguments go to PatchProxy.accessDispatch
        // and that result is returned without running the body. The same check opens every static
        // method below, each with its own integer and signature.
        if(PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, 131, new Class[]{InputStream.class}, byte[].class)) {
            return (byte[])PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, 131, new Class[]{InputStream.class}, byte[].class);
        }

        // Delegates with the 1024-byte default buffer. The resulting array is the same for any
        // buffer size; only the number of read calls changes.
        return inputStream2ByteArray(input, BUFFER_SIZE);
    }

    /**
     * inputStream to byte array
     * 
     * @param input    data source,for example FileInputStream, ByteArrayInputStream, StringBufferInputStream
     * @param bufferSize   read buffer size bytes, if buffersize <= 0, set it to 1 byte
     * @return byte array, or null if input is null
     */
    public static byte[] inputStream2ByteArray(InputStream input, int bufferSize) {
        if(PatchProxy.isSupport(new Object[]{input, new Integer(bufferSize)}, null, changeQuickRedirect, true, 132, new Class[]{InputStream.class, Integer.TYPE}, byte[].class)) {
            return (byte[])PatchProxy.accessDispatch(new Object[]{input, new Integer(bufferSize)}, null, changeQuickRedirect, true, 132, new Class[]{InputStream.class, Integer.TYPE}, byte[].class);
        }

        // A null stream returns null, while an empty stream returns an empty array.
        if (input == null) {
            return null;
        }

        // A non-positive size is raised to 1 so input.read always gets a non-empty array. With an
        // empty array, read would return 0 every time and the loop would never end.
        int readBuffSize = bufferSize > 0 ? bufferSize : 1;
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();

        byte[] readBytes = new byte[readBuffSize];
        int readLen = 0;

        try {
            // read returns -1 only at end of stream. Each chunk is copied using its real length
            // readLen, because the tail of readBytes may still hold bytes from the previous pass.
            // Example: 2500 bytes with size 1024 gives writes of 1024, 1024 and 452.
            while ((readLen = input.read(readBytes)) != -1) {
                outputStream.write(readBytes, 0, readLen);
            }
        } catch (IOException e) {
            // On a read failure the loop stops, and the bytes gathered so far are still returned
            // below. A truncated array therefore looks the same to the caller as a complete one.
            e.printStackTrace();
        } finally {
            // The caller's input stream is closed here too, so it cannot be reused afterwards.
            // Closing a ByteArrayOutputStream has no effect, and toByteArray still works after it.
            try {
                outputStream.close();
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }

        return outputStream.toByteArray();
    }

    /**
     * array to hex string
     */
    public static String byteArray2HexString(byte[] byteArray) {
        if(PatchProxy.isSupport(new Object[]{byteArray}, null, changeQuickRedirect, true, 133, new Class[]{byte[].class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{byteArray}, null, changeQuickRedirect, true, 133, new Class[]{byte[].class}, String.class);
        }

        // A null array gives an empty string, the same result as an empty array.
        if (byteArray == null) {
            return "";
        }

        StringBuilder stringBuilder = new StringBuilder();

        for (byte b : byteArray) {
            // Masking with 0xFF turns the signed byte into the range 0..255. So -1 becomes 255 and
            // prints as ff rather than ffffffff.
            String hexString = Integer.toHexString(b & 0xFF);

            // toHexString drops leading zeros, so values below 16 are padded to two digits: 10
            // gives a, then 0a. The output is always twice as long as the array.
            while (hexString.length() < 2) {
                hexString = "0" + hexString;
            }

            stringBuilder.append(hexString);
        }

        return stringBuilder.toString();
    }

    /**
     * gzip compress a string and return a gziped string
     */
    public static String gzip(String input) {
        if(PatchProxy.isSupport(new Object[]{input}, null, changeQuickRedirect, true, 134, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{input}, null, changeQuickRedirect, true, 134, new Class[]{String.class}, String.class);
        }

        // Null maps to an empty string. An empty input is still compressed and yields a non-empty
        // result holding only the gzip header and trailer.
        if (input == null) {
            return "";
        }

        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        GZIPOutputStream gzipOutputStream = null;

        try {
            gzipOutputStream = new GZIPOutputStream(outputStream);
            // getBytes() encodes with the platform default charset. unGzip(String) decodes with
            // InputStreamReader's default charset, so text round-trips when both run under the
            // same default.
            gzipOutputStream.write(input.getBytes());
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the GZIPOutputStream finishes the stream, writing the remaining deflate data
            // and the gzip trailer into outputStream. toByteArray is called only after this;
            // called earlier, it would return incomplete data.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // ISO-8859-1 maps each byte value 0..255 to exactly one char. The binary gzip data
        // therefore survives as a String, and unGzip(String) recovers the same bytes using the
        // same charset.
        return new String(outputStream.toByteArray(), Charset.forName(CHARSET_NAME_ISO_8859_1));
    }

    /**
     * ungzip a zipped string
     */
    public static String unGzip(String gzip) {
        if(PatchProxy.isSupport(new Object[]{gzip}, null, changeQuickRedirect, true, 135, new Class[]{String.class}, String.class)) {
            return (String)PatchProxy.accessDispatch(new Object[]{gzip}, null, changeQuickRedirect, true, 135, new Class[]{String.class}, String.class);
        }

        if (gzip == null) {
            return "";
        }

        // Encoding back with ISO-8859-1 restores the gzip bytes only if every char is at most
        // 0xFF, as in strings from gzip(String). Any other char becomes a question mark byte.
        byte[] gzipBytes = gzip.getBytes(Charset.forName(CHARSET_NAME_ISO_8859_1));

        if (gzipBytes == null) {
            return "";
        }

        StringBuilder result = new StringBuilder();
        GZIPInputStream gzipInputStream = null;
        BufferedReader bufferedReader = null;

        try {
            // The GZIPInputStream constructor reads the gzip header here. Input that is not gzip
            // data fails at this line, and the method returns an empty string.
            gzipInputStream = new GZIPInputStream(new ByteArrayInputStream(gzipBytes));
            bufferedReader = new BufferedReader(new InputStreamReader(gzipInputStream));

            int readLen = 0;
            char[] readChars = new char[BUFFER_SIZE];

            // Decoded chars are appended in chunks. If decoding fails partway, the text decoded so
            // far stays in result and is still returned.
            while ((readLen = bufferedReader.read(readChars)) != -1) {
                result.append(readChars, 0, readLen);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the reader also closes the gzip and byte streams beneath it. If construction
            // failed, bufferedReader is null, and the only source is an in-memory array, so
            // nothing needs closing.
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result.toString();
    }

    /**
     * gzip compress a file
     * 
     * @param gzip    compress file full name
     * @param file    src file full name
     */
    public static void gzip(String gzip, String file) {
        if(PatchProxy.isSupport(new Object[]{gzip, file}, null, changeQuickRedirect, true, 136, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gzip, file}, null, changeQuickRedirect, true, 136, new Class[]{String.class, String.class}, Void.TYPE);
            // For methods with no return value, the result of accessDispatch is ignored, and this
            // early return skips the body.
            return;
        }

        // Null paths are ignored silently; the File overload performs the remaining checks.
        if (gzip == null || file == null) {
            return;
        }

        gzip(new File(gzip), new File(file));
    }

    /**
     * gzip compress a file
     * 
     * @param gzip    compress file full name
     * @param file    src file full name
     */
    public static void gzip(File gzip, File file) {
        if(PatchProxy.isSupport(new Object[]{gzip, file}, null, changeQuickRedirect, true, 137, new Class[]{File.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{gzip, file}, null, changeQuickRedirect, true, 137, new Class[]{File.class, File.class}, Void.TYPE);
            return;
        }

        // The target must not be a directory. It need not exist, and it is created or overwritten.
        if ((gzip == null) || (gzip.isDirectory())) {
            return;
        }

        // Only an existing source that is not a directory is compressed. Otherwise the call does
        // nothing and the target is left unchanged.
        if ((file == null) || (!file.exists()) || (file.isDirectory())) {
            return;
        }

        GZIPOutputStream gzipOutputStream = null;
        BufferedInputStream bufferedInputStream = null;

        try {
            // The target is opened, and so created or truncated, before the source is opened. If
            // opening the source then fails, the gzip stream is still closed below, leaving a gzip
            // file with no content.
            gzipOutputStream = new GZIPOutputStream(new FileOutputStream(gzip));
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

            int readLen = 0;
            byte[] readBytes = new byte[BUFFER_SIZE];

            while ((readLen = bufferedInputStream.read(readBytes)) > 0) {
                gzipOutputStream.write(readBytes, 0, readLen);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closed first so the trailer is written and the underlying file stream is flushed and
            // closed. The source stream is closed after it.
            if (gzipOutputStream != null) {
                try {
                    gzipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * ungzip a file
     * 
     * @param unGzipFile    output file full name
     * @param file    gzip file full name
     */
    public static void unGzip(String unGzipFile, String file) {
        if(PatchProxy.isSupport(new Object[]{unGzipFile, file}, null, changeQuickRedirect, true, 138, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{unGzipFile, file}, null, changeQuickRedirect, true, 138, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        if (unGzipFile == null || file == null) {
            return;
        }

        unGzip(new File(unGzipFile), new File(file));
    }

    /**
     * ungzip a file
     * 
     * @param unGzipFile    output file
     * @param file    gzip file
     */
    public static void unGzip(File unGzipFile, File file) {
        if(PatchProxy.isSupport(new Object[]{unGzipFile, file}, null, changeQuickRedirect, true, 139, new Class[]{File.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{unGzipFile, file}, null, changeQuickRedirect, true, 139, new Class[]{File.class, File.class}, Void.TYPE);
            return;
        }

        if ((unGzipFile == null) || (unGzipFile.isDirectory())) {
            return;
        }

        // The source must exist and must not be a directory; otherwise nothing is read or written.
        if ((file == null) || (!file.exists()) || (file.isDirectory())) {
            return;
        }

        BufferedOutputStream bufferedOutputStream = null;
        GZIPInputStream gzipInputStream = null;
        FileInputStream fileInputStream = null;

        try {
            // The gzip header of the source is read before the output file is created or
            // truncated. If that header is invalid, the output file is left untouched.
            fileInputStream = new FileInputStream(file);
            gzipInputStream = new GZIPInputStream(fileInputStream);
            bufferedOutputStream = new BufferedOutputStream(new FileOutputStream(unGzipFile));

            int readLen = 0;
            byte[] readBytes = new byte[BUFFER_SIZE];

            // Decompressed data is copied in chunks of up to 1024 bytes. GZIPInputStream checks
            // the trailer at the end, so a corrupt body or trailer throws and leaves a partially
            // written output file.
            while ((readLen = gzipInputStream.read(readBytes)) > 0) {
                bufferedOutputStream.write(readBytes, 0, readLen);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // The buffered output is closed first so its remaining bytes reach the file.
            if (bufferedOutputStream != null) {
                try {
                    bufferedOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            if (gzipInputStream != null) {
                try {
                    gzipInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }

            // The file stream is closed separately because it is opened before GZIPInputStream
            // exists. When the header check fails, gzipInputStream stays null and only this close
            // releases the file. After gzipInputStream.close, closing it again has no further
            // effect.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Adds one file as a single entry in the caller's open archive; the caller owns
     * zipOutputStream and closes it. Directories, missing files and null arguments are skipped.
     */
    private static void zipFile(ZipOutputStream zipOutputStream, File file) {
        if(PatchProxy.isSupport(new Object[]{zipOutputStream, file}, null, changeQuickRedirect, true, 140, new Class[]{ZipOutputStream.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zipOutputStream, file}, null, changeQuickRedirect, true, 140, new Class[]{ZipOutputStream.class, File.class}, Void.TYPE);
            return;
        }

        if ((zipOutputStream == null) || (file == null) || (!file.exists()) || (file.isDirectory())) {
            return;
        }

        BufferedInputStream bufferedInputStream = null;

        try {
            // The source is opened before the entry is started, so a file that cannot be opened
            // adds no entry at all.
            bufferedInputStream = new BufferedInputStream(new FileInputStream(file));

            // The entry name is the file's path as built from the path passed to zip, for example
            // dir/sub/a.txt when zipping dir. Relative and absolute inputs therefore give
            // different names. putNextEntry also closes the previous entry. A duplicate name
            // throws a ZipException, which is caught below and skips only that file.
            zipOutputStream.putNextEntry(new ZipEntry(file.getPath()));

            int readLen = 0;
            byte[] readBytes = new byte[BUFFER_SIZE];

            while ((readLen = bufferedInputStream.read(readBytes)) > 0) {
                zipOutputStream.write(readBytes, 0, readLen);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } catch (IllegalArgumentException e) {
            // ZipEntry rejects a name longer than 0xFFFF bytes with IllegalArgumentException, and
            // that file is then skipped.
            e.printStackTrace();
        } finally {
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * Walks a directory tree depth-first and adds each regular file through zipFile. Directories
     * themselves get no entries, so empty directories do not appear in the archive.
     */
    private static void zipDirectory(ZipOutputStream zipOutputStream, File file) {
        if(PatchProxy.isSupport(new Object[]{zipOutputStream, file}, null, changeQuickRedirect, true, 141, new Class[]{ZipOutputStream.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zipOutputStream, file}, null, changeQuickRedirect, true, 141, new Class[]{ZipOutputStream.class, File.class}, Void.TYPE);
            return;
        }

        if ((zipOutputStream == null) || (file == null) || (!file.exists()) || (!file.isDirectory())) {
            return;
        }

        File[] files = file.listFiles();

        // listFiles returns null on an I/O error, and that subtree is then skipped without notice.
        if (files == null) {
            return;
        }

        // Entries are added in listFiles order, which is not guaranteed to be sorted.
        for (File f : files) {
            if (f == null) {
                continue;
            } else if (f.isFile()) {
                zipFile(zipOutputStream, f);
            } else {
                // Anything that is not a regular file recurses here. The directory check in
                // zipDirectory then drops anything that is not a directory either.
                zipDirectory(zipOutputStream, f);
            }
        }
    }

    /**
     * make a file or directory zip
     * 
     * @param zip    zip file full name
     * @param file    path
     */
    public static void zip(String zip, String file) {
        if(PatchProxy.isSupport(new Object[]{zip, file}, null, changeQuickRedirect, true, 142, new Class[]{String.class, String.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zip, file}, null, changeQuickRedirect, true, 142, new Class[]{String.class, String.class}, Void.TYPE);
            return;
        }

        if (zip == null || file == null) {
            return;
        }

        zip(new File(zip), new File(file));
    }

    /**
     * make a file or directory zip
     * 
     * @param zip    zip file full name
     * @param file    path
     */
    public static void zip(File zip, File file) {
        if(PatchProxy.isSupport(new Object[]{zip, file}, null, changeQuickRedirect, true, 143, new Class[]{File.class, File.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{zip, file}, null, changeQuickRedirect, true, 143, new Class[]{File.class, File.class}, Void.TYPE);
            return;
        }

        if ((zip == null) || (zip.isDirectory())) {
            return;
        }

        // A missing source returns before the archive is opened, so no zip file is created or
        // truncated.
        if ((file == null) || (!file.exists())) {
            return;
        }

        ZipOutputStream zipOutputStream = null;

        try {
            // Opening the FileOutputStream creates or truncates the archive before any entry is
            // added. This is the only exception the method catches itself, since zipFile handles
            // its own I/O errors.
            zipOutputStream = new ZipOutputStream(new FileOutputStream(zip));

            if (file.isFile()) {
                zipFile(zipOutputStream, file);
            } else {
                zipDirectory(zipOutputStream, file);
            }
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } finally {
            if (zipOutputStream != null) {
                try {
                    // close writes the central directory at the end of the archive. Without it,
                    // the entries could not be listed by zip readers.
                    zipOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * read object from input stream and return it if read successfully and return null while fail
     */
    public static Object readObject(InputStream inputStream) {
        if(PatchProxy.isSupport(new Object[]{inputStream}, null, changeQuickRedirect, true, 144, new Class[]{InputStream.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{inputStream}, null, changeQuickRedirect, true, 144, new Class[]{InputStream.class}, Object.class);
        }

        // result stays null on any caught failure. A stored null object and a failed read
        // therefore return the same value.
        Object result = null;
        ObjectInputStream objectInputStream = null;

        try {
            // The ObjectInputStream constructor reads the stream header. A stream that is not
            // serialization data fails here, before any object is read.
            objectInputStream = new ObjectInputStream(inputStream);
            // Only the first object in the stream is read; anything after it is ignored.
            result = objectInputStream.readObject();
        } catch (OptionalDataException e) {
            e.printStackTrace();
        } catch (ClassNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            // Closing the ObjectInputStream also closes the caller's stream. If the wrapper was
            // never built, the raw stream is closed directly, so in both cases the caller's stream
            // ends up closed.
            if (objectInputStream != null) {
                try {
                    objectInputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * read object from a file and return it if read successfully and return null while fail
     * 
     * @param file    read file
     */
    public static Object readObject(String file) {
        if(PatchProxy.isSupport(new Object[]{file}, null, changeQuickRedirect, true, 145, new Class[]{String.class}, Object.class)) {
            return (Object)PatchProxy.accessDispatch(new Object[]{file}, null, changeQuickRedirect, true, 145, new Class[]{String.class}, Object.class);
        }

        try {
            // The FileInputStream is closed by readObject(InputStream).
            return readObject(new FileInputStream(file));
        } catch (FileNotFoundException e) {
            // A file that cannot be opened gives null, like any other read failure.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * write object to output stream and return true if write successfully and return false while fail
     * 
     * @param serializable    what to write
     * @return true if write successfully and return false while fail
     */
    public static boolean writeObject(OutputStream outputStream, Serializable serializable) {
        if(PatchProxy.isSupport(new Object[]{outputStream, serializable}, null, changeQuickRedirect, true, 146, new Class[]{OutputStream.class, Serializable.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{outputStream, serializable}, null, changeQuickRedirect, true, 146, new Class[]{OutputStream.class, Serializable.class}, Boolean.TYPE)).booleanValue();
        }

        // Starts true and becomes false only when building the wrapper or serializing throws an
        // IOException. That includes NotSerializableException for a field that cannot be
        // serialized.
        boolean result = true;
        ObjectOutputStream objectOutputStream = null;

        try {
            // The constructor writes the stream header at once, so some bytes reach outputStream
            // even if writeObject then fails.
            objectOutputStream = new ObjectOutputStream(outputStream);
            objectOutputStream.writeObject(serializable);
        } catch (IOException e) {
            e.printStackTrace();
            result = false;
        } finally {
            // Closing the ObjectOutputStream flushes the serialized bytes and closes the caller's
            // stream. If the wrapper was never built, the raw stream is closed directly instead.
            if (objectOutputStream != null) {
                try {
                    objectOutputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } else if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        return result;
    }

    /**
     * write object to file and return true if write successfully and return false while fail
     */
    public static boolean writeObject(String file, Serializable serializable) {
        if(PatchProxy.isSupport(new Object[]{file, serializable}, null, changeQuickRedirect, true, 147, new Class[]{String.class, Serializable.class}, Boolean.TYPE)) {
            return ((Boolean)PatchProxy.accessDispatch(new Object[]{file, serializable}, null, changeQuickRedirect, true, 147, new Class[]{String.class, Serializable.class}, Boolean.TYPE)).booleanValue();
        }

        try {
            // new FileOutputStream creates or truncates the file before serialization starts.
            // writeObject(OutputStream, Serializable) closes it, and a failed write leaves a
            // partial file while returning false.
            return writeObject(new FileOutputStream(file), serializable);
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        }

        return false;
    }
}
