/*
 * Keeps event logs in a fixed-size buffer mapped from a file, laid out as the LogData header
 * followed by the encoded log strings. init maps the file and restores the header and the id
 * counter from it. writeLog gives each event the next id and either appends it or, once it no
 * longer fits, passes the whole buffer to CoreFacade to flush to a file and restarts with the new
 * entry. uploadData marks the current bytes as in flight and passes them to CoreFacade, whose
 * result returns through onUploadingLog, which drops the uploaded prefix on success. The static
 * logData mirrors the buffer header, and every change is written to both.
 */
package me.ele.wp.apfanswers.core;

import android.text.TextUtils;

import java.io.IOException;
import java.io.RandomAccessFile;
import java.nio.ByteBuffer;
import java.nio.MappedByteBuffer;
import java.nio.channels.FileChannel;
import java.util.HashMap;
import java.util.Set;
import java.util.concurrent.atomic.AtomicInteger;

import me.ele.wp.apfanswers.util.BytesUtils;
import me.ele.wp.apfanswers.util.NetLogUtil;

public class MmapManager {
    public static final String TAG = "MmapManager";

    /**
     * In-memory mirror of the buffer header; each change is written here and to the matching
     * buffer int together.
     */
    private static LogData logData = new LogData();
    /**
     * Snapshot taken before a write or an upload cleanup, and restored through writeHeader when
     * that step throws.
     */
    private static LogData backupLogData = null;
    public static MappedByteBuffer ptrMappedByteBuffer;
    public static ByteBuffer byteBuffer;
    /**
     * Last id handed out; -1 means the next id will be 0.
     */
    private static AtomicInteger logIdCounter = new AtomicInteger(-1);
    /**
     * Holds the chars of the most recent upload after they are passed to CoreFacade.
     */
    private static char[] uploadChars;

    public static void init() {
        mapFileWithRetry();
    }

    // Retry once on error
    private static void mapFileWithRetry() {
        try {
            // A second attempt follows any failure. If the mapping never succeeds, getByteBuffer
            // later falls back to a heap buffer whose contents never reach the file.
            mapFile();
        } catch (Exception e) {
            try {
                mapFile();
            } catch (Exception ex) {
                ApmLogger.getInstance().recordInternalError("ERROR_INIT_MMAP_FAILED", ex.toString());
            }
        }
    }

    private static void mapFile() throws Exception {
        RandomAccessFile file = null;
        try {
            String mmapPath = ApmConfig.getMmapPath();
            // Mode "rw" opens or creates the file, and mapping a region larger than the file grows
            // it to getMaxBufferSize bytes.
            file = new RandomAccessFile(mmapPath, "rw");
            FileChannel channel = file.getChannel();
            ptrMappedByteBuffer = channel.map(FileChannel.MapMode.READ_WRITE, 0, ApmConfig.getMaxBufferSize());
            loadHeader();
            // Seeds the counter with the last stored id so new entries continue the sequence; an
            // out-of-range id restarts it so the next id is 0.
            setLogId(logData.getCurrentLogId());
        } catch (Exception e) {
            throw e;
        } finally {
            // Closing the file in finally does not end the mapping; ptrMappedByteBuffer stays
            // usable.
            if (file != null) {
                try {
                    file.close();
                } catch (IOException e) {
                    throw e;
                }
            }
        }
    }

    private static boolean isUploading() {
        // An upload counts as in flight only while both markers are set. The zero-size marker that
        // uploadData leaves on an empty buffer therefore does not block later uploads.
        return logData.getUploadingMinLogID() > -1 && logData.getUploadingSize() > 0;
    }

