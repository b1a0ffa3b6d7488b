/*
 * The upload step CommonUploadUtils delegates to, reporting through an IUploadFileResult.
 */
package me.ele.coffee.upload;

public interface IUploadFileAction {
    void  doTryUploadBytes(byte[] bytes, IUploadFileResult iUploadFileResult);
}
