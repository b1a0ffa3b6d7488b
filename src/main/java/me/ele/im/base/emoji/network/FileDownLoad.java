/*
 * Downloads the emoji zip over HTTP and hands the byte stream to EmojiMananger.saveEmojiFile,
 * along with the expected MD5 text and the package array. The request is synchronous, so loadZip
 * blocks until the response arrives; EmojiLoader calls it from its worker thread.
 */
package me.ele.im.base.emoji.network;

import android.text.TextUtils;

import com.alibaba.fastjson.JSONArray;
import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;

import java.io.IOException;
import java.io.InputStream;

import me.ele.im.base.emoji.EmojiMananger;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.ResponseBody;

public class FileDownLoad {
    private static transient /* synthetic */ IpChange $ipChange;
    private OkHttpClient httpClient = new OkHttpClient();

    /**
     * Returns false for an empty URL, a missing body or any exception from the download or the
     * save. Otherwise it returns whatever saveEmojiFile reports.
     */
    public boolean loadZip(String remoteUrl, String md5, JSONArray data) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "539461648")) {
            return ((Boolean) ipChange.ipc$dispatch("539461648", new Object[]{this, remoteUrl, md5, data})).booleanValue();
        } else if (TextUtils.isEmpty(remoteUrl)) {
            return false;
        } else {
            boolean result = false;
            try {
                InputStream is = downloadRemote(remoteUrl);
                result = EmojiMananger.INT().saveEmojiFile(is, md5, data);
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }
    }

    private InputStream downloadRemote(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-178352258")) {
            return (InputStream) ipChange.ipc$dispatch("-178352258", new Object[]{this, url});
        }
        Request request = new Request.Builder().url(url).build();
        // execute() blocks the calling thread; the stream returned below is consumed later by
        // saveEmojiFile.
        ResponseBody body = this.httpClient.newCall(request).execute().body();
        if (body != null) {
            return body.byteStream();
        }
        throw new IOException("Empty Body: " + url);
    }
}
