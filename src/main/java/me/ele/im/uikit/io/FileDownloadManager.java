/*
 * Downloads a file by URL and keeps it in an on-disk LRU cache, handing callers a stream or a
 * stored path. download() first tries the cache on the I/O pool. On a miss it fetches over HTTP,
 * writes the body into the cache, and then reads it back, so callers always get a cached stream.
 * The cache and executor are built once in the constructor and shared by every call. The two
 * saveLocal overloads and readLocalPath write and read the same cache entries by key, holding
 * either file bytes or a path string.
 */
package me.ele.im.uikit.io;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.CookieManager;

import bolts.CancellationToken;
import bolts.Continuation;
import bolts.Task;

import com.android.alibaba.ip.runtime.AndroidInstantRuntime;
import com.android.alibaba.ip.runtime.IpChange;
import com.jakewharton.disklrucache.DiskLruCache;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import me.ele.im.base.EIMClient;
import me.ele.im.base.EIMGrayConfig;
import me.ele.im.uikit.internal.Utils;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import okio.Okio;

public class FileDownloadManager {
    private static transient /* synthetic */ IpChange $ipChange;
    private static final String TAG = FileDownloadManager.class.getSimpleName();

    /**
     * Size cap for the cache (30 MiB); DiskLruCache evicts least recently used entries once the
     * total exceeds it.
     */
    private static final long BYTES = 30 * 1024 * 1024;
    private static final String DIRECTORY_NAME = "IMCaches";
    /**
     * Passed to DiskLruCache as the app version; changing it makes DiskLruCache discard existing
     * entries on open.
     */
    private static final int VERSION = 1;

    private final OkHttpClient httpClient;
    private final ExecutorService ioExecutor;

    /**
     * Each entry has exactly one value, at index 0, keyed by generateKey(url). This field is null
     * when createDiskLruCache could not open the cache.
     */
    private final DiskLruCache diskLruCache;

