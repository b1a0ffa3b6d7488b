// Stands in for the APK channel reader that MultiChannelManager calls under its shrunk name: the
// channel is the comment of the installed APK's ZIP file (the password is for encrypted comments,
// which are not read), or the default when there is none.
package com.a.a.a;

import android.content.Context;

import java.util.zip.ZipFile;

public class a {
    public static String a(Context context, String password, String defaultChannel) {
        if (context == null || context.getApplicationInfo() == null || context.getApplicationInfo().sourceDir == null) {
            return defaultChannel;
        }
        try (ZipFile apk = new ZipFile(context.getApplicationInfo().sourceDir)) {
            String comment = apk.getComment();
            return comment == null || comment.trim().isEmpty() ? defaultChannel : comment.trim();
        } catch (Exception e) {
            return defaultChannel;
        }
    }
}
