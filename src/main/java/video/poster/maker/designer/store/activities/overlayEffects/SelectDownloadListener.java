/*
 * Continues an image download from OverlayEffectChooserActivity once its first file has arrived,
 * fetching remoteName into the same folder as localName. Progress for this second step is shown as
 * 50 to 100%, and the listener passes itself to SelectScanListener, which reads its fields to end
 * the activity. Its onError handles a failure of the first download by showing a toast and hiding
 * the progress views, leaving the activity open.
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

class SelectDownloadListener implements DownloadListener {
    final OverlayEffectChooserActivity activity;
    final String remoteName;
    final File folder;
    final String localName;
    final TextView progressView;
    final ProgressBar progressBar;
    /**
     * secondSourceFile and sourceFile receive the iconFile and folderDirectory paths built by the
     * activity and are used only for the media scan.
     */
    final File secondSourceFile;
    final File sourceFile;

    SelectDownloadListener(OverlayEffectChooserActivity a, String remoteName, File folder,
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

    /**
     * Adds 50 to the half-scale value, so 40 of 80 bytes gives 40*50/80 + 50 = 75%; it skips the
     * update when total is not positive.
     */
    private static void updateProgressPercentSafe(TextView progressCount, long progress, long total) {
        if (total <= 0) {
            return;
        }
        try {
            int percent = (int) (progress * 50L / total) + 50;
            progressCount.setText(percent + "%");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Starts the second download once the first file is saved, reading the base URL from the
     * activity's adHelper; the progress views stay visible until SelectScanListener hides them.
     */
    @Override
    public void onDownloadComplete() {
        AndroidNetworking.download(activity.adHelper.getString(AppConstants.BASE_URL) + remoteName,
                folder.getPath(), localName)
                .build()
                .setDownloadProgressListener((progress, total) -> updateProgressPercentSafe(progressView, progress, total))
                .startDownload(new SelectScanListener(this));
    }

    @Override
    public void onError(ANError error) {
        Toast.makeText(activity.context, activity.getResources().getString(R.string.E), Toast.LENGTH_SHORT).show();
        progressBar.setVisibility(View.GONE);
        progressView.setVisibility(View.GONE);
    }
}
