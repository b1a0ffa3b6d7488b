/*
 * Writes log messages to CSV files in a folder, away from the calling thread. log posts each
 * message to a Handler, using the level as the Message's what and the text as its obj.
 * WriteHandler, running on its Looper's thread, appends the text to the highest-numbered
 * logs_N.csv file in the folder. Once that file has reached maxSize bytes, it starts the next
 * numbered file instead.
 */
package me.ele.ebai.logger;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;
import java.io.FileWriter;
import java.io.IOException;

/**
 * Log strategy that hands each message to a handler, which writes it to a log file.
 */
public class DiskLogStrategy implements LogStrategy {

    private final Handler handler;
    
    public DiskLogStrategy(Handler handler) {
        this.handler = Utils.checkNotNull(handler);
    }

    @Override
    public void log(int level, String tag, String message) {
        // A null message is rejected here on the caller's thread, before it is queued.
        Utils.checkNotNull(message);

        // do nothing on the calling thread, simply pass the tag/msg to the background thread
        handler.sendMessage(handler.obtainMessage(level, message));
    }

    public static class WriteHandler extends Handler {

        private final String folder;
        private final int maxSize;

        @SuppressWarnings("WeakerAccess")
        WriteHandler(Looper looper, String folder, int maxFileSize) {
            super(Utils.checkNotNull(looper));
            this.folder = Utils.checkNotNull(folder);
            // A size in bytes, compared against File.length when a file is chosen.
            this.maxSize = maxFileSize;
        }

        @SuppressWarnings("checkstyle:emptyblock")
        @Override
        public void handleMessage(Message msg) {
            // The level carried in what is not used when writing; only the text is written.
            String content = (String) msg.obj;
            // The file is chosen again for each message, so rollover happens between messages,
            // never within one.
            File logFile = getLogFile(folder, "logs");

            FileWriter fileWriter = null;
            try {
                // true opens the file in append mode, so earlier content is kept.
                fileWriter = new FileWriter(logFile, true);

                write(fileWriter, content);
                fileWriter.flush();
                fileWriter.close();
            } catch (IOException e) {
                // On a write error the writer is closed if it was opened, and the error is not
                // reported.
                if (fileWriter != null) {
                    try {
                        fileWriter.flush();
                        fileWriter.close();
                    } catch (IOException ignored) {
                        /* fail silently */
                    }
                }
            }
        }

        /**
         * Appends the content to the given writer.
         *
         * @param fileWriter an instance of FileWriter already initialised to the correct file
         */
        private void write(FileWriter fileWriter, String content) throws IOException {
            Utils.checkNotNull(fileWriter);
            Utils.checkNotNull(content);

            // The text is appended as given; no separator or newline is added.
            fileWriter.append(content);
        }


        private File getLogFile(String folderName, String fileName) {
            Utils.checkNotNull(folderName);
            Utils.checkNotNull(fileName);

            File folder = new File(folderName);
            if (!folder.exists()) {
                //TODO: What if folder is not created, what happens then?
                folder.mkdirs();
            }

            // Scans logs_0.csv, logs_1.csv and so on until the first missing number, leaving
            // existingFile as the last one found.
            int newFileCount = 0;
            File newFile;
            File existingFile = null;

            newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
            while (newFile.exists()) {
                existingFile = newFile;
                newFileCount++;
                newFile = new File(folder, String.format("%s_%s.csv", fileName, newFileCount));
            }

            if (existingFile != null) {
                // With maxSize 1000, if logs_0 and logs_1 exist and logs_1 is 1000 bytes,
                // logs_2.csv is returned; at 999 bytes, logs_1.csv is returned.
                if (existingFile.length() >= maxSize) {
                    return newFile;
                }
                return existingFile;
            }

            // An empty folder yields logs_0.csv.
            return newFile;
        }
    }
}
