/*
 * Watches the media image store and sets a sticky flag when the newest image's path looks like a
 * screenshot. The constructor posts registration onto the EWatcherContext handler, which also
 * receives onChange callbacks. Each callback queries the newest image row and sets the flag if its
 * path matches. Callers poll hasNewScreenshotStatus and clear the flag with resetScreenshotStatus.
 */
package me.ele.ewatcher.screenshotObserver;

import android.content.ContentResolver;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.Handler;
import android.provider.MediaStore;

import me.ele.ewatcher.common.EWatcherContext;

public class ScreenshotContentObserver implements ScreenshotObserver {
    /**
     * Volatile because observer callbacks write it on the handler's thread, while callers may read
     * and reset it on other threads.
     */
    private volatile boolean newScreenshot;

    public ScreenshotContentObserver() {
        // Registration is deferred to the handler, so the flag cannot turn true before this posted
        // task runs.
        EWatcherContext.instance().getHandler().post(new Runnable() {
            @Override
            public void run() {
                registerObservers();
            }
        });
    }

    private void registerObservers() {
        ContentResolver resolver = EWatcherContext.instance().context().getContentResolver();
        InnerContentObserver screenShotObserver = new InnerContentObserver(EWatcherContext.instance().getHandler(), new ScreenshotListener() {
            @Override
            public void onScreenShotEvent() {
                // Several screenshots before a reset still leave a single true value, so nothing
                // counts them.
                newScreenshot = true;
            }
        });
        // One observer covers both volumes, with descendants included so that item URIs also
        // notify. If the first call throws, the second is skipped, and the error is ignored.
        try {
            resolver.registerContentObserver(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, true, screenShotObserver);
            resolver.registerContentObserver(MediaStore.Images.Media.INTERNAL_CONTENT_URI, true, screenShotObserver);
        } catch (Throwable e) {

        }
    }

    @Override
    public void resetScreenshotStatus() {
        newScreenshot = false;
    }

    @Override
    public boolean hasNewScreenshotStatus() {
        return newScreenshot;
    }

    private static final String[] queryColumns = {
            MediaStore.Images.ImageColumns.DATA,
            MediaStore.Images.ImageColumns.DATE_TAKEN
    };

    private interface ScreenshotListener {
        void onScreenShotEvent();
    }

    public static class InnerContentObserver extends ContentObserver {
        private final ScreenshotListener listener;

        private InnerContentObserver(Handler handler, ScreenshotListener listener) {
            super(handler);
            this.listener = listener;
        }

        @Override
        public void onChange(boolean selfChange, Uri uri) {
            super.onChange(selfChange, uri);
            String imagePath = queryLatestPath(uri);
            if (imagePath != null && isScreenshotPath(imagePath)) {
                listener.onScreenShotEvent();
            }
        }

        private String queryLatestPath(Uri uri) {
            Cursor cursor = null;
            String data = null;
            try {
                // The sort order puts the most recently added row first, and only that row is
                // read.
                cursor = EWatcherContext.instance().context().getContentResolver().query(
                        uri,
                        ScreenshotContentObserver.queryColumns,
                        null,
                        null,
                        "date_added desc"
                );
                if (cursor != null && cursor.moveToFirst()) {
                    // Only the DATA path of the newest row is read. An empty result leaves data
                    // null, which onChange treats as no screenshot.
                    data = cursor.getString(cursor.getColumnIndex(MediaStore.Images.ImageColumns.DATA));
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                if (cursor != null && !cursor.isClosed()) {
                    cursor.close();
                }
            }
            return data;
        }

        private boolean isScreenshotPath(String path) {
            // Case-insensitive substring match on the whole path, so a matching directory name is
            // enough. For example, /Pictures/Screenshots/a.png matches.
            String lowercasePath = path.toLowerCase();
            return lowercasePath.contains("screenshot")
                    || lowercasePath.contains("jietu")
                    || lowercasePath.contains("jieping");
        }
    }
}
