/*
 * Static helpers that write a string to a file as UTF-8 and read a file or stream back into a
 * UTF-8 string. Each method first asks AndroidInstantRuntime whether $ipChange supplies a
 * replacement; if so, the arguments go to ipc$dispatch and its result is returned instead of
 * running the body. Errors are printed and reported as false or an empty string rather than
 * thrown.
 */
package me.ele.eriskconfig;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class FileUtil {
    /**
     * FileOutputStream truncates origin; true is returned only after every byte is written, and a
     * failure while closing is printed without changing the result.
     */
    public static boolean writeTo(String content, File origin) {

        if(AndroidInstantRuntime.support($ipChange,"918384461")){
            return (Boolean)$ipChange.ipc$dispatch("918384461",new Object[]{content, origin});
        }

        FileOutputStream out = null;
        try {
            out = new FileOutputStream(origin);
            byte[] data = content.getBytes("UTF-8");
            out.write(data);
            return true;
        } catch (IOException writeError) {
            writeError.printStackTrace();
        } finally {
            if (out != null) {
                try {
                    out.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }
            }
        }

        return false;
    }

    public static String readContent(File origin) {
        if(AndroidInstantRuntime.support($ipChange,"269612298")){
            return (String)$ipChange.ipc$dispatch("269612298",new Object[]{origin});
        }
        try {
            // The stream opened here is closed by the stream overload; an unopenable file gives
            // "".
            return readContent(new FileInputStream(origin));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
            return "";
        }
    }

    public static String readContent(InputStream in) {
        if(AndroidInstantRuntime.support($ipChange,"1426915916")){
            return (String)$ipChange.ipc$dispatch("1426915916",new Object[]{in});
        }
        // A null stream yields "" without reading.
        if (in == null) {
            return "";
        } else {
            // Reads 1024-byte chunks until read returns -1 and decodes only once at the end, so a
            // multibyte character split across two chunks still decodes correctly.
            byte[] buf = new byte[1024];
            ByteArrayOutputStream bos = new ByteArrayOutputStream();

            String content;
            try {
                while(true) {
                    int len;
                    if ((len = in.read(buf)) < 0) {
                        content = bos.toString("UTF-8");
                        break;
                    }

                    bos.write(buf, 0, len);
                }
            } catch (IOException readError) {
                readError.printStackTrace();
                // A read error returns "" rather than the bytes read so far; the finally block
                // still closes the stream.
                return "";
            } finally {
                try {
                    in.close();
                    bos.close();
                } catch (IOException closeError) {
                    closeError.printStackTrace();
                }

            }

            return content;
        }
    }

    private static transient IpChange $ipChange;
}
