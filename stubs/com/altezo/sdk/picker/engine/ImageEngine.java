// Stand-in for the picker kit's image engine: the loader the caller hands to MediaPicker, which
// draws each picture the picker shows.
package com.altezo.sdk.picker.engine;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.altezo.sdk.picker.listener.OnCallbackListener;

public interface ImageEngine {

    void loadImage(Context context, Uri uri, int width, int height, OnCallbackListener<Bitmap> call);

    void loadFolderImage(Context context, Uri uri, ImageView imageView);

    void loadAsGifImage(Context context, Uri uri, ImageView imageView);
}
