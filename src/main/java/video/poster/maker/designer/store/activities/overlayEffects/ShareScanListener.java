/*
 * Ends the overlay download chain without closing the activity: it hides the progress views, scans
 * two paths, shows a toast and redraws the grid. The scan callback is empty, so nothing waits for
 * the scan to finish.
 */
package video.poster.maker.designer.store.activities.overlayEffects;

import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import video.poster.maker.R;

class ShareScanListener implements DownloadListener {
    final ShareDownloadListener parent;

    ShareScanListener(ShareDownloadListener p) {
        this.parent = p;
    }

    private static void onScanCompleted(String path, Uri uri) {
    }

    @Override
    public void onDownloadComplete() {
        parent.progressBar.setVisibility(View.GONE);
        parent.progressView.setVisibility(View.GONE);
        MediaScannerConnection.scanFile(parent.activity.context, new String[]{
                parent.secondSourceFile.getAbsolutePath(),
                parent.sourceFile.getAbsolutePath()}, null,
                (path, uri) -> onScanCompleted(path, uri));
        Toast.makeText(parent.activity.context,
                parent.activity.getResources().getString(R.string.i0), Toast.LENGTH_SHORT).show();
        // adapter is the one created by the latest populateGrid call; notifyDataSetChanged rebinds
        // every cell, not just the tapped one.
        parent.activity.adapter.notifyDataSetChanged();
    }

    @Override
    public void onError(ANError error) {
        // A failed second download leaves the first file on disk and the grid as it was, with the
        // progress views hidden.
        Toast.makeText(parent.activity.context, parent.activity.getResources().getString(R.string.E), Toast.LENGTH_SHORT).show();
        parent.progressBar.setVisibility(View.GONE);
        parent.progressView.setVisibility(View.GONE);
    }
}
