/*
 * Describes the fixed header that MmapManager keeps at the front of its log buffer: five four-byte
 * ints at offsets 0, 4, 8, 12 and 16, with the log bytes starting at 20. LogData wraps a LogHeader
 * and forwards every public getter and setter to it, so reading or writing a LogData field reads
 * or writes the nested header. ShadowCopy lets callers fill one LogData from another, which
 * MmapManager uses to snapshot the header before a risky write and restore it later. The value -1
 * marks an unset id or size.
 */
package me.ele.wp.apfanswers.core;

public class LogData {
    public static final int FILE_STRUCT = 1;
    /**
     * Zero. It is also used as the buffer offset where the header starts and as the lowest log id
     * that MmapManager accepts.
     */
    public static final int MMAP_STRUCT = 0;
    /**
     * Marks an id or upload marker that has no value, both in memory and in the buffer.
     */
    public static final int DEFAULT_VALUE = -1;

    /**
     * Byte offsets of the header ints; each field takes four bytes and is read and written with
     * absolute getInt/putInt.
     */
    public static final int USED_SIZE_INDEX = 0;
    public static final int UPLOADIND_LOGID_INDEX = 4;
    public static final int UPLOADIND_SIZE_INDEX = 8;

    public static final int MIN_LOGID_INDEX = 12;
    public static final int CURRENT_LOGID_INDEX = 16;
    /**
     * Payload capacity is the buffer size minus these 20 header bytes; for example, a 1024-byte
     * buffer holds at most 1004 bytes of log text.
     */
    public static final int DATA_BEGIN_INDEX = 20;

    /**
     * Both constructors create this object, and the accessors use it without a null check.
     */
    private LogHeader header = null;
    /**
     * Only ShadowCopy reads or writes this, through the private accessors, so it stays empty
     * unless it is copied from another instance.
     */
    private String text = "";

    public LogData() {
        header = new LogHeader();
    }

    public LogData(int usedSize, int uploadingMinLogID, int uploadingSize, int minLogId, int currentLogId) {
        header = new LogHeader(usedSize, uploadingMinLogID, uploadingSize, minLogId, currentLogId);
    }

    /**
     * Copies the values into this object's own header instead of sharing source's header, so a
     * later change to either object does not show in the other. It returns this, so `new
     * LogData().ShadowCopy(x)` gives an independent copy in one expression.
     */
    public LogData ShadowCopy(LogData source) {
        this.setUsedSize(source.getUsedSize());
        this.setUploadingMinLogID(source.getUploadingMinLogID());
        this.setUploadingSize(source.getUploadingSize());
        this.setMinLogId(source.getMinLogId());
        this.setCurrentLogId(source.getCurrentLogId());
        this.setText(source.getText());
        return this;
    }

    public int getUsedSize() {
        return header.usedSize;
    }

    public int getUploadingMinLogID() {
        return header.uploadingMinLogId;
    }

    public int getUploadingSize() {
        return header.uploadingSize;
    }

    public int getMinLogId() {
        return header.minLogId;
    }

    public int getCurrentLogId() {
        return header.currentLogId;
    }

    private String getText() {
        return this.text;
    }

    public void setUsedSize(int usedSize) {
        header.usedSize = usedSize;
    }

    public void setUploadingMinLogID(int uploadingMinLogID) {
        header.uploadingMinLogId = uploadingMinLogID;
    }

    public void setUploadingSize(int uploadingSize) {
        header.uploadingSize = uploadingSize;
    }

    public void setMinLogId(int minLogId) {
        header.minLogId = minLogId;
    }

    public void setCurrentLogId(int currentLogId) {
        header.currentLogId = currentLogId;
    }

    private void setText(String text) {
        this.text = text;
    }

    /**
     * Returns the live header object, so setters called through it change this LogData.
     */
    public LogHeader getHeader() {
        return header;
    }

    @Override
    public String toString() {
        if (header != null) {
            return header.toString();
        } else
            return super.toString();
    }

    /**
     * The defaults describe an empty buffer: a used size of 0, no log ids, and no upload in
     * flight.
     */
    public static class LogHeader {
        private int usedSize = 0;
        private int uploadingMinLogId = -1;
        private int uploadingSize = -1;
        private int minLogId = -1;
        private int currentLogId = -1;

        public LogHeader() {

        }

        public LogHeader(int usedSize, int uploadingMinLogId, int uploadingSize, int minLogId, int currentLogId) {
            // The chain works because each setter returns this.
            this.setUsedSize(usedSize)
                    .setUploadingMinLogID(uploadingMinLogId)
                    .setUploadingSize(uploadingSize)
                    .setMinLogId(minLogId)
                    .setCurrentLogId(currentLogId);
        }

        public LogHeader setUploadingMinLogID(int uploadingMinLogID) {
            this.uploadingMinLogId = uploadingMinLogID;
            return this;
        }

        public LogHeader setCurrentLogId(int currentLogId) {
            this.currentLogId = currentLogId;
            return this;
        }

        public LogHeader setMinLogId(int minLogId) {
            this.minLogId = minLogId;
            return this;
        }

        public LogHeader setUploadingSize(int uploadingSize) {
            this.uploadingSize = uploadingSize;
            return this;
        }

        public LogHeader setUsedSize(int usedSize) {
            this.usedSize = usedSize;
            return this;
        }

        public int getMinLogId() {
            return minLogId;
        }

        public int getCurrentLogId() {
            return currentLogId;
        }

        public int getUploadingMinLogID() {
            return uploadingMinLogId;
        }

        public int getUsedSize() {
            return usedSize;
        }

        public int getUploadingSize() {
            return uploadingSize;
        }

        @Override
        public String toString() {
            return " usedSize:" + usedSize
                    + " uploadingMinLogID:" + uploadingMinLogId
                    + " uploadingSize:" + uploadingSize
                    + " minLogId:" + minLogId

                    + " currentLogId:" + currentLogId;

        }
    }

}
