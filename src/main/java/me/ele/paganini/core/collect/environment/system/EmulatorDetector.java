/*
 * Every method is static and native; the class also holds a count of 5, two lists of file paths
 * and a list of property name and value pairs, none of which the Java code here reads.
 */
package me.ele.paganini.core.collect.environment.system;

import android.content.Context;

import com.ali.security.MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f;

public class EmulatorDetector {

    static {
        MinosSecurityLoad_d935edf2923dd6746eaac2df9a9df88f.SLoad("library-release_alijtca_plus");
    }

    private static int checkCount = 5;

    public native static boolean isEmulator(Context context);

    public native static long getEmulatorScore(Context context);

    private native static boolean hasQemuDevice();

    private native static boolean hasQemuProperties();

    private native static boolean hasEmulatorFiles();

    public native static boolean hasEmulatorProperties(Context context);

    public native static boolean hasQemuTrace();

    /**
     * Five paths, separate from the fifteen in emulatorFiles; unlike that array this field is not
     * final, so the reference itself can be reassigned within the class.
     */
    private static String[] qemuFiles = new String[]{
            "/system/lib/libc_malloc_debug_qemu.so",
            "/sys/qemu_trace",
            "/system/bin/qemu-props",
            "/dev/socket/genyd",
            "/dev/socket/baseband_genyd"
    };

    private static final String[] emulatorFiles = new String[]{
            "/ueventd.android_x86.rc",
            "/x86.prop",
            "/ueventd.ttVM_x86.rc",
            "/init.ttVM_x86.rc",
            "/fstab.ttVM_x86",
            "/fstab.vbox86",
            "/init.vbox86.rc",
            "/ueventd.vbox86.rc",
            "/fstab.nox",
            "/init.nox.rc",
            "/ueventd.nox.rc",
            "/fstab.andy",
            "/ueventd.andy.rc",
            "/system/bin/enable_nox",
            "/system/bin/nox",
    };

    /**
     * Seven PropertyCheck entries, each pairing one system property name with one expected value,
     * e.g. ro.kernel.qemu with "1", built from two strings.
     */
    private static PropertyCheck[] qemuProperties = new PropertyCheck[]{
            new PropertyCheck("ro.bootloader", "unknown"),
            new PropertyCheck("ro.bootmode", "unknown"),
            new PropertyCheck("ro.hardware", "goldfish"),
            new PropertyCheck("ro.kernel.qemu", "1"),
            new PropertyCheck("ro.product.device", "generic"),
            new PropertyCheck("ro.product.model", "sdk"),
            new PropertyCheck("ro.product.name", "sdk"),
    };
}
