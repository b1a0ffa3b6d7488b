/*
 * Manages an emoji icon store under the app's files directory in the folder IMEmojiCaches. A
 * downloaded zip is written there under a fixed name, can be checked against an expected MD5, and
 * is then unpacked beside itself after the earlier unpacked files are removed. Individual icons
 * are read back by file name as bitmaps. The usual order is saveEmojiZipFile, then checkMD5, then
 * unZipChildFile, then getEmojiBitmap, isHave or getFile.
 */
package me.ele.im.base.emoji;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;

import me.ele.im.base.emoji.network.Utils;

public class EmojiIconDishCahce {

    /**
     * When this is set and AndroidInstantRuntime.support accepts a method's key, that method
     * passes its arguments to ipc$dispatch and returns the result instead of running its own body.
     */
    private transient static IpChange $ipChange;
    private Context mContext;
    private static final String DIRECTORY_NAME = "IMEmojiCaches";
    /**
     * java.io.File collapses the doubled separator, so paths resolve to IMEmojiCaches/<name>.
     */
    private static final String FILE_SPLIT = "//";
    private static final String ZIP_FILE_NAME = "IMEmojiZipCahce";

    /**
     * The folder is created up front so that later writes and unzips have a target.
     */
    public EmojiIconDishCahce(Context context) {
        mContext = context;
        createEmojiDiskDir(mContext);
    }

    private File getZipFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "149474596")) {
            return (File) ipChange.ipc$dispatch("149474596", new Object[]{this});
        }
        // The zip is kept inside the same folder as the unpacked icons, which is why
        // deleteExcludeZip must skip it.
        return new File(mContext.getFilesDir(), DIRECTORY_NAME + FILE_SPLIT + ZIP_FILE_NAME);
    }

    public boolean isHave(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2089329460")) {
            return ((Boolean) ipChange.ipc$dispatch("-2089329460", new Object[]{this, name})).booleanValue();
        }
        File file = new File(mContext.getFilesDir(), DIRECTORY_NAME + FILE_SPLIT + name);
        return file.exists();
    }

    public File getFile(String name) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "704974043")) {
            return (File) ipChange.ipc$dispatch("704974043", new Object[]{this, name});
        }
        File file = new File(mContext.getFilesDir(), DIRECTORY_NAME + FILE_SPLIT + name);
        return file;
    }

    /**
     * Returns null when the file is missing or empty, when any read fails, or when BitmapFactory
     * cannot decode the bytes.
     */
    public Bitmap getEmojiBitmap(String name) {

        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-469740647")) {
            return (Bitmap) ipChange.ipc$dispatch("-469740647", new Object[]{this, name});
        }

        try {
            File fileName = new File(mContext.getFilesDir(), DIRECTORY_NAME + FILE_SPLIT + name);
            if (!fileName.exists()) {
                return null;
            }

            FileInputStream fis = new FileInputStream(fileName.getAbsolutePath());
            try {
                if (fis.available() == 0) {
                    return null;
                }
                // The buffer is sized from available(), and a single read fills it from the local
                // file.
                byte[] temp = new byte[fis.available()];
                fis.read(temp);
                Bitmap bmp = BitmapFactory.decodeByteArray(temp, 0, temp.length);
                return bmp;
            } finally {
                fis.close();
            }
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    private void createEmojiDiskDir(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "644927870")) {
            ipChange.ipc$dispatch("644927870", new Object[]{this, context});
            return;
        }
        // Failures are ignored here, and a later file operation then fails on its own.
        try {
            File dir = new File(context.getFilesDir(), DIRECTORY_NAME);
            if (dir.exists()) {
                return;
            }
            dir.mkdirs();
        } catch (Exception e) {
        }
    }

    /**
     * 删除文件夹下除了zip原文件以外的文件
     */
    public void deleteExcludeZip() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "2028284798")) {
            ipChange.ipc$dispatch("2028284798", new Object[]{this});
            return;
        }
        try {
            File dir = new File(mContext.getFilesDir(), DIRECTORY_NAME);
            if (!dir.exists()) {
                return;
            }
            // listFiles returns null if the folder is not a directory; the NullPointerException
            // that follows is caught below. Any entry whose path ends with the zip name is kept.
            File[] finale = dir.listFiles();
            for (int i = 0; i < finale.length; i++) {
                if (!finale[i].getAbsolutePath().endsWith(ZIP_FILE_NAME)) {
                    finale[i].delete();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public boolean saveEmojiZipFile(InputStream data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "357177371")) {
            return ((Boolean) ipChange.ipc$dispatch("357177371", new Object[]{this, data})).booleanValue();
        }
        try {
            // The folder is re-created here in case it was removed after construction.
            createEmojiDiskDir(mContext);
            File temp = getZipFile();
            // A previous zip is removed so that the new download fully replaces it.
            if (temp.exists()) {
                temp.delete();
            }
            // Written in 10 KB chunks. Both the file and the caller's stream are closed
            // here.
            FileOutputStream fos = new FileOutputStream(temp.getAbsolutePath());
            try {
                byte[] buffer = new byte[1024 * 10];
                int count = 0;
                while ((count = data.read(buffer)) != -1) {
                    fos.write(buffer, 0, count);
                }
            } finally {
                // The nested finally closes the output file even when closing the input throws.
                try {
                    data.close();
                } finally {
                    fos.close();
                }
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }

    /**
     * Any failure, such as a missing zip, yields "" instead of a checksum.
     */
    public String getZipFileMD5() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "513425757")) {
            return (String) ipChange.ipc$dispatch("513425757", new Object[]{this});
        }
        try {
            File zip = getZipFile();
            return Utils.getMD5Checksum(zip.getAbsolutePath());
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * 与zip文件的md5校验
     */
    public boolean checkMD5(String md5) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1524781768")) {
            return ((Boolean) ipChange.ipc$dispatch("1524781768", new Object[]{this, md5})).booleanValue();
        }
        // An empty expected value is rejected here, so it can never match the "" that
        // getZipFileMD5 returns on failure.
        if (TextUtils.isEmpty(md5)) {
            return false;
        }
        return md5.equals(getZipFileMD5());
    }

    public boolean unZipChildFile() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-864520028")) {
            return ((Boolean) ipChange.ipc$dispatch("-864520028", new Object[]{this})).booleanValue();
        }
        try {
            // A missing zip throws and returns false. An empty zip returns false before anything
            // is deleted, so the icons already unpacked stay in place.
            File zip = getZipFile();
            FileInputStream fis = new FileInputStream(zip.getAbsolutePath());
            if (fis.available() == 0) {
                fis.close();
                return false;
            }
            // Old icons are cleared only after the zip is known to have content, and before
            // extraction into the same folder.
            deleteExcludeZip();
            File location = new File(mContext.getFilesDir(), DIRECTORY_NAME);
            Utils.UnZipFolder(fis, location.getAbsolutePath());
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
