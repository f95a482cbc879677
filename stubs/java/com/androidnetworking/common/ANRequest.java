// Stand-in for Fast Android Networking's com.androidnetworking.common.ANRequest: a download runs on
// a background thread over HttpURLConnection into a temporary file, which is renamed to the target
// when complete; progress and the result are delivered on the main thread, as the library does.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.interfaces.DownloadProgressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ANRequest {

    private static final ExecutorService EXECUTOR = Executors.newFixedThreadPool(3, runnable -> {
        Thread thread = new Thread(runnable, "an-download");
        thread.setDaemon(true);
        return thread;
    });

    private final String url;
    private final String dirPath;
    private final String fileName;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private DownloadProgressListener progressListener;

    ANRequest(DownloadBuilder builder) {
        this.url = builder.url;
        this.dirPath = builder.dirPath;
        this.fileName = builder.fileName;
    }

    public ANRequest setDownloadProgressListener(DownloadProgressListener listener) {
        this.progressListener = listener;
        return this;
    }

    public void startDownload(DownloadListener listener) {
        EXECUTOR.execute(() -> {
            ANError error = null;
            try {
                download();
            } catch (ANError e) {
                error = e;
            } catch (IOException | RuntimeException e) {
                error = new ANError(String.valueOf(e.getMessage()), e);
            }
            final ANError result = error;
            mainHandler.post(() -> {
                if (listener == null) {
                    return;
                }
                if (result == null) {
                    listener.onDownloadComplete();
                } else {
                    listener.onError(result);
                }
            });
        });
    }

    private void download() throws IOException, ANError {
        File dir = new File(dirPath);
        if (!dir.isDirectory() && !dir.mkdirs()) {
            throw new ANError("cannot create " + dirPath, null);
        }
        File target = new File(dir, fileName);
        File part = new File(dir, fileName + ".part");
        HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
        connection.setConnectTimeout(15000);
        connection.setReadTimeout(30000);
        try {
            int status = connection.getResponseCode();
            if (status < 200 || status >= 300) {
                // The status reaches the listener only as message text, while the library's
                // ANError also exposes it through getErrorCode().
                throw new ANError("HTTP " + status + " for " + url, null);
            }
            long total = connection.getContentLengthLong();
            long done = 0;
            long lastReported = -1;
            try (InputStream in = connection.getInputStream(); OutputStream out = new FileOutputStream(part)) {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) != -1) {
                    out.write(buffer, 0, n);
                    done += n;
                    if (progressListener != null && (done - lastReported >= 16384 || done == total)) {
                        lastReported = done;
                        final long bytes = done;
                        mainHandler.post(() -> progressListener.onProgress(bytes, total));
                    }
                }
            }
            if (target.exists() && !target.delete() || !part.renameTo(target)) {
                throw new ANError("cannot write " + target, null);
            }
        } finally {
            part.delete();
            connection.disconnect();
        }
    }

    public static class DownloadBuilder {
        private final String url;
        private final String dirPath;
        private final String fileName;

        public DownloadBuilder(String url, String dirPath, String fileName) {
            this.url = url;
            this.dirPath = dirPath;
            this.fileName = fileName;
        }

        public ANRequest build() {
            return new ANRequest(this);
        }
    }
}
