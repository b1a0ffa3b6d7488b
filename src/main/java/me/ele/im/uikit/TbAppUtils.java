/*
 * Reads text files line by line and, from /proc/self/cmdline, the name of the current process.
 * getMyProcessNameByCmdline calls readLine(String), which wraps the path in a File and asks
 * readLines for at most one line. readLines opens the file, collects lines up to the limit and
 * closes the reader through closeQuietly on every path. Each method can be redirected through the
 * $ipChange hook before its own body runs.
 */
package me.ele.im.uikit;

import android.util.Log;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public class TbAppUtils {

    /**
     * Hook checked at the start of every method: when AndroidInstantRuntime.support accepts it for
     * the method's id string, the call and its arguments go to ipc$dispatch and the local body is
     * skipped.
     */
    private transient static volatile IpChange $ipChange;

    public static String getMyProcessNameByCmdline() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1240041141")) {
            return (String) ipChange.ipc$dispatch("-1240041141", new Object[0]);
        } else {
            try {
                // The cmdline file holds the arguments separated by NUL characters and has no
                // newline, so the single line read contains all of them; trim strips leading and
                // trailing characters up to space, which includes a trailing NUL.
                return TbAppUtils.readLine("/proc/self/cmdline").trim();
            } catch (Exception ex) {
                Log.e("TbAppUtils", "get my process name by cmd line failure .");
                // Null comes back only if an exception escapes; a missing or unreadable file gives
                // an empty string through readLine instead.
                return null;
            }
        }
    }

    public static String readLine(String filePath) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-139604758")) {
            return (String) ipChange.ipc$dispatch("-139604758", new Object[]{filePath});
        } else {
            return readLine(new File(filePath));
        }
    }

    public static String readLine(File file) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1917770019")) {
            return (String) ipChange.ipc$dispatch("-1917770019", new Object[]{file});
        } else {
            List<String> result = readLines(file, 1);
            // An empty file or an I/O failure gives an empty string, never null.
            return !result.isEmpty() ? result.get(0) : "";
        }
    }

    public static List<String> readLines(File file, int maxLines) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "223844326")) {
            return (List) ipChange.ipc$dispatch("223844326", new Object[]{file, Integer.valueOf(maxLines)});
        } else {
            List<String> result = new ArrayList<>();
            BufferedReader reader = null;
            int lineCount = 0;

            // An IOException while opening or reading ends the read without an error; the lines
            // gathered up to that point are returned.
            try {
                reader = new BufferedReader(new InputStreamReader(new FileInputStream(file)));
                // A maxLines of zero or less means no limit. With maxLines 1 the loop stops after
                // the first line, and a null from readLine always ends it at end of file.
                do {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }

                    ++lineCount;
                    result.add(line);
                } while (maxLines <= 0 || lineCount < maxLines);
            } catch (IOException ignored) {

            } finally {
                closeQuietly(reader);
            }

            return result;
        }
    }

    public static void closeQuietly(Closeable resource) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-462005634")) {
            ipChange.ipc$dispatch("-462005634", new Object[]{resource});
        } else {
            // Null resources are ignored and any exception from close is swallowed, so the method
            // can be called from finally blocks with a reader that may never have been opened.
            if (resource != null) {
                try {
                    resource.close();
                } catch (Exception ignored) {
                }
            }

        }
    }
}
