package me.ele.patch.download;

import java.io.File;

/**
 * Checks a downloaded file against the code its request was made with; a file that fails is not
 * handed to the callers.
 */
interface DownloadHandler {

    boolean verify(File file, String verifyCode);
}
