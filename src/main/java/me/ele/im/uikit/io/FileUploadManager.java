package me.ele.im.uikit.io;

/**
 * The chat screen's handle for the media it uploads; MessageController creates one per screen and
 * hands it to every send and resend of pictures, voice and video.
 */
public class FileUploadManager {
}
