package com.alibaba.security.realidentity.biz.upload;

import com.alibaba.security.realidentity.biz.base.BusinessResult;

import java.util.List;

/**
 * The outcome of the upload step, with the tasks that uploaded the files.
 */
public class UploadResult extends BusinessResult {
    public List<UploadFileTask> uploadTasks;
}
