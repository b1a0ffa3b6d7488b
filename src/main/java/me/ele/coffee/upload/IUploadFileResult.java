/*
 * Receives an upload's outcome: a failure message, or a URL string on success.
 */
package me.ele.coffee.upload;

public interface IUploadFileResult {
    void uploadFail(String msg);

    void uploadSuccess(String url);
}
