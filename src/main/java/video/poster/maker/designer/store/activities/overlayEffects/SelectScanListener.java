package video.poster.maker.designer.store.activities.overlayEffects;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import downloadcallback.DownloadCallback;
import downloaderror.DownloadError;
import storage.FontStoragePaths;
import video.poster.maker.R;

/**
 * Last step of the image flow: returns the icon's path to OverlayEffectCollectionActivity under
 * request code 20.
 */
class SelectScanListener implements DownloadCallback {
    final SelectDownloadListener parent;

    SelectScanListener(SelectDownloadListener p) {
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
        Intent resultIntent = new Intent();
        // The returned path points into IMAGE_DIR, but the download folder built by the chooser is
        // OVERLAY_DIR.
        resultIntent.putExtra("finalPath", FontStoragePaths.IMAGE_DIR + "/" + parent.localName);
        parent.activity.setResult(Activity.RESULT_OK, resultIntent);
        parent.activity.finish();
    }

    @Override
    public void onDownloadError(DownloadError error) {
        Toast.makeText(parent.activity.context, parent.activity.getResources().getString(R.string.E), Toast.LENGTH_SHORT).show();
        parent.progressBar.setVisibility(View.GONE);
        parent.progressView.setVisibility(View.GONE);
    }
}
