// Stand-in for the media play kit (a player, not rebuilt): what is played.
package com.taobao.mediaplay;

public enum MediaType {
    VIDEO, LIVE
}
