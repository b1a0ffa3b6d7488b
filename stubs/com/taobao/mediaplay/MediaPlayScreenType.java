// Stand-in for the media play kit (a player, not rebuilt): how the player fills the screen.
package com.taobao.mediaplay;

public enum MediaPlayScreenType {
    NORMAL, LANDSCAPE_FULL_SCREEN, PORTRAIT_FULL_SCREEN
}
