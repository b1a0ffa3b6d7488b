/*
 * Decorates a RequestBody so each chunk written to the network is counted and reported to a
 * ProgressRequestListener. Content type and length come straight from the wrapped body. writeTo
 * places a counting ForwardingSink between the real sink and the wrapped body's output, buffers
 * it, and flushes at the end. The listener receives the running byte total, the total length, and
 * whether the two are equal.
 */
package com.baidu.lbs.comwmlib.net.callback;

import com.meituan.robust.ChangeQuickRedirect;
import com.meituan.robust.PatchProxy;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

public class ProgressRequestBody extends RequestBody {
    public static ChangeQuickRedirect changeQuickRedirect;
    //包装完成的BufferedSink
    private BufferedSink bufferedSink;
    //实际的待包装请求体
    private final RequestBody requestBody;
    //进度回调接口
    final ProgressRequestListener progressListener;

    /**
     * The listener must be non-null, since it is invoked on every write.
     */
    public ProgressRequestBody(RequestBody requestBody, ProgressRequestListener progressListener) {
        this.requestBody = requestBody;
        this.progressListener = progressListener;
    }

    /**
     * 重写调用实际的请求体的contentType
     */
    @Override
    public MediaType contentType() {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 823, new Class[0], MediaType.class)) {
            return (MediaType) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 823, new Class[0], MediaType.class);
        }
        return requestBody.contentType();
    }

    /**
     * 重写调用实际的请求体的contentLength
     */
    @Override
    public long contentLength() throws IOException {
        if (PatchProxy.isSupport(new Object[0], this, changeQuickRedirect, false, 824, new Class[0], Long.TYPE)) {
            return ((Long) PatchProxy.accessDispatch(new Object[0], this, changeQuickRedirect, false, 824, new Class[0], Long.TYPE)).longValue();
        }
        return requestBody.contentLength();
    }

    /**
     * 重写进行写入
     */
    @Override
    public void writeTo(BufferedSink sink) throws IOException {
        if (PatchProxy.isSupport(new Object[]{sink}, this, changeQuickRedirect, false, 825, new Class[]{BufferedSink.class}, Void.TYPE)) {
            PatchProxy.accessDispatch(new Object[]{sink}, this, changeQuickRedirect, false, 825, new Class[]{BufferedSink.class}, Void.TYPE);
            return;
        }
        //包装完成的BufferedSink
        bufferedSink = Okio.buffer(sink(sink));

        //写入
        requestBody.writeTo(bufferedSink);
        //必须调用flush，否则最后一部分数据可能不会被写入
        bufferedSink.flush();
    }

    /**
     * 写入，回调进度接口
     */
    private Sink sink(Sink sink) {
        if (PatchProxy.isSupport(new Object[]{sink}, this, changeQuickRedirect, false, 826, new Class[]{Sink.class}, Sink.class)) {
            return (Sink) PatchProxy.accessDispatch(new Object[]{sink}, this, changeQuickRedirect, false, 826, new Class[]{Sink.class}, Sink.class);
        }
        return new ForwardingSink(sink) {
            //当前写入字节数
            long bytesWritten = 0L;
            //总字节长度，避免多次调用contentLength()方法
            long contentLength = 0L;

            @Override
            public void write(Buffer source, long byteCount) throws IOException {
                if (PatchProxy.isSupport(new Object[]{source, new Long(byteCount)}, this, changeQuickRedirect, false, 842, new Class[]{Buffer.class, Long.TYPE}, Void.TYPE)) {
                    PatchProxy.accessDispatch(new Object[]{source, new Long(byteCount)}, this, changeQuickRedirect, false, 842, new Class[]{Buffer.class, Long.TYPE}, Void.TYPE);
                    return;
                }
                // Bytes are forwarded before they are counted, so a chunk whose write throws is
                // never reported.
                super.write(source, byteCount);
                // Zero means the length has not been read yet. A wrapped length of -1 (unknown) is
                // therefore read only once, but then the done flag is never true; a real length of
                // zero is read again on every write.
                if (contentLength == 0) {
                    //获得contentLength的值，后续不再调用
                    contentLength = contentLength();
                }
                //增加当前写入的字节数
                bytesWritten += byteCount;
                //回调
                progressListener.onRequestProgress(bytesWritten, contentLength, bytesWritten == contentLength);

            }
        };
    }
}
