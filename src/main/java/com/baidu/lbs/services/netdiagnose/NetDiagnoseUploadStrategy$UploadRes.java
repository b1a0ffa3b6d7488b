package com.baidu.lbs.services.netdiagnose;

/**
 * The server's answer to an uploaded diagnosis file: error_no 0 means it was taken.
 */
public class NetDiagnoseUploadStrategy$UploadRes {
    public int error_no;
    public String error_msg;
}
