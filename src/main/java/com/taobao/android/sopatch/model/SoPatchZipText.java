/*
 * Describes one downloadable patch archive. Its URL, patch version, md5 and size are fixed at
 * construction. The list of SoPatchSoText entries inside it is attached later with setSoTexts.
 * getSoText finds an entry by name with a linear scan, and SoPatchFactory.createSoPatchGroup turns
 * the list into a SoPatchGroup of the archive's version.
 */
package com.taobao.android.sopatch.model;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.util.List;

public class SoPatchZipText {
    private static transient IpChange $ipChange;
    private final String md5;
    /**
     * Stays null until setSoTexts runs; the list is held by reference, not copied.
     */
    private List<SoPatchSoText> soTexts;
    private final long size;
    private final int patchVersion;
    private final String url;

    /**
     * The constructor leaves soTexts null, so getSoTexts may return null and getSoText returns
     * null until a list is set.
     */
    public SoPatchZipText(String url, int patchVersion, String md5, long size) {
        this.url = url;
        this.patchVersion = patchVersion;
        this.md5 = md5;
        this.size = size;
    }

    public String md5() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1986517219") ? (String) ipChange.ipc$dispatch("-1986517219", new Object[]{this}) : this.md5;
    }

    public long size() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "1381659292") ? ((Long) ipChange.ipc$dispatch("1381659292", new Object[]{this})).longValue() : this.size;
    }

    public int patchVersion() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-184442676") ? ((Integer) ipChange.ipc$dispatch("-184442676", new Object[]{this})).intValue() : this.patchVersion;
    }

    public String url() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-346954610") ? (String) ipChange.ipc$dispatch("-346954610", new Object[]{this}) : this.url;
    }

    public List<SoPatchSoText> getSoTexts() {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1639790") ? (List) ipChange.ipc$dispatch("-1639790", new Object[]{this}) : this.soTexts;
    }

    public void setSoTexts(List<SoPatchSoText> soTexts) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-948886510")) {
            ipChange.ipc$dispatch("-948886510", new Object[]{this, soTexts});
            return;
        }
        this.soTexts = soTexts;
    }

    public SoPatchSoText getSoText(String patchName) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "380891136")) {
            return (SoPatchSoText) ipChange.ipc$dispatch("380891136", new Object[]{this, patchName});
        }
        // A null list returns null without scanning, the same result as a name that is not found,
        // so callers cannot tell the two cases apart.
        if (this.soTexts != null) {
            for (SoPatchSoText soText : this.soTexts) {
                // Returns the first entry whose name equals patchName, so when names repeat the
                // later entries are never returned; a null patchName matches no entry.
                if (soText.name().equals(patchName)) {
                    return soText;
                }
            }
            return null;
        }
        return null;
    }
}
