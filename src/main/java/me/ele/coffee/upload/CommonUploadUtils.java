/*
 * Passes a byte upload to whichever IUploadFileAction was assigned to the static field; if none is
 * set, the call returns without ever reaching the result callback.
 */
package me.ele.coffee.upload;

public class CommonUploadUtils {

    private static String ossApiKey="OSS_XY_AXE_API_2";
    public static IUploadFileAction iUploadFileAction;

    /**
     * 上传单个文件
     *
     * @param bytes
     * @param iUploadFileResult
     */
    public static void uploadSingleFile(byte[] bytes, IUploadFileResult iUploadFileResult) {
        if(null!=iUploadFileAction){
            iUploadFileAction.doTryUploadBytes(bytes,iUploadFileResult);
        }
    }
}
