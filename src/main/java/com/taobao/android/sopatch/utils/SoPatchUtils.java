/*
 * Checks whether patch files on disk match their descriptions. A .so file is checked by exact size
 * or by MD5, and a whole patch file by MD5. File locations come from FileStorageProxy and hashes
 * from MD5Utils.getFileMD5, which gives null for a missing or empty file.
 */
package com.taobao.android.sopatch.utils;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.logger.Logger;
import com.taobao.android.sopatch.model.SoPatch;
import com.taobao.android.sopatch.model.SoPatchSoText;
import com.taobao.android.sopatch.storage.FileStorageProxy;

import java.io.File;

public class SoPatchUtils {
    private static transient IpChange $ipChange;

    public static boolean checkSoPatchFileExist(SoPatchSoText soText) {
        IpChange ipChange = $ipChange;
        // exists starts true and any failed check clears it; a throwable while probing the file
        // returns result, which is false.
        boolean exists = true;
        if (AndroidInstantRuntime.support(ipChange, "-25375809")) {
            return ((Boolean) ipChange.ipc$dispatch("-25375809", new Object[]{soText})).booleanValue();
        }
        boolean result = false;
        if (soText == null) {
            return false;
        }
        File file = FileStorageProxy.getSoFile(soText);
        try {
            // The length must equal soText.size() exactly, so a shorter, partly written file
            // counts as absent.
            if (file == null || !file.exists() || !file.isFile() || file.length() != soText.size()) {
                exists = false;
            }
            return exists;
        } catch (Throwable e) {
            Logger.printThrowable(e);
            return result;
        }
    }

    public static boolean checkSoPatchValid(SoPatchSoText soText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1029004674")) {
            return ((Boolean) ipChange.ipc$dispatch("-1029004674", new Object[]{soText})).booleanValue();
        } else if (soText == null) {
            return false;
        } else {
            File soFile = FileStorageProxy.getSoFile(soText);
            if (soFile == null) {
                return false;
            }
            // Compares the expected MD5 with the hash of the stored file; a missing file hashes to
            // null and matches only a null expected value.
            return TextUtils.equals(soText.md5(), MD5Utils.getFileMD5(soFile));
        }
    }

    public static boolean isPatchValid(SoPatch patch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1331057133")) {
            return ((Boolean) ipChange.ipc$dispatch("-1331057133", new Object[]{patch})).booleanValue();
        } else if (patch == null) {
            return false;
        } else {
            // Validity here is only the MD5 check of the patch file.
            return checkPatchMd5Valid(patch);
        }
    }

    private static boolean checkPatchMd5Valid(SoPatch patch) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-475737463")) {
            return ((Boolean) ipChange.ipc$dispatch("-475737463", new Object[]{patch})).booleanValue();
        } else if (patch == null) {
            return false;
        } else {
            // The path is wrapped without checking it first; a missing file makes getFileMD5
            // return null.
            return TextUtils.equals(MD5Utils.getFileMD5(new File(patch.patchFilePath())), patch.md5());
        }
    }
}
