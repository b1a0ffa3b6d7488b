// Stand-in for the bsdiff kit's Bsdiff (a native bspatch): applies a BSDIFF40 patch with jbsdiff.
package com.taobao.android.bsdiff;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.nio.file.Files;

import io.sigpipe.jbsdiff.Patch;

public class Bsdiff {

    /** Writes oldFile patched by patchFile to newFile; 0 on success, -1 when any step fails. */
    public static int patch(String oldFile, String patchFile, String newFile) {
        try (OutputStream out = new FileOutputStream(newFile)) {
            Patch.patch(Files.readAllBytes(new File(oldFile).toPath()), Files.readAllBytes(new File(patchFile).toPath()), out);
            return 0;
        } catch (Exception e) {
            return -1;
        }
    }
}
