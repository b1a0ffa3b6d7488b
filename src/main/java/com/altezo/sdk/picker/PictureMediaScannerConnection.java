/*
 * Asks the system media scanner to index one file. The constructor connects at once,
 * onMediaScannerConnected starts the scan, and onScanCompleted disconnects and then notifies the
 * optional listener. With an empty path no scan starts, so the listener is never called.
 */
package com.altezo.sdk.picker;

import android.content.Context;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.text.TextUtils;

public class PictureMediaScannerConnection implements MediaScannerConnection.MediaScannerConnectionClient {
    private final MediaScannerConnection connection;
    private ScanListener scanListener;
    private final String filePath;

    public PictureMediaScannerConnection(Context context, String filePath, ScanListener scanListener) {
        this.scanListener = scanListener;
        this.filePath = filePath;
        // Uses the application context so the connection does not keep the caller's context.
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    /**
     * This constructor leaves scanListener null, so completion is silent.
     */
    public PictureMediaScannerConnection(Context context, String filePath) {
        this.filePath = filePath;
        connection = new MediaScannerConnection(context.getApplicationContext(), this);
        connection.connect();
    }

    @Override
    public void onMediaScannerConnected() {
        if (!TextUtils.isEmpty(filePath)) {
            // A null mime type makes the scanner infer the type from the file extension.
            connection.scanFile(filePath, null);
        }
    }

    @Override
    public void onScanCompleted(String path, Uri uri) {
        // Disconnects before notifying, so the listener runs after the connection is closed.
        connection.disconnect();
        if (scanListener != null) {
            scanListener.onScanFinish();
        }
    }


    public interface ScanListener {
        void onScanFinish();
    }


}