    public static void uploadData() {
        // Needs at least one stored entry, shown by minLogId >= 0, and no upload already in
        // flight.
        if (logData != null
                && logData.getUsedSize() > -1
                && logData.getMinLogId() > -1
                && !isUploading()
        ) {
            //上传使用的元信息
            logData.setUploadingMinLogID(logData.getMinLogId());
            // The in-flight range is the whole buffer at this moment. Entries written later land
            // past uploadingSize and survive clearUploadedLogs.
            logData.setUploadingSize(logData.getUsedSize());
            // The markers are persisted, and loadHeader clears them after a restart.
            getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, logData.getUploadingMinLogID());
            getByteBuffer().putInt(LogData.UPLOADIND_SIZE_INDEX, logData.getUploadingSize());

            //文件大小必须大于0
            if (logData.getUsedSize() > 0) {
                try {
                    byte[] buffer = new byte[logData.getUsedSize()];
                    // The relative get reads from the shared position, so it is set to the payload
                    // start before usedSize bytes are copied.
                    getByteBuffer().position(LogData.DATA_BEGIN_INDEX);
                    getByteBuffer().get(buffer);

                    int minLogId = logData.getUploadingMinLogID();
                    // The range sent ends at the current id, which onUploadingLog later receives
                    // back as currentLogId.
                    int currentLogId = logData.getCurrentLogId();

                    if (NetLogUtil.getIsNetAppend() == 1) {
                        CoreFacade.mergeNetworkLogAndUpload(buffer, minLogId, currentLogId);
                    } else {
                        uploadChars = BytesUtils.getCharsbyTrim(buffer);
                        CoreFacade.fireUploadData(uploadChars, minLogId, currentLogId);
                    }

                } catch (Exception e) {
                    // On failure the buffer is emptied, discarding the stored entries and the
                    // upload markers, and both ids are set to the counter's current value.
                    resetAndWriteLog("", getLogId());
                    ALog.error(e);
                }
            }
        }
    }

    /**
     * 上传结果回调
     */
    public static void onUploadingLog(int minLogId, int currentLogId, boolean isUploadSuccess) {

        ALog.debug(TAG, "---------- @@@@@ "
                + TAG
                + "   Mmap上传结果回调onUploadingLog logRange :" + minLogId + "-" + currentLogId
                + " isUploadSuccess:" + isUploadSuccess
                + " logData:" + logData.toString()
        );

        // A result is applied only for the range currently in flight; any other minLogId is
        // recorded as an error and changes nothing.
        if (logData != null && logData.getUploadingMinLogID() == minLogId) {
            try {
                if (backupLogData == null) {
                    backupLogData = new LogData();
                }
                // The snapshot lets writeHeader roll the header back if the cleanup throws partway
                // through.
                backupLogData.ShadowCopy(logData);
                clearUploadedLogs(currentLogId, isUploadSuccess);
            } catch (UnsatisfiedLinkError e1) {
                writeHeader(backupLogData);
                ApmLogger.getInstance().recordInternalError("ERROR_ONUPLOAD_WRITE_MMAP_FAILED", e1.toString());
            } catch (Exception ex) {
                writeHeader(backupLogData);
                ApmLogger.getInstance().recordInternalError("ERROR_ONUPLOAD_WRITE_MMAP_FAILED", ex.toString());
            }
        } else {
            ApmLogger.getInstance().recordInternalError("ERROR_UPLOAD_ID", "logid no exist:" + "   " + minLogId + "  status: " + " " + isUploadSuccess);
        }
    }

    /**
     * 写入日志
     */
    public static void writeLog(String eventName, String eventType, String metricName, HashMap<String, Object> params,
                                Set<String> metricSet, Set<String> dimensionSet) {
        try {
            if (backupLogData == null) {
                backupLogData = new LogData();
            }

            backupLogData.ShadowCopy(logData);

            // The id is taken before anyone knows the entry will be stored. Each path that rejects
            // the entry or fails sets the counter back to the last stored id.
            String appendStr = ApmParseDataHelper.gCacheEvent(eventName, eventType, metricName, nextLogId(), params, metricSet, dimensionSet);
            if (TextUtils.isEmpty(appendStr)) {
                setLogId(logData.getCurrentLogId());
                ApmLogger.getInstance().recordInternalError("ERROR_PARSE_JSON", "");
            } else if (appendStr.getBytes().length >= ApmConfig.getMaxBufferSize() - LogData.DATA_BEGIN_INDEX) {
                //数据过大，直接丢弃，同时需要重置logId
                ApmLogger.getInstance().recordInternalError("ERROR_OVER_BUFFER_MAX_SIZE", "");
                setLogId(logData.getCurrentLogId());
            } else if (appendStr.getBytes().length >= ApmConfig.getMaxBufferSize() - LogData.DATA_BEGIN_INDEX - logData.getUsedSize()) {
                //内存已经不够存放，写入文件

                if (NetLogUtil.getIsNetAppend() == 1) {
                    // The fit check uses >=, so an entry that would exactly fill the buffer is
                    // flushed too. For example, with a 1024-byte buffer and 900 bytes used, a
                    // 104-byte entry goes here because 104 >= 1024-20-900. This branch copies only
                    // the payload so it can be merged with network logs.
                    byte[] buffer = new byte[logData.getUsedSize()];
                    getByteBuffer().position(LogData.DATA_BEGIN_INDEX);
                    getByteBuffer().get(buffer);
                    CoreFacade.mergeNetworkLogAndFlushToFile(new LogData().ShadowCopy(logData), buffer);
                    // The buffer restarts holding only the new entry, whose id becomes both the
                    // minimum and the current id.
                    resetAndWriteLog(appendStr, getLogId());
                } else {
                    // This branch copies the header and the payload together from offset 0. The
                    // flush gets a separate copy of logData, so the reset that follows does not
                    // change it.
                    byte[] buffer = new byte[logData.getUsedSize() + LogData.DATA_BEGIN_INDEX];
                    getByteBuffer().position(LogData.MMAP_STRUCT);
                    getByteBuffer().get(buffer);
                    CoreFacade.flushBufferToFile(new LogData().ShadowCopy(logData), buffer);
                    resetAndWriteLog(appendStr, getLogId());
                }
            } else {
                // Enough room remains, so the entry is added after the existing bytes.
                appendLog(appendStr);
            }
        } catch (UnsatisfiedLinkError e1) {
            try {
                // Rolls the counter and the header back to the snapshot taken on entry, so a
                // partly applied write leaves the previous used size and ids. Errors during this
                // rollback are swallowed.
                setLogId(backupLogData.getCurrentLogId());
                writeHeader(backupLogData);

                ApmLogger.getInstance().recordInternalError("ERROR_WRITE_MMAP_FAILED", e1.toString());
            } catch (Exception e) {
            }
        } catch (Exception ex) {
            try {
                setLogId(backupLogData.getCurrentLogId());
                writeHeader(backupLogData);
                ApmLogger.getInstance().recordInternalError("ERROR_WRITE_MMAP_FAILED", ex.toString());
            } catch (Exception e) {
            }
        }
    }

    private static int nextLogId() {
        int currentLogId = logIdCounter.get();
        // Wraps after 1,000,000: a counter at 999999 yields 1000000, and the next call sees a
        // value >= 1000000, resets to -1 and yields 0.
        if (currentLogId < 0 || currentLogId >= 1000000) {
            logIdCounter.set(-1);
        }
        return logIdCounter.incrementAndGet();
    }

    private static LogData loadHeader() throws Exception, UnsatisfiedLinkError {
        // Absolute getInt and putInt do not move the buffer position.
        logData.setUsedSize(getByteBuffer().getInt(LogData.USED_SIZE_INDEX));
        //真实长度必须大于写入头部这部分和小于buffer容量
        if (logData.getUsedSize() > LogData.DATA_BEGIN_INDEX
                && logData.getUsedSize() <= ApmConfig.getMaxBufferSize() - LogData.DATA_BEGIN_INDEX) {
            // A plausible used size keeps the stored entries. An upload left in flight by the
            // previous run is cancelled, so its data goes out again with the next uploadData.
            getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, LogData.DEFAULT_VALUE);
            getByteBuffer().putInt(LogData.UPLOADIND_SIZE_INDEX, LogData.DEFAULT_VALUE);

            logData.setUploadingMinLogID(LogData.DEFAULT_VALUE);
            logData.setUploadingSize(LogData.DEFAULT_VALUE);

            logData.setMinLogId(getByteBuffer().getInt(LogData.MIN_LOGID_INDEX));
            logData.setCurrentLogId(getByteBuffer().getInt(LogData.CURRENT_LOGID_INDEX));
        } else {
            // Any other used size, such as 0 or 1 to 20, discards the stored content by writing an
            // empty header.
            initHeader();
        }

        return logData;
    }

    private static void clearUploadedLogs(int currentLogId, boolean success) {

        //存在上传日志
        if (success && logData.getUsedSize() >= logData.getUploadingSize() && logData.getUploadingSize() > 0) {

            // Entries appended while the upload was in flight sit after the uploaded prefix. For
            // example, with 500 bytes used and 300 uploading, the 200 bytes at offsets 320 to 519
            // are copied out here.
            byte[] restBuffer = new byte[logData.getUsedSize() - logData.getUploadingSize()];
            getByteBuffer().position(logData.getUploadingSize() + LogData.DATA_BEGIN_INDEX);
            getByteBuffer().get(restBuffer);

            //已上传部分之后还有剩余
            if (restBuffer.length > 0) {
                //更新Mmap Head
                logData.setMinLogId(currentLogId + 1);
                // The new minimum is one past the last uploaded id reported by the callback.
                getByteBuffer().putInt(LogData.MIN_LOGID_INDEX, logData.getMinLogId());

                //更新buffer Length
                getByteBuffer().putInt(LogData.USED_SIZE_INDEX, restBuffer.length);

                // The remaining bytes move to the start of the payload area, so the used size
                // becomes 200 in the example; bytes after them are left in place but fall outside
                // the used size.
                getByteBuffer().position(LogData.DATA_BEGIN_INDEX);

                getByteBuffer().put(restBuffer);
            } else {

                //全部日志已经上传完成
                logData.setMinLogId(LogData.DEFAULT_VALUE);
                // Nothing is left, so both ids are cleared. The counter keeps running, and
                // appendLog takes the next id as the new minimum.
                logData.setCurrentLogId(LogData.DEFAULT_VALUE);

                getByteBuffer().putInt(LogData.MIN_LOGID_INDEX, logData.getMinLogId());
                getByteBuffer().putInt(LogData.CURRENT_LOGID_INDEX, logData.getCurrentLogId());
            }

            logData.setUsedSize(logData.getUsedSize() - logData.getUploadingSize());
            getByteBuffer().putInt(LogData.USED_SIZE_INDEX, logData.getUsedSize());
        }

        // The markers are cleared whether or not the upload succeeded. After a failure the data
        // stays, and the next uploadData sends it again from the old minimum.
        logData.setUploadingMinLogID(LogData.DEFAULT_VALUE);
        logData.setUploadingSize(LogData.DEFAULT_VALUE);

        getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, logData.getUploadingMinLogID());
        getByteBuffer().putInt(LogData.UPLOADIND_SIZE_INDEX, logData.getUploadingSize());
    }

    /**
     * 写入字符串日志
     */
    private static void appendLog(String appendStr) {
        // The first entry after an empty or fully uploaded buffer takes the id just assigned by
        // nextLogId as the minimum.
        if (logData.getMinLogId() <= LogData.DEFAULT_VALUE) {
            logData.setMinLogId(getLogId());
            getByteBuffer().putInt(LogData.MIN_LOGID_INDEX, getLogId());
        }
        logData.setCurrentLogId(getLogId());
        getByteBuffer().putInt(LogData.CURRENT_LOGID_INDEX, getLogId());
        // Rewrites the uploading-id marker in the buffer from its in-memory value.
        getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, logData.getUploadingMinLogID());

        if (!TextUtils.isEmpty(appendStr)) {
            int usedSize = logData.getUsedSize();
            logData.setUsedSize(usedSize + appendStr.getBytes().length);

            // The bytes go right after the current last byte; writeLog has already checked that
            // they fit.
            getByteBuffer().position(LogData.DATA_BEGIN_INDEX + usedSize);
            getByteBuffer().put(appendStr.getBytes());
            getByteBuffer().putInt(LogData.USED_SIZE_INDEX, logData.getUsedSize());
        }
    }

    /**
     * 重置并写入数据
     */
    private static void resetAndWriteLog(String appendStr, int logId) {

        // clear() only resets the position and limit; old payload bytes stay but fall outside the
        // new used size.
        getByteBuffer().clear();

        // The used size is the entry's encoded byte count, which is 0 for an empty string.
        logData.setUsedSize(appendStr.getBytes().length);
        logData.setUploadingMinLogID(LogData.DEFAULT_VALUE);
        logData.setUploadingSize(LogData.DEFAULT_VALUE);
        logData.setMinLogId(logId);
        logData.setCurrentLogId(logId);

        getByteBuffer().putInt(LogData.USED_SIZE_INDEX, logData.getUsedSize());
        getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, logData.getUploadingMinLogID());
        getByteBuffer().putInt(LogData.UPLOADIND_SIZE_INDEX, logData.getUploadingSize());
        getByteBuffer().putInt(LogData.MIN_LOGID_INDEX, logData.getMinLogId());
        getByteBuffer().putInt(LogData.CURRENT_LOGID_INDEX, logData.getCurrentLogId());

        if (!TextUtils.isEmpty(appendStr)) {
            getByteBuffer().position(LogData.DATA_BEGIN_INDEX);
            getByteBuffer().put(appendStr.getBytes());
        }
    }

    private static void setLogId(int currentLogId) {
        // Accepts 0 to 999999; anything else, including -1 for an empty buffer, makes the next id
        // 0.
        if (currentLogId >= LogData.MMAP_STRUCT
                && currentLogId < 1000000) {
            // A new counter object replaces the old one instead of having its value set.
            logIdCounter = new AtomicInteger(currentLogId);
        } else {
            logIdCounter = new AtomicInteger(-1);
        }
    }

    public static int getLogId() {
        return logIdCounter.get();
    }

    /**
     * 初始化头部信息
     */
    private static void initHeader() {
        // The in-memory header goes back to its defaults, and then an empty header with both ids
        // at -1 is written to the buffer.
        logData = new LogData();
        resetAndWriteLog("", LogData.DEFAULT_VALUE);
    }

    /**
     * logData becomes a copy of the passed object. Write errors are ignored, leaving the
     * in-memory header ahead of the buffer.
     */
    private static void writeHeader(LogData header) {
        // A fresh object keeps logData apart from backupLogData, so later changes do not alter the
        // snapshot.
        logData = new LogData().ShadowCopy(header);

        try {
            getByteBuffer().putInt(LogData.USED_SIZE_INDEX, logData.getUsedSize());
            getByteBuffer().putInt(LogData.UPLOADIND_LOGID_INDEX, logData.getUploadingMinLogID());
            getByteBuffer().putInt(LogData.UPLOADIND_SIZE_INDEX, logData.getUploadingSize());

            getByteBuffer().putInt(LogData.MIN_LOGID_INDEX, logData.getMinLogId());
            getByteBuffer().putInt(LogData.CURRENT_LOGID_INDEX, logData.getCurrentLogId());
        } catch (Exception e) {
        }
    }

    public static ByteBuffer getByteBuffer() {
        // The mapped buffer is preferred. Otherwise a heap buffer of the same size is created once
        // and reused, and its contents are lost with the process.
        if (ptrMappedByteBuffer != null) {
            return ptrMappedByteBuffer;
        } else if (byteBuffer != null) {
            return byteBuffer;
        } else {
            byteBuffer = ByteBuffer.allocate((int) ApmConfig.getMaxBufferSize());
            return byteBuffer;
        }
    }

}
