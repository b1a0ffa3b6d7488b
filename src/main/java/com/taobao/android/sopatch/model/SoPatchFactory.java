/*
 * Builds the model objects: a SoPatchSoText from raw fields, a SoPatch from a SoPatchSoText whose
 * file FileStorageProxy can find, and a SoPatchGroup holding one SoPatch per entry of a zip text.
 * An entry whose file is not found yields null, which SoPatchGroup.addPatch drops. A group can
 * therefore hold fewer patches than its zip text lists.
 */
package com.taobao.android.sopatch.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.taobao.android.sopatch.storage.FileStorageProxy;

import java.io.File;
import java.util.List;

public class SoPatchFactory {
    private static transient IpChange $ipChange;

    public static SoPatch createSoPatchFromSoText(SoPatchSoText soText) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-2023347931")) {
            return (SoPatch) ipChange.ipc$dispatch("-2023347931", new Object[]{soText});
        }
        // A null file means FileStorageProxy found no local file for this entry, and the method
        // then returns null instead of a SoPatch.
        File soFile = FileStorageProxy.getSoFile(soText);
        if (soFile == null) {
            return null;
        }
        return new SoPatch(soText.name(), soFile.getAbsolutePath(), soText.md5(), soText.patchVersion());
    }

    public static SoPatchSoText createSoPatchSoText(String name, String md5, long size, int patchVersion) {
        IpChange ipChange = $ipChange;
        // Note the argument order: the constructor takes (name, patchVersion, md5, size), which
        // differs from this method's (name, md5, size, patchVersion).
        return AndroidInstantRuntime.support(ipChange, "-29070315") ? (SoPatchSoText) ipChange.ipc$dispatch("-29070315", new Object[]{name, md5, Long.valueOf(size), Integer.valueOf(patchVersion)}) : new SoPatchSoText(name, patchVersion, md5, size);
    }

    public static SoPatchGroup createSoPatchGroup(SoPatchZipText zipText, String mode) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "656654257")) {
            return (SoPatchGroup) ipChange.ipc$dispatch("656654257", new Object[]{zipText, mode});
        }
        List<SoPatchSoText> soTexts = zipText.getSoTexts();
        // The group takes its version from the zip text, while each SoPatch keeps the version of
        // its own so text.
        SoPatchGroup group = new SoPatchGroup(zipText.patchVersion(), mode);
        // A zip text with a null so list yields an empty group rather than null.
        if (soTexts != null) {
            for (SoPatchSoText soPatchSoText : soTexts) {
                group.addPatch(createSoPatchFromSoText(soPatchSoText));
            }
        }
        return group;
    }
}
