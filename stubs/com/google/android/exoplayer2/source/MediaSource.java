// Stand-in for ExoPlayer (a media player, not served): a source of media, here the address it plays.
package com.google.android.exoplayer2.source;

import android.net.Uri;

public interface MediaSource {
    Uri getUri();
}
