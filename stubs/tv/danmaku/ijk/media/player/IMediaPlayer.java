// Stand-in for the ijk media player kit: the player a lifecycle event comes from.
package tv.danmaku.ijk.media.player;

public interface IMediaPlayer {
}
