/*
 * Callback for reporting download and use outcomes per task id; DiscardMonitor accepts both
 * reports and does nothing with them.
 */
package com.taobao.update.adapter;

public interface SlideMonitor<T> {

    /**
     * commitDownload:(告诉定制方下载结果). <br/>
     */
    void commitDownload(boolean success, String taskId);


    void commitUse(boolean success, String taskId);


    class DiscardMonitor implements SlideMonitor<Object> {

        @Override
        public void commitDownload(boolean success, String taskId) {

        }

        @Override
        public void commitUse(boolean success, String taskId) {

        }
    }

}
