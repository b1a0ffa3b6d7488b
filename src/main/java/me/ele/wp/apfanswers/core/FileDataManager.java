/*
 * Writes log buffers to files named by timestamp in the cache directory, uploads them one at a
 * time, and trims or deletes them once the upload result comes back. Each file starts with five
 * 4-byte ints (used size, uploading min log id, uploading size, min log id, current log id),
 * followed by the used-size content bytes. State is shared in static fields: localFiles maps each
 * file path to an in-flight flag, and mapUploading maps a min log id to its file. Upload runs
 * readFirstPendingFile, then readLogFiletbeforeUpload, then CoreFacade.fireUploadData, and the
 * result returns through onUploadingLog and scheduleUpload. When more than 20 files pile up, the
 * oldest are deleted and their log ranges are appended to a record file that uploadDeleteLogIds
 * later reports as one event.
 */
package me.ele.wp.apfanswers.core;

import android.os.Handler;
import android.text.TextUtils;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.Comparator;
import java.util.Date;
import java.util.HashMap;
import java.util.TreeMap;

import me.ele.wp.apfanswers.util.BytesUtils;
import me.ele.wp.apfanswers.util.FileUtil;
import me.ele.wp.apfanswers.util.NetLogUtil;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class FileDataManager {
    public static final String TAG = "FileDataManager";
    /**
     * Compares the keys in reverse, so the map runs in descending order; with the timestamp file
     * names, firstKey is the newest file and lastKey the oldest. A value of true means the file is
     * being uploaded now.
     */
    public static TreeMap<String, Boolean> localFiles = new TreeMap<>(new Comparator<String>() {
        @Override
        public int compare(String lhs, String rhs) {
            // An empty key never compares equal to anything, so it can never be found by get or
            // containsKey.
            if (TextUtils.isEmpty(rhs) || TextUtils.isEmpty(lhs)) {
                return 1;
            } else {
                return rhs.compareTo(lhs);
            }
        }
    });
    public static boolean isUploadingDeleteFileLock = false; //当前正在上传删除文件LogID索引的锁，避免生成重复的删除文件Log
    /**
     * Keyed by the min log id that was sent for upload; a key that is present stops the same range
     * from being read and sent again.
     */
    public static HashMap<Integer, LogFileInfo> mapUploading = new HashMap<>();

    public static void init() {
        FileDataManager.loadLocalFiles();
    }

    public static void flushBufferToFile(LogData logData, byte[] contentBuffer) {
        // A used size of 20 or less is skipped; 20 bytes is exactly the five-int header that
        // writeHeader produces.
        if (logData == null ||  logData.getUsedSize() <= 20) {
            return;
        }
        SimpleDateFormat sFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS");
        String dateString = sFormat.format(new Date());
        // A new file is created for each flush, named by the current time to the millisecond, so
        // sorting the names orders the files by age.
        String filePath = ApmConfig.getFileCachePath() + "/" + dateString;
        FileOutputStream fos = null;
        try {
            fos = new FileOutputStream(filePath, true);

            LogFileInfo logFileInfo;

            // If the whole buffer is already being uploaded, the file gets a fresh header;
            // otherwise it keeps the buffer's header, so onUploadingLog can later trim only the
            // part that was uploaded.
            if (logData.getUploadingSize() >= logData.getUsedSize()) {
                logFileInfo = new LogFileInfo(new LogData.LogHeader(), filePath);
            } else {
                logFileInfo = new LogFileInfo(logData.getHeader(), filePath);
            }

            writeBytes(fos, contentBuffer);
            // The content buffer is expected to start with the same five-int header, so the debug
            // readback decodes it in the same order as readLogFiletbeforeUpload.
            if (ApmConfig.getDebug()) {
                FileInputStream fis = new FileInputStream(filePath);
                byte[] bytes = new byte[4];
                fis.read(bytes);
                int usedsize = BytesUtils.bytes2Int(bytes);

                fis.read(bytes);
                int iUploadingId = BytesUtils.bytes2Int(bytes);

                fis.read(bytes);
                int iUploadingSize = BytesUtils.bytes2Int(bytes);

                fis.read(bytes);
                int iMinLogId = BytesUtils.bytes2Int(bytes);

                fis.read(bytes);
                int iCurLogId = BytesUtils.bytes2Int(bytes);
                ALog.debug(TAG, "********** FileDataManager flushBufferToFile success logRange:" + iMinLogId + "-" + iCurLogId + " usedsize:" + usedsize + "    iUploadingId:" + iUploadingId + "   iUploadingSize:" + iUploadingSize + " iMinLogId:" + iMinLogId + "   iCurLogId:" + iCurLogId + "  filepath:" + filePath + "\ndata :" + FileUtil.readContent(fis));
            }
            // The file is marked in flight only if its uploading id is 0 or more and not already
            // tracked; otherwise it is registered as pending (false).
            boolean ret = isLogIdUploadable(logData.getUploadingMinLogID());
            if (ret) {
                mapUploading.put(logData.getUploadingMinLogID(), logFileInfo);
            }

            if (localFiles != null) {
                localFiles.put(filePath, ret);
            }

            // Each new file can push the count past 20 and set off pruning of the oldest file.
            fireDeleteOldFileIfNeeded();
        } catch (Exception e) {
            ApmLogger.getInstance().recordInternalError("ERROR_OVER_BUFFER_MAX_SIZE", "");
        } finally {
            if (fos != null) {
                try {
                    fos.close();
                } catch (Exception e) {
                }
            }
        }
    }

    private static boolean isLogIdUploadable(int logId) {
        return logId > -1 && !mapUploading.containsKey(logId);
    }

    private static void writeBytes(OutputStream os, byte[] bytes) throws Exception {
        os.write(bytes);
    }

    /**
     * Writes the header fields in the order that both readers decode them, as five 4-byte ints
     * filling bytes 0 to 19.
     */
    private static void writeHeader(OutputStream os, LogData.LogHeader header) throws Exception {
        if (os == null || header == null) {
            return;
        }
        os.write(BytesUtils.int2Bytes(header.getUsedSize()));
        os.write(BytesUtils.int2Bytes(header.getUploadingMinLogID()));
        os.write(BytesUtils.int2Bytes(header.getUploadingSize()));
        os.write(BytesUtils.int2Bytes(header.getMinLogId()));
        os.write(BytesUtils.int2Bytes(header.getCurrentLogId()));
    }

    /**
     * Decodes the header, reads usedsize content bytes and sends them for upload with the range
     * min log id to current log id, then registers the file in mapUploading and flags it true in
     * localFiles.
     */
    public static void readLogFiletbeforeUpload(String filePath) {
        FileInputStream fis = null;
        File file = new File(filePath);
        try {
            fis = new FileInputStream(file);
            byte[] bytes = new byte[4];
            fis.read(bytes);
            int usedsize = BytesUtils.bytes2Int(bytes);

            fis.read(bytes);
            int iUploadingId = BytesUtils.bytes2Int(bytes);

            fis.read(bytes);
            int iUploadingSize = BytesUtils.bytes2Int(bytes);

            fis.read(bytes);
            int iMinLogId = BytesUtils.bytes2Int(bytes);

            fis.read(bytes);
            int iCurLogId = BytesUtils.bytes2Int(bytes);

            if (mapUploading == null) {
                return;
            }

            // A min log id that is already in flight ends the method here, so an overlapping call
            // cannot upload the same range twice.
            if (mapUploading.containsKey(iMinLogId)) {
                return;
            }

            byte[] data = new byte[usedsize];
            fis.read(data);
            char[] chars = BytesUtils.getCharsbyTrim(data);

            // The stored header carries only the min log id, which is the key that onUploadingLog
            // uses to find this file when the result arrives.
            LogFileInfo logFileInfo = new LogFileInfo(new LogData.LogHeader().setMinLogId(iMinLogId), filePath);
            mapUploading.put(iMinLogId, logFileInfo);
            if (ApmConfig.getDebug()) {
                ALog.debug(TAG, "********** readLogFiletbeforeUpload logRange:" + iMinLogId + "-" + iCurLogId + " usedsize:" + usedsize + "    iUploadingId:" + iUploadingId + "   iUploadingSize:" + iUploadingSize + " iMinLogId:" + iMinLogId + "   iCurLogId:" + iCurLogId + "\ndata :" + new String(chars));
            }

            // Flags the file only if it is already tracked, so an untracked path is not added to
            // localFiles here.
            if (localFiles != null && localFiles.containsKey(filePath)) {
                localFiles.put(filePath, true);
            }

            CoreFacade.fireUploadData(chars, iMinLogId, iCurLogId);
        } catch (Exception e) {
            ApmLogger.getInstance().recordInternalError("ERROR_OVER_BUFFER_MAX_SIZE", "");
        } finally {
            FileUtil.closeStream(fis);
        }
    }

    /**
     * Rewrites the file with only the entries that NetLogUtil keeps after removing the uploaded
     * range minId to maxId. The call must come before the mapUploading entry is removed, because
     * the guard below needs that entry.
     */
    private static void removeUploadedContent(int minId, int maxId, String fileName) {
        if (TextUtils.isEmpty(fileName) || !mapUploading.containsKey(minId)) {
            return;
        }
        FileInputStream fis = null;
        FileOutputStream fos = null;
        try {
            fis = new FileInputStream(fileName);
            // Skips the 20-byte header so only the content is parsed.
            fis.skip(20);
            String data = FileUtil.readContent(fis);
            TreeMap<Integer, byte[]> treeMap = NetLogUtil.removeFileContentByEndId(minId, maxId, data);
            if (treeMap != null && treeMap.size() > 0) {
                byte[] treeBytes = NetLogUtil.getMergedByteArray(treeMap.values());
                if (treeBytes != null && treeBytes.length > 0) {
                    // Opening without append truncates the file. If nothing remains after the
                    // removal, this branch is skipped and the file is left as it was.
                    fos = new FileOutputStream(fileName);
                    // The new header gives the content length, -1 for both uploading fields, and
                    // the first and last remaining keys as the min and current log ids.
                    writeHeader(fos, new LogData.LogHeader(treeBytes.length, -1, -1, treeMap.firstKey(), treeMap.lastKey()));
                    writeBytes(fos, treeBytes);
                }
                treeMap.clear();
            }
        } catch (Throwable e) {
            ApmLogger.getInstance().recordInternalError("ERROR_OVER_BUFFER_MAX_SIZE", "");
        } finally {
            FileUtil.closeStream(fis);
            FileUtil.closeStream(fos);
        }

    }

    /**
     * On success the whole file is deleted and the next upload is scheduled; on failure the file
     * is flagged pending (false) so readFirstPendingFile can send it again.
     */
    public static void removeUploadingFile(int uploadingId, int curlogId, boolean isUploadSucc, String fileName) {
        mapUploading.remove(uploadingId);
        if (isUploadSucc) {
            FileUtil.deleteFile(fileName);
            localFiles.remove(fileName);
            scheduleUpload();
        } else {
            if (localFiles.containsKey(fileName)) {
                localFiles.put(fileName, false);
            }
        }
    }

    public static void removeUploadingData(int uploadingId, int curlogId, boolean isUploadSucc, LogFileInfo info) {

        if (info == null) {
            return;
        }
        if (isUploadSucc) {
            // Runs before the mapUploading removal below, because removeUploadedContent returns
            // early unless uploadingId is still a key.
            FileDataManager.removeUploadedContent(uploadingId, curlogId, info.filepath);
            mapUploading.remove(uploadingId);
            // On success the path is put back as pending even if it was no longer tracked, so any
            // data left in the file is uploaded again later.
            localFiles.put(info.filepath, false);
            scheduleUpload();
        } else {
            if (localFiles.containsKey(info.filepath)) {
                mapUploading.remove(uploadingId);
                localFiles.put(info.filepath, false);
            }
        }
    }

    /**
     * Waits ApmConfig.getFileUploadInterval() on the upload handler before reading the next file;
     * if there is no handler, it reads at once on the calling thread.
     */
    private static void scheduleUpload() {
        Handler handler = CoreFacade.getHandlerFileUpload();
        if (handler != null) {

            handler.postDelayed(new Runnable() {

                @Override
                public void run() {
                    readFirstPendingFile();
                }
            }, ApmConfig.getFileUploadInterval());
        } else {
            readFirstPendingFile();
        }
    }

    /**
     * Registers every entry of the cache directory as pending, prunes if more than 20 exist, and
     * starts an upload only once 16 or more files are waiting.
     */
    private static void loadLocalFiles() {
        String filePath = ApmConfig.getFileCachePath();

        File file = new File(filePath);
        File[] files = file.listFiles();
        if (files != null) {
            for (File localFile : files) {
                localFiles.put(localFile.getAbsolutePath(), false);
            }
        }
        fireDeleteOldFileIfNeeded();
        if (localFiles.size() >= 16) {
            readFirstPendingFile();
        }
    }

    /**
     * 从Storage
     * log文件夹中检测是否有log文件，如果有log文件，就上传，删除正在上传的log
     */
    public static void uploadData() {
        if (localFiles == null || localFiles.size() < 1) {
            return;
        }
        readFirstPendingFile();
        uploadDeleteLogIds();
    }

    /**
     * Reads the '#'-separated deletion records and sends them as one event. On success the lock
     * stays held until onUploadingLogDeleteLogid releases it, which keeps deleteOldFile from
     * appending while the send is in progress.
     */
    private static void uploadDeleteLogIds() {
        String filePath = ApmConfig.getFileDeletePath() + "/deleteFileLogIds";

        if (isUploadingDeleteFileLock() || TextUtils.isEmpty(filePath)) {
            return;
        }

        try {
            // The lock is taken before the file is checked, and each early exit below that
            // releases it must keep doing so or deleteOldFile would stay blocked.
            FileDataManager.setIsUploadingDeleteFileLock(true);
            File file = new File(filePath);
            if (!file.exists() || file.length() < 1) {
                setIsUploadingDeleteFileLock(false);
                return;
            }
            String content = FileUtil.readContent(file);
            if (TextUtils.isEmpty(content)) {
                return;
            }

            // deleteOldFile writes each record with a leading '#', so the first chunk is empty and
            // is skipped by reportDeletedLogRanges.
            String[] array = content.split("#");
            if (array == null) {
                setIsUploadingDeleteFileLock(false);
                return;
            }
            reportDeletedLogRanges(array);
        } catch (JSONException e) {
            setIsUploadingDeleteFileLock(false);
        } catch (Exception e) {
            setIsUploadingDeleteFileLock(false);
        }
    }

    /**
     * Each non-empty '#'-separated chunk must parse as a JSON object. Any other chunk throws, and
     * the caller then releases the lock.
     */
    private static void reportDeletedLogRanges(String[] strs) throws JSONException, Exception {
        String[] array = strs;
        JSONArray jsonArray = new JSONArray();
        for (String string : array) {
            if (TextUtils.isEmpty(string)) {
                continue;
            }
            JSONObject json = new JSONObject(string);
            jsonArray.put(json);
        }
        // The event nests as log_id, type count and params, where params holds the id
        // deleted_log_range, value 1, and extra.array with one object per deleted file.
        JSONObject JSONObject = new JSONObject();
        JSONObject.put("array", jsonArray);
        // Extra
        JSONObject JSONObjectExtra = new JSONObject();
        JSONObjectExtra.put("extra", JSONObject);
        JSONObjectExtra.put("id", "deleted_log_range");
        JSONObjectExtra.put("value", 1);
        // 空洞事件
        JSONObject JSONObjectLog = new JSONObject();
        JSONObjectLog.put("log_id", 2000000L);
        JSONObjectLog.put("params", JSONObjectExtra);
        JSONObjectLog.put("sdk_id", "answer");
        JSONObjectLog.put("sdk_version", "1.5.2.51");
        JSONObjectLog.put("timestamp", System.currentTimeMillis());
        JSONObjectLog.put("type", "count");
        CoreFacade.fireUploadDataDeleteLogid(JSONObjectLog.toString());
    }

    /**
     * The record file is deleted only on success and only while the lock is still held; the lock
     * is released in either case.
     */
    public static void onUploadingLogDeleteLogid(boolean isSucc) {
        if (isSucc && isUploadingDeleteFileLock()) {
            FileUtil.deleteFile(ApmConfig.getFileDeletePath() + "/deleteFileLogIds");
        }
        setIsUploadingDeleteFileLock(false);
    }

    /**
     * Deletes the oldest file (lastKey) once 20 or more are tracked, after appending its name and
     * log range to the deletion record. fireDeleteOldFileIfNeeded fires only above 20, so 21 files
     * lead to one deletion and stop at 20.
     */
    public static void deleteOldFile() {
        if (isUploadingDeleteFileLock() || localFiles.size() < 20) {
            return;
        }

        String fileName = localFiles.lastKey();

        if (TextUtils.isEmpty(fileName)) {
            return;
        }

        FileDataManager.setIsUploadingDeleteFileLock(true);

        File file = new File(fileName);
        FileInputStream fis = null;

        try {
            fis = new FileInputStream(file);
            byte[] bytes = new byte[4];

            // 跳过前面三个参数,读取minId和maxId
            fis.skip(12);
            // The reads take bytes 12 to 15 as the min log id and bytes 16 to 19 as the current
            // log id.
            fis.read(bytes);
            int minId = BytesUtils.bytes2Int(bytes);
            bytes = new byte[4];
            fis.read(bytes);
            int maxId = BytesUtils.bytes2Int(bytes);

            // A negative id leaves the file in place; the finally block still releases the lock.
            if (minId <= -1 || maxId <= -1) {
                return;
            }

            String deleteFileName = ApmConfig.getFileDeletePath() + "/deleteFileLogIds";
            JSONObject logDeleteJSON = new JSONObject();
            logDeleteJSON.putOpt("logName", fileName);
            logDeleteJSON.putOpt("logRange", minId + "-" + maxId);
            File fileDelete = new File(deleteFileName);
            // The limit works out as 500 * 1024 * 1024 = 524,288,000 bytes.
            if (fileDelete.length() > 500 * 1024 * 1024) { //超过删除文件列表最大限制，备份当前删除尝试重新创建
                FileUtil.strongRenameFile(fileDelete, deleteFileName + ".bak");
                fileDelete = new File(deleteFileName);
            }
            // The leading '#' is the separator that uploadDeleteLogIds splits on.
            FileUtil.writeTo("#" + logDeleteJSON.toString(), fileDelete, true);
            if (ApmConfig.getDebug()) {
                ALog.debug(TAG, "********** FileDataManager ！！！！！！！！！delete file now content:" + FileUtil.readContent(fileDelete));
            }
            FileUtil.deleteFile(fileName);
            localFiles.remove(fileName);
            // Calls itself again through CoreFacade while more than 20 files remain, deleting one
            // file per call.
            fireDeleteOldFileIfNeeded();

        } catch (JSONException e) {
        } catch (Exception e) {
            ALog.debug(TAG, e.toString());
        } finally {
            FileDataManager.setIsUploadingDeleteFileLock(false);
            if (fis != null) {
                FileUtil.closeStream(fis);
            }
        }
    }

    /**
     * Looks only at the newest entry: if that file is already in flight, nothing else is started,
     * even when older files are pending.
     */
    private static void readFirstPendingFile() {
        if (localFiles == null || localFiles.size() < 1) {
            return;
        }

        String filePath = localFiles.firstKey();
        Boolean fileState = localFiles.get(filePath);
        if (!TextUtils.isEmpty(filePath) && fileState != null && fileState == true) {
            return;
        }

        readLogFiletbeforeUpload(filePath);
    }

    /**
     * Finds the sent file by its min log id. An uploading min log id of -1 or less means the whole
     * file was sent, so it is removed as a whole; otherwise only the uploaded part is trimmed
     * away.
     */
    public static void onUploadingLog(int uploadingId, int curLogid, boolean isSucc) {
        if (mapUploading == null || mapUploading.size() < 1) {
            return;
        }

        LogFileInfo logFileInfo = mapUploading.get(uploadingId);

        if (logFileInfo == null || logFileInfo.header == null || TextUtils.isEmpty(logFileInfo.filepath)) {
            return;
        }

        if (logFileInfo.header.getUploadingMinLogID() <= -1) {
            removeUploadingFile(uploadingId, curLogid, isSucc, logFileInfo.filepath);
        } else {
            if (logFileInfo.header.getUploadingSize() < logFileInfo.header.getUsedSize()) {
                removeUploadingData(uploadingId, curLogid, isSucc, logFileInfo);
            } else {
                // If the uploading size covers the whole used size, neither removal path applies,
                // and only an internal error is recorded.
                ApmLogger.getInstance().recordInternalError("ERROR_UNKNOW_DELETE_FILE_FAILED", "");
            }
        }
    }

    public static void setIsUploadingDeleteFileLock(boolean isUploadingDeleteFileLock) {
        FileDataManager.isUploadingDeleteFileLock = isUploadingDeleteFileLock;
    }

    public static boolean isUploadingDeleteFileLock() {
        return isUploadingDeleteFileLock;
    }

    /**
     * Strictly more than 20, while deleteOldFile works at 20 or more, so the count settles at 20.
     */
    private static void fireDeleteOldFileIfNeeded() {
        if (localFiles.size() > 20) {
            CoreFacade.fireDeleteOldFile();
        }
    }

    /**
     * Links the header that was in place at upload time to its file path, so that upload results
     * can be traced back to that file.
     */
    public static class LogFileInfo {
        public LogData.LogHeader header;
        public String filepath;

        public LogFileInfo(LogData.LogHeader header, String filepath) {
            super();
            this.header = header;
            this.filepath = filepath;
        }

        @Override
        public String toString() {
            StringBuilder sb = new StringBuilder();
            if (header != null) {
                sb.append(header.toString());
            }
            if (filepath != null) {
                sb.append(" filePath:").append(filepath);
            }
            return sb.toString();
        }
    }
}
