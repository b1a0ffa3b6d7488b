package me.ele.patch.download;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.RandomAccessFile;

/**
 * The file a download writes to, open for random access; part tells that it resumes an earlier,
 * unfinished download. Degrader may move it to another file.
 */
class DownloadInfo {
    private File originFile;
    private RandomAccessFile file;
    private final boolean part;

    private DownloadInfo(File originFile, RandomAccessFile file, boolean part) {
        this.originFile = originFile;
        this.file = file;
        this.part = part;
    }

    static DownloadInfo create(File f, String mode, boolean part) throws FileNotFoundException {
        return new DownloadInfo(f, new RandomAccessFile(f, mode), part);
    }

    boolean part() {
        return part;
    }

    RandomAccessFile file() {
        return file;
    }

    File originFile() {
        return originFile;
    }

    void moveTo(File newFile, RandomAccessFile newRandomAccessFile) {
        this.originFile = newFile;
        this.file = newRandomAccessFile;
    }
}
