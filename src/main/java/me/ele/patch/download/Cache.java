/*
 * Keeps the record of one download (output file path, verify code, total and stored byte counts)
 * in the SharedPreferences from Util.getSp and mirrors it in fields. The constructor loads the
 * record and wipes it if its values disagree. getOutputFile then chooses between resuming the
 * recorded file and starting a fresh one. newDownloadTask and the update methods keep the record
 * in step during a transfer, and getDownloadedFile reports a finished one. NO_DATA marks an absent
 * value and UNKNOWN a total length the server did not give.
 */
package me.ele.patch.download;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.IOException;

/**
 * 缓存相关操作
 */

class Cache {

    /**
     * Matches the -1 OkHttp reports for an unknown content length, which DownloadFactory stores
     * here unchanged.
     */
    private static final long UNKNOWN = -1L;
    private static final long NO_DATA = -2L;
    private static final String KEY_TOTAL_BYTES = "total_bytes";
    private static final String KEY_STORED_BYTES = "stored_bytes";
    private static final String KEY_FILE_NAME = "file_name";
    private static final String KEY_CODE = "code";

    private long totalBytes;
    private long storedBytes;
    private String fileName;
    private String code;
    private Context context;
    private SharedPreferences sp;

    public Cache(Context context) {
        this.context = context;
        this.sp = Util.getSp(context);
        totalBytes = sp.getLong(KEY_TOTAL_BYTES, NO_DATA);
        storedBytes = sp.getLong(KEY_STORED_BYTES, NO_DATA);
        fileName = sp.getString(KEY_FILE_NAME, null);
        code = sp.getString(KEY_CODE, null);
        checkConsistency();
    }

    /**
     * A record is kept only if all four values are present or all are absent, and a non-negative
     * total is not below the stored count; e.g. total 100 with stored 150 is wiped, while total -1
     * with all four present is kept.
     */
    private void checkConsistency() {
        // either has no data
        boolean isValid = (fileName == null && code == null && storedBytes == NO_DATA && totalBytes == NO_DATA) ||
                // or has data and all inited
                (fileName != null && code != null && storedBytes != NO_DATA && totalBytes != NO_DATA);

        if (isValid) {
            // total bytes is legal
            isValid = totalBytes == NO_DATA || totalBytes == UNKNOWN || (totalBytes >= 0 && storedBytes <= totalBytes);
        }

        if (!isValid) {
            // clear acts only when a file name is recorded, deleting that file along with the
            // keys.
            clear();
        }
    }

    public File getDownloadedFile() {
        if (hasCache()) {
            File f = new File(fileName);
            // Complete means the total is known, stored has reached it and the file is on disk:
            // total 1000 with stored 1000 returns the file, but a download of unknown length
            // (total -1) never counts as finished here.
            if (totalBytes != UNKNOWN && storedBytes >= totalBytes && f.exists()) {
                return f;
            }
        }
        return null;
    }

    public DownloadInfo getOutputFile(DownloadRequest info) throws IOException {
        if (hasCache()) {
            // A matching verify code and an existing file mean the partial file is reopened for
            // resuming; a FileNotFoundException while opening falls through to the same clear as a
            // mismatch.
            if (code.equals(info.verifyCode())) {
                try {
                    File f = new File(fileName);
                    if (f.exists()) {
                        return DownloadInfo.create(f, "rws", true);
                    }
                } catch (FileNotFoundException e) {
                }
            }

            // verify code does not match or file not exists
            clear();
        }
        return Util.createDownloadInfo(context, info.url(), info.useInternal());
    }

    public boolean hasCache() {
        return fileName != null;
    }

    public long getTotalBytes() {
        return totalBytes;
    }

    public long getStoredBytes() {
        return storedBytes;
    }

    public String getFileName() {
        return fileName;
    }

    public String getCode() {
        return code;
    }

    /**
     * Starts a fresh record with stored bytes reset to 0; totalBytes may be UNKNOWN.
     */
    public void newDownloadTask(String filePath, String verifyCode, long totalBytes) {
        this.fileName = filePath;
        this.code = verifyCode;
        this.totalBytes = totalBytes;
        this.storedBytes = 0;
        sp.edit()
                .putString(KEY_FILE_NAME, filePath)
                .putString(KEY_CODE, verifyCode)
                .putLong(KEY_TOTAL_BYTES, totalBytes)
                .putLong(KEY_STORED_BYTES, 0L)
                .apply();

    }

    public void clear() {
        if (hasCache()) {
            File file = new File(fileName);
            file.delete();
            sp.edit()
                    .remove(KEY_FILE_NAME)
                    .remove(KEY_CODE)
                    .remove(KEY_STORED_BYTES)
                    .remove(KEY_TOTAL_BYTES)
                    .apply();
            fileName = null;
            code = null;
            totalBytes = NO_DATA;
            storedBytes = NO_DATA;
        }
    }


    @Override
    public String toString() {
        return "Cache{" +
                "totalBytes=" + totalBytes +
                ", storedBytes=" + storedBytes +
                ", fileName='" + fileName + '\'' +
                ", code='" + code + '\'' +
                '}';
    }

    public void updateTotalBytes(long totalBytes) {
        this.totalBytes = totalBytes;
        sp.edit()
                .putLong(KEY_TOTAL_BYTES, totalBytes)
                .apply();
    }

    /**
     * Unlike the other updates this uses commit, which writes synchronously, so the persisted
     * resume offset is current when it returns.
     */
    public void updateStoredBytes(long storedBytes) {
        this.storedBytes = storedBytes;
        sp.edit()
                .putLong(KEY_STORED_BYTES, storedBytes)
                .commit();
    }

    public void updateFileName(String filePath) {
        this.fileName = filePath;
        sp.edit()
                .putString(KEY_FILE_NAME, filePath)
                .apply();
    }
}
