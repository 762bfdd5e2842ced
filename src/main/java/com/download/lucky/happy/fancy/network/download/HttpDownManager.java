/*
 * startDown checks and prepares a DownInfo, registers its OkHttp call under the URL, and runs
 * download on a new thread. That thread sets FINISH, PAUSE or ERROR and posts the matching
 * listener call to the main thread through mainHandler. The calls map is the shared state: pause
 * looks a call up there to cancel it, and the thread removes its entry when done, which lets the
 * same URL start again.
 */
package com.download.lucky.happy.fancy.network.download;

import android.os.Handler;
import android.os.Looper;

import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownInfo;
import com.download.lucky.happy.fancy.network.download.DownLoadBean.DownState;
import com.download.lucky.happy.fancy.network.download.DownLoadListener.HttpDownOnNextListener;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Downloads a record's URL into its save path over HTTP on a thread of its own, reporting
 * progress to the record's listener. A record that already holds bytes resumes from its read
 * length with a Range request; pause cancels the request and keeps what was read.
 */
public class HttpDownManager {
    private static HttpDownManager instance;
    private final OkHttpClient client = new OkHttpClient();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * Keyed by URL, not by record id, so two records with the same URL cannot download at the same
     * time.
     */
    private final Map<String, Call> calls = new ConcurrentHashMap<>();

    private HttpDownManager() {
    }

    public static synchronized HttpDownManager getInstance() {
        if (instance == null) {
            instance = new HttpDownManager();
        }
        return instance;
    }

    /**
     * Does nothing while the same URL is already downloading.
     */
    public void startDown(final DownInfo info) {
        if (info == null || calls.containsKey(info.getUrl())) {
            return;
        }
        final File file = new File(info.getSavePath());
        // A file that is gone, or shorter than the recorded progress, cannot be resumed. With 5000
        // bytes recorded and a 3000-byte file, reading restarts at 0.
        if (!file.exists() || file.length() < info.getReadLength()) {
            info.setReadLength(0);
        }
        Request.Builder request = new Request.Builder().url(info.getUrl());
        if (info.getReadLength() > 0) {
            request.header("Range", "bytes=" + info.getReadLength() + "-");
        }
        final Call call = client.newCall(request.build());
        // Registered before the thread starts, so a second startDown for this URL already returns
        // at the guard.
        calls.put(info.getUrl(), call);
        info.setState(DownState.DOWN);
        final HttpDownOnNextListener listener = info.getListener();
        if (listener != null) {
            // onStart runs on the caller's thread, unlike the later callbacks, which are posted.
            listener.onStart();
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    download(call, info, file);
                    info.setState(DownState.FINISH);
                    post(new Runnable() {
                        @Override
                        public void run() {
                            if (info.getListener() != null) {
                                info.getListener().onComplete();
                            }
                        }
                    });
                } catch (final Exception e) {
                    // A cancelled call makes execute or read throw, so the cancel flag tells a
                    // pause from a real failure.
                    if (call.isCanceled()) {
                        info.setState(DownState.PAUSE);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (info.getListener() != null) {
                                    info.getListener().onPuase();
                                }
                            }
                        });
                    } else {
                        info.setState(DownState.ERROR);
                        post(new Runnable() {
                            @Override
                            public void run() {
                                if (info.getListener() != null) {
                                    info.getListener().onError(e);
                                }
                            }
                        });
                    }
                } finally {
                    calls.remove(info.getUrl());
                }
            }
        }, "download-" + info.getId()).start();
    }

    private void download(Call call, DownInfo info, File file) throws IOException {
        try (Response response = call.execute()) {
            if (!response.isSuccessful()) {
                throw new IOException("下载失败：" + response.code());
            }
            // 206 means the server honoured the Range header. Any other success code sends the
            // whole body, so writing starts again at 0.
            long start = response.code() == 206 ? info.getReadLength() : 0;
            long length = response.body().contentLength();
            info.setReadLength(start);
            // The body length counts only what remains: resuming at 5000 with 3000 bytes to come
            // gives a total of 8000. An unknown length is kept as -1.
            info.setCountLength(length < 0 ? -1 : start + length);
            File dir = file.getParentFile();
            if (dir != null && !dir.exists() && !dir.mkdirs()) {
                throw new IOException("无法创建目录 " + dir);
            }
            try (InputStream in = response.body().byteStream();
                 RandomAccessFile out = new RandomAccessFile(file, "rw")) {
                // Truncating to the start drops any bytes past the resume point, and for a full
                // response it empties the file before writing.
                out.setLength(start);
                out.seek(start);
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    info.setReadLength(info.getReadLength() + read);
                    if (info.getListener() != null) {
                        info.getListener().updateProgress(info.getReadLength(), info.getCountLength());
                    }
                }
            }
            // When no length was known beforehand, the total becomes the bytes actually read once
            // the stream ends.
            if (info.getCountLength() < 0) {
                info.setCountLength(info.getReadLength());
            }
        }
    }

    /**
     * Stops the record's download; what was read stays for a later startDown.
     */
    public void pause(DownInfo info) {
        if (info == null) {
            return;
        }
        Call call = calls.get(info.getUrl());
        if (call != null) {
            // Cancelling makes the download thread fail inside the call. That failure then lands
            // in the pause branch, which posts onPuase.
            call.cancel();
        }
    }

    private void post(Runnable runnable) {
        mainHandler.post(runnable);
    }
}
