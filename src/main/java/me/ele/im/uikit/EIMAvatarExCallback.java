package me.ele.im.uikit;

import android.content.Context;


/**
 * Receives the avatar ex result or action.
 */
public interface EIMAvatarExCallback {
    void onClick(Context context, String avatarUrl);
}
