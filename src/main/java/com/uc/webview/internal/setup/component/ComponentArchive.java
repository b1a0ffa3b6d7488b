/*
 * Splits a component archive's file name, or the last path segment of a URL, into product,
 * version, platform, build and date strings. For archives built with a setup, it also derives an
 * install directory under that setup's root. Both constructors run parseFileName, which clears the
 * string fields, picks the name, tries a dash-separated layout and then an underscore layout
 * ending in .pars. getVersion joins the two version parts, and toString returns the parsed file
 * name.
 */
package com.uc.webview.internal.setup.component;

import android.text.TextUtils;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.uc.webview.base.EnvInfo;

import java.io.File;
import java.net.URL;

public final class ComponentArchive {
    /**
     * Hook object checked at the start of every method; when it supports the method's id, the call
     * is routed to it and the body below is skipped.
     */
    private static transient IpChange $ipChange;

    public String versionMajor;
    public String versionMinor;

    String fileName;

    String product;
    String platform;
    String build;
    String date;
    File installDir;
    File archiveFile;

    /**
     * Returns major and minor joined by a dot, e.g. "3.4"; after a failed or unmatched parse both
     * parts are empty and the result is ".".
     */
    final String getVersion() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-580426691")) {
            return (String) ipChange.ipc$dispatch("-580426691", new Object[]{this});
        }
        return versionMajor + "." + versionMinor;
    }

    @Override
    public final String toString() {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-1326869370")) {
            return (String) ipChange.ipc$dispatch("-1326869370", new Object[]{this});
        }
        // Null when the constructor was given a URL that failed to parse, because fileName is then
        // never assigned.
        return fileName;
    }

    ComponentArchive(ComponentSetup sif, String fileNameOrUrl) {
        parseFileName(sif, fileNameOrUrl);
    }

    /**
     * installDir stays null because no setup is passed.
     */
    ComponentArchive(String fileName) {
        parseFileName(null, fileName);
    }

    /**
     * Parses a component file name, or the file name part of a URL, into its parts.
     * A non-empty name that matches no known format still counts as parsed.
     *
     * @param fileNameOrUrl file name with suffix
     * @return true if name parsed successfully
     */
    final boolean parseFileName(ComponentSetup setup, String fileNameOrUrl) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1858520392")) {
            return (Boolean) ipChange.ipc$dispatch("1858520392", new Object[]{this, setup, fileNameOrUrl});
        }

        // Clears the parsed strings so a repeated call on the same object keeps nothing from an
        // earlier name; fileName and installDir are not cleared here.
        product = versionMajor = versionMinor = platform = build = date = "";

        // A "//" marks a URL: only the last segment of its path is kept, so any query string is
        // dropped. A malformed URL returns false with only the cleared fields changed.
        if (fileNameOrUrl.contains("//")) {
            try {
                fileName = new File(new URL(fileNameOrUrl).getPath()).getName();
            } catch (Throwable e) {
                return false;
            }
        } else {
            fileName = fileNameOrUrl;
        }

        boolean succ = !TextUtils.isEmpty(fileName);
        if (succ) {
            String[] segments = fileName.split("-");
            boolean dashFormat = segments != null && segments.length >= 3;
            if (dashFormat) {
                product = segments[0];

                // Three segments: "core-2.1-15.7z" gives product core, major 2.1 and minor
                // "15.7z", since the suffix stays on the last segment.
                if (segments.length == 3) {
                    versionMajor = segments[1];
                    versionMinor = segments[2];
                } else if (segments.length == 5) {
                    date = segments[3];

                    // An 8-character segment 3 with no dot is read as a date: "a-3-4-12345678-x"
                    // gives major 3, minor 4 and date 12345678, and ignores segment 4. Otherwise
                    // "core-arm-77-3-4" gives platform arm, build 77, major 3 and minor 4.
                    if (date.length() == 8 && !date.contains(".")) {
                        versionMajor = segments[1];
                        versionMinor = segments[2];
                    } else {
                        platform = segments[1];
                        build = segments[2];
                        versionMajor = segments[3];
                        versionMinor = segments[4];
                        date = "";
                    }
                } else {
                    // Four segments, or more than five, fail here, so only the underscore layout
                    // can still succeed. A name with fewer than three dash segments that also
                    // misses the underscore layout still returns true with empty fields.
                    succ = false;
                }
            }

            if (!dashFormat || !succ) {
                segments = fileName.split("_");
                // The underscore layout needs exactly five segments and a .pars ending, and
                // segment 2 is skipped.
                if (segments != null && segments.length == 5 && fileName.endsWith(".pars")) {
                    product = segments[0];
                    versionMajor = segments[1];
                    if (versionMajor.startsWith("V")) {
                        versionMajor = versionMajor.substring(1);
                    }
                    versionMinor = segments[3];
                    build = segments[4];
                    if (build.startsWith("Build")) {
                        // For "core_V3_x_4_Build99.pars" this gives major 3, minor 4 and build
                        // "99": substring(5, length - 5) cuts "Build" and ".pars" from
                        // "Build99.pars".
                        build = build.substring(5, build.length() - 5);
                    }
                    platform = "";
                    date = "";
                    succ = true;
                }
            }
        }

        if (succ && setup != null) {
            String version;
            if (TextUtils.isEmpty(versionMajor)) {
                version = TextUtils.isEmpty(fileName) ? "unknown" : "c" + fileName.hashCode();
            } else {
                version = versionMajor + "." + versionMinor;
            }
            // The directory is rootDir/arm64 or rootDir/arm32 by process bitness, then the
            // version, e.g. rootDir/arm64/3.4. A name with no major version uses "c" plus the
            // name's hash code instead.
            String pfAndVer = (EnvInfo.is64Bit() ? "arm64" : "arm32") + "/" + version;
            installDir = new File(setup.rootDir, pfAndVer);
        }
        return succ;
    }
}
