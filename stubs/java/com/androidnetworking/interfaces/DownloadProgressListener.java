// Stand-in for Fast Android Networking's com.androidnetworking.interfaces.DownloadProgressListener.
package com.androidnetworking.interfaces;

public interface DownloadProgressListener {
    /** totalBytes is -1 when the server does not send the length. */
    void onProgress(long bytesDownloaded, long totalBytes);
}