    public FileDownloadManager(Context context) {
        // The cookie-forwarding client is built only when both flags are set; otherwise a plain
        // client with no interceptor is used.
        if (EIMClient.useIm2() && EIMGrayConfig.useHttpsChannel) {
            // Attach the media host's WebView cookies to every download request
            httpClient = new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                @Override
                public Response intercept(Chain chain) throws IOException {
                    IpChange ipChange = $ipChange;
                    if (AndroidInstantRuntime.support(ipChange, "-82391257")) {
                        return (Response) ipChange.ipc$dispatch("-82391257", new Object[]{this, chain});
                    }
                    Request.Builder builder = chain.request().newBuilder();
                    String cookie = CookieManager.getInstance().getCookie(
                            EIMClient.MediaHost.forEnv(EIMClient.getIMEnv()));
                    // A null cookie means none is stored for that host, so the request goes out
                    // unchanged.
                    if (cookie != null) {
                        builder.addHeader("Cookie", cookie);
                    }
                    return chain.proceed(builder.build());
                }
            }).build();
        } else {
            httpClient = new OkHttpClient();
        }

        diskLruCache = createDiskLruCache(context);

        // A cached pool creates threads on demand; all cache reads, downloads and cache writes
        // started by download() run on it.
        ioExecutor = Executors.newCachedThreadPool(Utils.newThreadFactory("IM Download Thread"));
    }

    /**
     * Chains cache read, then download and save, then cache read again. Only a faulted read, such
     * as the IOException on a miss, triggers the network path. A read cancelled through ct is not
     * faulted, so it is returned as is and no download starts. For example, a first call for a URL
     * misses, downloads, saves and re-reads; a second call is served from the first read.
     */
    public Task<InputStream> download(final String url, final CancellationToken ct) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-611240952") ? (Task<InputStream>) ipChange.ipc$dispatch("-611240952", new Object[]{this, url, ct}) : readLocalTask(url, ct).continueWithTask(new Continuation<InputStream, Task<InputStream>>() {
            @Override
            public Task<InputStream> then(Task<InputStream> task) throws Exception {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "-1363156018") ? (Task<InputStream>) ipChange.ipc$dispatch("-1363156018", new Object[]{this, task}) : task.isFaulted() ?
                        downloadTask(url, ct).onSuccessTask(new Continuation<Void, Task<InputStream>>() {
                            @Override
                            public Task<InputStream> then(Task<Void> task) throws Exception {
                                IpChange ipChange = $ipChange;
                                return AndroidInstantRuntime.support(ipChange, "-204572517") ? (Task<InputStream>) ipChange.ipc$dispatch("-204572517", new Object[]{this, task}) : readLocalTask(url, ct);
                            }
                        })
                        : task;
            }
        }, ct);
    }

    /**
     * Wraps readLocal so it runs on ioExecutor and honours ct.
     */
    private Task<InputStream> readLocalTask(final String url, final CancellationToken ct) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "-1846845830") ? (Task<InputStream>) ipChange.ipc$dispatch("-1846845830", new Object[]{this, url, ct}) : Task.call(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "253893545") ? (InputStream) ipChange.ipc$dispatch("253893545", new Object[]{this}) : readLocal(url);
            }
        }, ioExecutor, ct);
    }

    /**
     * Yields Void rather than the stream: the body is consumed while it is written into the cache,
     * so download() must read the entry back afterwards.
     */
    private Task<Void> downloadTask(final String url, final CancellationToken ct) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "936888067") ? (Task<Void>) ipChange.ipc$dispatch("936888067", new Object[]{this, url, ct}) : Task.call(new Callable<InputStream>() {
            @Override
            public InputStream call() throws Exception {
                IpChange ipChange = $ipChange;
                return AndroidInstantRuntime.support(ipChange, "276525799") ? (InputStream) ipChange.ipc$dispatch("276525799", new Object[]{this}) : downloadRemote(url);
            }
        }, ioExecutor, ct).onSuccess(new Continuation<InputStream, Void>() {
            @Override
            public Void then(Task<InputStream> task) throws Exception {
                IpChange ipChange = $ipChange;
                if (AndroidInstantRuntime.support(ipChange, "-1282238562")) {
                    return (Void) ipChange.ipc$dispatch("-1282238562", new Object[]{this, task});
                }
                saveLocal(url, task.getResult());
                return null;
            }
        }, ct);
    }

    /**
     * Throws on a miss instead of returning null, so the wrapping task faults and download() falls
     * back to the network. The caller owns the returned stream.
     */
    private InputStream readLocal(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1067049519")) {
            return (InputStream) ipChange.ipc$dispatch("1067049519", new Object[]{this, url});
        }
        DiskLruCache.Snapshot snapshot = diskLruCache.get(generateKey(url));
        if (snapshot == null) {
            throw new IOException("Not Exist: " + url);
        }
        return snapshot.getInputStream(0);
    }

    private InputStream downloadRemote(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1130909458")) {
            return (InputStream) ipChange.ipc$dispatch("1130909458", new Object[]{this, url});
        }
        Request request = new Request.Builder()
                .url(url)
                .build();
        // A blocking call; this is fine because it only runs on an ioExecutor thread via
        // downloadTask.
        Response response = httpClient.newCall(request).execute();
        ResponseBody responseBody = response.body();
        // On a non-2xx status the body is closed to release the connection before throwing. A 404,
        // for example, yields "Unexpected Code 404: <url>".
        if (!response.isSuccessful()) {
            if (responseBody != null) {
                responseBody.close();
            }
            throw new IOException("Unexpected Code " + response.code() + ": " + url);
        }
        if (responseBody != null) {
            // The body stream is left open here; saveLocal closes it once it has been copied.
            return responseBody.byteStream();
        } else {
            throw new IOException("Empty Body: " + url);
        }
    }

    /**
     * Copies the whole stream into the entry for url and publishes it with commit. The given
     * stream is closed on every path, success or failure.
     */
    public void saveLocal(String url, InputStream is) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-510209504")) {
            ipChange.ipc$dispatch("-510209504", new Object[]{this, url, is});
            return;
        }
        DiskLruCache.Editor editor = diskLruCache.edit(generateKey(url));

        try {
            OutputStream outputStream = editor.newOutputStream(0);

            try {
                Okio.buffer(Okio.source(is)).readAll(Okio.sink(outputStream));
            } finally {
                // The output is closed before commit so all copied bytes reach the entry file
                // before it becomes visible to readers.
                outputStream.close();
            }

            editor.commit();
        } catch (IOException e) {
            // Aborting discards the partial entry, so a later readLocal sees a miss rather than
            // truncated data.
            editor.abort();
            throw e;
        } finally {
            is.close();
        }
    }

    public String readLocalPath(String url) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "-33323015")) {
            return (String) ipChange.ipc$dispatch("-33323015", new Object[]{this, url});
        }
        DiskLruCache.Snapshot snapshot = diskLruCache.get(generateKey(url));
        // return null if not cached
        if (snapshot == null) {
            return null;
        }
        String fileUrl = snapshot.getString(0);
        if (!TextUtils.isEmpty(fileUrl)) {
            final String localFileFlag = "file://";
            if (fileUrl.startsWith(localFileFlag)) {
                String filePath = fileUrl.substring(localFileFlag.length());
                File file = new File(filePath);
                if (!file.exists()) {
                    return null;
                }
            }
        } else {
            return null;
        }
        return fileUrl;
    }

    /**
     * Stores a path string under the same key that the stream variant uses, so it replaces any
     * bytes cached for that URL, and vice versa.
     */
    public void saveLocal(String url, String filePath) throws IOException {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "1412109661")) {
            ipChange.ipc$dispatch("1412109661", new Object[]{this, url, filePath});
            return;
        }
        DiskLruCache.Editor editor = diskLruCache.edit(generateKey(url));

        try {
            editor.set(0, filePath);
            editor.commit();
        } catch (IOException ex) {
            ex.printStackTrace();
            throw ex;
        }
    }

    /**
     * Places the cache under the app's private files directory. If the directory cannot be created
     * or opening fails, it returns null without reporting an error.
     */
    private DiskLruCache createDiskLruCache(Context context) {
        IpChange ipChange = $ipChange;
        if (AndroidInstantRuntime.support(ipChange, "898295872")) {
            return (DiskLruCache) ipChange.ipc$dispatch("898295872", new Object[]{this, context});
        }
        DiskLruCache cache = null;
        try {
            File cacheDir = new File(context.getFilesDir(), DIRECTORY_NAME);
            if (cacheDir.exists() || cacheDir.mkdirs()) {
                cache = DiskLruCache.open(cacheDir, VERSION, 1, BYTES);
            }
        } catch (IOException ignored) {

        }
        return cache;
    }

    /**
     * Every read and write goes through this method, so they all agree on which entry belongs to a
     * URL.
     */
    private static String generateKey(String url) {
        IpChange ipChange = $ipChange;
        return AndroidInstantRuntime.support(ipChange, "24031977") ? (String) ipChange.ipc$dispatch("24031977", new Object[]{url}) : Utils.md5(url);
    }
}
