package com.baidu.lbs.util.downloader;

/**
 * Posted when the task with the event's identity has written the whole file.
 */
public class DownloadSuccessEvent extends DownloadEvent {

    DownloadSuccessEvent() {
    }
}
