/*
 * Ends the image download chain: once the second file arrives it hides the progress views, asks
 * the media scanner to index two paths, and returns the saved path to whoever started
 * OverlayEffectChooserActivity. The scan callback is empty, so the result is set and the activity
 * finished without waiting for the scan.
 */
package video.poster.maker.designer.store.activities.overlayEffects;

import android.app.Activity;
import android.content.Intent;
import android.media.MediaScannerConnection;
import android.net.Uri;
import android.view.View;
import android.widget.Toast;

import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.DownloadListener;
import storage.FontStoragePaths;
import video.poster.maker.R;

class SelectScanListener implements DownloadListener {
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
        // scanFile works asynchronously; passing null MIME types lets the scanner infer each type
        // from the file extension.
        MediaScannerConnection.scanFile(parent.activity.context, new String[]{
                parent.secondSourceFile.getAbsolutePath(),
                parent.sourceFile.getAbsolutePath()}, null,
                (path, uri) -> onScanCompleted(path, uri));
        Intent resultIntent = new Intent();
        // The second download (the effect's zip) is the file handed back, in IMAGE_DIR.
        resultIntent.putExtra("finalPath", FontStoragePaths.IMAGE_DIR + "/" + parent.localName);
        parent.activity.setResult(Activity.RESULT_OK, resultIntent);
        parent.activity.finish();
    }

    @Override
    public void onError(ANError error) {
        // A failed second download leaves the first file on disk and keeps the activity open, with
        // the progress views hidden.
        Toast.makeText(parent.activity.context, parent.activity.getResources().getString(R.string.E), Toast.LENGTH_SHORT).show();
        parent.progressBar.setVisibility(View.GONE);
        parent.progressView.setVisibility(View.GONE);
    }
}
