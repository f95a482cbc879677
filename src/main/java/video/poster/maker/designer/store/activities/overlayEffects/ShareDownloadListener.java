/*
 * Overlay-branch counterpart of SelectDownloadListener: once the first file has arrived it
 * downloads remoteName as localName into folder and hands over to ShareScanListener. This second
 * step's progress is shown as 50 to 100%. Its onError covers a failure of the first download,
 * showing a toast and hiding the progress views.
 */
package video.poster.maker.designer.store.activities.overlayEffects;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import java.io.File;

import app.poster.ui.AppConstants;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import com.androidnetworking.AndroidNetworking;
import video.poster.maker.R;

class ShareDownloadListener implements DownloadListener {
    final OverlayEffectChooserActivity activity;
    final String remoteName;
    final File folder;
    final String localName;
    final TextView progressView;
    final ProgressBar progressBar;
    final File secondSourceFile;
    final File sourceFile;

    ShareDownloadListener(OverlayEffectChooserActivity a, String remoteName, File folder,
                         String localName, TextView tv, ProgressBar pb,
                         File secondSourceFile, File sourceFile) {
        this.activity = a;
        this.remoteName = remoteName;
        this.folder = folder;
        this.localName = localName;
        this.progressView = tv;
        this.progressBar = pb;
        this.secondSourceFile = secondSourceFile;
        this.sourceFile = sourceFile;
    }

    // The second download fills the upper half of the percentage.
    private static void updateProgressPercent(TextView progressCount, long progress, long total) {
        try {
            // Unlike the Select version there is no total check: a zero total makes the division
            // throw, and the catch keeps the last text. 10 of 40 bytes gives 10*50/40 + 50 = 62%.
            int percent = (int) (progress * 50L / total) + 50;
            progressCount.setText(percent + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDownloadComplete() {
        // Uses the activity's adHelper for the base URL, so both downloads share the same server
        // root.
        AndroidNetworking.download(activity.adHelper.getString(AppConstants.BASE_URL) + remoteName,
                folder.getPath(), localName)
                .build()
                .setDownloadProgressListener((progress, total) -> updateProgressPercent(progressView, progress, total))
                .startDownload(new ShareScanListener(this));
    }

    @Override
    public void onError(ANError error) {
        // Reached only when the first download fails, so the second download never starts.
        Toast.makeText(activity.context, activity.getResources().getString(R.string.E), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }
}
